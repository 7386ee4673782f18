package org.evmemex.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.evmemex.dawn.server.DawnServer;
import org.evmemex.dawn.server.projects.User;

public class CheckLoginAction extends Action {

	private static Logger logger = Logger.getLogger(CheckLoginAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();

		User user = (User) session.getAttribute("user");
		System.out.println("USER in Session: " + user);
		System.out.println(request.getRequestURL() + "<br>");
		
		
		String loginProcess = request.getParameter("loginProcess");
		
		if (user == null && loginProcess != null && loginProcess.equals("true")){
			logger.info("forwarding back to the login page");
			return mapping.findForward("true");
		}
		
		//Check if its the login process TODO change
		if (user == null) {
			
			
			String username = request.getParameter("username");
			String token = request.getParameter("token");
			String hash = request.getParameter("hash");
			System.out.println("username: " + username);
			System.out.println("token: " + token);
			
			if (username ==null || token ==null || hash ==null){
				return mapping.findForward("false");
			}
		
			User userFromServer = DawnServer.mfINSTANCE.getUser(username);
			if (userFromServer != null){				
				//Try if login is successfull
				String password = userFromServer.getPassword();
				org.evmemex.dawn.server.security.SecurityManager sm = new org.evmemex.dawn.server.security.SecurityManager();
				String generatedMD5String = sm.generatedMD5String(password + token);
				
				if (generatedMD5String.equals(hash)){
					session.setAttribute("user", userFromServer);
					return mapping.findForward("true");
				}
			}
			
			return mapping.findForward("false");
		}
		
		
		return mapping.findForward("true");
	}
}
