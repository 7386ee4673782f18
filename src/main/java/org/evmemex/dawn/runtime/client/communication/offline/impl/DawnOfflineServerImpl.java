/*
 * Plays the server's part on the client when no server is reachable, keeping users, projects and
 * the local user in memory and persisting them by Java serialization of the whole object. Callers
 * reach it through DawnOfflineServer.mfInstance. load copies the users, projects and local user
 * from the file under the workspace's .dawnmetadata folder into that instance, and save writes the
 * instance back to the same file. The user manager, project factory and project map are created on
 * first use, so the methods that read them also work before any load.
 */
package org.evmemex.dawn.runtime.client.communication.offline.impl;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.UserManagerFactory;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.ResourcesPlugin;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineServer;
import org.evmemex.dawn.runtime.metadata.LocalSession;

public class DawnOfflineServerImpl implements DawnOfflineServer, DawnServer,
		Serializable {
	private static Logger logger = Logger.getLogger(DawnOfflineServerImpl.class);
	
	/**
	 * Holds every user known offline; userLogin scans it and load replaces it with the saved copy.
	 */
	private UserManager globalUserManager;
	private ProjectFactory projectFactory;
	/**
	 * Keyed by project name; createProject replaces any entry that already has the same name.
	 */
	private Map<String, Project> projects;
	
	/**
	 * The user this client acts as; load also hands it to LocalSession.
	 */
	private User localUser;
	
	@Override
	public User getLocalUser() {
		return localUser;
	}

	@Override
	public void setLocalUser(User localUser) {
		this.localUser = localUser;
	}

	@Override
	public boolean canExecute(String projectName, int userID, int operation) {
		// An unknown project makes getProject return null, so the next line throws a
		// NullPointerException; that and any other failure is printed and reported as false.
		try {
			Project project = getProject(projectName);
			User u = project.getUser(userID);
			return project.getUserManager().canExecute(operation, u);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean changeObjects(String restoreResource, String projectName) {
		return false;
	}

	@Override
	public int createProject(String projectName, String editorID, int UserID) {
		Project newProject = this.getProjectFactory().createProject(projectName);
		// If the creator id is unknown to the global user manager, the exception is printed and
		// the project is still registered, without a creator.
		try {
			newProject.setCreator(this.getGlobalUserManager().getUser(UserID));
		} catch (UserNullException e) {
			e.printStackTrace();
		}
		newProject.setEditorID(editorID);
		this.getProjects().put(projectName, newProject);
		return DawnReturnCodes.OPERATION_SUCCESSFULL;
	}

	@Override
	public int createUser(String userName, String password) {
		return 0;
	}

	@Override
	public boolean deleteObjects(String restoreResource, String projectName) {
		return false;
	}

	public Collection<Project> getAllProjects() {
		return null;
	}

	public Collection<User> getAllUsers() {
		return null;
	}

	public Collection<User> getAllUsersFromProject(String projectName) throws IOException {
		return null;
	}

	@Override
	public Map<String, Integer> getLockedObjects(String projectName) {
		Project project;
		try {
			project = getProject(projectName);
			// An unknown project name gives null, and so does an IOException.
			if(project == null )
				return null;
			// The locks are copied into a new map, so changes to the result do not reach the
			// project's own lock table.
			Map<String, Integer> ret = new HashMap();
			ret.putAll(project.getLockedObjects());
			logger.info("Getting locked Objects for Project: " + projectName + " Objects: " + ret.size());
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Set<String> getMyProjectNames(int userID) {
		return null;
	}

	public Collection<Project> getMyProjects(int userID) {
		return null;
	}

	@Override
	public Project getProject(String projectName) throws IOException {
		// A plain map lookup that returns null for an unknown name.
		return getProjects().get(projectName);
	}

	public Project getProject(String projectName, boolean loadResource)
			throws IOException {
		return null;
	}

	@Override
	public Set<String> getProjectNames() {
		return null;
	}

	public Role getRole(int id) {
		return null;
	}

	public User getUser(int userID) {
		return null;
	}

	public User getUser(String username) {
		return null;
	}

	public Map<Integer, User> getUsers() {
		return null;
	}

	@Override
	public int initResource(String projectName, String initXMLString) {
		return 0;
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public int lockObjects(int userId, String projectName,
			Set<String> toBeLockedObjects) {
		return 0;
	}

	public void publish(String notational, Set<String> deleted, String projectName) {
		
	}

	@Override
	public boolean restoreObjects(String restoreResource, String projectName) {
		return false;
	}

	@Override
	public int unlockObjects(int userId, String projectName,
			Set<String> toBeLockedObjects) {
		return 0;
	}

	@Override
	public String update(String projectName) throws IOException {
		return null;
	}

	@Override
	public int userLogin(String userName, String password) {
		// the users the online side mirrored (updateOfflineServer)
		for (User u : getGlobalUserManager().getUsers().values()) {
			// Usernames are compared case-sensitively and the first match decides: a stored user
			// 'ann' with id 7 gives 7 for the right password and WRONG_PASSWORD for a wrong one,
			// and later users with the same name are never tried.
			if (u.getUsername().equals(userName)) {
				return u.getPassword().equals(password) ? u.getId() : DawnReturnCodes.WRONG_PASSWORD;
			}
		}
		return DawnReturnCodes.USER_DOES_NOT_EXIST;
	}

	@Override
	public int userLogoff(String userName) {
		return 0;
	}

	@Override
	public void addUser(User u) {
		// Every user added offline is registered with the global ADMIN role.
		getGlobalUserManager().addUser(u, RoleFactory.ADMIN);
	}

	private String getSerializationFilePath(){
		// Create folder if not exists
		String folderPAth = ResourcesPlugin.getWorkspace().getRoot().getLocation() + "/.dawnmetadata";
		File folder = new File(folderPAth);
		// The folder has to exist before save can open the file for writing.
		if(!folder.exists())
			folder.mkdir();
		return folderPAth + "/dawnOfflineServer.ser";
	}
	
	@Override
	public synchronized void load() {
		logger.info("Loading OfflineServer");
		try {
			// A missing file, as on a first run, is printed and leaves the in-memory state
			// unchanged, because no field has been assigned yet.
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(getSerializationFilePath()));
			DawnServer server;
			try {
				// Reading builds a separate object. Its fields are moved into this instance so
				// that mfInstance stays the object callers already hold.
				server = (DawnServer) ois.readObject();
			} finally {
				ois.close();
			}
			globalUserManager = server.getGlobalUserManager();
			projects = server.getProjects();
			// The cast works because save writes this class, which implements both DawnServer and
			// DawnOfflineServer.
			localUser = ((DawnOfflineServer)server).getLocalUser();
			logger.info("Users: " + globalUserManager.getUsers().values().size());
			logger.info("Users: " + server.getGlobalUserManager().getUsers().values().size());
			for(User u : globalUserManager.getUsers().values()){
				logger.info("!!!: Project: " + u.getUsername());
			}
			// saved before a local user was set: there is none
			logger.info("Local User: " + (localUser == null ? null : localUser.getUsername()));
			// Passes the restored local user, which may be null, to LocalSession.
			LocalSession.mfInstance.setUser(localUser);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void save() {
		logger.info("Saving OfflineServer");
		try {
			ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(getSerializationFilePath()));
			try {
				// The whole instance is serialized, so the users, projects, local user and project
				// factory must all be Serializable; if any is not, the IOException is only
				// printed.
				objOut.writeObject(this);
			} finally {
				objOut.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public UserManager getGlobalUserManager() {
		// Created on first use, so userLogin and createProject work on a server that was never
		// loaded; a later load replaces it.
		if(globalUserManager == null){
			globalUserManager = UserManagerFactory.mfInstance.create(UserManagerFactory.GLOBAL_USERMANAGER);
		}
		return globalUserManager;
	}

	public void removeProject(String projectName) {
		
	}

	public void removeUser(int userId) {
		
	}

	public void updateGlobalRoles(Role r) {
		
	}

	public void setProjectFactory(ProjectFactory projectFactory) {
		this.projectFactory = projectFactory;
	}

	public ProjectFactory getProjectFactory() {
		// Falls back to the default ProjectFactoryImpl unless setProjectFactory supplied one
		// first.
		if(projectFactory == null)
			projectFactory = new ProjectFactoryImpl();
		return projectFactory;
	}

	@Override
	public Map<String, Project> getProjects() {
		// Created on first use, so a server that was never loaded starts with an empty project
		// map.
		if(projects == null){
			projects = new HashMap();
		}
		return projects;
	}

	@Override
	public int getRoleInProject(String projectName, int userId) {
		return 0;
	}

}
