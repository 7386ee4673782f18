/*
 * Defines how callers get EMF resources from string content, server files, URIs or GMF notational
 * data, with fixed temp and server directories under the root and one shared factory.
 */
package org.evmemex.dawn.server;

import org.eclipse.emf.ecore.resource.Resource;
import org.evmemex.dawn.server.util.ROOTDir;

public interface MergeResourceFactory {

	/**
	 * Both paths end in a slash, so file names can be appended directly.
	 */
	static final String tempStorageLocation = ROOTDir.rootDir + "/SERVER/temp/";
	static final String serverStorageLocation = ROOTDir.rootDir + "/SERVER/server/";
	
	/**
	 * Created once, when this interface is first initialized.
	 */
	static final MergeResourceFactory mfInstance = new MergeResourceFactoryImpl();

	Resource create(final String content, final String name, final String filename);
	Resource createServerResource(final String content, final String name, final String filename);
	Resource createResourceFromURI(final String servername);	
	Resource createGMFResource(String notational, String fileAndFolderName, String path);
	
}
