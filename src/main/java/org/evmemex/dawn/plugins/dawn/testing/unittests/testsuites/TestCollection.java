/*
 * Collects the offline unit test classes. suite() bundles seven TestCase classes into one
 * TestSuite for JUnit runners that ask a class for its suite(). main does not use that suite.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests.testsuites;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.evmemex.dawn.plugins.dawn.testing.unittests.ProjectTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.ResourceHelperTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.RoleFactoryTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.RoleTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.UserManagerFactoryTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.UserManagerTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.UserTest;

/**
 * collects all unittests - class should provide an easy interface to run them
 * all.
 */
public class TestCollection {

    /**
     * starter.
     * 
     * @param args not used
     */
    public static void main(String[] args) {
        // Runs only UserManagerTest's tests through the text runner. To run all seven classes, use
        // a runner that calls suite().
        TestRunner.run(UserManagerTest.class);
    }

    /**
     * all tests that should run.
     * 
     * @return all testcases
     */
    public static Test suite() {
        // Each addTestSuite call adds every test method of that class, and the suite runs the
        // classes in the order they are added here.
        TestSuite suite = new TestSuite();
        suite.addTestSuite(RoleTest.class);
        suite.addTestSuite(UserTest.class);
        suite.addTestSuite(UserManagerTest.class);
        suite.addTestSuite(RoleFactoryTest.class);
        suite.addTestSuite(UserManagerFactoryTest.class);
        suite.addTestSuite(ProjectTest.class);
        suite.addTestSuite(ResourceHelperTest.class);
        return suite;
    }

}
