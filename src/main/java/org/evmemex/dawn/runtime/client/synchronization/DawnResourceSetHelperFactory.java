package org.evmemex.dawn.runtime.client.synchronization;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * What the runtime needs from an add-on's model: a resource set that loads its diagrams and an
 * empty diagram resource (semantic root and diagram view).
 */
public interface DawnResourceSetHelperFactory {

	ResourceSet getResourceSet();

	Resource createEmptyResource();
}
