/*
 * Stand-in for the GMF edit part of an edge (see GraphicalEditPart): a line between the edit parts
 * of its ends.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gmf.runtime.notation.Edge;

public class ConnectionNodeEditPart extends AbstractConnectionEditPart {

	public ConnectionNodeEditPart(Edge edge) {
		setModel(edge);
	}

	@Override
	protected IFigure createFigure() {
		return new PolylineConnection();
	}

	@Override
	protected void createEditPolicies() {
	}
}
