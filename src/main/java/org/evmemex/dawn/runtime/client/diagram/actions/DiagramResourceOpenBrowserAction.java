package org.evmemex.dawn.runtime.client.diagram.actions;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.metadata.LocalSession;

/**
 * @generated
 */
public class DiagramResourceOpenBrowserAction implements IObjectActionDelegate {
	private static Logger logger = Logger
			.getLogger(DiagramResourceOpenBrowserAction.class);

	/**
	 * @generated
	 */
	private IResource selectedElement;

	/**
	 * @generated
	 */
	private Object part;

	/**
	 * @generated
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	/**
	 * @generated
	 */
	public void run(IAction action) {

		try {
			System.out.println("Name " + selectedElement.getName());

			IWorkbenchBrowserSupport support = PlatformUI.getWorkbench()
					.getBrowserSupport();

			IWebBrowser browser;
			browser = support.createBrowser(94, "Firefox1", "Firefox",
					"Dawn Server");

			AbstractUIPlugin pluingInstance = DawnRuntimePlugin.getPlugin();
			String servername = pluingInstance.getPreferenceStore().getString(
					"serverURL");

			String serverport = pluingInstance.getPreferenceStore().getString(
					"serverPort");

			String projectname = pluingInstance.getPreferenceStore().getString(
					"projectName");
			String projectPath = "http://" + servername + ":" + serverport
					+ "/" + projectname;
			logger.info("Path to Server Project: " + projectPath);
			if (LocalSession.mfInstance.getUser() != null) {
				de.mf.eclipse.plugins.dawn.server.security.SecurityManager sm = new de.mf.eclipse.plugins.dawn.server.security.SecurityManager();
				String username = LocalSession.mfInstance.getUser()
						.getUsername();
				String token = String.valueOf((new Date()).getTime());

				String hash = sm.generatedMD5String(LocalSession.mfInstance
						.getUser().getPassword()
						+ token);

				// the names are encoded for the query string (a name may hold a +, & or blank)
				browser.openURL(new URL(projectPath
						+ "/configureProject.do?projectname="
						+ URLEncoder.encode(selectedElement.getName(), StandardCharsets.UTF_8) + "&username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
						+ "&token=" + token + "&hash=" + hash));
			} else {
				browser.openURL(new URL(projectPath
						+ "/configureProject.do?projectname="
						+ URLEncoder.encode(selectedElement.getName(), StandardCharsets.UTF_8)));
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @generated
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object sel = ((IStructuredSelection) selection).getFirstElement();
			if (sel instanceof IResource) {
				selectedElement = (IResource) sel;
			}
		}
	}

}
