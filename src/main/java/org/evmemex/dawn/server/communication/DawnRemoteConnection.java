package org.evmemex.dawn.server.communication;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

/**
 * This interface is the common interface between all transport
 * techologies.
 *
 */
public interface DawnRemoteConnection {

	/**
	 * The fully qualified name of this interface.
	 */
	public static final String name = DawnRemoteConnection.class.getName();

	/**
	 * This method updates a diagram in a project.
	 *
	 * @param projectName
	 * @return
	 * @throws RemoteException
	 */
	public abstract String update(String projectName) throws RemoteException;

	/**
	 * restores all objects in the given slice
	 *
	 * @param TrackedResource
	 * @param projectName
	 * @return
	 * @throws RemoteException
	 */
	public abstract boolean restoreObjects(String TrackedResource,
			String projectName) throws RemoteException;

	/**
	 * changes the given version of the diagram in the server
	 * 
	 * @param TrackedResource
	 * @param projectName
	 * @return
	 * @throws RemoteException
	 */
	public abstract boolean changeObjects(String TrackedResource,
			String projectName) throws RemoteException;

	/**
	 * deletes in the server the given diagram
	 *
	 * @param TrackedResource
	 * @param projectName
	 * @return
	 * @throws RemoteException
	 */
	public abstract boolean deleteObjects(String TrackedResource,
			String projectName) throws RemoteException;

	/**
	 * creates a new project on the server
	 *
	 * @param projectName
	 * @param editorID
	 * @param UserID
	 *
	 * @return
	 * @throws RemoteException
	 */
	public abstract int createProject(String projectName, String editorID,
			int UserID) throws RemoteException;

	/**
	 * checks, if server is running
	 *
	 * @return
	 * @throws RemoteException
	 */
	public abstract boolean isAlive() throws RemoteException;

	/**
	 * log on a user to the server
	 *
	 * @param userName
	 * @return
	 * @throws RemoteException
	 */
	public abstract int userLogin(String userName, String password)
			throws RemoteException;

	/**
	 * log off a user from the server
	 *
	 * @param userName
	 * @return
	 * @throws RemoteException
	 */
	public abstract int userLogoff(String userName) throws RemoteException;

	/**
	 * initializes a diagram in the server, based on given xml
	 *
	 * @param projectName
	 * @param initXMLString
	 * @return
	 * @throws RemoteException
	 */
	public abstract int initResource(String projectName, String initXMLString)
			throws RemoteException;

	/**
	 * returns all projectnames in the Dawn Server
	 *
	 * @return
	 * @throws RemoteException
	 */
	public abstract Set<String> getProjectNames() throws RemoteException;

	/**
	 * Lock objects in the server
	 *
	 * @param id
	 * @param projectName
	 * @param toBeLockedObjects
	 * @return
	 * @throws RemoteException
	 */
	public abstract int lockObjects(int id, String projectName,
			Set<String> toBeLockedObjects) throws RemoteException;

	/**
	 * Unlock locked objects in the server
	 *
	 * @param id
	 * @param projectName
	 * @param toBeLockedObjects
	 * @return
	 * @throws RemoteException
	 */
	public abstract int unlockObjects(int id, String projectName,
			Set<String> toBeLockedObjects) throws RemoteException;

	/**
	 * This method is used to locate for a project the objects that are locked.
	 *
	 * @param projectName
	 * @return
	 * @throws RemoteException
	 */
	public abstract Map<String, Integer> getLockedObjects(String projectName)
			throws RemoteException;

	public abstract void publish(String notational, Set<String> deletedElements,
			String projectName) throws RemoteException;

	/**
	 * This method creates a new dawn user.
	 *
	 * @param user
	 * @param password
	 * @return
	 */
	public int createUser(String user, String password) throws RemoteException;

	/**
	 * This method lists all the project on which this user is registered.
	 *
	 * @param userID
	 * @return
	 */
	public Set<String> getMyProjectNames(int userID) throws RemoteException;

	/**
	 * 
	 * This method check in the server if the user can execute the asked
	 * action/operation of the server.
	 * 
	 * @param projectname
	 * @param userID
	 * @param ExecuteOperation
	 * @return
	 * @throws RemoteException
	 */
	public boolean canExecute(String projectname, int userID, int ExecuteOperation)
			throws RemoteException;

	public int getRoleInProject(String projectName, int userId)
			throws RemoteException;
}
