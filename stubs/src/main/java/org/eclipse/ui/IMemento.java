/*
 * Stand-in for the Eclipse workbench's store of an element's state across its sessions (see
 * PlatformUI), with the members EMF's URIEditorInput calls.
 */
package org.eclipse.ui;

public interface IMemento {

	String getString(String key);

	void putString(String key, String value);
}
