/*
 * Adds no methods to the remote connection contract, only a name constant holding this interface's
 * fully qualified class name.
 */
package de.mf.eclipse.plugins.dawn.server.communication.rmi;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;

import java.rmi.Remote;

/**
 * RMI variant of the DawnRemoteConnection.
 * 
 */
public interface DawnRemoteConnectionRMI extends Remote, DawnRemoteConnection {

	public static final String name = DawnRemoteConnectionRMI.class.getName();


}
