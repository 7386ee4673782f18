/*
 * Builds UserManager instances by kind id. The standard and global kinds both return a
 * StandardUserManager seeded with the admin, standard and viewer roles from RoleFactory. The null
 * kind returns a NullUserManager, and any other id returns null.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.UserManagerFactory;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The standardfactory implementation
 */
public class UserManagerFactoryImpl implements UserManagerFactory {

	private static Logger logger = Logger
			.getLogger(UserManagerFactoryImpl.class);

	@Override
	public UserManager create(int id) {
		switch (id) {
		// Roles are added through getRoles, which creates the set on first use, so the three roles
		// land in the manager's own set. setCreator later looks up role 0 there to make the
		// creator admin.
		case STANDARD_USER_MANAGER:
			// create standard user management
			UserManager ret = new StandardUserManager();
			// add standard roles
			ret.getRoles().add(RoleFactory.mfInstance.createRole(RoleFactory.ADMIN));
			ret.getRoles().add(RoleFactory.mfInstance.createRole(RoleFactory.STANDARD));
			ret.getRoles().add(RoleFactory.mfInstance.createRole(RoleFactory.VIEWER));
			logger.info("USerManager: " + ret);
			logger.info("created StandardUsermanager with (" + ret.getRoles().size() + ") roles");
			return ret;
		case NULL_USER_MANAGER:
			return new NullUserManager();
		// Yields the same three roles as the standard case, but each call returns a fresh,
		// separate manager.
		case GLOBAL_USERMANAGER:
			logger.info("creating new Global Usermanager");

			UserManager standardManager = new StandardUserManager();

			// add standard roles
			Set<Role> roles = new HashSet<Role>();
			// The roles are collected in a local set first and installed with setRoles, which
			// replaces the manager's set instead of filling the lazily created one.
			roles.add(RoleFactory.mfInstance.createRole(RoleFactory.ADMIN));
			roles.add(RoleFactory.mfInstance.createRole(RoleFactory.STANDARD));
			roles.add(RoleFactory.mfInstance.createRole(RoleFactory.VIEWER));

			standardManager.setRoles(roles);
			logger.info("created " + standardManager);
			return standardManager;
		default:
			// could not find factory
			break;
		}
		// An unknown id returns null rather than throwing, so callers must check.
		return null;
	}
}
