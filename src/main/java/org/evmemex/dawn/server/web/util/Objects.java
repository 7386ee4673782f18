/*
 * Caches a collection that subclasses load by overriding refresh; setRefresh marks it stale so the
 * next getObjects call reloads it first.
 */
package org.evmemex.dawn.server.web.util;

import java.util.Collection;

import org.apache.log4j.Logger;

public class Objects {

	protected Collection objects;

	protected boolean refresh = false;

	private static Logger logger = Logger.getLogger(Objects.class);

	public Objects() {
		this.refresh();
	}

	public Objects(boolean initFromDB) {
		super();
		if (initFromDB) {
			this.refresh();
		}
	}

	public void refresh() {
		logger.info("not implemented. Overwride in subclass");
	}

	public Collection getObjects() {
		logger.info("staring getObjetcs");
		// The flag is cleared only after refresh returns, so each setRefresh call causes one
		// reload.
		if (this.refresh) {
			this.refresh();
			this.refresh = false;
		}
		logger.info("staring getObjetcs");
		return objects;
	}

	public void setObjects(Collection objs) {
		this.objects = objs;
	}

	public void setRefresh() {
		this.refresh = true;

	}

}
