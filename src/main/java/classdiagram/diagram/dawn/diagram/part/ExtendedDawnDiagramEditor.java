package classdiagram.diagram.dawn.diagram.part;

import classdiagram.diagram.dawn.communication.WatcherImpl;
import classdiagram.diagram.part.ClassdiagramDiagramEditor;
import classdiagram.diagram.part.ClassdiagramDiagramEditorPlugin;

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
import org.eclipse.gef.palette.PaletteEntry;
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
import org.evmemex.dawn.runtime.client.communication.WatcherStarter;
import org.evmemex.dawn.runtime.client.diagram.part.DawnDiagramEditorInterface;
import org.evmemex.dawn.runtime.client.diagram.part.DawnEditorHelper;

public class ExtendedDawnDiagramEditor extends ClassdiagramDiagramEditor implements
		DawnDiagramEditorInterface {
	private static Logger logger = Logger.getLogger(ExtendedDawnDiagramEditor.class);
	private Watcher watcher;
	private PaletteRoot root;
	public ExtendedDawnDiagramEditor() {
		super();
		logger.info("NEIN ICHE. ALTER das geht");
	}
    @Override
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		logger.info("createPalette");
		root = super.createPaletteRoot(existingPaletteRoot);    	
		logger.info("imgae:"+root.getLargeIcon());
		logger.info("imgae:"+root.getSmallIcon());
		logger.info("imgae:"+root.getParent());
		
		root.setLabel("sddfsdf");
		root.setSmallIcon(root.getDefaultEntry().getLargeIcon());
		logger.info("imgae:"+root.getDefaultEntry().getSmallIcon());
		logger.info("imgae:"+root.getDefaultEntry().getLargeIcon());
		
		//add a separator
		root.add(new PaletteSeparator());
		//add the server status group
		root.add(createOfflineOnlineGroup());

		return root;
	}
	
	private String SERVER_GROUP_LABEL ="Server Messages";
    private PaletteContainer createOfflineOnlineGroup() {
        PaletteGroup paletteContainer = new PaletteGroup(SERVER_GROUP_LABEL);
        paletteContainer.add(createOfflineOnlineTool());
        return paletteContainer;
    }	
    private ToolEntry createOfflineOnlineTool() {
    	
        ServerToolEntry entry = new ServerToolEntry(
            "Server Offline", "Server Offline", Collections.EMPTY_LIST);
        
        entry.setSmallIcon(ImageDescriptor.createFromURL(getClass()
         		.getClassLoader().getResource("/icons/offline.gif")));
        
        entry.setLargeIcon(entry.getSmallIcon());  
        return entry;
    }	
    private static class ServerToolEntry extends ToolEntry {
    	
    
        private final List elementTypes;

		
		private ServerToolEntry(String title, String description,
                List elementTypes) {
            super(title, description, null, null);
            this.elementTypes = elementTypes;
        }
    
        public Tool createTool() {
            Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
            tool.setProperties(getToolProperties());
            return tool;
        }
    }
	
	public void showServerOnlineMode(final boolean online) {
		// do changes in UI from UI thread.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				for (Object o : root.getChildren()) {

					if (o instanceof PaletteContainer) {

						PaletteContainer paletteContainer = (PaletteContainer) o;

						if (paletteContainer.getLabel().equals(
								SERVER_GROUP_LABEL)) {
							ServerToolEntry serverToolEntry = (ServerToolEntry) paletteContainer
									.getChildren().get(0);
							if (online)
							{
								logger.info("setting icon to online");
								serverToolEntry.setSmallIcon(ImageDescriptor.createFromURL(getClass()
										.getClassLoader().getResource("/icons/online.gif")));
								serverToolEntry.setLabel("Server Online");
							} 
							else
							{
								logger.info("setting icon to offline");
								serverToolEntry.setLabel("Server Offline");
								serverToolEntry.setSmallIcon(ImageDescriptor.createFromURL(getClass()
										.getClassLoader().getResource("/icons/offline.gif")));
							} 
							
							 serverToolEntry.setLargeIcon(serverToolEntry.getSmallIcon());  
						} 
					} 
				}
			}
		});

	}
	

	
	public void setOwnPaletteVisible(final boolean visible) {
		// do changes in UI from UI thread.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				for (int i=1;i<root.getChildren().size()-1;i++) {

					PaletteEntry p = (PaletteEntry) root.getChildren().get(i);
					p.setVisible(visible);
					logger.info("SET (in)visible: " + p);

				}
			}
		});

	}	
	
	/**
	 * @see org.eclipse.ui.part.EditorPart#setInput(org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void setInput(IEditorInput input) {
		logger.info("setInput");
		System.out.println("setInput");
		try {
			doSetInput(input, true);
		} catch (CoreException x) {
			x.printStackTrace(System.err);
			String title = x.getMessage();
			String msg = x.getMessage();
			Shell shell = getSite().getShell();
			ErrorDialog.openError(shell, title, msg, x.getStatus());
		}
		ResourceSet rs = getEditingDomain().getResourceSet();
		
		String projectname = "";
		for (Resource res : rs.getResources()) {
			
			if (res instanceof XMIResource) {
				
				projectname = res.getURI().lastSegment();				
			}
			logger.info(res);			
			for (Object o : res.getContents()) {
				logger
						.info(o);
			}
			((AdapterFactoryEditingDomain) getEditingDomain()).getResourceToReadOnlyMap()
							.put(res, new Boolean(false));
						
		}
		startWatcher(projectname);
	}
	private void startWatcher(String projectname)
	{
		DawnRemoteConnector.initialize(ClassdiagramDiagramEditorPlugin.getInstance().getPreferenceStore().getString("serverURL"));
		watcher = new WatcherImpl(this, projectname);
		Display.getCurrent().asyncExec(new Runnable() {
		@Override
		public void run() {
			new WatcherStarter(watcher).start();
		}
	});
	

	}
	
	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		ResourceSet rs = getEditingDomain().getResourceSet();
		GMFResource gmfResource = null;
		XMIResource emfResource = null;
		for (Resource res : rs.getResources()) {
			if (res instanceof GMFResource) {
				gmfResource = (GMFResource) res;
				logger.info("GMF Resource " + res);
			} 

			else if (res instanceof XMIResourceImpl) {
				emfResource = (XMIResource) res;
				logger.info("EMF Resource " + res);
			} else {
				logger.info("OWN Resource " + res);
			}

			logger.info(res.getURI());
			for (Object o : res.getContents()) {
				logger
						.info("Object in resource: " + o);
			}			

			//mark the resource as writable
			((AdapterFactoryEditingDomain) getEditingDomain()).getResourceToReadOnlyMap()
							.put(res, new Boolean(false));
		}
		
		logger.info("Diagram: " +getDiagramEditPart().getDiagramView());
		logger.info("UMLDiagram: " +getDiagramEditPart().getDiagramView().getElement());

		Diagram diagramView = getDiagramEditPart().getDiagramView();
		logger.info("t/p:"+ diagramView.getTransientChildren().size()+"/" + diagramView.getPersistedChildren().size());
		
		try {
			
			logger.info("do Save");
			updateState(getEditorInput());
			validateState(getEditorInput());
			performSave(false, progressMonitor);
			if (DawnRemoteConnector.isServerAvailable()) {
				if (watcher.publish(gmfResource))
				{

					String s = "Publishing could not be confirmed while there are conflicts in the diagram\nPerformed only local save!\n";
					
					s+= "\nremotely deleted\n---------------\n";
					for (Object obj  :watcher.getResourceSynchronizer().getDeletedRemotelyConflicts().keySet())
					{
						s+=obj + "\n";
					}
					s+= "\nlocally deleted\n---------------\n";
					for (Object obj :watcher.getResourceSynchronizer().getDeletedLocallyConflicts().keySet())
					{
						s+= obj + "\n";
					}
					s+= "\nremotely and locally changed\n---------------\n";
					for (Object obj : watcher.getResourceSynchronizer().getChangedLocalyAndRemotellyConflicts().keySet())
					{
						s+= obj + "\n";
					}
					
					
					MessageDialog.openInformation(DawnEditorHelper.getActiveShell(),"",s );
					
					return;
				}
				watcher.saveLastResource();
			}
			else
			{
				logger.info("PUBLISH: Server is not available. No Synchronisation with the server. Working in offline mode.");
				
			}

		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openError(DawnEditorHelper.getActiveShell(), "ERROR", "Could not save or publish the diagram: "+e.toString());
		}
			
	}
	
	@Override
	public void dispose() {
		((Thread) watcher).stop();
		super.dispose();
	}
	
	public Watcher getWatcher() {
		return watcher;
	}
	/**
	 * @generated NOT
	 */
	 @Override
	public String getContributorID(){
		return "org.evmemex.diagram.uml.class.diagram";
	}
}
