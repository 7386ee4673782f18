/*
 * Remote interface that the generated SOAP stub implements and that DawnRemoteConnectionSOAP
 * calls. Its operations match DawnRemoteConnection one for one, but collections appear as Object[]
 * and raw HashMap instead of Set and Map, which is why the client adapter converts arguments and
 * results. Every method may throw RemoteException.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.HashMap;

public interface DawnCommunicationService_PortType extends Remote {
	boolean isAlive() throws RemoteException;
	
	boolean canExecute(String projectName, int userID, int operation) throws RemoteException;

	String update(String projectName) throws java.rmi.RemoteException;


	/**
	 * deleted is an untyped array. The adapter fills it from Set.toArray, so its elements are the
	 * Strings of that set.
	 */
	void publish(String notational, Object[] deleted, String filename) throws java.rmi.RemoteException;

	int createUser(String userName, String password) throws java.rmi.RemoteException;

	boolean restoreObjects(String restoreResource, String projectName) throws java.rmi.RemoteException;

	boolean changeObjects(String restoreResource, String projectName) throws java.rmi.RemoteException;

	boolean deleteObjects(String restoreResource, String projectName) throws java.rmi.RemoteException;

	int createProject(String projectName, String editorID, int userID) throws java.rmi.RemoteException;

	int userLogin(String userName, String password) throws java.rmi.RemoteException;

	int userLogoff(String userName) throws java.rmi.RemoteException;

	int initResource(String projectName, String initXMLString) throws java.rmi.RemoteException;

	/**
	 * The array is untyped, but the adapter casts each element to String, so only String elements
	 * are expected here.
	 */
	Object[] getProjectNames() throws java.rmi.RemoteException;

	int lockObjects(int userId, String projectName, Object[] toBeLockedObjects) throws java.rmi.RemoteException;

	int unlockObjects(int userId, String projectName, Object[] toBeLockedObjects) throws java.rmi.RemoteException;

	/**
	 * A raw HashMap with no key or value types. The adapter treats it as a map from object name to
	 * Integer.
	 */
	HashMap getLockedObjects(String projectName) throws java.rmi.RemoteException;

	Object[] getMyProjectNames(int userID) throws java.rmi.RemoteException;

	int getRoleInProject(String projectName, int userId) throws java.rmi.RemoteException;


}
