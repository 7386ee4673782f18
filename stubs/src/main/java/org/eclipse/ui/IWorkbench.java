/*
 * Stand-in for the Eclipse workbench (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchBrowserSupport getBrowserSupport();

	ISharedImages getSharedImages();
}
