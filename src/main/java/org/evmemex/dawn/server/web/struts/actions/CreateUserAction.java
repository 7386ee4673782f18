/*
 * Creates a user from the submitted UserFormBean's name, password and email, and registers it with
 * DawnServer. It then puts a ShowUsersFormBean holding the full user list into the request under
 * "ShowUsersFormBean", so the forwarded page can list every user, the new one included.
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
import org.evmemex.dawn.server.factories.UserFactory;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.web.struts.formbeans.ShowUsersFormBean;
import org.evmemex.dawn.server.web.struts.formbeans.UserFormBean;

public class CreateUserAction extends Action {
	
	private static Logger logger = Logger.getLogger(CreateUserAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		UserFormBean usfb = (UserFormBean) form;		
		
		User u = UserFactory.mfINSTANCE.createUser(usfb.getUserName());
		u.setPassword(usfb.getPassword());
		u.setEmail(usfb.getEmail());
		
		DawnServer.mfINSTANCE.addUser(u);
		
		
		
		
		// The bean is built after addUser, so the list includes the user just added.
		ShowUsersFormBean s = new ShowUsersFormBean();
		s.setUsers(DawnServer.mfINSTANCE.getUsers());
		request.setAttribute("ShowUsersFormBean", s);
		
		return mapping.findForward("forward");
	}

}
