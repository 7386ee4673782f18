/*
 * Builds a new EMF resource set that loads files of any extension as XMI and resolves the
 * notation, Brinero and class-diagram metamodels by their namespace URIs.
 */
package de.mf.eclipse.plugins.dawn.server.resource;

import classdiagram.ClassdiagramPackage;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

import brinero.BrineroPackage;

public class GlobalResourceSet {

	public static ResourceSet getResourceSet() {
		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		Map m = reg.getExtensionToFactoryMap();
		// The wildcard is written into the shared global registry, so every resource set using
		// that registry parses any extension as XMI.
		m.put("*", new XMIResourceFactoryImpl());

		ResourceSet rsSet = new ResourceSetImpl();
		rsSet.setResourceFactoryRegistry(reg);
		rsSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",
				NotationPackage.eINSTANCE);
		rsSet.getPackageRegistry().put("http://www.brinero.de",
				BrineroPackage.eINSTANCE);
		rsSet.getPackageRegistry().put("http://class.uml.diagram.evmemex.org", ClassdiagramPackage.eINSTANCE);
		return rsSet;
	}
}
