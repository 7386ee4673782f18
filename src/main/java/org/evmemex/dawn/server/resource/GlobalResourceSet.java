/*
 * Creates a fresh EMF resource set able to load and save the notation, Brinero and class-diagram
 * models as XMI.
 */
package org.evmemex.dawn.server.resource;

import classdiagram.ClassdiagramPackage;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

import brinero.BrineroPackage;

public class GlobalResourceSet
{
	public static ResourceSet getResourceSet()
	{
		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		Map m = reg.getExtensionToFactoryMap();
		// Registers the XMI factory for every file extension on the global registry, so the change
		// is shared by all resource sets using that registry and is repeated on each call.
		m.put("*", new XMIResourceFactoryImpl());
		// Obtain a new resource set
		ResourceSet rsSet = new ResourceSetImpl();
		rsSet.setResourceFactoryRegistry(reg);
		// Mapping each namespace URI to its package lets documents of these models be loaded
		// through this set without relying on global package registration.
		rsSet.getPackageRegistry().put(
				"http://www.eclipse.org/gmf/runtime/1.0.1/notation",
				NotationPackage.eINSTANCE);
		rsSet.getPackageRegistry().put(
				"http://www.brinero.de",
				BrineroPackage.eINSTANCE);
		rsSet.getPackageRegistry().put(
				"http://class.uml.diagram.evmemex.org",
				ClassdiagramPackage.eINSTANCE);
		return rsSet;
	}
}
