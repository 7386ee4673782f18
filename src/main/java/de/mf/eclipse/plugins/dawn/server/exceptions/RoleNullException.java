/*
 * Checked marker exception carrying no message or extra state.
 */
package de.mf.eclipse.plugins.dawn.server.exceptions;

public class RoleNullException extends Exception {

}
