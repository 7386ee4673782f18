/*
 * Stand-in for a window of the Eclipse workbench (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {

	Shell getShell();

	IWorkbenchPage getActivePage();
}
