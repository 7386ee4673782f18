package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.projects.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckLoginAction extends Action {

	private static Logger logger = Logger.getLogger(CheckLoginAction.class);

	/** How far (ms) the token of a single sign-on link may lie from the server's time. */
	private static final long TOKEN_LIFETIME = 5 * 60 * 1000;

	/** The last token taken for each user name. */
	private static Map<String, Long> lastTokens = new HashMap<String, Long>();

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();

		User user = (User) session.getAttribute("user");
		System.out.println("USER in Session: " + user);
		System.out.println(request.getRequestURL() + "<br>");

		String loginProcess = request.getParameter("loginProcess");

		// wenn nicht eingeloggt und der LoginProcess bereits gestartet wurde
		if ((user == null) && (loginProcess != null) && (loginProcess.equals("true"))) {
			logger.info("forwarding back to the login page");
			return mapping.findForward("true");
		}

		if (user == null) {
			String username = request.getParameter("username");
			String token = request.getParameter("token");
			String hash = request.getParameter("hash");

			System.out.println("username: " + username);
			System.out.println("token: " + token);

			if ((username != null) && (token != null) && (hash != null)) {
				User userFromServer = DawnServer.mfINSTANCE.getUser(username);
				if (userFromServer != null) {
					String password = userFromServer.getPassword();
					de.mf.eclipse.plugins.dawn.server.security.SecurityManager sm = new de.mf.eclipse.plugins.dawn.server.security.SecurityManager();
					String generatedMD5String = sm.generatedMD5String(password + token);
					if (generatedMD5String.equals(hash) && isNewToken(username, token)) {
						// a new session on login, so that a session id known before it is not logged in
						session.invalidate();
						session = request.getSession();
						session.setAttribute("user", userFromServer);
						return mapping.findForward("true");
					}
				}
			}
			return mapping.findForward("false");
		}
		return mapping.findForward("true");
	}

	/**
	 * The token is the client's time in milliseconds: it is taken once per user, when it is later than
	 * the user's last one and lies within TOKEN_LIFETIME of the server's time, so that a link seen once
	 * cannot log in again.
	 */
	private static synchronized boolean isNewToken(String username, String token) {
		long time;
		try {
			time = Long.parseLong(token);
		} catch (NumberFormatException e) {
			return false;
		}
		Long last = lastTokens.get(username);
		if (Math.abs(System.currentTimeMillis() - time) > TOKEN_LIFETIME || (last != null && time <= last)) {
			return false;
		}
		lastTokens.put(username, time);
		return true;
	}
}
