/*
 * Stand-in for a resource of the Eclipse workspace (see ResourcesPlugin).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IResource {

	int DEPTH_INFINITE = 2;

	String getName();

	IPath getLocation();

	/**
	 * The path from the workspace root, e.g. /a.brinero_diagram
	 */
	IPath getFullPath();
}
