/*
 * Integer codes for the insert, update and delete operations, with a static map from each code to
 * its lower-case name.
 */
package de.mf.eclipse.plugins.dawn.server.projects;

import java.util.HashMap;
import java.util.Map;

public class Operations {
	public static int INSERT = 1;
	public static int UPDATE = 2;
	public static int DELETE = 3;
	
	public static Map<Integer, String> namesMap = new HashMap<Integer, String>();
	static {
		namesMap.put(INSERT, "insert");
		namesMap.put(UPDATE, "update");
		namesMap.put(DELETE, "delete");
	}
	
	public static String getName(int id){
		// Any code other than the three above has no entry, so null is returned.
		return namesMap.get(id);
	}
}
