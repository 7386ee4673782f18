/*
 * Stand-in for the GMF palette tool that creates an element of one of the given element types
 * (see org.eclipse.gmf.runtime.emf.core.resources.GMFResource): the GEF creation tool of the
 * first type.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeCreationTool extends CreationTool {

	private final List elementTypes;

	public UnspecifiedTypeCreationTool(final List elementTypes) {
		this.elementTypes = elementTypes;
		setFactory(new CreationFactory() {
			public Object getNewObject() {
				return elementTypes.isEmpty() ? null : elementTypes.get(0);
			}

			public Object getObjectType() {
				return IElementType.class;
			}
		});
	}

	public List<IElementType> getElementTypes() {
		return elementTypes;
	}
}
