package org.evmemex.dawn.runtime.metadata;

import de.mf.eclipse.plugins.dawn.server.projects.User;

/**
 * The user logged in on this client (set by the login dialog and by the offline server's load).
 */
public class LocalSession {

	public static final LocalSession mfInstance = new LocalSession();

	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
