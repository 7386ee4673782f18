/*
 * Stand-in for an action the Eclipse workbench contributes to its menus: it tells the action the
 * selection and runs it.
 */
package org.eclipse.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public interface IActionDelegate {

	void run(IAction action);

	void selectionChanged(IAction action, ISelection selection);
}
