/*
 * Builds User objects as UserImpl with only the username set. The id and password are left for the
 * caller, as DBCreatorUserConfig does before saving. init returns a new factory on each call.
 */
package de.mf.eclipse.plugins.dawn.server.factories.impl;

import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

public class UserFactoryImpl implements UserFactory {

	private static int temporarCounter = 1;

	@Override
	public User createUser(String name) {
		User ret = new UserImpl();
		ret.setUsername(name);
		return ret;
	}
	
	public static UserFactory init() {
		return new UserFactoryImpl();
	}
}
