/*
 * Builds two UserImpl objects with the same id but different usernames and prints whether equals
 * counts them as equal.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.impl.UserImpl;

public class Equalstester {

	public static void main(String[] args) {
		User a = new UserImpl();
		a.setId(1);
		a.setUsername("TEster");
		User b = new UserImpl();
		b.setId(1);
		b.setUsername("TEgster");
		
		System.out.println(a.equals(b));
	}

}
