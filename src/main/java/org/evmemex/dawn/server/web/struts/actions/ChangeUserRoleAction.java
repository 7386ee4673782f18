package org.evmemex.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.evmemex.dawn.server.DawnServer;
import org.evmemex.dawn.server.persistence.DBManager;
import org.evmemex.dawn.server.projects.Project;
import org.evmemex.dawn.server.projects.ProjectFactory;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.impl.ProjectFactoryImpl;

public class ChangeUserRoleAction extends Action {

	private static Logger logger = Logger.getLogger(ChangeUserRoleAction.class);
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Get the UserID & Project name
		int userId = Integer.parseInt(request.getParameter("userId"));
		String projectName = request.getParameter("projectName");

		// Get the users roleID
		int roleId = Integer.parseInt(request.getParameter("role"));
		logger.info(roleId);
		
		// Obtain Project.
		Project project = null;
		// Global or not
		if(!projectName.equals("_")){
			// Get the project from the project name.
			project = DawnServer.mfINSTANCE.getProject(projectName);
		}else{
			// create new project using factory
			ProjectFactory factory = new ProjectFactoryImpl();
			project = factory.createProject("_");
			// Set the global UserManager
			project.setUserManager(DawnServer.mfINSTANCE.getGlobalUserManager());
		}
		
		// Obtain the User
		User user = project.getUser(userId);
		// Update the Users role
		project.addUser(user, roleId);
		
		// Commit the change
		DBManager.saveOrUpdate(project.getUserManager());
		
		return mapping.findForward("forward");
	}

}
