package org.evmemex.dawn.runtime.client.exceptions;

/**
 * DawnRemoteConnector was used before initialize was called.
 */
public class DawnRemoteConnectorNotInitializedException extends Exception {

	private static final long serialVersionUID = 1L;

	public DawnRemoteConnectorNotInitializedException(String message) {
		super(message);
	}
}
