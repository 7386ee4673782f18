/*
 * Loads the user manager with id 1 through DBManager and prints each user's name and password. It
 * then saves a newly created user and then the manager, and reloads the manager to print its users
 * again. The new user's id is printed before and after saveOrUpdate, so any id the save assigns
 * shows up.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import org.evmemex.dawn.server.factories.UserFactory;
import org.evmemex.dawn.server.persistence.DBManager;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.impl.StandardUserManager;

public class DBTester {
	public static void main(String[] args) {
		StandardUserManager standardUserManager = DBManager.loadStandardUserManager(1);
		System.out.println("Users A:" + standardUserManager.getUsers().size());
		for (User u : standardUserManager.getUsers().values()) {
			System.out.println(u.getUsername() + "/" + u.getPassword());
		}
		User u = UserFactory.mfINSTANCE.createUser("Otto");
		System.out.println("ID: " + u.getId());
		DBManager.saveOrUpdate(u);
		System.out.println("ID: " + u.getId());
		DBManager.saveOrUpdate(standardUserManager);
		standardUserManager = DBManager.loadStandardUserManager(1);
		System.out.println("Users B:" + standardUserManager.getUsers().size());
		for (User us : standardUserManager.getUsers().values()) {
			System.out.println(us.getUsername() + "/" + us.getPassword());
		}
	}
}
