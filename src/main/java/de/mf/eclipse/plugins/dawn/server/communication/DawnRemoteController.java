package de.mf.eclipse.plugins.dawn.server.communication;

import java.rmi.RemoteException;
import java.util.Set;

public interface DawnRemoteController {
	
	public static final String name = DawnRemoteController.class.getName();

	public abstract void publish(String modelProject, Set<String> selectedModelResources, String xmlString) throws RemoteException;
	
	/**
	 * Synchronize the saved Resources with the client.
	 * @param projectName - Name of the Project defining available folder on server
	 * @return the resource content for the project
	 */
	public abstract String update(String projectName) throws RemoteException;
	
	/**
	 * Restores the Objects from a given resource to the last version stored in the
	 * server resources.
	 * @param restoreResource - the Resource to be modified
	 * @param restoreObjects - the objects affected
	 */
	public abstract boolean restoreObjects(String restoreResource, String restoreObjects) throws RemoteException;
	
	/**
	 * Changes the given Objects from the RestoreResource to the values
	 * of the resource stored on the server.
	 * @param changeResource - the resource to be stored
	 * @param changeObjects - the objects affected
	 */
	public abstract boolean changeObjects(String changeResource, String changeObjects) throws RemoteException;
	
	/**
	 * Deletes the given Objects from the Resource
	 * @param deleteResource  - the resource to be stored
	 * @param deleteObjects - the objects affected
	 */
	public abstract boolean deleteObjects(String deleteResource, String deleteObjects) throws RemoteException;
	
	/**
	 * Creates a new project.
	 * @param resourceName - the name of the project
	 * @param ownComponent - the editor ID
	 * @param id - the user ID
	 * @return NO_ACCESS, FILE_EXISTS oder the number of the new project  
	 */
	@SuppressWarnings("restriction")
	public abstract int createProject(String resourceName, String ownComponent, int id) throws RemoteException;

	/**
	 * Checks the connection between client and server
	 * @return
	 * 			true if connection is alive, false otherwise
	 */
	public abstract boolean isAlive() throws RemoteException;
	
	/**
	 * Logs the user in.
	 * @param userName
	 * @param password
	 * 
	 * @throws RemoteException
	 */
	@SuppressWarnings({ "restriction", "unused" })
	public abstract int userLogin(String userName, String password) throws RemoteException;

	/**
	 * Logs the user out.
	 * @param resourcename
	 * 
	 * @throws RemoteException
	 */
	@SuppressWarnings("restriction")
	public abstract int userLogoff(String resourcename) throws RemoteException;

	/**
	 * Initializes and stores the resource to be observed by the given xmlFormat
	 * @param _resourceName
	 * @param xmlString
	 */
	public abstract int initResource(String _resourceName, String xmlString) throws RemoteException;
	
	/**
	 * Returns a list of all projectNames available in the ProjectsFolder
	 * @throws RemoteException
	 */
	public abstract Set<String> getProjectNames() throws RemoteException;
	
	/**
	 * Locks the given Objects
	 * @param xmlString
	 * @param lockedObjectIDs
	 */
	public abstract int lockObjects(String xmlString, Set<String> lockedObjectIDs) throws RemoteException;

	/**
	 * Unlocks the given Objects
	 * @param xmlString
	 * @param unlockObjectIDs
	 */
	public abstract int unlockObjects(String xmlString, Set<String> unlockObjectIDs) throws RemoteException;
	
	/**
	 * Returns a Set of Strings containing the IDs of the objects which are locked
	 * @param resourceName
	 * @throws RemoteException
	 */
	public abstract Set<String> getLockedObjects(String resourceName) throws RemoteException;
	
	public abstract int createUser(String name, String password) throws RemoteException;

	public abstract Set<String> getMyProjectNames(int userID) throws RemoteException;
	
	public abstract boolean canExecute(String projectName, int userID, int executionState);
}
