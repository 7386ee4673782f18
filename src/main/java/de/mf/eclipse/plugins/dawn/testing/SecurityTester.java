/*
 * Prints the current epoch time in milliseconds, then prints what the server SecurityManager's
 * generatedMD5String returns for a fixed password and token.
 */
package de.mf.eclipse.plugins.dawn.testing;

import java.util.Date;

public class SecurityTester {

	public static void main(String[] args) {
		de.mf.eclipse.plugins.dawn.server.security.SecurityManager sm = new de.mf.eclipse.plugins.dawn.server.security.SecurityManager();
		System.out.println(new Date().getTime());
		
		String token = "1230657076843";
		
		String username = "Alex";
		String password = "123";
		
		// The password comes first and the token is appended to it, so the input is "123" followed
		// directly by the token digits.
		System.out.println(sm.generatedMD5String(password + token));
		
	}
	
}
