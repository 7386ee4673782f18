package classdiagram.diagram.part;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * @generated
 */
public class ClassdiagramCreationWizardPage extends WizardNewFileCreationPage {

	/**
	 * @generated
	 */
	private final String fileExtension;

	/**
	 * @generated
	 */
	public ClassdiagramCreationWizardPage(String pageName, IStructuredSelection selection, String fileExtension) {
		super(pageName, selection);
		this.fileExtension = fileExtension;
	}

	/**
	 * @generated
	 */
	public URI getURI() {
		return URI.createFileURI(getLocation().getPath());
	}

	/**
	 * @generated
	 */
	private File getLocation() {
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(getContainerFullPath()).append(getFileName()).toFile();
	}

	/**
	 * A file name that is not taken yet: default.classdiagram_diagram, default1...
	 * 
	 * @generated
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		if (getFileName() == null) {
			setFileName("default." + fileExtension); //$NON-NLS-1$
			for (int i = 1; getLocation().exists(); i++) {
				setFileName("default" + i + "." + fileExtension); //$NON-NLS-1$ //$NON-NLS-2$
			}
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
			setErrorMessage(NLS.bind(Messages.ClassdiagramCreationWizardPageExtensionError, fileExtension));
			return false;
		}
		setErrorMessage(null);
		return true;
	}
}
