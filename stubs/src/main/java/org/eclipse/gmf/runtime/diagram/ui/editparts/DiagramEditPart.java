package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Display;

/**
 * Stand-in for the GMF edit part of a diagram (see GraphicalEditPart). While it is active it
 * follows every change of its diagram's resource: all its edit parts are refreshed after the change.
 */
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
							refreshAll(DiagramEditPart.this);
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
	public static void refreshAll(EditPart editPart) {
		editPart.refresh();
		for (Object child : editPart.getChildren()) {
			refreshAll((EditPart) child);
		}
		if (editPart instanceof GraphicalEditPart) {
			for (Object connection : ((GraphicalEditPart) editPart).getSourceConnections()) {
				((EditPart) connection).refresh();
			}
		}
	}
}
