/*
 * Builds the same empty model pair as createEmptyResource in UMLResourceSetHelperFactoryImpl, an
 * empty UMLDiagram plus a notation Diagram pointing at it. It then prints the resource as XML
 * without assigning fixed XMI ids.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.synchronization.UMLResourceSet;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.UMLDiagram;
import brinero.BrineroFactory;
import brinero.diagram.part.DawnDiagramEditorPlugin;
import brinero.diagram.view.factories.UMLDiagramViewFactory;

public class ResourceTesterNEW {

	public static void main(String[] args) {
		URI uri = URI.createURI("");
		Resource resource = UMLResourceSet.getResourceSet().createResource(uri);
		
		UMLDiagram semeanticModel=BrineroFactory.eINSTANCE.createUMLDiagram();
		UMLDiagramViewFactory uDiagramViewFactory = new UMLDiagramViewFactory(); 
        Diagram diagram = uDiagramViewFactory.createDiagram(null, "Dawn", DawnDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
        diagram.setElement(semeanticModel);
        // The semantic root is added before the diagram, so it is written first.
        resource.getContents().add(diagram.getElement());
        resource.getContents().add(diagram);
        try {
			// The cast holds because the set's "*" factory creates XMI resources, which are
			// XMLResources.
			System.out.println(ResourceHelper.saveToXML((XMLResource) resource));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
