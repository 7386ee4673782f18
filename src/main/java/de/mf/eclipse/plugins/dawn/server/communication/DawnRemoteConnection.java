package de.mf.eclipse.plugins.dawn.server.communication;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

/**
 * This interface shows the methods that must offer a DawnRemoteConnection. The
 * type of the connection is not decided in this interface. This allows to
 * change the implementation of the connection type (eg. from RMI to WS)
 * 
 */
public interface DawnRemoteConnection extends Remote {

	public static final String name = DawnRemoteConnection.class.getName();

	/**
	 * Publish a resource.
	 * 
	 * @param notationalString
	 *            the string which shall be saved
	 * @param deletedObjects
	 *            the deleted objects
	 * @param projectDir
	 *            the target of the published resource
	 * @throws RemoteException
	 */
	public void publish(String notationalString, Set<String> deletedObjects,
			String projectDir) throws RemoteException;

	/**
	 * Get last version of a resource
	 * 
	 * @param path
	 *            the path from where to return the resource
	 * @return the encoded resource-string
	 * @throws RemoteException
	 */
	public String update(String path) throws RemoteException;

	/**
	 * Restore objects
	 */
	public boolean restoreObjects(String deletedObjects, String projectName)
			throws RemoteException;

	/**
	 * Insert the changed objects
	 */
	public boolean changeObjects(String changedObjects, String projectName)
			throws RemoteException;

	/**
	 * Delete objects
	 */
	public boolean deleteObjects(String deletedObjects, String projectName)
			throws RemoteException;

	/**
	 * Create a new project on the server
	 * 
	 * @param projectName
	 *            the name of the project to create
	 * @param editorID
	 * @return an error code
	 */
	public int createProject(String projectName, String editorID, int UserID) throws RemoteException;

	/**
	 * Is the connection open?
	 */
	public boolean isAlive() throws RemoteException;

	/**
	 * LogIN
	 */
	public int userLogin(String name, String password) throws RemoteException;
	
	/**
	 * LogOFF
	 */
	public int userLogoff(String userName) throws RemoteException;
	
	/**
	 * Initialize the resource of a project
	 */
	public int initResource(String projectName, String initResource) throws RemoteException;

	public Set<String> getProjectNames() throws RemoteException;

	public Set<String> getMyProjectNames(int userID) throws RemoteException;
	
	public int lockObjects(int userId, String projectName, Set<String> toBeLockedObjects) throws RemoteException;

	public int unlockObjects(int userId, String projectName, Set<String> toBeLockedObjects) throws RemoteException;

	public Map<String, Integer> getLockedObjects(String projectName) throws RemoteException;

	public int createUser(String uName, String password) throws RemoteException;

	public boolean canExecute(String targetResourceName, int userID,
			int operation) throws RemoteException;

	public int getRoleInProject(String projectName, int userId) throws RemoteException;

}
