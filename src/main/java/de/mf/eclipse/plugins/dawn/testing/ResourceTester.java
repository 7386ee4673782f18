/*
 * Loads one diagram file and adds the element of its second top-level object, a Diagram, to the
 * resource's top-level contents. It then prints the resource as a string and as XML, whether that
 * element is found in the resource, and the diagram's direct contents.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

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

import brinero.BrineroPackage;

/**
 * 
 * This class help to find out the details of EMF Modelfiles
 * 
 */
public class ResourceTester {

	public static void main(String[] args) {
		try {
			System.out.println("#########################################");
			
			ResourceSet modelResourceSet = new ResourceSetImpl();
			modelResourceSet.getPackageRegistry().put(
					"http://www.eclipse.org/gmf/runtime/1.0.1/notation",
					NotationPackage.eINSTANCE);
			modelResourceSet.getPackageRegistry().put(
					"http://www.brinero.de",
					BrineroPackage.eINSTANCE);

			// The notation and brinero packages are registered above so the loader can map the
			// file's elements to those classes.
			Resource res = ModelUtils
					.load(URI.createFileURI(ROOTDir.rootDir
							+ "/SERVER/compare/default2.brinero_diagram"),
							modelResourceSet).eResource();
			
			// This needs at least two top-level objects with a Diagram at index 1; the element
			// goes at the end, so index 1 still gives that Diagram below.
			res.getContents().add(((Diagram)res.getContents().get(1)).getElement());
			
			
			System.out.println(ResourceHelper.resourceToString(res));
			
			System.out.println(ResourceHelper.saveToXML((XMLResource)res));
			System.out.println(ResourceHelper.isObjectInResource(res, ((Diagram)res.getContents().get(1)).getElement()));
			Diagram d = (Diagram)res.getContents().get(1);
			for (Object o2 : d.eContents()){
				System.out.println(o2);
			}
			System.out.println("#########################################");
			
			
		} catch (IOException e) {
				e.printStackTrace();
		}
	}
	
	
	private static void createResourceFromOneFile(){
		
	}

}
