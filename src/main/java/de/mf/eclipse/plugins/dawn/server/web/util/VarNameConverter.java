package de.mf.eclipse.plugins.dawn.server.web.util;

/**
 * Java does not allow dashes in var names in some circumstances
 * this class replaces all dashes with underscores in the parameterNames
 * String that they can be identified in the JSP
 */
public class VarNameConverter {
	public static String convert(String name){
		// Replaces every dash, so "user-name" becomes "user_name". A null name throws
		// NullPointerException.
		return name.replace("-","_");
	}
}
