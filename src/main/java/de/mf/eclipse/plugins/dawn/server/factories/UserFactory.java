/*
 * Factory contract for creating users by name, with a shared instance obtained from
 * UserFactoryImpl.init when the interface initializes.
 */
package de.mf.eclipse.plugins.dawn.server.factories;

import de.mf.eclipse.plugins.dawn.server.factories.impl.UserFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.projects.User;

public interface UserFactory {
	public static UserFactory mfINSTANCE = UserFactoryImpl.init();
	
	public User createUser(String username);

}
