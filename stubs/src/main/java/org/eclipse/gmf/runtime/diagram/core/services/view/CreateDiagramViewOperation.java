/*
 * Stand-in for the GMF request to create a diagram view for a model element (see GMFResource).
 */
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

public class CreateDiagramViewOperation {

	private final IAdaptable semanticAdapter;

	public CreateDiagramViewOperation(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		this.semanticAdapter = semanticAdapter;
	}

	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}
}
