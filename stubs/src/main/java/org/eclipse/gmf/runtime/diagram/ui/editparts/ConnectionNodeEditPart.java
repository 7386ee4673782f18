/*
 * Stand-in for the GMF edit part of an edge (see GraphicalEditPart): a line between the edit parts
 * of its ends. Its policy deletes the link by a GEF command: the target leaves the source's
 * reference that the palette's link type of the edge's visual id stands for, and the edge goes.
 * Like its source, it gives no command while its source's edit mode is off.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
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
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy() {
			@Override
			protected Command createDeleteCommand(GroupRequest request) {
				final Edge edge = (Edge) getModel();
				final IElementType type = getElementType(edge.getType());
				final EObject source = edge.getSource().getElement();
				final EObject target = edge.getTarget().getElement();
				return type == null ? null : new Command() {
					@Override
					public void execute() {
						((List<?>) source.eGet(type.getReference())).remove(target);
						ViewUtil.destroy(edge);
					}
				};
			}
		});
	}

	/**
	 * @return the palette's link type of the visual id, or null
	 */
	private IElementType getElementType(String visualId) {
		for (Object container : getViewer().getEditDomain().getPaletteViewer().getPaletteRoot().getChildren()) {
			for (Object entry : container instanceof PaletteContainer ? ((PaletteContainer) container).getChildren() : List.of()) {
				Object tool = entry instanceof ToolEntry ? ((ToolEntry) entry).createTool() : null;
				for (IElementType type : tool instanceof UnspecifiedTypeConnectionTool ? ((UnspecifiedTypeConnectionTool) tool).getElementTypes() : List.<IElementType> of()) {
					if (type.getSemanticHint().equals(visualId)) {
						return type;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Command getCommand(Request request) {
		return ((GraphicalEditPart) getSource()).isEditModeEnabled() ? super.getCommand(request) : UnexecutableCommand.INSTANCE;
	}
}
