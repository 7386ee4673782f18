/*
 * Struts action that creates the database only when it does not exist yet. It probes by asking the
 * server for user 1, and a user found means the database is already there, so the request is
 * denied. A HibernateException or NoClassDefFoundError during that lookup counts as a fresh
 * installation. In that case the user database is created, the server's global user manager is
 * reset to null, and the action forwards to "success". Any other exception, or a lookup that
 * returns null, forwards to "deny".
 */
package de.mf.eclipse.plugins.dawn.server.web.struts.actions;

import de.mf.eclipse.plugins.dawn.server.DawnServer;
import de.mf.eclipse.plugins.dawn.server.DawnServerImpl;
import de.mf.eclipse.plugins.dawn.server.persistence.DBCreatorUserConfig;
import de.mf.eclipse.plugins.dawn.server.projects.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hibernate.HibernateException;

public class CreateDatabaseAction extends Action {

	private static Logger logger = Logger.getLogger(CreateDatabaseAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		try {
			User user = DawnServer.mfINSTANCE.getUser(1);
			if (user != null) {
				logger.info("Database still exists. It will not be created.");
				return mapping.findForward("deny");
			}

		} catch (NoClassDefFoundError | HibernateException e) {
			// on a fresh installation the global user manager is missing
			DBCreatorUserConfig.create();
			((DawnServerImpl) DawnServer.mfINSTANCE).setGlobalUserManager(null);
			return mapping.findForward("success");

		} catch (Exception e) {
			logger.info("Somethin went wrong while createing the database");
			return mapping.findForward("deny");
		}
		return mapping.findForward("deny");
	}

	/**
	 * Compares each entry with the decimal form of i, so an entry "07" does not match 7.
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
