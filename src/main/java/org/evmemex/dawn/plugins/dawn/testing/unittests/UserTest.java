package org.evmemex.dawn.plugins.dawn.testing.unittests;

import junit.framework.TestCase;

import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.impl.UserImpl;

/**
 * 
 * This class tests the functionality of some user implementations
 *
 */
public class UserTest extends TestCase {

    /**
     * tests the setId-method.
     */
    public void testID() {
        // create test object
        User user = new UserImpl();
        // test
        user.setId(666);
        // A fresh UserImpl is used, so the 666 read back can only come from setId.
        assertTrue(user.getId() == 666);
    }

    /**
     * tests the setUsername-method.
     */
    public void testUsername() {
        // create test object
        User user = new UserImpl();
        // test
        user.setUsername("Jonas");
        // equals compares the string contents, so this checks the stored value and not object
        // identity.
        assertTrue(user.getUsername().equals("Jonas"));
    }

    /**
     * tests the setPassword-method.
     */
    public void testPassword() {
        // create test object
        User user = new UserImpl();
        // test
        user.setPassword("Jonas");
        assertTrue(user.getPassword().equals("Jonas"));
    }

    /**
     * tests the setLoggedIn-method.
     */
    public void testloggedIn() {
        // create test object
        User user = new UserImpl();
        // test1
        user.setLoggedIn(true);
        // Setting true and then false checks that the flag is really stored. A getter that always
        // returned true would fail the second check.
        assertTrue(user.isLoggedIn());
        // test2
        user.setLoggedIn(false);
        assertTrue(!user.isLoggedIn());
    }
}
