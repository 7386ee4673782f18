/*
 * Declares a second member-less ViewType subtype, distinct from ViewAttribute only by its type.
 */
package de.mf.eclipse.plugins.dawn.server.web.servlets;

public class ViewLiteral extends ViewType {

}
