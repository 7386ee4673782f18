package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;

public class RoleFactoryImpl implements RoleFactory {

	@Override
	public Role createRole(int groupID) {
		Role ret = null;
		// Only ids 0, 1 and 2 are known, and any other id returns null. Admin may insert, update
		// and delete. Standard may insert and update but not delete. Viewer may do none of these.
		switch(groupID)
		{
		case 0:
			ret = new RoleImpl("admin", 0);
			ret.setRoleId(0);
			ret.addOperation(Operations.INSERT, true);
			ret.addOperation(Operations.UPDATE, true);
			ret.addOperation(Operations.DELETE, true);
			break;
		case 1:
			ret = new RoleImpl("standard", 1);
			ret.setRoleId(1);
			ret.addOperation(Operations.INSERT, true);
			ret.addOperation(Operations.UPDATE, true);
			ret.addOperation(Operations.DELETE, false);
			break;
		case 2:
			ret = new RoleImpl("viewer", 2);
			ret.setRoleId(2);
			ret.addOperation(Operations.INSERT, false);
			ret.addOperation(Operations.UPDATE, false);
			ret.addOperation(Operations.DELETE, false);
			break;
		default:
			break;
		}
		return ret;
	}

	
}
