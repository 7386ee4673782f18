package classdiagram.diagram.dawn.diagram.part;

import classdiagram.diagram.part.ClassdiagramCreationWizard;
import classdiagram.diagram.part.ClassdiagramCreationWizardPage;
import classdiagram.diagram.part.Messages;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.part.DawnJoiningWizardPage;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.metadata.MetaDataHelper;

public class DawnProjectJoiningWizard extends ClassdiagramCreationWizard implements
		INewWizard {

	DawnJoiningWizardPage dawnJoiningWizardPage;
	
	/**
	 * @generated NOT
	 */
	@Override
	public void addPages() {
		dawnJoiningWizardPage=new DawnJoiningWizardPage("DiagramModelFile", getSelection(), "classdiagram_diagram");
		dawnJoiningWizardPage.setTitle("Bla");
		addPage(dawnJoiningWizardPage);		
		
		diagramModelFilePage = new ClassdiagramCreationWizardPage("DiagramModelFile", getSelection(), "classdiagram_diagram");
		diagramModelFilePage.setTitle(Messages.ClassdiagramCreationWizard_DiagramModelFilePageTitle);
		diagramModelFilePage.setDescription(Messages.ClassdiagramCreationWizard_DiagramModelFilePageDescription);
		addPage(diagramModelFilePage);
		
		super.addPages();
	}
	
	@Override
	public boolean performFinish() {
		//set dawn server url
		AbstractUIPlugin pluginInstance =  DawnRuntimePlugin.getPlugin(); 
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
		try {
		
			final String projectName=dawnJoiningWizardPage.getFileName();
			
			diagramModelFilePage.setFileName(projectName);
			if (projectName==null||projectName.equals(""))
			{
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Empty projectName is not allowed");
				return false;
			}

			final String resourceAsXMLString= DawnRemoteConnector.getInstance().update(projectName);
			IRunnableWithProgress op = new WorkspaceModifyOperation(null){
				@Override
				
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException{
			//write the server resource to the local diagram file
			try {
				if (projectName.equals(""))
				{
					MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Could not create diagram on local machine");
				}							
				URL resolve = FileLocator.resolve(new URL(diagramModelFilePage.getURI().toString()));
				ResourceHelper.writeToFile(resolve.toString().replace("file:", ""),
						resourceAsXMLString);
			} catch (IOException e) {
				throw new InvocationTargetException(e);
			}	
			//file must be refreshed to be shown in the explorer
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			try {
				root.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
			}
				}};
				getContainer().run(false, true, op);

							
		} catch (IOException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: "+e.toString());
			e.printStackTrace();
			return false;
		} catch (InvocationTargetException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: "+e.getTargetException().toString());
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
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
	
	
	public static IFile getIFileFromURI(URI uri) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		URI rootUri = root.getLocationURI();
		URI relative = rootUri.relativize(uri);
		IPath path = new Path(relative.getPath());
		return root.getFile(path);
	}
}
