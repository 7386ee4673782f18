/*
 * Creates the database only when looking up the user with id 1 fails with NoClassDefFoundError,
 * and then forwards to "success". A found user, a null result and any other exception all forward
 * to "deny", so that error is the only path to DBCreatorUserConfig.create().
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
import org.evmemex.dawn.server.persistence.DBCreatorUserConfig;
import org.evmemex.dawn.server.projects.User;

public class CreateDatabaseAction extends Action {

	/*
	 * Log4J Logger
	 */
	private static Logger logger = Logger.getLogger(CreateDatabaseAction.class);
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		try {
			User user = DawnServer.mfINSTANCE.getUser(1);
		
			// A user with id 1 is taken to mean the database already exists.
			if (user != null){
				logger.info("Database still exists. It will not be created.");
				return mapping.findForward("deny");
			}
		} catch (NoClassDefFoundError e) {
			DBCreatorUserConfig.create();
			return mapping.findForward("success");
		} catch (Exception e) {
			logger.info("Somethin went wrong while createing the database");
			return mapping.findForward("deny");
		}
		
		// Reached when the lookup returns null, which also ends in a refusal.
		return mapping.findForward("deny");
	}
	
	private boolean contains(int i, String[] selectedItems) {
		for (int c = 0; c < selectedItems.length; c++) {
			if (selectedItems[c].equals(i+"")){
				return true;
			}
		}
		return false;
	}

}
