package brinero;

import org.eclipse.emf.ecore.EFactory;

import brinero.impl.BrineroFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see brinero.BrineroPackage
 * @generated
 */
public interface BrineroFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	BrineroFactory eINSTANCE = BrineroFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Klasse</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Klasse</em>'.
	 * @generated
	 */
	Klasse createKlasse();

	/**
	 * Returns a new object of class '<em>UML Diagram</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>UML Diagram</em>'.
	 * @generated
	 */
	UMLDiagram createUMLDiagram();

	/**
	 * Returns a new object of class '<em>Verbindung</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Verbindung</em>'.
	 * @generated
	 */
	Verbindung createVerbindung();

	/**
	 * Returns a new object of class '<em>Dawn Diagram</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dawn Diagram</em>'.
	 * @generated
	 */
	DawnDiagram createDawnDiagram();

	/**
	 * Returns a new object of class '<em>Dawn Node</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dawn Node</em>'.
	 * @generated
	 */
	DawnNode createDawnNode();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	BrineroPackage getBrineroPackage();

} // BrineroFactory
