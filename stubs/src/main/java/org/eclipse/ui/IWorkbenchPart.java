package org.eclipse.ui;

/**
 * Stand-in for a part (editor or view) of the Eclipse workbench.
 */
public interface IWorkbenchPart {
}
