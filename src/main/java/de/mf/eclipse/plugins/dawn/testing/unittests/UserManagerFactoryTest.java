/*
 * Checks the global and standard user managers made by the UserManagerFactory singleton. The tests
 * confirm that managers exist and store a creator, role set and user map as given. They also check
 * that managers start with admin, standard and viewer roles, and that a user placed in the admin
 * role is granted every operation. Each test asks the factory for a manager itself. The assignment
 * test registers the user in the manager's map before adding them to the role.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.UserManagerFactory;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

public class UserManagerFactoryTest extends TestCase {

    public void testCreatoion() 
	{
		// Every test builds its own global manager, so no state is shared between tests.
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		assertNotNull(usermanager);
    }
    
    public void testCreator()
	{
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		assertNotNull(usermanager);
		User user = new UserImpl();
		user.setUsername("Jonas");
		try {
			// setCreator declares UserNullException; here it is only printed, so the asserts below
			// still run and catch a missing creator.
			usermanager.setCreator(user);
		} catch (UserNullException e) {
			e.printStackTrace();
		}
		assertNotNull(usermanager.getCreator());
		// assertEquals uses equals, so the stored creator must equal the user passed in.
		assertEquals(user, usermanager.getCreator());
	}
	
	public void testRoles()
	{
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		Set<Role> roles = new HashSet<Role>();
		// The set holds only an admin role made by RoleFactory, not one taken from the manager.
		Role role = RoleFactory.mfInstance.createRole(RoleFactory.ADMIN);
		roles.add(role);
		usermanager.setRoles(roles);
		assertNotNull(usermanager.getRoles());
		// Set equality is by content, so getRoles may return the same set or an equal copy.
		assertEquals(roles, usermanager.getRoles());
	}
	
	public void testUsers()
	{
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		Map<Integer, User> users = new HashMap<Integer, User>();
		User user = UserFactory.mfINSTANCE.createUser("Jonas");
		// Users are keyed by the id the factory assigned, the same key getUsers is compared with.
		users.put(user.getId(), user);
		usermanager.setUsers(users);
		assertNotNull(usermanager.getUsers());
		assertEquals(users, usermanager.getUsers());
	}
	
	/**
	 * testing the creation of an global user manager
	 */
	public void testCreationOfGlobalManager()
	{
		// In a new global manager, roles with ids 0, 1 and 2 must exist and each must report its own id.
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		Role role = usermanager.getRole(RoleFactory.ADMIN);
		assertNotNull(role);
		assertTrue(role.getRoleId() == RoleFactory.ADMIN);
		role = usermanager.getRole(RoleFactory.STANDARD);
		assertNotNull(role);
		assertTrue(role.getRoleId() == RoleFactory.STANDARD);
		role = usermanager.getRole(RoleFactory.VIEWER);
		assertNotNull(role);
		assertTrue(role.getRoleId() == RoleFactory.VIEWER);
	}
	/**
	 * testing the creation of an standard user manager
	 * 
	 */
	public void testCreationOfStandardManager()
	{
		// The standard manager must offer the same three role ids as the global one checked above.
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.STANDARD_USER_MANAGER);
		Role role = usermanager.getRole(RoleFactory.ADMIN);
		assertNotNull(role);
		assertTrue(role.getRoleId() == RoleFactory.ADMIN);
		role = usermanager.getRole(RoleFactory.STANDARD);
		assertNotNull(role);
		assertTrue(role.getRoleId() == RoleFactory.STANDARD);
		role = usermanager.getRole(RoleFactory.VIEWER);
		assertNotNull(role);
		assertTrue(role.getRoleId() == RoleFactory.VIEWER);
	}
	
	/**
	 * tests the assignment of a role to a user
	 */
	public void testAssignments()
	{
		UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		// The admin role is looked up from the manager itself, so the assignment uses the role
		// instance the manager created.
		Role admin = usermanager.getRole(RoleFactory.ADMIN);
		Map<Integer, User> users = new HashMap<Integer, User>();
		User user = UserFactory.mfINSTANCE.createUser("Jonas");
		users.put(user.getId(), user);
		usermanager.setUsers(users);
		// If either exception is thrown, the test fails.
		try {
			usermanager.addUserToRole(user, admin);
			assertTrue(usermanager.canDelete(user));
			assertTrue(usermanager.canUpdate(user));
			assertTrue(usermanager.canInsert(user));
			// canExecute with each Operations constant must agree with the dedicated canInsert,
			// canUpdate and canDelete checks.
			assertTrue(usermanager.canExecute(Operations.INSERT, user));
			assertTrue(usermanager.canExecute(Operations.UPDATE, user));
			assertTrue(usermanager.canExecute(Operations.DELETE, user));
		} catch (UserNullException e) {
			fail(e.toString());
		} catch (RoleNullException e) {
			fail(e.toString());
		}
		
	}
   
}
