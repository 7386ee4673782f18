/*
 * Stores a map of users and an action string for a user listing form. setUsers keeps the given map
 * reference and getUsers returns that same reference, so changes made through either side are
 * shared.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ShowUsersFormBean extends ValidatorForm {
    
    private static final long serialVersionUID = 1L;
    
    
    
    private String action=null;
    private ActionErrors errors;
    
    /**
     * Raw Map: key and value types are not fixed here.
     */
    private Map users;
    
    private static Logger logger = Logger.getLogger(ShowUsersFormBean.class);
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
       

        // Returns the errors field unchanged; Struts treats a null or empty result as passing
        // validation.
        return errors;
    }
    
    
    
    private ActionErrors getErrors() {
        if (errors == null) {
            errors = new ActionErrors();
        }

        return errors;

        
    }

	public void setUsers(Map users) {
		this.users=users;
		
	}

	public Map getUsers() {
		return users;
	}
	
	
	
	
}
