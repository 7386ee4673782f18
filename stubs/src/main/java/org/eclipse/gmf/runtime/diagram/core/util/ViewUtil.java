package org.eclipse.gmf.runtime.diagram.core.util;

import org.eclipse.gmf.runtime.notation.View;

/**
 * Stand-in for the GMF view utilities (see GMFResource).
 */
public class ViewUtil {

	/**
	 * @return the Java class name of the view's model element, e.g. "brinero.Klasse"
	 */
	public static String getSemanticEClassName(View view) {
		return view.getElement().eClass().getInstanceClassName();
	}
}
