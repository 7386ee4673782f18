/*
 * Groups the tests that need a running server: suite() returns only ServerTester, while main runs
 * UserManagerTest directly through the text runner instead of this suite.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests.testsuites;

import de.mf.eclipse.plugins.dawn.testing.unittests.UserManagerTest;
import de.mf.eclipse.plugins.dawn.testing.unittests.online.ServerTester;

import junit.framework.Test;
import junit.framework.TestSuite;

public class OnlineTestCollection {
	
	public static void main(String[] args) {
		junit.textui.TestRunner.run( UserManagerTest.class );
	}
	
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(ServerTester.class);
		return suite;
	}
}
