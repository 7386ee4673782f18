package org.evmemex.dawn.runtime.client.modify;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

/**
 * Changes an editor's diagram from outside its user's hands (remote changes, locks, conflict
 * solving): on the UI thread, with the edit parts refreshed at once.
 */
public class DawnChangeHelper {

	public static void activateDiagramEditPart(final DiagramEditPart diagramEditPart) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				diagramEditPart.enableEditMode();
			}
		});
	}

	/**
	 * The diagram becomes read-only: no edit part of it is in edit mode.
	 */
	public static void deactivateDiagramEditPart(final DiagramEditPart diagramEditPart) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				diagramEditPart.disableEditMode();
			}
		});
	}

	/**
	 * Marks the edit part's figure with a color (a conflict, a lock).
	 */
	public static void mark(EditPart editPart, Color color) {
		IFigure figure = ((GraphicalEditPart) editPart).getFigure();
		figure.setBackgroundColor(color);
		figure.setOpaque(true);
	}

	public static void removeMark(EditPart editPart) {
		mark(editPart, ColorConstants.white);
	}

	/**
	 * Adds a copy of the node (view and element, with their xmi:ids) of the diagram.
	 * 
	 * @param elementType
	 *            the node's type in the editor
	 * @return the edit part of the new view
	 */
	public static EditPart createNode(Node node, IElementType elementType, DiagramEditPart diagramEditPart) {
		return addView(node, diagramEditPart);
	}

	/**
	 * Adds a copy of the edge (with its xmi:id) between the views of the two edit parts.
	 */
	public static EditPart createEdge(Edge edge, EditPart source, EditPart target, IElementType elementType, DiagramEditPart diagramEditPart) {
		return addView(edge, diagramEditPart);
	}

	private static EditPart addView(View view, DiagramEditPart diagramEditPart) {
		XMLResource resource = (XMLResource) diagramEditPart.getDiagramView().eResource();
		ResourceHelper.addViewToResource(resource, view);
		diagramEditPart.refresh();
		return (EditPart) diagramEditPart.getViewer().getEditPartRegistry().get(ResourceHelper.getSameEObjectFromOtherResource(view, resource));
	}

	/**
	 * Gives the edit part's element the attributes of the element.
	 */
	public static void updateModel(EditPart editPart, EObject element, DiagramDocumentEditor editor) {
		EObject target = ((View) editPart.getModel()).getElement();
		for (EAttribute attribute : target.eClass().getEAllAttributes()) {
			if (attribute.isChangeable() && !attribute.isDerived()) {
				target.eSet(attribute, element.eGet(attribute));
			}
		}
		editPart.refresh();
	}

	public static void deleteView(View view, DiagramDocumentEditor editor) {
		ResourceHelper.deleteViewInResource((XMLResource) view.eResource(), view);
		editor.getDiagramEditPart().refresh();
	}
}
