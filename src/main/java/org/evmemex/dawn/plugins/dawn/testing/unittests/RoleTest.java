/*
 * Exercises RoleImpl directly. The name and role id setters must round-trip, and addOperation on
 * an id already present replaces its flag.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests;

import junit.framework.TestCase;

import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.impl.RoleImpl;

public class RoleTest extends TestCase {

	public RoleTest() {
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
		// The same id again with false: the later call wins, so isAllowed turns false.
		role.addOperation(5, false);
		assertTrue(!role.isAllowed(5));
	}
	
}
