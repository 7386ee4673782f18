/*
 * Drives the classdiagram add-on through the user helpers of DawnUser and the server, client and
 * workspace setup of BrineroAddOnTest. Each test builds a project's XMI from the string helpers
 * below, then either runs a wizard or opens the project in ClassdiagramDiagramEditor. It acts
 * through palette adds, links, saves or conflict solving, and checks the result in the server's
 * copy, the editor's figures or the local file. Server and client are started once for the class,
 * and BrineroAddOnTest's closeEditor runs after each test.
 */
package classdiagram.diagram.dawn;

import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.anna;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.bert;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.file;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.local;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.project;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.workspace;
import static de.mf.eclipse.plugins.dawn.DawnUser.add;
import static de.mf.eclipse.plugins.dawn.DawnUser.conflicts;
import static de.mf.eclipse.plugins.dawn.DawnUser.edit;
import static de.mf.eclipse.plugins.dawn.DawnUser.editor;
import static de.mf.eclipse.plugins.dawn.DawnUser.editPart;
import static de.mf.eclipse.plugins.dawn.DawnUser.link;
import static de.mf.eclipse.plugins.dawn.DawnUser.pump;
import static de.mf.eclipse.plugins.dawn.DawnUser.save;
import static de.mf.eclipse.plugins.dawn.DawnUser.solve;
import static de.mf.eclipse.plugins.dawn.DawnUser.wizard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import classdiagram.diagram.dawn.diagram.part.DawnProjectCreationWizard;
import classdiagram.diagram.dawn.diagram.part.DawnProjectJoiningWizard;
import classdiagram.diagram.part.ClassdiagramDiagramEditor;
import de.mf.eclipse.plugins.dawn.BrineroAddOnTest;
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;

import java.io.File;

import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The classdiagram add-on's jobs where its path differs from the brinero add-on's: its wizards,
 * its editor (watcher started by WatcherStarter) and the element types of its views.
 */
public class ClassdiagramAddOnTest {

	/**
	 * Wraps the class elements in a ClassDiagram with id root, and the view elements in a notation
	 * Diagram of type Classdiagram whose element is root. Both arguments may be empty strings,
	 * which gives the empty diagram that the folder and save tests use.
	 */
	static String diagram(String classes, String views) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
				+ "xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\">\n"
				+ "<classdiagram:ClassDiagram xmi:id=\"root\">\n" + classes + "</classdiagram:ClassDiagram>\n"
				+ "<notation:Diagram xmi:id=\"dia\" type=\"Classdiagram\" element=\"root\" measurementUnit=\"Pixel\">\n" + views
				+ "<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"ds\"/>\n</notation:Diagram>\n</xmi:XMI>\n";
	}

	/**
	 * Gives a class element with no xmi:type, so it is read as the classes feature's type. Callers
	 * add attributes to it by replacing its closing "/>".
	 */
	static String aClass(String id, String name) {
		return "<classes xmi:id=\"" + id + "\" name=\"" + name + "\"/>\n";
	}

	/**
	 * Gives a node of view type 1002 at the given x with y fixed at 10. The bounds id is the node
	 * id followed by B, so node ids must differ to keep every xmi:id unique. The string holds
	 * exactly one closing children tag, which callers replace to insert child nodes, and the 1002
	 * type is replaced with 1001 for an interface.
	 */
	static String node(String id, String element, int x) {
		return "<children xmi:type=\"notation:Node\" xmi:id=\"" + id + "\" type=\"1002\" element=\"" + element + "\">\n"
				+ "<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"" + id + "B\" x=\"" + x + "\" y=\"10\"/>\n</children>\n";
	}

	@BeforeClass
	public static void startServerAndClient() throws Exception {
		BrineroAddOnTest.startServerAndClient();
	}

	@After
	public void closeEditor() {
		new BrineroAddOnTest().closeEditor();
	}

	@Test
	public void testNewProjectWizardCreatesAClassdiagramProject() throws Exception {
		// Three places are checked after the wizard runs: the server must register the project
		// with the classdiagram editor id, the local file must hold a Classdiagram diagram, and
		// the server's update must contain the semantic ClassDiagram.
		wizard(new DawnProjectCreationWizard(), "wizard.classdiagram_diagram");
		assertEquals("org.evmemex.diagram.uml.class.diagram", DawnServer.mfINSTANCE.getProject("wizard.classdiagram_diagram").getEditorID());
		assertTrue(file("wizard.classdiagram_diagram"), file("wizard.classdiagram_diagram").contains("type=\"Classdiagram\""));
		assertTrue(DawnServer.mfINSTANCE.update("wizard.classdiagram_diagram").contains("<classdiagram:ClassDiagram"));
	}

	@Test
	public void testJoinWizardWritesTheProjectIntoTheWorkspace() throws Exception {
		// The project is created and filled on the server first so that the join wizard has
		// content to fetch. Its class named Shared must then appear in the joined local file.
		DawnServer.mfINSTANCE.createProject("join.classdiagram_diagram", "org.evmemex.diagram.uml.class.diagram", anna);
		DawnServer.mfINSTANCE.initResource("join.classdiagram_diagram", diagram(aClass("c1", "Shared"), node("n1", "c1", 10)));
		assertTrue(wizard(new DawnProjectJoiningWizard(), "join.classdiagram_diagram"));
		assertTrue(file("join.classdiagram_diagram").contains("name=\"Shared\""));

		// a file that cannot be written: the wizard stays open
		DawnServer.mfINSTANCE.createProject("folder.classdiagram_diagram", "org.evmemex.diagram.uml.class.diagram", anna);
		DawnServer.mfINSTANCE.initResource("folder.classdiagram_diagram", diagram("", ""));
		// A directory created where the project file would go means the file cannot be written,
		// and the wizard helper then returns false.
		new File(workspace, "folder.classdiagram_diagram").mkdir();
		assertFalse(wizard(new DawnProjectJoiningWizard(), "folder.classdiagram_diagram"));
	}

	@Test
	public void testAClassOfThePaletteIsPublishedOnSave() throws Exception {
		project("save.classdiagram_diagram", diagram("", ""), bert, RoleFactory.STANDARD);
		edit("save.classdiagram_diagram", ClassdiagramDiagramEditor.ID);
		pump(5000);
		// A palette Class is dropped at x 20, y 30. After save, the server's copy must hold a
		// classes element and a node of type 1002 with those bounds; the (?s) flag lets .* match
		// across lines.
		assertTrue(add("Class", 20, 30));
		save();
		String server = DawnServer.mfINSTANCE.update("save.classdiagram_diagram");
		assertTrue(server, server.matches("(?s).*<classes .*type=\"1002\".*x=\"20\" y=\"30\".*"));

		// a file that cannot be written: the user is told
		File file = new File(workspace, "save.classdiagram_diagram");
		// Replacing the saved file with a directory of the same name makes the next save fail. The
		// && fails the assertion if either step fails, and the save helper's message must then
		// contain "Could not save".
		assertTrue(file.delete() && file.mkdir());
		assertTrue(save().contains("Could not save"));
	}

	/**
	 * An attribute goes into the class or interface it is clicked on, as a view of that box's kind,
	 * and a link only to an element its reference takes.
	 */
	@Test
	public void testAttributesAndLinksGoWhereTheirReferencesAllow() throws Exception {
		project("members.classdiagram_diagram", diagram(aClass("cA", "A") + "<interfaces xmi:id=\"iI\" name=\"I\"/>\n", node("nA", "cA", 10)
				+ node("nI", "iI", 90).replace("type=\"1002\"", "type=\"1001\"")), bert, RoleFactory.STANDARD);
		edit("members.classdiagram_diagram", ClassdiagramDiagramEditor.ID);
		pump(5000);
		assertTrue(add("Attribute", "A"));
		assertTrue(add("Attribute", "I"));
		assertFalse(add("Attribute", 20, 200));
		assertFalse(link("Implements", "A", "A"));
		assertTrue(link("Implements", "A", "I"));
		// The new attribute's view is the first child edit part of A, and its label must be
		// showing with the text <AnAttribute>.
		Label line = (Label) ((GraphicalEditPart) editPart("A").getChildren().get(0)).getFigure();
		assertTrue(line.isShowing() && line.getText().equals("<AnAttribute>"));
		save();
		String server = DawnServer.mfINSTANCE.update("members.classdiagram_diagram");
		// In the saved copy, class A must list iI in implementedInterfaces, and both the class and
		// the interface must hold an attributes element.
		assertTrue(server, server.matches("(?s).*<classes [^>]*implementedInterfaces=\"iI\">\\s*<attributes .*<interfaces [^>]*>\\s*<attributes .*"));
		// The attribute views must be typed by the kind of box they sit in: 2001 inside the class
		// node nA and 2003 inside the interface node nI.
		assertTrue(server.matches("(?s).*xmi:id=\"nA\"[^>]*>\\s*<children [^>]*type=\"2001\".*xmi:id=\"nI\"[^>]*>\\s*<children [^>]*type=\"2003\".*"));
		// The Implements edge is saved with type 3002, from nA to nI.
		assertTrue(server.matches("(?s).*<edges [^>]*type=\"3002\" source=\"nA\" target=\"nI\".*"));
	}

	/**
	 * A click on an attribute line is a click on the class that holds it, for a new attribute and
	 * for both ends of a link.
	 */
	@Test
	public void testALineTakesItsBoxsClicks() throws Exception {
		// Classes A and C each hold one attribute, x and y, shown as 2001 child nodes nX and nY
		// inside nA and nC. B, at x 90, has no attribute.
		project("lines.classdiagram_diagram", diagram(aClass("cA", "A").replace("/>", "><attributes xmi:id=\"aX\" name=\"x\"/></classes>") + aClass("cB", "B")
				+ aClass("cC", "C").replace("/>", "><attributes xmi:id=\"aY\" name=\"y\"/></classes>"), node("nA", "cA", 10).replace("</children>",
				"<children xmi:type=\"notation:Node\" xmi:id=\"nX\" type=\"2001\" element=\"aX\"/></children>") + node("nB", "cB", 90) + node("nC", "cC", 170)
				.replace("</children>", "<children xmi:type=\"notation:Node\" xmi:id=\"nY\" type=\"2001\" element=\"aY\"/></children>")), bert, RoleFactory.STANDARD);
		edit("lines.classdiagram_diagram", ClassdiagramDiagramEditor.ID);
		pump(5000);
		// A click on x acts on A and a click on y acts on C. The new attribute therefore goes into
		// A, the Association runs from A to C, and the Subclass link runs from B to A.
		assertTrue(add("Attribute", "x"));
		assertTrue(link("Association", "x", "y"));
		assertTrue(link("Subclass", "B", "x"));
		save();
		String server = DawnServer.mfINSTANCE.update("lines.classdiagram_diagram");
		assertTrue(server, server.matches("(?s).*<classes [^>]*name=\"A\"[^>]* associations=\"cC\"[^>]*>\\s*<attributes [^>]*name=\"x\"/>\\s*<attributes .*"));
		assertTrue(server.matches("(?s).*<classes [^>]*name=\"B\"[^>]* subClasses=\"cA\".*"));
		// Both edges must be saved with the box nodes nA, nB and nC as their ends.
		assertTrue(server.matches("(?s).*<edges [^>]*source=\"nA\" target=\"nC\".*<edges [^>]*source=\"nB\" target=\"nA\".*"));
	}

	/**
	 * A class deleted here and changed on the server is restored, as a node of its element type.
	 */
	@Test
	public void testARestoredClassGetsItsElementType() throws Exception {
		// The class starts at x 10. Its view is deleted only in the local resource through
		// ResourceHelper, while the server's copy moves it to x 70, so the client must report a
		// conflict.
		project("restore.classdiagram_diagram", diagram(aClass("cA", "A"), node("nA", "cA", 10)), bert, RoleFactory.STANDARD);
		edit("restore.classdiagram_diagram", ClassdiagramDiagramEditor.ID);
		pump(5000);
		ResourceHelper.deleteViewInResource((XMLResource) editor().getDiagramEditPart().getDiagramView().eResource(), (View) editPart("A").getModel());
		DawnServer.mfINSTANCE.changeObjects(diagram(aClass("cA", "A"), node("nA", "cA", 70)), "restore.classdiagram_diagram");
		pump(5000);
		assertTrue(conflicts().toString(), conflicts().contains("deleted locally: A (nA)"));
		// Solving with choice 0 must bring back the server's node: its figure sits at x 70, and
		// the local file again has nA with type 1002 and element cA.
		solve("A", 0);
		assertEquals(70, ((GraphicalEditPart) editPart("A")).getFigure().getBounds().x);
		assertTrue(local().contains("xmi:id=\"nA\" type=\"1002\" element=\"cA\""));
	}
}
