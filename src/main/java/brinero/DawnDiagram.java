package brinero;

import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Dawn Diagram</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see brinero.BrineroPackage#getDawnDiagram()
 * @model
 * @generated
 */
public interface DawnDiagram extends Diagram {
	String getNamee();

	void setNamee(String name);

} // DawnDiagram
