package classdiagram;

import org.eclipse.emf.ecore.EObject;

/** @generated */
public interface AnOperation extends EObject {
	/** @generated */
	String getName();

	/** @generated */
	void setName(String value);

	/** @generated */
	String getAccessright();

	/** @generated */
	void setAccessright(String value);

} // AnOperation
