/*
 * Loads one diagram file from the server's project folder and prints it with ResourceHelper. Only
 * the two package namespaces are registered on the set used for loading. The emptyTestResource
 * string holds a minimal XMI document with an empty class diagram root and a notation Diagram.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.util.ROOTDir;

import java.io.IOException;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.BrineroPackage;

public class ResourcePrintTester {

	public static void main(String[] args) throws IOException {
		ResourceSet modelResourceSet = new ResourceSetImpl();
        // These registrations let the loader map the namespaces declared in the file to the
        // notation and Brinero packages.
        modelResourceSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation",NotationPackage.eINSTANCE);
        modelResourceSet.getPackageRegistry().put("http://www.brinero.de",BrineroPackage.eINSTANCE);

        // The server's file of the project (under the setting dawn.rootDir).
        Resource clientResource = ResourceHelper.loadResourceFromFileString(ROOTDir.rootDir + "/SERVER/server/projects/default2.brinero_diagram",modelResourceSet);
        ResourceHelper.printResource(clientResource);
	}
	/**
	 * The Diagram's element attribute names the class diagram root's xmi:id, which is how the
	 * notation side points at the semantic root.
	 */
	static String emptyTestResource="<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+"<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n"
			+"<classdiagram:ClassDiagram xmi:id=\"_zV3dUeu9Ed2cGtpKQkbQdQ\">\n"
			+"</classdiagram:ClassDiagram>\n"
			+"<notation:Diagram xmi:id=\"_zV3dUuu9Ed2cGtpKQkbQdQ\" type=\"Classdiagram\" element=\"_zV3dUeu9Ed2cGtpKQkbQdQ\" name=\"default3.classdiagram_diagram\" measurementUnit=\"Pixel\">\n"
			+"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_zV3dU-u9Ed2cGtpKQkbQdQ\"/>\n"
			+"</notation:Diagram>\n"
			+"</xmi:XMI>\n";
}
