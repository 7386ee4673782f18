/*
 * Stand-in for a part (editor or view) of the Eclipse workbench.
 */
package org.eclipse.ui;

public interface IWorkbenchPart {
}
