package de.mf.eclipse.plugins.dawn.server.persistence;

import de.mf.eclipse.plugins.dawn.server.MergeResourceFactory;

import java.io.File;

/**
 * Puts the test database (hibernate.connection.url of the test run) and the project files in
 * their first state.
 */
public class TestDatabase {

	/**
	 * Creates the schema anew and deletes the project files.
	 */
	public static void empty() {
		HibernateUtil.createConfiguration().setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory().close();
		File[] files = new File(MergeResourceFactory.serverStorageLocation + "projects").listFiles();
		for (File file : files) {
			file.delete();
		}
	}

	/**
	 * An empty database with the user admin/admin (id 1) and the global user manager (id 1).
	 */
	public static void reset() {
		empty();
		DBCreatorUserConfig.create();
	}
}
