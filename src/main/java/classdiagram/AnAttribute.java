package classdiagram;

import org.eclipse.emf.ecore.EObject;

/** @generated */
public interface AnAttribute extends EObject {
	/** @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @generated */
	String getAccessright();

	/** @generated */
	void setAccessright(String value);

} // AnAttribute
