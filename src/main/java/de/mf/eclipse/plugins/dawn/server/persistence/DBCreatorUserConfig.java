/*
 * Seeds the database with one user named admin and a global user manager in which that user holds
 * the admin role and is recorded as creator. create runs three steps in a fixed order: a
 * transaction on the current Hibernate session, then creating the user, then building and saving
 * the manager. The static fields users and admin carry data from the second step to the third, so
 * createGlobalUserManager depends on createUsers having run first.
 */
package de.mf.eclipse.plugins.dawn.server.persistence;

import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.factories.impl.UserFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.UserManagerFactory;

import java.util.HashMap;
import java.util.Map;

public class DBCreatorUserConfig {

	/**
	 * Keyed by the id the User reports after DBManager.save, so the key is whatever id the object
	 * holds once saved.
	 */
	public static Map<Integer, User> users = new HashMap<Integer, User>();
	public static User admin;

	public static void main(String[] args){
		create();
	}

	public static void create() {
		// Begins and commits a transaction on the current session with no statements in between.
		cleanDB();
		createUsers();
		createGlobalUserManager();
		System.out.println("FERTIG");
		
	}

	private static void createGlobalUserManager() {
		UserManager globalUserManager;
		try {
			// The role exceptions are only printed. If addUserToRole or setCreator throws, save is
			// skipped, but create still prints FERTIG.
			globalUserManager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
			globalUserManager.setUsers(users);
			globalUserManager.addUserToRole(admin, globalUserManager.getRole(RoleFactory.ADMIN));
			globalUserManager.setCreator(admin);
			// Prints the result of canInsert for admin to standard output, after the role and
			// creator have been set.
			System.out.println(globalUserManager.canInsert(admin));
			DBManager.save(globalUserManager);
		} catch (UserNullException e) {
			e.printStackTrace();
		} catch (RoleNullException e) {
			e.printStackTrace();
		}
	}



	private static void cleanDB() {
		HibernateCreationUtil.getSessionFactory().getCurrentSession().beginTransaction();
		HibernateCreationUtil.getSessionFactory().getCurrentSession().getTransaction().commit();
	}

	private static void createUsers() {
		UserFactory userFactory = new UserFactoryImpl();
		User u = userFactory.createUser("admin");
		u.setPassword("admin");
		DBManager.save(u);
		// The put comes after save, so the map key is the id read once saving is done.
		users.put(u.getId(), u);
		admin = u;
	}

}
