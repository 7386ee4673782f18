package classdiagram.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import classdiagram.AClass;
import classdiagram.AInterface;
import classdiagram.AnAttribute;
import classdiagram.AnOperation;
import classdiagram.ClassDiagram;
import classdiagram.ClassdiagramFactory;
import classdiagram.ClassdiagramPackage;

/** @generated */
public class ClassdiagramPackageImpl extends EPackageImpl implements ClassdiagramPackage {
	/** @generated */
	private EClass classDiagramEClass = null;

	/** @generated */
	private EClass aClassEClass = null;

	/** @generated */
	private EClass aInterfaceEClass = null;

	/** @generated */
	private EClass anAttributeEClass = null;

	/** @generated */
	private EClass anOperationEClass = null;

	/** @generated */
	private ClassdiagramPackageImpl() {
		super(eNS_URI, ClassdiagramFactory.eINSTANCE);
	}

	/** @generated */
	private static boolean isInited = false;

	/** @generated */
	public static ClassdiagramPackage init() {
		if (isInited) {
			return (ClassdiagramPackage)EPackage.Registry.INSTANCE.getEPackage(ClassdiagramPackage.eNS_URI);
		}

		// Obtain or create package
		final Object registeredClassdiagramPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		final ClassdiagramPackageImpl theClassdiagramPackage = (ClassdiagramPackageImpl)(registeredClassdiagramPackage instanceof ClassdiagramPackageImpl ? registeredClassdiagramPackage : new ClassdiagramPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theClassdiagramPackage.createPackageContents();

		// Initialize created meta-data
		theClassdiagramPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theClassdiagramPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(ClassdiagramPackage.eNS_URI, theClassdiagramPackage);
		return theClassdiagramPackage;
	}

	/** @generated */
	@Override
	public EClass getClassDiagram() {
		return classDiagramEClass;
	}

	/** @generated */
	@Override
	public EReference getClassDiagram_Classes() {
		return (EReference)classDiagramEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	@Override
	public EReference getClassDiagram_Interfaces() {
		return (EReference)classDiagramEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	@Override
	public EClass getAClass() {
		return aClassEClass;
	}

	/** @generated */
	@Override
	public EAttribute getAClass_Name() {
		return (EAttribute)aClassEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	@Override
	public EReference getAClass_Attributes() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	@Override
	public EReference getAClass_Operations() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	@Override
	public EReference getAClass_SubClasses() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(3);
	}

	/** @generated */
	@Override
	public EReference getAClass_ImplementedInterfaces() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(4);
	}

	/** @generated */
	@Override
	public EReference getAClass_Associations() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(5);
	}

	/** @generated */
	@Override
	public EReference getAClass_Aggregations() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(6);
	}

	/** @generated */
	@Override
	public EReference getAClass_Compositions() {
		return (EReference)aClassEClass.getEStructuralFeatures().get(7);
	}

	/** @generated */
	@Override
	public EClass getAInterface() {
		return aInterfaceEClass;
	}

	/** @generated */
	@Override
	public EAttribute getAInterface_Name() {
		return (EAttribute)aInterfaceEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	@Override
	public EReference getAInterface_Attributes() {
		return (EReference)aInterfaceEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	@Override
	public EReference getAInterface_Operations() {
		return (EReference)aInterfaceEClass.getEStructuralFeatures().get(2);
	}

	/** @generated */
	@Override
	public EClass getAnAttribute() {
		return anAttributeEClass;
	}

	/** @generated */
	@Override
	public EAttribute getAnAttribute_Name() {
		return (EAttribute)anAttributeEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	@Override
	public EAttribute getAnAttribute_Accessright() {
		return (EAttribute)anAttributeEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	@Override
	public EClass getAnOperation() {
		return anOperationEClass;
	}

	/** @generated */
	@Override
	public EAttribute getAnOperation_Name() {
		return (EAttribute)anOperationEClass.getEStructuralFeatures().get(0);
	}

	/** @generated */
	@Override
	public EAttribute getAnOperation_Accessright() {
		return (EAttribute)anOperationEClass.getEStructuralFeatures().get(1);
	}

	/** @generated */
	private boolean isCreated = false;

	/** @generated */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Create classes and their features
		classDiagramEClass = createEClass(CLASS_DIAGRAM);
		createEReference(classDiagramEClass, CLASS_DIAGRAM__CLASSES);
		createEReference(classDiagramEClass, CLASS_DIAGRAM__INTERFACES);

		aClassEClass = createEClass(ACLASS);
		createEAttribute(aClassEClass, ACLASS__NAME);
		createEReference(aClassEClass, ACLASS__ATTRIBUTES);
		createEReference(aClassEClass, ACLASS__OPERATIONS);
		createEReference(aClassEClass, ACLASS__SUB_CLASSES);
		createEReference(aClassEClass, ACLASS__IMPLEMENTED_INTERFACES);
		createEReference(aClassEClass, ACLASS__ASSOCIATIONS);
		createEReference(aClassEClass, ACLASS__AGGREGATIONS);
		createEReference(aClassEClass, ACLASS__COMPOSITIONS);

		aInterfaceEClass = createEClass(AINTERFACE);
		createEAttribute(aInterfaceEClass, AINTERFACE__NAME);
		createEReference(aInterfaceEClass, AINTERFACE__ATTRIBUTES);
		createEReference(aInterfaceEClass, AINTERFACE__OPERATIONS);

		anAttributeEClass = createEClass(AN_ATTRIBUTE);
		createEAttribute(anAttributeEClass, AN_ATTRIBUTE__NAME);
		createEAttribute(anAttributeEClass, AN_ATTRIBUTE__ACCESSRIGHT);

		anOperationEClass = createEClass(AN_OPERATION);
		createEAttribute(anOperationEClass, AN_OPERATION__NAME);
		createEAttribute(anOperationEClass, AN_OPERATION__ACCESSRIGHT);
	}

	/** @generated */
	private boolean isInitialized = false;

	/** @generated */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(classDiagramEClass, ClassDiagram.class, "ClassDiagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getClassDiagram_Classes(), this.getAClass(), null, "classes", null, 0, -1, ClassDiagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getClassDiagram_Interfaces(), this.getAInterface(), null, "interfaces", null, 0, -1, ClassDiagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(aClassEClass, AClass.class, "AClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAClass_Name(), ecorePackage.getEString(), "name", null, 0, 1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_Attributes(), this.getAnAttribute(), null, "attributes", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_Operations(), this.getAnOperation(), null, "operations", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_SubClasses(), this.getAClass(), null, "subClasses", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_ImplementedInterfaces(), this.getAInterface(), null, "implementedInterfaces", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_Associations(), this.getAClass(), null, "associations", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_Aggregations(), this.getAClass(), null, "aggregations", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAClass_Compositions(), this.getAClass(), null, "compositions", null, 0, -1, AClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(aInterfaceEClass, AInterface.class, "AInterface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAInterface_Name(), ecorePackage.getEString(), "name", null, 0, 1, AInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAInterface_Attributes(), this.getAnAttribute(), null, "attributes", null, 0, -1, AInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAInterface_Operations(), this.getAnOperation(), null, "operations", null, 0, -1, AInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(anAttributeEClass, AnAttribute.class, "AnAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAnAttribute_Name(), ecorePackage.getEString(), "name", null, 0, 1, AnAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAnAttribute_Accessright(), ecorePackage.getEString(), "accessright", null, 0, 1, AnAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(anOperationEClass, AnOperation.class, "AnOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAnOperation_Name(), ecorePackage.getEString(), "name", null, 0, 1, AnOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAnOperation_Accessright(), ecorePackage.getEString(), "accessright", null, 0, 1, AnOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //ClassdiagramPackageImpl
