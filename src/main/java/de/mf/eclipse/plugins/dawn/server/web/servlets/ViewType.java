package de.mf.eclipse.plugins.dawn.server.web.servlets;

/**
 * A part of a figure's label: its name (for a ViewAttribute the name of the element's attribute).
 */
public class ViewType {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
