package brinero;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Klasse</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link brinero.Klasse#getErbendeKlassen <em>Erbende Klassen</em>}</li>
 *   <li>{@link brinero.Klasse#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see brinero.BrineroPackage#getKlasse()
 * @model
 * @generated
 */
public interface Klasse extends EObject {
	/**
	 * Returns the value of the '<em><b>Erbende Klassen</b></em>' reference list.
	 * The list contents are of type {@link brinero.Klasse}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Erbende Klassen</em>' reference list.
	 * @see brinero.BrineroPackage#getKlasse_ErbendeKlassen()
	 * @model
	 * @generated
	 */
	EList<Klasse> getErbendeKlassen();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see brinero.BrineroPackage#getKlasse_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link brinero.Klasse#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

} // Klasse
