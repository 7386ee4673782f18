/*
 * Stand-in for the Eclipse workspace root (see ResourcesPlugin): its folder and its files.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IWorkspaceRoot {

	IPath getLocation();

	IFile getFile(IPath path);

	java.net.URI getLocationURI();

	/**
	 * Nothing to do: the workspace is the folder's content.
	 */
	void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}
