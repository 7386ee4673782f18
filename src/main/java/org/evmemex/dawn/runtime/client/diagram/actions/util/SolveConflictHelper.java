package org.evmemex.dawn.runtime.client.diagram.actions.util;

import org.apache.log4j.Logger;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.MessageDialog;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.exceptions.UnsupportedViewType;
import org.evmemex.dawn.runtime.client.modify.DawnChangeHelper;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

/**
 * @generated
 */
public class SolveConflictHelper {
	private EditPart selectedElement;

	private View view;

	private static Logger logger = Logger.getLogger(SolveConflictHelper.class);

	private DawnElementTypeHelper elementTypeHelper;

	public SolveConflictHelper(EditPart s, View view,
			DawnElementTypeHelper elementTypeHelper) {
		selectedElement = s;
		this.view = view;
		this.elementTypeHelper = elementTypeHelper;
	}

	public void run() {
		DawnDiagramEditorInterface editor = (DawnDiagramEditorInterface) DawnEditorHelper
				.getActiveEditor();

		int type = editor.getWatcher().getResourceSynchronizer()
				.getConflictType(ResourceHelper.getXmiId(view));
		logger.info("TYPEPPPPE:" + type);
		// -1: no conflict, 0: deleted remotely, 1: deleted locally, 2: changed locally and remotely
		switch (type) {
		case -1:
			handleNoConflictContext(editor);
			break;
		case 0:
			handleRemotelyDeletionContext(editor);
			break;
		case 1:
			try {
				handleLocallyDeletionContext(editor);
			} catch (UnsupportedViewType e) {
				e.printStackTrace();
			}
			break;
		case 2:
			handleRemotelyAndLocallyChangedContext(editor);
			break;
		default:
			MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),
					"", "Object is not conflicted");
			break;
		}

	}

	private void handleNoConflictContext(DawnDiagramEditorInterface editor) {
		MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),
				"Object not conflicted",
				"The object you selected is not conflicted.");
	}

	private void handleRemotelyAndLocallyChangedContext(
			DawnDiagramEditorInterface editor) {
		MessageDialog dialog = new MessageDialog(DawnEditorHelper.getActiveShell(),
				"Custom", null, "The object you modified locally has also been changed by another client!\nWhat do you want to do?",
				MessageDialog.QUESTION, new String[] { "Keep my chnages an overwrite others",
						"Change object and discard my changes", "Cancel" }, 1);

		switch (dialog.open()) {
		case 0:
			handleChangeObjectRemotely(editor);
			break;
		case 1:
			handleChangeObjectLocally(editor);
			break;

		}
		editor.getWatcher().getResourceSynchronizer().unIgnored(
				ResourceHelper.getXmiId(view));
	}

	private void handleChangeObjectLocally(DawnDiagramEditorInterface editor) {
		DawnChangeHelper.removeMark(selectedElement);
		editor.getWatcher().addToIgnoreList((EObject) selectedElement.getModel());
		editor.getWatcher().getResourceSynchronizer().updateViewWithRemoteView((View)selectedElement.getModel());
		editor.getWatcher().getResourceSynchronizer().resolveChangedLocalyAndRemotellyConflict(ResourceHelper.getXmiId((EObject)selectedElement.getModel()));
	}

	private void handleLocallyDeletionContext(DawnDiagramEditorInterface editor)
			throws UnsupportedViewType {
		MessageDialog dialog = new MessageDialog(DawnEditorHelper.getActiveShell(),
				"Custom", null, "The object you deleted locally had been modified by another client before!\nWhat do you want to do?",
				MessageDialog.QUESTION, new String[] { "Restore object with remote changes",
						"Remove object and discard remote changes", "Cancel" }, 1);

		int choice = dialog.open();
		switch (choice) {
		case 0:
			handleRestoreObjectLocally(editor);
			break;
		case 1:
			handleRemoveObjectGlobally(editor);
			break;

		
		}
		if (choice == 0 || choice == 1) {
			editor.getWatcher().getResourceSynchronizer().resolveDeletedLocallyConflict(ResourceHelper.getXmiId(view));
		}
		editor.getWatcher().getResourceSynchronizer().unIgnored(ResourceHelper.getXmiId(view));

	}

	private void handleRemotelyDeletionContext(DawnDiagramEditorInterface editor) {
		MessageDialog dialog = new MessageDialog(DawnEditorHelper.getActiveShell(),
				"Custom", null, "The object you modified locally had been deleted by another client!\nWhat do you want to do?",
				MessageDialog.QUESTION, new String[] { "Restore object with my changes",
						"Remove object and discard my changes", "Cancel" }, 1);

		switch (dialog.open()) {
		case 0:
			handleRestoreObjectGlobally(editor);
			break;
		case 1:
			handleRemoveObjectLocally(editor);

			break;
		}
		editor.getWatcher().getResourceSynchronizer().unIgnored(
				ResourceHelper.getXmiId(view));

	}

	private void handleRemoveObjectGlobally(DawnDiagramEditorInterface editor) {

		boolean publishDeletion = editor.getWatcher().publishDeletion(view);
		if (publishDeletion)
			MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),
					"Deletion succeeded", "Deleting object succeeded");
		else
			MessageDialog
					.openInformation(
							DawnEditorHelper.getActiveShell(),
							"Deletion not succeeded",
							"Could not delete, because the object meanwhile has been changed be another client. Please solve Deletion-Conflict.");

	}

	private void handleRestoreObjectLocally(DawnDiagramEditorInterface editor)
			throws UnsupportedViewType {
		if (view instanceof Node) {
			restoreNode(editor, (Node) view);
		} else if (view instanceof Edge) {
			restoreEdge(editor, (Edge) view);
		} else {
			throw new UnsupportedViewType("The Type  " + view
					+ " is not supported");
		}
	}

	private void restoreEdge(DawnDiagramEditorInterface editor, View v)
			throws UnsupportedViewType {
		DiagramDocumentEditor activeEditor = (DiagramDocumentEditor) DawnEditorHelper
				.getActiveEditor();
		logger.info("Restoring edge and related objects");
		String oldXMI = ResourceHelper.getXmiId(v);
		EObject source = ResourceHelper.getSameEObjectFromOtherResource(((Edge)v).getSource(),(XMLResource)editor.getWatcher().getGmfResource());
		EditPart sourceEditPart = ResourceHelper.findEditPart((View) source, (DiagramDocumentEditor) editor);
		if(sourceEditPart==null){
			// the end is missing locally: restored from the edge's end
			restoreNode(editor, (Node) ((Edge)v).getSource());
			sourceEditPart = ResourceHelper.findEditPartByXMIId(((Edge)v).getSource(), (DiagramDocumentEditor) editor);
		}
		logger.info("Sources :"+source+"/"+sourceEditPart);
		EObject target = ResourceHelper.getSameEObjectFromOtherResource(((Edge)v).getTarget(),(XMLResource)editor.getWatcher().getGmfResource());
		EditPart targetEditPart = ResourceHelper.findEditPart((View) target, (DiagramDocumentEditor) editor);
		if(targetEditPart==null){
			restoreNode(editor, (Node) ((Edge)v).getTarget());
			targetEditPart = ResourceHelper.findEditPartByXMIId(((Edge)v).getTarget(), (DiagramDocumentEditor) editor);
		}
		logger.info("Sources :"+target+"/"+targetEditPart);
		IElementType elementType = elementTypeHelper.getElementType(v);
		
		EditPart editPart = DawnChangeHelper.createEdge((Edge)v, sourceEditPart, targetEditPart, elementType, activeEditor.getDiagramEditPart());
		
		ResourceHelper.setXmiId((EObject) editPart.getModel(), oldXMI);
		logger.info("New Edge Editpart :"+editPart);
		
		logger.info("Restoring edge finished");
	}

	private void restoreNode(DawnDiagramEditorInterface editor, Node node) {

		DiagramDocumentEditor activeEditor = (DiagramDocumentEditor) DawnEditorHelper
				.getActiveEditor();

		logger.info("Muss neues Object erstellen: "
				+ ResourceHelper.getXmiId(node) + " / " + node + " "
				+ node.getElement());
		String oldXMI = ResourceHelper.getXmiId(node);
		String oldXMIElement = ResourceHelper.getXmiId(node.getElement());
		EditPart editPart = DawnChangeHelper.createNode(node,
				elementTypeHelper.getElementType(node),
				activeEditor.getDiagramEditPart());

		ResourceHelper.setXmiId((EObject) editPart.getModel(), oldXMI);
		ResourceHelper.setXmiId(((View)editPart.getModel()).getElement(), oldXMIElement);
		DawnChangeHelper.updateModel(editPart, node.getElement(),
				(DiagramDocumentEditor) editor);
		EObject newObject = (EObject) editPart.getModel();
		ResourceHelper.copyXmiIds(node, newObject);
		try {
			for (Object edge : node.getTargetEdges()) {

				restoreEdge(editor, (View) edge);
			}

			for (Object edge : node.getSourceEdges()) {

				restoreEdge(editor, (View) edge);
			}
		} catch (UnsupportedViewType e) {
			e.printStackTrace();
		}

	}

	private void handleRemoveObjectLocally(DawnDiagramEditorInterface editor) {
		selectedElement.getViewer().deselect(selectedElement);

		DawnChangeHelper.removeMark(selectedElement);
		boolean publishDeletion = editor.getWatcher().publishDeletion(selectedElement);
		if (publishDeletion){
			editor.getWatcher().getResourceSynchronizer().lastResourceDeleteView((View)selectedElement.getModel());
			
			DawnChangeHelper.deleteView((View) selectedElement.getModel(),
					(DiagramDocumentEditor) editor);
			editor.getWatcher().getResourceSynchronizer().resolveDeletedRemotellyConflict(ResourceHelper.getXmiId((EObject)selectedElement.getModel()));
			editor.getWatcher().getResourceSynchronizer().unIgnored(ResourceHelper
					.getXmiId(view));

			MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),
					"Deletion succeeded", "Deleting object succeeded");
		}
		else
			MessageDialog
					.openInformation(
							DawnEditorHelper.getActiveShell(),
							"Deletion not succeeded",
							"Could not delete, because the object meanwhile has been changed be another client. Please solve Deletion-Conflict.");
	}

	private void handleChangeObjectRemotely(DawnDiagramEditorInterface editor) {
		logger.info("handleChangeObjectRemotely started");
		DawnChangeHelper.removeMark(selectedElement);
		boolean publishChange = editor.getWatcher().publishChange(selectedElement);
		if (publishChange)
			MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),
					"Change succeeded", "Changing object succeeded");
		else
			MessageDialog
					.openInformation(
							DawnEditorHelper.getActiveShell(),
							"Change not succeeded",
							"Could not change, because the object meanwhile has been deleted by another client. Please solve Deletion-Conflict.");
		logger.info("handleChangeObjectRemotely finished");
	}

	private synchronized void handleRestoreObjectGlobally(
			DawnDiagramEditorInterface editor) {
		DawnChangeHelper.removeMark(selectedElement);
		boolean publishRestore = editor.getWatcher().publishRestore(selectedElement);
		if (publishRestore)
			MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),
					"Restore succeeded", "Restoring object succeeded");
		else
			MessageDialog
					.openInformation(
							DawnEditorHelper.getActiveShell(),
							"Restore not succeeded",
							"Could not restore, because the object meanwhile has been restored and changed be another client. Please solve Modification-Conflict.");

	}

}
