/*
 * Form bean holding an invitation's project name, action value and the selected entries of a
 * multi-select list. Struts fills it through the setters and reads it through the getters.
 * Validation returns the errors field without looking at any field value.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import de.mf.eclipse.plugins.dawn.server.projects.Project;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class InviteFormBean extends ValidatorForm

{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty array, so getListRight never returns null before a submission sets it.
	 */
	private String[] listRight = new String[0] ; 		
	/*Validate*/
	private String	action	= null;
	private ActionErrors	errors;
	private Project project;
	String projectName;
	
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	private Collection artistCollection		=	null ;		
	private static Logger	logger	= Logger.getLogger(InviteFormBean.class);
	private int test = 0;	

	public String getAction() {
	    		
		return action;
	}
	public void setAction(String action) {
		logger.info("called setAction");
		this.action = action;
	}
	public InviteFormBean()
	{
		logger.info("created new Movie in Bean");
		logger.info("Speicheradresse" + this);
	}
	public void reset() 
	{
	}
	public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) 
	{ 
	 // Struts treats a null or empty ActionErrors as a pass, so the outcome depends only on what
	 // the errors field holds.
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
	public String[] getListRight()
	{
		return listRight;
	}
	/**
	 * Logs each selected value before storing the array; a null argument fails with a
	 * NullPointerException in the loop.
	 */
	public void setListRight(String[] collectionSelect)
	{
		for (int i = 0; i < collectionSelect.length; i++) 
		{
			logger.info(collectionSelect[i]);
		}
		listRight = collectionSelect;
	}
	
					
}
