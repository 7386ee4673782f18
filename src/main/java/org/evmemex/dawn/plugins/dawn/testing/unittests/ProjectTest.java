/*
 * JUnit 3 test that a project built by ProjectFactoryImpl keeps the name it was given and has a
 * user manager holding exactly three roles.
 */
package org.evmemex.dawn.plugins.dawn.testing.unittests;

import junit.framework.TestCase;

import org.evmemex.dawn.server.projects.Project;
import org.evmemex.dawn.server.projects.ProjectFactory;
import org.evmemex.dawn.server.projects.impl.ProjectFactoryImpl;

public class ProjectTest extends TestCase {

	public ProjectTest() {
	}
	
	public void testCreation() {
		ProjectFactory projectFactory = new ProjectFactoryImpl();
		Project project = projectFactory.createProject("default2.brinero_diagram");
		System.out.println("USerManager: "  + project.getUserManager());
		assertTrue(project.getName().equals("default2.brinero_diagram"));
		System.out.println("getting roles");
		// Passes only when the role set has exactly three entries.
		assertTrue(project.getUserManager().getRoles().size() == 3);
	}
	
}
