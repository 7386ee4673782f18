/*
 * Sets the default values in the plugin's preference store. A key that has no stored value reads
 * as its default.
 */
package org.evmemex.dawn.runtime.client.diagram.views.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

  public PreferenceInitializer() {
    System.out.println("Initializing Preferences");
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
   */
  @Override
  public void initializeDefaultPreferences() {
    System.out.println("SETTING PREFERENCES in INITIALIZER");
    AbstractUIPlugin pluginInstance = DawnRuntimePlugin.getPlugin();
    // This is the same store that DawnRemotePreferencePage edits and the joining wizard page
    // reads.
    IPreferenceStore store = pluginInstance.getPreferenceStore();
    store.setDefault(PreferenceConstants.P_SERVER_NAME, "localhost");
    // The port default is an int, matching the IntegerFieldEditor that edits this key.
    store.setDefault(PreferenceConstants.P_SERVER_PORT, 8080);
    store.setDefault(PreferenceConstants.P_PROJECT_NAME, "DawnServer");
    // The default is the string "0", and no default is set here for publish mode.
    store.setDefault(PreferenceConstants.P_CONNECTION_MODE, "0");
  }

}
