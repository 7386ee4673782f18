package de.mf.eclipse.plugins.dawn;

import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.diagram;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.klasse;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.web.TestWebApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.xmi.XMLResource;
import org.evmemex.dawn.example.DawnExample;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The brinero add-on's jobs, with the client in this process and, where two clients work
 * together, a second one in its own process; the example does Eclipse's part for both. The server
 * is the web application (the clients use SOAP).
 */
public class BrineroAddOnTest {

	static final String EDITOR = "de.mf.eclipse.plugins.dawn.diagram";

	public static File workspace;

	static File otherWorkspace;

	public static int anna;

	public static int bert;

	static int vera;

	@BeforeClass
	public static void startServerAndClients() throws Exception {
		workspace = Files.createTempDirectory("workspace").toFile();
		otherWorkspace = Files.createTempDirectory("other").toFile();
		System.setProperty("dawn.workspace", workspace.getPath());
		String port = TestWebApplication.start().replaceAll(".*:(\\d+)/.*", "$1");
		anna = DawnServer.mfINSTANCE.createUser("anna", "pw");
		bert = DawnServer.mfINSTANCE.createUser("bert", "pw");
		vera = DawnServer.mfINSTANCE.createUser("vera", "pw");
		run("preferences", "localhost", port, "DawnServer", "on save", "SOAP");
		assertEquals(0, other("preferences", "localhost", port, "DawnServer", "on save", "SOAP").waitFor());
	}

	public static String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			if (args[0].equals("steps")) {
				DawnExample.steps(Arrays.asList(args).subList(1, args.length));
			} else {
				DawnExample.run(args);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * The other client, in its own process.
	 */
	public static Process other(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList("java", "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-Ddawn.workspace=" + otherWorkspace, "-cp",
				System.getProperty("java.class.path"), DawnExample.class.getName()));
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		return builder.redirectErrorStream(true).redirectOutput(new File(otherWorkspace, args[0] + ".log")).start();
	}

	public static String output(Process process, String command) throws Exception {
		process.waitFor();
		return new String(Files.readAllBytes(new File(otherWorkspace, command + ".log").toPath()), "UTF-8");
	}

	/**
	 * A project of anna on the server with the diagram, its members, and its file in both
	 * workspaces (as joining writes it).
	 */
	public static void project(String name, String xml, int member, int role) throws Exception {
		DawnServer.mfINSTANCE.createProject(name, name.endsWith(".classdiagram_diagram") ? "org.evmemex.diagram.uml.class.diagram" : EDITOR, anna);
		DawnServer.mfINSTANCE.initResource(name, xml);
		Project project = DawnServer.mfINSTANCE.getProject(name);
		project.addUser(DawnServer.mfINSTANCE.getUser(member), role);
		DBManager.saveOrUpdate(project);
		for (File folder : new File[] { workspace, otherWorkspace }) {
			ResourceHelper.writeToFile(new File(folder, name).getPath(), DawnServer.mfINSTANCE.update(name));
		}
	}

	public static String local() throws Exception {
		return ResourceHelper.saveToXML((XMLResource) ((org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor) DawnEditorHelper.getActiveEditor())
				.getDiagramEditPart().getDiagramView().eResource());
	}

	@Test
	public void testNewProjectWizardCreatesTheProjectAndUploadsItsFile() throws Exception {
		run("new", "wizard.brinero_diagram", "anna", "pw");
		String file = new String(Files.readAllBytes(new File(workspace, "wizard.brinero_diagram").toPath()), "UTF-8");
		String diagramId = file.replaceAll("(?s).*<brinero:DawnDiagram xmi:id=\"([^\"]*)\".*", "$1");
		assertEquals(EDITOR, DawnServer.mfINSTANCE.getProject("wizard.brinero_diagram").getEditorID());
		assertTrue(DawnServer.mfINSTANCE.getMyProjectNames(anna).contains("wizard.brinero_diagram"));
		assertTrue(DawnServer.mfINSTANCE.update("wizard.brinero_diagram").contains("xmi:id=\"" + diagramId + "\""));
	}

	@Test
	public void testJoinWizardWritesTheProjectIntoTheWorkspace() throws Exception {
		DawnServer.mfINSTANCE.createProject("join.brinero_diagram", EDITOR, anna);
		DawnServer.mfINSTANCE.initResource("join.brinero_diagram", diagram(klasse("k1", "Shared", null), node("n1", "k1", 10)));
		run("join", "join.brinero_diagram", "anna", "pw");
		assertTrue(new String(Files.readAllBytes(new File(workspace, "join.brinero_diagram").toPath()), "UTF-8").contains("name=\"Shared\""));
	}

	@Test
	public void testASaveIsPublishedAndAppearsInTheOtherClient() throws Exception {
		project("sync.brinero_diagram", diagram("", ""), bert, RoleFactory.STANDARD);
		Process other = other("edit", "sync.brinero_diagram", "bert", "pw", "wait", "18", "show");
		run("edit", "sync.brinero_diagram", "anna", "pw", "wait", "7", "add", "Auto", "20", "30", "save");
		assertTrue(DawnServer.mfINSTANCE.update("sync.brinero_diagram").contains("name=\"Auto\""));
		String shown = output(other, "edit");
		assertTrue(shown, shown.contains("Palette: Server Online"));
		assertTrue(shown, shown.contains("Node Auto 20 30 editable"));
	}

	@Test
	public void testRemoteChangesAndDeletionsAreMergedIntoTheOpenDiagram() throws Exception {
		project("merge.brinero_diagram", diagram(klasse("kA", "A", null) + klasse("kB", "B", null), node("nA", "kA", 10) + node("nB", "kB", 20)), bert,
				RoleFactory.STANDARD);
		run("edit", "merge.brinero_diagram", "anna", "pw", "wait", "7");
		DawnServer.mfINSTANCE.changeObjects(diagram(klasse("kA", "A2", null), node("nA", "kA", 40)), "merge.brinero_diagram");
		DawnServer.mfINSTANCE.deleteObjects(diagram(klasse("kB", "B", null), node("nB", "kB", 20)), "merge.brinero_diagram");
		String shown = run("steps", "wait", "5", "show");
		assertTrue(shown, shown.contains("Node A2 40 10 editable"));
		assertFalse(shown.contains("Node B"));
		assertFalse(local().contains("\"nB\""));
	}

	@Test
	public void testAViewersRightsMakeTheDiagramReadOnly() throws Exception {
		project("rights.brinero_diagram", diagram(klasse("k1", "Auto", null), node("n1", "k1", 10)), vera, RoleFactory.VIEWER);
		String shown = run("edit", "rights.brinero_diagram", "vera", "pw", "wait", "8", "show", "add", "Boot", "1", "1", "move", "Auto", "5", "5");
		assertTrue(shown, shown.contains("Diagram: read-only"));
		assertTrue(shown.contains("Read-only: add Boot"));
		assertTrue(shown.contains("Read-only: move Auto"));
		assertFalse(DawnServer.mfINSTANCE.update("rights.brinero_diagram").contains("Boot"));
	}

	@Test
	public void testLockingInOneClientLocksInTheOther() throws Exception {
		project("lock.brinero_diagram", diagram(klasse("k1", "Auto", null), node("n1", "k1", 10)), bert, RoleFactory.STANDARD);
		Process other = other("edit", "lock.brinero_diagram", "bert", "pw", "wait", "18", "show", "move", "Auto", "5", "5");
		run("edit", "lock.brinero_diagram", "anna", "pw", "wait", "7", "lock", "Auto");
		assertEquals(Integer.valueOf(anna), DawnServer.mfINSTANCE.getLockedObjects("lock.brinero_diagram").get("n1"));
		String shown = output(other, "edit");
		assertTrue(shown, shown.contains("Node Auto 10 10 read-only"));
		assertTrue(shown.contains("Read-only: move Auto"));

		run("steps", "unlock", "Auto");
		assertTrue(DawnServer.mfINSTANCE.getLockedObjects("lock.brinero_diagram").isEmpty());
	}

	/**
	 * Changes of the same views in this client and, meanwhile, by another client (on the server).
	 */
	static String conflicts(String name) throws Exception {
		project(name, diagram(klasse("kA", "A", null) + klasse("kB", "B", null) + klasse("kC", "C", null), node("nA", "kA", 10) + node("nB", "kB", 20)
				+ node("nC", "kC", 30)), bert, RoleFactory.STANDARD);
		run("edit", name, "anna", "pw", "wait", "7", "rename", "A", "A1", "move", "B", "50", "50", "delete", "C");
		DawnServer.mfINSTANCE.changeObjects(diagram(klasse("kA", "A2", null), node("nA", "kA", 10)), name);
		DawnServer.mfINSTANCE.deleteObjects(diagram(klasse("kB", "B", null), node("nB", "kB", 20)), name);
		DawnServer.mfINSTANCE.changeObjects(diagram(klasse("kC", "C", null), node("nC", "kC", 70)), name);
		return run("steps", "wait", "5", "conflicts", "save");
	}

	@Test
	public void testConflictsKeepingMineAndRestoring() throws Exception {
		String shown = conflicts("keep.brinero_diagram");
		assertTrue(shown, shown.contains("Conflict deleted remotely: B (nB)"));
		assertTrue(shown.contains("Conflict deleted locally: C (nC)"));
		assertTrue(shown.contains("Conflict changed locally and remotely: A2 (nA)"));
		assertTrue(shown.contains("Publishing could not be confirmed while there are conflicts"));

		shown += run("steps", "solve", "A2", "0", "solve", "B", "0", "solve", "C", "0", "show");
		String local = local();
		String server = DawnServer.mfINSTANCE.update("keep.brinero_diagram");
		for (String diagram : new String[] { local, server }) {
			assertTrue(shown + diagram, diagram.contains("name=\"A1\""));
			assertTrue(diagram.contains("xmi:id=\"nBB\" x=\"50\" y=\"50\""));
			assertTrue(diagram.contains("xmi:id=\"nCB\" x=\"70\""));
		}
	}

	@Test
	public void testConflictsTakingTheirsAndRemoving() throws Exception {
		String shown = conflicts("take.brinero_diagram");
		shown += run("steps", "solve", "A2", "1", "solve", "B", "1", "solve", "C", "1", "show");
		String local = local();
		String server = DawnServer.mfINSTANCE.update("take.brinero_diagram");
		for (String diagram : new String[] { local, server }) {
			assertTrue(shown + diagram, diagram.contains("name=\"A2\""));
			assertFalse(diagram.contains("\"nB\""));
			assertFalse(diagram.contains("\"nC\""));
		}
	}
}
