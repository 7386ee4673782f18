package de.mf.eclipse.plugins.dawn.server.projects;

import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Defines a Project Object.
 * Each Project is associated with one Resource and a set of Users.
 * It is possible to lock a set of Objects (Views).
 *
 */
public interface Project {
	
	/**
	 * ProjectImpl delegates this to its UserManager. With NullUserManager the result is null.
	 */
	public abstract User getCreator();

	/**
	 * ProjectImpl passes the creator on to its UserManager, which decides whether
	 * UserNullException is thrown.
	 */
	public abstract void setCreator(User creator) throws UserNullException;

	/**
	 * The map is keyed by user id.
	 */
	public abstract Map<Integer, User> getUsers();

	public abstract void setUsers(Map<Integer, User> users);

	/**
	 * Creates a Resource from a String.
	 * 
	 * @param resourceString
	 */
	public abstract void createResourceFromString(String resourceString) throws IOException;

	/**
	 * Gets the Project Name.
	 * 	
	 * @return projectname
	 */
	public abstract String getName();

	/**
	 * Sets the Project Name
	 * 
	 * @param projectName
	 */
	public abstract void setName(String projectName);

	/**
	 * ProjectImpl does not persist this field. After loading from the database it stays null until
	 * loadResource or createResourceFromString runs.
	 */
	public abstract XMLResource getResource();

	public abstract void setResource(XMLResource resource);

	/**
	 * Saves the Resource and this Object.
	 * 
	 * @throws IOException
	 */
	public abstract void save() throws IOException;

	/**
	 * Loads the Resource bein associated with this Project.
	 * 
	 * @throws IOException
	 */
	public abstract void loadResource() throws IOException;

	/**
	 * Locks a set of Objects for a specified User
	 * 
	 * @param userId (the User requesting to lock these Objects)
	 * @param toBeLockedObjects - Objects that should be locked
	 * 
	 * @return Return Code of the function
	 */
	int lockObjects(int userId, Set<String> toBeLockedObjects);

	/**
	 * Gets the Objects that are already locked and by which user they are locked
	 * 
	 * @return get a Map with XmiId: UserId
	 */
	Map<String, Integer> getLockedObjects();

	/**
	 * Unlocks a set of locked objects for a specified User
	 * 
	 * @param userId (the User requesting to unlock these Objects)
	 * @param toBeUnlockedObjects - Objects that should be unlocked
	 * 
	 * @return Return Code of the function
	 */
	int unlockObjects(int userId, Set<String> toBeUnlockedObjects);

	/**
	 * Delete a given View in the Resource
	 * 
	 * @param view - Delete this View
	 */
	public abstract boolean deleteView(EObject view);

	/**
	 * Change a given View in the Resource
	 * 
	 * @param oldView - Old View Object
	 * @param newView - New View Object
	 * 
	 * @return success
	 */
	public abstract boolean changeView(EObject oldView, View newView);

	/**
	 * Add a given View to the Resource
	 * 
	 * @param view - New View Object
	 */
	public abstract boolean addView(View view);
	
	/**
	 * Saves this Object in the database
	 */
	public abstract void saveMe();
	
	/**
	 * Gets the EditorID.
	 * 		
	 * @return editorID
	 */
	public abstract String getEditorID();
	
	/**
	 * Sets the EditorID.
	 * 		
	 * @param editorID
	 */
	public abstract void setEditorID(String editorID);
	
	/**
	 * Sets the UserManager for this Project
	 * 
	 * @param userManager
	 */
	public abstract void setUserManager(UserManager userManager);
	/**
	 * Gets the UserManager, depending on UserManagerFactory, this can be here the standard user manager or the
	 * null user manager
	 * 
	 * @return UserManager
	 */
	public abstract UserManager getUserManager();
	
	/**
	 * Returns the role of the user within this project, as answered by the project's UserManager.
	 */
	Role getUserRole(User user);
	
	/**
	 * roleID follows RoleFactoryImpl: 0 is admin, 1 is standard and 2 is viewer.
	 */
	public void addUser(User u, int roleID);
	
	public User getUser(int userID);
	
	public void removeUser(int userID);
	
	/**
	 * Replaces the whole lock map. The key is the xmi id and the value is the id of the locking
	 * user.
	 */
	public void setLockedObjects(Map<String, Integer> lockedObjects);
	
	/**
	 * Gets the version of the project's diagram. It goes up with each change.
	 * 
	 * @return version
	 */
	public int getVersion();
	
	/**
	 * Counts the version up.
	 */
	public void updateVersion();
}
