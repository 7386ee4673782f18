package org.evmemex.dawn.example;

import classdiagram.ClassdiagramPackage;
import classdiagram.diagram.part.ClassdiagramDiagramEditor;
import classdiagram.diagram.part.ClassdiagramDiagramEditorPlugin;
import de.mf.eclipse.plugins.dawn.diagram.part.DawnProjectCreationWizard;
import de.mf.eclipse.plugins.dawn.diagram.part.DawnProjectJoiningWizard;
import de.mf.eclipse.plugins.dawn.diagram.part.ExtendedDawnDiagramEditor;
import de.mf.eclipse.plugins.dawn.server.projects.Project;

import java.lang.reflect.Field;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineServerImpl;
import org.evmemex.dawn.runtime.client.diagram.actions.DiagramResourceOpenBrowserAction;
import org.evmemex.dawn.runtime.client.diagram.actions.LockObjectsAction;
import org.evmemex.dawn.runtime.client.diagram.actions.UnLockObjectsAction;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.ConflictsView;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.DawnRemotePreferencePage;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceConstants;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceInitializer;
import org.evmemex.dawn.runtime.metadata.LocalSession;

import brinero.BrineroPackage;
import brinero.diagram.part.DawnDiagramEditor;
import brinero.diagram.part.DawnDiagramEditorPlugin;

/**
 * Does Eclipse's part for the Dawn client plug-ins: creates the plug-ins (GEF's too, whose palette
 * the editors show) and runs the runtime's preference initializer, registers the add-ons' models
 * and editors (as plugin.xml would), then, by the command, opens the preference page, the login
 * dialog, the new-project or join wizard, runs the open-in-browser action on a project file, asks
 * the connector for a connection, shows what the offline server loads from the workspace
 * (-Ddawn.workspace), or opens the editor on a diagram file. An editor opened (by edit or by a
 * wizard) is shown in the window with the Dawn Conflicts view beside it, and the window's menus
 * hold the workbench's File &gt; Save and Edit &gt; Delete (the editor's Delete action) and what
 * plugin.xml contributes: Dawn &gt; Lock, Unlock (the selected elements) and Solve conflict (the
 * one selected in the view). It runs until the window is closed.
 * 
 * <pre>
 * preferences
 * login
 * browser projectFile
 * connect
 * offline
 * new [classdiagram]     (the new Dawn project wizard)
 * join [classdiagram]    (the join Dawn project wizard)
 * edit file
 * </pre>
 * 
 * Files (projects) named *.classdiagram_diagram are the classdiagram add-on's, the others the
 * brinero add-on's.
 */
public class DawnExample {

	public static void main(String[] args) throws Exception {
		start();
		Shell window = DawnEditorHelper.getActiveShell();
		String command = args[0];
		boolean classdiagram = args.length > 1 && args[1].contains("classdiagram");

		if (command.equals("preferences")) {
			PreferenceManager manager = new PreferenceManager();
			manager.addToRoot(new PreferenceNode("dawn", "Dawn", null, DawnRemotePreferencePage.class.getName()));
			new PreferenceDialog(window, manager).open();
		} else if (command.equals("login")) {
			new UserLoginDialog(window).open();
			System.out.println("Logged in: " + (LocalSession.mfInstance.getUser() == null ? "nobody" : LocalSession.mfInstance.getUser().getUsername()));
		} else if (command.equals("browser")) {
			new UserLoginDialog(window).open();
			DiagramResourceOpenBrowserAction action = new DiagramResourceOpenBrowserAction();
			action.selectionChanged(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(args[1]))));
			action.run(null);
		} else if (command.equals("connect")) {
			System.out.println((DawnRemoteConnector.isServerAvailable() ? "online: " : "offline: ") + DawnRemoteConnector.getInstance().getClass().getSimpleName());
		} else if (command.equals("offline")) {
			DawnOfflineServer.mfInstance.load();
			DawnOfflineServerImpl server = (DawnOfflineServerImpl) DawnOfflineServer.mfInstance;
			// saved before a user logged in: there is no local user
			System.out.println("Local user: " + (server.getLocalUser() == null ? null : server.getLocalUser().getUsername()));
			for (Project project : server.getProjects().values()) {
				System.out.println("Project " + project.getName() + ": role " + (server.getLocalUser() == null ? null : project.getUserRole(server.getLocalUser()).getName()) + ", locked " + project.getLockedObjects());
			}
		} else if (command.equals("new") || command.equals("join")) {
			IWorkbenchWizard wizard;
			if (command.equals("new")) {
				wizard = classdiagram ? new classdiagram.diagram.dawn.diagram.part.DawnProjectCreationWizard() : new DawnProjectCreationWizard();
			} else {
				wizard = classdiagram ? new classdiagram.diagram.dawn.diagram.part.DawnProjectJoiningWizard() : new DawnProjectJoiningWizard();
			}
			wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			new WizardDialog(window, wizard).open();
		} else if (command.equals("edit")) {
			new UserLoginDialog(window).open();
			URI file = URI.createFileURI(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(args[1])).getLocation().toString());
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new URIEditorInput(file), classdiagram ? ClassdiagramDiagramEditor.ID : DawnDiagramEditor.ID);
		}
		if (DawnEditorHelper.getActiveEditor() != null) {
			runWindow(window);
		}
		// the editors' watchers run as long as the host
		System.exit(0);
	}

	/**
	 * Eclipse's start: the plug-ins, the runtime's preferences, the add-ons' models and editors.
	 */
	public static void start() throws ReflectiveOperationException {
		// the runtime plug-in is started: its adapter manager answers GEF's edit parts
		Field initialized = InternalPlatform.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(InternalPlatform.getDefault(), true);
		new InternalGEFPlugin();
		new DawnRuntimePlugin();
		new PreferenceInitializer().initializeDefaultPreferences();
		new DawnDiagramEditorPlugin();
		BrineroPackage.eINSTANCE.eClass();
		PlatformUI.registerEditor(DawnDiagramEditor.ID, ExtendedDawnDiagramEditor.class);
		new ClassdiagramDiagramEditorPlugin();
		ClassdiagramPackage.eINSTANCE.eClass();
		PlatformUI.registerEditor(ClassdiagramDiagramEditor.ID, classdiagram.diagram.dawn.diagram.part.ExtendedDawnDiagramEditor.class);
		DawnRemoteConnector.initialize(DawnRuntimePlugin.getPlugin().getPreferenceStore().getString(PreferenceConstants.P_SERVER_NAME));
	}

	/**
	 * Shows the active editor with the Dawn Conflicts view beside it and the menus, until the
	 * window is closed.
	 */
	private static void runWindow(Shell window) {
		final DiagramDocumentEditor editor = (DiagramDocumentEditor) DawnEditorHelper.getActiveEditor();
		window.setLayout(new GridLayout(2, false));
		window.getChildren()[0].setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Composite viewArea = new Composite(window, SWT.BORDER);
		GridData viewData = new GridData(SWT.FILL, SWT.FILL, false, true);
		viewData.widthHint = 260;
		viewArea.setLayoutData(viewData);
		viewArea.setLayout(new GridLayout());
		final ConflictsView conflictsView = new ConflictsView();
		conflictsView.createPartControl(viewArea);
		conflictsView.getViewer().getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Menu file = menu(window, "&File");
		item(file, "&Save\tCtrl+S", SWT.MOD1 + 'S', new Listener() {
			public void handleEvent(Event event) {
				editor.doSave(new NullProgressMonitor());
			}
		});
		Menu edit = menu(window, "&Edit");
		item(edit, "&Delete\tDel", 0, new Listener() {
			public void handleEvent(Event event) {
				editor.getActionRegistry().getAction("delete").run();
			}
		});
		Menu dawn = menu(window, "&Dawn");
		item(dawn, "&Lock", 0, new ActionListener(new LockObjectsAction(), editor));
		item(dawn, "&Unlock", 0, new ActionListener(new UnLockObjectsAction(), editor));
		item(dawn, "Solve &conflict", 0, new Listener() {
			public void handleEvent(Event event) {
				if (!conflictsView.getViewer().getSelection().isEmpty()) {
					conflictsView.getSolveAction().run();
				}
			}
		});

		window.setSize(1000, 700);
		window.open();
		Display display = window.getDisplay();
		while (!window.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		editor.dispose();
	}

	private static Menu menu(Shell window, String text) {
		MenuItem header = new MenuItem(window.getMenuBar(), SWT.CASCADE);
		header.setText(text);
		Menu menu = new Menu(window, SWT.DROP_DOWN);
		header.setMenu(menu);
		return menu;
	}

	private static void item(Menu menu, String text, int accelerator, Listener listener) {
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(text);
		item.setAccelerator(accelerator);
		item.addListener(SWT.Selection, listener);
	}

	/**
	 * Runs an action of plugin.xml on the elements selected in the editor.
	 */
	private static class ActionListener implements Listener {

		private final IObjectActionDelegate action;

		private final DiagramDocumentEditor editor;

		ActionListener(IObjectActionDelegate action, DiagramDocumentEditor editor) {
			this.action = action;
			this.editor = editor;
		}

		public void handleEvent(Event event) {
			action.selectionChanged(null, editor.getDiagramGraphicalViewer().getSelection());
			action.run(null);
		}
	}
}
