package brinero.diagram.providers;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;

import brinero.BrineroPackage;

/**
 * @generated
 */
public class DawnElementTypes {

	/**
	 * @generated
	 */
	private DawnElementTypes() {
	}

	/**
	 * @generated
	 */
	public static final IElementType UMLDiagram_79 = register(
			"de.mf.eclipse.plugins.dawn.diagram.UMLDiagram_79", BrineroPackage.eINSTANCE.getUMLDiagram(), null); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Klasse_1001 = register(
			"de.mf.eclipse.plugins.dawn.diagram.Klasse_1001", BrineroPackage.eINSTANCE.getKlasse(), BrineroPackage.eINSTANCE.getUMLDiagram_Klassen()); //$NON-NLS-1$

	/**
	 * The link stands for the reference erbendeKlassen, so it has no model class of its own.
	 * 
	 * @generated
	 */
	public static final IElementType KlasseErbendeKlassen_3001 = register(
			"de.mf.eclipse.plugins.dawn.diagram.KlasseErbendeKlassen_3001", null, BrineroPackage.eINSTANCE.getKlasse_ErbendeKlassen()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	private static IElementType register(String id, EClass eClass, EReference reference) {
		return ElementTypeRegistry.getInstance().register(new MetamodelType(id, eClass, reference));
	}
}
