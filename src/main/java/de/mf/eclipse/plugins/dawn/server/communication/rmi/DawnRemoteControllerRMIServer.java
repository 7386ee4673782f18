package de.mf.eclipse.plugins.dawn.server.communication.rmi;

import java.rmi.RemoteException;

/**
 * This class constructs the server for the RMI implementation.
 *
 */
public class DawnRemoteControllerRMIServer {

	public static void main(String[] args) throws RemoteException {
		DawnRemoteControllerRMIImpl server = new DawnRemoteControllerRMIImpl();
		server.start();
	}
}
