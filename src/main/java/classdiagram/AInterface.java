package classdiagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** @generated */
public interface AInterface extends EObject {
	/** @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @generated */
	EList<AnAttribute> getAttributes();

	/** @generated */
	EList<AnOperation> getOperations();

} // AInterface
