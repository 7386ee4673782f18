/*
 * Joins an existing server project. The user names it on a joining page, the whole project is
 * fetched from the server as one XML string, and that string is written over the local diagram
 * file that the second page's URI points to. The server text is fetched before the workspace
 * operation runs. The operation then refreshes the workspace so Eclipse sees the file written
 * straight to disk. A static helper maps a file-system URI under the workspace root to a workspace
 * file.
 */
package de.mf.eclipse.plugins.dawn.diagram.part;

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
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.part.DawnJoiningWizardPage;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.metadata.MetaDataHelper;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

import brinero.diagram.part.DawnCreationWizard;
import brinero.diagram.part.DawnCreationWizardPage;
import brinero.diagram.part.Messages;

public class DawnProjectJoiningWizard extends DawnCreationWizard implements INewWizard {

	/**
	 * Set in addPages and read in performFinish, so the pages must be added before finishing.
	 */
	DawnJoiningWizardPage dawnJoiningWizardPage;
	
    /**
     * Adds the pages to the wizard.
     */
    @Override
    public void addPages() {
    	
        // The joining page is added first so it shows before the file page; both pages get the
        // same name and extension arguments.
        dawnJoiningWizardPage = new DawnJoiningWizardPage("DiagramModelFile", //$NON-NLS-1$
			getSelection(), "brinero_diagram"); //$NON-NLS-1$
    	dawnJoiningWizardPage.setTitle("Bla");
        addPage(dawnJoiningWizardPage);
    	
    	
        diagramModelFilePage = new DawnCreationWizardPage("DiagramModelFile", //$NON-NLS-1$
			getSelection(), "brinero_diagram"); //$NON-NLS-1$
        diagramModelFilePage.setTitle(Messages.DawnCreationWizard_DiagramModelFilePageTitle);
        diagramModelFilePage.setDescription(Messages.DawnCreationWizard_DiagramModelFilePageDescription);
        addPage(diagramModelFilePage);
        // The superclass adds no page of its own: its file page is the one set here.
        super.addPages();
    }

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
			return false;
		}

		// The workspace operation is started with fork false and cancelable true, so the write
		// runs on the calling thread and finishes before true is returned.
		try {
			String projectName = dawnJoiningWizardPage.getFileName();
			// The name is copied into the file page before the empty check, so the file page's
			// name matches the project when its URI is resolved below.
			this.diagramModelFilePage.setFileName(projectName);
			if (projectName == null || projectName.equals("")) {
				MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Empty projectName is not allowed");
				return false;
			}
			// load whole project from server
			final String resourceAsXMLString = DawnRemoteConnector.getInstance().update(projectName);
			// a progress monitor that executes the runnable
			IRunnableWithProgress op = new WorkspaceModifyOperation(null) {
				// Uses projectName and resourceAsXMLString captured from the enclosing method, so
				// the server text already exists when this runs.
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
					try {
						if (projectName.equals("")) {
							MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Could not create diagram on local machine");
						}
						URL resolve = null;
						// resolve local path of diagram
						resolve = FileLocator.resolve(new URL(diagramModelFilePage.getURI().toString()));
						// create or overwrite the local resource with the server resource
						ResourceHelper.writeToFile(resolve.toString().replace("file:", ""), resourceAsXMLString);
					} catch (IOException e1) {
						// Wrapping lets the IOException leave execute, whose signature has no
						// IOException; performFinish unwraps it with getTargetException for the
						// message.
						throw new InvocationTargetException(e1);
					}

					// update workspace
					try {
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						// The file was written through the file system, not the workspace API, so
						// a full-depth refresh of the root is needed for the diagram to appear. A
						// failure here is only printed.
						root.refreshLocal(IResource.DEPTH_INFINITE, monitor);
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			};

			// run the runnable
			getContainer().run(false, true, op);

		} catch (IOException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: " + e.toString());
			e.printStackTrace();
			return false;
		} catch (InvocationTargetException e) {
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "An error occured: " + e.getTargetException().toString());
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

	
	/**
	 * Makes an absolute URI relative to the workspace root location and looks up that path. For
	 * example, root file:/ws/ and file:/ws/proj/a.dawn give proj/a.dawn. If the URI is not under
	 * the root, URI.relativize returns it unchanged and its whole path is used.
	 */
	public static IFile getIFileFromURI(URI uri){
	     IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	     URI rootUri = root.getLocationURI();
	     uri = rootUri.relativize(uri);
	     IPath path = new Path(uri.getPath());
	     return root.getFile(path);
	}
}
