/*
 * Declares the single id accessor that A and B implement and doIT prints.
 */
package de.mf.eclipse.plugins.dawn.testing.dependency;

public interface I {

	String getId();
}
