/*
 * Runs a diff between two diagram files in the server root's compare folder and prints the result.
 * main loads the project file with loadFromFile and the client file with
 * loadResourceFromFileString, both into the resource set from UMLResourceSet. merge then hands
 * both resources to a ResourceDiffHelper and prints its new, changed and deleted objects.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.synchronization.UMLResourceSet;

import java.io.IOException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.evmemex.dawn.runtime.client.synchronization.ResourceDiffHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.server.util.ROOTDir;

public class MergeTesterDiffHelper {

	public static void main(String[] args) throws IOException {
		Resource projectResource = ResourceHelper.loadFromFile(ROOTDir.rootDir + "/SERVER/compare/default2.brinero_diagram", UMLResourceSet.getResourceSet());
		Resource clientResource = ResourceHelper.loadResourceFromFileString(ROOTDir.rootDir + "/SERVER/compare/default2.brinero_diagram2", UMLResourceSet.getResourceSet());
		
		
		// The cast requires the loaded project resource to be an XMLResource.
		merge((XMLResource)projectResource, clientResource);
	}
	
	private static void merge(XMLResource projectResource, Resource clientResource) {
		ResourceDiffHelper r = new ResourceDiffHelper();
		try {
			// doDiff must finish before the getters are read. An InterruptedException is only
			// printed, and all of the printing below is skipped.
			r.doDiff(projectResource, clientResource);
			System.out.println("");
			for (EObject e : r.getNewObjects())
				System.out.println("New Object " + e);
			// Each changed object is printed with the value the map holds for it.
			for (EObject e : r.getChangedObjects().keySet())
				System.out.println("Change Object " + e + " to " + r.getChangedObjects().get(e));
			for (EObject e : r.getDeletedObjects())
				System.out.println("Deleted Object " + e);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
