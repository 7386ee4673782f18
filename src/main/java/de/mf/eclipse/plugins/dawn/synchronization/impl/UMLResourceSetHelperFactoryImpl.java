/*
 * Creates the starting content for a new model, a resource holding an empty UMLDiagram semantic
 * root and a GMF notation Diagram that points at it. createEmptyResource calls createSemanticRoot
 * and createDiagram, links the two and adds both to a resource from a fresh UMLResourceSet. It
 * then gives them fixed XMI ids. getResourceSet returns another new set on each call, not the one
 * holding that resource.
 */
package de.mf.eclipse.plugins.dawn.synchronization.impl;

import de.mf.eclipse.plugins.dawn.synchronization.UMLResourceSet;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.evmemex.dawn.runtime.client.synchronization.DawnResourceSetHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.BrineroFactory;
import brinero.diagram.part.DawnDiagramEditorPlugin;
import brinero.diagram.view.factories.UMLDiagramViewFactory;

public class UMLResourceSetHelperFactoryImpl implements DawnResourceSetHelperFactory {
    
    private static Logger logger = Logger.getLogger(UMLResourceSetHelperFactoryImpl.class);
    

    
    public Diagram createDiagram() {
        logger.info("Creating UMLDIAGRAM");
        UMLDiagramViewFactory uDiagramViewFactory = new UMLDiagramViewFactory(); 
        // No semantic element is passed here; createEmptyResource sets it afterwards with
        // setElement.
        return uDiagramViewFactory.createDiagram(null, "Dawn", DawnDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
    }

    public Resource createEmptyResource() {
        URI uri = URI.createURI("");
        Resource resource = UMLResourceSet.getResourceSet().createResource(uri);
        
        //create empty semanticModel
        EObject semeanticModel = createSemanticRoot();
        
        //create empty UMLDiagram
        Diagram diagram = createDiagram();
        
        //set the semantic model to the diagram
        diagram.setElement(semeanticModel);
        
        
        resource.getContents().add(diagram.getElement());
        // The semantic root is added first, so contents index 0 is the UMLDiagram and index 1 is
        // the Diagram.
        resource.getContents().add(diagram);
        //we have to define the two xmi:ids (in the resource, so after the adds)
        ResourceHelper.setXmiId(diagram.getElement(), "diagramElement1");
        ResourceHelper.setXmiId(diagram, "diagram1");
        
        return resource;
    }

    
    
    //This method crates only an empty semanticRoot for UML
    public EObject createSemanticRoot() {
        return BrineroFactory.eINSTANCE.createUMLDiagram();
    }

    public ResourceSet getResourceSet() {
        return UMLResourceSet.getResourceSet();
    }


}
