/*
 * Supplies Dawn's element-type helper factory interface with a new UMLDawnElementTypeHelperImpl on
 * each request, logging every creation through one shared class logger.
 */
package de.mf.eclipse.plugins.dawn.synchronization.impl;

import org.apache.log4j.Logger;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelper;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelperFactory;

public class UMLDawnElementTypeHelperFactoryImpl implements DawnElementTypeHelperFactory {

    private static Logger logger=Logger.getLogger(UMLDawnElementTypeHelperFactoryImpl.class);
    
    @Override
    public DawnElementTypeHelper create() {
        logger.info("Creating new UML DanElementTypeHelper");
        // No helper is cached here, so separate calls get separate instances.
        return new UMLDawnElementTypeHelperImpl();
    }

}
