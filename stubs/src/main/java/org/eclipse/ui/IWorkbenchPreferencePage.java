package org.eclipse.ui;

import org.eclipse.jface.preference.IPreferencePage;

/**
 * Stand-in for a preference page the Eclipse workbench shows in its preference dialog.
 */
public interface IWorkbenchPreferencePage extends IPreferencePage {

	void init(IWorkbench workbench);
}
