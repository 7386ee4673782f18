/*
 * Logs a user out by clearing the "user" session attribute, then hands control to the action
 * mapping's "true" forward.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutAction extends Action {
  public ActionForward execute(ActionMapping mp, ActionForm fm,
      HttpServletRequest rq, HttpServletResponse rp) {

    // getSession() creates a session when none exists, so this never returns null.
    HttpSession session = rq.getSession();
    // Per the Servlet API, setting null is the same as removing the attribute.
    session.setAttribute("user", null);
    return mp.findForward("true");
  }
}
