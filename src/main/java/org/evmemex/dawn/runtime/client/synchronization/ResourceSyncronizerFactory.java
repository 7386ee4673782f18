package org.evmemex.dawn.runtime.client.synchronization;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;

/**
 * Creates the synchronizer of an editor's diagram with its project on the server.
 */
public interface ResourceSyncronizerFactory {

	ResourceSynchronizer create(DiagramDocumentEditor editor, String projectName, Resource localResource);
}
