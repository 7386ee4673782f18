/*
 * Overrides only the id, so the inherited doIT prints "B" through dynamic dispatch.
 */
package de.mf.eclipse.plugins.dawn.testing.dependency;

public class B extends A implements I{

	@Override
	public String getId() {
		return "B";
	}

}
