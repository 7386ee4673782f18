package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;

/**
 * Stand-in for a GMF element type of a model class (see GMFResource).
 */
public class MetamodelType implements IElementType {

	private final String id;

	private final String displayName;

	private final EClass eClass;

	public MetamodelType(String id, String displayName, EClass eClass) {
		this.id = id;
		this.displayName = displayName;
		this.eClass = eClass;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public EClass getEClass() {
		return eClass;
	}

	@Override
	public String toString() {
		return id;
	}
}
