/*
 * Starts the web application, the RMI server, the SWT display and the example plugin once for the
 * class, then drives the client's dialogs, connector, offline store and editors through their
 * widgets. Dialogs open without blocking, their input fields are found in layout order by fields,
 * and a message box that would block is closed by a timer that closeNextMessageBox queues before
 * the blocking call. All tests share the static display and web port, the session user in
 * LocalSession and the plugin's preference store, so each test first sets the preferences it
 * depends on. The editor tests build a server project with project, open it, pump the event loop,
 * and switch back to connectionMode 0 in closeEditor.
 */
package org.evmemex.dawn.runtime.client;

import static de.mf.eclipse.plugins.dawn.DawnUser.conflicts;
import static de.mf.eclipse.plugins.dawn.DawnUser.edit;
import static de.mf.eclipse.plugins.dawn.DawnUser.editPart;
import static de.mf.eclipse.plugins.dawn.DawnUser.editor;
import static de.mf.eclipse.plugins.dawn.DawnUser.login;
import static de.mf.eclipse.plugins.dawn.DawnUser.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import classdiagram.diagram.part.ClassdiagramDiagramEditor;
import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.communication.rmi.TestRMIServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;
import de.mf.eclipse.plugins.dawn.server.web.TestWebApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.evmemex.dawn.example.DawnExample;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.WatcherStarter;
import org.evmemex.dawn.runtime.client.communication.impl.DawnWatcherImpl;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineRemoteConnectionImpl;
import org.evmemex.dawn.runtime.client.diagram.actions.DiagramResourceOpenBrowserAction;
import org.evmemex.dawn.runtime.client.diagram.actions.util.TreeObject;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.part.DawnJoiningWizardPage;
import org.evmemex.dawn.runtime.client.diagram.views.ConflictsView;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.DawnRemotePreferencePage;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceInitializer;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.metadata.LocalSession;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client runtime as Eclipse runs it (SWT under Xvfb), against the web application and the
 * RMI server: preferences, login dialog, connector with its offline fall-back, offline store,
 * open in browser, the join page, and the watcher and conflicts of the classdiagram editor.
 */
public class ClientRuntimeTest {

	/**
	 * The default display, shared by every test and by the timers that close message boxes.
	 */
	static Display display;

	/**
	 * Port of the test web application, taken from the URL that its start method returns.
	 */
	static int webPort;

	@BeforeClass
	public static void startServersAndPlugin() throws Exception {
		// Set before anything starts, so the temporary directory is what project later writes to
		// and what the offline child process receives.
		System.setProperty("dawn.workspace", Files.createTempDirectory("workspace").toString());
		webPort = Integer.parseInt(TestWebApplication.start().replaceAll(".*:(\\d+)/.*", "$1"));
		TestRMIServer.start();
		// The display must exist before the example plugin starts and before any dialog opens.
		display = Display.getDefault();
		DawnExample.start();
	}

	/**
	 * Fetched on every call rather than cached, so it follows whatever plugin getPlugin returns at
	 * that moment.
	 */
	static IPreferenceStore store() {
		return DawnRuntimePlugin.getPlugin().getPreferenceStore();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Only the RMI server is stopped here; the connector test stops and restarts it on its
		// own.
		TestRMIServer.stop();
	}

	/**
	 * Walks the widget tree depth first in child order and collects editable Text widgets and
	 * every Combo, skipping read-only texts and labels, so list indexes follow the dialog's
	 * layout. It fills and returns the list it was given.
	 */
	static List<Control> fields(Composite composite, List<Control> fields) {
		for (Control control : composite.getChildren()) {
			if ((control instanceof Text && ((Text) control).getEditable()) || control instanceof Combo) {
				fields.add(control);
			} else if (control instanceof Composite) {
				fields((Composite) control, fields);
			}
		}
		return fields;
	}

	static void press(Shell shell) {
		// Sends the default button a Selection event, as a click does; a shell without a default
		// button gives a NullPointerException.
		shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Closes the next dialog that opens above the given one (or the window) and keeps the texts of
	 * its labels.
	 */
	static void closeNextMessageBox(final Shell dialog, final List<String> texts) {
		closeNextMessageBox(dialog, texts, false);
	}

	/**
	 * The same, by its close box (the window's X) or else by its default button.
	 */
	static void closeNextMessageBox(final Shell dialog, final List<String> texts, final boolean closeBox) {
		// The runnable must be queued before the call that opens the box, because the box's own
		// event loop is what runs the timer. While no box is visible it queues itself again every
		// 200 ms, without limit.
		display.timerExec(200, new Runnable() {
			public void run() {
				Shell box = null;
				for (Shell shell : display.getShells()) {
					// A candidate is any visible shell other than the given dialog and the active
					// workbench shell; if there are several, the last one in getShells order is
					// taken, and a null dialog excludes only the window.
					if (shell != dialog && shell != DawnEditorHelper.getActiveShell() && shell.isVisible()) {
						box = shell;
					}
				}
				if (box == null) {
					display.timerExec(200, this);
					return;
				}
				// Only labels that are direct children of the box are read.
				for (Control control : box.getChildren()) {
					if (control instanceof Label) {
						texts.add(((Label) control).getText());
					}
				}
				// The close box closes the window without pressing any button, which a dialog may
				// handle differently from its default button.
				if (closeBox) {
					box.close();
				} else {
					press(box);
				}
			}
		});
	}

	@Test
	public void testPreferencesAreStoredAndReadBack() {
		// The page is the only node of its own manager, so the dialog shows nothing else.
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("dawn", new DawnRemotePreferencePage()));
		PreferenceDialog dialog = new PreferenceDialog(DawnEditorHelper.getActiveShell(), manager);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// Fields 0 and 1 are the server URL and port texts, and fields 3 and 4 are combos; index 4
		// starts at its first entry.
		List<Control> fields = fields(dialog.getShell(), new ArrayList<Control>());
		assertEquals("localhost", ((Text) fields.get(0)).getText());
		assertEquals(0, ((Combo) fields.get(4)).getSelectionIndex());
		((Text) fields.get(0)).setText("dawn.example.org");
		((Text) fields.get(1)).setText("9090");
		((Combo) fields.get(3)).select(1);
		((Combo) fields.get(4)).select(1);
		// Pressing the default button stores the page's values.
		press(dialog.getShell());

		// A new plugin and a fresh run of the defaults initializer must keep the stored values;
		// projectName, which was not edited, reads DawnServer.
		new DawnRuntimePlugin();
		new PreferenceInitializer().initializeDefaultPreferences();
		IPreferenceStore readBack = store();
		assertEquals("dawn.example.org", readBack.getString("serverURL"));
		assertEquals(9090, readBack.getInt("serverPort"));
		assertEquals("DawnServer", readBack.getString("projectName"));
		assertEquals("1", readBack.getString("publishMode"));
		assertEquals("1", readBack.getString("connectionMode"));
	}

	@Test
	public void testLoginDialog() throws Exception {
		// Mode 0 is the mode under which the connector test gets the RMI connection.
		store().setValue("connectionMode", "0");
		store().setValue("projectName", "DawnServer");
		// With no user in the session, the dialog starts logged out.
		LocalSession.mfInstance.setUser(null);
		UserLoginDialog dialog = new UserLoginDialog(DawnEditorHelper.getActiveShell());
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Control> fields = fields(dialog.getShell(), new ArrayList<Control>());
		((Text) fields.get(0)).setText("admin");
		((Text) fields.get(1)).setText("wrong");
		List<String> message = new ArrayList<String>();
		// Queued before okPressed, because the error box blocks inside that call.
		closeNextMessageBox(dialog.getShell(), message);
		dialog.okPressed();
		// A wrong password keeps the dialog open and leaves the session without a user.
		assertTrue(message.contains("Could not log in. Please check password or username"));
		assertFalse(dialog.getShell().isDisposed());
		assertNull(LocalSession.mfInstance.getUser());

		((Text) fields.get(1)).setText("admin");
		dialog.okPressed();
		// After a successful login the dialog has closed, so getShell is null, and the session
		// holds admin, whose id is 1.
		assertNull(dialog.getShell());
		assertEquals(1, LocalSession.mfInstance.getUser().getId());
		assertTrue(LocalSession.mfInstance.getUser().isLoggedIn());
	}

	@Test
	public void testConnectorFallsBackToOfflineAndReconnects() throws Exception {
		store().setValue("connectionMode", "0");
		store().setValue("projectName", "DawnServer");
		// With the server up, the connector hands out the RMI connection, and userLogin returns
		// the user's id, 1 for admin.
		assertTrue(DawnRemoteConnector.getInstance() instanceof DawnRemoteConnectionRMI);
		assertTrue(DawnRemoteConnector.isServerAvailable());
		assertEquals(1, DawnRemoteConnector.getInstance().userLogin("admin", "admin"));

		// getInstance is called again after each change, and its result follows the server:
		// offline while the server is stopped, and RMI again after the restart with no
		// re-initialisation.
		TestRMIServer.stop();
		assertTrue(DawnRemoteConnector.getInstance() instanceof DawnOfflineRemoteConnectionImpl);
		assertFalse(DawnRemoteConnector.isServerAvailable());

		TestRMIServer.start();
		assertTrue(DawnRemoteConnector.getInstance() instanceof DawnRemoteConnectionRMI);
		assertTrue(DawnRemoteConnector.isServerAvailable());
	}

	@Test
	public void testOfflineServerKeepsTheMirrorForANewProcess() throws Exception {
		// what the watcher mirrors from the server (DawnWatcherImpl.updateOfflineServer)
		User user = new UserImpl();
		user.setId(7);
		user.setUsername("offline");
		user.setPassword("pw");
		DawnServer offline = (DawnServer) DawnOfflineServer.mfInstance;
		offline.addUser(user);
		// The project is created in the offline store with user 7 as its owner id and then given
		// the STANDARD role.
		offline.createProject("offline.brinero_diagram", "", user.getId());
		Project project = offline.getProject("offline.brinero_diagram");
		project.getUserManager().addUserToRole(user, project.getUserManager().getRole(RoleFactory.STANDARD));
		// The lock map n1 to 7 must come back in the child's output as {n1=7}.
		project.setLockedObjects(Collections.singletonMap("n1", 7));
		DawnOfflineServer.mfInstance.setLocalUser(user);
		// Saving writes the offline store where a separate JVM can read it.
		DawnOfflineServer.mfInstance.save();

		// A new JVM with the same class path and workspace runs DawnExample in offline mode;
		// stderr is merged into the output, which each assertion prints as its message.
		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Ddawn.workspace=" + System.getProperty("dawn.workspace"),
				"org.evmemex.dawn.example.DawnExample", "offline").redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot stall on a full pipe.
		String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, process.waitFor());
		assertTrue(output, output.contains("Local user: offline"));
		assertTrue(output, output.contains("Project offline.brinero_diagram: role standard, locked {n1=7}"));

		// After load, userLogin returns 7 for the right password, -1 for a wrong one and -2 for an
		// unknown name.
		DawnOfflineServer.mfInstance.load();
		assertEquals(7, offline.userLogin("offline", "pw"));
		assertEquals(-1, offline.userLogin("offline", "wrong"));
		assertEquals(-2, offline.userLogin("nobody", "pw"));

		// saved before a user logged in
		DawnOfflineServer.mfInstance.setLocalUser(null);
		// A store saved without a local user clears the session user on load, even though one was
		// set just before, while the stored users can still log in.
		DawnOfflineServer.mfInstance.save();
		LocalSession.mfInstance.setUser(user);
		DawnOfflineServer.mfInstance.load();
		assertNull(LocalSession.mfInstance.getUser());
		assertEquals(7, offline.userLogin("offline", "pw"));
	}

	@Test
	public void testOpenInBrowserLogsInThroughSingleSignOn() throws Exception {
		// The second name contains a plus sign, which the page heading must show unchanged rather
		// than as a space.
		for (String name : new String[] { "browse.brinero_diagram", "a+b.brinero_diagram" }) {
			String page = openInBrowser(name);
			assertTrue(page, page.contains("<h2>Project " + name + "</h2>"));
			assertTrue(page.contains("Logout (admin)"));
		}
	}

	static String openInBrowser(String name) throws Exception {
		DawnServer.mfINSTANCE.createProject(name, "de.mf.eclipse.plugins.dawn.diagram", 1);
		store().setValue("serverURL", "localhost");
		store().setValue("serverPort", webPort);
		store().setValue("projectName", "DawnServer");
		User user = new UserImpl();
		user.setId(1);
		user.setUsername("admin");
		user.setPassword("admin");
		// The session user admin is the one the page must show as logged in.
		LocalSession.mfInstance.setUser(user);

		DiagramResourceOpenBrowserAction action = new DiagramResourceOpenBrowserAction();
		action.selectionChanged(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(name))));
		PrintStream out = System.out;
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		// The action's page is captured from System.out, and the original stream is restored in
		// finally even if run throws.
		System.setOut(new PrintStream(page, true));
		try {
			action.run(null);
		} finally {
			System.setOut(out);
		}
		return page.toString();
	}

	/**
	 * A server that answers isAlive and fails on every other call: the login dialog stays open
	 * with the error until the user closes it, and the join page shows the error, as it shows an
	 * empty list to a user who closed the login dialog.
	 */
	@Test
	public void testAFailingServerIsReported() throws Exception {
		// The proxy implements only the remote interface, and Object methods such as equals,
		// hashCode and toString run on the handler itself. isAlive returns true, so the connector
		// sees a live server, and every other call throws RemoteException.
		DawnRemoteConnectionRMI failing = (DawnRemoteConnectionRMI) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DawnRemoteConnectionRMI.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						} else if (method.getName().equals("isAlive")) {
							return true;
						}
						throw new RemoteException("The server failed");
					}
				});
		// Exported on an anonymous port (0) and bound under the name Failing, which the
		// projectName set below selects.
		Naming.rebind("rmi://localhost/Failing", UnicastRemoteObject.exportObject(failing, 0));
		store().setValue("serverURL", "localhost");
		store().setValue("connectionMode", "0");
		store().setValue("projectName", "Failing");
		// The connector is re-initialised so that it looks up Failing; the finally block restores
		// DawnServer, re-initialises again and force-unexports the proxy.
		DawnRemoteConnector.initRemoteController();
		try {
			LocalSession.mfInstance.setUser(null);
			UserLoginDialog dialog = new UserLoginDialog(DawnEditorHelper.getActiveShell());
			dialog.setBlockOnOpen(false);
			dialog.open();
			List<Control> fields = fields(dialog.getShell(), new ArrayList<Control>());
			((Text) fields.get(0)).setText("admin");
			((Text) fields.get(1)).setText("admin");
			List<String> messages = new ArrayList<String>();
			closeNextMessageBox(dialog.getShell(), messages);
			dialog.okPressed();
			// A server error gives a different message from the wrong-password case, and the
			// dialog stays open.
			assertTrue(messages.toString(), messages.contains("Could not log in. The server reported an error"));
			assertFalse(dialog.getShell().isDisposed());
			// Closing the dialog's shell leaves getShell null.
			dialog.getShell().close();
			assertNull(dialog.getShell());

			User admin = new UserImpl();
			admin.setId(1);
			// With a null user the join page first opens the login dialog, which the timer closes
			// by its close box; with admin the page asks the server, which fails. Each round
			// queues one closer, so it closes one box.
			for (User user : new User[] { null, admin }) {
				LocalSession.mfInstance.setUser(user);
				Wizard wizard = new Wizard() {
					public boolean performFinish() {
						return true;
					}
				};
				wizard.addPage(new DawnJoiningWizardPage("Join", StructuredSelection.EMPTY, "join"));
				WizardDialog wizardDialog = new WizardDialog(DawnEditorHelper.getActiveShell(), wizard);
				wizardDialog.setBlockOnOpen(false);
				// the login dialog (closed by its close box), then the error
				closeNextMessageBox(null, messages, true);
				wizardDialog.open();
				// In both rounds the page still builds its control, and the wizard cannot finish.
				assertNotNull(wizard.getPage("join").getControl());
				assertFalse(wizard.canFinish());
				wizardDialog.close();
			}
			// The list holds the messages of the whole test, so this checks that one of the two
			// rounds reported the error.
			assertTrue(messages.toString(), messages.contains("Could not read the projects from the server"));
		} finally {
			store().setValue("projectName", "DawnServer");
			DawnRemoteConnector.initRemoteController();
			UnicastRemoteObject.unexportObject(failing, true);
		}
	}

	/**
	 * Opened before the workbench window is active, the editor's watcher is started once it is,
	 * and the UI runs on meanwhile.
	 */
	@Test
	public void testTheWatcherStartsOnceTheWorkbenchWindowIsActive() throws Exception {
		User user = new UserImpl();
		user.setId(1);
		user.setLoggedIn(true);
		LocalSession.mfInstance.setUser(user);
		Shell window = DawnEditorHelper.getActiveShell();
		// The window is hidden and the loop pumps up to 50 times 100 ms until no shell is active.
		window.setVisible(false);
		for (int i = 0; i < 50 && display.getActiveShell() != null; i++) {
			pump(100);
		}
		assertNull(display.getActiveShell());
		final List<String> started = new ArrayList<String>();
		// run is overridden to record the watcher's name instead of working, so only the moment it
		// starts is observed.
		new WatcherStarter(new DawnWatcherImpl(null, "watch.classdiagram_diagram", CLASSDIAGRAM) {
			public void run() {
				started.add(getName());
			}
		}).start();
		// A second of pumping with no active window must not start it, which also shows the event
		// loop keeps running.
		pump(1000);
		assertTrue(started.isEmpty());
		window.open();
		// Reopening the window makes it active; the loop waits up to 5 s and expects exactly one
		// start.
		for (int i = 0; i < 50 && started.isEmpty(); i++) {
			pump(100);
		}
		assertEquals(1, started.size());
	}

	/**
	 * The editor id, used as the project type when projects are created.
	 */
	static final String CLASSDIAGRAM = "org.evmemex.diagram.uml.class.diagram";

	/**
	 * @return a classdiagram with the class A, whose view nA is at x
	 */
	static String classdiagram(int x) {
		// Only the x of nA's bounds changes between calls, so two calls differ in a single
		// attribute; the conflict test uses 70 against the seeded 10 as a move made on the server.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
				+ "xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\">\n"
				+ "<classdiagram:ClassDiagram xmi:id=\"root\">\n<classes xmi:id=\"cA\" name=\"A\"/>\n</classdiagram:ClassDiagram>\n"
				+ "<notation:Diagram xmi:id=\"dia\" type=\"Classdiagram\" element=\"root\" measurementUnit=\"Pixel\">\n"
				+ "<children xmi:type=\"notation:Node\" xmi:id=\"nA\" type=\"1002\" element=\"cA\">\n"
				+ "<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"nAB\" x=\"" + x + "\" y=\"10\"/>\n</children>\n"
				+ "<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"ds\"/>\n</notation:Diagram>\n</xmi:XMI>\n";
	}

	/**
	 * The classdiagram project of admin with the member (a new user, who logs in) in the role, and
	 * its file in the workspace; the client talks SOAP to the web application.
	 */
	static void project(String name, String member, int role) throws Exception {
		// The member is a new user with password pw; the project is owned by user 1.
		int id = DawnServer.mfINSTANCE.createUser(member, "pw");
		DawnServer.mfINSTANCE.createProject(name, CLASSDIAGRAM, 1);
		// The server's resource is seeded with nA at x 10.
		DawnServer.mfINSTANCE.initResource(name, classdiagram(10));
		Project project = DawnServer.mfINSTANCE.getProject(name);
		project.addUser(DawnServer.mfINSTANCE.getUser(id), role);
		// Saved after addUser, so the membership is stored.
		DBManager.saveOrUpdate(project);
		// The workspace gets a file, named after the project, with the content the server returns
		// from update.
		ResourceHelper.writeToFile(new File(System.getProperty("dawn.workspace"), name).getPath(), DawnServer.mfINSTANCE.update(name));
		store().setValue("serverURL", "localhost");
		store().setValue("serverPort", webPort);
		store().setValue("projectName", "DawnServer");
		store().setValue("publishMode", "0");
		// The mode is set before initRemoteController, so the connector uses the web application,
		// and login must come after both.
		store().setValue("connectionMode", "1");
		DawnRemoteConnector.initRemoteController();
		login(member, "pw");
	}

	static void closeEditor() throws Exception {
		// The connector goes back to mode 0 after the editor is disposed, so later tests get RMI
		// again.
		editor().dispose();
		store().setValue("connectionMode", "0");
		DawnRemoteConnector.initRemoteController();
	}

	/**
	 * The watcher applies each right of the user's role in the project: a role that may insert
	 * but not update keeps the palette's tools and makes the diagram read-only.
	 */
	@Test
	public void testTheWatcherAppliesEachRight() throws Exception {
		try {
			project("rights.classdiagram_diagram", "ina", RoleFactory.STANDARD);
			// UPDATE is turned off in this project's STANDARD role after the member has joined it.
			DawnServer.mfINSTANCE.getProject("rights.classdiagram_diagram").getUserManager().getRole(RoleFactory.STANDARD).addOperation(Operations.UPDATE, false);
			edit("rights.classdiagram_diagram", ClassdiagramDiagramEditor.ID);
			// Seven seconds of pumping give the watcher time to fetch the rights and apply them.
			pump(7000);
			// Palette entry 1 stays visible, so tools are kept, while edit mode is off.
			assertTrue(((PaletteEntry) editor().getPaletteRoot().getChildren().get(1)).isVisible());
			assertFalse(editor().getDiagramEditPart().isEditModeEnabled());
		} finally {
			closeEditor();
		}
	}

	/**
	 * A conflict stays listed, and unsolved, when the user closes its question.
	 */
	@Test
	public void testAConflictStaysUntilItIsSolved() throws Exception {
		try {
			project("conflict.classdiagram_diagram", "otto", RoleFactory.STANDARD);
			edit("conflict.classdiagram_diagram", ClassdiagramDiagramEditor.ID);
			pump(7000);
			// The view of A is deleted locally and then the server moves nA to x 70, so the same
			// object is deleted on one side and changed on the other.
			ResourceHelper.deleteViewInResource((XMLResource) editor().getDiagramEditPart().getDiagramView().eResource(), (View) editPart("A").getModel());
			DawnServer.mfINSTANCE.changeObjects(classdiagram(70), "conflict.classdiagram_diagram");
			pump(5000);
			ConflictsView view = new ConflictsView();
			Shell shell = new Shell(DawnEditorHelper.getActiveShell());
			view.createPartControl(shell);
			// Child 1 of the tree's root is the deleted-locally group, and its first entry is
			// selected.
			TreeObject deletedLocally = ((TreeObject) view.getViewer().getInput()).getChildren().get(1);
			view.getViewer().setSelection(new StructuredSelection(deletedLocally.getChildren().get(0)));
			// The question is closed by its close box, so it gets no answer; the conflict stays in
			// the tree and in conflicts().
			closeNextMessageBox(null, new ArrayList<String>(), true);
			view.getSolveAction().run();
			assertEquals(1, deletedLocally.getChildren().size());
			shell.dispose();
			assertEquals(Arrays.asList("deleted locally: A (nA)"), conflicts());
		} finally {
			closeEditor();
		}
	}
}
