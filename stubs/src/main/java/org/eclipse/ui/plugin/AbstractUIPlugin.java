/*
 * Stand-in for the Eclipse workbench's plug-in base class (the host, not served by any registry):
 * the plug-in's preference store is a real JFace PreferenceStore, kept in the workspace folder
 * under .metadata/&lt;plug-in class&gt;.prefs.
 */
package org.eclipse.ui.plugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public abstract class AbstractUIPlugin {

	private PreferenceStore preferenceStore;

	public IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			File file = new File(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), ".metadata/" + getClass().getName() + ".prefs");
			file.getParentFile().mkdirs();
			preferenceStore = new PreferenceStore(file.getPath());
			if (file.exists()) {
				try {
					preferenceStore.load();
				} catch (IOException e) {
					throw new IllegalStateException("Cannot read " + file, e);
				}
			}
		}
		return preferenceStore;
	}
}
