/*
 * Struts action that assigns a user the role with a given id, in either a named project or the
 * global scope, and then saves the affected user manager. It needs the request parameters userId,
 * projectName and role, and userId and role must parse as ints.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeUserRoleAction extends Action {

	private static Logger logger = Logger.getLogger(ChangeUserRoleAction.class);
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		int userId = Integer.parseInt(request.getParameter("userId"));
		String projectName = request.getParameter("projectName");

		int roleId = Integer.parseInt(request.getParameter("role"));
		logger.info(roleId);

		Project project = null;
		// The name "_" means the global scope. A temporary project named "_" is built around the
		// global user manager, so the same getUser and addUser calls work in both cases.
		if(!projectName.equals("_")){
			project = DawnServer.mfINSTANCE.getProject(projectName);
		}else{
			ProjectFactory factory = new ProjectFactoryImpl();
			project = factory.createProject("_");
			project.setUserManager(DawnServer.mfINSTANCE.getGlobalUserManager());
		}
		User user = project.getUser(userId);		
		project.addUser(user, roleId);
		// Both branches persist the assignment by saving the user manager, not the project.
		DBManager.saveOrUpdate(project.getUserManager());
		return mapping.findForward("forward");
	}
}
