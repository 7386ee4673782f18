/*
 * Stand-in for the GMF view service (see GMFResource): it creates diagram views for model
 * elements.
 */
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;

public class ViewService {

	private static final ViewService instance = new ViewService();

	public static ViewService getInstance() {
		return instance;
	}

	/**
	 * Any operation whose semantic adapter yields an EObject counts as provided here, unlike GMF,
	 * whose view service asks its registered providers.
	 */
	public boolean provides(CreateDiagramViewOperation operation) {
		return operation.getSemanticAdapter().getAdapter(EObject.class) != null;
	}

	public static Diagram createDiagram(EObject element, String diagramKind, PreferencesHint preferencesHint) {
		return new DiagramViewFactory().createDiagram(new EObjectAdapter(element), diagramKind, preferencesHint);
	}
}
