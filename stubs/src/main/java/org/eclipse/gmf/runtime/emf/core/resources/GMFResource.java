/*
 * Stand-in for the GMF runtime's diagram resource (GMF is not served by any registry): an XMI
 * resource that gives every new object a UUID as its xmi:id.
 */
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class GMFResource extends XMIResourceImpl {

	public GMFResource(URI uri) {
		super(uri);
	}

	@Override
	protected boolean useUUIDs() {
		return true;
	}
}
