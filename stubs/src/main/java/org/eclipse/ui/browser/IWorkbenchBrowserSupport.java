/*
 * Stand-in for the Eclipse workbench's browser support (see PlatformUI).
 */
package org.eclipse.ui.browser;

import org.eclipse.ui.PartInitException;

public interface IWorkbenchBrowserSupport {

	IWebBrowser createBrowser(int style, String browserId, String name, String tooltip) throws PartInitException;
}
