package org.evmemex.dawn.runtime.metadata;

import de.mf.eclipse.plugins.dawn.server.projects.User;

/**
 * The client's metadata for the wizards and the watcher: the user of the local session.
 */
public class MetaDataHelper {

	public static final MetaDataHelper mfInstance = new MetaDataHelper();

	public User getUser() {
		return LocalSession.mfInstance.getUser();
	}
}
