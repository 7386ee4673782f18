/*
 * Writes model XML strings to files and loads them back through the shared EMF resource set from
 * GlobalResourceSet. create and createServerResource differ only in the directory prefix passed to
 * createResource. That method writes a semantic file and a notational file whose name is the same
 * plus "_diagram", loads the semantic one, then returns the diagram resource. createGMFResource
 * writes and loads a single file under a caller-given path. I/O failures are only printed, so
 * loading still proceeds on whatever is already on disk.
 */
package de.mf.eclipse.plugins.dawn.server;

import de.mf.eclipse.plugins.dawn.server.resource.GlobalResourceSet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MergeResourceFactoryImpl implements MergeResourceFactory {
	private static Logger logger = Logger.getLogger(MergeResourceFactoryImpl.class);
	/**
	 * Suffix appended both when writing the notational file and when building its URI, so the two
	 * must stay identical.
	 */
	private static String appendix="_diagram";
	

	@Override
	public Resource create(String semantic, String notational, String filename) {
		return createResource(semantic, notational, filename, tempStorageLocation);
	}
	
	@Override
	public Resource createServerResource(String semantic, String notational, String filename) {
		return createResource(semantic, notational, filename, serverStorageLocation);
	}
	
	private Resource createResource(String semantic, String notational, String filename, String path) {
		// Writing has to happen first, because getResource with loadOnDemand true reads the file
		// from disk.
		storeStringsOnDisk(semantic, notational, filename, path);
		
		// Transform the stored strings to Ecore
		ResourceSet rsSet = GlobalResourceSet.getResourceSet();
		
		// path and filename are joined without a separator, so path must already end with one.
		URI ecoreModelFilename = URI.createURI("file:/" + path+filename);
		// The semantic resource is loaded only to place it in the shared set before the diagram is
		// loaded; the returned value is discarded.
		rsSet.getResource(ecoreModelFilename, true);
		logger.info(ecoreModelFilename);
		
		URI diagramModelFilename = URI.createURI("file:/" + path+filename+appendix);
		return rsSet.getResource(diagramModelFilename, true);
	}


	
	@Override
	public Resource createGMFResource(String model, String filename, String path) {
		storeStringsOnDisk(model, filename, path);
		
		// Transform the stored string to Ecore
		ResourceSet rsSet = GlobalResourceSet.getResourceSet();
		
		URI ecoreModelFilename = URI.createURI("file:/" + path+filename);
		Resource res = rsSet.getResource(ecoreModelFilename, true);
		logger.info(ecoreModelFilename);
		
		return res;
	}

	private void storeStringsOnDisk(String semantic, String notational,
			String filename, String path) {
		String filePath=path+filename;
		try {
			storeStringsOnDisk(semantic, filePath);
			storeStringsOnDisk(notational, filePath+appendix);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void storeStringsOnDisk(String model,
			String filename, String path) {
		String filePath=path+filename;
		try {
			storeStringsOnDisk(model, filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * FileWriter replaces any existing file and uses the platform default encoding; the finally
	 * block closes it even when write throws.
	 */
	private void storeStringsOnDisk(String string, String filePath) throws IOException {
		File datei = new File(filePath);
		FileWriter writer= new FileWriter(datei);
		try {
			writer.write(string);
		} finally {
			writer.close();
		}
	}

	@Override
	public Resource createResourceFromURI(String u) {
		// The URI string is used as given, with no storage prefix and nothing written to disk.
		ResourceSet rsSet = GlobalResourceSet.getResourceSet();
		URI uri = URI.createURI(u);
		return rsSet.getResource(uri, true);
	}

}
