package org.evmemex.dawn.runtime.client.exceptions;

/**
 * The Dawn server cannot be reached.
 */
public class ServerNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;
}
