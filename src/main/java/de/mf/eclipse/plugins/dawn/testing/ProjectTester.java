/*
 * Declares a standalone entry point whose body is empty, so running it does nothing.
 */
package de.mf.eclipse.plugins.dawn.testing;

public class ProjectTester {

	public static void main(String[] args) {
	}
}
