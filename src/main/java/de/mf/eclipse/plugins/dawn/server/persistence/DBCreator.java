/*
 * Standalone program that seeds the database with demo users, a global user manager and sample
 * projects. main runs these steps in a fixed order. createUsers fills the static users map and
 * admin, and the later steps read them: the manager gets all users and admin as creator, and the
 * projects look users up by ids 1 and 2. Progress goes to standard output.
 */
package de.mf.eclipse.plugins.dawn.server.persistence;

import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.factories.impl.UserFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.UserManagerFactory;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;

import java.util.HashMap;
import java.util.Map;

public class DBCreator {

	/**
	 * Keyed by the id each user receives on save, so a user is put here only after DBManager.save.
	 */
	public static Map<Integer, User> users = new HashMap<Integer, User>();
	public static User admin;

	/**
	 * The order matters: the user manager and the projects read users and admin, which createUsers
	 * fills.
	 */
	public static void main(String[] args){
		cleanDB();
		createUsers();
		createGlobalUserManager();
		createProjects();
		System.out.println("FERTIG");
	}

	private static void createGlobalUserManager() {
		UserManager globalUserManager;
		try {
			globalUserManager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
			globalUserManager.setUsers(users);
			// admin, the first user created, is given the ADMIN role of the global manager and
			// also made its creator.
			globalUserManager.addUserToRole(admin, globalUserManager.getRole(RoleFactory.ADMIN));
			globalUserManager.setCreator(admin);
			// Prints whether admin may insert, as a check of the role just assigned.
			System.out.println(globalUserManager.canInsert(admin));
			DBManager.save(globalUserManager);
		} catch (UserNullException e) {
			e.printStackTrace();
		} catch (RoleNullException e) {
			e.printStackTrace();
		}
	}

	private static void createProjects() {
		try {
			ProjectFactory projectFactory = new ProjectFactoryImpl();
			Project project = projectFactory.createProject("default2.brinero_diagram");
			System.out.println(project.getUserManager().getRoles().size());
			// Looks users up by the literal ids 1 and 2, so it relies on the saved users having
			// received those ids; any other id yields null.
			project.setCreator(users.get(1));
			project.setEditorID("de.mf.eclipse.plugins.dawn.diagram");
			Map<Integer, User> us = new HashMap<Integer, User>();
			User uu = users.get(1);
			us.put(uu.getId(), uu);
			uu = users.get(1);
			// The same user is put twice under the same key, so the map ends with a single entry.
			us.put(uu.getId(), uu);
			project.setUsers(us);
			DBManager.save(project);

			project = projectFactory.createProject("default5.brinero_diagram");
			project.setCreator(users.get(1));
			DBManager.save(project);

			project = projectFactory.createProject("default6.classdiagram_diagram");
			project.setCreator(users.get(1));
			// The user with id 2 joins the project with the ADMIN role.
			project.addUser(users.get(2), RoleFactory.ADMIN);
			DBManager.save(project);
			
			project = projectFactory.createProject("my.classdiagram_diagram");
			project.setCreator(users.get(1));
			project.addUser(users.get(2), RoleFactory.ADMIN);
			DBManager.save(project);
			
			project = projectFactory.createProject("default7.classdiagram_diagram");
			project.setCreator(users.get(1));
			project.addUser(users.get(2), RoleFactory.ADMIN);
			DBManager.save(project);
			

		} catch (UserNullException e) {
			e.printStackTrace();
		}


	}

	private static void cleanDB() {
		// Only obtains the session factory and runs an empty transaction; no statements are issued
		// between begin and commit.
		HibernateCreationUtil.getSessionFactory().getCurrentSession().beginTransaction();
		HibernateCreationUtil.getSessionFactory().getCurrentSession().getTransaction().commit();
	}

	private static void createUsers() {
		UserFactory userFactory = new UserFactoryImpl();
		// Four users are created with the same password. Each is saved before being put into the
		// map, since its id comes from the save.
		User u = userFactory.createUser("Anton");
		u.setPassword("123");
		DBManager.save(u);
		users.put(u.getId(), u);
		admin = u;
		u = userFactory.createUser("Berta");
		u.setPassword("123");
		DBManager.save(u);
		users.put(u.getId(), u);
		u = userFactory.createUser("Carl");
		u.setPassword("123");
		DBManager.save(u);
		users.put(u.getId(), u);
		u = userFactory.createUser("Dora");
		u.setPassword("123");
		DBManager.save(u);
		users.put(u.getId(), u);
	}

}
