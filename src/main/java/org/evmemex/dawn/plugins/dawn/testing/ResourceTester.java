/*
 * main runs in one pass. It registers two namespaces, loads the file through ModelUtils and makes
 * the diagram's element a root of the resource. It then prints the resource string, its XML,
 * whether the element is in the resource, and the diagram's direct contents.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.compare.util.ModelUtils;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.server.util.ROOTDir;

import brinero.BrineroPackage;

/**
 * Loads a diagram file with the notation and brinero packages registered, then prints it in
 * several forms.
 */
public class ResourceTester {

	private static void createResourceFromOneFile() {
		

	}

	public static void main(String[] args) {
		try {
			System.out.println("#########################################");
			ResourceSet modelResourceSet = new ResourceSetImpl();
			// Without these registry entries, the namespace prefixes in the file would not resolve
			// to packages and the load would fail.
			modelResourceSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation", NotationPackage.eINSTANCE);
			modelResourceSet.getPackageRegistry().put("http://www.brinero.de", BrineroPackage.eINSTANCE);
			// ModelUtils.load returns the root object; eResource gives the resource that holds it.
			Resource res= ModelUtils.load(URI.createFileURI(ROOTDir.rootDir + "/SERVER/compare/default2.brinero_diagram"), modelResourceSet).eResource();
			// Assumes the second root is the Diagram. Adding its semantic element to the contents
			// makes that element a root of this same resource.
			res.getContents().add(((Diagram)res.getContents().get(1)).getElement());
			System.out.println(ResourceHelper.resourceToString(res));
			System.out.println(ResourceHelper.saveToXML((XMLResource)res));
			System.out.println(ResourceHelper.isObjectInResource(res, ((Diagram)res.getContents().get(1)).getElement()));
			Diagram d = (Diagram)res.getContents().get(1);
			for (Object o : d.eContents())
				System.out.println(o);
			System.out.println("#########################################");
			
		} catch (IOException e1) {
			// Only IOException is caught; a wrong content index or cast still ends the run with an
			// exception.
			e1.printStackTrace();
		}
	}
}
