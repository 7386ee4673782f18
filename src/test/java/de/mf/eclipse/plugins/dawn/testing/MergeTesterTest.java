/*
 * Loads a project diagram with one class and one node from XML built by the ResourceHelperTest
 * helpers, gives it a file URI, and merges in a client diagram that repeats them and adds two more
 * classes with their nodes. It then saves the project to XML and looks there for the ids of the
 * added nodes.
 */
package de.mf.eclipse.plugins.dawn.testing;

import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.diagram;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.klasse;
import static org.evmemex.dawn.runtime.client.synchronization.ResourceHelperTest.node;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.resource.GlobalResourceSet;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.evmemex.dawn.runtime.client.synchronization.ResourceHelper;
import org.junit.Test;

/**
 * The author's old merge: the client's nodes that the project lacks are added to it.
 */
public class MergeTesterTest {

	@Test
	public void testAddedNodesKeepTheirOwnIds() throws Exception {
		XMLResource project = (XMLResource) ResourceHelper.loadFromXML(diagram(klasse("k1", "A", null), node("n1", "k1", 10)), GlobalResourceSet.getResourceSet());
		// The project is loaded from a string, so it is given a temporary file as its URI before
		// the merge works on it.
		project.setURI(URI.createFileURI(File.createTempFile("merge", ".xmi").getPath()));
		// The client repeats k1 with n1 and adds k2 with n2 and k3 with n3, so only n2 and n3 are
		// missing from the project.
		MergeTester.merge(project, ResourceHelper.loadFromXML(diagram(klasse("k1", "A", null) + klasse("k2", "B", null) + klasse("k3", "C", null),
				node("n1", "k1", 10) + node("n2", "k2", 20) + node("n3", "k3", 30)), GlobalResourceSet.getResourceSet()));

		// The check goes by xmi:id, so the added nodes must keep the ids n2 and n3 from the client
		// instead of getting new ones.
		assertTrue(ResourceHelper.saveToXML(project).contains("xmi:id=\"n2\""));
		assertTrue(ResourceHelper.saveToXML(project).contains("xmi:id=\"n3\""));
	}
}
