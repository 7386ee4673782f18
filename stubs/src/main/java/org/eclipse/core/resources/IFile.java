package org.eclipse.core.resources;

/**
 * Stand-in for a file of the Eclipse workspace (see ResourcesPlugin).
 */
public interface IFile extends IResource {
}
