/*
 * Bundles the offline unit tests into one JUnit suite for runners that call the static suite
 * method.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests.testsuites;

import de.mf.eclipse.plugins.dawn.testing.unittests.ProjectTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.ResourceHelperTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.RoleFactoryTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.RoleTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.UserManagerFactoryTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.UserManagerTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.UserTest;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * a collection of all unit tests
 * 
 */
public class TestCollection {

	public static void main(String[] args) {
		// main bypasses suite() and runs only UserManagerTest through the text runner.
		junit.textui.TestRunner.run(UserManagerTest.class);
	}
	
	public static Test suite() {
		// Test classes run in the order added, with ProjectTest and ResourceHelperTest last;
		// ServerTester is left to the online collection.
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
