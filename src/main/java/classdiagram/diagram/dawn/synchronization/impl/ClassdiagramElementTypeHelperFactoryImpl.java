/*
 * Factory handed to the synchronizer. Each call logs and returns a new
 * UMLDawnElementTypeHelperImpl, which maps a view's visual ID to its class-diagram element type.
 */
package classdiagram.diagram.dawn.synchronization.impl;

import org.apache.log4j.Logger;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelper;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelperFactory;

public class ClassdiagramElementTypeHelperFactoryImpl implements
		DawnElementTypeHelperFactory {
	private static Logger logger = Logger.getLogger(ClassdiagramElementTypeHelperFactoryImpl.class);
	@Override
	public DawnElementTypeHelper create()
	{
		logger.info("Creating new Classdiagram DanElementTypeHelper");
		return new UMLDawnElementTypeHelperImpl();
	}

}
