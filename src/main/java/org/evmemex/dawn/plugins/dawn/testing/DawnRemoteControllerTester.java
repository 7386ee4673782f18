/*
 * Looks up the DawnRemoteConnectionRMI stub bound under its name in the RMI registry on localhost.
 * It then builds an EObject list holding a new DawnDiagramImpl, logging the start and the finish.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;
import org.evmemex.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import org.evmemex.dawn.server.communication.rmi.DawnRemoteConnectionRMIImpl;

import brinero.impl.DawnDiagramImpl;

public class DawnRemoteControllerTester {

	private static Logger logger = Logger.getLogger(DawnRemoteConnectionRMIImpl.class);

	public static void main(String[] args) {
		DawnRemoteControllerTester t = new DawnRemoteControllerTester();
		t.run();
	}

	private void run() {
		try {
			logger.info("Starting DawnRemoteControllerTester");

			// Naming.lookup throws NotBoundException when nothing is bound under that name, and
			// RemoteException when the registry cannot be reached. Each is caught below and only
			// its stack trace is printed.
			DawnRemoteConnectionRMI stub = (DawnRemoteConnectionRMI) Naming.lookup("rmi://localhost/"
					+ DawnRemoteConnectionRMI.name);

			BasicEList<EObject> list = new BasicEList<EObject>();

			list.add(new DawnDiagramImpl());

			logger.info("Finished DawnRemoteControllerTester");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
	}

}
