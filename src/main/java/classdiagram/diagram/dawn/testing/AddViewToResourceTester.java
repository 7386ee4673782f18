/*
 * Runnable check of ResourceHelper.addViewToResource. It loads a saved diagram file from the
 * workspace root, copies its first two child views into an empty XMI resource, then prints that
 * resource as XML and dumps the source resource. It needs a running workspace, because the path
 * comes from ResourcesPlugin.
 */
package classdiagram.diagram.dawn.testing;

import classdiagram.ClassdiagramPackage;

import java.io.IOException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

public class AddViewToResourceTester {
	
	public static void main(String[] args) throws IOException
	{
		// Both namespace URIs are registered so that notation and classdiagram elements in the
		// file resolve to their packages.
		ResourceSet modelResourceSet = new ResourceSetImpl();
		modelResourceSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation", NotationPackage.eINSTANCE);
		modelResourceSet.getPackageRegistry().put("http://class.uml.diagram.evmemex.org", ClassdiagramPackage.eINSTANCE);
		
		Resource clientResource = ResourceHelper.loadResourceFromFileString(ResourcesPlugin.getWorkspace().getRoot().getLocation().append("default6.classdiagram_diagram").toString(), modelResourceSet);
		Diagram clientDiagram = ResourceHelper.getDiagramFromResource(clientResource);
		
		// The diagram needs at least two children, or get(1) throws IndexOutOfBoundsException.
		EObject clientOBJ = (EObject) clientDiagram.getChildren().get(1);
		
		
		// The empty resource is parsed from ChangeViewInResourceTester's XML text into the same
		// resource set.
		Resource emptyREsource = ResourceHelper.loadFromXML(ChangeViewInResourceTester.emptyTestResource, modelResourceSet);
		ResourceHelper.addViewToResource((XMLResource) emptyREsource, (View) clientDiagram.getChildren().get(0));
		ResourceHelper.addViewToResource((XMLResource) emptyREsource, (View) clientOBJ);
		
		
		System.out.println(ResourceHelper.saveToXML((XMLResource) emptyREsource));
		ResourceHelper.printResource(clientResource);
	}
	
	/**
	 * XMI of an empty model: one ClassDiagram root and a Diagram whose element attribute refers to
	 * that root by its xmi:id.
	 */
	static String emptyTestResource = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n<classdiagram:ClassDiagram xmi:id=\"_zV3dUeu9Ed2cGtpKQkbQdQ\">\n</classdiagram:ClassDiagram>\n<notation:Diagram xmi:id=\"_zV3dUuu9Ed2cGtpKQkbQdQ\" type=\"Classdiagram\" element=\"_zV3dUeu9Ed2cGtpKQkbQdQ\" name=\"default3.classdiagram_diagram\" measurementUnit=\"Pixel\">\n<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_zV3dU-u9Ed2cGtpKQkbQdQ\"/>\n</notation:Diagram>\n</xmi:XMI>\n";
}
