/*
 * Makes the project's membership match the user ids submitted in the invite form. Listed users not
 * yet in the project are added as viewers, project users not listed are removed, and the project
 * is saved. removeUsers runs only after the loop has gathered every kept id.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.InviteFormBean;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InviteAction extends Action {
	
	private static Logger logger = Logger.getLogger(InviteAction.class);
	
	public ActionForward execute(ActionMapping mp, ActionForm fm,
			HttpServletRequest rq, HttpServletResponse rp) {
		
		
		
		InviteFormBean inviteFormBean = (InviteFormBean) fm;
		
		System.out.println( inviteFormBean.getListRight().length);
		System.out.println("ProjectName: " +inviteFormBean.getProjectName());
		
		try {
			Project project = DawnServer.mfINSTANCE.getProject(inviteFormBean.getProjectName());
			if (project != null) {
				
				Set<Integer> allUserIds = new HashSet<Integer>();
				
				for (String userID : inviteFormBean.getListRight()) {
					
					logger.info("UserID : " +userID );
					
					// A non-numeric entry makes parseInt throw NumberFormatException, which leaves
					// execute before removeUsers or the save run.
					int id = Integer.parseInt(userID );
					
					User u = DawnServer.mfINSTANCE.getUser(id);
					if (u != null) {
						// A user already in the project keeps his role; only new members get
						// VIEWER.
						if (!project.getUserManager().userExists(id))
						{
							project.addUser(u, RoleFactory.VIEWER);
						}
						else
						{
							logger.info("User still exists in the project");
						}
						// For example, with members 1, 2 and 3 and the list "2", "4", user 4 joins
						// as viewer, the kept ids are 2 and 4, and users 1 and 3 are removed; an
						// id with no server user is not kept.
						allUserIds.add(u.getId());
					} else {
						logger.info("User is null");
					}
					
					
				}
				
				removeUsers(project, allUserIds);
				DBManager.saveOrUpdate(project);
				
			} else {
				logger.info("Project is null");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}


		return mp.findForward("do");

	}

	private void removeUsers(Project project, Set<Integer> allUserIds) {

		// Ids are collected first and removed afterwards, so getUsers() is not iterated while
		// removeUser changes the project.
		Set<Integer> toBeRemoved = new HashSet<Integer>();
		
		for (Integer userId : project.getUsers().keySet()) {
			if (!allUserIds.contains(userId)){
				toBeRemoved.add(userId);
			}
		}
		
		logger.info("Must remove " +toBeRemoved.size() +" users");
		for (Integer i : toBeRemoved) {
			logger.info("Removing user: " +i);
			project.removeUser(i);
		}
	}
}
