/*
 * Declares the operations of a server that keeps named model projects, users, roles and
 * per-project object locks, and exposes one shared instance as a constant. Projects are addressed
 * by name and users by an int ID or by user name. Several mutating calls report their outcome as
 * an int or boolean rather than throwing, while project lookups may throw IOException.
 */
package de.mf.eclipse.plugins.dawn.server;

import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface DawnServer {

	/**
	 * As an interface field this is implicitly public, static and final, so
	 * DawnServerImpl.initialize() runs once, when the interface is initialized, and every caller
	 * shares the result.
	 */
	public static DawnServer mfINSTANCE = DawnServerImpl.initialize();

	public void publish(String notational_model, Set<String> currentDeletedObjectsIds, String projectName);

	public String update(String projectName) throws IOException;

	/**
	 * Overload with a reload flag; the single-argument getProject below takes no such flag.
	 */
	public Project getProject(String projectName, boolean reload) throws IOException;

	public boolean restoreObjects(String restoreResource, String projectName);

	public boolean changeObjects(String restoreResource, String projectName);

	public boolean deleteObjects(String restoreResource, String projectName);

	public int createProject(String projectName, String editorID, int userID);

	public boolean isAlive();

	public int userLogin(String user, String password);

	public int userLogoff(String user);

	public int initResource(String projectName, String initXMLString);

	public Set<String> getProjectNames();

	public Set<String> getMyProjectNames(int userID);

	/**
	 * Locking is requested for a whole set of String IDs at once within one project, on behalf of
	 * the given user.
	 */
	public int lockObjects(int userID, String projectName, Set<String> toBeLockedObjects);

	public int unlockObjects(int userID, String projectName, Set<String> toBeLockedObjects);

	/**
	 * Returns the lock state of one project as String keys mapped to Integer values.
	 */
	public Map<String, Integer> getLockedObjects(String projectName);

	public int createUser(String userName, String password);

	public abstract Map<Integer, User> getUsers();
	
	public abstract User getUser(int userID);

	public abstract Map<String, Project> getProjects();

	public abstract Collection<Project> getAllProjects();

	public abstract Collection<Project> getMyProjects(int userID);

	public abstract Project getProject(String projectName) throws IOException;

	public abstract Collection<User> getAllUsers();

	public abstract Collection<User> getAllUsersFromProject(String projectName) throws IOException;

	public abstract User getUser(String userName);

	public abstract Role getRole(int roleId);

	/**
	 * The operation is passed as a plain int code together with the project name and user ID.
	 */
	public abstract boolean canExecute(String projectName, int userID, int operation);

	public abstract UserManager getGlobalUserManager();

	public abstract void addUser(User user);

	public abstract int getRoleInProject(String projectName, int userID);

	public abstract void removeUser(int userID);

	public abstract void removeProject(String projectName);

	public abstract void updateGlobalRoles(Role newRole);
}
