/*
 * Supplies the synchronization runtime with class-diagram resource sets and empty starting
 * resources. createEmptyResource takes a new ClassDiagram root from createSemanticRoot and a
 * notation Diagram from createDiagram, then links the diagram to that root.
 */
package classdiagram.diagram.dawn.synchronization.impl;

import classdiagram.ClassdiagramFactory;
import classdiagram.diagram.dawn.synchronization.UMLResourceSet;
import classdiagram.diagram.part.ClassdiagramDiagramEditorPlugin;
import classdiagram.diagram.view.factories.ClassDiagramViewFactory;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.evmemex.dawn.runtime.client.synchronization.DawnResourceSetHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

public class ClassdiagramResourceSetHelperFactoryImpl implements
		DawnResourceSetHelperFactory {
	
	private static Logger logger = Logger.getLogger(ClassdiagramResourceSetHelperFactoryImpl.class);

	public Diagram createDiagram() {
		logger.info("CREATING CLASS Diagram");
		
		
		ClassDiagramViewFactory uDiagramViewFactory = new ClassDiagramViewFactory();
		// No semantic adapter is passed, so the diagram starts without an element, and
		// createEmptyResource must set it.
		return uDiagramViewFactory.createDiagram(null,
				"Classdiagram",
				ClassdiagramDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
	}
	
	public Resource createEmptyResource()
	{
		// Each call gets a fresh resource set from UMLResourceSet, and the empty URI gives the
		// resource no file location.
		Resource resource = UMLResourceSet.getResourceSet().createResource(URI.createURI(""));

		EObject semeanticModel = createSemanticRoot();
		Diagram diagram = createDiagram();
		diagram.setElement(semeanticModel);
		
		// The semantic root goes in before the diagram, so the resource lists the ClassDiagram
		// first and the Diagram second, the same layout as the empty test XMI.
		resource.getContents().add(diagram.getElement());
		resource.getContents().add(diagram);
		// The XMI ids are fixed, so every empty resource gets the same two ids (in the resource,
		// so after the adds).
		ResourceHelper.setXmiId(diagram.getElement(), "diagramElement1");
		ResourceHelper.setXmiId(diagram, "diagram1");
		return resource;
	}

	public EObject createSemanticRoot() {

		return ClassdiagramFactory.eINSTANCE.createClassDiagram();
	}

	public ResourceSet getResourceSet() {

		return UMLResourceSet.getResourceSet();
	}

}
