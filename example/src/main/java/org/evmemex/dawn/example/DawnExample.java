package org.evmemex.dawn.example;

import de.mf.eclipse.plugins.dawn.server.projects.Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineServerImpl;
import org.evmemex.dawn.runtime.client.diagram.actions.DiagramResourceOpenBrowserAction;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.DawnRemotePreferencePage;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceConstants;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceInitializer;
import org.evmemex.dawn.runtime.metadata.LocalSession;

/**
 * Does Eclipse's part for the Dawn client plug-in: creates the plug-in and runs its preference
 * initializer, then, by the command, opens its preference page, its login dialog, runs its
 * open-in-browser action on a project file, asks its connector for a connection or shows what its
 * offline server loads from the workspace (-Ddawn.workspace).
 * 
 * <pre>
 * preferences [server port context publishMode connectionMode]
 * login [user password]
 * browser projectFile [user password]
 * connect
 * offline
 * </pre>
 * 
 * The values after the command are typed into the dialogs as their user would type them;
 * without them the dialogs wait for the user. Message boxes are printed and closed.
 */
public class DawnExample {

	public static void main(String[] args) throws Exception {
		new DawnRuntimePlugin();
		new PreferenceInitializer().initializeDefaultPreferences();
		IPreferenceStore store = DawnRuntimePlugin.getPlugin().getPreferenceStore();
		DawnRemoteConnector.initialize(store.getString(PreferenceConstants.P_SERVER_NAME));
		Shell shell = DawnEditorHelper.getActiveShell();
		String command = args[0];
		List<String> values = Arrays.asList(args).subList(command.equals("browser") ? 2 : 1, args.length);
		if (!values.isEmpty()) {
			answer(shell, values, new HashSet<Shell>());
		}

		if (command.equals("preferences")) {
			PreferenceManager manager = new PreferenceManager();
			manager.addToRoot(new PreferenceNode("dawn", new DawnRemotePreferencePage()));
			new PreferenceDialog(shell, manager).open();
			for (String key : new String[] { PreferenceConstants.P_SERVER_NAME, PreferenceConstants.P_SERVER_PORT, PreferenceConstants.P_PROJECT_NAME,
					PreferenceConstants.P_PUBLISH_MODE, PreferenceConstants.P_CONNECTION_MODE }) {
				System.out.println(key + " = " + store.getString(key));
			}
		} else if (command.equals("login")) {
			new UserLoginDialog(shell).open();
			System.out.println("Logged in: " + (LocalSession.mfInstance.getUser() == null ? "nobody" : LocalSession.mfInstance.getUser().getUsername()));
		} else if (command.equals("browser")) {
			if (!values.isEmpty()) {
				new UserLoginDialog(shell).open();
			}
			DiagramResourceOpenBrowserAction action = new DiagramResourceOpenBrowserAction();
			action.selectionChanged(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(args[1]))));
			action.run(null);
		} else if (command.equals("connect")) {
			System.out.println((DawnRemoteConnector.isServerAvailable() ? "online: " : "offline: ") + DawnRemoteConnector.getInstance().getClass().getSimpleName());
		} else if (command.equals("offline")) {
			DawnOfflineServer.mfInstance.load();
			DawnOfflineServerImpl server = (DawnOfflineServerImpl) DawnOfflineServer.mfInstance;
			System.out.println("Local user: " + server.getLocalUser().getUsername());
			for (Project project : server.getProjects().values()) {
				System.out.println("Project " + project.getName() + ": role " + project.getUserRole(server.getLocalUser()).getName() + ", locked " + project.getLockedObjects());
			}
		}
	}

	/**
	 * Answers the dialogs as their user: types the values into the text fields and combos of the
	 * next dialog and presses its default button; closes a dialog that is still open after that
	 * (a refused login) and prints and closes message boxes.
	 */
	private static void answer(final Shell workbench, final List<String> values, final Set<Shell> answered) {
		final Display display = workbench.getDisplay();
		display.timerExec(300, new Runnable() {
			public void run() {
				// the next look comes first: pressing a button may open a dialog that waits here
				display.timerExec(300, this);
				Shell[] shells = display.getShells();
				Shell shell = shells[shells.length - 1];
				if (shell != workbench && shell.isVisible()) {
					List<Control> fields = new ArrayList<Control>();
					List<String> texts = new ArrayList<String>();
					collect(shell, fields, texts);
					if (fields.isEmpty()) {
						System.out.println("Message: " + texts);
						press(shell.getDefaultButton());
					} else if (answered.add(shell)) {
						for (int i = 0; i < fields.size() && i < values.size(); i++) {
							if (fields.get(i) instanceof Text) {
								((Text) fields.get(i)).setText(values.get(i));
							} else {
								Combo combo = (Combo) fields.get(i);
								combo.select(combo.indexOf(values.get(i)));
								combo.notifyListeners(SWT.Selection, new Event());
							}
						}
						press(shell.getDefaultButton());
					} else {
						shell.close();
					}
				}
			}
		});
	}

	private static void collect(Composite composite, List<Control> fields, List<String> texts) {
		for (Control control : composite.getChildren()) {
			if ((control instanceof Text && ((Text) control).getEditable()) || control instanceof Combo) {
				fields.add(control);
			} else if (control instanceof Label) {
				texts.add(((Label) control).getText());
			} else if (control instanceof Composite) {
				collect((Composite) control, fields, texts);
			}
		}
	}

	private static void press(Button button) {
		button.notifyListeners(SWT.Selection, new Event());
	}
}
