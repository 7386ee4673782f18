/*
 * Prints the current time in milliseconds, then an MD5 string that SecurityManager computes from a
 * password followed by a token.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.util.Date;

public class SecurityTester {

	public SecurityTester() {
	}

	public static void main(String[] args) {
		// Fully qualified to avoid a clash with java.lang.SecurityManager.
		org.evmemex.dawn.server.security.SecurityManager sm = new org.evmemex.dawn.server.security.SecurityManager();
		System.out.println(new Date().getTime());
		String token = "1230657076843";
		String username ="Jonas";
		String password = "123";
		// The password comes first and the token is appended, so swapping them gives a different
		// hash.
		System.out.println(sm.generatedMD5String(password + token));
	}
}
