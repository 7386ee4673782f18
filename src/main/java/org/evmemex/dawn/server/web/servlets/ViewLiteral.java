/*
 * Subclass of ViewType with no members of its own; all its behaviour is inherited.
 */
package org.evmemex.dawn.server.web.servlets;

@SuppressWarnings("serial")
public class ViewLiteral extends ViewType {

}
