package brinero.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import brinero.DawnDiagram;
import brinero.DawnNode;
import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroFactory;
import brinero.BrineroPackage;
import brinero.Verbindung;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class BrineroFactoryImpl extends EFactoryImpl implements BrineroFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static BrineroFactory init() {
		try {
			final BrineroFactory theBrineroFactory = (BrineroFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.brinero.de");
			if (theBrineroFactory != null) {
				return theBrineroFactory;
			}
		}
		catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BrineroFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BrineroFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BrineroPackage.KLASSE: return createKlasse();
			case BrineroPackage.UML_DIAGRAM: return createUMLDiagram();
			case BrineroPackage.VERBINDUNG: return createVerbindung();
			case BrineroPackage.DAWN_DIAGRAM: return createDawnDiagram();
			case BrineroPackage.DAWN_NODE: return createDawnNode();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Klasse createKlasse() {
		final KlasseImpl klasse = new KlasseImpl();
		return klasse;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public UMLDiagram createUMLDiagram() {
		final UMLDiagramImpl umlDiagram = new UMLDiagramImpl();
		return umlDiagram;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Verbindung createVerbindung() {
		final VerbindungImpl verbindung = new VerbindungImpl();
		return verbindung;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DawnDiagram createDawnDiagram() {
		final DawnDiagramImpl dawnDiagram = new DawnDiagramImpl();
		return dawnDiagram;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DawnNode createDawnNode() {
		final DawnNodeImpl dawnNode = new DawnNodeImpl();
		return dawnNode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public BrineroPackage getBrineroPackage() {
		return (BrineroPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static BrineroPackage getPackage() {
		return BrineroPackage.eINSTANCE;
	}

} //BrineroFactoryImpl
