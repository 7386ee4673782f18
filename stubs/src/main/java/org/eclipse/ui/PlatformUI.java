package org.eclipse.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * Stand-in for the Eclipse workbench (the host, not served by any registry): one window, a Shell
 * on the current Display, with one page whose active editor the host sets. Its browser fetches
 * the page at the URL it opens (keeping the session cookie) and prints it.
 */
public final class PlatformUI {

	private static Workbench workbench;

	public static synchronized IWorkbench getWorkbench() {
		if (workbench == null) {
			workbench = new Workbench();
		}
		return workbench;
	}

	/**
	 * The host's part: the editor that is active in the workbench page.
	 */
	public static void setActiveEditor(IEditorPart editor) {
		((Workbench) getWorkbench()).activeEditor = editor;
	}

	private static class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, IWorkbenchBrowserSupport, IWebBrowser {

		private Shell shell;

		private IEditorPart activeEditor;

		public IWorkbenchWindow getActiveWorkbenchWindow() {
			return this;
		}

		public Shell getShell() {
			if (shell == null || shell.isDisposed()) {
				shell = new Shell(Display.getDefault());
				shell.setText("Dawn");
			}
			return shell;
		}

		public IWorkbenchPage getActivePage() {
			return this;
		}

		public IEditorPart getActiveEditor() {
			return activeEditor;
		}

		public IWorkbenchBrowserSupport getBrowserSupport() {
			return this;
		}

		public IWebBrowser createBrowser(int style, String browserId, String name, String tooltip) {
			if (CookieHandler.getDefault() == null) {
				CookieHandler.setDefault(new CookieManager());
			}
			return this;
		}

		public void openURL(URL url) throws PartInitException {
			try {
				InputStream in = url.openStream();
				ByteArrayOutputStream page = new ByteArrayOutputStream();
				for (int b; (b = in.read()) != -1;) {
					page.write(b);
				}
				in.close();
				System.out.println("Browser: " + url + "\n" + page.toString("UTF-8"));
			} catch (IOException e) {
				throw new PartInitException("Cannot open " + url, e);
			}
		}
	}
}
