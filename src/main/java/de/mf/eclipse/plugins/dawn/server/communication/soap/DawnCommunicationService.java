/*
 * Server-side implementation of DawnRemoteConnection that forwards every call, with its arguments
 * unchanged, to the shared DawnServer.mfINSTANCE object and returns its result as is. The class
 * keeps no state of its own, so all project, user and lock data lives in that singleton. Only
 * update adds handling: an IOException from the server is printed and turned into a
 * RemoteException, the one checked exception the remote interface lets a method report.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

public class DawnCommunicationService  implements DawnRemoteConnection{

	@Override
	public String update(String projectName) throws RemoteException{
		try{
			// The IOException cannot pass through, because the interface method only declares
			// RemoteException.
			return DawnServer.mfINSTANCE.update(projectName);
		} catch(IOException e){
			e.printStackTrace();
			// Only the message is carried over, not the exception as cause, so the remote caller
			// sees the text but not the original stack trace, which exists only in the server log
			// printed just above.
			throw new RemoteException(e.getMessage());
		}
	}

	@Override
	public boolean restoreObjects(String restoreResource, String projectName) {
		return DawnServer.mfINSTANCE.restoreObjects(restoreResource, projectName);
	}

	@Override
	public boolean changeObjects(String restoreResource, String projectName) {
		return DawnServer.mfINSTANCE.changeObjects(restoreResource, projectName);
	}

	@Override
	public boolean deleteObjects(String restoreResource, String projectName) {
		return DawnServer.mfINSTANCE.deleteObjects(restoreResource, projectName);
	}

	@Override
	public int createProject(String projectName, String editorID, int UserID) {
		return DawnServer.mfINSTANCE.createProject(projectName, editorID, UserID);
	}

	@Override
	public boolean isAlive() {
		return DawnServer.mfINSTANCE.isAlive();
	}

	@Override
	public int userLogin(String userName, String password) {
		return DawnServer.mfINSTANCE.userLogin(userName, password);
	}

	@Override
	public int userLogoff(String userName) {
		return DawnServer.mfINSTANCE.userLogoff(userName);
	}

	@Override
	public int initResource(String projectName, String initXMLString) {
		return DawnServer.mfINSTANCE.initResource(projectName, initXMLString);
	}

	@Override
	public Set<String> getProjectNames() {
		return DawnServer.mfINSTANCE.getProjectNames();
	}

	/**
	 * The Set of object names arrives here as a typed Set, while the SOAP client sends it as
	 * Object[] produced by toArray.
	 */
	@Override
	public int lockObjects(int userId, String projectName, Set<String> toBeLockedObjects) {
		return DawnServer.mfINSTANCE.lockObjects(userId, projectName, toBeLockedObjects);
	}

	@Override
	public int unlockObjects(int userId, String projectName, Set<String> toBeLockedObjects) {
		return DawnServer.mfINSTANCE.unlockObjects(userId, projectName, toBeLockedObjects);
	}

	@Override
	public Map<String, Integer> getLockedObjects(String projectName) {
		return DawnServer.mfINSTANCE.getLockedObjects(projectName);
	}

	/**
	 * Nothing is returned, so a caller gets no signal from the server about whether publishing
	 * worked unless an exception is raised.
	 */
	@Override
	public void publish(String notational, Set<String> deleted,
			String filename) {
		DawnServer.mfINSTANCE.publish(notational, deleted, filename);
	}

	@Override
	public int createUser(String userName, String password) throws RemoteException {
		return DawnServer.mfINSTANCE.createUser(userName, password);
	}

	@Override
	public Set<String> getMyProjectNames(int userID) throws RemoteException {
		return DawnServer.mfINSTANCE.getMyProjectNames(userID);
	}

	@Override
	public boolean canExecute(String projectName, int userID, int operation) {
		return DawnServer.mfINSTANCE.canExecute(projectName, userID, operation);
	}

	@Override
	public int getRoleInProject(String projectName, int userId) {
		return DawnServer.mfINSTANCE.getRoleInProject(projectName, userId);
	}

}
