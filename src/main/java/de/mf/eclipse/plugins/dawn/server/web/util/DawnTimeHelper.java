/*
 * Reads the current system time as milliseconds since the epoch, boxed as a Long.
 */
package de.mf.eclipse.plugins.dawn.server.web.util;

import java.util.Date;

public class DawnTimeHelper {
	public static Long getCurrentTimeAsLong(){
		return new Date().getTime();
	}
}
