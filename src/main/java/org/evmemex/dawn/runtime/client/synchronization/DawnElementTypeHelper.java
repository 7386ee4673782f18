package org.evmemex.dawn.runtime.client.synchronization;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Gives the element type of a view of an add-on's diagram (its editor's types).
 */
public interface DawnElementTypeHelper {

	IElementType getElementType(View view);
}
