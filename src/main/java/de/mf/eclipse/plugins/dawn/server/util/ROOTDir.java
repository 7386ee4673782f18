/*
 * Holds the base directory path and creates its server project and temp folders once, when the
 * class first loads.
 */
package de.mf.eclipse.plugins.dawn.server.util;

public class ROOTDir
{
	/**
	 * Taken from the dawn.rootDir system property when set; assigning it later does not create the
	 * folders below.
	 */
	public static String rootDir = System.getProperty("dawn.rootDir", "D:/_STUDIUM/AI/Semester 9 - Diplomarbeit/Arbeitsplatz");

	static {
		// the folders the server writes into
		new java.io.File(rootDir + "/SERVER/server/projects").mkdirs();
		new java.io.File(rootDir + "/SERVER/temp").mkdirs();
	}
}
