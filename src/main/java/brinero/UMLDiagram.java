package brinero;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>UML Diagram</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link brinero.UMLDiagram#getKlassen <em>Klassen</em>}</li>
 *   <li>{@link brinero.UMLDiagram#getTitle <em>Title</em>}</li>
 * </ul>
 * </p>
 *
 * @see brinero.BrineroPackage#getUMLDiagram()
 * @model
 * @generated
 */
public interface UMLDiagram extends EObject {
	/**
	 * Returns the value of the '<em><b>Klassen</b></em>' reference list.
	 * The list contents are of type {@link brinero.Klasse}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Klassen</em>' reference list.
	 * @see brinero.BrineroPackage#getUMLDiagram_Klassen()
	 * @model containment="true"
	 * @generated
	 */
	EList<Klasse> getKlassen();

	/**
	 * Returns the value of the '<em><b>Title</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Title</em>' attribute.
	 * @see #setTitle(String)
	 * @see brinero.BrineroPackage#getUMLDiagram_Title()
	 * @model
	 * @generated
	 */
	String getTitle();

	/**
	 * Sets the value of the '{@link brinero.UMLDiagram#getTitle <em>Title</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Title</em>' attribute.
	 * @see #getTitle()
	 * @generated
	 */
	void setTitle(String value);

} // UMLDiagram
