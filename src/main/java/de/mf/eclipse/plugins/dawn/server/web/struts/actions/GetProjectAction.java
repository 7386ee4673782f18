/*
 * Looks up the project named by the "projectname" request parameter and hands it to the next page
 * both as the session attribute "project" and through the ProjectFormBean.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectImpl;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ProjectFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetProjectAction extends Action {

	private static Logger logger = Logger.getLogger(GetProjectAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			HttpSession session = request.getSession();
			String projectName = request.getParameter("projectname");

			// The server's project must be a ProjectImpl and the form a ProjectFormBean, or the
			// cast throws and the catch below takes over.
			ProjectImpl project = (ProjectImpl) DawnServer.mfINSTANCE.getProject(projectName);
			logger.info("Found Project in DawnServer " + project);

			logger.info("Setting the following Project to the session ('project'): " + projectName);
			session.setAttribute("project", project);
			ProjectFormBean pfm = (ProjectFormBean) form;
			pfm.setProject(project);
			return mapping.findForward("do");
		} catch (Exception e) {
			// Any exception is only printed, and "do" is returned either way, leaving the
			// session's earlier "project" if the failure came before it was set.
			e.printStackTrace();
		}
		return mapping.findForward("do");
	}

}
