package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.User;

import java.util.Collection;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;

/**
 * FormBean for the "Create new User" page
 * 
 */
public class UserFormBean extends ValidatorForm 
{
    private static final long serialVersionUID = 1L;

   /**
    * Username to be used
    */
   private String userName;

   /**
    * Password to be used
    */
   private String password;
   
   /**
    * Password double-check
    */
   private String password2;
   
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
   
   /**
    * Projects the user has
    */
   private Collection myProjects;

   
   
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
    	// Every check runs and adds its own message, so one request can report several errors for
    	// the same field.
    	logger.info("Validating User Information");
    	// each validation starts with no errors
    	errors = null;
    	if ((userName==null)||(userName.equals("")))
    	{
    		getErrors().add("userName", new ActionMessage("error.user.create.username.empty"));
    		logger.error("username empty");
    	}
    	// The existence lookup runs even when the empty-name error has already been added, and it
    	// uses the same value.
    	User user2 = DawnServer.mfINSTANCE.getUser(userName);
    	if (user2!=null)
    	{
    		getErrors().add("userName", new ActionMessage("error.user.create.user.exists"));
    		logger.error("username exists");
    	}

    	if ((password==null)||(password.equals("")))
    	{
    		getErrors().add("password", new ActionMessage("error.user.create.password.empty"));
    		logger.error("password empty");
    	}
    	// A mismatch is reported only for a non-null password. A null password2 paired with a set
    	// password counts as a mismatch.
    	if (password!=null)
    	if (!password.equals(password2))
    	{
    		getErrors().add("password2", new ActionMessage("error.user.create.password.notidentical"));
    		logger.error("password not equal");
    	}
    	if ((email==null)||(email.equals("")))
    	{
    		getErrors().add("email", new ActionMessage("error.user.create.email.empty"));
    	}
    	// The format check also runs on "", so an empty email gets both the empty and the
    	// wrongformat message.
    	if(email!=null)
    	{
    		// Only the presence of "@" and "." is tested, not their order or position. "a.b@c"
    		// passes, and "a@b" fails.
    		if((!email.contains("@"))||(!email.contains(".")))
    		{
    			getErrors().add("email", new ActionMessage("error.user.create.email.wrongformat"));
    			logger.error("email format wrong");
    		}
    	}
    	// Always non-null, and empty when every check passed.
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

	public void setMyProjects(Collection myProjects) {
		this.myProjects = myProjects;
	}

	public Collection getMyProjects() {
		// Replaces a missing collection with an empty HashSet, so callers never get null here.
		if(myProjects==null){
			myProjects = new HashSet<>();
		}
		return myProjects;
	}

	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public String getPassword2() {
		return password2;
	}

	
}
