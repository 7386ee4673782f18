/*
 * Stand-in for the GMF diagram editor (the GMF runtime is not served by any registry): it loads
 * the diagram file of its input (model and diagram in one GMF resource) into its editing domain,
 * shows the diagram in a GEF viewer with an edit part for each view and GEF's palette viewer beside
 * it, both in one GEF edit domain (the palette's tools act on the diagram, their commands go on the
 * domain's command stack), and saves the resource. Its palette holds the selection tool; editors
 * add their tools. Its actions (the host's menus run them too): Delete (the Del key) sends the
 * selected edit parts GEF's delete request and runs their commands, and F2 asks the selected edit
 * part for a direct edit.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;

/**
 * Built without GMF's document providers: the constructor sets up the viewer, edit domain and
 * actions, and the editing domain is made on first use with GMFResource as its default resource
 * factory.
 */
public abstract class DiagramDocumentEditor implements IEditorPart {

	private IEditorSite site;

	private IEditorInput input;

	private TransactionalEditingDomain editingDomain;

	private final GraphicalViewer viewer = new ScrollingGraphicalViewer();

	private final EditDomain editDomain = new EditDomain();

	private PaletteRoot paletteRoot;

	private final ActionRegistry actionRegistry = new ActionRegistry();

	public DiagramDocumentEditor() {
		viewer.setRootEditPart(new FreeformGraphicalRootEditPart());
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof Diagram) {
					return new DiagramEditPart((Diagram) model);
				}
				return model instanceof Edge ? new ConnectionNodeEditPart((Edge) model) : new GraphicalEditPart((View) model);
			}
		});
		editDomain.addViewer(viewer);
		IAction delete = new Action("Delete") {
			@Override
			public void run() {
				GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
				request.setEditParts(viewer.getSelectedEditParts());
				CompoundCommand command = new CompoundCommand();
				for (Object editPart : viewer.getSelectedEditParts()) {
					command.add(((EditPart) editPart).getCommand(request));
				}
				editDomain.getCommandStack().execute(command);
			}
		};
		delete.setId("delete");
		actionRegistry.registerAction(delete);
		KeyHandler keys = new KeyHandler();
		keys.put(KeyStroke.getPressed(SWT.DEL, 127, 0), delete);
		keys.put(KeyStroke.getPressed(SWT.F2, 0), new Action() {
			@Override
			public void run() {
				List<?> selected = viewer.getSelectedEditParts();
				if (selected.size() == 1) {
					((EditPart) selected.get(0)).performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
				}
			}
		});
		viewer.setKeyHandler(keys);
	}

	public ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		this.site = site;
		setInput(input);
	}

	protected void setInput(IEditorInput input) {
		try {
			doSetInput(input, true);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * releaseEditorContents is ignored and the input must be a URIEditorInput, whereas GMF's
	 * editor also takes the workbench's file inputs.
	 */
	protected void doSetInput(IEditorInput input, boolean releaseEditorContents) throws CoreException {
		this.input = input;
		URI uri = ((URIEditorInput) input).getURI();
		try {
			Resource resource = getEditingDomain().getResourceSet().getResource(uri, true);
			for (Object object : resource.getContents()) {
				if (object instanceof Diagram) {
					viewer.setContents(object);
				}
			}
		} catch (RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui", "Cannot open " + uri, e));
		}
	}

	public IEditorInput getEditorInput() {
		return input;
	}

	public IWorkbenchPartSite getSite() {
		return site;
	}

	public TransactionalEditingDomain getEditingDomain() {
		if (editingDomain == null) {
			editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
			ResourceSet resourceSet = editingDomain.getResourceSet();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, new Resource.Factory() {
				public Resource createResource(URI uri) {
					return new GMFResource(uri);
				}
			});
		}
		return editingDomain;
	}

	public DiagramEditPart getDiagramEditPart() {
		return (DiagramEditPart) viewer.getContents();
	}

	public GraphicalViewer getDiagramGraphicalViewer() {
		return viewer;
	}

	public PaletteRoot getPaletteRoot() {
		return paletteRoot;
	}

	/**
	 * The diagram, and the palette at its right.
	 */
	public void createPartControl(Composite parent) {
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		viewer.createControl(sash).setBackground(ColorConstants.listBackground);
		paletteRoot = createPaletteRoot(null);
		PaletteViewer paletteViewer = new PaletteViewer();
		paletteViewer.createControl(sash);
		editDomain.setPaletteViewer(paletteViewer);
		editDomain.setPaletteRoot(paletteRoot);
		sash.setWeights(new int[] { 4, 1 });
	}

	/**
	 * existingPaletteRoot is ignored and only the selection tool is added, whereas GMF's editor
	 * fills the palette from its palette service.
	 */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		PaletteRoot root = new PaletteRoot();
		PaletteGroup tools = new PaletteGroup("Standard");
		SelectionToolEntry selection = new SelectionToolEntry();
		tools.add(selection);
		root.add(tools);
		root.setDefaultEntry(selection);
		return root;
	}

	/**
	 * Nothing to check: the workspace stand-in has no read-only or changed-outside files.
	 */
	protected void updateState(IEditorInput input) {
	}

	/**
	 * Does nothing here, whereas GMF's editor asks its document provider to validate the input
	 * before it is changed.
	 */
	protected void validateState(IEditorInput input) {
	}

	/**
	 * overwrite and the progress monitor are ignored, and every resource in the editing domain's
	 * set is saved.
	 */
	protected void performSave(boolean overwrite, IProgressMonitor progressMonitor) {
		for (Resource resource : getEditingDomain().getResourceSet().getResources()) {
			try {
				resource.save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot save " + resource.getURI(), e);
			}
		}
	}

	public void doSave(IProgressMonitor progressMonitor) {
		performSave(false, progressMonitor);
	}

	public void dispose() {
		if (viewer.getControl() != null) {
			viewer.getControl().getParent().dispose();
		}
	}
}
