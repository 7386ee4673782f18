/*
 * Tests the UserManager that UserManagerFactory.mfInstance.create builds from argument 2, with
 * every test making its own. The creator, roles and users setters must read back equal values. A
 * new manager must hold roles under ids 0, 1 and 2 whose role ids match. A user added to role 0
 * must be allowed insert, update and delete. Users come from UserFactory or UserImpl and are keyed
 * in the users map by their own id.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

import org.evmemex.dawn.server.exceptions.RoleNullException;
import org.evmemex.dawn.server.exceptions.UserNullException;
import org.evmemex.dawn.server.factories.UserFactory;
import org.evmemex.dawn.server.projects.Operations;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.RoleFactory;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.UserManager;
import org.evmemex.dawn.server.projects.UserManagerFactory;
import org.evmemex.dawn.server.projects.impl.UserImpl;

public class UserManagerFactoryTest extends TestCase {

	public UserManagerFactoryTest() {
	}

	public void testCreatoion() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		assertNotNull(usermanager);
	}
	
	public void testCreator() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		assertNotNull(usermanager);
		User user = new UserImpl();
		user.setUsername("Jonas");
		// setCreator may throw UserNullException. Here it is only printed, so the asserts below
		// would then fail on a null creator.
		try {
			usermanager.setCreator(user);
		} catch (UserNullException e) {
			e.printStackTrace();
		}
		assertNotNull(usermanager.getCreator());
		assertEquals(user, usermanager.getCreator());
	}
	
	public void testRoles() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		Set<Role> roles = new HashSet<Role>();
		Role role = RoleFactory.mfInstance.createRole(0);
		roles.add(role);
		usermanager.setRoles(roles);
		assertNotNull(usermanager.getRoles());
		// assertEquals uses equals, so the returned roles must equal the set passed in, entry for
		// entry.
		assertEquals(roles, usermanager.getRoles());
	}

	public void testUsers() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		Map<Integer,User> users = new HashMap<Integer, User>();
		User user = UserFactory.mfINSTANCE.createUser("Jonas");
		users.put(user.getId(), user);
		usermanager.setUsers(users);
		assertNotNull(usermanager.getUsers());
		assertEquals(users, usermanager.getUsers());
	}
	
	public void testCreationOfGlobalManager() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		// Test Role Admin
		Role role = usermanager.getRole(0);
		assertNotNull(role);
		assertTrue(role.getRoleId() == 0);
		// Test Role Standard
		role = usermanager.getRole(1);
		assertNotNull(role);
		assertTrue(role.getRoleId() == 1);
		// Test Role Viewer
		role = usermanager.getRole(2);
		assertNotNull(role);
		assertTrue(role.getRoleId() == 2);
	}
	
	public void testCreationOfStandardManager() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		// Test Role Admin
		Role role = usermanager.getRole(0);
		assertNotNull(role);
		assertTrue(role.getRoleId() == 0);
		// Test Role Standard
		role = usermanager.getRole(1);
		assertNotNull(role);
		assertTrue(role.getRoleId() == 1);
		// Test Role Viewer
		role = usermanager.getRole(2);
		assertNotNull(role);
		assertTrue(role.getRoleId() == 2);
	}
	
	public void testAssignments() {
		UserManager usermanager = UserManagerFactory.mfInstance.create(2);
		// Test Role Admin
		Role admin = usermanager.getRole(0);
		Map<Integer,User> users = new HashMap<Integer, User>();
		User user = UserFactory.mfINSTANCE.createUser("Jonas");
		users.put(user.getId(), user);
		// The user is registered with the manager before it is added to a role.
		usermanager.setUsers(users);
		try {
			usermanager.addUserToRole(user, admin);
			// canDelete, canUpdate and canInsert are checked alongside canExecute with each
			// Operations constant, so both paths must agree for the admin role.
			assertTrue(usermanager.canDelete(user));
			assertTrue(usermanager.canUpdate(user));
			assertTrue(usermanager.canInsert(user));
			assertTrue(usermanager.canExecute(Operations.INSERT, user));
			assertTrue(usermanager.canExecute(Operations.UPDATE, user));
			assertTrue(usermanager.canExecute(Operations.DELETE, user));
		} catch (UserNullException e) {
			e.printStackTrace();
		} catch (RoleNullException e) {
			e.printStackTrace();
		}
	}
}
