/*
 * Stand-in for the GMF edit part of a node view (the GMF runtime is not served by any registry):
 * a box for a view on the diagram (at least 40 x 40, as GMF's default node figure) with a label
 * with its element's name (its class in angle brackets while it has none) and, below it, its child
 * views; such a label of its own element for a view inside another (an attribute, an operation).
 * Its connections are the view's edges. A view inside another that shows its parent's element
 * (GMF's name labels and compartments) is a part of its parent: it has no text and is selected
 * with it. Its policies create a child element with its view for the first of the palette tool's
 * element types that its element can hold, draw a link to it for the first of the link tool's
 * types that links the two elements (a box's only: for a link, and a line's new element, a click
 * on a line or a part is a click on its box), delete it, and set its name in place (a double
 * click or F2 on it opens a text field on its label; Enter sets it, Escape cancels), each by a
 * GEF command.
 * Its edit mode can be switched off; it is off while its parent's is, and then it gives no
 * command to change it.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

public class GraphicalEditPart extends AbstractGraphicalEditPart implements NodeEditPart {

	private boolean editModeEnabled = true;

	/**
	 * The figure that holds the figures of the child views.
	 */
	private IFigure contentPane;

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
			figure.add(new Label());
			ToolbarLayout layout = new ToolbarLayout();
			layout.setStretchMinorAxis(true);
			contentPane = new Figure();
			contentPane.setLayoutManager(layout);
			figure.add(contentPane);
			return figure;
		}
		Label label = new Label();
		label.setLayoutManager(new ToolbarLayout());
		return contentPane = label;
	}

	@Override
	public IFigure getContentPane() {
		return contentPane == null ? getFigure() : contentPane;
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy() {
			@Override
			protected Command createDeleteCommand(GroupRequest request) {
				return new Command() {
					@Override
					public void execute() {
						EObject element = resolveSemanticElement();
						ViewUtil.destroy(getNotationView());
						EcoreUtil.delete(element, true);
					}
				};
			}
		});
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy() {
			@Override
			protected Command getDirectEditCommand(DirectEditRequest request) {
				final Object name = request.getCellEditor().getValue();
				return new Command() {
					@Override
					public void execute() {
						resolveSemanticElement().eSet(getNameFeature(), name);
					}
				};
			}

			@Override
			protected void showCurrentEditValue(DirectEditRequest request) {
			}
		});
		if (!(getParent() instanceof DiagramEditPart) && showsOwnElement()) {
			return; // a line takes no new element: GEF's targeting moves on to its box
		}
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new LayoutEditPolicy() {
			@Override
			protected EditPolicy createChildEditPolicy(EditPart child) {
				return new NonResizableEditPolicy();
			}

			@Override
			protected Command getCreateCommand(CreateRequest request) {
				return createElementCommand(request, null);
			}

			@Override
			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}
		});
		if (!(getParent() instanceof DiagramEditPart)) {
			return; // links join boxes: GEF's targeting moves on from a line or a part to its box
		}
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy() {
			@Override
			protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
				Command start = getLinkType(request, resolveSemanticElement(), null) == null ? null : new Command() {
				};
				request.setStartCommand(start);
				return start;
			}

			@Override
			protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
				final GraphicalEditPart source = (GraphicalEditPart) request.getSourceEditPart();
				final IElementType type = source.isEditModeEnabled() ? getLinkType(request, source.resolveSemanticElement(), resolveSemanticElement()) : null;
				return type == null ? null : new Command() {
					@Override
					public void execute() {
						((List<EObject>) source.resolveSemanticElement().eGet(type.getReference())).add(resolveSemanticElement());
						Edge edge = NotationFactory.eINSTANCE.createEdge();
						edge.setType(type.getSemanticHint());
						edge.setSource(source.getNotationView());
						edge.setTarget(getNotationView());
						getNotationView().getDiagram().insertEdge(edge);
					}
				};
			}

			@Override
			protected Command getReconnectSourceCommand(ReconnectRequest request) {
				return null;
			}

			@Override
			protected Command getReconnectTargetCommand(ReconnectRequest request) {
				return null;
			}
		});
	}

	/**
	 * @return the first of the request's link types whose reference the source element has, takes
	 *         the target element (unless it is null) and does not hold it yet, or null
	 */
	private static IElementType getLinkType(CreateConnectionRequest request, EObject source, EObject target) {
		for (IElementType type : (List<IElementType>) request.getNewObject()) {
			if (type.getEClass() == null && type.getReference().getEContainingClass().isSuperTypeOf(source.eClass())
					&& (target == null || type.getReference().getEReferenceType().isSuperTypeOf(target.eClass()) && !((List<?>) source.eGet(type.getReference())).contains(target))) {
				return type;
			}
		}
		return null;
	}

	/**
	 * The command that creates an element of the first of the request's element types whose
	 * reference this view's element has, in that reference, and its view (of the type's visual
	 * id) among this view's children, at the bounds, if any.
	 * 
	 * @return the command, or null when the element holds none of the types
	 */
	Command createElementCommand(CreateRequest request, final Rectangle bounds) {
		final EObject container = resolveSemanticElement();
		for (final IElementType type : (List<IElementType>) request.getNewObject()) {
			if (type.getEClass() != null && type.getReference().getEContainingClass().isSuperTypeOf(container.eClass())) {
				return new Command() {
					@Override
					public void execute() {
						EObject element = EcoreUtil.create(type.getEClass());
						((List<EObject>) container.eGet(type.getReference())).add(element);
						Node node = NotationFactory.eINSTANCE.createNode();
						node.setType(type.getSemanticHint());
						node.setElement(element);
						if (bounds != null) {
							Bounds constraint = NotationFactory.eINSTANCE.createBounds();
							constraint.setX(bounds.x);
							constraint.setY(bounds.y);
							node.setLayoutConstraint(constraint);
						}
						getNotationView().insertChild(node);
					}
				};
			}
		}
		return null;
	}

	/**
	 * @return whether the view shows an element of its own, not its parent view's
	 */
	private boolean showsOwnElement() {
		return !(getParent() instanceof GraphicalEditPart) || resolveSemanticElement() != ((GraphicalEditPart) getParent()).resolveSemanticElement();
	}

	/**
	 * The parts of a box are selected, and moved, with it.
	 */
	@Override
	public boolean isSelectable() {
		return showsOwnElement() && super.isSelectable();
	}

	/**
	 * @return the label with the element's name (the box's first figure), or null
	 */
	private Label getLabel() {
		IFigure figure = getParent() instanceof DiagramEditPart ? (IFigure) getFigure().getChildren().get(0) : getFigure();
		return figure instanceof Label ? (Label) figure : null;
	}

	/**
	 * A double click or a direct edit request opens a text field with the name on the label.
	 */
	@Override
	public void performRequest(Request request) {
		final Label label = getLabel();
		if ((RequestConstants.REQ_DIRECT_EDIT.equals(request.getType()) || RequestConstants.REQ_OPEN.equals(request.getType())) && label != null && isEditModeEnabled()
				&& getNameFeature() != null) {
			new DirectEditManager(this, TextCellEditor.class, new CellEditorLocator() {
				public void relocate(CellEditor cellEditor) {
					Control text = cellEditor.getControl();
					Rectangle bounds = label.getBounds().getCopy();
					label.translateToAbsolute(bounds);
					Point size = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
					text.setBounds(bounds.x, bounds.y, Math.max(bounds.width, size.x + 40), Math.max(bounds.height, size.y));
				}
			}) {
				@Override
				protected void initCellEditor() {
					getCellEditor().setValue(getName());
				}
			}.show();
		}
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
	 * @return the name attribute of the view's element, or null
	 */
	private EStructuralFeature getNameFeature() {
		return resolveSemanticElement().eClass().getEStructuralFeature("name");
	}

	/**
	 * @return the name of the view's element, or ""
	 */
	private String getName() {
		Object name = getNameFeature() == null ? null : resolveSemanticElement().eGet(getNameFeature());
		return name == null ? "" : String.valueOf(name);
	}

	/**
	 * The label shows the name of the view's own element, or, while it has none, the element's
	 * class in angle brackets.
	 */
	@Override
	protected void refreshVisuals() {
		EObject element = resolveSemanticElement();
		if (getLabel() != null && element != null && showsOwnElement()) {
			getLabel().setText(getName().length() == 0 ? "<" + element.eClass().getName() + ">" : getName());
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
