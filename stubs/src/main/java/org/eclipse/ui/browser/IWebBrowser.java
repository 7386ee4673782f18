/*
 * Stand-in for a web browser of the Eclipse workbench (see PlatformUI).
 */
package org.eclipse.ui.browser;

import java.net.URL;

import org.eclipse.ui.PartInitException;

public interface IWebBrowser {

	void openURL(URL url) throws PartInitException;
}
