/*
 * Declares a factory for EMF resources built from semantic and notational model inputs, plus
 * shared storage paths and one ready instance.
 */
package de.mf.eclipse.plugins.dawn.server;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

import org.eclipse.emf.ecore.resource.Resource;

public interface MergeResourceFactory {

	/**
	 * Both paths end with a slash, so a file name can be appended directly.
	 */
	public static final String tempStorageLocation = ROOTDir.rootDir + "/SERVER/temp/";
	public static final String serverStorageLocation = ROOTDir.rootDir + "/SERVER/server/";

	/**
	 * Created once, when the interface is initialized.
	 */
	public static final MergeResourceFactory mfInstance = new MergeResourceFactoryImpl();

	public Resource create(String semantic, String notational, String filename);

	public Resource createServerResource(String semantic, String notational, String filename);

	public Resource createResourceFromURI(String uri);

	public Resource createGMFResource(String model, String filename, String path);
}
