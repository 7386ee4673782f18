package de.mf.eclipse.plugins.dawn.server.web.servlets;

import java.util.ArrayList;
import java.util.List;

/**
 * How the viewer draws one GMF view type: the JavaScript figure class ("null" for none) and, for
 * a view with an element, the label: the pattern with {0}, {1}, ... for the view attributes in
 * their order (without a pattern the attribute values are joined).
 */
public class FigureMapping {

	String javaScriptClass;

	private String viewPattern;

	private List<ViewAttribute> viewAttributes = new ArrayList<ViewAttribute>();

	public String getJavaScriptClass() {
		return javaScriptClass;
	}

	public String getViewPattern() {
		return viewPattern;
	}

	public void setViewPattern(String viewPattern) {
		this.viewPattern = viewPattern;
	}

	public List<ViewAttribute> getViewAttributes() {
		return viewAttributes;
	}
}
