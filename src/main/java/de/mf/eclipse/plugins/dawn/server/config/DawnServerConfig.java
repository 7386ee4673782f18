package de.mf.eclipse.plugins.dawn.server.config;

/**
 * Verwaltet die Konfigurationseinstellungen des DawnServers
 *
 */
public class DawnServerConfig{
	
	public static String getJavascriptFiguresFolder = "javascript/figures";
	
	/**
	 * Gibt den ContextName des Tomcats an.
	 */
	public static String serverContextName = "DawnServer";
	
}
