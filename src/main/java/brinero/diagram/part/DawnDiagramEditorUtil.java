package brinero.diagram.part;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import brinero.BrineroFactory;
import brinero.UMLDiagram;
import brinero.diagram.view.factories.UMLDiagramViewFactory;

/**
 * @generated
 */
public class DawnDiagramEditorUtil {

	/**
	 * @generated
	 */
	public static Map getSaveOptions() {
		Map saveOptions = new HashMap();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		return saveOptions;
	}

	/**
	 * Files of the workspace are written in UTF-8 (see getSaveOptions), so there is nothing to set.
	 * 
	 * @generated NOT
	 */
	public static void setCharset(IFile file) {
	}

	/**
	 * @generated
	 */
	public static String getUniqueFileName(IPath containerFullPath, String fileName, String extension) {
		IPath filePath = containerFullPath.append(fileName + "." + extension); //$NON-NLS-1$
		File folder = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(containerFullPath).toFile();
		for (int i = 1; new File(folder, filePath.lastSegment()).exists(); i++) {
			filePath = containerFullPath.append(fileName + i + "." + extension); //$NON-NLS-1$
		}
		return filePath.lastSegment();
	}

	/**
	 * @generated
	 */
	public static void openDiagram(Resource diagram) throws PartInitException {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new URIEditorInput(diagram.getURI()), DawnDiagramEditor.ID);
	}

	/**
	 * Creates a file with the model root and its diagram (model and diagram in one resource).
	 * 
	 * @generated
	 */
	public static Resource createDiagram(URI diagramURI, IProgressMonitor progressMonitor) {
		progressMonitor.beginTask(Messages.DawnDiagramEditorUtil_CreateDiagramProgressTask, 3);
		Resource diagramResource = new GMFResource(diagramURI);
		UMLDiagram model = BrineroFactory.eINSTANCE.createUMLDiagram();
		diagramResource.getContents().add(model);
		Diagram diagram = new UMLDiagramViewFactory().createDiagram(new EObjectAdapter(model), "Dawn", DawnDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT); //$NON-NLS-1$
		diagram.setName(diagramURI.lastSegment());
		diagramResource.getContents().add(diagram);
		try {
			diagramResource.save(getSaveOptions());
		} catch (IOException e) {
			DawnDiagramEditorPlugin.getInstance().logError("Unable to store model and diagram resources", e); //$NON-NLS-1$
		}
		progressMonitor.done();
		return diagramResource;
	}
}
