package de.mf.eclipse.plugins.dawn.server.util;

public class ROOTDir
{
	/**
	 * Public, mutable and static, so every reader sees the value last assigned here.
	 */
	public static String rootDir = "D:/_STUDIUM/AI/Semester 9 - Diplomarbeit/Arbeitsplatz";
}
