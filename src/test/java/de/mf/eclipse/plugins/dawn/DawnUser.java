package de.mf.eclipse.plugins.dawn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.evmemex.dawn.runtime.client.diagram.actions.util.TreeObject;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.diagram.views.ConflictsView;
import org.evmemex.dawn.runtime.client.diagram.views.UserLoginDialog;

/**
 * What the client's user does in its windows, for the tests: logs in, fills in a wizard, and, in
 * the editor, creates, links, moves, renames and deletes nodes through the editor's GEF commands
 * (what the palette's tools, a drag, a double click and the Del key send), locks them and solves
 * conflicts.
 */
public class DawnUser {

	static Shell window() {
		return DawnEditorHelper.getActiveShell();
	}

	/**
	 * @return the controls in the composite, all the way down
	 */
	static List<Control> controls(Composite composite, List<Control> controls) {
		for (Control control : composite.getChildren()) {
			controls.add(control);
			if (control instanceof Composite) {
				controls((Composite) control, controls);
			}
		}
		return controls;
	}

	/**
	 * Presses the button with the text or number.
	 * 
	 * @return false when there is none
	 */
	static boolean press(Composite composite, Object textOrNumber) {
		for (Control control : controls(composite, new ArrayList<Control>())) {
			if (control instanceof Button && (((Button) control).getText().replace("&", "").equals(textOrNumber) || textOrNumber.equals(control.getData()))) {
				control.notifyListeners(SWT.Selection, new Event());
				return true;
			}
		}
		return false;
	}

	public static void login(String user, String password) {
		UserLoginDialog dialog = new UserLoginDialog(window());
		dialog.setBlockOnOpen(false);
		dialog.open();
		List<Text> fields = new ArrayList<Text>();
		for (Control control : controls(dialog.getShell(), new ArrayList<Control>())) {
			if (control instanceof Text) {
				fields.add((Text) control);
			}
		}
		fields.get(0).setText(user);
		fields.get(1).setText(password);
		dialog.okPressed();
	}

	/**
	 * Types the file name, or selects the project, on the wizard's first page and presses Finish,
	 * answering the dialogs it opens with their default button.
	 * 
	 * @return false when the wizard stayed open (it is cancelled then)
	 */
	public static boolean wizard(IWorkbenchWizard wizard, String value) {
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		final WizardDialog dialog = new WizardDialog(window(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		for (Control field : controls(dialog.getShell(), new ArrayList<Control>())) {
			if (field instanceof org.eclipse.swt.widgets.List) {
				org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) field;
				list.select(list.indexOf(value));
				list.notifyListeners(SWT.Selection, new Event());
				break;
			} else if (field instanceof Text) {
				((Text) field).setText(value);
				break;
			}
		}
		answering(-1, dialog.getShell(), new Runnable() {
			public void run() {
				press(dialog.getShell(), "Finish");
			}
		});
		if (dialog.getShell() == null) {
			return true;
		}
		dialog.close();
		return false;
	}

	public static DiagramDocumentEditor edit(String file, String editorId) throws Exception {
		URI uri = URI.createFileURI(new File(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), file).getPath());
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new URIEditorInput(uri), editorId);
		window().open();
		return editor();
	}

	public static DiagramDocumentEditor editor() {
		return (DiagramDocumentEditor) DawnEditorHelper.getActiveEditor();
	}

	/**
	 * Runs the UI for a while (the watcher's changes come in through it).
	 */
	public static void pump(long millis) throws InterruptedException {
		Display display = Display.getDefault();
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				Thread.sleep(20);
			}
		}
	}

	/**
	 * @return the edit part of the diagram's node, or else of a line inside one, whose element has
	 *         the name
	 */
	public static GraphicalEditPart editPart(String name) {
		List<Object> parts = new ArrayList<Object>(editor().getDiagramEditPart().getChildren());
		for (int i = 0; i < parts.size(); i++) {
			EditPart child = (EditPart) parts.get(i);
			parts.addAll(child.getChildren());
			EObject element = ((View) child.getModel()).getElement();
			EStructuralFeature feature = element.eClass().getEStructuralFeature("name");
			if (feature != null && name.equals(element.eGet(feature))) {
				return (GraphicalEditPart) child;
			}
		}
		throw new IllegalArgumentException("No element " + name);
	}

	/**
	 * @return the element types of the palette's tool with the label
	 */
	static List<IElementType> types(String tool) {
		for (Object container : editor().getPaletteRoot().getChildren()) {
			for (Object entry : container instanceof PaletteContainer ? ((PaletteContainer) container).getChildren() : new ArrayList<Object>()) {
				if (entry instanceof ToolEntry && tool.equals(((ToolEntry) entry).getLabel())) {
					Tool created = ((ToolEntry) entry).createTool();
					return created instanceof UnspecifiedTypeCreationTool ? ((UnspecifiedTypeCreationTool) created).getElementTypes()
							: ((UnspecifiedTypeConnectionTool) created).getElementTypes();
				}
			}
		}
		throw new IllegalArgumentException("No tool " + tool);
	}

	/**
	 * @return the request of the palette's tool
	 */
	static <T extends CreateRequest> T request(T request, String tool) {
		final List<IElementType> types = types(tool);
		request.setFactory(new CreationFactory() {
			public Object getNewObject() {
				return types;
			}

			public Object getObjectType() {
				return IElementType.class;
			}
		});
		return request;
	}

	/**
	 * Clicks the palette's tool and then the diagram at the place.
	 * 
	 * @return false when the diagram refused it
	 */
	public static boolean add(String tool, int x, int y) throws InterruptedException {
		CreateRequest request = request(new CreateRequest(), tool);
		request.setLocation(new Point(x, y));
		return execute(editor().getDiagramEditPart().getCommand(request));
	}

	/**
	 * Clicks the palette's tool and then the node or line.
	 * 
	 * @return false when it was refused
	 */
	public static boolean add(String tool, String name) throws InterruptedException {
		CreateRequest request = request(new CreateRequest(), tool);
		return execute(target(name, request).getCommand(request));
	}

	/**
	 * @return the edit part that GEF's tools send the request to for a click on the middle of the
	 *         named node or line, scrolled into the window
	 */
	static EditPart target(String name, final Request request) {
		GraphicalEditPart editPart = editPart(name);
		editor().getDiagramGraphicalViewer().reveal(editPart);
		IFigure figure = editPart.getFigure();
		Point click = figure.getBounds().getCenter();
		figure.translateToAbsolute(click);
		return editor().getDiagramGraphicalViewer().findObjectAtExcluding(click, new ArrayList<Object>(), new EditPartViewer.Conditional() {
			public boolean evaluate(EditPart editPart) {
				return editPart.getTargetEditPart(request) != null;
			}
		}).getTargetEditPart(request);
	}

	/**
	 * Clicks the palette's link tool, then the source node or line, then the target node or line.
	 * 
	 * @return false when one of them refused it
	 */
	public static boolean link(String tool, String source, String target) throws InterruptedException {
		CreateConnectionRequest request = request(new CreateConnectionRequest(), tool);
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(target(source, request));
		Command start = request.getSourceEditPart().getCommand(request);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(target(target, request));
		return start != null && start.canExecute() && execute(request.getTargetEditPart().getCommand(request));
	}

	/**
	 * Double-clicks the node, types the name into the text field on its label and presses Enter.
	 * 
	 * @return false when no text field opened
	 */
	public static boolean rename(String name, String newName) throws InterruptedException {
		editPart(name).performRequest(new Request(RequestConstants.REQ_OPEN));
		for (Control control : controls((Composite) editor().getDiagramGraphicalViewer().getControl(), new ArrayList<Control>())) {
			if (control instanceof Text) {
				((Text) control).setText(newName);
				control.notifyListeners(SWT.DefaultSelection, new Event());
				pump(300);
				return true;
			}
		}
		return false;
	}

	/**
	 * Selects the edit part and presses Del.
	 */
	public static void delete(EditPart editPart) throws InterruptedException {
		editor().getDiagramGraphicalViewer().select(editPart);
		editor().getActionRegistry().getAction("delete").run();
		pump(300);
	}

	/**
	 * Drags the node to the place.
	 * 
	 * @return false when the node refused it
	 */
	public static boolean move(String name, int x, int y) throws InterruptedException {
		GraphicalEditPart node = editPart(name);
		Rectangle bounds = node.getFigure().getBounds();
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		request.setEditParts(node);
		request.setMoveDelta(new Point(x - bounds.x, y - bounds.y));
		return execute(node.getCommand(request));
	}

	static boolean execute(Command command) throws InterruptedException {
		if (command == null || !command.canExecute()) {
			return false;
		}
		editor().getDiagramGraphicalViewer().getEditDomain().getCommandStack().execute(command);
		pump(300);
		return true;
	}

	/**
	 * Runs the action (of the diagram's menu) on the node.
	 */
	public static void action(IObjectActionDelegate action, String name) throws InterruptedException {
		action.selectionChanged(null, new StructuredSelection(editPart(name)));
		action.run(null);
		pump(500);
	}

	/**
	 * @return the conflicts the Dawn Conflicts view lists, "kind: name (id)" each
	 */
	public static List<String> conflicts() {
		List<String> conflicts = new ArrayList<String>();
		ConflictsView view = new ConflictsView();
		Shell shell = new Shell(window());
		view.createPartControl(shell);
		for (TreeObject kind : ((TreeObject) view.getViewer().getInput()).getChildren()) {
			for (TreeObject conflict : kind.getChildren()) {
				conflicts.add(kind + ": " + conflict);
			}
		}
		shell.dispose();
		return conflicts;
	}

	/**
	 * Solves the element's conflict in the Dawn Conflicts view, answering its question with the
	 * button of the number.
	 * 
	 * @return the texts of the dialogs
	 */
	public static String solve(String name, int choice) throws InterruptedException {
		final ConflictsView view = new ConflictsView();
		Shell shell = new Shell(window());
		view.createPartControl(shell);
		String texts = "";
		for (TreeObject kind : ((TreeObject) view.getViewer().getInput()).getChildren()) {
			for (TreeObject conflict : new ArrayList<TreeObject>(kind.getChildren())) {
				if (conflict.toString().startsWith(name + " ")) {
					view.getViewer().setSelection(new StructuredSelection(conflict));
					texts = answering(choice, new Runnable() {
						public void run() {
							view.getSolveAction().run();
						}
					});
				}
			}
		}
		shell.dispose();
		pump(500);
		return texts;
	}

	/**
	 * Saves the editor's diagram.
	 * 
	 * @return the texts of the dialogs
	 */
	public static String save() {
		return answering(0, new Runnable() {
			public void run() {
				editor().doSave(new NullProgressMonitor());
			}
		});
	}

	/**
	 * Does the job, answering the dialogs it opens with the button of the number, else with
	 * their default button.
	 * 
	 * @return the texts of the dialogs
	 */
	static String answering(int choice, Runnable job) {
		return answering(choice, window(), job);
	}

	/**
	 * Does the job, answering the dialogs it opens but the busy one.
	 */
	static String answering(final int choice, final Shell busy, Runnable job) {
		final StringBuilder texts = new StringBuilder();
		final Display display = Display.getDefault();
		Runnable answer = new Runnable() {
			public void run() {
				for (Shell dialog : display.getShells()) {
					if (dialog != window() && dialog != busy && dialog.isVisible()) {
						for (Control control : controls(dialog, new ArrayList<Control>())) {
							if (control instanceof Label) {
								texts.append(((Label) control).getText()).append('\n');
							}
						}
						if (!press(dialog, Integer.valueOf(choice))) {
							dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
						}
					}
				}
				display.timerExec(200, this);
			}
		};
		display.timerExec(200, answer);
		job.run();
		display.timerExec(-1, answer);
		return texts.toString();
	}
}
