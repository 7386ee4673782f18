/*
 * Login form bean whose validate rejects an empty user name or password with message keys, but
 * only when the action field is set; otherwise it skips validation.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class LoginFormBean extends ActionForm
{
	/* Serial UID of the class */
	private static final long serialVersionUID = 1L;

	/* HTML Form Data */
	private String name;
	private String	pw;
	
	/*Validate*/
	private String			action			= null;
	
	private ActionErrors	errors;
	
	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public void reset() 
	{
		
	}
	/*
	 * Validation:
	 */

	public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) 
	{ 
		System.out.println("Validate user Form");
		// A null action means there is no submission to check, and returning null tells Struts
		// there are no errors.
		if (action != null) 
		{
			return validateValues();
		}
		else
		{
			return null;
		}
	} 
	/*
	 * little private helper method
	 */
	private ActionErrors validateValues() 
	{
		System.out.println("validateValues");
		// each validation starts with no errors
		errors = null;
	    // errors was just cleared, so messages from an earlier validation on this bean don't carry
	    // over. Each check adds a message under its own property name; for example, name "" and pw
	    // "x" give one message keyed "name".
	    if (name == null || name.equals("")) 
	    {
			getErrors().add("name",	new ActionMessage( "error.login.empty.username"));
		}
	    
	    if (pw == null || pw.equals("")) 
	    {
			getErrors().add("pw",	new ActionMessage( "error.login.empty.password"));
		}		
		
 	    // The errors of this validation only.
 	    return getErrors();
	}

	/*
	 * creates ActionErros
	 */
	private ActionErrors	getErrors()
	{
		// Created lazily on first use, so validateValues returns an empty, passing ActionErrors
		// when both fields are filled.
		if(errors==null)
		{
			errors	= new ActionErrors();
		}
		return errors;
	}
	
	/*
	 * ################################################################################################
	 * Getter/Setter
	 * ################################################################################################
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPw() {
		return pw;
	}

	public void setPw(String pw) {
		this.pw = pw;
	}


}
