/*
 * Checks the three roles that RoleFactory builds from ids 0, 1 and 2: their names and which of
 * INSERT, UPDATE and DELETE each allows. Admin allows all three, standard allows all but DELETE,
 * and viewer allows none. Each test reads the shared factory through the static mfInstance field.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests;

import junit.framework.TestCase;

import org.evmemex.dawn.server.projects.Operations;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.RoleFactory;

public class RoleFactoryTest extends TestCase {

	public RoleFactoryTest() {
	}
	
	public void testAdmin() {
		Role role = RoleFactory.mfInstance.createRole(0);		 
		assertTrue(role.getName().equals("admin"));
		assertTrue(role.isAllowed(Operations.INSERT));
		assertTrue(role.isAllowed(Operations.UPDATE));
		assertTrue(role.isAllowed(Operations.DELETE));
	}
	
	public void testStandard() {
		Role role = RoleFactory.mfInstance.createRole(1);
		assertTrue(role.getName().equals("standard"));
		assertTrue(role.isAllowed(Operations.INSERT));
		assertTrue(role.isAllowed(Operations.UPDATE));
		// Standard differs from admin only here: DELETE must be refused.
		assertTrue(!role.isAllowed(Operations.DELETE));
	}
	
	public void testViewer() {
		Role role = RoleFactory.mfInstance.createRole(2);
		assertTrue(role.getName().equals("viewer"));
		assertTrue(!role.isAllowed(Operations.INSERT));
		assertTrue(!role.isAllowed(Operations.UPDATE));
		assertTrue(!role.isAllowed(Operations.DELETE));
	}
	
}
