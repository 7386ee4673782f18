/*
 * Backs a project form with a Project object and an action string. The constructor and reset each
 * put a fresh ProjectImpl, built with an empty string, into the project field, so the page has an
 * object to bind to. setProject can replace it with an existing project.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;
import org.evmemex.dawn.server.projects.Project;
import org.evmemex.dawn.server.projects.impl.ProjectImpl;

public class ProjectFormBean extends ValidatorForm {
    
    private static final long serialVersionUID = 1L;
    
    
    
    private String action=null;
    private ActionErrors errors;
    private Project project;
    
    private static Logger logger = Logger.getLogger(ProjectFormBean.class);
    private int test=0;
    
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        logger.info("called setAction");
        this.action = action;
    }
    
    
    
    public ProjectFormBean() {
        try {
			// If construction throws IOException, the trace is printed and project stays null, so
			// getProject can return null.
			project=new ProjectImpl("");
		} catch (IOException e) {
			e.printStackTrace();
		}
        logger.info("created new Movie in Bean");
    }
    
    
    public void reset() {
    	try {
			// On IOException the previous project is kept.
			project=new ProjectImpl("");
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	
	public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) {
       

        // Returns the errors field unchanged.
        return errors;
    }
    
    
    
    private ActionErrors getErrors() {
        if (errors == null) {
            errors = new ActionErrors();
        }

        return errors;

        
    }
}
