/*
 * Checks that a project made by the project factory keeps the name it was given and comes with a
 * user manager holding exactly three roles, printing the manager along the way.
 */
package de.mf.eclipse.plugins.dawn.testing.unittests;

import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;

import junit.framework.TestCase;

public class ProjectTest extends TestCase {

	public ProjectTest() {
		super();
	}

	public void testCreation() {
		ProjectFactory projectFactory = new ProjectFactoryImpl();
		Project project = projectFactory.createProject("default2.brinero_diagram");
		System.out.println("USerManager: " + project.getUserManager());
		assertTrue(project.getName().equals("default2.brinero_diagram"));
		System.out.println("getting roles");
		assertTrue(project.getUserManager().getRoles().size() == 3);
	}
}
