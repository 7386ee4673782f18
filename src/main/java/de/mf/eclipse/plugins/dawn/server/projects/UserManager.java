package de.mf.eclipse.plugins.dawn.server.projects;

import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;

import java.util.Map;
import java.util.Set;

/**
 * Defines a UserManager.
 * Associated with one Project.
 *
 */
public interface UserManager {

	/**
	 * Checks whether a given user is allowed insert a new Element in the Project
	 * 
	 * @param user to be checked
	 * @return canInsert (true if the User is alowed to insert a new Element)
	 */
	boolean canInsert(User user);

	/**
	 * Checks whether a given user is allowed to update an existing Element in the Project
	 * 
	 * @param user to be checked
	 * @return canUpdate (true if the User is alowed to update a new Element)
	 */
	boolean canUpdate(User user);

	/**
	 * Checks whether a given user is allowed to delete an existing Element in the Project
	 * 
	 * @param user to be checked
	 * @return canDelete (true if the User is alowed to delete a new Element)
	 */
	boolean canDelete(User user);

	/**
	 * Get all existing and allowed Roles
	 * 
	 * @return Set<Role>
	 */
	public abstract Set<Role> getRoles();

	/**
	 * Sets Roles to a existing and allowed Roles
	 * 
	 * @param roles
	 */
	public abstract void setRoles(Set<Role> roles);

	/**
	 * Adds a user to a Role
	 * 
	 * @param user
	 * @param role
	 * @throws RoleNullException 
	 * @throws UserNullException 
	 */
	void addUserToRole(User user, Role role) throws UserNullException,
			RoleNullException;

	/**
	 * Gets the creator of the project
	 * 
	 * @return creator
	 */
	public abstract User getCreator();

	/**
	 * Sets the creator of the project
	 * 
	 * @param creator
	 * @throws UserNullException 
	 */
	public abstract void setCreator(User creator) throws UserNullException;

	/**
	 * Gets a map of all users
	 * 
	 * @return users
	 */
	public abstract Map<Integer, User> getUsers();

	/**
	 * Sets a map of all users
	 * 
	 * @param users
	 */
	public abstract void setUsers(Map<Integer, User> users);

	/**
	 * Gets a Role by its ID
	 * 
	 * @param roleId
	 * @return Role
	 */
	Role getRole(int roleId);

	/**
	 * Checks whether a given operation is valid for a given User
	 * 
	 * @param operation
	 * @param user
	 * @return allowed
	 */
	public abstract boolean canExecute(int operation, User user);

	/**
	 * Returns the role assigned to this user in the project. NullUserManager returns null.
	 */
	Role getUserRole(User user);

	/**
	 * roleID uses the numbering of RoleFactoryImpl: 0 is admin, 1 is standard and 2 is viewer.
	 */
	void addUser(User u, int roleID);
	
	/**
	 * NullUserManager always answers false here, even for users that were passed to addUser.
	 */
	public boolean userExists(int userID);
	
	/**
	 * Looks up a user by id, the same key as in getUsers.
	 */
	public User getUser(int userID);
	
	/**
	 * Removes by user id, the same key as in getUsers.
	 */
	public void removeUser(int userID);
	
	/**
	 * Adds a role to the Project
	 */
	public void addRole(Role role);
	
	/**
	 * Takes a Role whose role id is already known to the project.
	 */
	public void updateRole(Role role);
}
