package brinero.diagram.part;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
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
public class DawnCreationWizard extends Wizard implements INewWizard {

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
	protected DawnCreationWizardPage diagramModelFilePage;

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
		setWindowTitle(Messages.DawnCreationWizardTitle);
		setNeedsProgressMonitor(true);
	}

	/**
	 * The page of the diagram file, unless a subclass added it.
	 * 
	 * @generated NOT
	 */
	public void addPages() {
		if (diagramModelFilePage == null) {
			diagramModelFilePage = new DawnCreationWizardPage("DiagramModelFile", getSelection(), "brinero_diagram"); //$NON-NLS-1$ //$NON-NLS-2$
			diagramModelFilePage.setTitle(Messages.DawnCreationWizard_DiagramModelFilePageTitle);
			diagramModelFilePage.setDescription(Messages.DawnCreationWizard_DiagramModelFilePageDescription);
			addPage(diagramModelFilePage);
		}
	}

	/**
	 * Creates the diagram file and opens the editor on it.
	 * 
	 * @generated
	 */
	public boolean performFinish() {
		WorkspaceModifyOperation op = new WorkspaceModifyOperation(null) {

			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				diagram = DawnDiagramEditorUtil.createDiagram(diagramModelFilePage.getURI(), monitor);
				if (diagram != null) {
					try {
						DawnDiagramEditorUtil.openDiagram(diagram);
					} catch (PartInitException e) {
						ErrorDialog.openError(getContainer().getShell(), Messages.DawnCreationWizardOpenEditorError, null, null);
					}
				}
			}
		};
		try {
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			DawnDiagramEditorPlugin.getInstance().logError("Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			return false;
		}
		return diagram != null;
	}
}
