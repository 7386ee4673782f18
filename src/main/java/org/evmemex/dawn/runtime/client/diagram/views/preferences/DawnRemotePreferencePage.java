/*
 * Preference page that edits the plugin's preference store: server URL, port, project name,
 * publish mode and connection mode. Each field editor loads and saves the value under its
 * PreferenceConstants key. PreferenceInitializer supplies the defaults, and the joining wizard
 * page reads the server name from the same store.
 */
package org.evmemex.dawn.runtime.client.diagram.views.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;

public class DawnRemotePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

  public DawnRemotePreferencePage() {
    // GRID lays each label and its editor out in grid columns.
    super(GRID);
    AbstractUIPlugin pluginInstance = DawnRuntimePlugin.getPlugin();
    System.out.println("PLUGIN INSTANCE::: " + pluginInstance.getClass());
    // The store is set here in the constructor because init below does nothing.
    setPreferenceStore(pluginInstance.getPreferenceStore());
    setDescription("Dawn Reference Pages");
  }

  public void createFieldEditors() {
    addField(new StringFieldEditor(PreferenceConstants.P_SERVER_NAME, "Server URL:", getFieldEditorParent()));
    addField(new IntegerFieldEditor(PreferenceConstants.P_SERVER_PORT, "Server Port:", getFieldEditorParent()));
    addField(new StringFieldEditor(PreferenceConstants.P_PROJECT_NAME, "Project Name:", getFieldEditorParent()));
    ComboFieldEditor publishModeFieldEditor = new ComboFieldEditor(PreferenceConstants.P_PUBLISH_MODE,
        PreferenceConstants.PUBLISH_MODE_LABEL, getFieldEditorParent(), 1, true, 0, 0, true);
    publishModeFieldEditor.autoStorage = true;
    addField(publishModeFieldEditor);
    // The combo choices are added after the editor is created. On save ends up at index 0 and on
    // interval at index 1.
    Combo publishModeCombo = publishModeFieldEditor.getComboControl();
    publishModeCombo.add(PreferenceConstants.ON_SAVE);
    publishModeCombo.add(PreferenceConstants.ON_INTERVAL);

    ComboFieldEditor connectionModeFieldEditor = new ComboFieldEditor(PreferenceConstants.P_CONNECTION_MODE,
        PreferenceConstants.CONNECTION_MODE_LABEL, getFieldEditorParent(), 1, true, 0, 0, true);
    connectionModeFieldEditor.autoStorage = true;
    addField(connectionModeFieldEditor);
    Combo connectionModeCombo = connectionModeFieldEditor.getComboControl();
    // RMI is put at index 0 and SOAP at index 1; PreferenceInitializer's default for this key is
    // the string "0".
    connectionModeCombo.add(PreferenceConstants.RMI, 0);
    connectionModeCombo.add(PreferenceConstants.SOAP, 1);

  }

  public void init(IWorkbench workbench) {
  }

}
