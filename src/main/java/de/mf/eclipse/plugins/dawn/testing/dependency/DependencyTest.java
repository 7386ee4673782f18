/*
 * Prints "A" then "B", showing that doIT calls each object's own overriding getId.
 */
package de.mf.eclipse.plugins.dawn.testing.dependency;

public class DependencyTest {

	public static void main(String[] args) {
		A a = new A();
		a.doIT();
		B b = new B();
		b.doIT();
	}
}
