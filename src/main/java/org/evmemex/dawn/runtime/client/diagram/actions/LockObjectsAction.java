package org.evmemex.dawn.runtime.client.diagram.actions;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;

/**
 * @generated
 */
public class LockObjectsAction implements IObjectActionDelegate {
	private static Logger logger = Logger.getLogger(LockObjectsAction.class);

	/**
	 * @generated
	 */
	public static final String ID = "org.eclipse.gmf.examples.mindmap.popup.LockObjectsActionID";

	/**
	 * @generated
	 */
	private List<EditPart> selectedElements;

	/**
	 * @generated
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	/**
	 * @generated
	 */
	public void run(IAction action) {

		try {

			for (Object o : selectedElements) {
				System.out.println("<<" + o);

			}

			DawnDiagramEditorInterface activeEditor = (DawnDiagramEditorInterface) DawnEditorHelper
					.getActiveEditor();
			activeEditor.getWatcher().getResourceSynchronizer()
					.lockObjectsLocally(selectedElements,
							DawnRemoteConnector.getInstance());
		} catch (ServerNotAvailableException e) {

			e.printStackTrace();
		} catch (DawnRemoteConnectorNotInitializedException e) {

			e.printStackTrace();
		}

	}

	/**
	 * @generated
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			System.out.println(">>>>" + structuredSelection.size());
			selectedElements = structuredSelection.toList();
		}
	}

}
