/*
 * Declares an entry point with an empty body, so running it does nothing.
 */
package org.evmemex.dawn.plugins.dawn.testing;

public class ProjectTester {

	public static void main(String[] args) {
	}
	
}
