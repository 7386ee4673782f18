/*
 * Pairs a User with a Project for a form about the user's role in that project, carrying the
 * project's role set and a chosen role. Setting a project also loads its roles from the project's
 * user manager.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;
import org.evmemex.dawn.server.projects.Project;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.User;

public class UserProjectFormBean extends ValidatorForm {
	
	private static final long serialVersionUID = 1L;
	
	
	
	private String action=null;
	private ActionErrors errors;
	private User user;
	private Project project;
	private Set<Role> projectRoles;
	private Role userRole;
	
	private static Logger logger = Logger.getLogger(UserProjectFormBean.class);
	private int test=0;
	
	public String getAction() {
		return action;
	}
	
	public void setAction(String action) {
		logger.info("called setAction");
		this.action = action;
	}
	
	
	
	
	
	public void reset() {
		
		
	}
	
	public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) {
		
	     // Returns a collection that is created on the first call and stays empty, since nothing
	     // here adds to it; Struts reads empty as valid.
	     return getErrors();
	  }
	
	private ActionErrors getErrors() {
		if (errors == null) {
			errors = new ActionErrors();
		}
		
		return errors;
		
		
	}


	public void setUser(User user) {
		this.user=user;
		
	}


	public User getUser() {
		return user;
	}


	public void setProject(Project project) {
		this.project=project;
		// With a null project the role set is left as it was, so it can still hold the roles of an
		// earlier project.
		if(project!=null)
			setProjectRoles(project.getUserManager().getRoles());
	}


	public Project getProject() {
		return project;
	}


	public void setProjectRoles(Set<Role> projectRoles) {
		this.projectRoles=projectRoles;
		
	}


	public Set<Role> getProjectRoles() {
		return projectRoles;
	}
	
	
	public void setUserRole(Role userRole) {
		this.userRole=userRole;
		
	}


	public Role getUserRole() {
		return userRole;
	}
}
