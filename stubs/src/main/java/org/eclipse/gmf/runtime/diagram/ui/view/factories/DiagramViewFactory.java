/*
 * Stand-in for the GMF factory of diagram views (see GMFResource): a diagram of the given kind
 * for the model element, measured in pixels, with a diagram style.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.NotationFactory;

public class DiagramViewFactory {

	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		Diagram diagram = createDiagramView();
		diagram.setType(diagramKind);
		diagram.setElement(semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class));
		diagram.setMeasurementUnit(MeasurementUnit.PIXEL_LITERAL);
		diagram.getStyles().add(NotationFactory.eINSTANCE.createDiagramStyle());
		return diagram;
	}

	/**
	 * The diagram object a subclass's diagram kind uses.
	 */
	protected Diagram createDiagramView() {
		return NotationFactory.eINSTANCE.createDiagram();
	}
}
