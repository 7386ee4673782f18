/*
 * Stand-in for a GMF element type of a model class (see GMFResource).
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class MetamodelType implements IElementType {

	private final String id;

	private final EClass eClass;

	private final EReference reference;

	public MetamodelType(String id, EClass eClass, EReference reference) {
		this.id = id;
		this.eClass = eClass;
		this.reference = reference;
	}

	public String getId() {
		return id;
	}

	public EClass getEClass() {
		return eClass;
	}

	public EReference getReference() {
		return reference;
	}

	/**
	 * @return the visual id that ends the id
	 */
	public String getSemanticHint() {
		return id.substring(id.lastIndexOf('_') + 1);
	}
}
