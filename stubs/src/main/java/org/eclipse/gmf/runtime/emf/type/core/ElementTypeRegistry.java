/*
 * Stand-in for the GMF element type registry (see GMFResource): the types the editors register,
 * by id.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.HashMap;
import java.util.Map;

public class ElementTypeRegistry {

	private static final ElementTypeRegistry instance = new ElementTypeRegistry();

	private final Map<String, IElementType> types = new HashMap<String, IElementType>();

	public static ElementTypeRegistry getInstance() {
		return instance;
	}

	public synchronized IElementType register(IElementType type) {
		types.put(type.getId(), type);
		return type;
	}

	public synchronized IElementType getType(String id) {
		return types.get(id);
	}
}
