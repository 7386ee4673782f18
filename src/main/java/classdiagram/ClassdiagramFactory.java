package classdiagram;

import org.eclipse.emf.ecore.EFactory;

import classdiagram.impl.ClassdiagramFactoryImpl;

/** @generated */
public interface ClassdiagramFactory extends EFactory {
	/** @generated */
	ClassdiagramFactory eINSTANCE = ClassdiagramFactoryImpl.init();

	/** @generated */
	ClassDiagram createClassDiagram();

	/** @generated */
	AClass createAClass();

	/** @generated */
	AInterface createAInterface();

	/** @generated */
	AnAttribute createAnAttribute();

	/** @generated */
	AnOperation createAnOperation();

} // ClassdiagramFactory
