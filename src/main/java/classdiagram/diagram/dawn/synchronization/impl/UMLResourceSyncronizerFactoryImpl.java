/*
 * Builds a ResourceSynchronizerImpl for an open class-diagram editor, pairing its local resource
 * with a fresh resource set and element type helper.
 */
package classdiagram.diagram.dawn.synchronization.impl;

import classdiagram.diagram.dawn.synchronization.UMLResourceSet;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSyncronizerFactory;
import org.evmemex.dawn.runtime.client.synchronization.impl.ResourceSynchronizerImpl;

public class UMLResourceSyncronizerFactoryImpl implements ResourceSyncronizerFactory{

	@Override
	public ResourceSynchronizer create(DiagramDocumentEditor edit, String projectname,
			Resource localResource) {
		
		DawnElementTypeHelperFactory factory = new ClassdiagramElementTypeHelperFactoryImpl();
		
		// Server availability is sampled once, at creation, and passed in as a fixed flag. The
		// last argument is the element type ID prefix, the same one getElementTypeOld prepends.
		return new ResourceSynchronizerImpl(edit, projectname, localResource, DawnRemoteConnector.isServerAvailable(), UMLResourceSet.getResourceSet(), factory.create(), "org.evmemex.diagram.uml.class.diagram");
	}

}
