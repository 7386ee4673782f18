/*
 * Returns the active workbench window's shell and that window's active editor, both read from
 * PlatformUI on each call.
 */
package org.evmemex.dawn.runtime.client.diagram.part;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * The workbench's active window and editor.
 */
public class DawnEditorHelper {

	public static Shell getActiveShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/**
	 * No open editor gives null.
	 */
	public static IEditorPart getActiveEditor() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
	}
}
