package de.mf.eclipse.plugins.dawn.server.projects;

/**
 * Defines a User.
 * Associated with one or more Projects.
 *
 */
public interface User {
	
	/**
	 * Gets the ID of the User
	 * 
	 * @return id - ID of the User
	 */
	int getId();
	
	/**
	 * Sets the ID of the User
	 * 
	 * @param id - New ID of the User
	 */
	void setId(int  id);
	
	/**
	 * Gets the name of the User
	 * 
	 * @return userName
	 */
	String getUsername();
	
	/**
	 * Sets the name of the User
	 * 
	 * @param name - New Name of the User
	 */
	void setUsername(String name);
	
	/**
	 * Sets the password of the User
	 * 
	 * @param password
	 */
	void setPassword(String password);
	
	/**
	 * Gets the password of the User
	 * 
	 * @return password
	 */
	String getPassword();
	
	/**
	 * Returns the status whether the user is currently logged in or not
	 * 
	 * @return loggedIn
	 */
	boolean isLoggedIn();
	
	/**
	 * Sets the user's status
	 * 
	 * @param loggedIn
	 */
	void setLoggedIn(boolean loggedIn);
	
	/**
	 * Sets the user's email
	 * 
	 * @param email
	 */
	void setEmail(String email);
	
	/**
	 * Gets the user's email
	 * 
	 * @return email
	 */
	String getEmail();
}
