/*
 * Diagram editor that keeps a diagram in sync with a server. Setting input marks every loaded
 * resource writable and starts a watcher for the project named by the model resource. Saving
 * writes locally first, then publishes through that watcher unless it reports conflicts, which are
 * listed to the user. The palette gains a server group whose label and icon the watcher's
 * callbacks switch between online and offline. Those callbacks read the palette root stored when
 * the palette was built, so they rely on createPaletteRoot having run first.
 */
package de.mf.eclipse.plugins.dawn.diagram.part;

import de.mf.eclipse.plugins.dawn.communication.WatcherImpl;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.evmemex.dawn.runtime.client.communication.DawnRemoteConnector;
import org.evmemex.dawn.runtime.client.communication.Watcher;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;
import org.evmemex.dawn.runtime.services.DawnExtensionService;

import brinero.diagram.part.DawnDiagramEditor;

public class ExtendedDawnDiagramEditor extends DawnDiagramEditor implements DawnDiagramEditorInterface {

	private static Logger logger = Logger.getLogger(ExtendedDawnDiagramEditor.class); 
	/**
	 * Created in setInput and used by doSave, getWatcher and dispose; it is null until input has
	 * been set.
	 */
	private WatcherImpl watcher;
	private PaletteRoot root;

	/**
	 * Each construction sets the shared extension service id to "DAWN" and prints the id before
	 * and after.
	 */
	public ExtendedDawnDiagramEditor() {
		logger.info("NEIN ICHE. ALTER das geht");
		System.out.println("DAWN1: " + DawnExtensionService.mfInstance.getId());
		DawnExtensionService.mfInstance.SetId("DAWN");
		System.out.println("DAWN2: " + DawnExtensionService.mfInstance.getId());
	}
	
	@Override
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		logger.info("createPalette");
		// The root is kept in a field because showServerOnlineMode and setOwnPaletteVisible edit
		// it later on the UI thread.
		root = super.createPaletteRoot(existingPaletteRoot);
		logger.info("imgae:" + root.getLargeIcon());
		logger.info("imgae:" + root.getSmallIcon());
		logger.info("imgae:" + root.getParent());
		root.setLabel("sddfsdf");
		root.setSmallIcon(root.getDefaultEntry().getLargeIcon());
		logger.info("imgae:" + root.getDefaultEntry().getSmallIcon());
		logger.info("imgae:" + root.getDefaultEntry().getLargeIcon());
		root.add(new PaletteSeparator());
		// The server group is appended after a separator, so it follows every entry the superclass
		// created.
		root.add(createOfflineOnlineGroup());
		return root;
	}
	
	/**
	 * showServerOnlineMode also uses this label to find the group, so one value drives both.
	 */
	private String SERVER_GROUP_LABEL = "Server Messages";

	private PaletteContainer createOfflineOnlineGroup() {
		PaletteGroup paletteContainer = new PaletteGroup( SERVER_GROUP_LABEL);
		paletteContainer.add(createOfflineOnlineTool());
		return paletteContainer;
	}
	
	private ToolEntry createOfflineOnlineTool() {
		// With the empty element type list, the tool this entry creates has no types to create.
		ServerToolEntry entry = new ServerToolEntry("Server Offline", "Server Offline", Collections.
			EMPTY_LIST);
		
		// The entry starts in the offline state, and the same descriptor serves as both small and
		// large icon.
		entry.setSmallIcon(ImageDescriptor.createFromURL(this.getClass().getClassLoader().getResource("/icons/offline.gif")));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	
	/**
	 * Palette entry showing whether the server is online or offline.
	 */
	private static class ServerToolEntry extends ToolEntry {
		private final List elementTypes;

		/**
		 * Initialize this tool entry.
		 * 
		 * @param title
		 *            The tool entry name
		 * @param description
		 *            The tool entry description
		 * @param elementTypes
		 *            The types of element passed to the created tool
		 */
		private ServerToolEntry(String title, String description,
				List elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * Creates a creation tool for the element types of this tool entry.
		 * 
		 * @see org.eclipse.gef.palette.ToolEntry#createTool()
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}


	@Override
	public void showServerOnlineMode(final boolean online) {
		// The change runs through asyncExec so it happens on the UI thread, whatever thread calls
		// this; the method returns before the palette changes.
		Display.getDefault().asyncExec(new Runnable() {

			
			@Override
			public void run() {
				for (Object o : root.getChildren()) {
					if (o instanceof PaletteContainer) {
						PaletteContainer paletteContainer = (PaletteContainer) o;
						if (paletteContainer.getLabel().equals(SERVER_GROUP_LABEL)){
							// The group is found by its label, and its first child is cast to
							// ServerToolEntry, which holds because createOfflineOnlineGroup adds
							// exactly that entry.
							ServerToolEntry serverToolEntry = (ServerToolEntry) paletteContainer.getChildren().get(0);
							if (online){
								logger.info("setting icon to online");
								serverToolEntry.setSmallIcon(ImageDescriptor.createFromURL(this.getClass().getClassLoader().getResource("/icons/online.gif")));
								serverToolEntry.setLabel("Server Online");
							} else {
								logger.info("setting icon to offline");
								serverToolEntry.setLabel("Server Offline");
								serverToolEntry.setSmallIcon(ImageDescriptor.createFromURL(this.getClass().getClassLoader().getResource("/icons/offline.gif")));
							}
							serverToolEntry.setLargeIcon(serverToolEntry.getSmallIcon());
						}
					}
				}
			}
		});
	}
	
	@Override
	public void setOwnPaletteVisible(final boolean visible) {
		Display.getDefault().asyncExec(new Runnable() {
			
			@Override
			public void run() {
				// Index 1 of the root's children is cast to a container. Which group that is
				// depends on the order the superclass built, because the server group is appended
				// at the end.
				PaletteContainer p = (PaletteContainer) root.getChildren().get(1);
				p.setVisible(visible);
			}
		});
	}
	
	
	@Override
	public void setInput(IEditorInput input) { 
		logger.info("setInput");
		System.out.println("setInput");
		try {
			doSetInput(input, true);
		} catch (CoreException x) {
			x.printStackTrace(System.err);

			// The exception message serves as both dialog title and text. After the dialog, the
			// method still scans resources and starts the watcher.
			String title = x.getMessage();
			String msg = x.getMessage();

			Shell shell = getSite().getShell();
			ErrorDialog.openError(shell, title, msg, x.getStatus());
		}
		
		ResourceSet rs = getEditingDomain().getResourceSet();
		String projectname = "";
		for (Resource res: rs.getResources()) {
			if (res instanceof XMIResource) {
				// With several XMI resources, the last one in the set's order names the project;
				// with none, the watcher gets an empty name.
				projectname = res.getURI().lastSegment();
			}
			logger.info(res);
			for (Object o : res.getContents()){
				logger.info(o);
			}
			((AdapterFactoryEditingDomain)getEditingDomain()).getResourceToReadOnlyMap().put(res, new Boolean(false));
		}
		startWatcher(projectname);
	}
	
	private void startWatcher(String projectname) {
		watcher = new WatcherImpl(this, projectname);
		watcher.start();
		
	}

	/**
	 * Saves locally and, if the server is available, publishes the diagram.
	 */
	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		ResourceSet rs = getEditingDomain().getResourceSet();
		//TODO make it work with many resources! deal with isResourceDirty etc.
		GMFResource gmfResource = null;
		XMIResource emfResource = null;
		for (Resource res: rs.getResources()) {
			// The GMFResource test comes first, so a resource matching both tests is taken as the
			// diagram resource. If several match, the last one wins.
			if (res instanceof GMFResource) {
				gmfResource = (GMFResource) res;
				logger.info("GMF Resource " + res);
			} else if (res instanceof XMIResourceImpl){
				emfResource = (XMIResource) res;
				logger.info("EMF Resource " + res);
			} else {
				logger.info("OWN Resource " + res);
			}
			logger.info(res.getURI());
			for (Object o : res.getContents()){
				logger.info("Object in resource: "+ o);
			}
			((AdapterFactoryEditingDomain)getEditingDomain()).getResourceToReadOnlyMap().put(res, new Boolean(false));
		}
		logger.info("Diagram: " + getDiagramEditPart().getDiagramView());
		logger.info("UMLDiagram: " + getDiagramEditPart().getDiagramView().getElement());
		Diagram diagramView = getDiagramEditPart().getDiagramView();		
		logger.info("t/p:"+ diagramView.getTransientChildren().size() +"/"+ diagramView.getPersistedChildren().size());
		try{

			logger.info("do Save");
			
			// State is updated and validated before performSave writes locally, so the local file
			// is saved even when publishing is refused or fails.
			updateState(getEditorInput());
			validateState(getEditorInput());
			
            performSave(false, progressMonitor);
			if (DawnRemoteConnector.isServerAvailable()){
				// a true result means publishing was blocked by conflicts
				if (watcher.publish(gmfResource)) {
					// Here publish returned true. The message lists the keys of the three conflict
					// maps, and the early return skips saveLastResource.
					String s = "Publishing could not be confirmed while there are conflicts in the diagram\nPerformed only local save!\n";
					s += "\nremotely deleted\n---------------\n";
					for (Object obj : watcher.getResourceSynchronizer().getDeletedRemotelyConflicts().keySet()) {
						s += obj + "\n";
					}					
					s += "\nlocally deleted\n---------------\n";
					for (Object obj : watcher.getResourceSynchronizer().getDeletedLocallyConflicts().keySet()) {
						s += obj + "\n";
					}					
					s += "\nremotely and locally changed\n---------------\n";
					for (Object obj : watcher.getResourceSynchronizer().getChangedLocalyAndRemotellyConflicts().keySet()) {
						s += obj + "\n";
					}	
					MessageDialog.openInformation(DawnEditorHelper.getActiveShell(), "", s);
					return;
				}
				
				// Reached only after a publish that reported no conflicts.
				watcher.saveLastResource();
			} else {
				logger.info("PUBLISH: Server is not available. No Synchronisation with the server. Working in offline mode.");
			}
		
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any failure in validation, the local save or publishing ends here with an error
			// dialog, so no exception leaves doSave.
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Could not save or publish the diagram: " + e.toString());
		} 
	}

	@Override
	public void dispose() {
		// The watcher is stopped before the superclass releases the editor.
		watcher.stop();
		super.dispose();
	}
	
	public Watcher getWatcher(){
		return watcher;
	}
        
    public String getContributorID() {
        // Same identifier the creation wizard sends to the server as the diagram's project.
        return "de.mf.eclipse.plugins.dawn.diagram";
    }
    
}
