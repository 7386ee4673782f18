/*
 * Stand-in for the Eclipse workbench's failure to open a part (here: a browser).
 */
package org.eclipse.ui;

public class PartInitException extends Exception {

	private static final long serialVersionUID = 1L;

	public PartInitException(String message, Throwable cause) {
		super(message, cause);
	}
}
