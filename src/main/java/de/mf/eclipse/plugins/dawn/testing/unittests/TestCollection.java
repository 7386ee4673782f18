/*
 * Bundles the five unit test classes into one JUnit suite for runners that call suite(), while
 * main runs only the user manager tests in the text runner.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestCollection {
	
	public static void main (String args[]) {
		TestRunner.run(UserManagerTest.class);
	}
	
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(RoleTest.class);
		suite.addTestSuite(UserTest.class);
		suite.addTestSuite(UserManagerTest.class);
		suite.addTestSuite(RoleFactoryTest.class);
		suite.addTestSuite(UserManagerFactoryTest.class);
		return suite;
	}

}
