/*
 * Checks that ResourceHelper.loadFromXML turns an inline XMI document into a resource whose two
 * roots keep document order: the model root first, the notation Diagram second. The resource set
 * comes from UMLResourceSetHelperFactoryImpl, which must know both namespaces used in the string.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.synchronization.impl.UMLResourceSetHelperFactoryImpl;

import java.io.IOException;

import junit.framework.TestCase;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.evmemex.dawn.runtime.client.synchronization.DawnResourceSetHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

import brinero.UMLDiagram;

public class ResourceHelperTest extends TestCase {
	
	/**
	 * Each test instance gets its own factory, since JUnit 3 builds a new instance for every test
	 * method.
	 */
	DawnResourceSetHelperFactory dawnResourceSetHelperFactory = new UMLResourceSetHelperFactoryImpl();

	public void testLoadXML() {
		Resource resource = null;
		try {
			resource = ResourceHelper.loadFromXML(oneKlasseString, dawnResourceSetHelperFactory.getResourceSet());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A failed load is only printed. resource then stays null, and this line throws
		// NullPointerException instead of failing an assertion.
		assertTrue(resource.getContents().get(0) instanceof UMLDiagram);
		assertTrue(resource.getContents().get(1) instanceof Diagram);
	}
	
	/**
	 * Contains one model root holding one Klasse, and a Diagram whose element attribute names that
	 * root's xmi:id. The Diagram's single top-level Node points at the Klasse by id and carries
	 * Bounds with only x and y set.
	 */
	static String oneKlasseString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
			"<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:brinero=\"http://www.brinero.de\">\n" + 
			"<brinero:UMLDiagram xmi:id=\"_4ymvkeoMEd2659D91Q4bGA\">\n" + 
			"<Klassen xmi:type=\"brinero:Klasse\" xmi:id=\"_AIcUsOoNEd2659D91Q4bGA\" name=\"Jonas\"/>\n" + 
			"</brinero:UMLDiagram>\n" + 
			"<notation:Diagram xmi:id=\"_4zNMgOoMEd2659D91Q4bGA\" type=\"Dawn\" element=\"_4ymvkeoMEd2659D91Q4bGA\" name=\"default.brinero_diagram\" measurementUnit=\"Pixel\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_AIcUseoNEd2659D91Q4bGA\" type=\"1001\" element=\"_AIcUsOoNEd2659D91Q4bGA\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_AIvPoOoNEd2659D91Q4bGA\" type=\"4001\"/>\n" + 
			"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_AIcUsuoNEd2659D91Q4bGA\"/>\n" + 
			"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_AIcUs-oNEd2659D91Q4bGA\" x=\"129\" y=\"121\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_4zNMgeoMEd2659D91Q4bGA\"/>\n" + 
			"</notation:Diagram>\n" + 
			"</xmi:XMI>\n" + 
			"";
}
