package org.eclipse.core.runtime.preferences;

/**
 * Stand-in for the Eclipse runtime's preference initializer (the host calls it before the
 * plug-in's preferences are first read).
 */
public abstract class AbstractPreferenceInitializer {

	public abstract void initializeDefaultPreferences();
}
