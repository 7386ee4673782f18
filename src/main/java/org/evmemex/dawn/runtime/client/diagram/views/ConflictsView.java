/*
 * Shows the active Dawn editor's conflicts as a tree with three groups: deleted remotely, deleted
 * locally, and changed locally and remotely. Each group holds one node per conflicting view.
 * createPartControl builds the viewer and the solve action and fills the tree once. It then polls
 * every second, and refresh rebuilds the tree only when the conflict keys differ from the snapshot
 * kept in shown. The synchronizer is reached through the active editor, which must be a
 * DawnDiagramEditorInterface.
 */
package org.evmemex.dawn.runtime.client.diagram.views;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.evmemex.dawn.runtime.client.diagram.actions.SolveConflictTreeViewAction;
import org.evmemex.dawn.runtime.client.diagram.actions.util.TreeObject;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.evmemex.dawn.runtime.client.synchronization.ResourceSynchronizer;

/**
 * The conflicts of the active Dawn editor, by kind, read anew when the editor's watcher has found
 * others; solving one (double click, or getSolveAction) asks the user how.
 */
public class ConflictsView {

	private TreeViewer viewer;

	private TreeObject root;

	private SolveConflictTreeViewAction solveAction;

	/**
	 * Key snapshot from conflicts() taken at the last refresh; the timer compares it with a fresh
	 * one to decide whether to rebuild.
	 */
	private String shown;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new TreeContentProvider());
		solveAction = new SolveConflictTreeViewAction(viewer);
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				solveAction.run();
			}
		});
		refresh();
		final Display display = parent.getDisplay();
		// The runnable reschedules itself after each run, so polling goes on every 1000 ms and
		// stops once the tree control is disposed.
		display.timerExec(1000, new Runnable() {
			public void run() {
				if (!viewer.getControl().isDisposed()) {
					if (!conflicts().equals(shown)) {
						refresh();
					}
					display.timerExec(1000, this);
				}
			}
		});
	}

	/**
	 * This is looked up again on each call, so after the user switches editors the view reads the
	 * newly active editor's synchronizer.
	 */
	private static ResourceSynchronizer synchronizer() {
		return ((DawnDiagramEditorInterface) DawnEditorHelper.getActiveEditor()).getWatcher().getResourceSynchronizer();
	}

	/**
	 * Only the keys of the three maps go into this string, so a changed view whose key stays the
	 * same does not trigger a refresh.
	 */
	private String conflicts() {
		ResourceSynchronizer synchronizer = synchronizer();
		return synchronizer.getDeletedRemotelyConflicts().keySet() + " " + synchronizer.getDeletedLocallyConflicts().keySet() + " "
				+ synchronizer.getChangedLocalyAndRemotellyConflicts().keySet();
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	public SolveConflictTreeViewAction getSolveAction() {
		return solveAction;
	}

	/**
	 * Reads the conflicts of the active editor anew.
	 */
	public void refresh() {
		root = new TreeObject("Conflicts", null);
		shown = conflicts();
		ResourceSynchronizer synchronizer = synchronizer();
		root.addChild(group("deleted remotely", synchronizer.getDeletedRemotelyConflicts()));
		root.addChild(group("deleted locally", synchronizer.getDeletedLocallyConflicts()));
		root.addChild(group("changed locally and remotely", synchronizer.getChangedLocalyAndRemotellyConflicts()));
		viewer.setInput(root);
		viewer.expandAll();
	}

	private TreeObject group(String name, Map<String, View> conflicts) {
		TreeObject group = new TreeObject(name, null);
		for (View view : conflicts.values()) {
			EObject element = view.getElement();
			// The label is the element's name attribute when its class has one and it is set,
			// otherwise the view's type. For example, a class named Order with id _a1 shows as
			// "Order (_a1)".
			EStructuralFeature feature = element == null ? null : element.eClass().getEStructuralFeature("name");
			Object label = feature == null ? null : element.eGet(feature);
			group.addChild(new TreeObject((label == null ? view.getType() : label) + " (" + ResourceHelper.getXmiId(view) + ")", view));
		}
		return group;
	}

	private static class TreeContentProvider extends ArrayContentProvider implements ITreeContentProvider {

		/**
		 * The root is not shown itself: its three group children form the top level.
		 */
		public Object[] getElements(Object input) {
			return ((TreeObject) input).getChildren().toArray();
		}

		public Object[] getChildren(Object parent) {
			return ((TreeObject) parent).getChildren().toArray();
		}

		public Object getParent(Object element) {
			return ((TreeObject) element).getParent();
		}

		public boolean hasChildren(Object element) {
			return !((TreeObject) element).getChildren().isEmpty();
		}
	}
}
