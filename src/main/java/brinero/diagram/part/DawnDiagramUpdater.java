package brinero.diagram.part;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

import brinero.Klasse;
import brinero.UMLDiagram;
import brinero.BrineroPackage;
import brinero.diagram.providers.DawnElementTypes;

/**
 * @generated
 */
public class DawnDiagramUpdater {

	/**
	 * @generated
	 */
	public static List getSemanticChildren(View view) {
		switch (DawnVisualIDRegistry.getVisualID(view)) {
		case 79:
			return getUMLDiagram_79SemanticChildren(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getUMLDiagram_79SemanticChildren(View view) {
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		UMLDiagram modelElement = (UMLDiagram) view
				.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getKlassen().iterator(); it.hasNext();) {
			Klasse childElement = (Klasse) it.next();
			int visualID = DawnVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 1001) {
				result.add(new DawnNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getContainedLinks(View view) {
		switch (DawnVisualIDRegistry.getVisualID(view)) {
		case 79:
			return getUMLDiagram_79ContainedLinks(view);
		case 1001:
			return getKlasse_1001ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getIncomingLinks(View view) {
		switch (DawnVisualIDRegistry.getVisualID(view)) {
		case 1001:
			return getKlasse_1001IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutgoingLinks(View view) {
		switch (DawnVisualIDRegistry.getVisualID(view)) {
		case 1001:
			return getKlasse_1001OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getUMLDiagram_79ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getKlasse_1001ContainedLinks(View view) {
		Klasse modelElement = (Klasse) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingFeatureModelFacetLinks_Klasse_ErbendeKlassen_3001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getKlasse_1001IncomingLinks(View view) {
		Klasse modelElement = (Klasse) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingFeatureModelFacetLinks_Klasse_ErbendeKlassen_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getKlasse_1001OutgoingLinks(View view) {
		Klasse modelElement = (Klasse) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingFeatureModelFacetLinks_Klasse_ErbendeKlassen_3001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getIncomingFeatureModelFacetLinks_Klasse_ErbendeKlassen_3001(
			Klasse target, Map crossReferences) {
		Collection result = new LinkedList();
		for (Iterator it = ((Collection) crossReferences.get(target))
				.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != BrineroPackage.eINSTANCE
					.getKlasse_ErbendeKlassen()) {
				continue;
			}
			result.add(new DawnLinkDescriptor(setting.getEObject(), target,
					DawnElementTypes.KlasseErbendeKlassen_3001,
					3001));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getOutgoingFeatureModelFacetLinks_Klasse_ErbendeKlassen_3001(
			Klasse source) {
		Collection result = new LinkedList();
		for (Iterator destinations = source.getErbendeKlassen().iterator(); destinations
				.hasNext();) {
			Klasse destination = (Klasse) destinations.next();
			result.add(new DawnLinkDescriptor(source, destination,
					DawnElementTypes.KlasseErbendeKlassen_3001,
					3001));
		}
		return result;
	}

}
