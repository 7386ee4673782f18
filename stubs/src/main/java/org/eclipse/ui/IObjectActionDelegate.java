/*
 * Stand-in for an action of the Eclipse workbench's context menus.
 */
package org.eclipse.ui;

import org.eclipse.jface.action.IAction;

public interface IObjectActionDelegate extends IActionDelegate {

	void setActivePart(IAction action, IWorkbenchPart targetPart);
}
