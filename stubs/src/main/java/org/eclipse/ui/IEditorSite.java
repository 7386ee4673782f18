package org.eclipse.ui;

/**
 * Stand-in for the place of an editor in the Eclipse workbench (see PlatformUI).
 */
public interface IEditorSite extends IWorkbenchPartSite {
}
