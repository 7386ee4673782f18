package org.eclipse.ui.browser;

import java.net.URL;

import org.eclipse.ui.PartInitException;

/**
 * Stand-in for a web browser of the Eclipse workbench (see PlatformUI).
 */
public interface IWebBrowser {

	void openURL(URL url) throws PartInitException;
}
