/*
 * Stand-in for a wizard of the Eclipse workbench's "New" menu.
 */
package org.eclipse.ui;

public interface INewWizard extends IWorkbenchWizard {
}
