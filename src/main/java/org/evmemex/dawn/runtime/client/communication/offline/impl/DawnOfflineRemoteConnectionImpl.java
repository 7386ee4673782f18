/*
 * Answers the remote-connection API without a network by forwarding each call, except publish, to
 * the offline server held in DawnOfflineServer.mfInstance. The connection keeps no state of its
 * own, so every instance sees the same projects, users and locks. getDawnOfflineServer fetches
 * that shared object on each call and views it as a DawnServer, which its implementing class also
 * is.
 */
package org.evmemex.dawn.runtime.client.communication.offline.impl;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineRemoteConnection;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;

public class DawnOfflineRemoteConnectionImpl implements DawnRemoteConnection,
		DawnOfflineRemoteConnection {

	
	
	@Override
	public boolean canExecute(String projectName, int userID, int operation) {
		// Offline, the project's user manager decides permission, and the server turns an unknown
		// project or any failure into false instead of an exception.
		return getDawnOfflineServer().canExecute(projectName, userID, operation);
	}

	@Override
	public boolean changeObjects(String restoreResource, String projectName) throws RemoteException {
		return getDawnOfflineServer().changeObjects(restoreResource, projectName);
	}

	public int createProject(String projectName, String editorID, int UserID) throws RemoteException {
		return getDawnOfflineServer().createProject(projectName, editorID, UserID);
	}

	public int createUser(String userName, String password) throws RemoteException {
		return getDawnOfflineServer().createUser(userName, password);
	}

	@Override
	public boolean deleteObjects(String restoreResource, String projectName) throws RemoteException {
		return getDawnOfflineServer().deleteObjects(restoreResource, projectName);
	}

	@Override
	public Map<String, Integer> getLockedObjects(String projectName) throws RemoteException {
		return getDawnOfflineServer().getLockedObjects(projectName);
	}

	@Override
	public Set<String> getMyProjectNames(int userID) throws RemoteException {
		return getDawnOfflineServer().getMyProjectNames(userID);
	}

	public Set<String> getProjectNames() throws RemoteException {
		return getDawnOfflineServer().getProjectNames();
	}

	public int initResource(String projectName, String initXMLString) throws RemoteException {
		return getDawnOfflineServer().initResource(projectName, initXMLString);
	}

	@Override
	public boolean isAlive() throws RemoteException {
		return getDawnOfflineServer().isAlive();
	}

	@Override
	public int lockObjects(int userId, String projectName, Set<String> toBeLockedObjects) throws RemoteException {
		return getDawnOfflineServer().lockObjects(userId, projectName, toBeLockedObjects);
	}

	/**
	 * Publishing has no offline counterpart, so the call is accepted and dropped without reaching
	 * the server.
	 */
	@Override
	public void publish(String notational, Set<String> deleted, String filename) throws RemoteException {
		// nothing todo
	}

	@Override
	public boolean restoreObjects(String restoreResource, String projectName)
			throws RemoteException {
		return getDawnOfflineServer().restoreObjects(restoreResource, projectName);
	}

	@Override
	public int unlockObjects(int userId, String projectName,
			Set<String> toBeLockedObjects) throws RemoteException {
		return getDawnOfflineServer().unlockObjects(userId, projectName, toBeLockedObjects);
	}

	@Override
	public String update(String projectName) throws RemoteException {
		// DawnServer.update declares IOException, which is wider than the RemoteException this
		// method may throw, so it is caught here and callers receive null.
		try {
			return getDawnOfflineServer().update(projectName);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public int userLogin(String userName, String password)
			throws RemoteException {
		// The server checks the credentials against the mirrored global users and returns either a
		// user id or a DawnReturnCodes error value.
		return getDawnOfflineServer().userLogin(userName, password);
	}

	public int userLogoff(String userName) throws RemoteException {
		return getDawnOfflineServer().userLogoff(userName);
	}

	@Override
	public DawnOfflineServer getServer() {
		// The cast holds because mfInstance is a DawnOfflineServerImpl, so the round trip through
		// DawnServer returns that same object.
		return (DawnOfflineServer) getDawnOfflineServer();
	}

	@Override
	public int getRoleInProject(String projectName, int userId) {
		return getDawnOfflineServer().getRoleInProject(projectName, userId);
	}

	/**
	 * The shared instance is looked up on every call rather than cached per connection, so all
	 * connections act on one server state.
	 */
	private DawnServer getDawnOfflineServer(){
		return (DawnServer) DawnOfflineServer.mfInstance;
	}

}
