/*
 * Checks the name and password from the login form with the server, then stores the user and
 * whether he is a global admin in a fresh session.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.constants.DawnReturnCodes;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.LoginFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hibernate.HibernateException;

public class LoginAction extends Action {

	private static Logger logger = Logger.getLogger(LoginAction.class);

	public ActionForward execute(ActionMapping mp, ActionForm fm,
			HttpServletRequest rq, HttpServletResponse rp) {

		HttpSession mysession = rq.getSession();
		// This tab value survives only a failed login; on success the session is replaced and the
		// value is set again.
		mysession.setAttribute("currentTab", "home");

		logger.info("Startig login action");
		LoginFormBean formBean = (LoginFormBean) fm;

		try {

			logger.info("Startig login action for" + formBean.getName());

			// check with dawnServer
			int userLogin = DawnServer.mfINSTANCE.userLogin(
					formBean.getName(), formBean.getPw());
			
			logger.info("Dawnserver userlogin returned with: " +userLogin);
			// userLogin returns either one of these error codes or, on success, the user's id,
			// which getUser resolves below.
			if (userLogin == DawnReturnCodes.WRONG_PASSWORD || userLogin == DawnReturnCodes.USER_DOES_NOT_EXIST) {
				return mp.findForward("false");
			}
			User user = DawnServer.mfINSTANCE.getUser(userLogin);
			// add to a new session, so that a session id known before the login is not logged in
			mysession.invalidate();
			// setAttribute on an invalidated session throws IllegalStateException, so the new
			// session is fetched first.
			HttpSession session = rq.getSession();
			session.setAttribute("currentTab", "home");
			session.setAttribute("user", user);

			// global admin check

			Role userRole = DawnServer.mfINSTANCE.getGlobalUserManager()
					.getUserRole(user);
			// A user with no global role is treated as not an admin.
			if (userRole != null && userRole.getRoleId() == RoleFactory.ADMIN) {
				session.setAttribute("userRole", "admin");
			} else {
				session.setAttribute("userRole", "noadmin");
			}
			System.out.println("User logged in");
			return mp.findForward("true");

		} catch (NoClassDefFoundError | HibernateException e) {
			// A missing class or a Hibernate failure during the check leads to the "nodb" forward
			// instead of a login result.
			return mp.findForward("nodb");
		}

	}
}
