/*
 * Struts action that removes the user whose id is in the userID request parameter. It then
 * rebuilds the user list for the forwarded view, the same way CreateUserAction does.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ShowUsersFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeleteUserAction extends Action {
	private static Logger logger = Logger.getLogger(DeleteUserAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// A missing or non-numeric userID makes parseInt throw before anything is removed.
		int userID = Integer.parseInt(request.getParameter("userID"));
		DawnServer.mfINSTANCE.removeUser(userID);
		// Users are read after the removal, so the list no longer contains the deleted user.
		ShowUsersFormBean s = new ShowUsersFormBean(); 
		s.setUsers(DawnServer.mfINSTANCE.getUsers());
		request.setAttribute("ShowUsersFormBean", s);
		return mapping.findForward("forward");
	}

}
