/*
 * Backs a user registration form with a user name, two password entries and an email address,
 * which validate checks. The form also carries a User and a collection of projects for display.
 * Every failed check adds a keyed ActionMessage to one shared collection, so several problems on
 * one field are reported together. The name check queries DawnServer's shared instance.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import java.util.Collection;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;
import org.evmemex.dawn.server.DawnServer;
import org.evmemex.dawn.server.projects.User;

public class UserFormBean extends ValidatorForm {
    
    private static final long serialVersionUID = 1L;
    
    
    
    private String action=null;
    private ActionErrors errors;
    private User user;
    private Collection myProjects;
    private String userName;
    private String password;
    private String password2;
    private String email;
    
    public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	private static Logger logger = Logger.getLogger(UserFormBean.class);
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
       
    	  logger.info("Validating User Information");
    	  
    	  // Each error is stored under the form field's property name, so the page can show it
    	  // beside that field.
    	  if(userName==null || userName.equals("")){
      		getErrors().add("userName", new ActionMessage("error.user.create.username.empty"));
      		logger.error("username empty");
      	  }
    	  
    	  // Runs even when userName is null or empty; any non-null User returned marks the name as
    	  // taken.
    	  User user=DawnServer.mfINSTANCE.getUser(this.userName);
    	  
    	  if(user!=null){
        		getErrors().add("userName", new ActionMessage("error.user.create.user.exists"));
        		logger.error("username exists");
        	  }
    	  
    	  if(password==null || password.equals("")){
        		getErrors().add("password", new ActionMessage("error.user.create.password.empty"));
        		logger.error("password empty");
        	  }
    	  
    	  
    	  // A null password2 against a non-null password also counts as a mismatch, for example
    	  // "abc" versus null.
    	  if(password!=null && !password.equals(password2)){
        		getErrors().add("password2", new ActionMessage("error.user.create.password.notidentical"));
        		logger.error("password not equal");
        	  }
    	  
    	  if(email==null || email.equals("")){
        		getErrors().add("email", new ActionMessage("error.user.create.email.empty"));
        		
        	  }
    	  
    	  // Only checks that "@" and "." both occur somewhere, so "a.b@c" passes; an empty email
    	  // gets both the empty error and the format error.
    	  if(email!=null && (!email.contains("@") || !email.contains("."))){
        		getErrors().add("email", new ActionMessage("error.user.create.email.wrongformat"));
        		logger.error("email format wrong");
        	  }
    	  
    	  
        // Always returns a non-null collection; Struts goes on to the action only if it is empty.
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

	public void setMyProjects(Collection myProjects) {
		this.myProjects = myProjects;
		
	}

	public Collection getMyProjects() {
		// Created lazily, so callers iterating the projects never get null.
		if(myProjects==null)
			myProjects=new HashSet();
		return myProjects;
	}


	public void setPassword2(String password2) {
		this.password2 = password2;
		
	}


	public String getPassword2() {
		return password2;
	}

	
	
	
}
