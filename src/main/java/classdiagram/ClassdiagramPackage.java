package classdiagram;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import classdiagram.impl.ClassdiagramPackageImpl;

/** @generated */
public interface ClassdiagramPackage extends EPackage {
	/** @generated */
	String eNAME = "classdiagram";

	/** @generated */
	String eNS_URI = "http://class.uml.diagram.evmemex.org";

	/** @generated */
	String eNS_PREFIX = "classdiagram";

	/** @generated */
	ClassdiagramPackage eINSTANCE = ClassdiagramPackageImpl.init();

	/** @generated */
	int CLASS_DIAGRAM = 0;

	/** @generated */
	int CLASS_DIAGRAM__CLASSES = 0;

	/** @generated */
	int CLASS_DIAGRAM__INTERFACES = 1;

	/** @generated */
	int ACLASS = 1;

	/** @generated */
	int ACLASS__NAME = 0;

	/** @generated */
	int ACLASS__ATTRIBUTES = 1;

	/** @generated */
	int ACLASS__OPERATIONS = 2;

	/** @generated */
	int ACLASS__SUB_CLASSES = 3;

	/** @generated */
	int ACLASS__IMPLEMENTED_INTERFACES = 4;

	/** @generated */
	int ACLASS__ASSOCIATIONS = 5;

	/** @generated */
	int ACLASS__AGGREGATIONS = 6;

	/** @generated */
	int ACLASS__COMPOSITIONS = 7;

	/** @generated */
	int AINTERFACE = 2;

	/** @generated */
	int AINTERFACE__NAME = 0;

	/** @generated */
	int AINTERFACE__ATTRIBUTES = 1;

	/** @generated */
	int AINTERFACE__OPERATIONS = 2;

	/** @generated */
	int AN_ATTRIBUTE = 3;

	/** @generated */
	int AN_ATTRIBUTE__NAME = 0;

	/** @generated */
	int AN_ATTRIBUTE__ACCESSRIGHT = 1;

	/** @generated */
	int AN_OPERATION = 4;

	/** @generated */
	int AN_OPERATION__NAME = 0;

	/** @generated */
	int AN_OPERATION__ACCESSRIGHT = 1;

	/** @generated */
	EClass getClassDiagram();

	/** @generated */
	EReference getClassDiagram_Classes();

	/** @generated */
	EReference getClassDiagram_Interfaces();

	/** @generated */
	EClass getAClass();

	/** @generated */
	EAttribute getAClass_Name();

	/** @generated */
	EReference getAClass_Attributes();

	/** @generated */
	EReference getAClass_Operations();

	/** @generated */
	EReference getAClass_SubClasses();

	/** @generated */
	EReference getAClass_ImplementedInterfaces();

	/** @generated */
	EReference getAClass_Associations();

	/** @generated */
	EReference getAClass_Aggregations();

	/** @generated */
	EReference getAClass_Compositions();

	/** @generated */
	EClass getAInterface();

	/** @generated */
	EAttribute getAInterface_Name();

	/** @generated */
	EReference getAInterface_Attributes();

	/** @generated */
	EReference getAInterface_Operations();

	/** @generated */
	EClass getAnAttribute();

	/** @generated */
	EAttribute getAnAttribute_Name();

	/** @generated */
	EAttribute getAnAttribute_Accessright();

	/** @generated */
	EClass getAnOperation();

	/** @generated */
	EAttribute getAnOperation_Name();

	/** @generated */
	EAttribute getAnOperation_Accessright();

	/** @generated */
	interface Literals {
		/** @generated */
		EClass CLASS_DIAGRAM = eINSTANCE.getClassDiagram();

		/** @generated */
		EReference CLASS_DIAGRAM__CLASSES = eINSTANCE.getClassDiagram_Classes();

		/** @generated */
		EReference CLASS_DIAGRAM__INTERFACES = eINSTANCE.getClassDiagram_Interfaces();

		/** @generated */
		EClass ACLASS = eINSTANCE.getAClass();

		/** @generated */
		EAttribute ACLASS__NAME = eINSTANCE.getAClass_Name();

		/** @generated */
		EReference ACLASS__ATTRIBUTES = eINSTANCE.getAClass_Attributes();

		/** @generated */
		EReference ACLASS__OPERATIONS = eINSTANCE.getAClass_Operations();

		/** @generated */
		EReference ACLASS__SUB_CLASSES = eINSTANCE.getAClass_SubClasses();

		/** @generated */
		EReference ACLASS__IMPLEMENTED_INTERFACES = eINSTANCE.getAClass_ImplementedInterfaces();

		/** @generated */
		EReference ACLASS__ASSOCIATIONS = eINSTANCE.getAClass_Associations();

		/** @generated */
		EReference ACLASS__AGGREGATIONS = eINSTANCE.getAClass_Aggregations();

		/** @generated */
		EReference ACLASS__COMPOSITIONS = eINSTANCE.getAClass_Compositions();

		/** @generated */
		EClass AINTERFACE = eINSTANCE.getAInterface();

		/** @generated */
		EAttribute AINTERFACE__NAME = eINSTANCE.getAInterface_Name();

		/** @generated */
		EReference AINTERFACE__ATTRIBUTES = eINSTANCE.getAInterface_Attributes();

		/** @generated */
		EReference AINTERFACE__OPERATIONS = eINSTANCE.getAInterface_Operations();

		/** @generated */
		EClass AN_ATTRIBUTE = eINSTANCE.getAnAttribute();

		/** @generated */
		EAttribute AN_ATTRIBUTE__NAME = eINSTANCE.getAnAttribute_Name();

		/** @generated */
		EAttribute AN_ATTRIBUTE__ACCESSRIGHT = eINSTANCE.getAnAttribute_Accessright();

		/** @generated */
		EClass AN_OPERATION = eINSTANCE.getAnOperation();

		/** @generated */
		EAttribute AN_OPERATION__NAME = eINSTANCE.getAnOperation_Name();

		/** @generated */
		EAttribute AN_OPERATION__ACCESSRIGHT = eINSTANCE.getAnOperation_Accessright();

	}

} //ClassdiagramPackage
