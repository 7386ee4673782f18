package de.mf.eclipse.plugins.dawn.server.projects;

import java.util.Map;

/**
 * Defines a group.
 * A group has its rights and owns Users
 *
 */
public interface Role {
	
	/**
	 * Check whether an operation is allowed or not
	 * 
	 * @param operation
	 * @return true if the operation is allowed
	 */
	boolean isAllowed(int operation);
	
	/**
	 * Sets the ID of the Group
	 * 
	 * @param id
	 */
	void setRoleId(int id);
	
	/**
	 * Gets the ID of the Group
	 * 
	 * @return id
	 */
	int getRoleId();
	
	/**
	 * Gets the name of the Group
	 * 
	 * @return name
	 */
	String getName();
	
	/**
	 * Sets the name of the Group
	 * 
	 * @param name
	 */
	void setName(String name);
	
	/**
	 * Gets a Map of all operations. 
	 * Key = Operations id
	 * Value = isAllowed (true) or not allowed (false)
	 * 
	 * @return map - Map 
	 */
	Map<Integer, Boolean> getOperations();
	
	/**
	 * Adds an operation to the group
	 * 
	 * @param operationID
	 * @param isAllowed
	 */
	void addOperation(int operationID, boolean isAllowed);

	/**
	 * Return the Name of a specified Operation
	 * 
	 * @param operation
	 * @return name
	 */
	String getName(int operation);
	
}
