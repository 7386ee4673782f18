/*
 * Creates a project on the collaboration server, lets the inherited wizard build the local
 * diagram, then uploads that diagram file's contents to the new project. performFinish runs these
 * steps in order and returns false at the first failure, which keeps the wizard open. The server
 * project is created before any local file exists, and the upload reads the file that
 * super.performFinish writes.
 */
package de.mf.eclipse.plugins.dawn.diagram.part;

import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.INewWizard;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.metadata.MetaDataHelper;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

import brinero.diagram.part.DawnCreationWizard;

public class DawnProjectCreationWizard extends DawnCreationWizard implements INewWizard {

	@Override
	public boolean performFinish() {
		//initialize connection to server
		DawnRemoteConnector.initialize(DawnExtensionService.mfInstance
				.createPluginInstanceFactory().getInstance().getPreferenceStore()
				.getString("serverURL"));
		
		/*
		 * checking if server is availabe and there is a user defined
		 */
		if (!DawnRemoteConnector.isServerAvailable()) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(),
					"server not available", "The server is not available");
			return false;
		}
		if (MetaDataHelper.mfInstance.getUser() == null) {
			UserLoginDialog userLoginDialog = new UserLoginDialog(DawnEditorHelper.getActiveShell());
			userLoginDialog.open();			
			// Returning false after the login dialog keeps the wizard open, so the user can finish
			// again once a user is set; no project is created on this pass.
			return false;
		}

		// The file name typed on the diagram page doubles as the server project name, for both the
		// creation call and the later upload.
		String projectName = diagramModelFilePage.getFileName();
		
		// create dawn project in database
		try {
			int createProject = DawnRemoteConnector.getInstance().createProject(
					projectName,
					"de.mf.eclipse.plugins.dawn.diagram",					// diagramm's project
					MetaDataHelper.mfInstance.getUser().getId()
			);
			// Only the two listed codes abort. -1 breaks out like any other unlisted value, and
			// the method goes on to create the local diagram.
			switch (createProject) {
				case -1: 
					break;
				case DawnReturnCodes.PROJECT_STILL_EXISTS:
					MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Project exists", "A project with the name '" + diagramModelFilePage.getFileName() + "' still exists on the server. Please choose another name");
					return false;
				case DawnReturnCodes.USER_DOES_NOT_EXIST:
					MessageDialog.openError(DawnEditorHelper.getActiveShell(), "User does not exists", "The user " + MetaDataHelper.mfInstance.getUser().getId() + " does not exist on the server");
					return false;
			}
		} catch (RemoteException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Project exists", "An error occured");
			e.printStackTrace();
			return false;
		} catch (ServerNotAvailableException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Server not available");
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
			return false;
		}		
		// The inherited finish writes the local diagram file, and the upload below reads it, so
		// this must run first.
		if (!super.performFinish())
			return false;
		try {
			// load local file
			URL resolve = null;
			resolve = FileLocator.resolve(new URL(diagramModelFilePage.getURI().toString()));
			// Stripping the scheme turns the resolved URL into a plain path, e.g.
			// "file:/ws/p/a.dawn" becomes "/ws/p/a.dawn". The whole file is read as one XML
			// string.
			String resourceAsXMLString = ResourceHelper.readFromFile(resolve.toString().replace("file:", ""));

			// save to server
			if (DawnRemoteConnector.getInstance().initResource(projectName, resourceAsXMLString) == DawnReturnCodes.PROJECT_DOES_NOT_EXIT) {
				// This outcome only shows a message; the method still returns true, so the wizard
				// closes with the local diagram in place.
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Project does not exist", "The project does not exist");
			}
		} catch (MalformedURLException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: " + e.toString());
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: " + e.toString());
			e.printStackTrace(); 
			return false;
		} catch (ServerNotAvailableException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Server not available");
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}


}
