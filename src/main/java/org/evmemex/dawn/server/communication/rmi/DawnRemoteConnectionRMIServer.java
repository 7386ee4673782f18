package org.evmemex.dawn.server.communication.rmi;

import java.rmi.RemoteException;

/**
 *
 * This class creates and runs the RMI server part, which is an implementation
 * of the DawnRemoteConnectionRMI
 *
 */
public class DawnRemoteConnectionRMIServer {

	public static void main(String[] args) throws RemoteException {
		DawnRemoteConnectionRMIImpl impl = new DawnRemoteConnectionRMIImpl();
		impl.start();
	}
}
