/*
 * Checks the rights of a running server over RMI. It looks up the remote server object in the RMI
 * registry on localhost, makes one remote call, then asserts that user 1 may insert, update and
 * delete in one named project. The test only passes while a server is bound under that name.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests.online;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import junit.framework.TestCase;

import org.evmemex.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import org.evmemex.dawn.server.projects.Operations;

/**
 * tests the server - WARNING: the server has to be started.
 */
public class ServerTester extends TestCase {

    /**
     * tests the check rights mechanism of the server.
     */
    public void testUserRights() {
        try {
            DawnRemoteConnectionRMI server = (DawnRemoteConnectionRMI) Naming.lookup("rmi://localhost/"
                    + DawnRemoteConnectionRMI.name);

            // The returned project names are not checked; this call can only fail the test by
            // throwing a RemoteException.
            server.getMyProjectNames(2);

            assertTrue(server.canExecute("default2.brinero_diagram", 1,
                    Operations.INSERT));
            assertTrue(server.canExecute("default2.brinero_diagram", 1,
                    Operations.UPDATE));
            assertTrue(server.canExecute("default2.brinero_diagram", 1,
                    Operations.DELETE));
        } catch (MalformedURLException e1) {
            // Each lookup or remote failure becomes a test failure that carries the exception
            // text.
            fail(e1.toString());
        } catch (RemoteException e1) {
            fail(e1.toString());
        } catch (NotBoundException e1) {
            fail(e1.toString());
        }
    }
}
