package classdiagram.diagram.providers;

import classdiagram.ClassdiagramPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;

/**
 * The links stand for references of AClass, so they have no model class of their own.
 * 
 * @generated
 */
public class ClassdiagramElementTypes {

	/**
	 * @generated
	 */
	private ClassdiagramElementTypes() {
	}

	/**
	 * @generated
	 */
	public static final IElementType ClassDiagram_79 = register("ClassDiagram_79", ClassdiagramPackage.eINSTANCE.getClassDiagram(), null); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AInterface_1001 = register("AInterface_1001", ClassdiagramPackage.eINSTANCE.getAInterface(), ClassdiagramPackage.eINSTANCE.getClassDiagram_Interfaces()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AClass_1002 = register("AClass_1002", ClassdiagramPackage.eINSTANCE.getAClass(), ClassdiagramPackage.eINSTANCE.getClassDiagram_Classes()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AnAttribute_2001 = register("AnAttribute_2001", ClassdiagramPackage.eINSTANCE.getAnAttribute(), ClassdiagramPackage.eINSTANCE.getAClass_Attributes()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AnOperation_2002 = register("AnOperation_2002", ClassdiagramPackage.eINSTANCE.getAnOperation(), ClassdiagramPackage.eINSTANCE.getAClass_Operations()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AnAttribute_2003 = register("AnAttribute_2003", ClassdiagramPackage.eINSTANCE.getAnAttribute(), ClassdiagramPackage.eINSTANCE.getAInterface_Attributes()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AnOperation_2004 = register("AnOperation_2004", ClassdiagramPackage.eINSTANCE.getAnOperation(), ClassdiagramPackage.eINSTANCE.getAInterface_Operations()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AClassSubClasses_3001 = register("AClassSubClasses_3001", null, ClassdiagramPackage.eINSTANCE.getAClass_SubClasses()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AClassImplementedInterfaces_3002 = register("AClassImplementedInterfaces_3002", null, ClassdiagramPackage.eINSTANCE.getAClass_ImplementedInterfaces()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AClassAssociations_3003 = register("AClassAssociations_3003", null, ClassdiagramPackage.eINSTANCE.getAClass_Associations()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AClassAggregations_3004 = register("AClassAggregations_3004", null, ClassdiagramPackage.eINSTANCE.getAClass_Aggregations()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType AClassCompositions_3005 = register("AClassCompositions_3005", null, ClassdiagramPackage.eINSTANCE.getAClass_Compositions()); //$NON-NLS-1$

	/**
	 * The id is the plug-in's id, the name and the visual id (see UMLDawnElementTypeHelperImpl).
	 * 
	 * @generated
	 */
	private static IElementType register(String name, EClass eClass, EReference reference) {
		return ElementTypeRegistry.getInstance().register(
				new MetamodelType("org.evmemex.diagram.uml.class.diagram." + name, eClass, reference)); //$NON-NLS-1$
	}
}
