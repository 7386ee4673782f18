package org.eclipse.ui;

/**
 * Stand-in for a page of the Eclipse workbench (see PlatformUI).
 */
public interface IWorkbenchPage {

	IEditorPart getActiveEditor();

	IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException;
}
