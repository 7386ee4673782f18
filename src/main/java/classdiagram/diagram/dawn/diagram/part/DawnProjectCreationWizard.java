package classdiagram.diagram.dawn.diagram.part;

import classdiagram.diagram.part.ClassdiagramCreationWizard;
import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.metadata.MetaDataHelper;

public class DawnProjectCreationWizard extends ClassdiagramCreationWizard implements
		INewWizard {
	
	/**
	 * @generated NOT
	 */
	@Override
	public boolean performFinish() {
		
		//set dawn server url
		AbstractUIPlugin pluginInstance = DawnRuntimePlugin.getPlugin();
		DawnRemoteConnector.initialize(pluginInstance.getPreferenceStore().getString("serverURL"));
		if (!DawnRemoteConnector.isServerAvailable()) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "server not available", "The server is not available");
			return false;
		}
		
		//require a logged-in user
		if (MetaDataHelper.mfInstance.getUser()==null)
		{
			UserLoginDialog userLoginDialog= new UserLoginDialog(DawnEditorHelper.getActiveShell());			
			userLoginDialog.open();
			return false;
		}
		String projectName=diagramModelFilePage.getFileName();
		try {
			int createProject = DawnRemoteConnector.getInstance().createProject(projectName,"org.evmemex.diagram.uml.class.diagram", MetaDataHelper.mfInstance.getUser().getId());
			
			if (createProject==DawnReturnCodes.PROJECT_STILL_EXISTS)
			{
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Project exists", "A project with the name '"+diagramModelFilePage.getFileName()+"' still exists on the server. Please choose another name");
				return false;
			}
			else if (createProject==DawnReturnCodes.USER_DOES_NOT_EXIST)
			{
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "User does not exists", "The user "+MetaDataHelper.mfInstance.getUser().getId()+" does not exist on the server");
				return false;
			}
			
		} catch (RemoteException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Project exists", "An error occured");
			e.printStackTrace();
			return false;
		}  catch (ServerNotAvailableException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Server not available");			
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
			return false;
		}
		if (!super.performFinish())
		{
			return false;
		}	
			//init server resource
			try {
				
				URL resolve = FileLocator.resolve(new URL(diagramModelFilePage.getURI().toString()));
				String resourceAsXMLString = ResourceHelper.readFromFile(resolve.toString().replace("file:", ""));
				
				if (DawnRemoteConnector.getInstance().initResource(projectName,
						 resourceAsXMLString) == DawnReturnCodes.PROJECT_DOES_NOT_EXIT) {
					MessageDialog.openError(DawnEditorHelper.getActiveShell(), "Project does not exist", "The project does not exist");
				}					
				

				
			} catch (MalformedURLException e) {
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: "+e.toString());
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: "+e.toString());
				e.printStackTrace();
				return false;
			}  catch (ServerNotAvailableException e) {
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Server not available");			
				return false;
			} catch (DawnRemoteConnectorNotInitializedException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		
	}
	

}
