package org.evmemex.dawn.runtime.client.diagram.actions.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the conflicts tree: a label, the object it stands for (a conflict's view) and its
 * children.
 */
public class TreeObject {

	private final String name;

	private final Object obj;

	private TreeObject parent;

	private final List<TreeObject> children = new ArrayList<TreeObject>();

	public TreeObject(String name, Object obj) {
		this.name = name;
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}

	public TreeObject getParent() {
		return parent;
	}

	public void addChild(TreeObject child) {
		children.add(child);
		child.parent = this;
	}

	public void removeChild(TreeObject child) {
		children.remove(child);
		child.parent = null;
	}

	public List<TreeObject> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		return name;
	}
}
