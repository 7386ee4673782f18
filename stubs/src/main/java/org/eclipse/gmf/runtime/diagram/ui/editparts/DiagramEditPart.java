/*
 * Stand-in for the GMF edit part of a diagram (see GraphicalEditPart). While it is active it
 * follows every change of its diagram's resource: all its edit parts are refreshed after the change.
 * Its layout policy moves and resizes the nodes on it and creates a node, with its element in the
 * diagram's model, for the palette's creation tool, each by a GEF command.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.widgets.Display;

public class DiagramEditPart extends GraphicalEditPart {

	private boolean refreshPending;

	private final EContentAdapter listener = new EContentAdapter() {
		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			if (!notification.isTouch() && !refreshPending) {
				refreshPending = true;
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						refreshPending = false;
						if (isActive()) {
							refresh();
						}
					}
				});
			}
		}
	};

	public DiagramEditPart(Diagram diagram) {
		super(diagram);
	}

	public Diagram getDiagramView() {
		return (Diagram) getModel();
	}

	@Override
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		return layer;
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy() {
			@Override
			protected Command createChangeConstraintCommand(final ChangeBoundsRequest request, final EditPart child, Object constraint) {
				final Rectangle rectangle = (Rectangle) constraint;
				return new Command() {
					@Override
					public void execute() {
						Bounds bounds = (Bounds) ((Node) child.getModel()).getLayoutConstraint();
						bounds.setX(rectangle.x);
						bounds.setY(rectangle.y);
						if (RequestConstants.REQ_RESIZE_CHILDREN.equals(request.getType())) {
							bounds.setWidth(rectangle.width);
							bounds.setHeight(rectangle.height);
						}
					}
				};
			}

			@Override
			protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
				return null;
			}

			@Override
			protected Command getCreateCommand(CreateRequest request) {
				return createElementCommand(request, (Rectangle) getConstraintFor(request));
			}
		});
	}

	@Override
	public void activate() {
		super.activate();
		getDiagramView().eResource().eAdapters().add(listener);
	}

	@Override
	public void deactivate() {
		getDiagramView().eResource().eAdapters().remove(listener);
		super.deactivate();
	}

	/**
	 * Refreshes the edit part, its children and their connections, all the way down.
	 */
	@Override
	public void refresh() {
		super.refresh();
		for (Object child : getChildren()) {
			refreshAll((EditPart) child);
		}
	}

	private static void refreshAll(EditPart editPart) {
		editPart.refresh();
		for (Object child : editPart.getChildren()) {
			refreshAll((EditPart) child);
		}
		for (Object connection : ((GraphicalEditPart) editPart).getSourceConnections()) {
			((EditPart) connection).refresh();
		}
	}
}
