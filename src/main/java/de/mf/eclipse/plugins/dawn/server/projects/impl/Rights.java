/*
 * Marked deprecated; the class declares no fields or methods.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

@Deprecated
public class Rights {
  
}
