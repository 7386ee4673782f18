/*
 * Builds the synchronizer that ties a diagram editor and its local resource to a project. Each
 * call wires a new ResourceSynchronizerImpl with a fresh UML resource set, an element type helper
 * from UMLDawnElementTypeHelperFactoryImpl and the diagram ID prefix.
 */
package de.mf.eclipse.plugins.dawn.synchronization.impl;

import de.mf.eclipse.plugins.dawn.synchronization.UMLResourceSet;

import org.apache.log4j.Logger;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSyncronizerFactory;
import org.evmemex.dawn.runtime.client.synchronization.impl.ResourceSynchronizerImpl;

public class UMLResourceSyncronizerFactoryImpl implements ResourceSyncronizerFactory {
    
    private static Logger logger=Logger.getLogger(UMLResourceSyncronizerFactoryImpl.class);
    
    @Override
    public ResourceSynchronizer create(DiagramDocumentEditor edit,String projectname, Resource localResource) {
        logger.info("creating resource Sycnhronizer");
        DawnElementTypeHelperFactory factory = new UMLDawnElementTypeHelperFactoryImpl();
        // Server availability is checked once, when the synchronizer is created. The prefix string
        // is the same one getElementTypeOld prepends when it builds element type IDs.
        return new ResourceSynchronizerImpl(edit,projectname,localResource,DawnRemoteConnector.isServerAvailable(),UMLResourceSet.getResourceSet(),factory.create(),"de.mf.eclipse.plugins.dawn.diagram");
    }

}
