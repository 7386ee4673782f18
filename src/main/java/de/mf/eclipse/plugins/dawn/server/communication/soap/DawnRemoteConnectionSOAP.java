/*
 * Client-side DawnRemoteConnection that relays each call over SOAP through a generated port stub.
 * The constructor points the generated service locator at the given endpoint address and fetches
 * the stub once, and every method afterwards goes through that one stub. Most methods pass
 * straight through. The generated port type uses untyped Object[] and raw HashMap, so methods
 * taking a Set turn it into an array with toArray, and methods returning project names copy the
 * array into a new HashSet, casting each element to String.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;
import de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceServiceLocator;
import de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class DawnRemoteConnectionSOAP implements DawnRemoteConnection {

	/**
	 * Assigned only in the constructor. If construction fails, no instance exists, so every method
	 * can rely on it being set.
	 */
	private DawnCommunicationService_PortType stub;
	private static Logger logger = Logger.getLogger(DawnRemoteConnectionSOAP.class);
	
	/**
	 * The locator's ServiceException is wrapped in a RemoteException with the original as its
	 * cause, so callers handle the same exception type as for every later remote call.
	 */
	public DawnRemoteConnectionSOAP(String serverAdress) throws RemoteException {
		DawnCommunicationServiceServiceLocator service = new DawnCommunicationServiceServiceLocator();
		service.setDawnCommunicationServiceEndpointAddress(serverAdress);
		logger.info("connecting to: " + serverAdress);
		try {
			this.stub = service.getDawnCommunicationService();
		} catch (ServiceException e) {
			throw new RemoteException("Could not connect to " + serverAdress, e);
		}
	}
	
	@Override
	public boolean canExecute(String projectName, int userID, int operation) throws RemoteException {
		return stub.canExecute(projectName, userID, operation);
	}

	@Override
	public boolean changeObjects(String restoreResource, String projectName) throws RemoteException {
		return stub.changeObjects(restoreResource, projectName);
	}

	@Override
	public int createProject(String projectName, String editorID, int UserID) throws RemoteException {
		return stub.createProject(projectName, editorID, UserID);
	}

	@Override
	public int createUser(String userName, String password) throws RemoteException {
		return stub.createUser(userName, password);
	}

	@Override
	public boolean deleteObjects(String restoreResource, String projectName) throws RemoteException {
		return stub.deleteObjects(restoreResource, projectName);
	}

	@Override
	public Map<String, Integer> getLockedObjects(String projectName) throws RemoteException {
		// The raw HashMap from the stub becomes Map<String, Integer> through an unchecked
		// conversion, so key and value types are not checked here. A wrong type only shows up when
		// an entry is read.
		return stub.getLockedObjects(projectName);
	}

	@Override
	public Set<String> getMyProjectNames(int userID) throws RemoteException {
		Set<String> ret = new HashSet<String>();
		// Each element is cast to String, so an element of another type throws ClassCastException.
		// Duplicate names collapse into one entry, and the order of the array is not kept in the
		// HashSet.
		for(Object o : this.stub.getMyProjectNames(userID)){
			ret.add((String) o);
		}
		return ret;
	}

	@Override
	public Set<String> getProjectNames() throws RemoteException {
		Set<String> ret = new HashSet<String>();
		// Same conversion as getMyProjectNames: the untyped array is copied into a HashSet of
		// String.
		for(Object o : this.stub.getProjectNames()){
			ret.add((String) o);
		}
		return ret;
	}

	@Override
	public int getRoleInProject(String projectName, int userId) throws RemoteException {
		return this.stub.getRoleInProject(projectName, userId);
	}

	@Override
	public int initResource(String projectName, String initXMLString) throws RemoteException {
		return this.stub.initResource(projectName, initXMLString);
	}

	@Override
	public boolean isAlive() throws RemoteException {
		return this.stub.isAlive();
	}

	@Override
	public int lockObjects(int userId, String projectName, Set<String> toBeLockedObjects) throws RemoteException {
		// toArray yields an Object[] in the set's iteration order, matching the port signature. An
		// empty set is sent as an empty array.
		return this.stub.lockObjects(userId, projectName, toBeLockedObjects.toArray());
	}

	@Override
	public void publish(String notational, Set<String> deleted, String filename) throws RemoteException {
		// The deleted names go out as an Object[] because the port type has no Set parameter. The
		// server side receives them again as a Set.
		this.stub.publish(notational, deleted.toArray(), filename);
	}

	@Override
	public boolean restoreObjects(String restoreResource, String projectName) throws RemoteException {
		return this.stub.restoreObjects(restoreResource, projectName);
	}

	@Override
	public int unlockObjects(int userId, String projectName, Set<String> toBeLockedObjects) throws RemoteException {
		// Same array conversion as lockObjects, with the parameter name reused for the objects to
		// unlock.
		return this.stub.unlockObjects(userId, projectName, toBeLockedObjects.toArray());
	}

	@Override
	public String update(String projectName) throws RemoteException {
		return this.stub.update(projectName);
	}

	@Override
	public int userLogin(String userName, String password) throws RemoteException {
		return this.stub.userLogin(userName, password);
	}

	@Override
	public int userLogoff(String userName) throws RemoteException {
		return this.stub.userLogoff(userName);
	}

}
