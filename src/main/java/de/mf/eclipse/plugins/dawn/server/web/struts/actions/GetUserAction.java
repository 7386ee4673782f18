/*
 * Struts action that puts the user with the userID parameter into the ShowUserFormBean, together
 * with that user's projects looked up by the user's id. The loop prints to standard output the
 * name of the role the user holds in each project, and it does not change the form.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ShowUserFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetUserAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		int userID = Integer.parseInt(request.getParameter("userID"));
		User user = DawnServer.mfINSTANCE.getUser(userID);
		ShowUserFormBean userFormBean = (ShowUserFormBean) form;
		userFormBean.setUser(user);
		// If getUser returns null for this id, the call to user.getId() throws here.
		userFormBean.setMyProjects(DawnServer.mfINSTANCE.getMyProjects(user.getId()));
		for (Object project : userFormBean.getMyProjects()) {
			System.out.println(((Project) project).getUserRole(userFormBean.getUser()).getName());
		}
		return mapping.findForward("forward");
	}

}
