/*
 * Struts action that writes a posted checkbox selection back into the role held in the session,
 * then persists it. It reads the session attributes "role" and "userManager", which
 * ConfigureRolesAction and GetRolesAction set, so those actions must run earlier in the same
 * session. Only operation ids already on the role are updated. A global user manager goes through
 * DawnServer's role update, and any other one through DBManager.
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.web.struts.formbeans.ConfigureRoleFormBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * save changes to roles operations selection.
 */
public class ChangeOperationsAction extends Action {

	private static Logger logger = Logger.getLogger(ChangeOperationsAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		Role role = (Role) session.getAttribute("role");
		logger.info("Role: " + role);
		ConfigureRoleFormBean configureRoleFormBean = (ConfigureRoleFormBean) form;

		// Each existing id becomes true if its decimal string is among the selected items and
		// false otherwise. For example, operations {1,2,3} with selected ["3"] leave 1 and 2 false
		// and 3 true.
		for (int i : role.getOperations().keySet()) {
			if (contains(i, configureRoleFormBean.getSelectedItems())) {
				role.addOperation(i, true);
			} else {
				role.addOperation(i, false);
			}
		}
		logger.info("Size of Operations in Role " + role.getOperations().size());
		// the role belongs to the user manager whose roles are shown (GetRolesAction)
		UserManager userManager = (UserManager) session.getAttribute("userManager");
		// This is an identity comparison, so only the exact global instance takes this branch.
		if (userManager == DawnServer.mfINSTANCE.getGlobalUserManager()) {
			DawnServer.mfINSTANCE.updateGlobalRoles(role);
		} else {
			DBManager.saveOrUpdate(userManager);
		}
		return mapping.findForward("forward");
	}

	/**
	 * Linear search over the selected items, matching each entry against the decimal form of i.
	 */
	private boolean contains(int i, String[] selectedItems) {
		for (int c = 0; c < selectedItems.length; c++) {
			if (selectedItems[c].equals(String.valueOf(i))) {
				return true;
			}
		}
		return false;
	}

}
