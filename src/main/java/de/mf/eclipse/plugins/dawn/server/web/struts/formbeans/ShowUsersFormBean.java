package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * FormBean for the "Show Users" page
 * 
 */
public class ShowUsersFormBean extends ValidatorForm 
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
    * Users for this application
    */
   private Map users;
   
   private static Logger logger = Logger.getLogger(ShowUsersFormBean.class);

   private int test = 0;

   public String getAction() {
	   return action;
   }

   public void setAction(String action) {
	   logger.info("called setAction");
	   this.action = action;
   }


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
    	// Returns the field as it stands, which is null until getErrors has been called on this
    	// bean.
    	return errors;
    }

    /**
     * The container is created lazily and then reused, so messages collect in one ActionErrors.
     */
    private ActionErrors getErrors()
    {
    	if ( errors == null )
    	{
    		errors = new ActionErrors();
    	}
    	return errors;
    }

	/**
	 * The map is stored as given, and a null argument is accepted.
	 */
	public void setUsers(Map users) {
		this.users = users;
	}

	public Map getUsers() {
		return users;
	}
}
