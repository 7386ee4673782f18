package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for the Eclipse workspace root (see ResourcesPlugin): its folder and its files.
 */
public interface IWorkspaceRoot {

	IPath getLocation();

	IFile getFile(IPath path);
}
