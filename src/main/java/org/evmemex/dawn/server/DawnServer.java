package org.evmemex.dawn.server;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.evmemex.dawn.server.projects.Project;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.UserManager;

/**
 * DawnServer contains all functions a server for usage with the dawn client
 * has to provide.
 */
public interface DawnServer {

    /**
     * Instance to DawnServerImpl.
     */
    DawnServer mfINSTANCE = DawnServerImpl.initialize();

    /**
     * publish some objects to the server.
     *
     * @param notational the notational model
     * @param deletedElements ids of the deleted objects
     * @param projectName project
     */
    void publish(String notational, Set<String> deletedElements, String projectName);

    /**
     * update a project on the server side.
     *
     * @param projectName project
     * @return all objects of a project
     * @throws IOException if the project can't be read
     */
    String update(String projectName) throws IOException;

    /**
     * read a project from the server.
     *
     * @param projectName project
     * @param loadResource true if the project's resource should be loaded
     * @return the loaded project
     * @throws IOException if the project can't be read
     */
    Project getProject(String projectName, boolean loadResource) throws IOException;

    /**
     * restores some objects.
     *
     * @param objects objects that should be restored
     * @param projectName project
     * @return TRUE if successfully restored, .. else FALSE
     */
    boolean restoreObjects(String objects, String projectName);

    /**
     * change objects.
     *
     * @param objects objects that should be changed
     * @param projectName project
     * @return TRUE if successfully changed, .. else FALSE
     */
    boolean changeObjects(String objects, String projectName);

    /**
     * delete objects.
     *
     * @param objects objects that should be deleted
     * @param projectName project
     * @return TRUE if successfully deleted, .. else FALSE
     */
    boolean deleteObjects(String objects, String projectName);

    /**
     * create a new project.
     *
     * @param name name of the project
     * @param editorID id of the project's editor
     * @param autor autor id
     * @return 0 if successfully created, error code else
     */
    int createProject(String name, String editorID, int autor);

    /**
     * checks the connection to the server.
     *
     * @return TRUE if the server is alive, .. else FALSE
     */
    boolean isAlive();

    /**
     * user login.
     *
     * @param username the username
     * @param password the password
     * @return (real) id of the user
     */
    int userLogin(String username, String password);

    /**
     * user logoff.
     *
     * @param username the username
     * @return a status code
     */
    int userLogoff(String username);

    /**
     * init a resource.
     * 
     * @param projectName project
     * @param resourceName resource
     * @return a status code
     */
    int initResource(String projectName, String resourceName);

    /**
     * gets all project names (used for check).
     * 
     * @return all project names
     */
    Set<String> getProjectNames();

    /**
     * gets all project names which a user can read.
     * 
     * @param user user id
     * @return all project names of a user
     */
    Set<String> getMyProjectNames(int user);

    /**
     * lock objects.
     * 
     * @param user user id
     * @param projectName project
     * @param objectNames objects that should be locked
     * @return a status code
     */
    int lockObjects(int user, String projectName, Set<String> objectNames);

    /**
     * unlock objects.
     * 
     * @param user user id
     * @param projectName project
     * @param objectNames objects that should be unlocked
     * @return a status code
     */
    int unlockObjects(int user, String projectName, Set<String> objectNames);

    /**
     * get all locked objects for all users in a project.
     *
     * @param projectName name of the project
     * @return locked objects ID and locked users ID
     */
    Map<String, Integer> getLockedObjects(String projectName);

    /**
     * create a new user.
     * 
     * @param userName the name of the user
     * @param pass user's password
     * @return a status code
     */
    int createUser(String userName, String pass);

    /**
     * returns a Map of all existing users.
     * 
     * @return all existing users (userID - userObject)
     */
    Map<Integer, User> getUsers();

    /**
     * returns the user with the given id.
     * 
     * @param id : the id of the user
     * @return the user with the given id
     */
    User getUser(int id);

    /**
     * returns a Map of all existing projects.
     * 
     * @return all existing projects (projectName - projectObject)
     */
    Map<String, Project> getProjects();

    /**
     * returns all usable projects.
     * 
     * @return a list of all projects without local projects
     */
    Collection<Project> getAllProjects();

    /**
     * returns all projects of a given user.
     * 
     * @param userID the id of the user
     * @return all projects of a user
     */
    Collection<Project> getMyProjects(int userID);

    /**
     * return the project with the given projectName.
     * 
     * @param projectName the name of the project
     * @return the project with the given projectName
     * @throws IOException if the project can't be read
     */
    Project getProject(String projectName) throws IOException;

    /**
     * returns all usable users.
     * 
     * @return a list of all users
     */
    Collection<User> getAllUsers();

    /**
     * returns all users in this project.
     * 
     * @param projectName project
     * @return all users of a project
     * @throws IOException if the project can't be read
     */
    Collection<User> getAllUsersFromProject(String projectName)
            throws IOException;

    /**
     * return the user with username 'username'.
     * 
     * @param username the username
     * @return user with this username
     */
    User getUser(String username);

    /**
     * retrieve a global role.
     * 
     * @param roleID id
     * @return a global role with the ID 'roleID' - (null if not a global role)
     */
    Role getRole(int roleID);

    /**
     * get the role of a user.
     * 
     * @param project name of the project
     * @param user id
     * @return a roleID for the role of the user in the project
     */
    int getRoleInProject(String project, int user);

    /**
     * checks if a user has the right to perform an operation on the server.
     * 
     * @param project name of the project
     * @param user id
     * @param op operation code
     * @return TRUE if the user is authorized, .. else FALSE
     */
    boolean canExecute(String project, int user, int op);

    /**
     * return the UserManager for global rights.
     * 
     * @return the UserManager for global rights.
     */
    UserManager getGlobalUserManager();

    /**
     * add a new user to the server.
     * 
     * @param newUser the user to add
     */
    void addUser(User newUser);

    /**
     * remove a user from the server.
     * 
     * @param user the user to remove
     */
    void removeUser(int user);

    /**
     * remove a project from the server.
     * 
     * @param project the project to delete
     */
    void removeProject(String project);

    /**
     * updates the roles of the GlobalUserManager.
     * 
     * @param newRole the new role
     */
    void updateGlobalRoles(Role newRole);


}
