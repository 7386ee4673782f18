package brinero;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Verbindung</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link brinero.Verbindung#getCardinalitySource <em>Cardinality Source</em>}</li>
 *   <li>{@link brinero.Verbindung#getCardinalityTarget <em>Cardinality Target</em>}</li>
 * </ul>
 * </p>
 *
 * @see brinero.BrineroPackage#getVerbindung()
 * @model
 * @generated
 */
public interface Verbindung extends EObject {
	/**
	 * Returns the value of the '<em><b>Cardinality Source</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cardinality Source</em>' attribute.
	 * @see #setCardinalitySource(String)
	 * @see brinero.BrineroPackage#getVerbindung_CardinalitySource()
	 * @model
	 * @generated
	 */
	String getCardinalitySource();

	/**
	 * Sets the value of the '{@link brinero.Verbindung#getCardinalitySource <em>Cardinality Source</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cardinality Source</em>' attribute.
	 * @see #getCardinalitySource()
	 * @generated
	 */
	void setCardinalitySource(String value);

	/**
	 * Returns the value of the '<em><b>Cardinality Target</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cardinality Target</em>' attribute.
	 * @see #setCardinalityTarget(String)
	 * @see brinero.BrineroPackage#getVerbindung_CardinalityTarget()
	 * @model
	 * @generated
	 */
	String getCardinalityTarget();

	/**
	 * Sets the value of the '{@link brinero.Verbindung#getCardinalityTarget <em>Cardinality Target</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cardinality Target</em>' attribute.
	 * @see #getCardinalityTarget()
	 * @generated
	 */
	void setCardinalityTarget(String value);

} // Verbindung
