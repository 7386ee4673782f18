/*
 * Saves the executable flags of a role's operations after the role form is submitted. The Role
 * comes from the session attribute "role", which ConfigureRolesAction stores, so that action must
 * run first in the same session. Each operation becomes executable exactly when its id appears in
 * the form's selected items, and the role is then written back through DawnServer.
 */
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
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.web.struts.formbeans.ConfigureRoleFormBean;

public class ChangeOperationsAction extends Action {

	private static Logger logger = Logger.getLogger(ChangeOperationsAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		HttpSession session = request.getSession();
		Role role = (Role)session.getAttribute("role");
		logger.info("Role: " + role);

		ConfigureRoleFormBean configureRoleFormBean = (ConfigureRoleFormBean)form;
		
		// Only ids already in the role's map are updated; a selected id that is not in the map is
		// ignored.
		for(int i : role.getOperations().keySet()){
			
			if (contains(i, configureRoleFormBean.getSelectedItems())){
				role.addOperation(i, true);
			}else{
				role.addOperation(i, false);
			}
		}
		
		logger.info("Size of Operations in Role " + role.getOperations().size());
		// Update Role in Database.
		DawnServer.mfINSTANCE.updateGlobalRoles(role);
		
		return mapping.findForward("forward");
	}
	
	/**
	 * Compares decimal strings, so 12 matches "12" but not "012".
	 */
	private boolean contains(int i, String[] selectedItems) {
		for (int c = 0; c < selectedItems.length; c++) {
			if (selectedItems[c].equals(i+"")){
				return true;
			}
		}
		return false;
	}

}
