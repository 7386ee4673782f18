/*
 * Builds a new EMF resource set that reads and writes files of any extension as XMI and resolves
 * the GMF notation and Brinero namespaces, so diagram and semantic files load into one set. Each
 * call returns a fresh set.
 */
package de.mf.eclipse.plugins.dawn.synchronization;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

import brinero.BrineroPackage;

public class UMLResourceSet {

	public static ResourceSet getResourceSet() {
		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		Map m = reg.getExtensionToFactoryMap();	
		
		// The "*" key goes into the global registry, so every resource set using it creates XMI
		// resources for any extension.
		m.put("*", new XMIResourceFactoryImpl());
		ResourceSet rsSet = new ResourceSetImpl();
		rsSet.setResourceFactoryRegistry(reg);
		
		// These nsURIs must match those in saved files for notation and brinero elements to
		// load.
		rsSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",NotationPackage.eINSTANCE);
		rsSet.getPackageRegistry().put("http://www.brinero.de",BrineroPackage.eINSTANCE);
		return rsSet;
	}
	
}
