/*
 * Builds a ProjectImpl for the given name and attaches a newly created standard user manager to
 * it.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;
import de.mf.eclipse.plugins.dawn.server.projects.UserManagerFactory;

import java.io.IOException;
import java.io.Serializable;

public class ProjectFactoryImpl implements ProjectFactory, Serializable{

	@Override
	public Project createProject(String projectName){
		Project ret = null;
		try {
			ret = new ProjectImpl(projectName);
			UserManager usermanager = UserManagerFactory.mfInstance.create(UserManagerFactory.STANDARD_USER_MANAGER);
			ret.setUserManager(usermanager);
		} catch (IOException e) {
			e.printStackTrace();
		} 
			
		return ret;
	}

}
