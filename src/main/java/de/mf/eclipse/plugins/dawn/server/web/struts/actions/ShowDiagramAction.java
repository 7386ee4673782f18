/*
 * Remembers which project's diagram to show by copying the projectName request parameter into the
 * session attribute of the same name, logging it and forwarding to "true".
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowDiagramAction extends Action {

	private static Logger logger = Logger.getLogger(ShowDiagramAction.class);
	
	public ActionForward execute(ActionMapping mp, ActionForm fm,
			HttpServletRequest rq, HttpServletResponse rp) {

		//get selected Project
		HttpSession session = rq.getSession();
		// Without the parameter this stores null, which under the servlet API removes the
		// attribute instead.
		session.setAttribute("projectName", rq.getParameter("projectName"));
		logger.info("set Porject" +session.getAttribute("projectName"));
		
		return mp.findForward("true");
 
	}
}
