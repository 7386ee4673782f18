package org.evmemex.dawn.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.evmemex.dawn.server.resource.GlobalResourceSet;

/**
 * This class generates an emf Resource from String
 *
 */
public class MergeResourceFactoryImpl implements MergeResourceFactory {

	private static Logger logger = Logger
			.getLogger(MergeResourceFactoryImpl.class);

	private static String appendix = "_diagram";

	/**
	 * creates a GMF resource from string
	 *
	 * @param semantic
	 * @param notational
	 * @return
	 */
	@Override
	public Resource create(String semantic, String notational, String fileName) {
		return createResource(semantic, notational, fileName,
				tempStorageLocation);
	}

	/**
	 * creates a GMF resource from a string
	 *
	 * @param semantic
	 * @param notational
	 * @return
	 */
	@Override
	public Resource createServerResource(String semantic, String notational,
			String fileName) {

		return createResource(semantic, notational, fileName,
				serverStorageLocation);
	}

	private Resource createResource(String semantic, String notational,
			String fileName, String path) {

		storeStringsOnDisk(semantic, notational, fileName, path);

		ResourceSet rsSet = GlobalResourceSet.getResourceSet();
		URI ecoreModelFilename = URI.createURI("file:/" + path + fileName);
		// the semantic model is loaded first so the diagram can resolve it
		rsSet.getResource(ecoreModelFilename, true);
		logger.info(ecoreModelFilename);
		URI gmfModelFilename = URI.createURI("file:/" + path + fileName
				+ appendix);
		return rsSet.getResource(gmfModelFilename, true);

	}

	/**
	 * This creates a resource out of string
	 *
	 * @param model
	 * @param filename
	 * @param path
	 *            the path where the resource should be stored. This path must
	 *            be valid and it must exist.
	 * @return
	 */
	@Override
	public Resource createGMFResource(String model, String filename, String path) {
		storeStringsOnDisk(model, filename, path);
		ResourceSet rsSet = GlobalResourceSet.getResourceSet();
		URI ecoreModelFilename = URI.createURI("file:/" + path + filename);
		Resource res = rsSet.getResource(ecoreModelFilename, true);
		logger.info(ecoreModelFilename);
		return res;
	}

	/**
	 * store the semantic and the notational String on Disk
	 *
	 * @param semantic
	 * @param notational
	 * @param fileName
	 * @param path
	 */
	private void storeStringsOnDisk(String semantic, String notational,
			String fileName, String path) {
		fileName = path + fileName;
		try {
			storeStringsOnDisk(semantic, fileName);
			storeStringsOnDisk(notational, fileName + appendix);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * store the model String on Disk at the given path
	 *
	 * @param model
	 * @param filename
	 * @param path
	 */
	private void storeStringsOnDisk(String model, String filename, String path) {
		filename = path + filename;
		try {
			storeStringsOnDisk(model, filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Place a string on the Disk into the location where the filename says
	 *
	 * @param string
	 * @param filename
	 * @throws IOException
	 */
	private void storeStringsOnDisk(String string, String filename)
			throws IOException {
		File datei = new File(filename);
		FileWriter writer = new FileWriter(datei);
		try {
			writer.write(string);
		} finally {
			writer.close();
		}
	}

	@Override
	/**
	 * Creates a resource from URI
	 */
	public Resource createResourceFromURI(String u) {
		ResourceSet rsSet = GlobalResourceSet.getResourceSet();
		URI uri = URI.createURI(u);
		return rsSet.getResource(uri, true);
	}
}
