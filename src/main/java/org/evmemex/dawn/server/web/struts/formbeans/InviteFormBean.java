/*
 * Holds an invite form's project name, selected rights array and action string, which Struts sets
 * from request parameters and the page reads through the getters. The constructor and setAction
 * log at info level, and the constructor also logs the instance's toString, so separate bean
 * instances can be told apart in the log.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;
import org.evmemex.dawn.server.projects.Project;

public class InviteFormBean extends ValidatorForm {
    
    private static final long serialVersionUID = 1L;
    
    
    private String[] listRight= new String[0];
    private String action=null;
    private ActionErrors errors;
    private Project project;
    String projectName;
    

    
    
    public String getProjectName() {
		return projectName;
	}


	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}


	private Collection artistCollection=null;
    private static Logger logger = Logger.getLogger(InviteFormBean.class);
    private int test=0;
    
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        logger.info("called setAction");
        this.action = action;
    }
    
    
    
    public InviteFormBean() {
        logger.info("created new Movie in Bean");
        logger.info("Speicheradresse" + this);
    }
    
    
    public void reset() {
    }
    
    public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) {
       

        // Returns the errors field as is; a null or empty result lets Struts pass the request on
        // to its action.
        return errors;
    }
    
    
    
    private ActionErrors getErrors() {
        if (errors == null) {
            errors = new ActionErrors();
        }

        return errors;

        
    }



	public String[] getListRight() {
		return this.listRight;
	}



	public void setListRight(String[] collectionSelect) {
		
		// Logs every selected entry before storing the array; a null array throws
		// NullPointerException in this loop and the old value stays.
		for (int i = 0; i < collectionSelect.length; i++) {
			logger.info(collectionSelect[i]);
		}
			
		this.listRight = collectionSelect;
	}
    
  
    
 
}
