/*
 * Loads two diagram files into one resource set and copies every top-level view of the first
 * diagram into the second, printing each original and its copy. When a view points at a model
 * element, that element is also copied under the second diagram's own element, so each view and
 * its semantic object are both carried over. The work is done by ResourceHelper, and this class
 * only drives it and prints the results.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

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

import brinero.BrineroPackage;

public class CopyTester 
{
	public static void main(String[] args) throws IOException
	{
		ResourceSet modelResourceSet = new ResourceSetImpl();
		// Without these namespace-to-package registrations the loads below could not resolve the
		// notation and brinero models in the files.
		modelResourceSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",NotationPackage.eINSTANCE);
		modelResourceSet.getPackageRegistry().put("http://www.brinero.de",BrineroPackage.eINSTANCE);
		
		Resource oldResource = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir+"/SERVER/compare/default2.brinero_diagram"),modelResourceSet).eResource();
		Resource newResource = ModelUtils.load(URI.createFileURI(ROOTDir.rootDir+"/SERVER/compare/empty"),modelResourceSet).eResource();
		Diagram oldDiagram = ResourceHelper.getDiagramFromResource(oldResource);
		Diagram newDiagram = ResourceHelper.getDiagramFromResource(newResource);
		
		// Only direct children are visited, so nested views are copied only as part of their
		// top-level parent.
		for(EObject obj: oldDiagram.eContents())
		{
			if (obj instanceof View)
			{
				ResourceHelper.printEObject(obj, 0);
				EObject copy = ResourceHelper.createCopyAndInsert(obj, newDiagram);
				System.out.println("copy");
				ResourceHelper.printEObject(copy, 0);				
				System.out.println("###################################");
				
				EObject oldElement = ((View)obj).getElement();
				// Views with no model element skip the second copy step.
				if (oldElement!=null)
				{
					ResourceHelper.printEObject(oldElement, 0);				
					EObject newElement = ResourceHelper.createCopyAndInsert(oldElement, newDiagram.getElement());
					ResourceHelper.printEObject(newElement, 0);
				}
			}
		}
	}
}
