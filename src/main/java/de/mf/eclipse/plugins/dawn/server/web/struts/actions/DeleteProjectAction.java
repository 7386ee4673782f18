/*
 * Struts action that removes the project named by the projectname request parameter. Any exception
 * is printed, and the same "do" forward is returned, so the next page is the same whether or not
 * the removal succeeded.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeleteProjectAction extends Action{
	private static Logger logger = Logger.getLogger(DeleteProjectAction.class);
	public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try{
		// Creates a session if none exists, but the returned session is not used.
		request.getSession();
		String projectName = request.getParameter("projectname");
		DawnServer.mfINSTANCE.removeProject(projectName);
		return mapping.findForward("do");
		}
		catch(Exception e){
			e.printStackTrace();
			return mapping.findForward("do");
		}
		}
}
