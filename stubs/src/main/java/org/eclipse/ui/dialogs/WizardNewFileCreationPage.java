/*
 * Stand-in for the Eclipse workbench's wizard page that names a new file of the workspace (see
 * org.eclipse.core.resources.ResourcesPlugin): a folder of the workspace and a file name.
 */
package org.eclipse.ui.dialogs;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page with one file-name field: it is complete once the name is non-empty, and
 * createNewFile makes an empty file under the container path.
 */
public class WizardNewFileCreationPage extends WizardPage {

	private IPath containerFullPath = Path.EMPTY;

	private String fileName;

	private Text fileNameField;

	public WizardNewFileCreationPage(String pageName, IStructuredSelection selection) {
		// The selection is ignored in this stub, unlike Eclipse, which takes the starting folder
		// from it.
		super(pageName);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("File name:");
		fileNameField = new Text(composite, SWT.BORDER);
		fileNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (fileName != null) {
			fileNameField.setText(fileName);
		}
		fileNameField.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				fileName = fileNameField.getText();
				setPageComplete(validatePage());
			}
		});
		setControl(composite);
		setPageComplete(validatePage());
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String value) {
		fileName = value;
		if (fileNameField != null && !fileNameField.getText().equals(value)) {
			fileNameField.setText(value);
		}
	}

	public IPath getContainerFullPath() {
		return containerFullPath;
	}

	public void setContainerFullPath(IPath path) {
		containerFullPath = path;
	}

	/**
	 * Creates the file, empty, in the workspace folder.
	 */
	public IFile createNewFile() {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(getFileName()));
		File location = file.getLocation().toFile();
		location.getParentFile().mkdirs();
		try {
			location.createNewFile();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot create " + location, e);
		}
		return file;
	}

	protected boolean validatePage() {
		return fileName != null && fileName.length() > 0;
	}
}
