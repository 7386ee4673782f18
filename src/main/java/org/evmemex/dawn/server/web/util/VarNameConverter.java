/*
 * Turns every hyphen in a name into an underscore, e.g. "a-b" becomes "a_b".
 */
package org.evmemex.dawn.server.web.util;

public class VarNameConverter {

	public static String convert(String name) {
		String ret = name;
		ret = ret.replace("-", "_");

		return ret;
	}
}
