package org.evmemex.dawn.runtime.client.synchronization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Compares the views of two versions of a diagram, matched by xmi:id.
 */
public class ResourceDiffHelper {

	private List<EObject> newObjects = new ArrayList<EObject>();

	private Map<EObject, EObject> changedObjects = new LinkedHashMap<EObject, EObject>();

	private List<EObject> deletedObjects = new ArrayList<EObject>();

	/**
	 * Finds the views of the client that the server lacks (a new view's children come with it),
	 * the views whose state differs (server view to client view) and the views of the server
	 * that the client lacks.
	 */
	public void doDiff(Resource serverResource, Resource clientResource) throws InterruptedException {
		newObjects.clear();
		changedObjects.clear();
		deletedObjects.clear();
		for (TreeIterator<EObject> it = ResourceHelper.getDiagramFromResource(clientResource).eAllContents(); it.hasNext();) {
			EObject clientView = it.next();
			EObject serverView = ResourceHelper.getSameEObjectFromOtherResource(clientView, (XMLResource) serverResource);
			if (!(clientView instanceof View)) {
				it.prune();
			} else if (serverView == null) {
				newObjects.add(clientView);
				it.prune();
			} else if (ResourceHelper.objectsHaveChanged(serverView, clientView)) {
				changedObjects.put(serverView, clientView);
			}
		}
		for (TreeIterator<EObject> it = ResourceHelper.getDiagramFromResource(serverResource).eAllContents(); it.hasNext();) {
			EObject serverView = it.next();
			if (!(serverView instanceof View)) {
				it.prune();
			} else if (!ResourceHelper.isObjectInResource((XMLResource) clientResource, serverView)) {
				deletedObjects.add(serverView);
				it.prune();
			}
		}
	}

	public List<EObject> getNewObjects() {
		return newObjects;
	}

	public Map<EObject, EObject> getChangedObjects() {
		return changedObjects;
	}

	public List<EObject> getDeletedObjects() {
		return deletedObjects;
	}
}
