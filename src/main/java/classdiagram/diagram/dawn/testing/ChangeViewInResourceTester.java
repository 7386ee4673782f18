/*
 * Loads two versions of one class diagram from inline XMI strings and prints both. It then passes
 * the first top-level node of the smaller diagram, as a View, together with the first top-level
 * node of the bigger one to ResourceHelper.changeViewInResource. Finally it prints the bigger
 * resource again, so the serializations before and after the call can be compared. The two strings
 * share every xmi:id; the bigger one only adds an attribute named otto to the first class and a
 * matching 2001 node inside that class's 5001 child. All state lives in the resource set built in
 * main and in the static XMI strings.
 */
package classdiagram.diagram.dawn.testing;

import classdiagram.ClassdiagramPackage;

import java.io.IOException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;

/**
 * Run only through main; the JVM initializes the static strings before main executes, so main can
 * read smaller and bigger directly.
 */
public class ChangeViewInResourceTester {

	public static void main(String[] args) throws IOException {

		// A single resource set receives both loaded resources, even though the two documents
		// reuse identical xmi:ids.
		ResourceSet modelResourceSet = new ResourceSetImpl();
		// Each registry key must equal a namespace URI declared in the XMI strings (xmlns:notation
		// here, xmlns:classdiagram on the next line). EMF finds the EPackage for an element by
		// that URI while reading, and a mismatched key would leave the prefix unresolved.
		modelResourceSet.getPackageRegistry().put("http://www.eclipse.org/gmf/runtime/1.0.1/notation", NotationPackage.eINSTANCE);
		modelResourceSet.getPackageRegistry().put("http://class.uml.diagram.evmemex.org", ClassdiagramPackage.eINSTANCE);
		
		// take diagrams
		Resource clientResource = ResourceHelper.loadFromXML(smaller, modelResourceSet);
		// The bigger document plays the server side; it is the resource that is changed and
		// printed a second time.
		Resource serverResource = ResourceHelper.loadFromXML(bigger, modelResourceSet);
		// Each string holds two roots, the ClassDiagram model followed by the notation:Diagram,
		// and only the Diagram root is used from here on.
		Diagram clientDiagram = ResourceHelper.getDiagramFromResource(clientResource);
		Diagram serverDiagram = ResourceHelper.getDiagramFromResource(serverResource);
		
		// take elements
		EObject clientOBJ = (EObject) clientDiagram.getChildren().get(0);
		// Index 0 is the first top-level node in document order. In both strings this is the 1002
		// view whose element is _pwVS8exsEd29etgcdtkmQA, the class that bigger extends with otto.
		// getChildren yields an untyped list, hence the EObject cast. A diagram without children,
		// such as emptyTestResource, would throw IndexOutOfBoundsException at these lookups.
		EObject serverOBJ = (EObject) serverDiagram.getChildren().get(0);	
		
		// The client resource is printed once, unchanged, as the reference for the comparison; the
		// cast assumes loadFromXML returned an XMLResource.
		System.out.println(ResourceHelper.saveToXML((XMLResource) clientResource));
		
		// This is the server state before the call, to be set against the print that follows
		// changeViewInResource.
		System.out.println(ResourceHelper.saveToXML((XMLResource) serverResource));
		
		// The cast to View holds because a notation:Node is a GMF View. Argument order matters:
		// the server object goes first, and its resource is the one printed afterwards.
		ResourceHelper.changeViewInResource(serverOBJ, (View) clientOBJ);
		
		// Any difference from the second print comes from changeViewInResource, since nothing else
		// touches serverResource in between.
		System.out.println(ResourceHelper.saveToXML((XMLResource) serverResource));
	}
	
	/**
	 * A class diagram with no classes, paired with a diagram that carries only its DiagramStyle.
	 * It reuses the same root ids as smaller and bigger.
	 */
	static String emptyTestResource = (
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n" + 
			"<classdiagram:ClassDiagram xmi:id=\"_zV3dUeu9Ed2cGtpKQkbQdQ\">\n" + 
			"</classdiagram:ClassDiagram>\n" + 
			"<notation:Diagram xmi:id=\"_zV3dUuu9Ed2cGtpKQkbQdQ\" type=\"Classdiagram\" element=\"_zV3dUeu9Ed2cGtpKQkbQdQ\" name=\"default3.classdiagram_diagram\" measurementUnit=\"Pixel\">\n" + 
			"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_zV3dU-u9Ed2cGtpKQkbQdQ\"/>\n" + 
			"</notation:Diagram>\n" + 
			"</xmi:XMI>\n" + 
			"");

	/**
	 * Client-side input: two classes both named Klasse2, the first with the private attribute
	 * member6 and the second with the public attribute Factory. Each class is drawn as a 1002 node
	 * with 4002 and 5001 children, and one 3001 edge runs from the first node to the second. The
	 * xsi namespace is declared because the edge's element is written as xsi:nil.
	 */
	static String smaller = (
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n" + 
			"<classdiagram:ClassDiagram xmi:id=\"_zV3dUeu9Ed2cGtpKQkbQdQ\">\n" + 
			"<classes xmi:type=\"classdiagram:AClass\" xmi:id=\"_pwVS8exsEd29etgcdtkmQA\" name=\"Klasse2\">\n" + 
			"<attributes xmi:type=\"classdiagram:AnAttribute\" xmi:id=\"_AaJb0OyWEd2dNNWvr_2qyw\" name=\"member6\" accessright=\"private\"/>\n" + 
			"</classes>\n" + 
			"<classes xmi:type=\"classdiagram:AClass\" xmi:id=\"_n_NNgO1yEd2Rgb3fcdbfkg\" name=\"Klasse2\">\n" + 
			"<attributes xmi:type=\"classdiagram:AnAttribute\" xmi:id=\"_pSDVcO1yEd2Rgb3fcdbfkg\" name=\"Factory\" accessright=\"public\"/>\n" + 
			"</classes>\n" + 
			"</classdiagram:ClassDiagram>\n" + 
			"<notation:Diagram xmi:id=\"_zV3dUuu9Ed2cGtpKQkbQdQ\" type=\"Classdiagram\" element=\"_zV3dUeu9Ed2cGtpKQkbQdQ\" name=\"default3.classdiagram_diagram\" measurementUnit=\"Pixel\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pw7I0OxsEd29etgcdtkmQA\" type=\"1002\" element=\"_pwVS8exsEd29etgcdtkmQA\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pxE50OxsEd29etgcdtkmQA\" type=\"4002\"/>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pxODwOxsEd29etgcdtkmQA\" type=\"5001\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_O_vzEexxEd2DDORCx6ikPA\" type=\"2001\" element=\"_AaJb0OyWEd2dNNWvr_2qyw\">\n" + 
			"<layoutConstraint xmi:type=\"notation:Location\" xmi:id=\"_O_vzEuxxEd2DDORCx6ikPA\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:SortingStyle\" xmi:id=\"_yYe7EuyZEd2089Zc_jmFtg\"/>\n" + 
			"<styles xmi:type=\"notation:FilteringStyle\" xmi:id=\"_yYe7E-yZEd2089Zc_jmFtg\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_NGcvIexxEd2DDORCx6ikPA\"/>\n" + 
			"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_NGcvIuxxEd2DDORCx6ikPA\" x=\"75\" y=\"85\" width=\"166\" height=\"81\"/>\n" + 
			"</children>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_n_WXcO1yEd2Rgb3fcdbfkg\" type=\"1002\" element=\"_n_NNgO1yEd2Rgb3fcdbfkg\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_n_WXc-1yEd2Rgb3fcdbfkg\" type=\"4002\" element=\"_n_NNgO1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_n_WXdO1yEd2Rgb3fcdbfkg\" type=\"5001\" element=\"_n_NNgO1yEd2Rgb3fcdbfkg\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pSDVce1yEd2Rgb3fcdbfkg\" type=\"2001\" element=\"_pSDVcO1yEd2Rgb3fcdbfkg\">\n" + 
			"<layoutConstraint xmi:type=\"notation:Location\" xmi:id=\"_pSDVcu1yEd2Rgb3fcdbfkg\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:SortingStyle\" xmi:id=\"_n_WXde1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<styles xmi:type=\"notation:FilteringStyle\" xmi:id=\"_n_WXdu1yEd2Rgb3fcdbfkg\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_n_WXce1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_n_WXcu1yEd2Rgb3fcdbfkg\" x=\"65\" y=\"220\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_zV3dU-u9Ed2cGtpKQkbQdQ\"/>\n" + 
			"<edges xmi:type=\"notation:Edge\" xmi:id=\"_tNIq8O1yEd2Rgb3fcdbfkg\" type=\"3001\" source=\"_pw7I0OxsEd29etgcdtkmQA\" target=\"_n_WXcO1yEd2Rgb3fcdbfkg\">\n" + 
			"<styles xmi:type=\"notation:ConnectorStyle\" xmi:id=\"_tNIq8e1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<styles xmi:type=\"notation:FontStyle\" xmi:id=\"_tNIq8u1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<element xsi:nil=\"true\"/>\n" + 
			"<bendpoints xmi:type=\"notation:RelativeBendpoints\" xmi:id=\"_tNIq8-1yEd2Rgb3fcdbfkg\" points=\"[-66, 75, 37, -71]$[-109, 124, -6, -22]$[-108, 129, -5, -17]\"/>\n" + 
			"<sourceAnchor xmi:type=\"notation:IdentityAnchor\" xmi:id=\"_tNvH4O1yEd2Rgb3fcdbfkg\" id=\"(0.6927711,0.074074075)\"/>\n" + 
			"<targetAnchor xmi:type=\"notation:IdentityAnchor\" xmi:id=\"_tNvH4e1yEd2Rgb3fcdbfkg\" id=\"(0.24705882,0.425)\"/>\n" + 
			"</edges>\n" + 
			"</notation:Diagram>\n" + 
			"</xmi:XMI>\n" + 
			"");

	/**
	 * Server-side input, identical to smaller down to every id. The only exceptions are that the
	 * first class also has the protected attribute otto, and that the first node's 5001 child
	 * holds a second 2001 node pointing at it. That extra node is the sole difference between the
	 * two first nodes handed to changeViewInResource.
	 */
	static String bigger = (
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\" xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\">\n" + 
			"<classdiagram:ClassDiagram xmi:id=\"_zV3dUeu9Ed2cGtpKQkbQdQ\">\n" + 
			"<classes xmi:type=\"classdiagram:AClass\" xmi:id=\"_pwVS8exsEd29etgcdtkmQA\" name=\"Klasse2\">\n" + 
			"<attributes xmi:type=\"classdiagram:AnAttribute\" xmi:id=\"_AaJb0OyWEd2dNNWvr_2qyw\" name=\"member6\" accessright=\"private\"/>\n" + 
			"<attributes xmi:type=\"classdiagram:AnAttribute\" xmi:id=\"_gr5_Ae1yEd2Rgb3fcdbfkg\" name=\"otto\" accessright=\"protected\"/>\n" + 
			"</classes>\n" + 
			"<classes xmi:type=\"classdiagram:AClass\" xmi:id=\"_n_NNgO1yEd2Rgb3fcdbfkg\" name=\"Klasse2\">\n" + 
			"<attributes xmi:type=\"classdiagram:AnAttribute\" xmi:id=\"_pSDVcO1yEd2Rgb3fcdbfkg\" name=\"Factory\" accessright=\"public\"/>\n" + 
			"</classes>\n" + 
			"</classdiagram:ClassDiagram>\n" + 
			"<notation:Diagram xmi:id=\"_zV3dUuu9Ed2cGtpKQkbQdQ\" type=\"Classdiagram\" element=\"_zV3dUeu9Ed2cGtpKQkbQdQ\" name=\"default3.classdiagram_diagram\" measurementUnit=\"Pixel\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pw7I0OxsEd29etgcdtkmQA\" type=\"1002\" element=\"_pwVS8exsEd29etgcdtkmQA\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pxE50OxsEd29etgcdtkmQA\" type=\"4002\"/>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pxODwOxsEd29etgcdtkmQA\" type=\"5001\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_O_vzEexxEd2DDORCx6ikPA\" type=\"2001\" element=\"_AaJb0OyWEd2dNNWvr_2qyw\">\n" + 
			"<layoutConstraint xmi:type=\"notation:Location\" xmi:id=\"_O_vzEuxxEd2DDORCx6ikPA\"/>\n" + 
			"</children>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_gsWq8O1yEd2Rgb3fcdbfkg\" type=\"2001\" element=\"_gr5_Ae1yEd2Rgb3fcdbfkg\">\n" + 
			"<layoutConstraint xmi:type=\"notation:Location\" xmi:id=\"_gsWq8e1yEd2Rgb3fcdbfkg\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:SortingStyle\" xmi:id=\"_yYe7EuyZEd2089Zc_jmFtg\"/>\n" + 
			"<styles xmi:type=\"notation:FilteringStyle\" xmi:id=\"_yYe7E-yZEd2089Zc_jmFtg\"/>\n" +
			"</children>\n" + 
			"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_NGcvIexxEd2DDORCx6ikPA\"/>\n" + 
			"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_NGcvIuxxEd2DDORCx6ikPA\" x=\"75\" y=\"85\" width=\"166\" height=\"81\"/>\n" + 
			"</children>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_n_WXcO1yEd2Rgb3fcdbfkg\" type=\"1002\" element=\"_n_NNgO1yEd2Rgb3fcdbfkg\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_n_WXc-1yEd2Rgb3fcdbfkg\" type=\"4002\" element=\"_n_NNgO1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_n_WXdO1yEd2Rgb3fcdbfkg\" type=\"5001\" element=\"_n_NNgO1yEd2Rgb3fcdbfkg\">\n" + 
			"<children xmi:type=\"notation:Node\" xmi:id=\"_pSDVce1yEd2Rgb3fcdbfkg\" type=\"2001\" element=\"_pSDVcO1yEd2Rgb3fcdbfkg\">\n" + 
			"<layoutConstraint xmi:type=\"notation:Location\" xmi:id=\"_pSDVcu1yEd2Rgb3fcdbfkg\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:SortingStyle\" xmi:id=\"_n_WXde1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<styles xmi:type=\"notation:FilteringStyle\" xmi:id=\"_n_WXdu1yEd2Rgb3fcdbfkg\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:ShapeStyle\" xmi:id=\"_n_WXce1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_n_WXcu1yEd2Rgb3fcdbfkg\" x=\"65\" y=\"220\"/>\n" + 
			"</children>\n" + 
			"<styles xmi:type=\"notation:DiagramStyle\" xmi:id=\"_zV3dU-u9Ed2cGtpKQkbQdQ\"/>\n" + 
			"<edges xmi:type=\"notation:Edge\" xmi:id=\"_tNIq8O1yEd2Rgb3fcdbfkg\" type=\"3001\" source=\"_pw7I0OxsEd29etgcdtkmQA\" target=\"_n_WXcO1yEd2Rgb3fcdbfkg\">\n" + 
			"<styles xmi:type=\"notation:ConnectorStyle\" xmi:id=\"_tNIq8e1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<styles xmi:type=\"notation:FontStyle\" xmi:id=\"_tNIq8u1yEd2Rgb3fcdbfkg\"/>\n" + 
			"<element xsi:nil=\"true\"/>\n" + 
			"<bendpoints xmi:type=\"notation:RelativeBendpoints\" xmi:id=\"_tNIq8-1yEd2Rgb3fcdbfkg\" points=\"[-66, 75, 37, -71]$[-109, 124, -6, -22]$[-108, 129, -5, -17]\"/>\n" + 
			"<sourceAnchor xmi:type=\"notation:IdentityAnchor\" xmi:id=\"_tNvH4O1yEd2Rgb3fcdbfkg\" id=\"(0.6927711,0.074074075)\"/>\n" + 
			"<targetAnchor xmi:type=\"notation:IdentityAnchor\" xmi:id=\"_tNvH4e1yEd2Rgb3fcdbfkg\" id=\"(0.24705882,0.425)\"/>\n" + 
			"</edges>\n" + 
			"</notation:Diagram>\n" + 
			"</xmi:XMI>\n" + 
			"");
}
