package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.User;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * FormBean for a user's role within a project
 * 
 */
public class UserProjectFormBean extends ValidatorForm 
{ 
    private static final long serialVersionUID = 1L;

   /**
    * The issued action for all methods on this page
    */
   private String action = null;

   /**
    * Errors during Validation
    */
   private ActionErrors errors;

   /**
    * The user which this the managing page is for
    */
   private User user;

   /*
    * Project this user is related to
    */
   private Project project;
   
   /**
    * Roles available in the project
    */
   private Set<Role> projectRoles;
   
   
   /**
    * the role this user has in this project
    */
   private Role userRole;

   
   private static Logger logger = Logger.getLogger(UserProjectFormBean.class);

   public String getAction() {
	   return action;
   }

   public void setAction(String action) {
	   logger.info("called setAction");
	   this.action = action;
   }

   /**
    * This is just a test!!!
    */
   private int test = 0;

   /**
    * Reset all properties to their default values.
    */
    public void reset()
    {
    	
    }

    /**
     * Validate the properties that have been set for this http request, and
     * return an <code>ActionErrors</code> object that encapsulates any
     * validation errors that have been found. If no errors are found, return
     * <code>null</code> or an <code>ActionErrors</code> object with no
     * recorded error messages.
     *
     * @param mp The mapping used to select this instance
     * @param rq The servlet request we are processing
     */
    public ActionErrors validate( ActionMapping mp, HttpServletRequest rq )
    {
    	// Uses getErrors, so this never returns null. Nothing adds messages here, so the container
    	// is empty unless something was added to it earlier.
    	return getErrors();
    }

    private ActionErrors getErrors()
    {
    	if ( errors == null )
    	{
    		errors = new ActionErrors();
    	}
    	return errors;
    }

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Setting a project also replaces projectRoles with that project's roles. Call setProjectRoles
	 * afterwards to override them.
	 */
	public void setProject(Project project) 
	{
		this.project = project;
		// With a null project, projectRoles keeps whatever value it had before.
		if (project != null)
		{
			setProjectRoles(project.getUserManager().getRoles());
		}
	}

	public Project getProject() {
		return project;
	}

	public void setProjectRoles(Set<Role> projectRoles) {
		this.projectRoles = projectRoles;
	}

	public Set<Role> getProjectRoles() {
		return projectRoles;
	}

	public void setUserRole(Role userRole) {
		this.userRole = userRole;
	}

	public Role getUserRole() {
		return userRole;
	}
  
	
}
