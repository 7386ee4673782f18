package org.eclipse.ui;

import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * Stand-in for the Eclipse workbench (see PlatformUI).
 */
public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchBrowserSupport getBrowserSupport();

	ISharedImages getSharedImages();
}
