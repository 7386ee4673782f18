/*
 * Puts the logged-in user's projects, sorted by ProjectComparator and wrapped in an Objects
 * holder, into the session under "myProjects", and marks the "myprojects" tab.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectComparator;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.web.util.Objects;

import java.util.Collection;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetMyProjectsAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		HttpSession mysession = request.getSession();
		// The tab is set before the user check, so it is recorded even when no user is logged in.
		mysession.setAttribute("currentTab", "myprojects");

		try {
			HttpSession session = request.getSession();
			User user = (User) session.getAttribute("user");
			if (user != null) {
				System.out.println("USer :" + user);
				System.out.println("USer ID:" + user.getId());
				Collection<Project> myProjects = DawnServer.mfINSTANCE.getMyProjects(user.getId());
				// As a TreeSet, it keeps only one of any projects the comparator reports as equal.
				TreeSet<Project> sortedProjects = new TreeSet(new ProjectComparator());
				for (Project project : myProjects) {
					sortedProjects.add(project);
				}
				Objects objs = new Objects();
				objs.setObjects(sortedProjects);

				session.setAttribute("myProjects", objs);
				return mapping.findForward("Weiter");
			}
			// Without a user in the session the list is not touched and the "user_null" forward is
			// taken.
			return mapping.findForward("user_null");
		} catch (Exception e) {
			// On failure the trace is printed and "Weiter" is still returned, with whatever
			// "myProjects" the session held before.
			e.printStackTrace();
		}
		return mapping.findForward("Weiter");
	}
}
