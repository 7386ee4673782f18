/*
 * Prints the value DawnTimeHelper.getCurrentTimeAsLong returns to standard output.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import org.evmemex.dawn.server.web.util.DawnTimeHelper;

public class DawnTimeTester {

	public static void main(String[] args) {
		System.out.println(DawnTimeHelper.getCurrentTimeAsLong());
	}
	
}
