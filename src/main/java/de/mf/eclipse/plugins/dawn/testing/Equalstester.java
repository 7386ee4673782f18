/*
 * Builds two UserImpl objects with the same id but usernames that differ in one letter, and prints
 * whether equals treats them as equal.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

/**
 * This tests the equality of the objects
 * 
 * 
 */
public class Equalstester {
	public static void main(String[] args) {
		User a = new UserImpl();
		a.setId(1);
		a.setUsername("HEndrik");

		User b = new UserImpl();
		b.setId(1);
		b.setUsername("HEndgrik");

		System.out.println(a.equals(b));
	}
}
