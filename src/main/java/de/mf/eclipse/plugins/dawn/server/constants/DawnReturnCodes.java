/*
 * Integer result codes shared by server operations; success and failure codes alike are zero or
 * negative, so the sign of a code never separates success from error.
 */
package de.mf.eclipse.plugins.dawn.server.constants;

public class DawnReturnCodes {
	public static final int PROJECT_STILL_EXISTS=0;
	public static final int WRONG_PASSWORD=-1;
	public static final int USER_DOES_NOT_EXIST=-2;
	public static final int LOGIN_SUCCESSFULL=-3;
	public static final int OPERATION_SUCCESSFULL=-4;
	public static final int PROJECT_DOES_NOT_EXIT=-5;
	public static final int UNSPECIFIED_ERROR=-6;
	public static final int LOCK_UNSUCCESSFULL_PARTLY_LOCKED=-7;		//lockObjects: some locks could be obtained but not all
	public static final int LOCK_SUCCESSFULL=-8;
	public static final int UNLOCK_SUCCESSFULL=-9;
	public static final int USER_STILL_NOT_EXISTS=-10;
}
