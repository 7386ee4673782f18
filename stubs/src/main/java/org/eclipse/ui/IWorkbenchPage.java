/*
 * Stand-in for a page of the Eclipse workbench (see PlatformUI).
 */
package org.eclipse.ui;

public interface IWorkbenchPage {

	IEditorPart getActiveEditor();

	IEditorPart openEditor(IEditorInput input, String editorId) throws PartInitException;
}
