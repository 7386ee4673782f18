/*
 * Stand-in for an element the Eclipse workbench keeps across its sessions (see PlatformUI); EMF's
 * URIEditorInput is one.
 */
package org.eclipse.ui;

public interface IPersistableElement {
}
