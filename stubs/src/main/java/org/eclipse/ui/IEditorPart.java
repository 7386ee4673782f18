package org.eclipse.ui;

/**
 * Stand-in for an editor of the Eclipse workbench.
 */
public interface IEditorPart extends IWorkbenchPart {
}
