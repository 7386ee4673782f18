/*
 * Runs the brinero add-on's client in this process against a web server it starts, with the local
 * user's clicks made through DawnUser and other users' changes made directly through DawnServer
 * calls. startServerAndClient creates a temporary workspace, three users and the client, then logs
 * anna in. Each test builds a project with project(), opens it with edit(), pumps the UI so the
 * client can load and sync, acts, and then compares the server's update() text or local() with
 * expected XML fragments. The static workspace and user ids are shared by all tests, and
 * closeEditor disposes the active editor after each test so the next one starts with no editor
 * open. Tests that log in as someone else log anna back in inside a finally block.
 */
package de.mf.eclipse.plugins.dawn;

import static de.mf.eclipse.plugins.dawn.DawnUser.action;
import static de.mf.eclipse.plugins.dawn.DawnUser.add;
import static de.mf.eclipse.plugins.dawn.DawnUser.conflicts;
import static de.mf.eclipse.plugins.dawn.DawnUser.delete;
import static de.mf.eclipse.plugins.dawn.DawnUser.edit;
import static de.mf.eclipse.plugins.dawn.DawnUser.editor;
import static de.mf.eclipse.plugins.dawn.DawnUser.link;
import static de.mf.eclipse.plugins.dawn.DawnUser.login;
import static de.mf.eclipse.plugins.dawn.DawnUser.move;
import static de.mf.eclipse.plugins.dawn.DawnUser.editPart;
import static de.mf.eclipse.plugins.dawn.DawnUser.pump;
import static de.mf.eclipse.plugins.dawn.DawnUser.rename;
import static de.mf.eclipse.plugins.dawn.DawnUser.save;
import static de.mf.eclipse.plugins.dawn.DawnUser.solve;
import static de.mf.eclipse.plugins.dawn.DawnUser.wizard;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.diagram;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.klasse;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.diagram.part.DawnProjectCreationWizard;
import de.mf.eclipse.plugins.dawn.diagram.part.DawnProjectJoiningWizard;
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.web.TestWebApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.evmemex.dawn.example.DawnExample;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.diagram.actions.LockObjectsAction;
import org.evmemex.dawn.runtime.client.diagram.actions.UnLockObjectsAction;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.junit.After;

import brinero.diagram.part.DawnDiagramEditor;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The brinero add-on's jobs, with the client in this process (the example does Eclipse's part)
 * and the other users' changes made on the server. The server is the web application (the client
 * uses SOAP).
 */
public class BrineroAddOnTest {

	/**
	 * Editor ID that project() gives every project not ending in ".classdiagram_diagram", and that
	 * the wizard test expects on the created project.
	 */
	static final String EDITOR = "de.mf.eclipse.plugins.dawn.diagram";

	/**
	 * The folder is both the client's workspace, passed on as the dawn.workspace property, and the
	 * place where project() writes files and file() reads them.
	 */
	public static File workspace;

	/**
	 * Id from createUser; anna owns every project made by project() and is the logged-in user
	 * unless a test switches.
	 */
	public static int anna;

	/**
	 * Member with the STANDARD role in most projects, and the other user who holds a lock in the
	 * lock test.
	 */
	public static int bert;

	/**
	 * Only ever added with the VIEWER role.
	 */
	static int vera;

	@BeforeClass
	public static void startServerAndClient() throws Exception {
		workspace = Files.createTempDirectory("workspace").toFile();
		// The property is set before the web application and the client are started.
		System.setProperty("dawn.workspace", workspace.getPath());
		String port = TestWebApplication.start().replaceAll(".*:(\\d+)/.*", "$1");
		anna = DawnServer.mfINSTANCE.createUser("anna", "pw");
		bert = DawnServer.mfINSTANCE.createUser("bert", "pw");
		vera = DawnServer.mfINSTANCE.createUser("vera", "pw");
		DawnExample.start();
		// The preference store comes from the running plugin, so it is written only after
		// DawnExample.start().
		IPreferenceStore store = DawnRuntimePlugin.getPlugin().getPreferenceStore();
		store.setValue("serverPort", port);
		store.setValue("publishMode", "0");
		store.setValue("connectionMode", "1");
		// Every test assumes anna is logged in when it begins.
		login("anna", "pw");
	}

	@After
	public void closeEditor() {
		// The check covers tests that never opened an editor or failed before doing so.
		if (DawnEditorHelper.getActiveEditor() != null) {
			DawnEditorHelper.getActiveEditor().dispose();
		}
	}

	/**
	 * A project of anna on the server with the diagram and the member, and its file in the
	 * workspace (as joining writes it).
	 */
	public static void project(String name, String xml, int member, int role) throws Exception {
		// Picks the editor by suffix: "x.classdiagram_diagram" gets the UML class diagram editor,
		// and "save.brinero_diagram" gets EDITOR; anna is always the owner.
		DawnServer.mfINSTANCE.createProject(name, name.endsWith(".classdiagram_diagram") ? "org.evmemex.diagram.uml.class.diagram" : EDITOR, anna);
		DawnServer.mfINSTANCE.initResource(name, xml);
		Project project = DawnServer.mfINSTANCE.getProject(name);
		// The member's role is added to the loaded project and only becomes persistent through
		// saveOrUpdate.
		project.addUser(DawnServer.mfINSTANCE.getUser(member), role);
		DBManager.saveOrUpdate(project);
		// Writes the server's current content into the workspace file, so the editor opens exactly
		// what the server holds.
		ResourceHelper.writeToFile(new File(workspace, name).getPath(), DawnServer.mfINSTANCE.update(name));
	}

	public static String local() throws Exception {
		// Serializes the open editor's diagram resource, so tests can check the client's state
		// without saving.
		return ResourceHelper.saveToXML((XMLResource) editor().getDiagramEditPart().getDiagramView().eResource());
	}

	public static String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(workspace, name).toPath()), "UTF-8");
	}

	@Test
	public void testNewProjectWizardCreatesTheProjectAndUploadsItsFile() throws Exception {
		wizard(new DawnProjectCreationWizard(), "wizard.brinero_diagram");
		// (?s) lets "." span lines; if the tag is missing, replaceAll returns the whole file and
		// the server check below fails.
		String diagramId = file("wizard.brinero_diagram").replaceAll("(?s).*<brinero:DawnDiagram xmi:id=\"([^\"]*)\".*", "$1");
		assertEquals(EDITOR, DawnServer.mfINSTANCE.getProject("wizard.brinero_diagram").getEditorID());
		assertTrue(DawnServer.mfINSTANCE.getMyProjectNames(anna).contains("wizard.brinero_diagram"));
		// The server copy having the same diagram id shows that the uploaded content is the file
		// the wizard wrote.
		assertTrue(DawnServer.mfINSTANCE.update("wizard.brinero_diagram").contains("xmi:id=\"" + diagramId + "\""));
	}

	@Test
	public void testJoinWizardWritesTheProjectIntoTheWorkspace() throws Exception {
		DawnServer.mfINSTANCE.createProject("join.brinero_diagram", EDITOR, anna);
		DawnServer.mfINSTANCE.initResource("join.brinero_diagram", diagram(klasse("k1", "Shared", null), node("n1", "k1", 10)));
		assertTrue(wizard(new DawnProjectJoiningWizard(), "join.brinero_diagram"));
		assertTrue(file("join.brinero_diagram").contains("name=\"Shared\""));

		// a file that cannot be written: the wizard stays open
		DawnServer.mfINSTANCE.createProject("folder.brinero_diagram", EDITOR, anna);
		DawnServer.mfINSTANCE.initResource("folder.brinero_diagram", diagram("", ""));
		// A directory under the project's file name makes writing fail, so wizard() returns false.
		new File(workspace, "folder.brinero_diagram").mkdir();
		assertFalse(wizard(new DawnProjectJoiningWizard(), "folder.brinero_diagram"));
	}

	@Test
	public void testANodeOfThePaletteIsPublishedOnSave() throws Exception {
		project("save.brinero_diagram", diagram("", ""), bert, RoleFactory.STANDARD);
		edit("save.brinero_diagram", DawnDiagramEditor.ID);
		// Gives the editor time to open and the client time to connect before anything is clicked.
		pump(7000);
		assertTrue(add("Klasse", 20, 30));
		save();
		String server = DawnServer.mfINSTANCE.update("save.brinero_diagram");
		// The server text must hold the palette's node type with the coordinates it was dropped
		// at.
		assertTrue(server, server.matches("(?s).*type=\"1001\".*x=\"20\" y=\"30\".*"));
		assertTrue(server.contains("<Klassen "));

		// a file that cannot be written: the user is told
		File file = new File(workspace, "save.brinero_diagram");
		// Turning the file into a directory makes the next save fail; && skips mkdir if delete
		// fails.
		assertTrue(file.delete() && file.mkdir());
		// save() returns the texts of the dialogs it answered, and here that is the error dialog.
		assertTrue(save().contains("Could not save"));
	}

	/**
	 * The node's figure in the editor's window: at the node's bounds, with the element's name.
	 */
	static void assertShownAt(String name, int x, int y) {
		// Checks that the model's bounds and the drawn figure agree, so a view that was merged but
		// not redrawn fails.
		GraphicalEditPart editPart = editPart(name);
		Bounds bounds = (Bounds) ((Node) editPart.getModel()).getLayoutConstraint();
		Rectangle figure = editPart.getFigure().getBounds();
		// Coordinates are compared as "x y" strings so that one failure message shows both.
		assertEquals(x + " " + y, bounds.getX() + " " + bounds.getY());
		assertEquals(x + " " + y, figure.x + " " + figure.y);
		assertTrue(figure.width >= 40 && figure.height >= 40 && editPart.getFigure().isShowing());
		// The name label is the figure's first child.
		assertEquals(name, ((org.eclipse.draw2d.Label) editPart.getFigure().getChildren().get(0)).getText());
	}

	/**
	 * A link drawn with the palette's tool, a name set in place and a deleted node reach the server
	 * with the next save; deleting the link takes its reference along.
	 */
	@Test
	public void testLinkRenameAndDeleteArePublished() throws Exception {
		// Three classes with nodes at x 10, 80 and 150; the later check shows B at 80, 10.
		project("edit.brinero_diagram", diagram(klasse("kA", "A", null) + klasse("kB", "B", null) + klasse("kC", "C", null), node("nA", "kA", 10) + node("nB", "kB", 80)
				+ node("nC", "kC", 150)), bert, RoleFactory.STANDARD);
		edit("edit.brinero_diagram", DawnDiagramEditor.ID);
		pump(7000);
		// The link tool goes from A to B, and the new edge appears as A's only source connection.
		assertTrue(link("Erbende Klassen", "A", "B"));
		assertEquals(1, editPart("A").getSourceConnections().size());
		assertTrue(rename("B", "Auto"));
		assertShownAt("Auto", 80, 10);
		delete(editPart("C"));
		save();
		String server = DawnServer.mfINSTANCE.update("edit.brinero_diagram");
		// The link also sets the reference on A's element to kB, next to the edge from nA to nB.
		assertTrue(server, server.contains("erbendeKlassen=\"kB\""));
		assertTrue(server.matches("(?s).*<edges [^>]*type=\"3001\" source=\"nA\" target=\"nB\".*"));
		assertTrue(server.contains("name=\"Auto\""));
		// Neither the deleted node nor its class reaches the server.
		assertFalse(server.contains("\"nC\"") || server.contains("\"kC\""));

		// Deleting the edge must also clear the reference; this is checked locally without saving.
		delete((EditPart) editPart("A").getSourceConnections().get(0));
		assertFalse(local().contains("erbendeKlassen") || local().contains("<edges"));
	}

	@Test
	public void testRemoteChangesAndDeletionsAreMergedIntoTheOpenDiagram() throws Exception {
		project("merge.brinero_diagram", diagram(klasse("kA", "A", null) + klasse("kB", "B", null), node("nA", "kA", 10) + node("nB", "kB", 80)), bert,
				RoleFactory.STANDARD);
		edit("merge.brinero_diagram", DawnDiagramEditor.ID);
		pump(7000);
		org.eclipse.swt.graphics.Point size = editor().getDiagramGraphicalViewer().getControl().getSize();
		// The viewer control must have a real size, otherwise isShowing in assertShownAt means
		// little.
		assertTrue(size.x > 100 && size.y > 100);
		assertShownAt("A", 10, 10);
		assertShownAt("B", 80, 10);

		// Another user renames A to A2 and moves it to x 40, and deletes B, all on the server.
		DawnServer.mfINSTANCE.changeObjects(diagram(klasse("kA", "A2", null), node("nA", "kA", 40)), "merge.brinero_diagram");
		DawnServer.mfINSTANCE.deleteObjects(diagram(klasse("kB", "B", null), node("nB", "kB", 80)), "merge.brinero_diagram");
		// The open editor gets these changes only while the UI runs.
		pump(5000);
		assertShownAt("A2", 40, 10);
		// B is gone, so one child is left.
		assertEquals(1, editor().getDiagramEditPart().getChildren().size());
		assertFalse(local().contains("\"nB\""));
	}

	@Test
	public void testAViewersRightsMakeTheDiagramReadOnly() throws Exception {
		project("rights.brinero_diagram", diagram(klasse("k1", "Auto", null), node("n1", "k1", 10)), vera, RoleFactory.VIEWER);
		login("vera", "pw");
		try {
			edit("rights.brinero_diagram", DawnDiagramEditor.ID);
			pump(8000);
			// A viewer gets no edit mode, and the palette's second entry is hidden.
			assertFalse(editor().getDiagramEditPart().isEditModeEnabled());
			assertFalse(((org.eclipse.gef.palette.PaletteEntry) editor().getPaletteRoot().getChildren().get(1)).isVisible());
			assertFalse(add("Klasse", 1, 1));
			assertFalse(move("Auto", 5, 5));
			assertFalse(link("Erbende Klassen", "Auto", "Auto"));
			assertFalse(rename("Auto", "Bus"));
			// delete() returns nothing, so the refusal is seen in the element still being in the
			// local resource.
			delete(editPart("Auto"));
			assertTrue(local().contains("name=\"Auto\""));
		} finally {
			login("anna", "pw");
		}
	}

	@Test
	public void testARoleThatMayInsertButNotUpdateMakesTheDiagramReadOnly() throws Exception {
		project("insert.brinero_diagram", diagram(klasse("k1", "Auto", null), node("n1", "k1", 10)), bert, RoleFactory.STANDARD);
		Project project = DawnServer.mfINSTANCE.getProject("insert.brinero_diagram");
		// Taking UPDATE away from STANDARD still leaves bert his insert right.
		project.getUserManager().getRole(RoleFactory.STANDARD).addOperation(Operations.UPDATE, false);
		DBManager.saveOrUpdate(project);
		login("bert", "pw");
		try {
			edit("insert.brinero_diagram", DawnDiagramEditor.ID);
			pump(8000);
			// The palette stays visible because inserting is allowed, but edit mode is still off.
			assertTrue(((org.eclipse.gef.palette.PaletteEntry) editor().getPaletteRoot().getChildren().get(1)).isVisible());
			assertFalse(editor().getDiagramEditPart().isEditModeEnabled());
		} finally {
			login("anna", "pw");
		}
	}

	@Test
	public void testALockMakesTheNodeReadOnlyForTheOthers() throws Exception {
		project("lock.brinero_diagram", diagram(klasse("kA", "A", null) + klasse("kB", "B", null), node("nA", "kA", 10) + node("nB", "kB", 80)), bert,
				RoleFactory.STANDARD);
		edit("lock.brinero_diagram", DawnDiagramEditor.ID);
		pump(7000);
		// bert locks nB on the server; anna locks A through the menu action.
		DawnServer.mfINSTANCE.lockObjects(bert, "lock.brinero_diagram", Collections.singleton("nB"));
		action(new LockObjectsAction(), "A");
		pump(3000);
		// The lock map is keyed by the view's id and holds the locking user's id.
		assertEquals(Integer.valueOf(anna), DawnServer.mfINSTANCE.getLockedObjects("lock.brinero_diagram").get("nA"));
		assertTrue(move("A", 5, 5));
		// B, locked by bert, refuses the move.
		assertFalse(move("B", 5, 5));

		action(new UnLockObjectsAction(), "A");
		// The check runs without pumping, so unlocking must reach the server at once.
		assertFalse(DawnServer.mfINSTANCE.getLockedObjects("lock.brinero_diagram").containsKey("nA"));
	}

	/**
	 * Changes of the same views in this client and, meanwhile, by another client (on the server).
	 */
	static List<String> makeConflicts(String name) throws Exception {
		// Nodes at x 10, 20 and 30: locally A and B are moved and C is deleted; remotely A becomes
		// A2, B is deleted and C moves to 70.
		project(name, diagram(klasse("kA", "A", null) + klasse("kB", "B", null) + klasse("kC", "C", null), node("nA", "kA", 10) + node("nB", "kB", 20)
				+ node("nC", "kC", 30)), bert, RoleFactory.STANDARD);
		edit(name, DawnDiagramEditor.ID);
		pump(7000);
		move("A", 40, 40);
		move("B", 50, 50);
		// C is removed from the resource directly, not through a command.
		ResourceHelper.deleteViewInResource((XMLResource) editor().getDiagramEditPart().getDiagramView().eResource(), (View) editPart("C").getModel());
		DawnServer.mfINSTANCE.changeObjects(diagram(klasse("kA", "A2", null), node("nA", "kA", 10)), name);
		DawnServer.mfINSTANCE.deleteObjects(diagram(klasse("kB", "B", null), node("nB", "kB", 20)), name);
		DawnServer.mfINSTANCE.changeObjects(diagram(klasse("kC", "C", null), node("nC", "kC", 70)), name);
		pump(5000);
		// Saving with open conflicts must not publish and must tell the user.
		assertTrue(save().contains("Publishing could not be confirmed while there are conflicts"));
		return conflicts();
	}

	@Test
	public void testConflictsKeepingMineAndRestoring() throws Exception {
		List<String> conflicts = makeConflicts("keep.brinero_diagram");
		assertTrue(conflicts.toString(), conflicts.contains("deleted remotely: B (nB)"));
		assertTrue(conflicts.contains("deleted locally: C (nC)"));
		assertTrue(conflicts.contains("changed locally and remotely: A2 (nA)"));
		// The local deletion of C was not published, so the server still holds nCB at x 70.
		assertTrue(DawnServer.mfINSTANCE.update("keep.brinero_diagram").contains("xmi:id=\"nCB\" x=\"70\""));

		// Button 0 gives the local name A and the local positions of A and B, and restores C with
		// the server's x 70.
		solve("A2", 0);
		solve("B", 0);
		solve("C", 0);
		// Local copy and server copy must end up the same.
		for (String diagram : new String[] { local(), DawnServer.mfINSTANCE.update("keep.brinero_diagram") }) {
			assertTrue(diagram, diagram.contains("name=\"A\""));
			assertTrue(diagram.contains("xmi:id=\"nAB\" x=\"40\" y=\"40\""));
			assertTrue(diagram.contains("xmi:id=\"nBB\" x=\"50\" y=\"50\""));
			assertTrue(diagram.contains("xmi:id=\"nCB\" x=\"70\""));
		}
		assertTrue(conflicts().isEmpty());
	}

	@Test
	public void testConflictsTakingTheirsAndRemoving() throws Exception {
		makeConflicts("take.brinero_diagram");
		// Button 1 takes A2 from the server and removes B and C in both copies.
		solve("A2", 1);
		solve("B", 1);
		solve("C", 1);
		for (String diagram : new String[] { local(), DawnServer.mfINSTANCE.update("take.brinero_diagram") }) {
			assertTrue(diagram, diagram.contains("name=\"A2\""));
			assertFalse(diagram.contains("\"nB\""));
			assertFalse(diagram.contains("\"nC\""));
		}
	}
}
