/*
 * Records "help" as the current tab in the session and forwards to the mapping's "true" target;
 * the value stays in the session until another action replaces it.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SetHelpAction extends Action {

	public ActionForward execute(ActionMapping mp, ActionForm fm, HttpServletRequest rq, HttpServletResponse rp) {
		
		HttpSession mysession = rq.getSession();
		mysession.setAttribute("currentTab", "help");

		return mp.findForward("true");
	}
	
}
