/*
 * Checks that the shared role factory instance builds each of the three predefined roles with the
 * expected name and permissions: admin may insert, update and delete, standard may insert and
 * update but not delete, and viewer may do none of them.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;

import junit.framework.TestCase;

public class RoleFactoryTest extends TestCase {

	public void testAdmin() {
		Role role = RoleFactory.mfInstance.createRole(RoleFactory.ADMIN);
		assertTrue(role.getName().equals("admin"));
		assertTrue(role.isAllowed(Operations.INSERT));
		assertTrue(role.isAllowed(Operations.UPDATE));
		assertTrue(role.isAllowed(Operations.DELETE));
	}
	
	public void testStandard() {
		Role role = RoleFactory.mfInstance.createRole(RoleFactory.STANDARD);
		assertTrue(role.getName().equals("standard"));
		assertTrue(role.isAllowed(Operations.INSERT));
		assertTrue(role.isAllowed(Operations.UPDATE));
		// Delete is the only permission that separates the standard role from admin in these
		// checks.
		assertTrue(!role.isAllowed(Operations.DELETE));
	}
	
	public void testViewer() {
		Role role = RoleFactory.mfInstance.createRole(RoleFactory.VIEWER);
		assertTrue(role.getName().equals("viewer"));
		assertTrue(!role.isAllowed(Operations.INSERT));
		assertTrue(!role.isAllowed(Operations.UPDATE));
		assertTrue(!role.isAllowed(Operations.DELETE));
	}
	
}
