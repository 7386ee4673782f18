package org.evmemex.dawn.server.communication.rmi;

import java.rmi.Remote;

import org.evmemex.dawn.server.communication.DawnRemoteConnection;

/**
 * General interface of the RMI connection.
 *
 */
public interface DawnRemoteConnectionRMI extends Remote, DawnRemoteConnection {

	/**
	 * The fully qualified name of this interface.
	 */
	public static final String name = DawnRemoteConnectionRMI.class.getName();

}
