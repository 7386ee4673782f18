package classdiagram.diagram.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;

/**
 * @generated
 */
public class ClassDiagramViewFactory extends DiagramViewFactory {
}
