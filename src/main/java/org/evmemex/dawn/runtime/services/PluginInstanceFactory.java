package org.evmemex.dawn.runtime.services;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Gives an add-on's plug-in instance.
 */
public interface PluginInstanceFactory {

	AbstractUIPlugin getInstance();
}
