/*
 * Stand-in for a file of the Eclipse workspace (see ResourcesPlugin).
 */
package org.eclipse.core.resources;

public interface IFile extends IResource {
}
