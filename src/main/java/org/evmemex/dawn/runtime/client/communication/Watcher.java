/*
 * Declares what a client watcher offers for sending local diagram edits to the Dawn server:
 * publishing a whole GMF resource, and publishing or carrying out changes, restores and deletions
 * of single edit parts or notation views. It also holds the user id, login and conflict state, an
 * ignore list of objects and upkeep of the offline server. WatcherStarter casts a watcher to
 * Thread before starting it, so an implementation must also extend Thread.
 */
package org.evmemex.dawn.runtime.client.communication;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;

/**
 * A watcher is responsible for publishing changes on client to the 
 * dawn server
 * 
 * This is the interface a Watcher has to implement.
 *
 */
public interface Watcher { 

	public int getUserId();

	public void setUserId(int userId);

	public ResourceSynchronizer getResourceSynchronizer();

	public void setResourceSynchronizer(
			ResourceSynchronizer resourceSynchronizer);

	public Resource getGmfResource();
	
	/**
	 * Declares the same two exceptions that DawnRemoteConnector.getInstance declares.
	 */
	public boolean publish(GMFResource resource)
			throws ServerNotAvailableException,
			DawnRemoteConnectorNotInitializedException;

	public boolean isConfilcted();

	public void addToIgnoreList(EObject eObject);

	public boolean publishRestore(EditPart el);

	public boolean publishChange(EditPart el);
	
	public boolean publishDeletion(EditPart el);

	public boolean publishDeletion(View view);
	
	public boolean changeObjectOnServer(EditPart el);

	public boolean restoreObjectOnServer(EditPart el);

	public boolean deleteObjectOnServer(View view);

	public void saveLastResource();

	public boolean isLoggedIn();

	public void updateOfflineServer();
}
