/*
 * Maps a role ID to a RoleImpl with fixed permissions: admin may insert, update and delete;
 * standard may insert and update but not delete; viewer may do none of them.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;

public class RoleFactoryImpl implements RoleFactory {

	@Override
	public Role createRole(int groupID) {
		Role ret = null;
		switch(groupID)
		{
		case ADMIN:
			ret = new RoleImpl("admin", ADMIN);
			ret.setRoleId(ADMIN);
			ret.addOperation(Operations.INSERT, true);
			ret.addOperation(Operations.UPDATE, true);
			ret.addOperation(Operations.DELETE, true);
			break;
		case STANDARD:
			ret = new RoleImpl("standard", STANDARD);
			ret.setRoleId(STANDARD);
			ret.addOperation(Operations.INSERT, true);
			ret.addOperation(Operations.UPDATE, true);
			// Delete is recorded as explicitly denied rather than left out.
			ret.addOperation(Operations.DELETE, false);
			break;
		case VIEWER:
			ret = new RoleImpl("viewer", VIEWER);
			ret.setRoleId(VIEWER);
			ret.addOperation(Operations.INSERT, false);
			ret.addOperation(Operations.UPDATE, false);
			ret.addOperation(Operations.DELETE, false);
			break;
		default:
			// Any ID other than ADMIN, STANDARD or VIEWER falls through here, and the method
			// returns null.
			break;
		}
		return ret;
	}

	
}
