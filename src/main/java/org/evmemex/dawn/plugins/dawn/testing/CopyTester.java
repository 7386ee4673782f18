/*
 * Loads two diagram files into one resource set. For every View directly inside the first diagram,
 * it prints the view, copies it into the second diagram with ResourceHelper.createCopyAndInsert
 * and prints the copy. When the view has a semantic element, that element is printed, copied into
 * the second diagram's element and printed too. Both diagrams are dereferenced without a null
 * check, so a file with no diagram ends the run with a NullPointerException.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.compare.util.ModelUtils;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.server.util.ROOTDir;

import brinero.BrineroPackage;

public class CopyTester {
	public static void main(String[] args) throws IOException {

		ResourceSet modelResourceSet;
		modelResourceSet = new ResourceSetImpl();
		// Both packages are registered under their namespace URIs before loading, so the resource
		// set can resolve the notation and brinero types the files name.
		modelResourceSet
				.getPackageRegistry()
				.put(
						"http://www.eclipse.org/gmf/runtime/1.0.1/notation",
						NotationPackage.eINSTANCE);
		modelResourceSet.getPackageRegistry().put("http://www.brinero.de",
				BrineroPackage.eINSTANCE);
		Resource oldResource = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir
						+ "/SERVER/compare/default2.brinero_diagram"),
				modelResourceSet).eResource();
		Resource newResource = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir + "/SERVER/compare/empty"),
				modelResourceSet).eResource();
		
		Diagram oldDiagram = ResourceHelper.getDiagramFromResource(oldResource);
		Diagram newDiagram = ResourceHelper.getDiagramFromResource(newResource);
		
		// Only direct contents of the old diagram are visited. Contents that are not Views are
		// skipped, and views nested below them are not walked.
		for (EObject obj : oldDiagram.eContents()) {
			if (obj instanceof View) {
				ResourceHelper.printEObject(obj, 0);
				EObject copy = ResourceHelper.createCopyAndInsert(obj, newDiagram);
				System.out.println("copy");
				ResourceHelper.printEObject(copy, 0);
				
				System.out.println("###################################");
				EObject oldElement = ((View) obj).getElement();
				if (oldElement != null) {
					
					ResourceHelper.printEObject(oldElement, 0);
					EObject newElement = ResourceHelper.createCopyAndInsert(oldElement, newDiagram.getElement());
					ResourceHelper.printEObject(newElement, 0);
				}
			}
		}
	}
}
