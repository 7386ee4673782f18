/*
 * Form bean wrapping a Project object that Struts binds form data into. Construction and reset
 * each replace it with a new ProjectImpl built from an empty string. Validation returns the errors
 * field as stored.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectImpl;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ProjectFormBean extends ValidatorForm

{
	private static final long serialVersionUID = 1L;
	/*Validate*/
	private String	action	= null;
	private ActionErrors	errors;
	private Project project;
	

	private static Logger	logger	= Logger.getLogger(ProjectFormBean.class);
	private int test = 0;

	public String getAction() {
	    		
		return action;
	}
	public void setAction(String action) {
		logger.info("called setAction");
		this.action = action;
	}
	public ProjectFormBean()
	{
		try {
			// If ProjectImpl throws IOException, the stack trace is printed and project stays
			// null.
			project = new ProjectImpl("");
		} catch (IOException e) {
			e.printStackTrace();
		}
		logger.info("created new Movie in Bean");
	}
	public void reset() 
	{
		try {
			// On IOException the stack trace is printed and the previous project is kept.
			project = new ProjectImpl("");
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
	public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) 
	{ 
	 // Returns the field without checking the project; Struts reads null or empty as no errors.
	 return errors;
	}
	private ActionErrors	getErrors()
	{
		if(errors==null)
		{
			errors	= new ActionErrors();
		}
		return errors;
	}
					
}
