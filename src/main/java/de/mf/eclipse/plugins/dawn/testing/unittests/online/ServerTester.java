/*
 * JUnit test that looks up the Dawn server in the localhost RMI registry and asserts that user 1
 * may insert, update and delete on one diagram file. A lookup or remote failure fails the test
 * instead of being printed.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests.online;

import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import junit.framework.TestCase;

public class ServerTester extends TestCase {

	public ServerTester() {
		super();
	}
	
	/**
	 * Needs an RMI registry on localhost with the server bound under DawnServerConfig.serverContextName.
	 */
	public void testUserRights()
	{
		DawnRemoteConnectionRMI mfInstance;
		try {
			mfInstance = (DawnRemoteConnectionRMI) Naming.lookup("rmi://localhost/"+DawnServerConfig.serverContextName);
			// Expects user 1 to be allowed insert, update and delete on this project.
			mfInstance.getMyProjectNames(2);
			// The result of getMyProjectNames above is discarded, so it can only affect the test
			// by throwing a RemoteException.
			assertTrue(mfInstance.canExecute("default2.brinero_diagram", 1, Operations.INSERT));
			assertTrue(mfInstance.canExecute("default2.brinero_diagram", 1, Operations.UPDATE));
			assertTrue(mfInstance.canExecute("default2.brinero_diagram", 1, Operations.DELETE));
		} catch (MalformedURLException e) {
			fail(e.toString());
		} catch (RemoteException e) {
			fail(e.toString());
		} catch (NotBoundException e) {
			fail(e.toString());
		}
	}
}
