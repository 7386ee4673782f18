/*
 * Prints the current time in milliseconds from DawnTimeHelper to standard output.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.web.util.DawnTimeHelper;

public class DawnTimeTester {

	public static void main(String[] args) {
		System.out.println( DawnTimeHelper.getCurrentTimeAsLong());
	}
}
