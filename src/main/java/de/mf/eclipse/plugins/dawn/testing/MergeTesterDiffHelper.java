/*
 * Loads the project and client diagram files into the shared UMLResourceSet, runs
 * ResourceDiffHelper on them and prints the objects it reports as new, changed (with what each
 * maps to) and deleted.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;
import de.mf.eclipse.plugins.dawn.synchronization.UMLResourceSet;

import java.io.IOException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.evmemex.dawn.runtime.client.synchronization.ResourceDiffHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

public class MergeTesterDiffHelper {
	public static void main(String[] args) throws IOException {
		Resource projectResource = ResourceHelper.loadFromFile(ROOTDir.rootDir
				+ "/SERVER/compare/default2.brinero_diagram",
				UMLResourceSet.getResourceSet());
		
		Resource clientResource = ResourceHelper.loadResourceFromFileString(ROOTDir.rootDir
				+ "/SERVER/compare/default2.brinero_diagram2",
				UMLResourceSet.getResourceSet());
		
		merge((XMLResource) projectResource, clientResource);
	}

	private static void merge(XMLResource projectResource,
			Resource clientResource) {
		// doDiff has to run first, since the getters below read its results.
		ResourceDiffHelper r = new ResourceDiffHelper(); 
		try {
			r.doDiff(projectResource, clientResource);
			System.out.println("");
			
			for (EObject e : r.getNewObjects()){
				System.out.println("New Object " + e);
			}
			for (EObject e : r.getChangedObjects().keySet()){
				System.out.println("Change Object " + e + " to " + r.getChangedObjects().get(e) );
			}
			
			for (EObject e : r.getDeletedObjects()){
				System.out.println("Deleted Object " + e);
			}
			
			
		} catch (InterruptedException e1) {
			// If the diff is interrupted, only the stack trace is printed and no results are
			// shown.
			e1.printStackTrace();
		}
	}

}
