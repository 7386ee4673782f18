/*
 * Checked marker exception that declares no constructors or fields.
 */
package de.mf.eclipse.plugins.dawn.server.exceptions;

public class UserNullException extends Exception {

}
