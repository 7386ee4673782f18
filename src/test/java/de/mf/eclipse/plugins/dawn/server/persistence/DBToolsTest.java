/*
 * Runs the database tools' main methods on an emptied database, then checks what they stored by
 * reading it through a new DawnServerImpl. It also checks that the DBManager source printed by the
 * generator compiles on the test classpath.
 */
package de.mf.eclipse.plugins.dawn.server.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.DawnServerImpl;
import de.mf.eclipse.plugins.dawn.server.projects.Project;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * The database tools, run as their README commands run them.
 */
public class DBToolsTest {

	@Test
	public void testDBCreatorStoresTheDemoUsersAndProjects() throws Exception {
		// Each test empties the schema first, so it sees only what its own tool wrote.
		TestDatabase.empty();
		DBCreator.main(new String[0]);

		DawnServerImpl server = new DawnServerImpl();
		for (String name : new String[] { "Anton", "Berta", "Carl", "Dora" }) {
			assertTrue(server.userLogin(name, "123") > 0);
		}
		// The demo data holds five projects: Anton created default6, user 2 has role 0 there, and
		// user 1 belongs to default2.
		assertEquals(5, server.getProjectNames().size());
		Project project = server.getProject("default6.classdiagram_diagram");
		assertEquals("Anton", project.getCreator().getUsername());
		assertEquals(0, server.getRoleInProject("default6.classdiagram_diagram", 2));
		assertTrue(server.getMyProjectNames(1).contains("default2.brinero_diagram"));
		assertTrue(server.canExecute("default5.brinero_diagram", 1, 3));
	}

	@Test
	public void testDBCreatorUserConfigStoresAdmin() {
		TestDatabase.empty();
		// The user-config tool stores exactly one user, admin with id 1, and three global roles.
		DBCreatorUserConfig.main(new String[0]);
		DawnServerImpl server = new DawnServerImpl();
		assertEquals(1, server.userLogin("admin", "admin"));
		assertEquals(1, server.getAllUsers().size());
		assertEquals(3, server.getGlobalUserManager().getRoles().size());
	}

	@Test
	public void testDBManagerCreatorActionPrintsACompilableDBManager() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is redirected so the printed source can be captured. The finally block
		// restores it even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			DBManagerCreatorAction.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		File dir = Files.createTempDirectory("dbmanager").toFile();
		File source = new File(dir, "de/mf/eclipse/plugins/dawn/server/persistence/DBManager.java");
		source.getParentFile().mkdirs();
		// The printed text has no package line, so one matching the directory path is prepended
		// before writing the file.
		Files.write(source.toPath(), ("package de.mf.eclipse.plugins.dawn.server.persistence;\n" + printed).getBytes("UTF-8"));
		assertTrue(printed.toString().contains("public static synchronized  UserImpl loadUserImpl(int id)"));
		assertTrue(printed.toString().contains("s.getTransaction().commit();\n      return o;"));
		// The system compiler returns 0 only when the written source compiled without errors
		// against the test classpath.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), "-cp", System.getProperty("java.class.path"), source.getPath()));
	}
}
