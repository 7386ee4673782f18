/*
 * Decides which users the users tab lists and passes them to the view through a ShowUsersFormBean
 * and the session attribute "myUsers". A missing or "_" project selects every user the server
 * knows. A named project selects that project's users.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ShowUsersFormBean;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetUsersAction extends Action{

	public ActionForward execute(ActionMapping mp, ActionForm fm,
			HttpServletRequest rq, HttpServletResponse rp) throws Exception {
		
		HttpSession mysession = rq.getSession();
		// Marks users as the current tab in the session, where it stays for later requests until
		// another action overwrites it.
		mysession.setAttribute("currentTab", "users");

		
		ShowUsersFormBean showUsersFormBean = (ShowUsersFormBean) fm;

		//get selected Project
		String projectName = rq.getParameter("project");

		
		HttpSession session = rq.getSession();
		Map<Integer,User> users;
		if(projectName != null && !projectName.equals("_"))
		{
			Project p = DawnServer.mfINSTANCE.getProject(projectName);
			// An unknown project name gives an empty map rather than null, so the view gets an
			// empty list.
			users = p == null ? new HashMap<Integer,User>() : p.getUsers();
		}else users = DawnServer.mfINSTANCE.getUsers();
		
		showUsersFormBean.setUsers(users);
		session.setAttribute("myUsers", users);
		
		return mp.findForward("forward");
 
	}
}
