/*
 * Struts action that loads the roles for the project named by the project parameter into the
 * session under "myRoles", wrapped in an Objects holder. It always sets "currentTab" to roles.
 * When a project is chosen, it also stores the owning user manager as "userManager", which
 * ConfigureRolesAction and ChangeOperationsAction read later. The name "_" selects the global user
 * manager and sets "project" to null, while any other name stores that project. Every path,
 * including an exception, forwards to "forward".
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.web.util.Objects;

import java.util.Collection;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetRolesAction extends Action {
	private static Logger logger = Logger.getLogger(GetRolesAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		HttpSession mysession = request.getSession();
		mysession.setAttribute("currentTab", "roles");
		String recordName = "myRoles";
		try {
			String projectName = request.getParameter("project");
			Objects objs = new Objects();
			HttpSession session = request.getSession();
			
			logger.info("Getting roles for :" + projectName);
			// When no project is chosen, an empty list is shown, and "userManager" and "project"
			// keep whatever values the session already held.
			if ((projectName == null) || (projectName.equals(""))) {
				objs.setObjects(Collections.EMPTY_LIST);
				session.setAttribute(recordName, objs);
				return mapping.findForward("forward");
			}
			if (!projectName.equals("_")) {
				logger.info("getting roles for project: " + projectName);
				Project project = DawnServer.mfINSTANCE.getProject(projectName);
				Collection<Role> roles = project.getUserManager().getRoles();
				objs.setObjects(roles);
				session.setAttribute(recordName, objs);
				// The same user manager is kept so that later actions edit exactly the roles shown
				// here.
				session.setAttribute("userManager", project.getUserManager());
				session.setAttribute("project", project);
				return mapping.findForward("forward");
			}

			// get Global UserManagers roles
			logger.info("getting global UserManager");
			Collection<Role> roles = DawnServer.mfINSTANCE.getGlobalUserManager().getRoles();
			objs.setObjects(roles);
			logger.info("global UserManager has " + roles.size() + " roles attached");
			session.setAttribute(recordName, objs);
			session.setAttribute("userManager", DawnServer.mfINSTANCE.getGlobalUserManager());
			session.setAttribute("project", null);
			return mapping.findForward("forward");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward("forward");
	}
}
