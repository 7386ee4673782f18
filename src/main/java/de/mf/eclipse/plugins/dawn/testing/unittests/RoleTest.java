/*
 * Exercises a RoleImpl's name and id setters and its operation permissions, each test on a fresh
 * role.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.impl.RoleImpl;

import junit.framework.TestCase;

public class RoleTest extends TestCase {

	public RoleTest() {
		super();
	}

	public void testName() {
		Role role = new RoleImpl();
		role.setName("test");
		assertTrue(role.getName().equals("test"));
	}

	public void testRoleId() {
		Role role = new RoleImpl();
		role.setRoleId(666);
		assertTrue(role.getRoleId() == 666);
	}

	public void testIsAllowed() {
		Role role = new RoleImpl();
		role.addOperation(5, true);
		assertTrue(role.isAllowed(5));
		// Adding operation 5 again with false must replace the earlier true, so the last call for
		// an id decides isAllowed.
		role.addOperation(5, false);
		assertTrue(!role.isAllowed(5));
	}
}
