package classdiagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** @generated */
public interface AClass extends EObject {
	/** @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @generated */
	EList<AnAttribute> getAttributes();

	/** @generated */
	EList<AnOperation> getOperations();

	/** @generated */
	EList<AClass> getSubClasses();

	/** @generated */
	EList<AInterface> getImplementedInterfaces();

	/** @generated */
	EList<AClass> getAssociations();

	/** @generated */
	EList<AClass> getAggregations();

	/** @generated */
	EList<AClass> getCompositions();

} // AClass
