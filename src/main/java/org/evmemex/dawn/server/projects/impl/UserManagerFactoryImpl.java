/*
 * Builds a user manager for a numeric kind: 0 and 2 give a StandardUserManager preloaded with
 * roles from RoleFactory ids 0, 1 and 2, 1 gives a NullUserManager, and any other value returns
 * null.
 */
package org.evmemex.dawn.server.projects.impl;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.RoleFactory;
import org.evmemex.dawn.server.projects.UserManager;
import org.evmemex.dawn.server.projects.UserManagerFactory;

public class UserManagerFactoryImpl implements UserManagerFactory
{
	private static Logger logger = Logger
			.getLogger(UserManagerFactoryImpl.class);

	@Override
	public UserManager create(int id)
	{

		switch (id)
		{
		case 0:
			UserManager ret = new StandardUserManager();
			// build default Roles
			ret.getRoles().add(RoleFactory.mfInstance.createRole(0));
			ret.getRoles().add(RoleFactory.mfInstance.createRole(1));
			ret.getRoles().add(RoleFactory.mfInstance.createRole(2));
			logger.info("USerManager: " + ret);
			logger.info("created StandardUsermanager with ("
					+ ret.getRoles().size() + ") roles");
			return ret;
		case 1:
			return new NullUserManager();
		case 2:
			logger.info("creating new Global Usermanager");
			ret = new StandardUserManager();
			Set<Role> roles = new HashSet<Role>();
			roles.add(RoleFactory.mfInstance.createRole(0));
			roles.add(RoleFactory.mfInstance.createRole(1));
			roles.add(RoleFactory.mfInstance.createRole(2));
			ret.setRoles(roles);
			logger.info("created " + ret);
			return ret;
		}
		return null;
	}
}
