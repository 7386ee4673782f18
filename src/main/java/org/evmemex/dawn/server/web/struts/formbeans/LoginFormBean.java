/*
 * Holds a login form's user name, password and action, and checks them when Struts validates the
 * request. Validation runs only when an action value was submitted; otherwise it returns null,
 * which Struts takes as no errors.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class LoginFormBean extends ActionForm {

	private static final long serialVersionUID = 1L;
	private String name;
	private String pw;
	private String action = null;
	private ActionErrors errors;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void reset() {
	}

	public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) {
		System.out.println("Validate user Form");
		if (action != null)
			return validateValues();
		else
			return null;
	}

	private ActionErrors validateValues() {
		System.out.println("validateValues");
		// Null and the empty string both count as missing; whitespace-only input passes.
		if (name == null || name.equals("")) {
			getErrors().add("name",
					new ActionMessage("error.login.empty.username"));
		}

		if (pw == null || pw.equals(""))
			getErrors().add("pw",
					new ActionMessage("error.login.empty.username"));

		return getErrors();
	}

	/**
	 * Creates the error collection on first use, so validateValues always returns a non-null,
	 * possibly empty, collection.
	 */
	private ActionErrors getErrors() {
		if (errors == null) {
			errors = new ActionErrors();
		}

		return errors;
	}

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
