package org.eclipse.ui;

/**
 * Stand-in for a wizard of the Eclipse workbench's "New" menu.
 */
public interface INewWizard extends IWorkbenchWizard {
}
