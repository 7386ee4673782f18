/*
 * Loads a semantic file and its diagram file from a local web server into one resource set, and
 * logs the top-level objects and classes of both. It then prints the diagram resource as text via
 * ResourceHelper. createAndPrintResources returns the semantic resource first and the diagram
 * second, which is why main reads index 1.
 */
package de.mf.eclipse.plugins.dawn.testing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;

public class LocalResourceTester {

	private static Logger logger = Logger.getLogger(LocalResourceTester.class);
	public static void main(String[] args) {
		// Both files must be reachable at these locations; the first argument is the semantic
		// file.
		List<Resource> resList=createAndPrintResources("http://localhost/dawn/default.brinero","http://localhost/dawn/default.brinero_diagram");
		System.out.println(ResourceHelper.resourceToString(resList.get(1)));
	}
	
	private static List<Resource> createAndPrintResources(String semFile, String notFile) {
		Resource.Factory.Registry reg = Resource.Factory.Registry.INSTANCE;
		Map m = reg.getExtensionToFactoryMap();	
		
		m.put("*", new XMIResourceFactoryImpl());
		ResourceSet rsSet = new ResourceSetImpl();
		rsSet.setResourceFactoryRegistry(reg);
		
		rsSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",NotationPackage.eINSTANCE);
		rsSet.getPackageRegistry().put("http://www.brinero.de",BrineroPackage.eINSTANCE);
		
        URI diagramModelFilename = URI.createURI(notFile);
        Resource gmfRes = rsSet.getResource(diagramModelFilename, true);
        URI ecoreModelFilename = URI.createURI(semFile);
        Resource ecoreRes = rsSet.getResource(ecoreModelFilename, true); 
        
        
    	// Both files must hold their root, Diagram or UMLDiagram, as the first content object, or
    	// the cast fails.
    	Diagram diagram = (Diagram)gmfRes.getContents().get(0);
    	UMLDiagram umldiagram=(UMLDiagram)ecoreRes.getContents().get(0);
    	
    	
        System.out.println(gmfRes);
        //print now all top-objects:
        for (Object object : gmfRes.getContents()) {
			logger.info("Object"+object);
		}
        
    	for (Object child : diagram.getChildren()) {
    		Node n= (Node) child;
    			// Each diagram child must be a Node whose element is a Klasse, or the casts throw.
    			Klasse k = (Klasse)n.getElement();
    			logger.info("Diagram Klasse: "+k.getName());
    			logger.info("- LayoutContraint: "+n.getLayoutConstraint());
		}
    	
    	for (Klasse k : umldiagram.getKlassen()) {
    		// This list comes from the semantic model, so it also shows classes that have no node
    		// in the diagram loop above.
    		logger.info("UMLDiagram Klasse: "+k.getName()+ " ("+ResourceHelper.getXmiId(k)+")");
		}
    	
    	
        ArrayList<Resource> ret= new ArrayList<Resource>();
        ret.add(ecoreRes);
        ret.add(gmfRes);
    	return ret;
	}


}
