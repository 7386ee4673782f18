package org.evmemex.dawn.plugins.dawn.testing.unittests.testsuites;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.evmemex.dawn.plugins.dawn.testing.unittests.UserManagerTest;
import org.evmemex.dawn.plugins.dawn.testing.unittests.online.ServerTester;

/**
 * collects all online unittests - class should provide an easy interface to
 * run them all.
 */
public class OnlineTestCollection {

    /**
     * starter.
     * 
     * @param args not used
     */
    public static void main(String[] args) {
        // Runs only UserManagerTest through the text runner. ServerTester is reached only through
        // suite().
        TestRunner.run(UserManagerTest.class);
    }

    /**
     * all tests that should run.
     * 
     * @return all testcases
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        // ServerTester is kept here because it needs a live server.
        suite.addTestSuite(ServerTester.class);
        return suite;
    }

}
