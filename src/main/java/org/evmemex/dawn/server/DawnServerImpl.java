/*
 * Keeps the server's projects in a map keyed by project name, filled from the database when the
 * server is built, and answers client calls about diagram contents, locks, users and roles.
 * Diagram contents arrive as XMI strings: publish and the restore, change and delete calls parse
 * them into resources of the global resource set, compare them with the project's resource through
 * ResourceHelper or ResourceDiffHelper, apply the result and save the project. Users and global
 * roles come from a global user manager that is loaded on first use. publish, the three object
 * calls, createProject, createUser and the lock calls synchronize on this instance, and many
 * failures come back as negative status codes instead of exceptions.
 */
package org.evmemex.dawn.server;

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
import org.evmemex.dawn.server.exceptions.UserNullException;
import org.evmemex.dawn.server.factories.UserFactory;
import org.evmemex.dawn.server.persistence.DBManager;
import org.evmemex.dawn.server.projects.Project;
import org.evmemex.dawn.server.projects.ProjectFactory;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.UserManager;
import org.evmemex.dawn.server.projects.impl.ProjectFactoryImpl;
import org.evmemex.dawn.server.resource.GlobalResourceSet;

/**
 * Server implementation <br>
 * <br>
 * 
 */
public class DawnServerImpl implements DawnServer {

	private int id;
	/**
	 * Created on demand by getProjects, so other code reads it through that getter; setProjects
	 * can replace it with the caller's own map.
	 */
	private Map<String, Project> projects;
	/**
	 * Set in init and used by publish and getProject(String, boolean) to create projects that are
	 * not yet in the map.
	 */
	private ProjectFactory projectFactory;
	static private Logger logger = Logger.getLogger(DawnServerImpl.class);
	/**
	 * Loaded on demand by getGlobalUserManager; setUsers reads this field directly, so the manager
	 * has to be loaded or set before that call.
	 */
	private UserManager globalUserManager;
	

	/**
	 * All loading happens here, and DawnServer.mfINSTANCE is built through initialize(), so the
	 * database is read when that interface constant is initialized.
	 */
	public DawnServerImpl() {
		init();
	}
	
	private void init() {
		initializeUsers();
		initializeGroups();
		projectFactory = new ProjectFactoryImpl();
		initializeProjects();				
	}
	
	private void initializeGroups() {
	}

	/**
	 * Each project is put into the map before its resource is loaded, so a project whose load
	 * throws IOException stays registered with its stack trace printed; a later project with the
	 * same name replaces an earlier one.
	 */
	private void initializeProjects(){
		final List<Project> projectsFromDB = DBManager.getAll(Project.class);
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

	static public DawnServerImpl initialize() {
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
			if(project==null){
				logger.info("Creating new Project");
				project = projectFactory.createProject(projectName);
				project.loadResource();
				projectsResource = project.getResource();
				if(projectsResource == null){
					project.createResourceFromString(notational);
					projectsResource = project.getResource();
				}
				getProjects().put(projectName, project);
				project.save();
			}else{
				logger.info("Project '" + projectName + "' exists and is still loaded. It must be merged!");
				projectsResource = project.getResource();
				if(projectsResource == null){
					// created without a resource (createProject): the published one is its first
					project.createResourceFromString(notational);
					projectsResource = project.getResource();
				}else if(!projectsResource.isLoaded())
					projectsResource.load(Collections.EMPTY_MAP);
			}
			
			// With no diagram in the project's resource the client's contents are appended whole
			// and saved; with a diagram the two resources are merged by diff.
			final Diagram diagram = ResourceHelper.getDiagramFromResource(projectsResource);
			if(diagram==null){
				projectsResource.getContents().addAll(clientResource.getContents());
				projectsResource.save(Collections.EMPTY_MAP);
				logger.info(ResourceHelper.resourceToString(projectsResource));
				logger.info(ResourceHelper.saveToXML(projectsResource));
			}else{
				logger.info("Project '" + projectName + "' exists in DB. It is now reloaded and must be merged");
				merge(project, projectsResource, deleted, (XMLResource) clientResource);				
			}
			
			logger.info("finished Setting Resource");
			// Runs after either path; an IOException anywhere above skips the version bump and
			// save and only prints the stack trace.
			project.updateVersion();
			project.save();		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the list depth first: each View's children are handled before the View itself, and
	 * non-View entries are neither changed nor descended into. Each call makes a fresh empty
	 * resource set to resolve proxies, and every View reached must have an element, since eIsProxy
	 * is called on it. The same list is returned.
	 */
	private EList resolveAllProxys(EList contents) {
		final ResourceSet resourceSet = new ResourceSetImpl();
		for(int i=0;i<contents.size();i++){
			if(contents.get(i) instanceof View){
				final View eo = (View)contents.get(i);
				resolveAllProxys(eo.eContents());
				final EObject element = eo.getElement();
				
				final boolean proxy = element.eIsProxy();
				logger.info("My Object (" + element + ")is Proxy : " + proxy);
				if(proxy){
					
					eo.setElement(EcoreUtil.resolve(element, resourceSet));
				}
			}
		}
		return contents;
	}

	/**
	 * Diffs the project's current resource against the client's, then applies additions, changes
	 * and deletions in that order. An InterruptedException from doDiff skips all three steps and
	 * only prints its stack trace.
	 */
	synchronized public void merge(final Project project, final XMLResource projectResource, final Set<String> deleted,final XMLResource clientResource) {
		logger.info("Merging Resources");
		logger.info("Old Value: ");
		try {
			logger.info(ResourceHelper.saveToXML(project.getResource()));
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		final  ResourceDiffHelper r = new ResourceDiffHelper();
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
	 * Deletion is driven only by the ids in deleted, not by the diff; each id is looked up as an
	 * object of the project's resource, unknown ids are skipped, and an empty set deletes nothing.
	 */
	private void deleteElements(final Project project, final ResourceDiffHelper r, final Set<String> deleted) {
		logger.info("DELETE ELEMENTS START");
		logger.info("Size Of deletedElements: " + deleted.size());
		
		for(String s: deleted){
			final EObject e = project.getResource().getEObject(s);
			logger.info("DELETING: " + s + " " + e);
			if(e!=null)
				project.deleteView(e);
		}
		logger.info("DELETE ELEMENTS FINISH");
	}

	/**
	 * Keys are the project's objects and values the client's versions; every value is cast to
	 * View, so a non-View value throws ClassCastException.
	 */
	private void changeElements(final Project project, final ResourceDiffHelper r) {
		for(EObject obj: r.getChangedObjects().keySet()){
			final View newObject = (View) r.getChangedObjects().get(obj);
			logger.info("Change Object " + obj + " to " + newObject);
			project.changeView(obj, newObject);
		}
	}

	/**
	 * Every new object from the diff is cast to View before it is added.
	 */
	private void addElements(final Project project, final ResourceDiffHelper r) {
		for(EObject obj: r.getNewObjects()){
			logger.info("New Object " + obj);
			View view = (View)obj;
			project.addView(view);
		}
	}
	
	/**
	 * Delegates to the MergeResourceFactory singleton.
	 */
	private Resource getMergeResource(final String content, final String name, final String filename) {
		return MergeResourceFactory.mfInstance.create(content, name, filename);
	}

	/**
	 * Fixed XMI skeleton with one diagram and its element, sent by update when the project has no
	 * resource yet.
	 */
	private String getEmptyResourceString() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
				"<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmlns:brinero=\"http://www.brinero.de\">\n" +
				"<brinero:UMLDiagram xmi:id=\"_JgjZcJrCEd2xpPfhF2WkGQ\"/>\n" +
				"<brinero:DawnDiagram xmi:id=\"_JgjZcZrCEd2xpPfhF2WkGQ\" type=\"Dawn\" element=\"_JgjZcJrCEd2xpPfhF2WkGQ\" name=\"default2.brinero_diagram\" measurementUnit=\"Pixel\">\n" +
				"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_JgjZcprCEd2xpPfhF2WkGQ\"/>\n" +
				"</brinero:DawnDiagram>\n" +
				"</xmi:XMI>\n";
	}

	@Override
	public String update(String projectName) throws IOException {
		final Project project = getProject(projectName, false);
		final XMLResource resource = project.getResource();
		if(resource == null)
			return getEmptyResourceString();
		return  ResourceHelper.saveToXML(resource);
	}

	@Override
	public Project getProject(String projectName, boolean loadResource) throws IOException {
		Project project = getProjects().get(projectName);
		if(project==null){
			project = projectFactory.createProject(projectName);
			getProjects().put(projectName, project);
		}
		if(loadResource){
			project.loadResource();
		}
			
		return project;
	}
	
	@Override
	public Project getProject(String projectName) throws IOException {
		return getProjects().get(projectName);
	}

	@Override
	public synchronized boolean restoreObjects(final String restoreResource, final String projectName) {
		logger.info("Server recieved the foloowing restore resource");
		logger.info(restoreResource);
		try {
			final Resource res = ResourceHelper.loadFromXML(restoreResource, GlobalResourceSet.getResourceSet());
			final Diagram diagramFromResource = ResourceHelper.getDiagramFromResource(res);
			final Project project = getProject(projectName, true);
			final XMLResource projectResource = project.getResource();
			if(!checkIfObjectsAreInCurrentResourceOrChanged(diagramFromResource, projectResource)){
				logger.info("Resource is clean. All Objects will be added");
				for(final Object obj :diagramFromResource.eContents() ){
					if(obj instanceof View){
						logger.info("Adding Object " + obj);
						ResourceHelper.addViewToResource(projectResource, (View)obj);
					}
				}
				logger.info("NEW REOSURCE: ");
				logger.info(ResourceHelper.saveToXML(projectResource));				
				project.save();
				return true;
			}else{
				logger.info("Resource is NOT clean.");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public synchronized boolean changeObjects(final String restoreResource, final String projectName) {
		logger.info("Server recieved the following change resource");
		logger.info(restoreResource);
		try {
			final Resource res = ResourceHelper.loadFromXML(restoreResource, GlobalResourceSet.getResourceSet());
			final Diagram diagramFromResource = ResourceHelper.getDiagramFromResource(res);
			final Project project = getProject(projectName, true);
			final XMLResource projectResource = project.getResource();
			if(checkIfObjectsAreInCurrentResource(diagramFromResource, projectResource)){
				logger.info("Resource is clean. All Objects will be added");
				for(final Object obj :diagramFromResource.eContents() ){
					final EObject oldObj = ResourceHelper.getSameEObjectFromOtherResource((EObject) obj, projectResource);
					if(oldObj!=null){
						if(obj instanceof View){
							logger.info("Changing Object " + obj);
							ResourceHelper.changeViewInResource(oldObj, (View)obj);
						}
					}
				}
				logger.info("NEW REOSURCE: ");
				logger.info(ResourceHelper.saveToXML(projectResource));				
				project.save();
				return true;
			}else{
				logger.info("Resource is NOT clean.");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public synchronized boolean deleteObjects(final String restoreResource, final String projectName) {
		logger.info("Server recieved the following deletion resource");
		logger.info(restoreResource);
		try {
			final Resource res = ResourceHelper.loadFromXML(restoreResource, GlobalResourceSet.getResourceSet());
			final Diagram diagramFromResource = ResourceHelper.getDiagramFromResource(res);
			final Project project = getProject(projectName, true);
			final XMLResource projectResource = project.getResource();
			if(!checkIfObjectsHaveChanged(diagramFromResource, projectResource)){
				logger.info("Resource is clean. All Objects will be added");
				for(final Object obj :diagramFromResource.eContents() ){
					final EObject oldObj = ResourceHelper.getSameEObjectFromOtherResource((EObject) obj, projectResource);
					if(oldObj!=null){
						if(obj instanceof View){
							logger.info("Deleting Object " + oldObj);
							ResourceHelper.deleteViewInResource(projectResource, (View)oldObj);
						}
					}
				}
				logger.info("NEW REOSURCE: ");
				logger.info(ResourceHelper.saveToXML(projectResource));				
				project.save();
				return true;
			}else{
				logger.info("Resource is NOT clean.");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns true at the first View that is in the project and has changed; absent Views are not
	 * conflicts.
	 */
	private boolean checkIfObjectsAreInCurrentResourceOrChanged(final Diagram diagram, final XMLResource projectResource) {
		for(final Object obj: diagram.eContents()){
			
			if(obj instanceof View){
				logger.info("Checking for : " + obj );
				if(ResourceHelper.isObjectInResource(projectResource, (EObject) obj)){
					final Object o = projectResource.getEObject(ResourceHelper.getXmiId((EObject) obj));
					if(ResourceHelper.objectsHaveChanged(obj, o))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Unlike the check above there is no presence test: the looked-up object is compared even when
	 * the id is not in the project.
	 */
	private boolean checkIfObjectsHaveChanged(final Diagram diagram, final XMLResource projectResource) {
		for(final Object obj: diagram.eContents()){
			if(obj instanceof View){
				logger.info("Checking for : " + obj );
				final Object o = projectResource.getEObject(ResourceHelper.getXmiId((EObject) obj));
				if(ResourceHelper.objectsHaveChanged(obj, o))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * True at the first incoming View found in the project, false when none is.
	 */
	private boolean checkIfObjectsAreInCurrentResource(final Diagram diagram, final XMLResource projectResource) {
		for(final Object obj: diagram.eContents()){
			
			if(obj instanceof View){
				logger.info("Checking for : " + obj );
				if(ResourceHelper.isObjectInResource(projectResource, (EObject) obj)){
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public synchronized int createProject(String projectName, String editorID, int UserID) {
		final User creator = getUser(UserID);
		if(creator==null)
			return -2;
		
		try {
			final Project existingProject = getProject(projectName);
			if(existingProject!=null)
				return 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
		final Project newProject = projectFactory.createProject(projectName);
		try {
			newProject.setCreator(creator);
		} catch (UserNullException e) {
			e.printStackTrace();
		}
		newProject.setEditorID(editorID);
		getProjects().put(projectName, newProject);
		DBManager.save(newProject);
		return -4;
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
		final Project project = getProject(projectName);
		return project.getUsers().values();
	}
	
	public void setUsers(Map<Integer, User> users) {
		globalUserManager.setUsers(users);
	}

	public Set<Role> getGroups() {
		return getGlobalUserManager().getRoles();
	}

	public void setRoles(Set<Role> roles) {
		getGlobalUserManager().setRoles(roles);
	}

	@Override
	public Map<String, Project> getProjects() {
		if(projects==null)
			projects = new HashMap<String, Project>();
		return projects;
	}

	@Override
	public Collection<Project> getAllProjects() {
		// Returns the map's live values view.
		return getProjects().values();
	}

	/**
	 * A project counts when the user's id is a key of its user map; the result is a new HashSet.
	 */
	@Override
	public Collection<Project> getMyProjects(int userID) {
		logger.info("start getMyProjects(int userID)");
		logger.info("Searching for projects from user (" + userID + ").");
		final Set<Project> ret = new HashSet<Project>();
		for(Project p: getProjects().values()){
			if(p.getUsers().containsKey(userID)){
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
		synchronized(this){
			logger.info("start getMyProjectNames(int userID)");
			final Set<String> ret = new HashSet<String>();
			final Collection<Project> myProjects = getMyProjects(userID);
			for (Project project: myProjects) {
				ret.add(project.getName());
			}
			logger.info("finish getMyProjectNames(int userID)");
			return ret;
		}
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
			if(u.getUsername().equals(userName))
				if(u.getPassword().equals(password))
					return u.getId();
				else
					return -1;
		}
		return -2;
	}

	@Override
	public int userLogoff(String userName) {
		return -4;
	}

	@Override
	public int initResource(String projectName, String initXMLString) {
		try {
			final Project project = getProject(projectName);
			if(project==null)
				return -5;
			project.createResourceFromString(initXMLString);
			project.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -4;
	}

	@Override
	public Set<String> getProjectNames() {
		final Set<String> ret = new HashSet<String>();
		for(String s: getProjects().keySet())
			ret.add(s);
		return ret;
	}

	@Override
	public int lockObjects(final int userId, final String projectName, final Set<String> toBeLockedObjects) {
		synchronized(this){
	 		Project project;
			try {
				project = getProject(projectName);
				if(project == null)
					return -5;
				final int ret = project.lockObjects(userId, toBeLockedObjects);
				DBManager.saveOrUpdate(project);
				return ret;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return -6;
	}
	
	@Override
	public int unlockObjects(final int userId, final String projectName, final Set<String> toBeLockedObjects) {
		synchronized(this){
	 		Project project;
			try {
				project = getProject(projectName);
				if(project == null)
					return -5;
				final int ret = project.unlockObjects(userId, toBeLockedObjects);
				DBManager.saveOrUpdate(project);
				return ret;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return -6;
	}
	
	@Override
	public Map<String, Integer> getLockedObjects(final String projectName) {
		try {
			final Project project = getProject(projectName);
			if(project == null)
				return null;
			
			final Map<String, Integer> ret = new HashMap<String, Integer>();
			ret.putAll(project.getLockedObjects());
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	synchronized public int createUser(String userName, String password) {
		for (final User u: getUsers().values()) {
			if(u.getUsername().equals(userName))
				return -10;
		}
		
		final User u1 = UserFactory.mfINSTANCE.createUser(userName);
		u1.setPassword(password);
		DBManager.save(u1);
		getUsers().put(u1.getId(), u1);
		
		logger.info("Created user '" + userName + "'");
		return u1.getId();
	}
	
	@Override
	public User getUser(String username) {
		for(final User user: getUsers().values())
			if(user.getUsername().toLowerCase().equals(username.toLowerCase()))
				return user;
		return null;
	}
	
	@Override
	public Role getRole(int id) {
		return getGlobalUserManager().getRole(id);
	}

	@Override
	public int getRoleInProject(String projectName, int userId) {
		try {
			final Project project = getProject(projectName);
			if(project == null)
				return -5;
			final User user = project.getUserManager().getUser(userId);
			final Role userRole = project.getUserManager().getUserRole(user );
			return userRole.getRoleId();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return -6;
	}

	
	public void setGlobalUserManager(UserManager globalUserManager) {
		this.globalUserManager = globalUserManager;
	}

	@Override
	public UserManager getGlobalUserManager() {
		if(globalUserManager == null)
			globalUserManager =	DBManager.loadStandardUserManager(1);
		return globalUserManager;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean canExecute(final String projectName, final int userID, final int operation) {
		try {
			final Project project = getProject(projectName);
			if(project == null)
				return false;
			final User user = getUser(userID);
			return project.getUserManager().canExecute(operation, user);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void addUser(User u) {
		DBManager.saveOrUpdate(u);
		getUsers().put(u.getId(), u);
		DBManager.saveOrUpdate(getGlobalUserManager());
	}

	@Override
	public void removeUser(int userId) {
		getGlobalUserManager().removeUser(userId);
		DBManager.saveOrUpdate(getGlobalUserManager());
		for(Project project: getProjects().values()){
			project.removeUser(userId);
			DBManager.saveOrUpdate(project);
		}
	}

	@Override
	public void removeProject(String projectName) {
		try {
			final Project project = getProject(projectName);
			getProjects().remove(projectName);
			DBManager.delete(project);
			DBManager.saveOrUpdate(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateGlobalRoles(final Role newRole) {
		final Role role = getGlobalUserManager().getRole(newRole.getRoleId());
		if(role == null)
			getGlobalUserManager().addRole(newRole);
		else
			getGlobalUserManager().updateRole(newRole);
		DBManager.saveOrUpdate(getGlobalUserManager());
	}

}
