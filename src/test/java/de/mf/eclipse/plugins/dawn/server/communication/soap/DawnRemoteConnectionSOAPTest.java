/*
 * Runs the same remote operations as the RMI tests, but through the SOAP client against the web
 * application that TestWebApplication runs in Jetty. start only launches Jetty when it has not yet
 * run in this JVM, so these tests can share the database with other classes that call it. They
 * therefore use their own user and project names. The expected return values match those asserted
 * over RMI.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap;

import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.diagram;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.klasse;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;
import de.mf.eclipse.plugins.dawn.server.web.TestWebApplication;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's operations over SOAP, through the client's DawnRemoteConnectionSOAP, with the same
 * results as over RMI.
 */
public class DawnRemoteConnectionSOAPTest {

	static final String EDITOR = "de.mf.eclipse.plugins.dawn.diagram";

	/**
	 * Typed as the DawnRemoteConnection interface, so only operations that interface declares are
	 * exercised.
	 */
	static DawnRemoteConnection connection;

	@BeforeClass
	public static void startWebApplication() throws Exception {
		// The service address is the web application's base address, which ends in "/DawnServer/",
		// followed by the service path.
		connection = new DawnRemoteConnectionSOAP(TestWebApplication.start() + "services/DawnCommunicationService");
	}

	/**
	 * Constructing the client with an address that has no scheme throws RemoteException at once,
	 * before any call is made.
	 */
	@Test(expected = RemoteException.class)
	public void testAnAddressThatIsNoURLIsRefused() throws Exception {
		new DawnRemoteConnectionSOAP("localhost/DawnServer/services/DawnCommunicationService");
	}

	@Test
	public void testLoginPublishUpdateAndLockConflict() throws Exception {
		assertEquals(1, connection.userLogin("admin", "admin"));
		assertEquals(-1, connection.userLogin("admin", "wrong"));

		// The first publish creates the project. The second renames k1, moves n1 to x 50 and
		// deletes n2, and update returns the merge of both.
		connection.publish(diagram(klasse("k1", "A", null) + klasse("k2", "B", null), node("n1", "k1", 10) + node("n2", "k2", 20)), Collections.<String> emptySet(), "soap.brinero_diagram");
		connection.publish(diagram(klasse("k1", "A2", null), node("n1", "k1", 50)), new HashSet<String>(Arrays.asList("n2")), "soap.brinero_diagram");
		String merged = connection.update("soap.brinero_diagram");
		assertTrue(merged.contains("name=\"A2\""));
		assertTrue(merged.contains("x=\"50\""));
		assertFalse(merged.contains("n2"));

		// User 1 locks n1 and x. User 2 then conflicts on n1, and the lock map still names user 1
		// as the holder of n1.
		assertEquals(-8, connection.lockObjects(1, "soap.brinero_diagram", new HashSet<String>(Arrays.asList("n1", "x"))));
		assertEquals(-7, connection.lockObjects(2, "soap.brinero_diagram", Collections.singleton("n1")));
		assertEquals(Integer.valueOf(1), connection.getLockedObjects("soap.brinero_diagram").get("n1"));
	}

	@Test
	public void testTheOtherOperations() throws Exception {
		assertTrue(connection.isAlive());
		// The codes match the RMI test: -4 on logoff, -10 for a repeated user name and -2 for an
		// unknown login.
		assertEquals(-4, connection.userLogoff("admin"));
		int id = connection.createUser("soapuser", "pw");
		assertTrue(id > 1);
		assertEquals(-10, connection.createUser("soapuser", "pw"));
		assertEquals(-2, connection.userLogin("nobody", "pw"));

		// Here the creator is the new user, so the project is listed for that user and not for
		// admin, user 1.
		assertEquals(-4, connection.createProject("ops.brinero_diagram", EDITOR, id));
		assertEquals(0, connection.createProject("ops.brinero_diagram", EDITOR, id));
		assertEquals(-2, connection.createProject("other.brinero_diagram", EDITOR, 999));
		assertTrue(connection.getProjectNames().contains("ops.brinero_diagram"));
		assertTrue(connection.getMyProjectNames(id).contains("ops.brinero_diagram"));
		assertFalse(connection.getMyProjectNames(1).contains("ops.brinero_diagram"));
		assertTrue(connection.canExecute("ops.brinero_diagram", id, 3));
		assertEquals(0, connection.getRoleInProject("ops.brinero_diagram", id));

		// initResource, change, delete and restore give the same results as over RMI. This
		// includes the refused restore whose x differs from the stored node.
		assertEquals(-5, connection.initResource("unknown.brinero_diagram", diagram("", "")));
		assertEquals(-4, connection.initResource("ops.brinero_diagram", diagram(klasse("k1", "A", null) + klasse("k2", "B", null), node("n1", "k1", 10) + node("n2", "k2", 20))));
		assertTrue(connection.changeObjects(diagram(klasse("k1", "A", null), node("n1", "k1", 77)), "ops.brinero_diagram"));
		assertTrue(connection.update("ops.brinero_diagram").contains("x=\"77\""));
		assertTrue(connection.deleteObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 20)), "ops.brinero_diagram"));
		assertFalse(connection.update("ops.brinero_diagram").contains("\"n2\""));
		assertTrue(connection.restoreObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 20)), "ops.brinero_diagram"));
		assertFalse(connection.restoreObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 25)), "ops.brinero_diagram"));

		// The same user locks a and b; unlocking a leaves only b, still held by that user.
		connection.lockObjects(id, "ops.brinero_diagram", new HashSet<String>(Arrays.asList("a", "b")));
		assertEquals(-9, connection.unlockObjects(id, "ops.brinero_diagram", Collections.singleton("a")));
		assertEquals(Collections.singletonMap("b", id), connection.getLockedObjects("ops.brinero_diagram"));
	}
}
