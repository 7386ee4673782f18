package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for a window of the Eclipse workbench (see PlatformUI).
 */
public interface IWorkbenchWindow {

	Shell getShell();

	IWorkbenchPage getActivePage();
}
