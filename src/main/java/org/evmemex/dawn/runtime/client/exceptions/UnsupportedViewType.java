package org.evmemex.dawn.runtime.client.exceptions;

/**
 * A view of a type the client cannot handle.
 */
public class UnsupportedViewType extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedViewType(String message) {
		super(message);
	}
}
