package org.evmemex.dawn.server.util;

public class ROOTDir
{
	// init with ROOT dir of workspace
	public static String rootDir = "D:/_STUDIUM/AI/Semester 9 - Diplomarbeit/Arbeitsplatz";
}
