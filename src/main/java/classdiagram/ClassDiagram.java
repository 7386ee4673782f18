package classdiagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** @generated */
public interface ClassDiagram extends EObject {
	/** @generated */
	EList<AClass> getClasses();

	/** @generated */
	EList<AInterface> getInterfaces();

} // ClassDiagram
