/*
 * Checks that the brinero model survives an XMI round trip. An XMI string holding a UMLDiagram
 * with two Klassen and a DawnDiagram whose one DawnNode points at the first Klasse is loaded,
 * saved to bytes and loaded again, and then its attributes and cross-references are compared. A
 * second test passes a DawnDiagram through Java object serialization and checks that its name
 * comes back.
 */
package brinero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.junit.Test;

/**
 * A brinero document (UMLDiagram with Klassen, DawnDiagram with a DawnNode) loads and saves.
 */
public class BrineroModelTest {

	/**
	 * Cross-references are written as xmi:id values: erbendeKlassen="k2" on k1 names B, the
	 * diagram's element="root" names the UMLDiagram, and the node's element="k1" names A. The
	 * assertSame checks below rely on these ids.
	 */
	static String document = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:brinero=\"http://www.brinero.de\">\n"
			+ "<brinero:UMLDiagram xmi:id=\"root\" title=\"T\">\n<Klassen xmi:id=\"k1\" name=\"A\" erbendeKlassen=\"k2\"/>\n<Klassen xmi:id=\"k2\" name=\"B\"/>\n</brinero:UMLDiagram>\n"
			+ "<brinero:DawnDiagram xmi:id=\"dia\" type=\"Dawn\" element=\"root\" name=\"a.brinero_diagram\" measurementUnit=\"Pixel\">\n"
			+ "<children xmi:type=\"brinero:DawnNode\" xmi:id=\"n1\" type=\"1001\" element=\"k1\"/>\n</brinero:DawnDiagram>\n</xmi:XMI>\n";

	static Resource load(byte[] bytes) throws Exception {
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		// Both packages are registered by namespace URI so that the notation and brinero prefixes
		// in the XMI resolve to their EPackages. A fresh resource set on each call keeps the
		// reload from reusing objects from the first load.
		resourceSet.getPackageRegistry().put(NotationPackage.eNS_URI, NotationPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(BrineroPackage.eNS_URI, BrineroPackage.eINSTANCE);
		// The URI only names the resource so it can join the set; its contents come from the byte
		// stream given to load.
		Resource resource = new XMIResourceImpl(URI.createURI("a.brinero_diagram"));
		resourceSet.getResources().add(resource);
		resource.load(new ByteArrayInputStream(bytes), null);
		return resource;
	}

	@Test
	public void testLoadAndSave() throws Exception {
		Resource resource = load(document.getBytes("UTF-8"));
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		resource.save(saved, null);
		// Reloading the saved bytes, rather than checking the first resource, is what tests that
		// save wrote the ids and references back out.
		resource = load(saved.toByteArray());

		UMLDiagram umlDiagram = (UMLDiagram) resource.getContents().get(0);
		assertEquals("T", umlDiagram.getTitle());
		assertEquals(2, umlDiagram.getKlassen().size());
		Klasse a = umlDiagram.getKlassen().get(0);
		assertEquals("A", a.getName());
		// assertSame, not assertEquals, requires the reference to resolve to the very object held
		// in the klassen list, so a proxy or a copy would fail.
		assertSame(umlDiagram.getKlassen().get(1), a.getErbendeKlassen().get(0));
		DawnDiagram diagram = (DawnDiagram) resource.getContents().get(1);
		assertSame(umlDiagram, diagram.getElement());
		assertTrue(diagram.getChildren().get(0) instanceof DawnNode);
		assertSame(a, ((DawnNode) diagram.getChildren().get(0)).getElement());
	}

	@Test
	public void testADawnDiagramKeepsItsNameThroughSerialization() throws Exception {
		DawnDiagram diagram = BrineroFactory.eINSTANCE.createDawnDiagram();
		diagram.setNamee("a.brinero_diagram");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// writeObject throws NotSerializableException unless DawnDiagram is Serializable. After
		// reading it back, both getNamee and getName must return the value that was set with
		// setNamee.
		new ObjectOutputStream(bytes).writeObject(diagram);
		diagram = (DawnDiagram) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("a.brinero_diagram", diagram.getNamee());
		assertEquals("a.brinero_diagram", diagram.getName());
	}
}
