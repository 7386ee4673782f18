/*
 * Stand-in for the place of a part in the Eclipse workbench (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchPartSite {

	Shell getShell();
}
