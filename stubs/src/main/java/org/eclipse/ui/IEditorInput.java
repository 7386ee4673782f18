package org.eclipse.ui;

/**
 * Stand-in for what an editor of the Eclipse workbench opens (see PlatformUI).
 */
public interface IEditorInput {

	String getName();
}
