/*
 * Returns the id "A" and prints whatever getId yields, so subclasses change the printed text.
 */
package de.mf.eclipse.plugins.dawn.testing.dependency;

public class A implements I {

	@Override
	public String getId() {
		return "A";
	}

	public void doIT(){
		System.out.println(getId());
	}
}
