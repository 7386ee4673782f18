/*
 * Subclass of ViewType that adds no members, so it behaves exactly like ViewType.
 */
package org.evmemex.dawn.server.web.servlets;

@SuppressWarnings("serial")
public class ViewAttribute extends ViewType {

}
