/*
 * Prepares the invite page for the project held in the ProjectFormBean by splitting the server's
 * users into those already in the project and everyone else. Each group is wrapped in an Objects
 * holder and stored in the session, as "allUsersFromProject" and "users". Control then forwards to
 * "do".
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ProjectFormBean;
import de.mf.eclipse.plugins.dawn.server.web.util.Objects;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InviteOthersAction extends Action{

	
	public ActionForward execute(ActionMapping mp, ActionForm fm,
			HttpServletRequest rq, HttpServletResponse rp) {
		System.out.println("Invite others");
		//all users
		Collection<User> allUsers = DawnServer.mfINSTANCE.getAllUsers();
		System.out.println("ALL USERS: " +allUsers.size());
		
		HttpSession session = rq.getSession();
		
		ProjectFormBean projectFormBean = (ProjectFormBean) fm;
		
		

		try {
			Collection<User> allUsersFromProjectOrig = DawnServer.mfINSTANCE.getAllUsersFromProject(projectFormBean.getProject().getName());
			
			Set<User> allUsersWithoutProjectUsers = new HashSet<User>();
			for (User u : allUsers) {
				// Membership is tested with contains, so User's equals decides who counts as
				// already in the project; the HashSet also relies on its hashCode.
				if (!allUsersFromProjectOrig.contains(u)) {
					allUsersWithoutProjectUsers.add(u);
				}
			}
			
			Objects projectUsers = new Objects();
			projectUsers.setObjects(allUsersFromProjectOrig);
			session.setAttribute("allUsersFromProject", projectUsers);
			
			
			
			Objects objs = new Objects();
			objs.setObjects(allUsersWithoutProjectUsers);
			session.setAttribute("users", objs);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		return mp.findForward("do");
 
	}

}
