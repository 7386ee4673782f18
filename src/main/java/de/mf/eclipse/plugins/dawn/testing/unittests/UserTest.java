/*
 * Checks that a new user object returns each value given to its setters for id, username and
 * password, and that the logged-in flag follows both true and false.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

import junit.framework.TestCase;

public class UserTest extends TestCase {
	
	public void testID() {
		User user = new UserImpl();
		user.setId(666);
		assertTrue(user.getId() == 666);
	}

	public void testUsername () {
		User user = new UserImpl();
		user.setUsername("Lena");
		assertTrue(user.getUsername().equals("Lena"));
	}
	
	public void testPassword() {
		User user = new UserImpl();
		user.setPassword("Lena");
		assertTrue(user.getPassword().equals("Lena"));
	}
	
	public void testloggedIn () {
		User user = new UserImpl();
		user.setLoggedIn(true);
		assertTrue(user.isLoggedIn());
		// Setting false after true shows the flag can be cleared again, not only set.
		user.setLoggedIn(false);
		assertTrue(!user.isLoggedIn());
	}

}
