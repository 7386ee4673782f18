package org.eclipse.emf.common.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;

/**
 * Stand-in for EMF's editor input of a URI (EMF's UI is not served by any registry).
 */
public class URIEditorInput implements IEditorInput {

	private final URI uri;

	public URIEditorInput(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}

	public String getName() {
		return uri.lastSegment();
	}
}
