/*
 * Base holder for a collection that subclasses reload by overriding refresh. setRefresh marks the
 * data stale, and the next getObjects call reloads it once and clears the flag.
 */
package de.mf.eclipse.plugins.dawn.server.web.util;

import java.util.Collection;

import org.apache.log4j.Logger;

public class Objects 
{
	protected Collection objects;
	protected boolean refresh=false;
	private static Logger	logger		= Logger.getLogger(Objects.class);
	public Objects() 
	{
		refresh();
	}
	/**
	 * Passing false skips the first refresh, leaving objects null until it is set or refreshed.
	 */
	public Objects(boolean initFromDB) 
	{
		if(initFromDB){
			refresh();
		}
	}
		
	public void refresh() 
	{
		logger.info("not implemented. Overwride in subclass");
	}

	public Collection getObjects() 
	{
		logger.info("staring getObjetcs");
		if(refresh)
		{
			refresh();
			refresh=false;
		}
		logger.info("staring getObjetcs");
		return objects;
	}

	public void setObjects(Collection artists) 
	{
		this.objects = artists;
	}

	public void setRefresh() 
	{
		refresh=true;
	}
}
