/*
 * Runs as a background thread that polls a remote Dawn server every two seconds on behalf of one
 * diagram editor. Each cycle it refreshes the current user's rights, and when the server answers
 * it mirrors the user's projects into the offline server, pulls the project XML and merges it
 * through the ResourceSynchronizer. It then hands remote locks to that synchronizer. The publish
 * and ...OnServer methods go the other way: they send one view wrapped in a fresh XML resource
 * and, on success, tell the synchronizer the matching conflict is resolved. The synchronizer has
 * to be set before the thread starts or publishing is used, because several paths dereference it
 * without a null check.
 */
package org.evmemex.dawn.runtime.client.communication.impl;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.User;

import java.io.IOException;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.Watcher;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.modify.DawnChangeHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;
import org.evmemex.dawn.runtime.metadata.LocalSession;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

public class DawnWatcherImpl extends Thread implements Watcher
{
	private static Logger logger = Logger.getLogger(DawnWatcherImpl.class);
	/**
	 * Source of the local GMF resource; it is also cast to DawnDiagramEditorInterface in run and
	 * handleCanInsert, so the editor passed in has to implement that interface.
	 */
	private final DiagramDocumentEditor diagramEditor;

	private int posi = 0;
	/**
	 * The value -1 means not logged in for isLoggedIn; only setUserId changes it, while the rights
	 * check reads the user from LocalSession instead.
	 */
	private int userId = -1;
	private String projectName;
	protected ResourceSynchronizer resourceSynchronizer;
	/**
	 * Tracks whether the diagram edit part is currently activated, so handleCanUpdate calls
	 * activate or deactivate only when the update right changes.
	 */
	boolean isActivated = true;
	/**
	 * Read on every cycle; while it is true the loop keeps sleeping but skips all server work.
	 */
	boolean pause = false;

	private final String pluginId;

	@Override
	public int getUserId()
	{
		return userId;
	}

	@Override
	public void setUserId(int userId)
	{
		this.userId = userId;
	}
	
	
	@Override
	public ResourceSynchronizer getResourceSynchronizer()
	{
		return resourceSynchronizer;
	}
	
	@Override
	public void setResourceSynchronizer(ResourceSynchronizer resourceSynchronizer)
	{
		this.resourceSynchronizer = resourceSynchronizer;
	}

	/**
	 * Only stores state and initializes the shared DawnRemoteConnector from the "serverURL"
	 * preference; polling begins only when start is called on this thread.
	 */
	public DawnWatcherImpl(DiagramDocumentEditor dawnDiagramEditor, String projectname, String pluginId)
	{
		this.pluginId = pluginId;
		logger.info("Starting the Watcher.");
		this.diagramEditor = dawnDiagramEditor;
		this.projectName = projectname;

		AbstractUIPlugin pluginInstance = DawnRuntimePlugin.getPlugin();

		DawnRemoteConnector.initialize(
				pluginInstance.getPreferenceStore().getString("serverURL"));
	}

	@Override
	public void run()
	{
		// The loop leaves only through the IllegalStateException branch; an InterruptedException
		// is printed and polling continues.
		while (true)
		{
			try
			{
				// The sleep comes first, so the first check happens two seconds after start.
				Thread.sleep(2000);

				if (!pause)
				{
					// Runs even when the server is down; connector failures are caught inside and
					// leave the current palette and activation state unchanged.
					updateandHandleUserRights();
				
					if (DawnRemoteConnector.isServerAvailable())
					{
						// The offline server is refreshed before the model merge, so it holds the
						// latest projects, roles and locks even if the merge then fails.
						updateOfflineServer();
						getAndSynchronizesResources();
						DawnDiagramEditorInterface editor = (DawnDiagramEditorInterface) diagramEditor;
						editor.showServerOnlineMode(true);
						// isOnline is false on the first reachable cycle after start or after an
						// offline cycle; with no user in the session, a login dialog opens on the
						// UI thread, and syncExec blocks this thread until the dialog closes.
						if (this.isOnline == false) {
							
							if (LocalSession.mfInstance.getUser() == null) {
								logger.info("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
								Display.getDefault().syncExec(new Runnable() {
								@Override
								public void run() {
									UserLoginDialog loginDialog = new UserLoginDialog(Display.getDefault().getActiveShell());
	
									loginDialog.open();
								}
							});
							}
							logger.info("NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
						}
						this.isOnline = true;
					}
					else
					{
						logger.info("UPDATE: Server is not available. No Synchronisation with the server. Working in offline mode.");
						DawnDiagramEditorInterface editor = (DawnDiagramEditorInterface) diagramEditor;
						editor.showServerOnlineMode(false);
						this.isOnline = false;
					}
					// Called on every unpaused cycle whether or not the server answered; when it
					// is unreachable, the connector exceptions are caught inside.
					getLocksAndLockAndUnlockLocally();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
				System.out.println("und schluss");
				return;
			}

		}
	}

	/**
	 * Does nothing when LocalSession has no user, so rights stay as they were until someone logs
	 * in.
	 */
	private void updateandHandleUserRights()
	{
		if (LocalSession.mfInstance.getUser() != null)
		{

			int userID = LocalSession.mfInstance.getUser().getId();
			try
			{
				// Three remote calls per cycle; the delete right is only logged, while insert and
				// update change the editor.
				boolean canInsert = DawnRemoteConnector.getInstance().canExecute(this.projectName, userID, Operations.INSERT);
				boolean canUpdate = DawnRemoteConnector.getInstance().canExecute(this.projectName, userID, Operations.UPDATE);
				boolean canDelete = DawnRemoteConnector.getInstance().canExecute(this.projectName, userID, Operations.DELETE);

				// The insert right shows or hides the editor's own palette; the update right
				// switches the diagram edit part between active and inactive.
				handleCanInsert(canInsert);
				handleCanUpdate(canUpdate);
				logger.info("canInsert: " + canInsert);
				logger.info("canUpdate: " + canUpdate);
				logger.info("canDelete: " + canDelete);
			}
			catch (ServerNotAvailableException e)
			{
				e.printStackTrace();
			}
			catch (DawnRemoteConnectorNotInitializedException e)
			{
				e.printStackTrace();
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private void handleCanInsert(boolean canInsert){
		DawnDiagramEditorInterface d = (DawnDiagramEditorInterface)diagramEditor;
		d.setOwnPaletteVisible(canInsert);
	}
	
	/**
	 * Example: while active, a false update right deactivates the edit part and sets the flag
	 * false, and later false cycles do nothing. A true right then reactivates it, so the edit part
	 * is not toggled again every two seconds.
	 */
	private void handleCanUpdate(boolean canUpdate){
		if(canUpdate==false && isActivated==true) {
			DawnChangeHelper.deactivateDiagramEditPart(diagramEditor.getDiagramEditPart());
			isActivated = false;
		} else if(canUpdate==true && isActivated==false) {
			DawnChangeHelper.activateDiagramEditPart(diagramEditor.getDiagramEditPart());
			isActivated = true;
		}
	}

	private void getLocksAndLockAndUnlockLocally()
	{
		try
		{
			// A null map leaves the locks the synchronizer already holds unchanged.
			Map<String, Integer> lockedObjects = DawnRemoteConnector.getInstance().getLockedObjects(projectName);
			if (lockedObjects != null)
				this.resourceSynchronizer.setRemoteLocks(lockedObjects);
			
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		catch (ServerNotAvailableException e)
		{
			e.printStackTrace();
		}
		catch (DawnRemoteConnectorNotInitializedException e)
		{
			e.printStackTrace();
		}
	}

	private void getAndSynchronizesResources()
	{
		try
		{	
			logger.info("Trying to recieve new information from Server " + "for project: " + projectName);
			// A null reply skips the merge for this cycle.
			String xml = DawnRemoteConnector.getInstance().update(projectName);
			logger.debug("Server send: "+xml);
			if (xml != null)
			{
				// The XML is parsed into a resource inside the resource set returned by the helper
				// factory created for this plugin id.
				Resource resource = ResourceHelper.loadFromXML(xml, DawnExtensionService.mfInstance.createDawnResourceSetHelperFactory(pluginId).getResourceSet());
				
				AbstractUIPlugin pluginInstance = DawnRuntimePlugin.getPlugin();
				// Publish mode is on only when the preference equals "1"; any other value, the
				// empty string included, turns it off.
				boolean publish = pluginInstance.getPreferenceStore().getString("publishMode").equals("1");

				// Merges the remote resource into the editor's GMF resource, using the connector
				// for any calls back to the server.
				resourceSynchronizer.update(getGmfResource(), resource, publish,
						DawnRemoteConnector.getInstance());
			}
		}
		catch (ConnectException e)
		{
			// A lost RMI connection triggers a new lookup of the remote controller, and the next
			// cycle tries again.
			try
			{
				logger.error("Remote Service not available. Trying to reconnect...");
				DawnRemoteConnector.initRemoteController();
			}
			catch (DawnRemoteConnectorNotInitializedException e1)
			{
				e1.printStackTrace();
			}
		}
		catch (ServerNotAvailableException e)
		{
			logger.info("Server is not available. Working in offline mode.");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error("Exception...mir aber egal");
		}
	}

	/**
	 * Returns the first GMFResource in the editor's resource set, or null when there is none or no
	 * editor.
	 */
	@Override
	public Resource getGmfResource()
	{
		if (diagramEditor != null)
		{
			ResourceSet rs = diagramEditor.getEditingDomain().getResourceSet();
			GMFResource gmfResource = null;

			for (Resource res : rs.getResources())
			{
				if (res instanceof GMFResource)
				{
					gmfResource = (GMFResource) res;
					break;
				}
			}

			return gmfResource;
		}
		return null;
	}
	/**
	 * Unlike the other publishing methods, this one lets connector exceptions reach the caller.
	 */
	@Override
	public boolean publish(GMFResource gmfResource) throws ServerNotAvailableException, DawnRemoteConnectorNotInitializedException
	{
		logger.info("PUBLISH IN THE WATCHER");
		return resourceSynchronizer.publish(gmfResource, DawnRemoteConnector.getInstance());
	}
	@Override
	public boolean isConfilcted()
	{
		return resourceSynchronizer.isConflicted();
	}
	@Override
	public synchronized void addToIgnoreList(EObject obj)
	{
		this.getResourceSynchronizer().setIgnored(obj);
	}
	/**
	 * The server restore comes first; only on success is the deleted-remotely conflict cleared by
	 * XMI id and the view recorded as the last change. Both steps need the edit part's model to be
	 * a View.
	 */
	@Override
	public synchronized boolean publishRestore(EditPart selectedElement)
	{
		boolean restoreObjectOnServer = restoreObjectOnServer(selectedElement);
		if (restoreObjectOnServer)
		{
			getResourceSynchronizer().resolveDeletedRemotellyConflict(ResourceHelper.getXmiId((EObject) selectedElement.getModel()));
			getResourceSynchronizer().lastResourceChangeView((View) selectedElement.getModel());
			return true;
		}
		return false;
	}
	/**
	 * Same sequence as publishRestore, but it clears the changed-locally-and-remotely conflict
	 * after a successful change on the server.
	 */
	@Override
	public synchronized boolean publishChange(EditPart selectedElement)
	{
		boolean changedObjectOnServer = changeObjectOnServer(selectedElement);
		if (changedObjectOnServer)
		{
			getResourceSynchronizer().resolveChangedLocalyAndRemotellyConflict(ResourceHelper.getXmiId((EObject) selectedElement.getModel()));
			getResourceSynchronizer().lastResourceChangeView((View) selectedElement.getModel());
			return true;
		}
		return false;
	}

	/**
	 * Clears the deleted-locally conflict only when the server confirms the deletion; the edit
	 * part's model must be a View.
	 */
	@Override
	public boolean publishDeletion(EditPart selectedElement)
	{

		boolean deleteObjectOnServer = deleteObjectOnServer((View) selectedElement.getModel());

		if (deleteObjectOnServer)
		{
			getResourceSynchronizer().resolveDeletedLocallyConflict(ResourceHelper.getXmiId((EObject) selectedElement.getModel()));
			return true;
		}
		return false;
	}

	@Override
	public boolean publishDeletion(View view)
	{

		boolean deleteObjectOnServer = deleteObjectOnServer(view);

		if (deleteObjectOnServer)
		{
			getResourceSynchronizer().resolveDeletedLocallyConflict(ResourceHelper.getXmiId(view));
			return true;
		}
		return false;
	}

	/**
	 * Builds a new resource that holds just the selected view and serializes it twice, once for
	 * the log and once for the server. Every caught failure returns false, and an unavailable
	 * server returns false without printing.
	 */
	@Override
	public boolean changeObjectOnServer(EditPart selectedElement)
	{

		Resource restoreResource;
		try
		{
			restoreResource = ResourceHelper.createEmptyResource(DawnExtensionService.mfInstance.createDawnResourceSetHelperFactory(pluginId).getResourceSet(), pluginId);

			View view = (View) selectedElement.getModel();
			ResourceHelper.addViewToResource((XMLResource) restoreResource, view);
		
			logger.info("NEW RESOURCE: ");
			logger.info(ResourceHelper.saveToXML((XMLResource) restoreResource));

			if (!DawnRemoteConnector.getInstance().changeObjects(ResourceHelper.saveToXML((XMLResource) restoreResource), projectName))
				return false;
			else
				return true;

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (ServerNotAvailableException e)
		{

			return false;
		}
		catch (DawnRemoteConnectorNotInitializedException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	
	@Override
	public boolean restoreObjectOnServer(EditPart selectedElement)
	{
		Resource restoreResource;
		try
		{
			restoreResource = ResourceHelper.createEmptyResource(DawnExtensionService.mfInstance.createDawnResourceSetHelperFactory(pluginId).getResourceSet(), pluginId);

			View view = (View) selectedElement.getModel();
			
			// A node is sent alone; any other view is cast to Edge.
			if (view instanceof Node)
			{
				ResourceHelper.addViewToResource((XMLResource) restoreResource, view);
				if (!DawnRemoteConnector.getInstance().restoreObjects(ResourceHelper.saveToXML((XMLResource) restoreResource), projectName))
					return false;
				else
					return true;
			}
			else
			{
				// The edge's source and target views are added before the edge itself, and a
				// missing end is skipped.
				Edge edge = (Edge) view;
				View source = edge.getSource();
				View target = edge.getTarget();
				if (source != null)
					ResourceHelper.addViewToResource((XMLResource) restoreResource, source);
				if (target != null)
					ResourceHelper.addViewToResource((XMLResource) restoreResource, target);
				ResourceHelper.addViewToResource((XMLResource) restoreResource, view);

				if (!DawnRemoteConnector.getInstance().restoreObjects(ResourceHelper.saveToXML((XMLResource) restoreResource), projectName))
					return false;
				else
					return true;
			}

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (ServerNotAvailableException e)
		{

			return false;
		}
		catch (DawnRemoteConnectorNotInitializedException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Sends a single-view resource to the server's delete call; the result and failure handling
	 * match changeObjectOnServer.
	 */
	@Override
	public boolean deleteObjectOnServer(View view)
	{
		
		Resource restoreResource;
		try
		{
			restoreResource = ResourceHelper.createEmptyResource(DawnExtensionService.mfInstance.createDawnResourceSetHelperFactory(pluginId).getResourceSet(), pluginId);

			ResourceHelper.addViewToResource((XMLResource)restoreResource, view);
						
			if (!DawnRemoteConnector.getInstance().deleteObjects(ResourceHelper.saveToXML((XMLResource) restoreResource), projectName))
				return false;
			else
				return true;
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (ServerNotAvailableException e)
		{

			return false;
		}
		catch (DawnRemoteConnectorNotInitializedException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	@Override
	public void saveLastResource()
	{
		Resource gmfResource = this.getGmfResource();
		this.getResourceSynchronizer().saveLastResource(gmfResource);
	}

	/**
	 * Depends only on the userId field, not on the user held in LocalSession.
	 */
	@Override
	public boolean isLoggedIn()
	{
		if(this.userId==-1) return false;
		else return true;
	}
	
	/**
	 * Holds the online state seen in the previous cycle; it starts false, so the first reachable
	 * cycle runs the login check.
	 */
	boolean isOnline = false;
	/**
	 * For each project the server lists for the current user, it creates the project offline, maps
	 * the user's server role id onto the local role and copies the project's locks. It then sets
	 * the local user and saves. Any exception stops this part, so later projects and the save are
	 * skipped until the next cycle.
	 */
	@Override
	public void updateOfflineServer() {
		
			try {
				User currentUser = LocalSession.mfInstance.getUser();	// current User
				if (currentUser!= null) {
					
					DawnServer dawnOfflineServer = (DawnServer) DawnOfflineServer.mfInstance;	// offline server
					// add current user to offline server
					dawnOfflineServer.addUser(currentUser);	
					
					// get all project names where current user is listed in
					Set<String> myProjectNames = DawnRemoteConnector.getInstance().getMyProjectNames(currentUser.getId());
									
						// A null project set from the connector would throw a NullPointerException
						// here, which none of the catch clauses handle.
						for (String projectName : myProjectNames) {
							// create project(s)
							dawnOfflineServer.createProject(projectName, "", currentUser.getId());	// owner is the current user
							// get role of current user in the project
							int roleInProject = DawnRemoteConnector.getInstance().getRoleInProject(projectName, currentUser.getId());
							// get current project
							Project project = dawnOfflineServer.getProject(projectName);
							// get role by its id
							Role role = project.getUserManager().getRole(roleInProject);
							// add current user to role in current project
							project.getUserManager().addUserToRole(currentUser, role);
							// take over locked objects of current project from the server
							project.setLockedObjects(DawnRemoteConnector.getInstance().getLockedObjects(projectName));
						}
				
					
					
					// set local User of offline server
					((DawnOfflineServer) dawnOfflineServer).setLocalUser(LocalSession.mfInstance.getUser());
	
					// save offline server
					((DawnOfflineServer) dawnOfflineServer).save();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (ServerNotAvailableException e) {
				e.printStackTrace();
			} catch (DawnRemoteConnectorNotInitializedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (UserNullException e) {
				e.printStackTrace();
			} catch (RoleNullException e) {
				e.printStackTrace();
			}
		
	}
}
