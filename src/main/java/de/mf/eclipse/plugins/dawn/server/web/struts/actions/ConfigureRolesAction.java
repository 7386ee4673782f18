/*
 * Struts action that prepares the role-editing form. It looks up the role with the roleId
 * parameter in the session's user manager and stores it in the session as "role" for
 * ChangeOperationsAction. It then fills the form from the role's operation map. The items are
 * every operation id as a string. The selected items are only the ids whose value is true, so the
 * checkboxes show the current state.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ConfigureRoleFormBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * open a roles configuration site.
 */
public class ConfigureRolesAction extends Action {
	
	private static Logger logger = Logger.getLogger(ConfigureRolesAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		int roleId = Integer.parseInt(request.getParameter("roleId"));
		UserManager userManager = (UserManager) request.getSession().getAttribute("userManager");
		Role role = userManager.getRole(roleId);
		HttpSession session = request.getSession();
		session.setAttribute("role", role);

		ConfigureRoleFormBean configureRoleFormBean = (ConfigureRoleFormBean) form;

		ArrayList<String> operations = new ArrayList<String>();
		ArrayList<String> executableOperations = new ArrayList<String>();
		// For example, operations {1=true, 2=false} give items ["1","2"] and selected items ["1"].
		for (int i : role.getOperations().keySet()) {
			operations.add(String.valueOf(i));
			if(role.getOperations().get(i)){
				executableOperations.add(String.valueOf(i));
			}
		}
		configureRoleFormBean.setItems(operations.toArray(new String[operations.size()]));
		configureRoleFormBean.setSelectedItems(executableOperations.toArray(new String[executableOperations.size()]));

		return mapping.findForward("forward");
	}
}
