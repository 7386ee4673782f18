/*
 * Merges and publishes an editor's diagram against the server's. `update` runs `merge` on the UI
 * thread; `merge` first sorts server views into adds, changes, deletions and conflicts by
 * comparing them with `lastResource` and the editor's diagram, then applies them to both the
 * editor's diagram and `lastResource`, and recolors the edit parts. `publish` fetches the server's
 * XMI, merges it, stops on any conflict, and otherwise sends the editor's diagram with the ids it
 * deleted before taking it as the new `lastResource`. The conflict maps, the ignored ids and the
 * lock map all work on xmi:ids, and `lastSynchronization` keeps a merge from applying server state
 * fetched before a later synchronization.
 */
package org.evmemex.dawn.runtime.client.synchronization.impl;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;
import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.evmemex.dawn.runtime.client.modify.DawnChangeHelper;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;
import org.evmemex.dawn.runtime.metadata.LocalSession;

/**
 * Compares the editor's diagram (local), the server's (remote) and a copy of the state both had
 * at the last synchronization (last). A view changed on one side only is taken over by the other
 * side (the server's changes at once, the editor's at the next publish); a view changed on both
 * sides, or deleted on one side and changed on the other, is a conflict. Conflicted views are
 * marked red and left alone until the conflict is resolved; views another user locked are marked
 * gray and read-only, the user's own locks green. The editor's diagram is changed on the UI thread.
 */
public class ResourceSynchronizerImpl implements ResourceSynchronizer {

	private static Logger logger = Logger.getLogger(ResourceSynchronizerImpl.class);

	private final DiagramDocumentEditor editor;

	private final String projectName;

	private final ResourceSet resourceSet;

	/**
	 * The state both sides shared at the last synchronization. It is a private XMI copy, replaced
	 * by `saveLastResource` and edited view by view by `merge` and the `lastResource*` methods.
	 */
	private XMLResource lastResource;

	/**
	 * The server resource from the most recent `update`, which `updateViewWithRemoteView` reads
	 * views from.
	 */
	private XMLResource lastRemoteResource;

	/**
	 * Type 0 conflicts: views the server deleted but the editor changed since `lastResource`, kept
	 * with the editor's view.
	 */
	private final Map<String, View> deletedRemotely = new LinkedHashMap<String, View>();

	/**
	 * Type 1 conflicts: views the editor deleted but the server changed, kept with the server's
	 * view.
	 */
	private final Map<String, View> deletedLocally = new LinkedHashMap<String, View>();

	/**
	 * Type 2 conflicts: views changed differently on both sides, kept with the server's view.
	 */
	private final Map<String, View> changedOnBothSides = new LinkedHashMap<String, View>();

	private final Set<String> ignored = new HashSet<String>();

	/**
	 * Maps xmi:id to the id of the locking user; it is replaced whole by `setRemoteLocks` and
	 * updated by the lock and unlock calls.
	 */
	private Map<String, Integer> remoteLocks = new HashMap<String, Integer>();

	/**
	 * When the last synchronized copy last took over a view (a publish, a solved conflict).
	 */
	private volatile long lastSynchronization;

	/**
	 * The editor's diagram at creation becomes the last copy, so the first merge sees the views
	 * both sides already have as unchanged.
	 */
	public ResourceSynchronizerImpl(DiagramDocumentEditor editor, String projectName, Resource localResource, boolean serverAvailable, ResourceSet resourceSet,
			DawnElementTypeHelper elementTypeHelper, String pluginId) {
		this.editor = editor;
		this.projectName = projectName;
		this.resourceSet = resourceSet;
		saveLastResource(localResource);
	}

	/**
	 * Round-trips through an XMI string, so the copy keeps every xmi:id and lives in `resourceSet`
	 * apart from the original; an `IOException` becomes unchecked.
	 */
	private XMLResource copy(Resource resource) {
		try {
			return (XMLResource) ResourceHelper.loadFromXML(ResourceHelper.saveToXML((XMLResource) resource), resourceSet);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void update(final Resource localResource, final Resource remoteResource, boolean publish, DawnRemoteConnection connection) throws RemoteException {
		lastRemoteResource = (XMLResource) remoteResource;
		// Taken before the UI thread runs the merge. For example, if this is 100 and a publish
		// sets `lastSynchronization` to 120 meanwhile, 120 < 100 fails and this older server state
		// is not merged.
		final long fetched = System.nanoTime();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// a server copy older than a publish or a solved conflict would undo it
				if (lastSynchronization < fetched) {
					merge((XMLResource) localResource, (XMLResource) remoteResource);
				}
			}
		});
		if (publish) {
			publish((GMFResource) localResource, connection);
		}
	}

	/**
	 * Ignored and conflicted ids are skipped in both passes of `merge`, so their views stay as
	 * they are on each side.
	 */
	private boolean isLeftAlone(String id) {
		return ignored.contains(id) || getConflictType(id) != -1;
	}

	private void merge(XMLResource local, XMLResource remote) {
		List<View> toAdd = new ArrayList<View>();
		Map<EObject, View> toChange = new LinkedHashMap<EObject, View>();
		List<EObject> toDelete = new ArrayList<EObject>();
		// First pass: a view missing from `lastResource` is new on the server and is copied with
		// its children, hence the prune. A server view unchanged since `lastResource` needs
		// nothing here, since the editor's changes go out at the next publish.
		for (TreeIterator<EObject> it = ResourceHelper.getDiagramFromResource(remote).eAllContents(); it.hasNext();) {
			EObject remoteView = it.next();
			String id = ResourceHelper.getXmiId(remoteView);
			if (!(remoteView instanceof View) || isLeftAlone(id)) {
				it.prune();
				continue;
			}
			EObject lastView = lastResource.getEObject(id);
			EObject localView = local.getEObject(id);
			if (lastView == null) {
				if (localView == null) {
					toAdd.add((View) remoteView);
				}
				it.prune();
			} else if (ResourceHelper.objectsHaveChanged(lastView, remoteView)) {
				// The server changed a view the editor deleted; pruning leaves its children to
				// that conflict.
				if (localView == null) {
					deletedLocally.put(id, (View) remoteView);
					it.prune();
				} else if (!ResourceHelper.objectsHaveChanged(lastView, localView) || !ResourceHelper.objectsHaveChanged(localView, remoteView)) {
					toChange.put(localView, (View) remoteView);
				} else {
					changedOnBothSides.put(id, (View) remoteView);
				}
			}
		}
		// Second pass: views of `lastResource` that the server lacks were deleted remotely; each
		// is pruned because deleting it also removes its child views.
		for (TreeIterator<EObject> it = ResourceHelper.getDiagramFromResource(lastResource).eAllContents(); it.hasNext();) {
			EObject lastView = it.next();
			String id = ResourceHelper.getXmiId(lastView);
			if (!(lastView instanceof View) || remote.getEObject(id) != null) {
				continue;
			}
			it.prune();
			EObject localView = local.getEObject(id);
			if (isLeftAlone(id)) {
				continue;
			} else if (localView != null && ResourceHelper.objectsHaveChanged(lastView, localView)) {
				deletedRemotely.put(id, (View) localView);
			} else {
				toDelete.add(lastView);
			}
		}
		// Changes are applied only after both passes, since adding to or deleting from
		// `lastResource` while the second pass walks its tree would change that walk.
		for (View view : toAdd) {
			logger.info("Remote view added: " + view);
			ResourceHelper.addViewToResource(local, view);
			// The view is also added to `lastResource`, so later merges compare server changes
			// against this state.
			ResourceHelper.addViewToResource(lastResource, view);
		}
		for (Map.Entry<EObject, View> entry : toChange.entrySet()) {
			logger.info("Remote view changed: " + entry.getValue());
			ResourceHelper.changeViewInResource(entry.getKey(), entry.getValue());
			lastResourceChangeView(entry.getValue());
		}
		// The editor may already lack the view; then only `lastResource` loses it.
		for (EObject lastView : toDelete) {
			EObject localView = ResourceHelper.getSameEObjectFromOtherResource(lastView, local);
			logger.info("Remote view deleted: " + lastView);
			if (localView != null) {
				ResourceHelper.deleteViewInResource(local, localView);
			}
			ResourceHelper.deleteViewInResource(lastResource, lastView);
		}
		// Recolors, since this merge may have recorded new conflicts.
		markAll();
	}

	/**
	 * @return true when conflicts (or a failed connection) kept the diagram from being published
	 */
	public boolean publish(GMFResource resource, DawnRemoteConnection connection) {
		try {
			// A fresh server copy is merged first, with publish false so `update` does not call
			// back into `publish`.
			update(resource, ResourceHelper.loadFromXML(connection.update(projectName), resourceSet), false, connection);
			if (isConflicted()) {
				return true;
			}
			// Ids of views in `lastResource` that the editor no longer has; descendants are
			// pruned, as they go with their deleted ancestor.
			Set<String> deleted = new HashSet<String>();
			for (TreeIterator<EObject> it = ResourceHelper.getDiagramFromResource(lastResource).eAllContents(); it.hasNext();) {
				EObject lastView = it.next();
				if (lastView instanceof View && !ResourceHelper.isObjectInResource(resource, lastView)) {
					deleted.add(ResourceHelper.getXmiId(lastView));
					it.prune();
				}
			}
			connection.publish(ResourceHelper.saveToXML(resource), deleted, projectName);
			// The published state becomes `lastResource` and raises `lastSynchronization`, so an
			// update fetched before this cannot merge older server state.
			saveLastResource(resource);
			return false;
		} catch (IOException e) {
			logger.error("Could not publish " + projectName, e);
			return true;
		}
	}

	public boolean isConflicted() {
		return !deletedRemotely.isEmpty() || !deletedLocally.isEmpty() || !changedOnBothSides.isEmpty();
	}

	public void setRemoteLocks(Map<String, Integer> lockedObjects) {
		remoteLocks = lockedObjects;
		// Unlike the lock and unlock calls, the recoloring is passed to the UI thread here.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				markAll();
			}
		});
	}

	private int userId() {
		// Returns -1 when no user is logged in.
		return LocalSession.mfInstance.getUser() == null ? -1 : LocalSession.mfInstance.getUser().getId();
	}

	/**
	 * Marks the editor's edit parts: conflicts red, views locked by another user gray (and not
	 * editable), views locked by the user green.
	 */
	private void markAll() {
		for (Object object : editor.getDiagramGraphicalViewer().getEditPartRegistry().values()) {
			if (object instanceof GraphicalEditPart && !(object instanceof DiagramEditPart)) {
				GraphicalEditPart editPart = (GraphicalEditPart) object;
				String id = ResourceHelper.getXmiId(editPart.getNotationView());
				Integer user = remoteLocks.get(id);
				// A conflict's red takes precedence over lock colors. For example, a view locked
				// by user 7 while the user is 3 gets light gray and edit mode off.
				Color color = getConflictType(id) != -1 ? ColorConstants.red : user == null ? ColorConstants.white
						: user == userId() ? ColorConstants.lightGreen : ColorConstants.lightGray;
				DawnChangeHelper.mark(editPart, color);
				if (user != null && user != userId()) {
					editPart.disableEditMode();
				} else {
					editPart.enableEditMode();
				}
			}
		}
	}

	public void lockObjectsLocally(List<EditPart> editParts, DawnRemoteConnection connection) {
		try {
			// Only a successful lock records the ids as the user's own; on any other return code
			// nothing changes locally.
			if (connection.lockObjects(userId(), projectName, ids(editParts)) == DawnReturnCodes.LOCK_SUCCESSFULL) {
				for (String id : ids(editParts)) {
					remoteLocks.put(id, userId());
				}
				markAll();
			}
		} catch (RemoteException e) {
			logger.error("Could not lock", e);
		}
	}

	public void unlockObjects(List<EditPart> editParts, DawnRemoteConnection connection) {
		try {
			// The local locks are dropped whatever the server returns, unless the call throws.
			connection.unlockObjects(userId(), projectName, ids(editParts));
			for (String id : ids(editParts)) {
				remoteLocks.remove(id);
			}
			markAll();
		} catch (RemoteException e) {
			logger.error("Could not unlock", e);
		}
	}

	private Set<String> ids(List<EditPart> editParts) {
		Set<String> ret = new HashSet<String>();
		for (EditPart editPart : editParts) {
			// Uses each edit part's model; the set merges duplicate ids.
			ret.add(ResourceHelper.getXmiId((EObject) editPart.getModel()));
		}
		return ret;
	}

	/**
	 * An id kept in more than one map reports the first match in the order 0, 1, 2.
	 */
	public int getConflictType(String xmiId) {
		if (deletedRemotely.containsKey(xmiId)) {
			return 0;
		} else if (deletedLocally.containsKey(xmiId)) {
			return 1;
		} else if (changedOnBothSides.containsKey(xmiId)) {
			return 2;
		}
		return -1;
	}

	public Map<String, View> getDeletedRemotelyConflicts() {
		return deletedRemotely;
	}

	public Map<String, View> getDeletedLocallyConflicts() {
		return deletedLocally;
	}

	public Map<String, View> getChangedLocalyAndRemotellyConflicts() {
		return changedOnBothSides;
	}

	/**
	 * This only drops the record and recolors; the view is merged again at the next update unless
	 * the caller also changes a diagram or `lastResource`.
	 */
	public void resolveDeletedRemotellyConflict(String xmiId) {
		deletedRemotely.remove(xmiId);
		markAll();
	}

	public void resolveDeletedLocallyConflict(String xmiId) {
		deletedLocally.remove(xmiId);
		markAll();
	}

	public void resolveChangedLocalyAndRemotellyConflict(String xmiId) {
		changedOnBothSides.remove(xmiId);
		markAll();
	}

	public void setIgnored(EObject eObject) {
		// The id may be null for an object outside an XML resource.
		ignored.add(ResourceHelper.getXmiId(eObject));
	}

	public void unIgnored(String xmiId) {
		ignored.remove(xmiId);
	}

	/**
	 * The server view comes from the last `update`'s resource. `lastResource` takes the same
	 * state, so the next merge sees the view as unchanged.
	 */
	public void updateViewWithRemoteView(View view) {
		EObject remoteView = ResourceHelper.getSameEObjectFromOtherResource(view, lastRemoteResource);
		ResourceHelper.changeViewInResource(view, (View) remoteView);
		lastResourceChangeView((View) remoteView);
	}

	public void lastResourceChangeView(View view) {
		// Stamping the time keeps an update fetched before this from merging older server state.
		lastSynchronization = System.nanoTime();
		EObject lastView = ResourceHelper.getSameEObjectFromOtherResource(view, lastResource);
		if (lastView == null) {
			// The view is added when `lastResource` lacks it, else overwritten with the view's
			// current state.
			ResourceHelper.addViewToResource(lastResource, view);
		} else {
			ResourceHelper.changeViewInResource(lastView, view);
		}
	}

	public void lastResourceDeleteView(View view) {
		lastSynchronization = System.nanoTime();
		EObject lastView = ResourceHelper.getSameEObjectFromOtherResource(view, lastResource);
		if (lastView != null) {
			ResourceHelper.deleteViewInResource(lastResource, lastView);
		}
	}

	public void saveLastResource(Resource resource) {
		lastSynchronization = System.nanoTime();
		// A copy is kept, so later edits to the editor's diagram do not change `lastResource`.
		lastResource = copy(resource);
	}
}
