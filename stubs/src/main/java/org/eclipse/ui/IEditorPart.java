/*
 * Stand-in for an editor of the Eclipse workbench: the workbench gives it its site and input,
 * has it build its controls, saves and closes it (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;

public interface IEditorPart extends IWorkbenchPart {

	void init(IEditorSite site, IEditorInput input) throws PartInitException;

	void createPartControl(Composite parent);

	IEditorInput getEditorInput();

	void doSave(IProgressMonitor monitor);

	void dispose();
}
