/*
 * Checks the server's rules for rights, removal and broken project files, each across a restart.
 * Each test resets the test database, works on one DawnServerImpl, then builds a new one that
 * loads everything from the database and asserts against that.
 */
package de.mf.eclipse.plugins.dawn.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.persistence.TestDatabase;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the server's jobs rest on, each checked again after a restart (a new DawnServerImpl
 * that loads everything from the database).
 */
public class DawnServerImplTest {

	@Before
	public void resetDatabase() {
		// Without the reset, users and projects from earlier tests would still be in the database
		// when the next test loads it.
		TestDatabase.reset();
	}

	@Test
	public void testRightsPerRoleInAProject() throws Exception {
		DawnServerImpl server = new DawnServerImpl();
		int standard = server.createUser("standard", "pw");
		int viewer = server.createUser("viewer", "pw");
		int outsider = server.createUser("outsider", "pw");
		// The owner is user 1, whom the later checks show holding ADMIN with every right.
		server.createProject("rights.brinero_diagram", "de.mf.eclipse.plugins.dawn.diagram", 1);
		Project project = server.getProject("rights.brinero_diagram");
		project.addUser(server.getUser(standard), RoleFactory.STANDARD);
		project.addUser(server.getUser(viewer), RoleFactory.VIEWER);
		DBManager.saveOrUpdate(project);

		// All the checks below run on a fresh server, so they see only what was stored.
		server = new DawnServerImpl();
		// Each row holds the user and then the INSERT, UPDATE and DELETE flags, where 1 means
		// allowed: standard may insert and update but not delete, while the viewer and the
		// outsider may do none of these.
		int[][] expected = { { 1, 1, 1, 1 }, { standard, 1, 1, 0 }, { viewer, 0, 0, 0 }, { outsider, 0, 0, 0 } };
		for (int[] row : expected) {
			assertEquals(row[1] == 1, server.canExecute("rights.brinero_diagram", row[0], Operations.INSERT));
			assertEquals(row[2] == 1, server.canExecute("rights.brinero_diagram", row[0], Operations.UPDATE));
			assertEquals(row[3] == 1, server.canExecute("rights.brinero_diagram", row[0], Operations.DELETE));
		}
		assertEquals(RoleFactory.ADMIN, server.getRoleInProject("rights.brinero_diagram", 1));
		assertEquals(RoleFactory.VIEWER, server.getRoleInProject("rights.brinero_diagram", viewer));
	}

	@Test
	public void testRemovedUsersAndProjectsStayRemoved() throws Exception {
		DawnServerImpl server = new DawnServerImpl();
		int gone = server.createUser("gone", "pw");
		server.createProject("gone.brinero_diagram", "de.mf.eclipse.plugins.dawn.diagram", gone);
		server.createProject("kept.brinero_diagram", "de.mf.eclipse.plugins.dawn.diagram", 1);
		server.removeProject("gone.brinero_diagram");
		server.removeUser(gone);

		server = new DawnServerImpl();
		// A removed user's login must fail after the restart.
		assertEquals(-2, server.userLogin("gone", "pw"));
		assertFalse(server.getProjectNames().contains("gone.brinero_diagram"));
		assertTrue(server.getProjectNames().contains("kept.brinero_diagram"));
	}

	@Test
	public void testAProjectFileThatCannotBeReadHidesNoOtherProject() throws Exception {
		DawnServerImpl server = new DawnServerImpl();
		// Publishing under a new name creates the project that is broken later.
		server.publish(ResourceHelperTest.diagram(ResourceHelperTest.klasse("k1", "A", null), ""), Collections.<String> emptySet(), "broken.brinero_diagram");
		server.createProject("later.brinero_diagram", "de.mf.eclipse.plugins.dawn.diagram", 1);
		// The stored file is cut down to an unfinished tag so that it cannot be parsed when the
		// server restarts.
		Files.write(Paths.get(MergeResourceFactory.serverStorageLocation + "projects/broken.brinero_diagram"), "<xmi:XMI".getBytes());

		server = new DawnServerImpl();
		assertTrue(server.getProjectNames().contains("later.brinero_diagram"));
	}
}
