/*
 * Stand-in for the place of an editor in the Eclipse workbench (see PlatformUI).
 */
package org.eclipse.ui;

public interface IEditorSite extends IWorkbenchPartSite {
}
