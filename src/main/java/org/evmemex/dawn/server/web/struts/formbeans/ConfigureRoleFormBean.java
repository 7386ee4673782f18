/*
 * Carries a role configuration form between Struts and its page: an array of selected rights, an
 * array of selected items, a preset item list and an action string. Struts fills them through the
 * setters from request parameters, and the page reads them through the getters. The arrays start
 * empty, so a page can iterate them before anything is submitted.
 */
package org.evmemex.dawn.server.web.struts.formbeans;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ConfigureRoleFormBean extends ValidatorForm {
    
    private static final long serialVersionUID = 1L;
    
    
    private String[] listRight= new String[0];
    private String action=null;
    private ActionErrors errors;
    private String[] selectedItems = new String[0];
   /**
    * Starts with three fixed entries; setItems replaces the whole array reference.
    */
   private String[] items={"UPS", "FedEx", "Airborne"};

    
    
    public String[] getSelectedItems() {
		return selectedItems;
	}


	public void setSelectedItems(String[] selectedItems) {
		this.selectedItems = selectedItems;
	}


	private static Logger logger = Logger.getLogger(ConfigureRoleFormBean.class);

    
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        logger.info("called setAction");
        this.action = action;
    }
    
    
    
    public ConfigureRoleFormBean() {
        logger.info("created new Role in Bean");
    }
    
    
    public void reset() {
    }
    
    public ActionErrors validate(ActionMapping mp, HttpServletRequest rq) {
       

        // Returns the errors field unchanged; Struts treats a null or empty result as no
        // validation errors.
        return errors;
    }
    
    
    
    private ActionErrors getErrors() {
        if (errors == null) {
            errors = new ActionErrors();
        }

        return errors;
    }



	public String[] getListRight() {
		return this.listRight;
	}



	public void setListRight(String[] collectionSelect) {
		
		// Logs each submitted entry at info level; a null argument throws NullPointerException
		// here, leaving listRight as it was.
		for (int i = 0; i < collectionSelect.length; i++) {
			logger.info(collectionSelect[i]);
		}
			
		this.listRight = collectionSelect;
	}

	


	public String[] getItems() {
		return items;
	}


	public void setItems(String[] items) {
		this.items = items;
	}
    
  
    
 
}
