package org.evmemex.dawn.runtime.client.synchronization;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * What the runtime needs from an add-on's model: a resource set that loads its diagrams and an
 * empty diagram (semantic root and diagram view).
 */
public interface DawnResourceSetHelperFactory {

	ResourceSet getResourceSet();

	Diagram createDiagram();

	Resource createEmptyResource();

	EObject createSemanticRoot();
}
