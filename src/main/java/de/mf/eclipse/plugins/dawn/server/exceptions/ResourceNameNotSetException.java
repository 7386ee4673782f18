/*
 * Checked marker exception with no message or fields of its own.
 */
package de.mf.eclipse.plugins.dawn.server.exceptions;

public class ResourceNameNotSetException extends Exception {

}
