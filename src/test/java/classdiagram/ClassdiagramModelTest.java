/*
 * Loads an XMI class diagram with one AClass that has an attribute, an operation, an implemented
 * interface and a subclass, then saves it to bytes and loads the saved bytes. It checks that
 * names, access rights and references by xmi:id come back, and that the factory's ClassDiagram has
 * the package's ClassDiagram EClass.
 */
package classdiagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Test;

/**
 * A class diagram model, as the server's resource set registers it, loads and saves.
 */
public class ClassdiagramModelTest {

	static Resource load(byte[] bytes) throws Exception {
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		// The package is registered under the literal namespace URI that the document's
		// classdiagram prefix uses, so the parser finds ClassdiagramPackage for those elements.
		resourceSet.getPackageRegistry().put("http://class.uml.diagram.evmemex.org", ClassdiagramPackage.eINSTANCE);
		Resource resource = new XMIResourceImpl(URI.createURI("a.classdiagram"));
		resourceSet.getResources().add(resource);
		resource.load(new ByteArrayInputStream(bytes), null);
		return resource;
	}

	@Test
	public void testLoadAndSave() throws Exception {
		String document = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:classdiagram=\"http://class.uml.diagram.evmemex.org\">\n"
				+ "<classdiagram:ClassDiagram xmi:id=\"cd\">\n<classes xmi:type=\"classdiagram:AClass\" xmi:id=\"c1\" name=\"K\" implementedInterfaces=\"i1\" subClasses=\"c2\">\n"
				+ "<attributes xmi:type=\"classdiagram:AnAttribute\" xmi:id=\"a1\" name=\"member\" accessright=\"private\"/>\n<operations xmi:id=\"o1\" name=\"run\" accessright=\"public\"/>\n</classes>\n"
				+ "<classes xmi:id=\"c2\" name=\"L\"/>\n<interfaces xmi:id=\"i1\" name=\"I\"/>\n</classdiagram:ClassDiagram>\n</xmi:XMI>\n";
		Resource resource = load(document.getBytes("UTF-8"));
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		resource.save(saved, null);
		resource = load(saved.toByteArray());

		ClassDiagram diagram = (ClassDiagram) resource.getContents().get(0);
		AClass aClass = diagram.getClasses().get(0);
		assertEquals("K", aClass.getName());
		assertEquals("private", aClass.getAttributes().get(0).getAccessright());
		assertEquals("run", aClass.getOperations().get(0).getName());
		assertSame(diagram.getInterfaces().get(0), aClass.getImplementedInterfaces().get(0));
		assertSame(diagram.getClasses().get(1), aClass.getSubClasses().get(0));
		assertEquals(ClassdiagramPackage.eINSTANCE.getClassDiagram(), ClassdiagramFactory.eINSTANCE.createClassDiagram().eClass());
	}
}
