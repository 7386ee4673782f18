/*
 * Keeps diagram projects on the server, keyed by name, and applies the notation XML that clients
 * send to each project's resource before persisting it through DBManager. The constructor loads
 * every stored project into a lazily created map. getProject falls back to a database scan when a
 * name is not cached, and getProject(name, true) also creates a new project when none exists.
 * Users and roles come from a global user manager that is loaded from the database on first use.
 * Methods that change resources, projects or users are synchronized on the instance, while lookups
 * such as getProject are not.
 */
package de.mf.eclipse.plugins.dawn.server;

import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.resource.GlobalResourceSet;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceDiffHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

public class DawnServerImpl implements DawnServer {

	private int id;
	
	/**
	 * Cache of projects by name. It is created on first use by getProjects and can be replaced
	 * through setProjects, so read it through getProjects.
	 */
	private Map<String, Project> projects;

	private ProjectFactory projectFactory;

	private static Logger logger = Logger.getLogger(DawnServerImpl.class);

	/**
	 * Read through getGlobalUserManager, which loads it from the database on first call.
	 */
	private UserManager globalUserManager;

	public DawnServerImpl() {
		init();
	}

	/**
	 * projectFactory is assigned here, before any public method runs, because publish,
	 * createProject and getProject(name, true) create projects through it.
	 */
	private void init() {
		initializeUsers();
		initializeGroups();
		projectFactory = new ProjectFactoryImpl();
		initializeProjects();
	}

	private void initializeGroups() {
	}

	private void initializeProjects() {
		// Each stored project is cached before its resource is loaded, so a project whose
		// loadResource throws an IOException stays cached without a loaded resource, and the loop
		// goes on with the next one.
		List<Project> projectsFromDB = DBManager.getAll(Project.class);
		for (Project pro : projectsFromDB) {
			try {
				getProjects().put(pro.getName(), pro);
				pro.loadResource();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Deprecated
	private void initializeUsers() {
		logger.warn("Method not used anymore");
	}

	/**
	 * Same as calling the constructor, so each call reads all projects from the database again.
	 */
	public static DawnServerImpl initialize() {
		return new DawnServerImpl();
	}

	@Override
	public synchronized void publish(String notational, Set<String> deleted, String projectName) {
		logger.info("Setting Resource");
		logger.info("Notational Model: \n" + notational);
		logger.info("ProjectName: " + projectName);
		try {

			Resource clientResource = ResourceHelper.loadFromXML(notational, GlobalResourceSet.getResourceSet());

			Project project = getProjects().get(projectName);
			XMLResource projectsResource = null;
			if (project == null) {
				logger.info("Creating new Project");
				// Just Put it on the server
				project = projectFactory.createProject(projectName);
				project.loadResource();
				projectsResource = project.getResource();
				if (projectsResource == null) {
					project.createResourceFromString(notational);
					projectsResource = project.getResource();
				}
				getProjects().put(projectName, project);
				project.save();
			} else {
				logger.info("Project '" + projectName + "' exists and is still loaded. It must be merged!");
				// load and merge
				projectsResource = project.getResource();
				// A cached project created without a resource, for example by createProject, takes
				// the published XML as its first resource.
				if (projectsResource == null) {
					// created without a resource (createProject): the published one is its first
					project.createResourceFromString(notational);
					projectsResource = project.getResource();
				} else if (!projectsResource.isLoaded()) {
					projectsResource.load(Collections.EMPTY_MAP);
				}
			}
			Diagram diagram = ResourceHelper.getDiagramFromResource(projectsResource);
			// No diagram in the stored resource: the client's top-level objects are appended to
			// it, which in EMF moves them out of clientResource, and the resource is saved.
			if (diagram == null) {
				// ok the project has not been stored
				projectsResource.getContents().addAll(clientResource.getContents());
				projectsResource.save(Collections.EMPTY_MAP);

				logger.info(ResourceHelper.resourceToString(projectsResource));
				logger.info(ResourceHelper.saveToXML(projectsResource));
			} else {
				logger.info("Project '" + projectName + "' exists in DB. It is now reloaded and must be merged");
				// project exists
				// here we can merge
				merge(project, projectsResource, deleted, (XMLResource) clientResource);
			}
			logger.info("finished Setting Resource");
			// Reached in both branches, so every successful publish bumps the project version once
			// and saves the project.
			project.updateVersion();
			project.save();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	private EList resolveAllProxys(EList contents) {
		ResourceSet resourceSet = new ResourceSetImpl();
		for (int i = 0; i < contents.size(); i++) {
			if (contents.get(i) instanceof View) {
				View eo = (View) contents.get(i);
				resolveAllProxys(eo.eContents());
				EObject element = eo.getElement();
				boolean proxy = element.eIsProxy();
				logger.info("My Object (" + element + ")is Proxy : " + proxy);
				if (proxy) {
					eo.setElement(EcoreUtil.resolve(element, resourceSet));
				}
			}
		}
		return contents;
	}

	/**
	 * Diffs the project's current resource against the client's one, then applies additions,
	 * changes and deletions in that order. Deletions come from the explicit id set that the client
	 * sent, not from the diff. An InterruptedException from doDiff skips all three steps.
	 */
	public synchronized void merge(Project project, XMLResource projectResource, Set<String> deleted, XMLResource clientResource) {

		logger.info("Merging Resources");
		logger.info("Old Value: ");
		try {
			logger.info(ResourceHelper.saveToXML(project.getResource()));
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		ResourceDiffHelper r = new ResourceDiffHelper();
		try {
			r.doDiff(project.getResource(), clientResource);
			addElements(project, r);
			changeElements(project, r);
			deleteElements(project, r, deleted);
			try {
				logger.info("New Value: ");
				logger.info(ResourceHelper.saveToXML(project.getResource()));

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Each id is looked up as an XMI id in the project resource. Ids that are not found are
	 * skipped, so repeated or stale ids do nothing.
	 */
	private void deleteElements(Project project, ResourceDiffHelper r, Set<String> deleted) {
		logger.info("DELETE ELEMENTS START");
		logger.info("Size Of deletedElements: " + deleted.size());
		Iterator<String> iterator = deleted.iterator();
		while (iterator.hasNext()) {
			String s = iterator.next();
			EObject e = project.getResource().getEObject(s);
			logger.info("DELETING: " + s + " " + e);
			if (e != null) {
				project.deleteView(e);
			}
		}
		logger.info("DELETE ELEMENTS FINISH");
	}

	/**
	 * Each value in the changed-object map must be a View, or the cast throws. Its key is handed
	 * to changeView as the object to update.
	 */
	private void changeElements(Project project, ResourceDiffHelper r) {
		Iterator<EObject> iterator = r.getChangedObjects().keySet().iterator();
		while (iterator.hasNext()) {
			EObject obj = iterator.next();
			View newObject = (View) r.getChangedObjects().get(obj);
			logger.info("Change Object " + obj + " to " + newObject);
			project.changeView(obj, newObject);
		}
	}

	/**
	 * Each new object must be a View, or the cast throws a ClassCastException.
	 */
	private void addElements(Project project, ResourceDiffHelper r) {
		for (EObject obj : r.getNewObjects()) {
			logger.info("New Object " + obj);
			View view = (View) obj;
			project.addView(view);
		}
	}

	private Resource getMergeResource(String notationalContent, String modelContent, String filename) {
		return MergeResourceFactory.mfInstance.create(notationalContent, modelContent, filename);
	}

	/**
	 * Fixed XMI document with one brinero UMLDiagram and one DawnDiagram whose element attribute
	 * points at it. update returns it when a project has no resource.
	 */
	private String getEmptyResourceString() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:brinero=\"http://www.brinero.de\">\n" + "<brinero:UMLDiagram xmi:id=\"_JgjZcJrCEd2xpPfhF2WkGQ\"/>\n" + "<brinero:DawnDiagram xmi:id=\"_JgjZcZrCEd2xpPfhF2WkGQ\" type=\"Dawn\" element=\"_JgjZcJrCEd2xpPfhF2WkGQ\" name=\"default2.brinero_diagram\" measurementUnit=\"Pixel\">\n" + "<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_JgjZcprCEd2xpPfhF2WkGQ\"/>\n" + "</brinero:DawnDiagram>\n" + "</xmi:XMI>\n" + "";
	}

	@Override
	public String update(String projectName) throws IOException {
		// the web application (another process) may have changed the project's file
		Project project = getProject(projectName, true);
		XMLResource resource = project.getResource();
		if (resource == null) {
			return getEmptyResourceString();
		}
		return ResourceHelper.saveToXML(resource);
	}

	@Override
	public Project getProject(String projectName, boolean loadResource) throws IOException {
		Project project = getProject(projectName);
		if (project == null) {
			project = projectFactory.createProject(projectName);
			getProjects().put(projectName, project);
		}
		if (loadResource) {
			project.loadResource();
		}
		return project;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Project getProject(String projectName) throws IOException {
		if (!getProjects().containsKey(projectName)) {
			// another process sharing the database (RMI server, web application) may have created it
			for (Project pro : (List<Project>) DBManager.getAll(Project.class)) {
				if (pro.getName().equals(projectName)) {
					getProjects().put(projectName, pro);
					pro.loadResource();
				}
			}
		}
		return getProjects().get(projectName);
	}

	@Override
	public synchronized boolean restoreObjects(String restoreResource, String projectName) {
		logger.info("Server recieved the foloowing restore resource");
		logger.info(restoreResource);
		try {
			Resource res = ResourceHelper.loadFromXML(restoreResource, GlobalResourceSet.getResourceSet());
			// Get Diagram from resource
			Diagram diagramFromResource = ResourceHelper.getDiagramFromResource(res);
			// Get Project
			Project project = getProject(projectName, true);
			// Check if Resource is clean
			XMLResource projectResource = project.getResource();
			if (!checkIfObjectsAreInCurrentResourceOrChanged(diagramFromResource, projectResource)) {
				logger.info("Resource is clean. All Objects will be added");
				for (Object obj : diagramFromResource.eContents()) {
					if (obj instanceof View) {
						logger.info("Adding Object " + obj);
						ResourceHelper.addViewToResource(projectResource, (View) obj);
					}
				}
				logger.info("NEW REOSURCE: ");
				logger.info(ResourceHelper.saveToXML(projectResource));
				project.save();
			} else {
				logger.info("Resource is NOT clean.");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public synchronized boolean changeObjects(String restoreResource, String projectName) {
		logger.info("Server recieved the following change resource");
		logger.info(restoreResource);
		try {
			Resource res = ResourceHelper.loadFromXML(restoreResource, GlobalResourceSet.getResourceSet());
			// Get Diagram from resource
			Diagram diagramFromResource = ResourceHelper.getDiagramFromResource(res);
			// Get Project
			Project project = getProject(projectName, true);
			// Check if Resource is clean
			XMLResource projectResource = project.getResource();

			if (checkIfObjectsAreInCurrentResource(diagramFromResource, projectResource)) {
				logger.info("Resource is clean. All Objects will be added");
				for (Object obj : diagramFromResource.eContents()) {
					EObject oldObj = ResourceHelper.getSameEObjectFromOtherResource((EObject) obj, projectResource);
					if (oldObj != null) {
						if (obj instanceof View) {
							logger.info("Changing Object " + obj);
							ResourceHelper.changeViewInResource(oldObj, (View) obj);
						}
					}
				}
				logger.info("NEW REOSURCE: ");
				logger.info(ResourceHelper.saveToXML(projectResource));
				project.save();
			} else {
				logger.info("Resource is NOT clean.");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public synchronized boolean deleteObjects(String restoreResource, String projectName) {
		logger.info("Server recieved the following deletion resource");
		logger.info(restoreResource);
		try {
			Resource res = ResourceHelper.loadFromXML(restoreResource, GlobalResourceSet.getResourceSet());
			// Get Diagram from resource
			Diagram diagramFromResource = ResourceHelper.getDiagramFromResource(res);
			// Get Project
			Project project = getProject(projectName, true);
			// Check if Resource is clean
			XMLResource projectResource = project.getResource();
			if (!checkIfObjectsHaveChanged(diagramFromResource, projectResource)) {
				logger.info("Resource is clean. All Objects will be added");
				for (Object obj : diagramFromResource.eContents()) {
					EObject oldObj = ResourceHelper.getSameEObjectFromOtherResource((EObject) obj, projectResource);
					if (oldObj != null) {
						if (obj instanceof View) {
							logger.info("Deleting Object " + oldObj);
							ResourceHelper.deleteViewInResource(projectResource, (View) oldObj);
						}
					}
				}
				logger.info("NEW REOSURCE: ");
				logger.info(ResourceHelper.saveToXML(projectResource));
				project.save();
			} else {
				logger.info("Resource is NOT clean.");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Despite the name, this returns true only for a View that is both present in the resource and
	 * different from its stored copy. Presence alone returns false.
	 */
	private boolean checkIfObjectsAreInCurrentResourceOrChanged(Diagram diagram, XMLResource projectResource) {
		for (Object obj : diagram.eContents()) {
			if (obj instanceof View) {
				logger.info("Checking for : " + obj);
				if (ResourceHelper.isObjectInResource(projectResource, (EObject) obj)) {
					Object o = projectResource.getEObject(ResourceHelper.getXmiId((EObject) obj));
					if (ResourceHelper.objectsHaveChanged(obj, o)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The counterpart is looked up by XMI id without a presence check, so objectsHaveChanged may
	 * receive null for a View the project lacks.
	 */
	private boolean checkIfObjectsHaveChanged(Diagram diagram, XMLResource projectResource) {
		for (Object obj : diagram.eContents()) {
			if (obj instanceof View) {
				logger.info("Checking for : " + obj);
				Object o = projectResource.getEObject(ResourceHelper.getXmiId((EObject) obj));
				if (ResourceHelper.objectsHaveChanged(obj, o)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True as soon as any single top-level View is present in the resource. It does not require
	 * all of them.
	 */
	private boolean checkIfObjectsAreInCurrentResource(Diagram diagram, XMLResource projectResource) {
		for (Object obj : diagram.eContents()) {
			if (obj instanceof View) {
				logger.info("Checking for : " + obj);
				if (ResourceHelper.isObjectInResource(projectResource, (EObject) obj)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public synchronized int createProject(String projectName, String editorID, int userID) {
		// Check if user exists
		User user = getUser(userID);
		if (user == null) {
			return DawnReturnCodes.USER_DOES_NOT_EXIST;
		}

		try {
			if (getProject(projectName) != null) {
				return DawnReturnCodes.PROJECT_STILL_EXISTS;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Project project = projectFactory.createProject(projectName);
		try {
			project.setCreator(user);
		} catch (UserNullException e) {
			e.printStackTrace();
		}
		project.setEditorID(editorID);
		getProjects().put(projectName, project);
		DBManager.save(project);
		return DawnReturnCodes.OPERATION_SUCCESSFULL;
	}

	@Override
	public User getUser(int userID) {
		return getUsers().get(userID);
	}

	@Override
	public Map<Integer, User> getUsers() {
		return getGlobalUserManager().getUsers();
	}

	@Override
	public Collection<User> getAllUsers() {
		return getUsers().values();
	}

	@Override
	public Collection<User> getAllUsersFromProject(String projectName) throws IOException {
		Project project = getProject(projectName);
		return project.getUsers().values();
	}

	public void setUsers(Map<Integer, User> users) {
		this.globalUserManager.setUsers(users);
	}

	public Set<Role> getGroups() {
		return getGlobalUserManager().getRoles();
	}

	public void setRoles(Set<Role> roles) {
		getGlobalUserManager().setRoles(roles);
	}

	@Override
	public Map<String, Project> getProjects() {
		if (projects == null) {
			projects = new HashMap<String, Project>();
		}
		return projects;
	}

	@Override
	public Collection<Project> getAllProjects() {
		return getProjects().values();
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<Project> getMyProjects(int userID) {
		logger.info("start getMyProjects(int userID)");
		logger.info("Searching for projects from user (" + userID + ").");
		Collection<Project> ret = new HashSet<Project>();
		for (Project p : getProjects().values()) {
			if (p.getUsers().containsKey(userID)) {
				logger.info("Project for (" + userID + ") :" + p.getName());
				ret.add(p);
			}
		}
		logger.info("returning " + ret.size() + " projects");
		logger.info("finish getMyProjects(int userID)");
		return ret;
	}

	@Override
	public Set<String> getMyProjectNames(int userID) {
		logger.info("start getMyProjectNames(int userID)");
		Set<String> ret = new HashSet<String>();
		Collection<Project> myProjects = getMyProjects(userID);
		for (Project project : myProjects) {
			ret.add(project.getName());
		}
		logger.info("finish getMyProjectNames(int userID)");
		return ret;
	}

	public void setProjects(Map<String, Project> projects) {
		this.projects = projects;
	}

	@Override
	public boolean isAlive() {
		return true;
	}

	@Override
	public int userLogin(String userName, String password) {
		logger.info("Searching for User : " + userName);
		for (User u : getUsers().values()) {
			logger.info("server/client: " + u.getUsername() + "/" + userName);
			if (u.getUsername().equals(userName)) {
				if (u.getPassword().equals(password)) {
					return u.getId();
				} else {
					return DawnReturnCodes.WRONG_PASSWORD;
				}
			}
		}
		return DawnReturnCodes.USER_DOES_NOT_EXIST;
	}

	@Override
	public int userLogoff(String user) {
		return DawnReturnCodes.OPERATION_SUCCESSFULL;
	}

	@Override
	public int initResource(String projectName, String initXMLString) {
		// the project must already exist
		try {
			Project project = getProject(projectName);
			if (project == null) {
				return DawnReturnCodes.PROJECT_DOES_NOT_EXIT;
			}
			project.createResourceFromString(initXMLString);
			project.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return DawnReturnCodes.OPERATION_SUCCESSFULL;
	}

	@Override
	public Set<String> getProjectNames() {
		// Returns a copy of the cached names, so changing it does not touch the cache.
		Set<String> ret = new HashSet<String>();
		for (String s : getProjects().keySet()) {
			ret.add(s);
		}
		return ret;
	}

	@Override
	public int lockObjects(int userID, String projectName, Set<String> toBeLockedObjects) {
		try {
			Project project = getProject(projectName);
			if (project == null) {
				return DawnReturnCodes.PROJECT_DOES_NOT_EXIT;
			}
			// The project is persisted whatever code lockObjects returns, and that code is passed
			// back to the caller unchanged.
			int ret = project.lockObjects(userID, toBeLockedObjects);
			// save the stuff to DB
			DBManager.saveOrUpdate(project);
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
			return DawnReturnCodes.UNSPECIFIED_ERROR;
		}
	}

	@Override
	public int unlockObjects(int userID, String projectName, Set<String> toBeUnlockedObjects) {
		try {
			Project project = getProject(projectName);
			if (project == null) {
				return DawnReturnCodes.PROJECT_DOES_NOT_EXIT;
			}
			// Same as lockObjects: the project is saved whatever code unlockObjects returns.
			int ret = project.unlockObjects(userID, toBeUnlockedObjects);
			// save the stuff to DB
			DBManager.saveOrUpdate(project);
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
			return DawnReturnCodes.UNSPECIFIED_ERROR;
		}
	}

	@Override
	public Map<String, Integer> getLockedObjects(String projectName) {
		try {
			Project project = getProject(projectName);
			if (project == null) {
				return null;
			}
			// Returns a copy of the lock map, so callers cannot change the project's own map. It
			// returns null when the project is missing or the lookup fails.
			Map<String, Integer> ret = new HashMap<String, Integer>();
			ret.putAll(project.getLockedObjects());
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public synchronized int createUser(String userName, String password) {
		for (User u : getUsers().values()) {
			if (u.getUsername().equals(userName)) {
				return -10;
			}
		}
		User u = UserFactory.mfINSTANCE.createUser(userName);
		u.setPassword(password);
		DBManager.save(u);
		getUsers().put(u.getId(), u);
		DBManager.saveOrUpdate(getGlobalUserManager());
		logger.info("Created user '" + userName + "'");
		return u.getId();
	}

	@Override
	public User getUser(String userName) {
		for (User user : getUsers().values()) {
			if (user.getUsername().toLowerCase().equals(userName.toLowerCase())) {
				return user;
			}
		}
		return null;
	}

	@Override
	public Role getRole(int roleId) {
		return getGlobalUserManager().getRole(roleId);
	}

	@Override
	public int getRoleInProject(String projectName, int userID) {
		try {
			Project project = getProject(projectName);
			if (project == null) {
				return DawnReturnCodes.PROJECT_DOES_NOT_EXIT;
			}
			User user = project.getUserManager().getUser(userID);
			Role userRole = project.getUserManager().getUserRole(user);
			return userRole.getRoleId();
		} catch (IOException e) {
			e.printStackTrace();
			return DawnReturnCodes.UNSPECIFIED_ERROR;
		}
	}

	public void setGlobalUserManager(UserManager globalUserManager) {
		this.globalUserManager = globalUserManager;
	}

	@Override
	public UserManager getGlobalUserManager() {
		if (globalUserManager == null) {
			globalUserManager = DBManager.loadStandardUserManager(1);
		}
		return globalUserManager;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean canExecute(String projectName, int userID, int operation) {
		try {
			Project project = getProject(projectName);
			if (project == null) {
				return false;
			}
			User user = getUser(userID);
			return project.getUserManager().canExecute(operation, user);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void addUser(User user) {
		DBManager.saveOrUpdate(user);
		getUsers().put(user.getId(), user);
		DBManager.saveOrUpdate(getGlobalUserManager());
	}

	@Override
	public void removeUser(int userID) {
		getGlobalUserManager().removeUser(userID);
		DBManager.saveOrUpdate(getGlobalUserManager());
		for (Project project : getProjects().values()) {
			project.removeUser(userID);
			DBManager.saveOrUpdate(project);
		}
	}

	@Override
	public void removeProject(String projectName) {
		try {
			Project project = getProject(projectName);
			getProjects().remove(projectName);
			DBManager.delete(project);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateGlobalRoles(Role newRole) {
		Role role = getGlobalUserManager().getRole(newRole.getRoleId());
		// Neue Rolle, nicht mit Standardrollen, bestehenden auserhalb oder
		// Projekt
		if (role == null) {
			getGlobalUserManager().addRole(newRole);
		} else {
			getGlobalUserManager().updateRole(newRole);
		}
		DBManager.saveOrUpdate(getGlobalUserManager());
	}

}
