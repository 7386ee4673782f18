/*
 * Builds the resource set that the class-diagram synchronization code uses to create and load XMI
 * resources holding both GMF notation and class-diagram objects. Each call returns a new set.
 */
package classdiagram.diagram.dawn.synchronization;

import classdiagram.ClassdiagramPackage;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class UMLResourceSet {
	
	public static ResourceSet getResourceSet()
	{
		Resource.Factory.Registry factoryRegistry = Resource.Factory.Registry.INSTANCE;
		Map m = factoryRegistry.getExtensionToFactoryMap();
		// The wildcard key makes files of any extension load as XMI. It is written into the global
		// registry on every call, so it also affects other resource sets that use that registry.
		m.put("*", new XMIResourceFactoryImpl());
		
		ResourceSetImpl rsSet = new ResourceSetImpl();
		rsSet.setResourceFactoryRegistry(factoryRegistry);
		
		rsSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation", NotationPackage.eINSTANCE);
		rsSet.getPackageRegistry().put("http://class.uml.diagram.evmemex.org", ClassdiagramPackage.eINSTANCE);
		
		return rsSet;
	}
	
}
