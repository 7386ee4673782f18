/*
 * Declares role creation by integer group id, exposing one shared default factory and the ADMIN,
 * STANDARD and VIEWER ids.
 */
package de.mf.eclipse.plugins.dawn.server.projects;

import de.mf.eclipse.plugins.dawn.server.projects.impl.RoleFactoryImpl;

public interface RoleFactory {

  public Role createRole(int groupID);
  
  public static final RoleFactory mfInstance = new RoleFactoryImpl();

	public static final int ADMIN = 0;
  public static final int STANDARD = 1;
  public static final int VIEWER = 2;
	
}
