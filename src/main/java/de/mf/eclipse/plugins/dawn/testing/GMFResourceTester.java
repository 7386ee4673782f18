/*
 * Command-line check that loads a semantic file and its diagram file into one resource set, logs
 * the classes found in each, and publishes the diagram file's raw text to the remote connector.
 * main loads the pair and takes the diagram resource. It passes that resource to
 * sendResourceToServer, which resolves the URI to a local path, reads the file with readFile and
 * publishes the text. Both paths start at ROOTDir.rootDir.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;

public class GMFResourceTester {

	private static Logger logger = Logger
			.getLogger(GMFResourceTester.class);

	/**
	 * Appends the platform line separator after every line, including the last. readLine maps each
	 * byte to one char, so multi-byte characters are not decoded.
	 */
	public static String readFile(String fileName) throws FileNotFoundException, IOException {
		
		logger.info("FileName "+fileName);

		StringBuffer buff = new StringBuffer();
		// The file is opened read-only, and readLine returns null at end of file, which ends the
		// loop. An empty file yields an empty string.
		RandomAccessFile in = new RandomAccessFile(new File(fileName), "r");
		
		String st = null; 
		while ((st = in.readLine()) != null) {
		   buff.append(st+System.getProperty("line.separator")); 
		}
		in.close();
		return buff.toString();
	}

	public static void main(String[] args) throws IOException {
		
		// The first URI is the semantic file and the second is the diagram file;
		// createAndPrintResources relies on that order.
		List<Resource> resourceList=createAndPrintResources("file:/"+ROOTDir.rootDir+"/Instance 4/runtime-EclipseApplication/MindmapX/default3.brinero","file:/"+ROOTDir.rootDir+"/Instance 4/runtime-EclipseApplication/MindmapX/default3.brinero_diagram");
    	// Index 1 is the diagram resource because createAndPrintResources adds the semantic
    	// resource first.
    	Resource gmfResource=resourceList.get(1);
		try {
			sendResourceToServer(gmfResource);
		} catch (ServerNotAvailableException e) {
			e.printStackTrace();
		}
    	
	}
	public static ArrayList<String> sendResourceToServer(Resource notational) throws FileNotFoundException, IOException, RemoteException, ServerNotAvailableException {
        // Strips every "file:" so readFile gets a plain path. For example,
        // "file:/home/x/a.brinero_diagram" becomes "/home/x/a.brinero_diagram".
        String notationalURI=FileLocator.resolve(new URL(notational.getURI().toString())).toString().replace("file:", "");
        // What gets published is the file as stored on disk, not a serialization of the in-memory
        // resource, so changes not yet saved are left out.
        String notationalModel=getNotationalModelString(notationalURI);
        ArrayList<String> models = new ArrayList<String>();
        models.add(notationalModel);
        try {
			// If the connector is not initialized, the exception is printed and the list with the
			// model text is still returned.
			DawnRemoteConnector.getInstance().publish(notationalModel,Collections.EMPTY_SET,"");
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
		}
        return models;
	}

	private static List<Resource> createAndPrintResources(String semFile, String notFile) {
		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		Map m = reg.getExtensionToFactoryMap();	
		
		// This is the same setup as UMLResourceSet.getResourceSet: XMI for every extension, plus
		// both namespace URIs, which must match the saved files.
		m.put("*", new XMIResourceFactoryImpl());
		ResourceSet rsSet = new ResourceSetImpl();
		rsSet.setResourceFactoryRegistry(reg);
		
		rsSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",NotationPackage.eINSTANCE);
		rsSet.getPackageRegistry().put("http://www.brinero.de",BrineroPackage.eINSTANCE);
		
        URI diagramModelFilename = URI.createURI(notFile);
        // Passing true makes getResource load the file now, and it throws a runtime exception if
        // the file cannot be read.
        Resource gmfRes = rsSet.getResource(diagramModelFilename, true);
        URI ecoreModelFilename = URI.createURI(semFile);
        Resource ecoreRes = rsSet.getResource(ecoreModelFilename, true); 
        
        
    	// Each file must hold its root, Diagram or UMLDiagram, as the first content object, or the
    	// cast throws ClassCastException.
    	Diagram diagram = (Diagram)gmfRes.getContents().get(0);
    	UMLDiagram umldiagram=(UMLDiagram)ecoreRes.getContents().get(0);
    	
    	
        System.out.println(gmfRes);
    	for (Object child : diagram.getChildren()) {
    		// Every diagram child is taken to be a Node whose element is a Klasse. Any other kind
    		// of child throws ClassCastException.
    		Node n= (Node) child;
    			Klasse k = (Klasse)n.getElement();
    			logger.info("Diagram Klasse: "+k.getName());
    			logger.info("- LayoutContraint: "+n.getLayoutConstraint());
		}
    	
    	for (Klasse k : umldiagram.getKlassen()) {
    		logger.info("UMLDiagram Klasse: "+k.getName());
		}
    	
    	
        ArrayList<Resource> ret= new ArrayList<Resource>();
        ret.add(ecoreRes);
        ret.add(gmfRes);
    	return ret;
	}

	private static String getNotationalModelString(String fileString) throws FileNotFoundException, IOException {
		return readFile(fileString);
	}


	@SuppressWarnings("unused")
	private static String getSemanticModelString(String fileString) throws FileNotFoundException, IOException {
		logger.info("ModelString :"+fileString);
		return (readFile(fileString));
	}

	
}
