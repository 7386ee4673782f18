/*
 * Runs a background thread that keeps a GMF diagram editor in step with a remote collaboration
 * server. The constructor initializes the remote connector from the "serverURL" preference and
 * builds a resource synchronizer bound to the editor's GMF resource. The polling loop refreshes
 * the user's rights on the editor, then, while the server is reachable, pulls remote locks and the
 * server's XML update into that synchronizer and sets the editor's online indicator. The publish
 * methods serialize a single view into a fresh resource, send it to the server, and on success
 * clear the matching conflict in the synchronizer. updateOfflineServer copies the current user's
 * projects and roles into the offline server.
 */
package de.mf.eclipse.plugins.dawn.communication;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.synchronization.UMLResourceSet;
import de.mf.eclipse.plugins.dawn.synchronization.impl.UMLResourceSyncronizerFactoryImpl;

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
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.Watcher;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.modify.DawnChangeHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSyncronizerFactory;
import org.evmemex.dawn.runtime.metadata.MetaDataHelper;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

/**
 * Polling only happens after start() is called on the instance, since run() holds the loop.
 */
public class WatcherImpl extends Thread implements Watcher {

	private static Logger logger = Logger.getLogger(WatcherImpl.class);
	private final DiagramDocumentEditor diagramEditor;
	private int posi = 0;

	/**
	 * -1 is the sentinel for "not logged in"; isLoggedIn tests for it, and only setUserId changes
	 * it.
	 */
	private int userId = -1;

	private String projectName;

	/**
	 * Read on every 2-second tick; while true the loop keeps sleeping but skips all server work
	 * and rights updates.
	 */
	boolean pause = false;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Created in the constructor; every publish, lock and conflict call in this class goes through
	 * this instance, so replacing it via the setter also replaces the conflict state they see.
	 */
	private ResourceSynchronizer resourceSynchronizer;

	public ResourceSynchronizer getResourceSynchronizer() {
		return resourceSynchronizer;
	}

	public void setResourceSynchronizer(
			ResourceSynchronizer resourceSynchronizer) {
		this.resourceSynchronizer = resourceSynchronizer;
	}

	/**
	 * The connector is initialized before the synchronizer is built, and the synchronizer receives
	 * whatever getGmfResource finds at this moment, which is null if the editor holds no
	 * GMFResource.
	 */
	public WatcherImpl(DiagramDocumentEditor dawnDiagramEditor,
			String projectname) {
		System.out.println("Starting the Watcher.");
		this.diagramEditor = dawnDiagramEditor;

		projectName = projectname;

		System.out.println("DAWN EDITOR: de.mf.eclipse.plugins.dawn.diagram");
		DawnRemoteConnector.initialize(DawnExtensionService.mfInstance
				.createPluginInstanceFactory().getInstance()
				.getPreferenceStore().getString("serverURL"));
		ResourceSyncronizerFactory factory = new UMLResourceSyncronizerFactoryImpl();
		resourceSynchronizer = factory.create(diagramEditor, projectname,
				this.getGmfResource());

	}

	/**
	 * Waits 5 seconds once, then loops forever on 2-second ticks. Interruptions are printed and
	 * the loop continues; only an IllegalStateException ends the thread, and any other runtime
	 * exception escaping the body also ends it.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		while (true) {

			try {
				Thread.sleep(2000);
				if (!pause) {

					// Runs on every unpaused tick, even when the server is unavailable, because
					// the method catches ServerNotAvailableException itself.
					updateandHandleUserRights();

					if (DawnRemoteConnector.isServerAvailable()) {

						// Remote locks are handed to the synchronizer before the server update is
						// applied in the same tick.
						getLocksAndLockAndUnlockLocally();
						getAndSynchronizesResources();

						// The editor must implement DawnDiagramEditorInterface; a
						// ClassCastException here is not caught and would end the thread.
						DawnDiagramEditorInterface editor = (DawnDiagramEditorInterface) diagramEditor;
						editor.showServerOnlineMode(true);

					} else {
						logger.info("UPDATE: Server is not available. No Synchronisation with the server. Working in offline mode.");

						DawnDiagramEditorInterface editor = (DawnDiagramEditorInterface) diagramEditor;
						editor.showServerOnlineMode(false);
					}

				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				// editor schon gar nicht mehr geöffnet
				e.printStackTrace();
				System.out.println("und schluss");
				return;
			}

		}
	}

	/**
	 * Returns early when no user is known. Three rights are queried, but only insert and update
	 * change the editor; the delete right is only logged.
	 */
	private void updateandHandleUserRights() {
		if (MetaDataHelper.mfInstance.getUser() == null) {
			return;
		}
		int userID = MetaDataHelper.mfInstance.getUser().getId();
		try {
			boolean canInsert = DawnRemoteConnector.getInstance().canExecute(
					projectName, userID, Operations.INSERT);
			boolean canUpdate = DawnRemoteConnector.getInstance().canExecute(
					projectName, userID, Operations.UPDATE);
			boolean canDelete = DawnRemoteConnector.getInstance().canExecute(
					projectName, userID, Operations.DELETE);
			handleCanInsert(canInsert);
			handleCanUpdate(canUpdate);

			logger.info("canInsert: " + canInsert);
			logger.info("canUpdate: " + canUpdate);
			logger.info("canDelete: " + canDelete);

		} catch (ServerNotAvailableException e) {
			e.printStackTrace();
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The editor's own palette is shown exactly when the user may insert.
	 */
	private void handleCanInsert(boolean canInsert) {
		DawnDiagramEditorInterface d = (DawnDiagramEditorInterface) diagramEditor;
		d.setOwnPaletteVisible(canInsert);
	}

	/**
	 * Tracks the current activation state so activate or deactivate is called only on a change.
	 * Example: true, then canUpdate false deactivates and stores false; another false tick does
	 * nothing; a later true reactivates.
	 */
	boolean isActivated = true;

	private void handleCanUpdate(boolean canUpdate) {

		if (!canUpdate && isActivated) {
			DawnChangeHelper.deactivateDiagramEditPart(diagramEditor
					.getDiagramEditPart());
			isActivated = false;
		} else if (canUpdate && !isActivated) {
			DawnChangeHelper.activateDiagramEditPart(diagramEditor
					.getDiagramEditPart());
			isActivated = true;
		}
	}

	/**
	 * A null map from the server leaves the synchronizer's previous remote locks untouched.
	 */
	private void getLocksAndLockAndUnlockLocally() {

		try {
			Map<String, Integer> lockedObjects = DawnRemoteConnector.getInstance()
					.getLockedObjects(projectName);

			if (lockedObjects != null) {
				resourceSynchronizer.setRemoteLocks(lockedObjects);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (ServerNotAvailableException e) {
			e.printStackTrace();
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the resources from the other iusers and synchronizes it to the
	 * local file
	 */
	private void getAndSynchronizesResources() {

		try {
			logger.info("Trying to recieve new information from Server for project: "
					+ projectName);

			// resources from other user from server
			String xml = DawnRemoteConnector.getInstance().update(projectName);
			logger.debug("Server send: " + xml);

			// A null reply means the server has nothing to apply, so the local resource is left as
			// is.
			if (xml != null) {

				// The server XML is loaded into the shared UML resource set and compared against
				// the editor's current GMF resource.
				Resource resource = ResourceHelper.loadFromXML(xml,
						UMLResourceSet.getResourceSet());

				// Publish mode is true only when the preference string is exactly "1"; any other
				// value gives false.
				boolean publish = DawnExtensionService.mfInstance
						.createPluginInstanceFactory().getInstance()
						.getPreferenceStore().getString("publishMode")
						.equals("1");

				resourceSynchronizer.update(this.getGmfResource(), resource,
						publish, DawnRemoteConnector.getInstance());
			}

		} catch (ConnectException e) {
			// ConnectException is a RemoteException subclass and is caught before the generic
			// handler; the controller is re-created here and the next tick retries the update.
			try {
				logger.error("Remote Service not available. Trying to reconnect...");
				DawnRemoteConnector.initRemoteController();
			} catch (DawnRemoteConnectorNotInitializedException e1) {
				e1.printStackTrace();
			}

		} catch (ServerNotAvailableException e) {
			logger.info("Server is not available. Working in offline mode.");
		} catch (Exception e) {
			// Any other failure is printed and swallowed so the polling loop keeps running.
			e.printStackTrace();
			logger.error("Exception...mir aber egal");

		}
	}

	/**
	 * Gets the currently used DAWN Editor an determines its resource (*.gmf
	 * file) which is needed to compare with the old resource in the
	 * {@link ResourceSynchronizer}
	 * 
	 * 
	 * @return The resource which will be updated.
	 * 
	 */
	public Resource getGmfResource() {
		// Returns the first GMFResource in the editing domain's resource set order, or null when
		// there is none or the editor is null.
		if (diagramEditor != null) {

			ResourceSet rs = diagramEditor.getEditingDomain().getResourceSet();

			GMFResource gmfResource = null;
			for (Resource res : rs.getResources()) {
				if (res instanceof GMFResource) {
					gmfResource = (GMFResource) res;
					break;
				}
			}

			return gmfResource;
		}

		return null;
	}

	/**
	 * This method sends the given resource to the server.
	 * 
	 * @param gmfResource
	 *            the resource which shoold be sent to the server.
	 * @throws ServerNotAvailableException
	 *             thrown if the server is not available.
	 * @throws DawnRemoteConnectorNotInitializedException
	 *             thrown if the remote connector is not initialized (no
	 *             serverURL in properties)
	 */
	public boolean publish(GMFResource gmfResource)
			throws ServerNotAvailableException,
			DawnRemoteConnectorNotInitializedException {
		// Delegates to the synchronizer; the connector's getInstance exceptions pass straight to
		// the caller.
		return this.resourceSynchronizer.publish(gmfResource,
				DawnRemoteConnector.getInstance());

	}

	public boolean isConfilcted() {
		return resourceSynchronizer.isConflicted();
	}

	/**
	 * The synchronized methods share this instance's monitor, which orders them among themselves
	 * only; the polling loop does not take this lock.
	 */
	public synchronized void addToIgnoreList(EObject obj) {
		getResourceSynchronizer().setIgnored(obj);
	}

	/**
	 * The edit part's model must be a View. On success the remotely-deleted conflict for its XMI
	 * id is cleared and the view is recorded as the last change.
	 */
	public synchronized boolean publishRestore(EditPart selectedElement) {
		if (restoreObjectOnServer(selectedElement)) {
			getResourceSynchronizer().resolveDeletedRemotellyConflict(
					ResourceHelper.getXmiId((EObject) selectedElement.getModel()));
			getResourceSynchronizer().lastResourceChangeView(
					(View) selectedElement.getModel());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same shape as publishRestore, but clears the changed-locally-and-remotely conflict after the
	 * server accepts the change.
	 */
	public synchronized boolean publishChange(EditPart selectedElement) {
		if (changeObjectOnServer(selectedElement)) {

			// publish succeeded
			getResourceSynchronizer().resolveChangedLocalyAndRemotellyConflict(
					ResourceHelper.getXmiId((EObject) selectedElement.getModel()));

			getResourceSynchronizer().lastResourceChangeView(
					(View) selectedElement.getModel());
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Unlike the restore and change paths, this method is not synchronized and records no
	 * last-change view.
	 */
	public boolean publishDeletion(EditPart selectedElement) {
		if (deleteObjectOnServer((View) selectedElement
				.getModel())) {
			// publish succeeded
			getResourceSynchronizer().resolveDeletedLocallyConflict(
					ResourceHelper.getXmiId((EObject) selectedElement.getModel()));
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Overload for callers that hold the View rather than its edit part; the conflict is resolved
	 * by the view's own XMI id.
	 */
	public boolean publishDeletion(View view) {
		if (deleteObjectOnServer(view)) {
			// publish succeeded
			getResourceSynchronizer().resolveDeletedLocallyConflict(
					ResourceHelper.getXmiId(view));
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Builds a fresh resource holding only the selected view and sends its XML; any connector or
	 * serialization failure yields false.
	 */
	public boolean changeObjectOnServer(EditPart selectedElement) {

		try {

			Resource restoreResource = ResourceHelper.createEmptyResource(UMLResourceSet.getResourceSet(), "de.mf.eclipse.plugins.dawn.diagram");

			View view = (View) selectedElement.getModel();

			ResourceHelper.addViewToResource((XMLResource) restoreResource,
					view);

			logger.info("NEW RESOURCE: ");
			// The resource is serialized once for the log and again for the request.
			logger.info(ResourceHelper.saveToXML((XMLResource) restoreResource));
			if (DawnRemoteConnector.getInstance().changeObjects(
					ResourceHelper.saveToXML((XMLResource) restoreResource),
					projectName) == false) {
				return false;
			}

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ServerNotAvailableException e) {
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * The model must be a Node or an Edge: a Node is sent alone, any other view is cast to Edge.
	 */
	public boolean restoreObjectOnServer(EditPart selectedElement) {

		try {

			Resource restoreResource = ResourceHelper.createEmptyResource(UMLResourceSet.getResourceSet(), "de.mf.eclipse.plugins.dawn.diagram");

			View view = (View) selectedElement.getModel();

			if (view instanceof Node) {

				ResourceHelper.addViewToResource((XMLResource) restoreResource,
						view);
				if (DawnRemoteConnector.getInstance().restoreObjects(
						ResourceHelper.saveToXML((XMLResource) restoreResource),
						projectName)) {
					return true;
				} else
					return false;
			} else {
				// is Edge
				Edge edge = (Edge) view;
				// The edge's source and target views go into the same resource before the edge
				// itself, and null ends are skipped.
				View source = edge.getSource();
				View target = edge.getTarget();

				if (source != null)
					ResourceHelper.addViewToResource((XMLResource) restoreResource,
							source);
				if (target != null)
					ResourceHelper.addViewToResource((XMLResource) restoreResource,
							target);

				ResourceHelper.addViewToResource((XMLResource) restoreResource,
						view);

				if (DawnRemoteConnector.getInstance().restoreObjects(
						ResourceHelper.saveToXML((XMLResource) restoreResource),
						projectName) == false) {
					// Only a false reply from the server fails here; falling through returns true.
					return false;
				}

			}

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ServerNotAvailableException e) {
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Only the given view is serialized and sent; a false server reply or any caught exception
	 * yields false.
	 */
	public boolean deleteObjectOnServer(View selectedElement) {
		try {
			Resource deleteResource = ResourceHelper.createEmptyResource(UMLResourceSet.getResourceSet(), "de.mf.eclipse.plugins.dawn.diagram");

			// only add the selected Element, not associated Stuff
			ResourceHelper.addViewToResource((XMLResource) deleteResource, selectedElement);

			if (DawnRemoteConnector.getInstance().deleteObjects(
					ResourceHelper.saveToXML((XMLResource) deleteResource),
					projectName) == false)
				return false;

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ServerNotAvailableException e) {
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Stores the editor's current GMF resource in the synchronizer, which getGmfResource describes
	 * as the old resource later compared against.
	 */
	@Override
	public void saveLastResource() {
		Resource gmfResource = getGmfResource();

		this.getResourceSynchronizer().saveLastResource(gmfResource);
	}

	@Override
	public boolean isLoggedIn() {
		if (userId == -1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * For each project the server reports for the current user, creates that project offline with
	 * the user's id, looks up the role id the server gives for the user, and adds the user to the
	 * matching offline role.
	 */
	public void updateOfflineServer() {
		try {
			User currentUser = MetaDataHelper.mfInstance.getUser();

			if (currentUser != null) {

				DawnServer dawnOfflineServer = (DawnServer) DawnOfflineServer.mfInstance;

				dawnOfflineServer.addUser(currentUser);

				// update Projects
				Set<String> myProjectNames = DawnRemoteConnector.getInstance()
						.getMyProjectNames(currentUser.getId());

				// The whole loop shares one try block, so any exception stops the remaining
				// projects while those already copied stay in the offline server.
				for (String projectName : myProjectNames) {
					dawnOfflineServer.createProject(projectName, "bla",
							currentUser.getId());
					int roleInProject = DawnRemoteConnector.getInstance()
							.getRoleInProject(projectName, currentUser.getId());

					Project project = dawnOfflineServer.getProject(projectName);

					Role role = project
							.getUserManager().getRole(roleInProject);
					
					project.getUserManager().addUserToRole(currentUser, role);

				}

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
