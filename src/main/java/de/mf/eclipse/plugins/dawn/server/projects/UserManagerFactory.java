/*
 * Declares user manager creation by integer kind id, with one shared default factory built when
 * the interface initializes, and three kind ids.
 */
package de.mf.eclipse.plugins.dawn.server.projects;

import de.mf.eclipse.plugins.dawn.server.projects.impl.UserManagerFactoryImpl;

public interface UserManagerFactory {

	public static final UserManagerFactory mfInstance = new UserManagerFactoryImpl();
	
	public static final int STANDARD_USER_MANAGER = 0;
	public static final int NULL_USER_MANAGER = 1;
  public static final int GLOBAL_USERMANAGER = 2;

	UserManager create(int id);

	
}
