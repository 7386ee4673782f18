/*
 * Fills a UserProjectFormBean with a user, a project and the user's role in that project, then
 * forwards to "forward". The userID and projectname request parameters select both from the
 * DawnServer instance. The name "_" means no particular project: a throwaway project called "_" is
 * built around the server's global user manager, so the role comes from global membership.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.UserProjectFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetUserProjectAction extends Action{

	public ActionForward execute(ActionMapping mp, ActionForm fm,
			HttpServletRequest rq, HttpServletResponse rp) throws Exception {
		
		// userID must parse as a decimal int; otherwise parseInt throws NumberFormatException,
		// which execute passes on.
		int userID = Integer.parseInt(rq.getParameter("userID"));
		String projectname = rq.getParameter("projectname");
		Project project = DawnServer.mfINSTANCE.getProject(projectname);
		User user = DawnServer.mfINSTANCE.getUser(userID);
		
		UserProjectFormBean userProjectFormBean = (UserProjectFormBean) fm;
		
		userProjectFormBean.setUser(user);
		if(!projectname.equals("_"))
		{
			userProjectFormBean.setProject(project);
			userProjectFormBean.setUserRole(project.getUserManager().getUserRole(user));
		}
		else
		{
			ProjectFactory factory = new ProjectFactoryImpl();
			Project dummyProject = factory.createProject("_");
			// Attaching the global user manager makes the following role lookup answer with the
			// user's server-wide role.
			dummyProject.setUserManager(DawnServer.mfINSTANCE.getGlobalUserManager());
			userProjectFormBean.setProject(dummyProject);
			userProjectFormBean.setUserRole(dummyProject.getUserManager().getUserRole(user));
		}
		return mp.findForward("forward");
 
	}
}
