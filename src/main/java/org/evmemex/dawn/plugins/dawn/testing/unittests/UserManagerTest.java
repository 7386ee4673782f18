package org.evmemex.dawn.plugins.dawn.testing.unittests;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.evmemex.dawn.server.exceptions.RoleNullException;
import org.evmemex.dawn.server.exceptions.UserNullException;
import org.evmemex.dawn.server.factories.UserFactory;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.RoleFactory;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.UserManager;
import org.evmemex.dawn.server.projects.impl.RoleFactoryImpl;
import org.evmemex.dawn.server.projects.impl.StandardUserManager;

/**
 * 
 * This class tests the functionality of userManager implementations
 *
 */
public class UserManagerTest extends TestCase {

    /**
     * JUnit 3 passes the test method name here; TestCase uses it to pick which test method a run
     * executes.
     */
    public UserManagerTest(String name) {
        super(name);
    }

    /**
     * tests the getGroups-method.
     */
    public void testGetGroups() {
        // create test object
        UserManager userManager = this.createStandardUserManager();
        // test
        // tests if the roles are set
        assertNotNull(userManager.getRoles());
        // tests if all roles are stored
        assertTrue(3 == userManager.getRoles().size());
    }

    /**
     * tests the setUserToGroup-method - good values.
     */
    public void testSetValidUserAndValidGroup() {
        // create test object
        UserManager userManager = this.createStandardUserManager();
        User u = UserFactory.mfINSTANCE.createUser("Jonas");
        // test
        try {
            // toArray() gives Object[], so the cast is required. HashSet order is unspecified, so
            // any of the three roles may come first; the test must work with whichever one that
            // is.
            userManager.addUserToRole(u, (Role) userManager.getRoles()
                    .toArray()[0]);
        } catch (UserNullException e) {
            // exception shouldn't occur
            assertTrue(false);
        } catch (RoleNullException e) {
            // exception shouldn't occur
            assertTrue(false);
        }
        // exception didn't occur? seems to be ok
        assertTrue(true);
    }

    /**
     * tests the setUserToGroup-method - wrong user value.
     */
    public void testSetNotValidUserAndValidGroup() {
        // test
        try {
            // create test object
            UserManager userManager = this.createStandardUserManager();
            UserFactory.mfINSTANCE.createUser("Jonas");
            // test
            userManager.addUserToRole(null, (Role) userManager.getRoles()
                    .toArray()[0]);
        } catch (UserNullException e) {
            // everything is ok
            return;
        } catch (RoleNullException e) {
            // Exception is wrong here
            assertTrue(false);
        }
        // if no exception occurrs the test fails
        assertTrue(false);
    }

    /**
     * tests the setUserToGroup-method - wrong group value.
     */
    public void testSetValidUserAndNotValidGroup() {
        // test
        try {
            // create test object
            UserManager userManager = this.createStandardUserManager();
            // The user is valid, so only the null role should cause an exception. A
            // UserNullException here means the checks were made against the wrong argument.
            User u = UserFactory.mfINSTANCE.createUser("Jonas");
            // test
            userManager.addUserToRole(u, null);
        } catch (UserNullException e) {
            // Exception is wrong here
            assertTrue(false);
        } catch (RoleNullException e) {
            // everything is ok
            return;
        }
        // if no exception occurrs the test fails
        assertTrue(false);
    }

    /**
     * creates a UserManager with some roles.
     * 
     * @return a UserManager with some roles
     */
    private UserManager createStandardUserManager() {
        // Each test builds a fresh manager, so role or user changes never carry over between
        // tests.
        UserManager userManager = new StandardUserManager();
        RoleFactory groupFactory = new RoleFactoryImpl();
        Set<Role> groups = new HashSet<Role>();
        // The roles for ids 0, 1 and 2 must not be equal to each other. Otherwise the HashSet
        // merges them and testGetGroups no longer sees 3 roles.
        groups.add(groupFactory.createRole(0));
        groups.add(groupFactory.createRole(1));
        groups.add(groupFactory.createRole(2));
        // testGetGroups expects getRoles() to report exactly the roles passed here.
        userManager.setRoles(groups);
        return userManager;
    }
}
