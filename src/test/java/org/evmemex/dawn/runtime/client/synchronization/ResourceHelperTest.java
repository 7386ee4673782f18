/*
 * Builds small brinero and classdiagram XMI documents from string helpers and loads each into its
 * own resource set. It then checks how ResourceHelper and ResourceDiffHelper treat them. Each test
 * loads the shared server document fresh and derives a client variant with other positions, names,
 * inheritance or views. It then diffs, compares, adds, changes or deletes views and inspects the
 * server resource by xmi:id.
 */
package org.evmemex.dawn.runtime.client.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Test;

import brinero.BrineroPackage;
import brinero.Klasse;
import brinero.UMLDiagram;
import classdiagram.AClass;
import classdiagram.ClassdiagramPackage;

/**
 * The rules of the merge: views matched by xmi:id are found new, changed or deleted, and are
 * added, changed and deleted with their semantic elements.
 */
public class ResourceHelperTest {

	/**
	 * A null erbende leaves out the erbendeKlassen attribute; otherwise it is a space-separated
	 * list of Klassen ids, as "k1 k4".
	 */
	public static String klasse(String id, String name, String erbende) {
		return "<Klassen xmi:id=\"" + id + "\" name=\"" + name + "\"" + (erbende == null ? "" : " erbendeKlassen=\"" + erbende + "\"") + "/>\n";
	}

	/**
	 * Besides the node, adds a label child view with id+"L" and Bounds with id+"B" at the given x
	 * and y 10; node("n1", "k1", 10) yields ids n1, n1L and n1B.
	 */
	public static String node(String id, String element, int x) {
		return "<children xmi:type=\"notation:Node\" xmi:id=\"" + id + "\" type=\"1001\" element=\"" + element + "\">\n"
				+ "<children xmi:type=\"notation:Node\" xmi:id=\"" + id + "L\" type=\"4001\"/>\n"
				+ "<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"" + id + "B\" x=\"" + x + "\" y=\"10\"/>\n</children>\n";
	}

	/**
	 * Source and target are view ids, not element ids.
	 */
	public static String edge(String id, String source, String target) {
		return "<edges xmi:type=\"notation:Edge\" xmi:id=\"" + id + "\" type=\"3001\" source=\"" + source + "\" target=\"" + target + "\"/>\n";
	}

	/**
	 * A brinero diagram document.
	 */
	public static String diagram(String klassen, String views) {
		// The Klassen go inside the root UMLDiagram "root"; the views go inside Diagram "dia",
		// ahead of its style, and that diagram refers to "root".
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
				+ "xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:brinero=\"http://www.brinero.de\">\n"
				+ "<brinero:UMLDiagram xmi:id=\"root\">\n" + klassen + "</brinero:UMLDiagram>\n"
				+ "<notation:Diagram xmi:id=\"dia\" type=\"Dawn\" element=\"root\" name=\"test.brinero_diagram\" measurementUnit=\"Pixel\">\n"
				+ views + "<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"ds\"/>\n</notation:Diagram>\n</xmi:XMI>\n";
	}

	/**
	 * The baseline holds classes k1 "A" and k2 "B", nodes n1 at x 10 and n2 at x 20, and edge e1
	 * from n1 to n2. It is only a string, so each test loads its own copy.
	 */
	static String server = diagram(klasse("k1", "A", null) + klasse("k2", "B", null), node("n1", "k1", 10) + node("n2", "k2", 20) + edge("e1", "n1", "n2"));

	/**
	 * A new resource set per call, with the three packages registered, lets the namespaces resolve
	 * and keeps objects of two loads distinct.
	 */
	static XMLResource load(String xml) throws IOException {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(NotationPackage.eNS_URI, NotationPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(BrineroPackage.eNS_URI, BrineroPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(ClassdiagramPackage.eNS_URI, ClassdiagramPackage.eINSTANCE);
		return (XMLResource) ResourceHelper.loadFromXML(xml, resourceSet);
	}

	@Test
	public void testDiffFindsNewChangedAndDeletedViews() throws Exception {
		// Against the server, n1 moves to x 50, n2 and e1 are gone, and n3 with new class k3 is
		// added.
		XMLResource client = load(diagram(klasse("k1", "A", null) + klasse("k3", "C", null), node("n1", "k1", 50) + node("n3", "k3", 30)));
		ResourceDiffHelper diff = new ResourceDiffHelper();
		XMLResource serverResource = load(server);
		// Server first, client second: the changed map is keyed by the server object and holds the
		// client object.
		diff.doDiff(serverResource, client);

		assertEquals(1, diff.getNewObjects().size());
		assertSame(client.getEObject("n3"), diff.getNewObjects().get(0));
		assertEquals(1, diff.getChangedObjects().size());
		assertSame(client.getEObject("n1"), diff.getChangedObjects().get(serverResource.getEObject("n1")));
		// The edge e1 counts as deleted along with n2, giving 2.
		assertEquals(2, diff.getDeletedObjects().size());
		assertTrue(diff.getDeletedObjects().contains(serverResource.getEObject("n2")));
		assertTrue(diff.getDeletedObjects().contains(serverResource.getEObject("e1")));
	}

	@Test
	public void testObjectsHaveChanged() throws Exception {
		XMLResource serverResource = load(server);
		View n1 = (View) serverResource.getEObject("n1");
		// Another load of the same XML is unchanged; the next lines differ only in x, in the class
		// name, or in erbendeKlassen, and each counts as a change.
		assertFalse(ResourceHelper.objectsHaveChanged(n1, load(server).getEObject("n1")));
		assertTrue(ResourceHelper.objectsHaveChanged(n1, load(diagram(klasse("k1", "A", null), node("n1", "k1", 11))).getEObject("n1")));
		assertTrue(ResourceHelper.objectsHaveChanged(n1, load(diagram(klasse("k1", "Renamed", null), node("n1", "k1", 10))).getEObject("n1")));
		assertTrue(ResourceHelper.objectsHaveChanged(n1, load(diagram(klasse("k1", "A", "k1"), node("n1", "k1", 10))).getEObject("n1")));
		// A null counterpart is reported as unchanged, not as a change.
		assertFalse(ResourceHelper.objectsHaveChanged(n1, null));
		// a child view that differs is a change of its own, not of its parent
		assertFalse(ResourceHelper.objectsHaveChanged(n1, load(diagram(klasse("k1", "A", null), node("n1", "k1", 10).replace("type=\"4001\"", "type=\"4002\""))).getEObject("n1")));
	}

	@Test
	public void testAddViewCopiesViewAndElementWithTheirIds() throws Exception {
		XMLResource serverResource = load(server);
		// k3 inherits from k1 and k4, and e2 runs from n3 to n1, so adding n3 and e2 needs
		// references into the server resource.
		XMLResource client = load(diagram(klasse("k1", "A", null) + klasse("k2", "B", null) + klasse("k3", "C", "k1 k4") + klasse("k4", "D", null), node("n1", "k1", 10)
				+ node("n2", "k2", 20) + node("n3", "k3", 30) + node("n4", "k4", 40) + edge("e2", "n3", "n1")));
		View n3 = (View) client.getEObject("n3");
		ResourceHelper.addViewToResource(serverResource, n3);
		ResourceHelper.addViewToResource(serverResource, (View) client.getEObject("e2"));
		// added after the element that refers to it
		ResourceHelper.addViewToResource(serverResource, (View) client.getEObject("n4"));

		Node added = (Node) serverResource.getEObject("n3");
		// The server gets a copy; the client's n3 stays in the client resource.
		assertNotSame(n3, added);
		assertSame(client, n3.eResource());
		assertEquals(30, ((Bounds) added.getLayoutConstraint()).getX());
		assertSame(serverResource.getEObject("n3L"), added.getChildren().get(0));
		Klasse k3 = (Klasse) serverResource.getEObject("k3");
		assertSame(k3, added.getElement());
		assertTrue(((UMLDiagram) serverResource.getContents().get(0)).getKlassen().contains(k3));
		// Both references resolve to server objects in their order, k4 included, although its view
		// was added after k3.
		assertSame(serverResource.getEObject("k1"), k3.getErbendeKlassen().get(0));
		assertSame(serverResource.getEObject("k4"), k3.getErbendeKlassen().get(1));
		Edge e2 = (Edge) serverResource.getEObject("e2");
		assertSame(added, e2.getSource());
		assertSame(serverResource.getEObject("n1"), e2.getTarget());
		assertTrue(ResourceHelper.saveToXML(serverResource).contains("xmi:id=\"e2\""));
	}

	@Test
	public void testAddNestedViewGoesUnderItsParentAndItsElementIntoItsContainer() throws Exception {
		// Class c1 has view v1 with a compartment "comp"; the client adds attribute a1 to c1 and
		// its view av inside comp.
		String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n"
				+ "<classdiagram:ClassDiagram xmi:id=\"cd\">\n<classes xmi:id=\"c1\" name=\"K\">\n";
		String view = "</classes>\n</classdiagram:ClassDiagram>\n<notation:Diagram xmi:id=\"dia\" type=\"Classdiagram\" element=\"cd\">\n"
				+ "<children xmi:type=\"notation:Node\" xmi:id=\"v1\" type=\"1002\" element=\"c1\">\n<children xmi:type=\"notation:Node\" xmi:id=\"comp\" type=\"5001\">\n";
		String tail = "</children>\n</children>\n</notation:Diagram>\n</xmi:XMI>\n";
		XMLResource serverResource = load(head + view + tail);
		XMLResource client = load(head + "<attributes xmi:id=\"a1\" name=\"x\" accessright=\"private\"/>\n" + view
				+ "<children xmi:type=\"notation:Node\" xmi:id=\"av\" type=\"2001\" element=\"a1\"/>\n" + tail);
		ResourceDiffHelper diff = new ResourceDiffHelper();
		diff.doDiff(serverResource, client);
		// Only av is new; a1 is not a view, so it is not counted.
		assertEquals(1, diff.getNewObjects().size());

		ResourceHelper.addViewToResource(serverResource, (View) diff.getNewObjects().get(0));
		// The view goes under its parent view, and its element goes into c1's attributes.
		assertSame(serverResource.getEObject("comp"), serverResource.getEObject("av").eContainer());
		assertSame(serverResource.getEObject("a1"), ((AClass) serverResource.getEObject("c1")).getAttributes().get(0));
	}

	@Test
	public void testChangeViewTakesItsStateAndKeepsItsChildViews() throws Exception {
		XMLResource serverResource = load(server);
		// The client renames k1, makes it inherit from k2, moves n1 to x 99 and drops the label
		// view n1L.
		XMLResource client = load(diagram(klasse("k1", "Renamed", "k2") + klasse("k2", "B", null), node("n1", "k1", 99).replace("<children xmi:type=\"notation:Node\" xmi:id=\"n1L\" type=\"4001\"/>\n", "")));
		View n1 = (View) serverResource.getEObject("n1");
		ResourceHelper.changeViewInResource(n1, (View) client.getEObject("n1"));

		assertEquals(99, ((Bounds) ((Node) n1).getLayoutConstraint()).getX());
		// The existing Bounds object n1B takes the new x rather than being replaced.
		assertSame(serverResource.getEObject("n1B"), ((Node) n1).getLayoutConstraint());
		Klasse k1 = (Klasse) serverResource.getEObject("k1");
		assertEquals("Renamed", k1.getName());
		assertSame(serverResource.getEObject("k2"), k1.getErbendeKlassen().get(0));
		// n1L stays, although the client lacks it: a change does not remove child views.
		assertSame(n1, serverResource.getEObject("n1L").eContainer());
		assertFalse(ResourceHelper.objectsHaveChanged(n1, client.getEObject("n1")));
	}

	@Test
	public void testDeleteViewRemovesItsEdgesAndElement() throws Exception {
		XMLResource serverResource = load(server);
		View n1 = (View) serverResource.getEObject("n1");
		// Deleting n2 is expected to take its edge e1 and its element k2 with it.
		ResourceHelper.deleteViewInResource(serverResource, serverResource.getEObject("n2"));

		assertNull(serverResource.getEObject("n2"));
		assertNull(serverResource.getEObject("e1"));
		assertNull(serverResource.getEObject("k2"));
		assertTrue(n1.getSourceEdges().isEmpty());
		assertEquals(1, ((UMLDiagram) serverResource.getContents().get(0)).getKlassen().size());
		// The substring check also covers n2L and n2B.
		assertFalse(ResourceHelper.saveToXML(serverResource).contains("n2"));
	}
}
