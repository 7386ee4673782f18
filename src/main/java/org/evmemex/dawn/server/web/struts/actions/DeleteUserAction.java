/*
 * Removes the user whose id is in the request parameter "userID", then returns the refreshed user
 * list in a ShowUsersFormBean request attribute, as CreateUserAction does.
 */
package org.evmemex.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.evmemex.dawn.server.DawnServer;
import org.evmemex.dawn.server.web.struts.formbeans.ShowUsersFormBean;

public class DeleteUserAction extends Action {

	/*
	 * Log4J Logger
	 */	
	private static Logger logger = Logger.getLogger(DeleteUserAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// A missing or non-numeric userID makes parseInt throw, so nothing is removed and execute
		// ends with that exception.
		int userId = Integer.parseInt(request.getParameter("userID"));
		DawnServer.mfINSTANCE.removeUser(userId);

		ShowUsersFormBean s = new ShowUsersFormBean();
		s.setUsers(DawnServer.mfINSTANCE.getUsers());
		request.setAttribute("ShowUsersFormBean", s);

		return mapping.findForward("forward");
	}

}
