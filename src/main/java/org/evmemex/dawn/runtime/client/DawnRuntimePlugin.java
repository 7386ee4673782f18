package org.evmemex.dawn.runtime.client;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the Dawn runtime. Eclipse creates it once; its preference store holds the
 * connection settings (serverURL, serverPort, projectName, publishMode, connectionMode).
 */
public class DawnRuntimePlugin extends AbstractUIPlugin {

	private static DawnRuntimePlugin plugin;

	public DawnRuntimePlugin() {
		plugin = this;
	}

	public static DawnRuntimePlugin getPlugin() {
		return plugin;
	}
}
