/*
 * Sets out how the offline server saves and loads its state and tracks the local user. mfInstance
 * is the one instance that connections use.
 */
package org.evmemex.dawn.runtime.client.communication.offline;

import de.mf.eclipse.plugins.dawn.server.projects.User;

import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineServerImpl;

public interface DawnOfflineServer {

	DawnOfflineServer mfInstance = new DawnOfflineServerImpl();
	
	public void save();
	public void load();
	
	public User getLocalUser();
	public void setLocalUser(User u);
	
}
