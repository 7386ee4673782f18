package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

/**
 * Stand-in for a resource of the Eclipse workspace (see ResourcesPlugin).
 */
public interface IResource {

	String getName();

	IPath getLocation();
}
