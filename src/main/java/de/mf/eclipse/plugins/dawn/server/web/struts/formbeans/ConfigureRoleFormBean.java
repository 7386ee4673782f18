package de.mf.eclipse.plugins.dawn.server.web.struts.formbeans;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * FormBean for the "create new Role" page (Within a project)
 * 
 */
public class ConfigureRoleFormBean extends ValidatorForm 
{
    private static final long serialVersionUID = 1L;

   /**
    * Starts as an empty array, so getListRight returns an empty array rather than null until a
    * setter runs.
    */
   private String[] listRight = new String[]{};
   
   /**
    * The issued action for all methods on this page
    */
   private String action = null;

   /**
    * Errors on this page
    */
   private ActionErrors errors;

   /**
    * the values selected by the user
    */
   private String[] selectedItems = new String[]{};

   /**
    * The possible values
    */
   private String[] items = new String[]{"UPS","FedEx","Airborne"};

   /**
    * Returns the selectedItems.
    * @return String[]
    */
   public String[] getSelectedItems() {
     return selectedItems;
   }

    /**
     * Sets the selectedItems.
     * @param selectedItems The selectedItems to set
     */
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

   public ConfigureRoleFormBean()
   {
	   logger.info("created new Role in Bean");
   }
   
   /**
    * Reset all properties to their default values.
    */
    public void reset()
    {

    }

    /**
     * Validate the properties that have been set for this http request, and
     * return an <code>ActionErrors</code> object that encapsulates any
     * validation errors that have been found. If no errors are found, return
     * <code>null</code> or an <code>ActionErrors</code> object with no
     * recorded error messages.
     *
     * @param mp The mapping used to select this instance
     * @param rq The servlet request we are processing
     */
    public ActionErrors validate( ActionMapping mp, HttpServletRequest rq )
    {
    	// Returns the field as it stands. It stays null until getErrors creates it, so a fresh
    	// bean reports no errors.
    	return errors;
    }

    private ActionErrors getErrors()
    {
    	// Created on first use and then kept, so later adds go into the same container for the
    	// life of this bean.
    	if ( errors == null )
    	{
    		errors = new ActionErrors();
    	}
    	return errors;
    }

	public String[] getListRight() {
		return listRight;
	}

	public void setListRight(String[] collectionSelect) {
		// Each selected value is logged before it is stored. A null array throws at the length
		// read, and listRight keeps its old value.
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
