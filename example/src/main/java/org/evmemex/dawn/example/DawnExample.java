package org.evmemex.dawn.example;

import classdiagram.ClassdiagramPackage;
import classdiagram.diagram.part.ClassdiagramDiagramEditor;
import classdiagram.diagram.part.ClassdiagramDiagramEditorPlugin;
import de.mf.eclipse.plugins.dawn.diagram.part.DawnProjectCreationWizard;
import de.mf.eclipse.plugins.dawn.diagram.part.DawnProjectJoiningWizard;
import de.mf.eclipse.plugins.dawn.diagram.part.ExtendedDawnDiagramEditor;
import de.mf.eclipse.plugins.dawn.server.projects.Project;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.ui.PlatformUI;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineServerImpl;
import org.evmemex.dawn.runtime.client.diagram.actions.DiagramResourceOpenBrowserAction;
import org.evmemex.dawn.runtime.client.diagram.actions.LockObjectsAction;
import org.evmemex.dawn.runtime.client.diagram.actions.UnLockObjectsAction;
import org.evmemex.dawn.runtime.client.diagram.actions.util.TreeObject;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.ConflictsView;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.DawnRemotePreferencePage;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceConstants;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceInitializer;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.metadata.LocalSession;

import brinero.BrineroPackage;
import brinero.diagram.part.DawnDiagramEditor;
import brinero.diagram.part.DawnDiagramEditorPlugin;

/**
 * Does Eclipse's part for the Dawn client plug-ins: creates the plug-ins and runs the runtime's
 * preference initializer, registers the add-ons' models and editors (as plugin.xml would), then, by
 * the command, opens the preference page, the login dialog, the new-project or join wizard, runs
 * the open-in-browser action on a project file, asks the connector for a connection, shows what
 * the offline server loads from the workspace (-Ddawn.workspace), or opens the editor on a
 * diagram file and does what its user does there.
 * 
 * <pre>
 * preferences [server port context publishMode connectionMode]
 * login [user password]
 * browser projectFile [user password]
 * connect
 * offline
 * new file user password          (the new Dawn project wizard)
 * join project user password      (the join Dawn project wizard)
 * edit file user password [step ...]
 *   steps: add name x y | move name x y | rename name newName | delete name | save
 *          | lock name | unlock name | wait seconds | show | conflicts | solve name choice
 * </pre>
 * 
 * Files (projects) named *.classdiagram_diagram are the classdiagram add-on's, the others the
 * brinero add-on's.
 * 
 * The values after the command are typed into the dialogs as their user would type them;
 * without them the dialogs wait for the user. Message boxes are printed and closed (solve's
 * choice is the number of the button pressed in its question).
 */
public class DawnExample {

	private static final Deque<List<String>> answers = new ArrayDeque<List<String>>();

	private static Shell workbench;

	public static void main(String[] args) throws Exception {
		run(args);
		// the editors' watchers run as long as the host
		System.exit(0);
	}

	public static void run(String... args) throws Exception {
		if (DawnRuntimePlugin.getPlugin() == null) {
			new DawnRuntimePlugin();
			new PreferenceInitializer().initializeDefaultPreferences();
			new DawnDiagramEditorPlugin();
			BrineroPackage.eINSTANCE.eClass();
			PlatformUI.registerEditor(DawnDiagramEditor.ID, ExtendedDawnDiagramEditor.class);
			new ClassdiagramDiagramEditorPlugin();
			ClassdiagramPackage.eINSTANCE.eClass();
			PlatformUI.registerEditor(ClassdiagramDiagramEditor.ID, classdiagram.diagram.dawn.diagram.part.ExtendedDawnDiagramEditor.class);
			workbench = DawnEditorHelper.getActiveShell();
			answer(new HashSet<Shell>());
		}
		IPreferenceStore store = DawnRuntimePlugin.getPlugin().getPreferenceStore();
		DawnRemoteConnector.initialize(store.getString(PreferenceConstants.P_SERVER_NAME));
		String command = args[0];
		List<String> values = Arrays.asList(args).subList(1, args.length);
		// the classdiagram add-on's files, else the brinero add-on's
		boolean classdiagram = values.size() > 0 && values.get(0).endsWith(".classdiagram_diagram");

		if (command.equals("preferences")) {
			answers.add(values);
			PreferenceManager manager = new PreferenceManager();
			manager.addToRoot(new PreferenceNode("dawn", new DawnRemotePreferencePage()));
			new PreferenceDialog(workbench, manager).open();
			for (String key : new String[] { PreferenceConstants.P_SERVER_NAME, PreferenceConstants.P_SERVER_PORT, PreferenceConstants.P_PROJECT_NAME,
					PreferenceConstants.P_PUBLISH_MODE, PreferenceConstants.P_CONNECTION_MODE }) {
				System.out.println(key + " = " + store.getString(key));
			}
		} else if (command.equals("login")) {
			login(values);
			System.out.println("Logged in: " + (LocalSession.mfInstance.getUser() == null ? "nobody" : LocalSession.mfInstance.getUser().getUsername()));
		} else if (command.equals("browser")) {
			login(values.subList(1, values.size()));
			DiagramResourceOpenBrowserAction action = new DiagramResourceOpenBrowserAction();
			action.selectionChanged(null, new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(values.get(0)))));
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
		} else if (command.equals("new")) {
			login(values.subList(1, 3));
			wizard(classdiagram ? new classdiagram.diagram.dawn.diagram.part.DawnProjectCreationWizard() : new DawnProjectCreationWizard(), values.get(0));
			// back in the workbench window, where the new diagram's editor starts its watcher
			workbench.open();
			pump(1000);
		} else if (command.equals("join")) {
			login(values.subList(1, 3));
			wizard(classdiagram ? new classdiagram.diagram.dawn.diagram.part.DawnProjectJoiningWizard() : new DawnProjectJoiningWizard(), values.get(0));
			System.out.println("Joined: " + ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(values.get(0))).getLocation());
		} else if (command.equals("edit")) {
			login(values.subList(1, 3));
			URI file = URI.createFileURI(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(values.get(0))).getLocation().toString());
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new URIEditorInput(file), classdiagram ? ClassdiagramDiagramEditor.ID : DawnDiagramEditor.ID);
			workbench.open();
			steps(values.subList(3, values.size()));
		}
	}

	/**
	 * Does the steps of the user of the active editor (see edit).
	 */
	public static void steps(List<String> steps) throws Exception {
		DiagramDocumentEditor editor = (DiagramDocumentEditor) DawnEditorHelper.getActiveEditor();
		for (int i = 0; i < steps.size(); i += step(editor, steps.subList(i, steps.size()))) {
		}
	}

	private static void login(List<String> userAndPassword) {
		if (!userAndPassword.isEmpty()) {
			answers.add(userAndPassword);
			new UserLoginDialog(workbench).open();
		}
	}

	private static void wizard(IWizard wizard, String value) {
		((org.eclipse.ui.IWorkbenchWizard) wizard).init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		answers.add(Collections.singletonList(value));
		new WizardDialog(workbench, wizard).open();
	}

	/**
	 * Does one step of the editor's user.
	 * 
	 * @return the number of words the step took
	 */
	private static int step(DiagramDocumentEditor editor, List<String> words) throws Exception {
		String step = words.get(0);
		XMLResource resource = (XMLResource) editor.getDiagramEditPart().getDiagramView().eResource();
		if (step.equals("save")) {
			editor.doSave(new NullProgressMonitor());
			return 1;
		} else if (step.equals("wait")) {
			pump(Integer.parseInt(words.get(1)) * 1000);
			return 2;
		} else if (step.equals("show")) {
			show(editor);
			return 1;
		} else if (step.equals("conflicts") || step.equals("solve")) {
			ConflictsView view = new ConflictsView();
			Shell shell = new Shell(workbench);
			view.createPartControl(shell);
			for (TreeObject group : ((TreeObject) view.getViewer().getInput()).getChildren()) {
				for (TreeObject conflict : new ArrayList<TreeObject>(group.getChildren())) {
					if (step.equals("conflicts")) {
						System.out.println("Conflict " + group + ": " + conflict);
					} else if (conflict.toString().startsWith(words.get(1) + " ")) {
						answers.add(Collections.singletonList("#" + words.get(2)));
						view.getViewer().setSelection(new StructuredSelection(conflict));
						view.getSolveAction().run();
					}
				}
			}
			shell.dispose();
			return step.equals("solve") ? 3 : 1;
		}
		View view = step.equals("add") ? null : find(resource, words.get(1));
		EditPart editPart = view == null ? editor.getDiagramEditPart() : (EditPart) editor.getDiagramGraphicalViewer().getEditPartRegistry().get(view);
		if (step.equals("lock") || step.equals("unlock")) {
			org.eclipse.ui.IObjectActionDelegate action = step.equals("lock") ? new LockObjectsAction() : new UnLockObjectsAction();
			action.selectionChanged(null, new StructuredSelection(editPart));
			action.run(null);
			pump(500);
			return 2;
		}
		if (!((GraphicalEditPart) editPart).isEditModeEnabled()) {
			System.out.println("Read-only: " + step + " " + words.get(1));
		} else if (step.equals("add")) {
			add(editor, words.get(1), Integer.parseInt(words.get(2)), Integer.parseInt(words.get(3)));
		} else if (step.equals("move")) {
			Bounds bounds = (Bounds) ((Node) view).getLayoutConstraint();
			bounds.setX(Integer.parseInt(words.get(2)));
			bounds.setY(Integer.parseInt(words.get(3)));
		} else if (step.equals("rename")) {
			view.getElement().eSet(view.getElement().eClass().getEStructuralFeature("name"), words.get(2));
		} else if (step.equals("delete")) {
			ResourceHelper.deleteViewInResource(resource, view);
		}
		pump(300);
		return step.equals("add") || step.equals("move") ? 4 : step.equals("rename") ? 3 : 2;
	}

	/**
	 * Creates an element with the first creation tool of the palette: its model element in the
	 * diagram's model and a node for it at the place.
	 */
	private static void add(DiagramDocumentEditor editor, String name, int x, int y) {
		IElementType type = null;
		for (Object container : editor.getPaletteRoot().getChildren()) {
			for (Object entry : container instanceof PaletteContainer ? ((PaletteContainer) container).getChildren() : Collections.emptyList()) {
				if (type == null && entry instanceof ToolEntry && ((ToolEntry) entry).createTool() instanceof UnspecifiedTypeCreationTool) {
					type = ((UnspecifiedTypeCreationTool) ((ToolEntry) entry).createTool()).getElementTypes().get(0);
				}
			}
		}
		Diagram diagram = editor.getDiagramEditPart().getDiagramView();
		EObject element = EcoreUtil.create(type.getEClass());
		element.eSet(element.eClass().getEStructuralFeature("name"), name);
		for (EReference containment : diagram.getElement().eClass().getEAllContainments()) {
			if (containment.getEReferenceType().isSuperTypeOf(element.eClass())) {
				((List<EObject>) diagram.getElement().eGet(containment)).add(element);
				break;
			}
		}
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(type.getId().substring(type.getId().lastIndexOf('_') + 1));
		node.setElement(element);
		Bounds bounds = NotationFactory.eINSTANCE.createBounds();
		bounds.setX(x);
		bounds.setY(y);
		node.setLayoutConstraint(bounds);
		diagram.insertChild(node);
	}

	/**
	 * @return the diagram's node whose element has the name
	 */
	private static View find(XMLResource resource, String name) {
		for (Object child : ResourceHelper.getDiagramFromResource(resource).getChildren()) {
			EObject element = ((View) child).getElement();
			EStructuralFeature feature = element == null ? null : element.eClass().getEStructuralFeature("name");
			if (feature != null && name.equals(element.eGet(feature))) {
				return (View) child;
			}
		}
		throw new IllegalArgumentException("No element " + name);
	}

	private static void show(DiagramDocumentEditor editor) {
		DawnDiagramEditorInterface dawnEditor = (DawnDiagramEditorInterface) editor;
		for (Object container : editor.getPaletteRoot().getChildren()) {
			if (container instanceof PaletteContainer && "Server Messages".equals(((PaletteContainer) container).getLabel())) {
				System.out.println("Palette: " + ((ToolEntry) ((PaletteContainer) container).getChildren().get(0)).getLabel());
			}
		}
		System.out.println("Diagram: " + (editor.getDiagramEditPart().isEditModeEnabled() ? "editable" : "read-only") + ", conflicts: "
				+ dawnEditor.getWatcher().isConfilcted());
		for (Object child : editor.getDiagramEditPart().getChildren()) {
			GraphicalEditPart editPart = (GraphicalEditPart) child;
			EObject element = editPart.resolveSemanticElement();
			Bounds bounds = (Bounds) ((Node) editPart.getNotationView()).getLayoutConstraint();
			System.out.println("Node " + element.eGet(element.eClass().getEStructuralFeature("name")) + " " + bounds.getX() + " " + bounds.getY() + " "
					+ (editPart.isEditModeEnabled() ? "editable" : "read-only"));
		}
	}

	/**
	 * Runs the UI for a while (the watcher's changes come in through it).
	 */
	private static void pump(long millis) throws InterruptedException {
		Display display = workbench.getDisplay();
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				Thread.sleep(20);
			}
		}
	}

	/**
	 * Answers the dialogs as their user: types the next values into the text fields, lists and
	 * combos of a new dialog and presses Finish or its default button; closes a dialog that is
	 * still open after that (a refused login). A message box is printed and closed with the button
	 * "#number" of the next values, or its default button.
	 */
	private static void answer(final Set<Shell> answered) {
		final Display display = workbench.getDisplay();
		display.timerExec(300, new Runnable() {
			public void run() {
				// the next look comes first: pressing a button may open a dialog that waits here
				display.timerExec(300, this);
				Shell shell = null;
				for (Shell open : display.getShells()) {
					if (open != workbench && open.isVisible()) {
						shell = open;
					}
				}
				if (shell == null) {
					return;
				}
				List<Control> fields = new ArrayList<Control>();
				List<String> texts = new ArrayList<String>();
				List<Button> buttons = new ArrayList<Button>();
				collect(shell, fields, texts, buttons);
				if (fields.isEmpty()) {
					System.out.println("Message: " + texts);
					List<String> choice = answers.peek();
					if (choice != null && choice.size() == 1 && choice.get(0).startsWith("#")) {
						answers.remove();
						for (Button button : buttons) {
							// JFace keeps the number of a dialog's button with it (the order on the screen may differ)
							if (Integer.valueOf(choice.get(0).substring(1)).equals(button.getData())) {
								press(button);
								break;
							}
						}
					} else {
						press(shell.getDefaultButton());
					}
				} else if (answered.add(shell)) {
					List<String> values = answers.isEmpty() ? Collections.<String> emptyList() : answers.remove();
					for (int i = 0; i < fields.size() && i < values.size(); i++) {
						fill(fields.get(i), values.get(i));
					}
					Button finish = shell.getDefaultButton();
					for (Button button : buttons) {
						if (button.getText().replace("&", "").equals("Finish") && button.isEnabled()) {
							finish = button;
						}
					}
					press(finish);
				} else {
					shell.close();
				}
			}
		});
	}

	private static void fill(Control field, String value) {
		if (field instanceof Text) {
			((Text) field).setText(value);
			return;
		} else if (field instanceof Combo) {
			((Combo) field).select(((Combo) field).indexOf(value));
		} else {
			org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) field;
			list.select(list.indexOf(value));
		}
		field.notifyListeners(SWT.Selection, new Event());
	}

	private static void collect(Composite composite, List<Control> fields, List<String> texts, List<Button> buttons) {
		for (Control control : composite.getChildren()) {
			if ((control instanceof Text && ((Text) control).getEditable()) || control instanceof Combo || control instanceof org.eclipse.swt.widgets.List) {
				fields.add(control);
			} else if (control instanceof Label) {
				texts.add(((Label) control).getText());
			} else if (control instanceof Button) {
				buttons.add((Button) control);
			} else if (control instanceof Composite) {
				collect((Composite) control, fields, texts, buttons);
			}
		}
	}

	private static void press(Button button) {
		button.notifyListeners(SWT.Selection, new Event());
	}
}
