/*
 * Exercises the RMI interface end to end. A class-level setup resets the test database to one
 * admin user and starts the server in a separate process, and every test calls the stub that start
 * returns. All tests share that one server and database, so each test uses its own project and
 * user names and must not depend on the order JUnit runs them in. The restart test replaces the
 * shared stub with a new one, which any later test keeps using.
 */
package de.mf.eclipse.plugins.dawn.server.communication.rmi;

import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.diagram;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.edge;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.klasse;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.persistence.TestDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's jobs as a client in another process sees them: the RMI server is started as its
 * README command starts it and looked up as rmi://localhost/DawnServer.
 */
public class DawnRemoteConnectionRMITest {

	/**
	 * Editor id passed as the editor argument of every createProject call in this class.
	 */
	static final String EDITOR = "de.mf.eclipse.plugins.dawn.diagram";

	/**
	 * Static so the class-level setup can fill it and the restart test can replace it.
	 */
	static DawnRemoteConnectionRMI connection;

	@BeforeClass
	public static void startServer() throws Exception {
		// The reset must come before the start, so the child process opens a database that already
		// holds admin as user 1.
		TestDatabase.reset();
		connection = TestRMIServer.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Ends whichever process is current. TestRMIServer keeps only the latest one, which is the
		// restarted server if the restart test has run.
		TestRMIServer.stop();
	}

	@Test
	public void testIsAliveLoginAndLogoff() throws Exception {
		assertTrue(connection.isAlive());
		// Admin logs in with id 1, as created by TestDatabase.reset. A wrong password gives -1 and
		// an unknown name gives -2, so callers can tell the two cases apart.
		assertEquals(1, connection.userLogin("admin", "admin"));
		assertEquals(-1, connection.userLogin("admin", "wrong"));
		assertEquals(-2, connection.userLogin("nobody", "admin"));
		// Logoff returns -4, the same value createProject and initResource return on their first
		// successful call below.
		assertEquals(-4, connection.userLogoff("admin"));
	}

	@Test
	public void testCreateUser() throws Exception {
		int id = connection.createUser("carl", "pw");
		// New users get ids above the admin's 1. A second createUser with a taken name is refused
		// with -10 whatever the password, and login returns the id that createUser gave.
		assertTrue(id > 1);
		assertEquals(-10, connection.createUser("carl", "other"));
		assertEquals(id, connection.userLogin("carl", "pw"));
	}

	@Test
	public void testCreateProjectAndProjectNames() throws Exception {
		int dora = connection.createUser("dora", "pw");
		// The first create of a name yields -4 and a repeat of the same name yields 0. An unknown
		// creator id such as 999 yields -2, and the next asserts show no project is made.
		assertEquals(-4, connection.createProject("names.brinero_diagram", EDITOR, 1));
		assertEquals(0, connection.createProject("names.brinero_diagram", EDITOR, 1));
		assertEquals(-2, connection.createProject("other.brinero_diagram", EDITOR, 999));
		assertTrue(connection.getProjectNames().contains("names.brinero_diagram"));
		assertFalse(connection.getProjectNames().contains("other.brinero_diagram"));
		// getMyProjectNames filters by membership: the creator, user 1, sees the project, while a
		// user who merely exists does not.
		assertTrue(connection.getMyProjectNames(1).contains("names.brinero_diagram"));
		assertFalse(connection.getMyProjectNames(dora).contains("names.brinero_diagram"));
	}

	@Test
	public void testInitResourceAndUpdate() throws Exception {
		connection.createProject("init.brinero_diagram", EDITOR, 1);
		// A freshly created project already has a diagram, which update returns as XML.
		assertTrue(connection.update("init.brinero_diagram").contains("brinero:DawnDiagram"));
		assertEquals(-4, connection.initResource("init.brinero_diagram", diagram(klasse("k1", "A", null), node("n1", "k1", 10))));
		// initResource on a project that was never created gives -5 instead of creating it.
		assertEquals(-5, connection.initResource("unknown.brinero_diagram", diagram("", "")));
		assertTrue(connection.update("init.brinero_diagram").contains("name=\"A\""));
	}

	@Test
	public void testPublishThenUpdateReturnsTheMergedDiagram() throws Exception {
		// publish creates the project when its name is unknown, as the next assert shows; the
		// empty set means there are no ids to delete.
		connection.publish(diagram(klasse("k1", "A", null) + klasse("k2", "B", null), node("n1", "k1", 10) + node("n2", "k2", 20)), Collections.<String> emptySet(), "publish.brinero_diagram");
		assertTrue(connection.getProjectNames().contains("publish.brinero_diagram"));
		assertTrue(connection.update("publish.brinero_diagram").contains("name=\"B\""));

		// Second publish: k1 is renamed to A2, n1 moves to x 50, k3 and n3 are added, and n2 is
		// listed for deletion. The merged result keeps the new values and loses n2 together with
		// its class name B.
		connection.publish(diagram(klasse("k1", "A2", null) + klasse("k3", "C", null), node("n1", "k1", 50) + node("n3", "k3", 30)), new HashSet<String>(Arrays.asList("n2")), "publish.brinero_diagram");
		String merged = connection.update("publish.brinero_diagram");
		assertTrue(merged.contains("name=\"A2\""));
		assertTrue(merged.contains("x=\"50\""));
		assertTrue(merged.contains("name=\"C\""));
		assertFalse(merged.contains("n2"));
		assertFalse(merged.contains("name=\"B\""));
	}

	@Test
	public void testRestoreChangeAndDeleteObjects() throws Exception {
		String project = "objects.brinero_diagram";
		connection.createProject(project, EDITOR, 1);
		connection.initResource(project, diagram(klasse("k1", "A", null) + klasse("k2", "B", null), node("n1", "k1", 10) + node("n2", "k2", 20) + edge("e1", "n1", "n2")));

		// changeObjects applies when the sent ids exist (n1 moved to 77) and returns false for a
		// diagram whose ids are not stored.
		assertTrue(connection.changeObjects(diagram(klasse("k1", "A", null), node("n1", "k1", 77)), project));
		assertTrue(connection.update(project).contains("x=\"77\""));
		assertFalse(connection.changeObjects(diagram(klasse("k9", "Z", null), node("n9", "k9", 1)), project));

		// deleteObjects returns false when the sent node differs from the stored one (x 21 against
		// 20). On an exact match it succeeds and also removes the edge e1 attached to n2.
		assertFalse(connection.deleteObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 21)), project));
		assertTrue(connection.deleteObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 20)), project));
		assertFalse(connection.update(project).contains("\"n2\""));
		assertFalse(connection.update(project).contains("\"e1\""));
		// deleting what is gone already is done
		assertTrue(connection.deleteObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 20)), project));

		// restoreObjects brings n2 back from the sent copy. A second restore of n2, now present,
		// with a different x gives false.
		assertTrue(connection.restoreObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 20)), project));
		assertTrue(connection.update(project).contains("\"n2\""));
		assertFalse(connection.restoreObjects(diagram(klasse("k2", "B", null), node("n2", "k2", 25)), project));
		// what cannot be read is not applied
		assertFalse(connection.changeObjects("<xmi:XMI", project));
		assertFalse(connection.deleteObjects("<xmi:XMI", project));
		assertFalse(connection.restoreObjects("<xmi:XMI", project));
	}

	@Test
	public void testLockAndUnlockObjects() throws Exception {
		String project = "locks.brinero_diagram";
		connection.createProject(project, EDITOR, 1);
		// User 1 locks a and b and gets -8. User 2 then asks for b and c, conflicts on b and gets
		// -7 with nothing locked, so c stays free and the map holds only user 1's two locks.
		assertEquals(-8, connection.lockObjects(1, project, new HashSet<String>(Arrays.asList("a", "b"))));
		assertEquals(-7, connection.lockObjects(2, project, new HashSet<String>(Arrays.asList("b", "c"))));
		Map<String, Integer> locked = new HashMap<String, Integer>();
		locked.put("a", 1);
		locked.put("b", 1);
		assertEquals(locked, connection.getLockedObjects(project));
		// Unlocking a by its holder returns -9 and leaves b locked by user 1.
		assertEquals(-9, connection.unlockObjects(1, project, Collections.singleton("a")));
		assertEquals(Collections.singletonMap("b", 1), connection.getLockedObjects(project));
		// another user's lock stays
		assertEquals(-9, connection.unlockObjects(2, project, Collections.singleton("b")));
		assertEquals(Collections.singletonMap("b", 1), connection.getLockedObjects(project));
	}

	@Test
	public void testCanExecuteAndRoleInProject() throws Exception {
		connection.createProject("rights.brinero_diagram", EDITOR, 1);
		// The creator may execute operation 3 and has role 0. For an unknown project canExecute is
		// false and the role lookup returns -5, the same value initResource gives for an unknown
		// project.
		assertTrue(connection.canExecute("rights.brinero_diagram", 1, 3));
		assertEquals(0, connection.getRoleInProject("rights.brinero_diagram", 1));
		assertFalse(connection.canExecute("unknown.brinero_diagram", 1, 3));
		assertEquals(-5, connection.getRoleInProject("unknown.brinero_diagram", 1));
	}

	@Test
	public void testStateSurvivesARestart() throws Exception {
		// User, project, diagram and lock all belong to a new user, so the checks after the
		// restart cannot be satisfied by the admin's data.
		int erna = connection.createUser("erna", "pw");
		connection.createProject("restart.brinero_diagram", EDITOR, erna);
		connection.publish(diagram(klasse("k1", "Kept", null), node("n1", "k1", 10)), Collections.<String> emptySet(), "restart.brinero_diagram");
		connection.lockObjects(erna, "restart.brinero_diagram", Collections.singleton("n1"));

		// The new process shares nothing in memory with the old one, so every assert below checks
		// persisted state: login, membership, diagram content, the lock holder and the creator's
		// rights.
		TestRMIServer.stop();
		// The static stub is replaced, and any later test in this class talks to the new server.
		connection = TestRMIServer.start();

		assertEquals(erna, connection.userLogin("erna", "pw"));
		assertTrue(connection.getMyProjectNames(erna).contains("restart.brinero_diagram"));
		assertTrue(connection.update("restart.brinero_diagram").contains("name=\"Kept\""));
		assertEquals(Collections.singletonMap("n1", erna), connection.getLockedObjects("restart.brinero_diagram"));
		assertTrue(connection.canExecute("restart.brinero_diagram", erna, 3));
		assertEquals(0, connection.getRoleInProject("restart.brinero_diagram", erna));
	}
}
