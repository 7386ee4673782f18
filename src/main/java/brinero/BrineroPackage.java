package brinero;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import brinero.impl.BrineroPackageImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see brinero.BrineroFactory
 * @model kind="package"
 * @generated
 */
public interface BrineroPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "brinero";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.brinero.de";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "brinero";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	BrineroPackage eINSTANCE = BrineroPackageImpl.init();

	/**
	 * The meta object id for the '{@link brinero.impl.KlasseImpl <em>Klasse</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see brinero.impl.KlasseImpl
	 * @see brinero.impl.BrineroPackageImpl#getKlasse()
	 * @generated
	 */
	int KLASSE = 0;

	/**
	 * The feature id for the '<em><b>Erbende Klassen</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int KLASSE__ERBENDE_KLASSEN = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int KLASSE__NAME = 1;

	/**
	 * The number of structural features of the '<em>Klasse</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int KLASSE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link brinero.impl.UMLDiagramImpl <em>UML Diagram</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see brinero.impl.UMLDiagramImpl
	 * @see brinero.impl.BrineroPackageImpl#getUMLDiagram()
	 * @generated
	 */
	int UML_DIAGRAM = 1;

	/**
	 * The feature id for the '<em><b>Klassen</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UML_DIAGRAM__KLASSEN = 0;

	/**
	 * The feature id for the '<em><b>Title</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UML_DIAGRAM__TITLE = 1;

	/**
	 * The number of structural features of the '<em>UML Diagram</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UML_DIAGRAM_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link brinero.impl.VerbindungImpl <em>Verbindung</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see brinero.impl.VerbindungImpl
	 * @see brinero.impl.BrineroPackageImpl#getVerbindung()
	 * @generated
	 */
	int VERBINDUNG = 2;

	/**
	 * The feature id for the '<em><b>Cardinality Source</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERBINDUNG__CARDINALITY_SOURCE = 0;

	/**
	 * The feature id for the '<em><b>Cardinality Target</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERBINDUNG__CARDINALITY_TARGET = 1;

	/**
	 * The number of structural features of the '<em>Verbindung</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int VERBINDUNG_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link brinero.impl.DawnDiagramImpl <em>Dawn Diagram</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see brinero.impl.DawnDiagramImpl
	 * @see brinero.impl.BrineroPackageImpl#getDawnDiagram()
	 * @generated
	 */
	int DAWN_DIAGRAM = 3;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Visible</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__VISIBLE = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__TYPE = 2;

	/**
	 * The feature id for the '<em><b>Mutable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__MUTABLE = 3;

	/**
	 * The feature id for the '<em><b>Source Edges</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__SOURCE_EDGES = 4;

	/**
	 * The feature id for the '<em><b>Target Edges</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__TARGET_EDGES = 5;

	/**
	 * The feature id for the '<em><b>Persisted Children</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__PERSISTED_CHILDREN = 6;

	/**
	 * The feature id for the '<em><b>Styles</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__STYLES = 7;

	/**
	 * The feature id for the '<em><b>Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__ELEMENT = 8;

	/**
	 * The feature id for the '<em><b>Diagram</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__DIAGRAM = 9;

	/**
	 * The feature id for the '<em><b>Transient Children</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__TRANSIENT_CHILDREN = 10;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__NAME = 11;

	/**
	 * The feature id for the '<em><b>Measurement Unit</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__MEASUREMENT_UNIT = 12;

	/**
	 * The feature id for the '<em><b>Persisted Edges</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__PERSISTED_EDGES = 13;

	/**
	 * The feature id for the '<em><b>Transient Edges</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM__TRANSIENT_EDGES = 14;

	/**
	 * The number of structural features of the '<em>Dawn Diagram</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_DIAGRAM_FEATURE_COUNT = 15;

	/**
	 * The meta object id for the '{@link brinero.impl.DawnNodeImpl <em>Dawn Node</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see brinero.impl.DawnNodeImpl
	 * @see brinero.impl.BrineroPackageImpl#getDawnNode()
	 * @generated
	 */
	int DAWN_NODE = 4;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Visible</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__VISIBLE = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__TYPE = 2;

	/**
	 * The feature id for the '<em><b>Mutable</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__MUTABLE = 3;

	/**
	 * The feature id for the '<em><b>Source Edges</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__SOURCE_EDGES = 4;

	/**
	 * The feature id for the '<em><b>Target Edges</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__TARGET_EDGES = 5;

	/**
	 * The feature id for the '<em><b>Persisted Children</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__PERSISTED_CHILDREN = 6;

	/**
	 * The feature id for the '<em><b>Styles</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__STYLES = 7;

	/**
	 * The feature id for the '<em><b>Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__ELEMENT = 8;

	/**
	 * The feature id for the '<em><b>Diagram</b></em>' container reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__DIAGRAM = 9;

	/**
	 * The feature id for the '<em><b>Transient Children</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__TRANSIENT_CHILDREN = 10;

	/**
	 * The feature id for the '<em><b>Layout Constraint</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE__LAYOUT_CONSTRAINT = 11;

	/**
	 * The number of structural features of the '<em>Dawn Node</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAWN_NODE_FEATURE_COUNT = 12;


	/**
	 * Returns the meta object for class '{@link brinero.Klasse <em>Klasse</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Klasse</em>'.
	 * @see brinero.Klasse
	 * @generated
	 */
	EClass getKlasse();

	/**
	 * Returns the meta object for the reference list '{@link brinero.Klasse#getErbendeKlassen <em>Erbende Klassen</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Erbende Klassen</em>'.
	 * @see brinero.Klasse#getErbendeKlassen()
	 * @see #getKlasse()
	 * @generated
	 */
	EReference getKlasse_ErbendeKlassen();

	/**
	 * Returns the meta object for the attribute '{@link brinero.Klasse#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see brinero.Klasse#getName()
	 * @see #getKlasse()
	 * @generated
	 */
	EAttribute getKlasse_Name();

	/**
	 * Returns the meta object for class '{@link brinero.UMLDiagram <em>UML Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>UML Diagram</em>'.
	 * @see brinero.UMLDiagram
	 * @generated
	 */
	EClass getUMLDiagram();

	/**
	 * Returns the meta object for the reference list '{@link brinero.UMLDiagram#getKlassen <em>Klassen</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Klassen</em>'.
	 * @see brinero.UMLDiagram#getKlassen()
	 * @see #getUMLDiagram()
	 * @generated
	 */
	EReference getUMLDiagram_Klassen();

	/**
	 * Returns the meta object for the attribute '{@link brinero.UMLDiagram#getTitle <em>Title</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Title</em>'.
	 * @see brinero.UMLDiagram#getTitle()
	 * @see #getUMLDiagram()
	 * @generated
	 */
	EAttribute getUMLDiagram_Title();

	/**
	 * Returns the meta object for class '{@link brinero.Verbindung <em>Verbindung</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Verbindung</em>'.
	 * @see brinero.Verbindung
	 * @generated
	 */
	EClass getVerbindung();

	/**
	 * Returns the meta object for the attribute '{@link brinero.Verbindung#getCardinalitySource <em>Cardinality Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cardinality Source</em>'.
	 * @see brinero.Verbindung#getCardinalitySource()
	 * @see #getVerbindung()
	 * @generated
	 */
	EAttribute getVerbindung_CardinalitySource();

	/**
	 * Returns the meta object for the attribute '{@link brinero.Verbindung#getCardinalityTarget <em>Cardinality Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cardinality Target</em>'.
	 * @see brinero.Verbindung#getCardinalityTarget()
	 * @see #getVerbindung()
	 * @generated
	 */
	EAttribute getVerbindung_CardinalityTarget();

	/**
	 * Returns the meta object for class '{@link brinero.DawnDiagram <em>Dawn Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Dawn Diagram</em>'.
	 * @see brinero.DawnDiagram
	 * @generated
	 */
	EClass getDawnDiagram();

	/**
	 * Returns the meta object for class '{@link brinero.DawnNode <em>Dawn Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Dawn Node</em>'.
	 * @see brinero.DawnNode
	 * @generated
	 */
	EClass getDawnNode();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	BrineroFactory getBrineroFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link brinero.impl.KlasseImpl <em>Klasse</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see brinero.impl.KlasseImpl
		 * @see brinero.impl.BrineroPackageImpl#getKlasse()
		 * @generated
		 */
		EClass KLASSE = eINSTANCE.getKlasse();

		/**
		 * The meta object literal for the '<em><b>Erbende Klassen</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference KLASSE__ERBENDE_KLASSEN = eINSTANCE.getKlasse_ErbendeKlassen();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute KLASSE__NAME = eINSTANCE.getKlasse_Name();

		/**
		 * The meta object literal for the '{@link brinero.impl.UMLDiagramImpl <em>UML Diagram</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see brinero.impl.UMLDiagramImpl
		 * @see brinero.impl.BrineroPackageImpl#getUMLDiagram()
		 * @generated
		 */
		EClass UML_DIAGRAM = eINSTANCE.getUMLDiagram();

		/**
		 * The meta object literal for the '<em><b>Klassen</b></em>' reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference UML_DIAGRAM__KLASSEN = eINSTANCE.getUMLDiagram_Klassen();

		/**
		 * The meta object literal for the '<em><b>Title</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UML_DIAGRAM__TITLE = eINSTANCE.getUMLDiagram_Title();

		/**
		 * The meta object literal for the '{@link brinero.impl.VerbindungImpl <em>Verbindung</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see brinero.impl.VerbindungImpl
		 * @see brinero.impl.BrineroPackageImpl#getVerbindung()
		 * @generated
		 */
		EClass VERBINDUNG = eINSTANCE.getVerbindung();

		/**
		 * The meta object literal for the '<em><b>Cardinality Source</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute VERBINDUNG__CARDINALITY_SOURCE = eINSTANCE.getVerbindung_CardinalitySource();

		/**
		 * The meta object literal for the '<em><b>Cardinality Target</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute VERBINDUNG__CARDINALITY_TARGET = eINSTANCE.getVerbindung_CardinalityTarget();

		/**
		 * The meta object literal for the '{@link brinero.impl.DawnDiagramImpl <em>Dawn Diagram</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see brinero.impl.DawnDiagramImpl
		 * @see brinero.impl.BrineroPackageImpl#getDawnDiagram()
		 * @generated
		 */
		EClass DAWN_DIAGRAM = eINSTANCE.getDawnDiagram();

		/**
		 * The meta object literal for the '{@link brinero.impl.DawnNodeImpl <em>Dawn Node</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see brinero.impl.DawnNodeImpl
		 * @see brinero.impl.BrineroPackageImpl#getDawnNode()
		 * @generated
		 */
		EClass DAWN_NODE = eINSTANCE.getDawnNode();

	}

} //BrineroPackage
