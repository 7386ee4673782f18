package brinero;

import org.eclipse.gmf.runtime.notation.Node;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Dawn Node</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see brinero.BrineroPackage#getDawnNode()
 * @model
 * @generated
 */
public interface DawnNode extends Node {
} // DawnNode
