package org.eclipse.gmf.runtime.diagram.ui.parts;

/**
 * Stand-in for the GMF contributor of a diagram editor's menus and tool bars (see
 * org.eclipse.gmf.runtime.emf.core.resources.GMFResource); the workbench stand-in has no menus.
 */
public abstract class DiagramActionBarContributor {

	protected abstract Class getEditorClass();

	protected abstract String getEditorId();
}
