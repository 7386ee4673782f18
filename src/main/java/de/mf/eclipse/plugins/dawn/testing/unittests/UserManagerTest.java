/*
 * Tests a standard user manager loaded with the admin, standard and viewer roles, checking the
 * role count and how adding a user to a role reacts to a null user or a null role. Each test
 * builds a fresh manager, so no state carries over between tests.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.impl.RoleFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.StandardUserManager;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

public class UserManagerTest extends TestCase {

	public UserManagerTest(String name) {
		super(name);
	}
	
	public void testGetGroups() {
		UserManager userManager = this.createStandardUserManager();
		assertNotNull(userManager.getRoles());
		// Three roles were added, so a size of three means the set kept all of them and found none
		// equal to another.
		assertTrue(3 == userManager.getRoles().size());
	}
	
	public void testSetValidUserAndValidGroup() {
		UserManager userManager = this.createStandardUserManager();
		User u = UserFactory.mfINSTANCE.createUser("Lena");
		try {
			// A HashSet has no fixed iteration order, so any of the three roles may be picked; any
			// valid role serves here.
			userManager.addUserToRole(u, (Role) userManager.getRoles().toArray()[0]);
		} catch (UserNullException e) {
			assertTrue(false);
		} catch (RoleNullException e) {
			assertTrue(false);
		}
		assertTrue(true);
	}
	
	public void testSetNotValidUserAndValidGroup() {
		try {
			UserManager userManager = this.createStandardUserManager();
			User u = UserFactory.mfINSTANCE.createUser("Lena");
			// A null user must raise UserNullException, which returns and passes; a
			// RoleNullException or no exception fails the test.
			userManager.addUserToRole(null, (Role) userManager.getRoles().toArray()[0]);
		} catch (UserNullException e) {
			return;
		} catch (RoleNullException e) {
			assertTrue(false);
		}
		assertTrue(false);
	}
	
	public void testSetValidUserAndNotValidGroup() {
		try {
			UserManager userManager = this.createStandardUserManager();
			User u = UserFactory.mfINSTANCE.createUser("Lena");
			// Here the role is null, so only RoleNullException ends the test successfully.
			userManager.addUserToRole(u, null);
		} catch (UserNullException e) {
			assertTrue(false);
		} catch (RoleNullException e) {
			return;
		}
		assertTrue(false);
	}
	
	/**
	 * Builds roles with a new RoleFactoryImpl rather than the shared factory instance.
	 */
	private UserManager createStandardUserManager() {
		UserManager userManager = new StandardUserManager();
		RoleFactory groupFactory = new RoleFactoryImpl();
		Set<Role> roles = new HashSet<Role>();
		roles.add(groupFactory.createRole(RoleFactory.ADMIN));
		roles.add(groupFactory.createRole(RoleFactory.STANDARD));
		roles.add(groupFactory.createRole(RoleFactory.VIEWER));
		userManager.setRoles(roles);
		return userManager;
	}
	
}
