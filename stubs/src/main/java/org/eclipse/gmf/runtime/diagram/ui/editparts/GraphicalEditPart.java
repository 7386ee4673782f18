/*
 * Stand-in for the GMF edit part of a node view (the GMF runtime is not served by any registry):
 * a box for a view on the diagram (at least 40 x 40, as GMF's default node figure), a label with
 * its element's name for a view inside another, or inside the box of a view without child views;
 * its children are the view's child views, its connections the view's edges. Its edit mode can be
 * switched off; it is off while its parent's is, and then it gives no command to change it.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class GraphicalEditPart extends AbstractGraphicalEditPart implements NodeEditPart {

	private boolean editModeEnabled = true;

	public GraphicalEditPart(View view) {
		setModel(view);
	}

	public View getNotationView() {
		return (View) getModel();
	}

	public EObject resolveSemanticElement() {
		return getNotationView().getElement();
	}

	public void enableEditMode() {
		editModeEnabled = true;
	}

	public void disableEditMode() {
		editModeEnabled = false;
	}

	public boolean isEditModeEnabled() {
		return editModeEnabled && (!(getParent() instanceof GraphicalEditPart) || ((GraphicalEditPart) getParent()).isEditModeEnabled());
	}

	@Override
	protected IFigure createFigure() {
		if (getParent() instanceof DiagramEditPart) {
			RectangleFigure figure = new RectangleFigure() {
				@Override
				public Dimension getPreferredSize(int wHint, int hHint) {
					return super.getPreferredSize(wHint, hHint).getUnioned(new Dimension(40, 40));
				}
			};
			figure.setLayoutManager(new ToolbarLayout());
			figure.setBorder(new MarginBorder(4));
			if (getModelChildren().isEmpty()) {
				figure.add(new Label());
			}
			return figure;
		}
		Label label = new Label();
		label.setLayoutManager(new ToolbarLayout());
		return label;
	}

	@Override
	protected void createEditPolicies() {
	}

	/**
	 * The views inside a node are selected, and moved, with their node.
	 */
	@Override
	public boolean isSelectable() {
		return (getParent() instanceof DiagramEditPart || !(getParent() instanceof GraphicalEditPart)) && super.isSelectable();
	}

	@Override
	public Command getCommand(Request request) {
		return isEditModeEnabled() ? super.getCommand(request) : UnexecutableCommand.INSTANCE;
	}

	@Override
	protected List getModelChildren() {
		return getNotationView().getVisibleChildren();
	}

	@Override
	protected List getModelSourceConnections() {
		return getNotationView().getSourceEdges();
	}

	@Override
	protected List getModelTargetConnections() {
		return getNotationView().getTargetEdges();
	}

	/**
	 * A label shows the name of its view's element when the view has no child views.
	 */
	@Override
	protected void refreshVisuals() {
		EObject element = resolveSemanticElement();
		IFigure label = getFigure() instanceof Label || getFigure().getChildren().isEmpty() ? getFigure() : (IFigure) getFigure().getChildren().get(0);
		if (label instanceof Label && element != null && getModelChildren().isEmpty()) {
			EStructuralFeature name = element.eClass().getEStructuralFeature("name");
			((Label) label).setText(name == null || element.eGet(name) == null ? "" : String.valueOf(element.eGet(name)));
		}
		if (getParent() instanceof DiagramEditPart && getNotationView() instanceof Node && ((Node) getNotationView()).getLayoutConstraint() instanceof Bounds) {
			Bounds bounds = (Bounds) ((Node) getNotationView()).getLayoutConstraint();
			((AbstractGraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), new Rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
		}
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}
}
