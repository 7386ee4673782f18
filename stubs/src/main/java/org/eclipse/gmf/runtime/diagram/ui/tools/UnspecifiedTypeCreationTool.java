/*
 * Stand-in for the GMF palette tool that creates an element of one of the given element types
 * (see org.eclipse.gmf.runtime.emf.core.resources.GMFResource): a GEF creation tool whose request
 * holds the types; the edit part under the mouse creates the first one it can hold.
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
		setFactory(factory(elementTypes));
	}

	/**
	 * @return the factory of a tool's requests: their new object is the list of element types
	 */
	static CreationFactory factory(final List elementTypes) {
		return new CreationFactory() {
			public Object getNewObject() {
				return elementTypes;
			}

			public Object getObjectType() {
				return IElementType.class;
			}
		};
	}

	public List<IElementType> getElementTypes() {
		return elementTypes;
	}
}
