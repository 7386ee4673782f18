package org.eclipse.core.resources;

/**
 * Stand-in for the Eclipse workspace (see ResourcesPlugin).
 */
public interface IWorkspace {

	IWorkspaceRoot getRoot();
}
