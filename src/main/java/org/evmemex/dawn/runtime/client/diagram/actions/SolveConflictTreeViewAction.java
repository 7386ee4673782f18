package org.evmemex.dawn.runtime.client.diagram.actions;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.evmemex.dawn.runtime.client.diagram.actions.util.SolveConflictHelper;
import org.evmemex.dawn.runtime.client.diagram.actions.util.TreeObject;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

/**
 * @generated
 */
public class SolveConflictTreeViewAction extends Action {
	private static Logger logger = Logger
			.getLogger(SolveConflictTreeViewAction.class);

	/**
	 * @generated
	 */
	public static final String ID = "org.eclipse.gmf.examples.mindmap.popup.MindmapCreateSubtopicActionID";

	/**
	 * @generated
	 */
	private EditPart selectedElement;

	private TreeViewer viewer;

	public SolveConflictTreeViewAction(TreeViewer v) {
		viewer = v;
	}

	@Override
	public void run() {
		ISelection selection = viewer.getSelection();
		TreeObject obj = (TreeObject) ((IStructuredSelection) selection)
				.getFirstElement();
		selectedElement = ResourceHelper.findEditPartByXMIId((View) obj
				.getObj(), (DiagramDocumentEditor) DawnEditorHelper
				.getActiveEditor());

		DawnDiagramEditorInterface activeEditor = (DawnDiagramEditorInterface) DawnEditorHelper
				.getActiveEditor();
		DawnElementTypeHelperFactory dawnElementTypeHelperFactory = DawnExtensionService.mfInstance
				.createDawnElementTypeHelperFactory(activeEditor
						.getContributorID());

		SolveConflictHelper solveConflictHelper = new SolveConflictHelper(
				selectedElement, (View) obj.getObj(), dawnElementTypeHelperFactory.create());
		solveConflictHelper.run();
		// a cancelled choice leaves the conflict, and its entry
		if (activeEditor.getWatcher().getResourceSynchronizer().getConflictType(ResourceHelper.getXmiId((View) obj.getObj())) == -1) {
			obj.getParent().removeChild(obj);
		}
		viewer.refresh();
	}

}
