/*
 * Gives the current time as epoch milliseconds, boxed in a Long.
 */
package org.evmemex.dawn.server.web.util;

import java.util.Date;

public class DawnTimeHelper {
	
	public static Long getCurrentTimeAsLong(){
	      Date date= new Date();
	      return date.getTime();
	    }
}
