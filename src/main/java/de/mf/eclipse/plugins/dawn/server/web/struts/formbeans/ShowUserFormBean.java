package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import de.mf.eclipse.plugins.dawn.server.projects.User;

import java.util.Collection;

import org.apache.struts.validator.ValidatorForm;

/**
 * FormBean for the page of one user: the user and his projects
 * 
 */
public class ShowUserFormBean extends ValidatorForm 
{
    private static final long serialVersionUID = 1L;

   /**
    * The user this page is for
    */
   private User user;

   /**
    * Projects the user has
    */
   private Collection myProjects;

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public void setMyProjects(Collection myProjects) {
		this.myProjects = myProjects;
	}

	public Collection getMyProjects() {
		return myProjects;
	}
}
