/*
 * Stand-in for a GMF element type of a model class (see GMFResource).
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;

public class MetamodelType implements IElementType {

	private final String id;

	private final EClass eClass;

	public MetamodelType(String id, EClass eClass) {
		this.id = id;
		this.eClass = eClass;
	}

	public String getId() {
		return id;
	}

	public EClass getEClass() {
		return eClass;
	}
}
