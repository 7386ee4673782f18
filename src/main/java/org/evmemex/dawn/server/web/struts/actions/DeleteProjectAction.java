/*
 * Removes the project named by the request parameter "projectname", all in lower case, and
 * forwards to "do".
 */
package org.evmemex.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.evmemex.dawn.server.DawnServer;

public class DeleteProjectAction extends Action {

	/*
	 * Log4J Logger
	 */
	private static Logger logger = Logger.getLogger(DeleteProjectAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		try {
			HttpSession session = request.getSession();
			
			String projectName = request.getParameter("projectname");
			
			DawnServer.mfINSTANCE.removeProject(projectName);

			return mapping.findForward("do");
			
		} catch (Exception e) {
			// Failures are printed and not rethrown, so the user lands on the same "do" page as
			// after a successful removal.
			e.printStackTrace();
			return mapping.findForward("do");
		}
		
	}
}
