/*
 * Marks a remote connection that is served by the local offline server, and gives access to that
 * server.
 */
package org.evmemex.dawn.runtime.client.communication.offline;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;

public interface DawnOfflineRemoteConnection extends DawnRemoteConnection {

	public DawnOfflineServer getServer();
	
}
