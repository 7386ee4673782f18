/*
 * Launches the RMI server: main builds an instance and calls start(), which binds the service.
 */
package de.mf.eclipse.plugins.dawn.server.communication.rmi;

import java.rmi.RemoteException;

/**
 * Starts the Server
 * 
 * @see DawnRemoteConnectionRMIImpl
 * 
 */
public class DawnRemoteConnectionRMIServer {

	public static void main(String[] args) throws RemoteException {
		new DawnRemoteConnectionRMIImpl().start();
	}
}
