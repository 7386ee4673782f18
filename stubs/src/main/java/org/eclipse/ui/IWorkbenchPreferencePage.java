/*
 * Stand-in for a preference page the Eclipse workbench shows in its preference dialog.
 */
package org.eclipse.ui;

import org.eclipse.jface.preference.IPreferencePage;

public interface IWorkbenchPreferencePage extends IPreferencePage {

	void init(IWorkbench workbench);
}
