package org.evmemex.dawn.runtime.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.communication.rmi.TestRMIServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;
import de.mf.eclipse.plugins.dawn.server.web.TestWebApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineRemoteConnectionImpl;
import org.evmemex.dawn.runtime.client.diagram.actions.DiagramResourceOpenBrowserAction;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.DawnRemotePreferencePage;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceInitializer;
import org.evmemex.dawn.runtime.metadata.LocalSession;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client runtime as Eclipse runs it (SWT under Xvfb), against the web application and the
 * RMI server: preferences, login dialog, connector with its offline fall-back, offline store,
 * open in browser.
 */
public class ClientRuntimeTest {

	static Display display;

	static int webPort;

	@BeforeClass
	public static void startServersAndPlugin() throws Exception {
		System.setProperty("dawn.workspace", Files.createTempDirectory("workspace").toString());
		webPort = Integer.parseInt(TestWebApplication.start().replaceAll(".*:(\\d+)/.*", "$1"));
		TestRMIServer.start();
		display = Display.getDefault();
		new DawnRuntimePlugin();
		new PreferenceInitializer().initializeDefaultPreferences();
		DawnRemoteConnector.initialize("localhost");
	}

	static IPreferenceStore store() {
		return DawnRuntimePlugin.getPlugin().getPreferenceStore();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		TestRMIServer.stop();
	}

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
		shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Closes the next dialog that opens above the given one and keeps the texts of its labels.
	 */
	static void closeNextMessageBox(final Shell dialog, final List<String> texts) {
		display.timerExec(200, new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				Shell box = shells[shells.length - 1];
				if (box == dialog || !box.isVisible()) {
					display.timerExec(200, this);
					return;
				}
				for (Control control : box.getChildren()) {
					if (control instanceof Label) {
						texts.add(((Label) control).getText());
					}
				}
				press(box);
			}
		});
	}

	@Test
	public void testPreferencesAreStoredAndReadBack() {
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("dawn", new DawnRemotePreferencePage()));
		PreferenceDialog dialog = new PreferenceDialog(DawnEditorHelper.getActiveShell(), manager);
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Control> fields = fields(dialog.getShell(), new ArrayList<Control>());
		assertEquals("localhost", ((Text) fields.get(0)).getText());
		assertEquals(0, ((Combo) fields.get(4)).getSelectionIndex());
		((Text) fields.get(0)).setText("dawn.example.org");
		((Text) fields.get(1)).setText("9090");
		((Combo) fields.get(3)).select(1);
		((Combo) fields.get(4)).select(1);
		press(dialog.getShell());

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
		store().setValue("connectionMode", "0");
		store().setValue("projectName", "DawnServer");
		LocalSession.mfInstance.setUser(null);
		UserLoginDialog dialog = new UserLoginDialog(DawnEditorHelper.getActiveShell());
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Control> fields = fields(dialog.getShell(), new ArrayList<Control>());
		((Text) fields.get(0)).setText("admin");
		((Text) fields.get(1)).setText("wrong");
		List<String> message = new ArrayList<String>();
		closeNextMessageBox(dialog.getShell(), message);
		dialog.okPressed();
		assertTrue(message.contains("Could not log in. Please check password or username"));
		assertFalse(dialog.getShell().isDisposed());
		assertNull(LocalSession.mfInstance.getUser());

		((Text) fields.get(1)).setText("admin");
		dialog.okPressed();
		assertNull(dialog.getShell());
		assertEquals(1, LocalSession.mfInstance.getUser().getId());
		assertTrue(LocalSession.mfInstance.getUser().isLoggedIn());
	}

	@Test
	public void testConnectorFallsBackToOfflineAndReconnects() throws Exception {
		store().setValue("connectionMode", "0");
		store().setValue("projectName", "DawnServer");
		assertTrue(DawnRemoteConnector.getInstance() instanceof DawnRemoteConnectionRMI);
		assertTrue(DawnRemoteConnector.isServerAvailable());
		assertEquals(1, DawnRemoteConnector.getInstance().userLogin("admin", "admin"));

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
		offline.createProject("offline.brinero_diagram", "", user.getId());
		Project project = offline.getProject("offline.brinero_diagram");
		project.getUserManager().addUserToRole(user, project.getUserManager().getRole(RoleFactory.STANDARD));
		project.setLockedObjects(Collections.singletonMap("n1", 7));
		DawnOfflineServer.mfInstance.setLocalUser(user);
		DawnOfflineServer.mfInstance.save();

		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Ddawn.workspace=" + System.getProperty("dawn.workspace"),
				"org.evmemex.dawn.example.DawnExample", "offline").redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, process.waitFor());
		assertTrue(output, output.contains("Local user: offline"));
		assertTrue(output, output.contains("Project offline.brinero_diagram: role standard, locked {n1=7}"));

		DawnOfflineServer.mfInstance.load();
		assertEquals(7, offline.userLogin("offline", "pw"));
		assertEquals(-1, offline.userLogin("offline", "wrong"));
		assertEquals(-2, offline.userLogin("nobody", "pw"));
	}

	@Test
	public void testOpenInBrowserLogsInThroughSingleSignOn() throws Exception {
		DawnServer.mfINSTANCE.createProject("browse.brinero_diagram", "de.mf.eclipse.plugins.dawn.diagram", 1);
		store().setValue("serverURL", "localhost");
		store().setValue("serverPort", webPort);
		store().setValue("projectName", "DawnServer");
		User user = new UserImpl();
		user.setId(1);
		user.setUsername("admin");
		user.setPassword("admin");
		LocalSession.mfInstance.setUser(user);

		DiagramResourceOpenBrowserAction action = new DiagramResourceOpenBrowserAction();
		action.selectionChanged(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("browse.brinero_diagram"))));
		PrintStream out = System.out;
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		System.setOut(new PrintStream(page, true));
		try {
			action.run(null);
		} finally {
			System.setOut(out);
		}
		assertTrue(page.toString(), page.toString().contains("<h2>Project browse.brinero_diagram</h2>"));
		assertTrue(page.toString().contains("Logout (admin)"));
	}
}
