package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.testing.unittests.testsuites.TestCollection;

import junit.framework.Test;

import org.junit.runner.RunWith;
import org.junit.runners.AllTests;

/**
 * Runs the author's JUnit 3 unittests (in the main sources) with the project's tests.
 */
@RunWith(AllTests.class)
public class AuthorsUnitTests {

	public static Test suite() {
		return TestCollection.suite();
	}
}
