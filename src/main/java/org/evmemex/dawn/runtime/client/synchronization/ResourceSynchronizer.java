package org.evmemex.dawn.runtime.client.synchronization;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps an editor's diagram in step with its project on the server: a three-way compare of the
 * editor's diagram, the server's and the last synchronized copy. Views are matched by xmi:id.
 * Conflicts are kept by xmi:id until they are resolved; the conflict types are -1 (none), 0
 * (deleted remotely, changed locally), 1 (deleted locally, changed remotely) and 2 (changed on
 * both sides).
 */
public interface ResourceSynchronizer {

	/**
	 * Merges the server's changes since the last synchronization into the editor's diagram and
	 * records the conflicts; publishes the editor's changes afterwards if publish is set.
	 */
	void update(Resource localResource, Resource remoteResource, boolean publish, DawnRemoteConnection connection) throws RemoteException;

	/**
	 * Publishes the editor's diagram after merging the server's changes.
	 * 
	 * @return true when conflicts (or a failed connection) kept it from being published
	 */
	boolean publish(GMFResource resource, DawnRemoteConnection connection);

	boolean isConflicted();

	/**
	 * The locks on the server (xmi:id to user id): the views another user locked become
	 * read-only in the editor.
	 */
	void setRemoteLocks(Map<String, Integer> lockedObjects);

	void lockObjectsLocally(List<EditPart> editParts, DawnRemoteConnection connection);

	void unlockObjects(List<EditPart> editParts, DawnRemoteConnection connection);

	int getConflictType(String xmiId);

	/**
	 * @return xmi:id to the editor's view
	 */
	Map<String, View> getDeletedRemotelyConflicts();

	/**
	 * @return xmi:id to the server's view
	 */
	Map<String, View> getDeletedLocallyConflicts();

	/**
	 * @return xmi:id to the server's view
	 */
	Map<String, View> getChangedLocalyAndRemotellyConflicts();

	void resolveDeletedRemotellyConflict(String xmiId);

	void resolveDeletedLocallyConflict(String xmiId);

	void resolveChangedLocalyAndRemotellyConflict(String xmiId);

	/**
	 * The object is left alone by the merges until unIgnored.
	 */
	void setIgnored(EObject eObject);

	void unIgnored(String xmiId);

	/**
	 * Gives the editor's view the state of the server's view.
	 */
	void updateViewWithRemoteView(View view);

	/**
	 * Records the view, as it is now, in the last synchronized copy.
	 */
	void lastResourceChangeView(View view);

	/**
	 * Removes the view from the last synchronized copy.
	 */
	void lastResourceDeleteView(View view);

	/**
	 * The resource, as it is now, becomes the last synchronized copy.
	 */
	void saveLastResource(Resource resource);
}
