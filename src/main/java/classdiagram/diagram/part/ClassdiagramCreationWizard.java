package classdiagram.diagram.part;

import classdiagram.ClassDiagram;
import classdiagram.ClassdiagramFactory;
import classdiagram.diagram.view.factories.ClassDiagramViewFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * @generated
 */
public class ClassdiagramCreationWizard extends Wizard implements INewWizard {

	/**
	 * @generated
	 */
	private IWorkbench workbench;

	/**
	 * @generated
	 */
	protected IStructuredSelection selection;

	/**
	 * @generated
	 */
	protected ClassdiagramCreationWizardPage diagramModelFilePage;

	/**
	 * @generated
	 */
	protected Resource diagram;

	/**
	 * @generated
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @generated
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.ClassdiagramCreationWizardTitle);
		setNeedsProgressMonitor(true);
	}

	/**
	 * The page of the diagram file, unless a subclass added it.
	 * 
	 * @generated NOT
	 */
	public void addPages() {
		if (diagramModelFilePage == null) {
			diagramModelFilePage = new ClassdiagramCreationWizardPage("DiagramModelFile", getSelection(), "classdiagram_diagram"); //$NON-NLS-1$ //$NON-NLS-2$
			diagramModelFilePage.setTitle(Messages.ClassdiagramCreationWizard_DiagramModelFilePageTitle);
			diagramModelFilePage.setDescription(Messages.ClassdiagramCreationWizard_DiagramModelFilePageDescription);
			addPage(diagramModelFilePage);
		}
	}

	/**
	 * Creates the diagram file (the model root and its diagram in one resource) and opens the
	 * editor on it.
	 * 
	 * @generated
	 */
	public boolean performFinish() {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation(null) {

			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				Resource diagramResource = new GMFResource(diagramModelFilePage.getURI());
				ClassDiagram model = ClassdiagramFactory.eINSTANCE.createClassDiagram();
				diagramResource.getContents().add(model);
				Diagram view = new ClassDiagramViewFactory().createDiagram(new EObjectAdapter(model), "Classdiagram", //$NON-NLS-1$
						ClassdiagramDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				view.setName(diagramModelFilePage.getFileName());
				diagramResource.getContents().add(view);
				try {
					diagramResource.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$
					diagram = diagramResource;
					workbench.getActiveWorkbenchWindow().getActivePage().openEditor(new URIEditorInput(diagram.getURI()), ClassdiagramDiagramEditor.ID);
				} catch (IOException e) {
					ClassdiagramDiagramEditorPlugin.getInstance().logError("Unable to store model and diagram resources", e); //$NON-NLS-1$
				} catch (PartInitException e) {
					ErrorDialog.openError(getContainer().getShell(), Messages.ClassdiagramCreationWizardOpenEditorError, null, null);
				}
			}
		};
		try {
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			ClassdiagramDiagramEditorPlugin.getInstance().logError("Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			return false;
		}
		return diagram != null;
	}
}
