/*
 * Connects a class-diagram editor to the server: the superclass gets the editor, project name and
 * a fixed diagram-type ID, then a UML synchronizer is stored in the inherited resourceSynchronizer
 * field.
 */
package classdiagram.diagram.dawn.communication;

import classdiagram.diagram.dawn.synchronization.impl.UMLResourceSyncronizerFactoryImpl;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.evmemex.dawn.runtime.client.communication.Watcher;
import org.evmemex.dawn.runtime.client.communication.impl.DawnWatcherImpl;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSyncronizerFactory;

public class WatcherImpl extends DawnWatcherImpl implements Watcher {

	public WatcherImpl(DiagramDocumentEditor dawnDiagramEditor, String projectname ) {
		// This ID matches ExtendedDawnDiagramEditor.getContributorID and the type sent by the
		// creation wizard's createProject.
		super(dawnDiagramEditor,projectname, "org.evmemex.diagram.uml.class.diagram");
		
		ResourceSyncronizerFactory factory= new UMLResourceSyncronizerFactoryImpl();
		// Runs after super(...), so getGmfResource is read only once the superclass constructor
		// has finished.
		resourceSynchronizer=factory.create(dawnDiagramEditor, projectname, this.getGmfResource());
		

	}
	
}
