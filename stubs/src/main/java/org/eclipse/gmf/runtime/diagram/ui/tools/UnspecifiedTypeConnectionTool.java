/*
 * Stand-in for the GMF palette tool that draws a link of one of the given element types (see
 * org.eclipse.gmf.runtime.emf.core.resources.GMFResource): GEF's connection tool, clicked on the
 * source, then on the target, whose request holds the types; the target creates the first one
 * that can link the two. Then the palette goes back to its default tool.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	private final List<IElementType> elementTypes;

	public UnspecifiedTypeConnectionTool(List<IElementType> elementTypes) {
		this.elementTypes = elementTypes;
		setUnloadWhenFinished(true);
		setFactory(UnspecifiedTypeCreationTool.factory(elementTypes));
	}

	public List<IElementType> getElementTypes() {
		return elementTypes;
	}
}
