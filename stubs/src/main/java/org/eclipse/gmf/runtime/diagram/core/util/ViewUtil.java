/*
 * Stand-in for the GMF view utilities (see GMFResource).
 */
package org.eclipse.gmf.runtime.diagram.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class ViewUtil {

	/**
	 * @return the Java class name of the view's model element, e.g. "brinero.Klasse"
	 */
	public static String getSemanticEClassName(View view) {
		return view.getElement().eClass().getInstanceClassName();
	}

	/**
	 * Removes the view from its diagram, with its child views and the edges attached to them.
	 */
	public static void destroy(View view) {
		List<Edge> edges = new ArrayList<Edge>();
		for (Iterator<EObject> it = EcoreUtil.getAllContents(Collections.singleton(view), false); it.hasNext();) {
			EObject child = it.next();
			if (child instanceof View) {
				edges.addAll(((View) child).getSourceEdges());
				edges.addAll(((View) child).getTargetEdges());
			}
		}
		if (view instanceof Edge) {
			edges.add((Edge) view);
		}
		for (Edge edge : edges) {
			edge.setSource(null);
			edge.setTarget(null);
			EcoreUtil.remove(edge);
		}
		EcoreUtil.remove(view);
	}
}
