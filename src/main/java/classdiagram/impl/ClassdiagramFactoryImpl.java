package classdiagram.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import classdiagram.AClass;
import classdiagram.AInterface;
import classdiagram.AnAttribute;
import classdiagram.AnOperation;
import classdiagram.ClassDiagram;
import classdiagram.ClassdiagramFactory;
import classdiagram.ClassdiagramPackage;

/** @generated */
public class ClassdiagramFactoryImpl extends EFactoryImpl implements ClassdiagramFactory {
	/** @generated */
	public static ClassdiagramFactory init() {
		try {
			final ClassdiagramFactory theClassdiagramFactory = (ClassdiagramFactory)EPackage.Registry.INSTANCE.getEFactory("http://class.uml.diagram.evmemex.org");
			if (theClassdiagramFactory != null) {
				return theClassdiagramFactory;
			}
		}
		catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ClassdiagramFactoryImpl();
	}

	/** @generated */
	@Override
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ClassdiagramPackage.CLASS_DIAGRAM: return createClassDiagram();
			case ClassdiagramPackage.ACLASS: return createAClass();
			case ClassdiagramPackage.AINTERFACE: return createAInterface();
			case ClassdiagramPackage.AN_ATTRIBUTE: return createAnAttribute();
			case ClassdiagramPackage.AN_OPERATION: return createAnOperation();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	@Override
	public ClassDiagram createClassDiagram() {
		final ClassDiagramImpl classDiagram = new ClassDiagramImpl();
		return classDiagram;
	}

	/** @generated */
	@Override
	public AClass createAClass() {
		final AClassImpl aClass = new AClassImpl();
		return aClass;
	}

	/** @generated */
	@Override
	public AInterface createAInterface() {
		final AInterfaceImpl aInterface = new AInterfaceImpl();
		return aInterface;
	}

	/** @generated */
	@Override
	public AnAttribute createAnAttribute() {
		final AnAttributeImpl anAttribute = new AnAttributeImpl();
		return anAttribute;
	}

	/** @generated */
	@Override
	public AnOperation createAnOperation() {
		final AnOperationImpl anOperation = new AnOperationImpl();
		return anOperation;
	}

} //ClassdiagramFactoryImpl
