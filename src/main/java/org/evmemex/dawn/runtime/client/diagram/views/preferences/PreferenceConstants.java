/*
 * Preference keys for the Dawn client, plus the labels and fixed choice texts shown in the
 * publish-mode and connection-mode combos.
 */
package org.evmemex.dawn.runtime.client.diagram.views.preferences;

/**
 * Constant definitions for plug-in preferences
 */
public class PreferenceConstants {

	public static final String P_PATH = "pathPreference";

	public static final String P_BOOLEAN = "booleanPreference";

	public static final String P_CHOICE = "choicePreference";

	public static final String P_STRING = "stringPreference";

	/**
	 * Key for the server name: the joining wizard page passes it to
	 * DawnRemoteConnector.initialize, and the preference page labels it as a URL.
	 */
	public static final String P_SERVER_NAME = "serverURL";

  public static final String P_SERVER_PORT = "serverPort";

  public static final String P_PROJECT_NAME = "projectName";
  
  public static final String P_PUBLISH_MODE = "publishMode";
  
  public static final String PUBLISH_MODE_LABEL = "Publish Mode";
  
  /**
   * These two texts are the publish-mode combo's choices, added in this order.
   */
  public static final String ON_SAVE = "on save";
  
  public static final String ON_INTERVAL = "on interval";
  
  public static final String P_CONNECTION_MODE = "connectionMode";
  
  public static final String CONNECTION_MODE_LABEL = "Connection Mode";
  
  /**
   * These texts fill the connection-mode combo, RMI first and SOAP second.
   */
  public static final String RMI = "RMI";
  
  public static final String SOAP = "SOAP";

}
