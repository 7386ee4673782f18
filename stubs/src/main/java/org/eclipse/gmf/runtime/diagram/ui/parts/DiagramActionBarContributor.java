/*
 * Stand-in for the GMF contributor of a diagram editor's menus and tool bars (see
 * org.eclipse.gmf.runtime.emf.core.resources.GMFResource); it contributes nothing: the menus of the
 * workbench stand-in's window are the host's.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

public abstract class DiagramActionBarContributor {

	protected abstract Class getEditorClass();

	protected abstract String getEditorId();
}
