/*
 * Stand-in for the Eclipse workbench (the host, not served by any registry): one window, a Shell
 * on the current Display with a menu bar (the host fills it), with one page. The page opens the editors the host registered (as
 * plugin.xml would) in the window; the last one opened is active. Its browser fetches the
 * page at the URL it opens (keeping the session cookie) and prints it.
 */
package org.eclipse.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public final class PlatformUI {

	private static Workbench workbench;

	private static final Map<String, Class<? extends IEditorPart>> editors = new HashMap<String, Class<? extends IEditorPart>>();

	public static synchronized IWorkbench getWorkbench() {
		if (workbench == null) {
			workbench = new Workbench();
		}
		return workbench;
	}

	/**
	 * The host's part: the editor class of an editor id.
	 */
	public static void registerEditor(String editorId, Class<? extends IEditorPart> editorClass) {
		editors.put(editorId, editorClass);
	}

	private static class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, IEditorSite, IWorkbenchBrowserSupport, IWebBrowser, ISharedImages {

		private Shell shell;

		private IEditorPart activeEditor;

		public IWorkbenchWindow getActiveWorkbenchWindow() {
			return this;
		}

		public Shell getShell() {
			if (shell == null || shell.isDisposed()) {
				shell = new Shell(Display.getDefault());
				shell.setText("Dawn");
				shell.setSize(1000, 700);
				shell.setLayout(new FillLayout());
				shell.setMenuBar(new Menu(shell, SWT.BAR));
			}
			return shell;
		}

		public IWorkbenchPage getActivePage() {
			return this;
		}

		public IEditorPart getActiveEditor() {
			return activeEditor;
		}

		public IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException {
			try {
				IEditorPart editor = editors.get(editorId).getDeclaredConstructor().newInstance();
				editor.init(this, input);
				Composite composite = new Composite(getShell(), SWT.NONE);
				composite.setLayout(new FillLayout());
				editor.createPartControl(composite);
				getShell().layout();
				activeEditor = editor;
				return editor;
			} catch (ReflectiveOperationException e) {
				throw new PartInitException("Cannot open the editor " + editorId, e);
			}
		}

		public ISharedImages getSharedImages() {
			return this;
		}

		/**
		 * The stand-in has none of the workbench's images: JFace's image of a missing image.
		 */
		public ImageDescriptor getImageDescriptor(String symbolicName) {
			return ImageDescriptor.getMissingImageDescriptor();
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
