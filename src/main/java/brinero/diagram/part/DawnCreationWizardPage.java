package brinero.diagram.part;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * @generated
 */
public class DawnCreationWizardPage extends WizardNewFileCreationPage {

	/**
	 * @generated
	 */
	private final String fileExtension;

	/**
	 * @generated
	 */
	public DawnCreationWizardPage(String pageName, IStructuredSelection selection, String fileExtension) {
		super(pageName, selection);
		this.fileExtension = fileExtension;
	}

	/**
	 * @generated
	 */
	public URI getURI() {
		return URI.createFileURI(ResourcesPlugin.getWorkspace().getRoot().getLocation().append(getContainerFullPath()).append(getFileName()).toString());
	}

	/**
	 * @generated
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		if (getFileName() == null) {
			setFileName(DawnDiagramEditorUtil.getUniqueFileName(getContainerFullPath(), "default", fileExtension)); //$NON-NLS-1$
		}
		setPageComplete(validatePage());
	}

	/**
	 * @generated
	 */
	@Override
	protected boolean validatePage() {
		if (!super.validatePage()) {
			return false;
		}
		if (!getFileName().endsWith("." + fileExtension)) { //$NON-NLS-1$
			setErrorMessage(NLS.bind(Messages.DawnCreationWizardPageExtensionError, fileExtension));
			return false;
		}
		setErrorMessage(null);
		return true;
	}
}
