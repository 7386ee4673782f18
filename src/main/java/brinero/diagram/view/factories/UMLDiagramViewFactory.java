package brinero.diagram.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;
import org.eclipse.gmf.runtime.notation.Diagram;

import brinero.BrineroFactory;

/**
 * @generated
 */
public class UMLDiagramViewFactory extends DiagramViewFactory {

	/**
	 * The diagrams of this editor are DawnDiagrams.
	 * 
	 * @generated NOT
	 */
	@Override
	protected Diagram createDiagramView() {
		return BrineroFactory.eINSTANCE.createDawnDiagram();
	}
}
