package classdiagram.diagram.dawn;

import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.anna;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.bert;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.local;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.other;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.output;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.project;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.run;
import static de.mf.eclipse.plugins.dawn.BrineroAddOnTest.workspace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.BrineroAddOnTest;
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The classdiagram add-on's jobs where its path differs from the brinero add-on's: its wizards,
 * its editor (watcher started by WatcherStarter) and the element types of its views.
 */
public class ClassdiagramAddOnTest {

	static String diagram(String classes, String views) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
				+ "xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\">\n"
				+ "<classdiagram:ClassDiagram xmi:id=\"root\">\n" + classes + "</classdiagram:ClassDiagram>\n"
				+ "<notation:Diagram xmi:id=\"dia\" type=\"Classdiagram\" element=\"root\" measurementUnit=\"Pixel\">\n" + views
				+ "<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"ds\"/>\n</notation:Diagram>\n</xmi:XMI>\n";
	}

	static String aClass(String id, String name) {
		return "<classes xmi:id=\"" + id + "\" name=\"" + name + "\"/>\n";
	}

	static String node(String id, String element, int x) {
		return "<children xmi:type=\"notation:Node\" xmi:id=\"" + id + "\" type=\"1002\" element=\"" + element + "\">\n"
				+ "<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"" + id + "B\" x=\"" + x + "\" y=\"10\"/>\n</children>\n";
	}

	@BeforeClass
	public static void startServerAndClients() throws Exception {
		BrineroAddOnTest.startServerAndClients();
	}

	@Test
	public void testNewProjectWizardCreatesAClassdiagramProject() throws Exception {
		run("new", "wizard.classdiagram_diagram", "anna", "pw");
		assertEquals("org.evmemex.diagram.uml.class.diagram", DawnServer.mfINSTANCE.getProject("wizard.classdiagram_diagram").getEditorID());
		String file = new String(Files.readAllBytes(new File(workspace, "wizard.classdiagram_diagram").toPath()), "UTF-8");
		assertTrue(file, file.contains("type=\"Classdiagram\""));
		assertTrue(DawnServer.mfINSTANCE.update("wizard.classdiagram_diagram").contains("<classdiagram:ClassDiagram"));
	}

	@Test
	public void testJoinWizardWritesTheProjectIntoTheWorkspace() throws Exception {
		DawnServer.mfINSTANCE.createProject("join.classdiagram_diagram", "org.evmemex.diagram.uml.class.diagram", anna);
		DawnServer.mfINSTANCE.initResource("join.classdiagram_diagram", diagram(aClass("c1", "Shared"), node("n1", "c1", 10)));
		run("join", "join.classdiagram_diagram", "anna", "pw");
		assertTrue(new String(Files.readAllBytes(new File(workspace, "join.classdiagram_diagram").toPath()), "UTF-8").contains("name=\"Shared\""));
	}

	@Test
	public void testTheEditorsWatcherShowsASaveOfTheOtherClient() throws Exception {
		project("sync.classdiagram_diagram", diagram("", ""), bert, RoleFactory.STANDARD);
		Process other = other("edit", "sync.classdiagram_diagram", "bert", "pw", "wait", "18", "show");
		run("edit", "sync.classdiagram_diagram", "anna", "pw", "wait", "7", "add", "Auto", "20", "30", "save");
		assertTrue(DawnServer.mfINSTANCE.update("sync.classdiagram_diagram").contains("type=\"1002\""));
		String shown = output(other, "edit");
		assertTrue(shown, shown.contains("Palette: Server Online"));
		assertTrue(shown, shown.contains("Node Auto 20 30 editable"));
	}

	/**
	 * A class deleted here and changed on the server is restored, as a node of its element type.
	 */
	@Test
	public void testARestoredClassGetsItsElementType() throws Exception {
		project("restore.classdiagram_diagram", diagram(aClass("cA", "A"), node("nA", "cA", 10)), bert, RoleFactory.STANDARD);
		run("edit", "restore.classdiagram_diagram", "anna", "pw", "wait", "7", "delete", "A");
		DawnServer.mfINSTANCE.changeObjects(diagram(aClass("cA", "A"), node("nA", "cA", 70)), "restore.classdiagram_diagram");
		String shown = run("steps", "wait", "5", "conflicts", "solve", "A", "0", "show");
		assertTrue(shown, shown.contains("Conflict deleted locally: A (nA)"));
		assertTrue(shown, shown.contains("Node A 70 10 editable"));
		assertTrue(local().contains("xmi:id=\"nA\" type=\"1002\" element=\"cA\""));
	}
}
