/*
 * Stand-in for the GMF view utilities (see GMFResource).
 */
package org.eclipse.gmf.runtime.diagram.core.util;

import org.eclipse.gmf.runtime.notation.View;

public class ViewUtil {

	/**
	 * @return the Java class name of the view's model element, e.g. "brinero.Klasse"
	 */
	public static String getSemanticEClassName(View view) {
		return view.getElement().eClass().getInstanceClassName();
	}
}
