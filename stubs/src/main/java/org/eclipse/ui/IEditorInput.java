/*
 * Stand-in for what an editor of the Eclipse workbench opens (see PlatformUI).
 */
package org.eclipse.ui;

public interface IEditorInput {
}
