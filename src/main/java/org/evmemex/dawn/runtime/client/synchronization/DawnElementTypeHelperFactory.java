package org.evmemex.dawn.runtime.client.synchronization;

/**
 * Creates the element type helper of an add-on.
 */
public interface DawnElementTypeHelperFactory {

	DawnElementTypeHelper create();
}
