/*
 * Command-line driver that builds two projects through ProjectFactoryImpl, creates one user,
 * stores it through DBManager, sets it as creator and sole member of both projects, and saves each
 * project with saveMe.
 */
package de.mf.eclipse.plugins.dawn.server.persistence;

import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.projects.Project;
import de.mf.eclipse.plugins.dawn.server.projects.ProjectFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectFactoryImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

import java.util.HashMap;
import java.util.Map;

public class DbTester {
	
	public static void main(String[] s){
		 ProjectFactory projectfactory = new ProjectFactoryImpl();
		 Project p = projectfactory.createProject("Demo Project2");
		 
		 p.getLockedObjects().put("ABCD", 1);
		 
		 User u = new UserImpl();
		 u.setUsername("sampleuser");
		 DBManager.save(u);
		 try {
			p.setCreator(u);
		} catch (UserNullException e) {
			e.printStackTrace();
		}
		 
		 // The key is read from u.getId() after the first DBManager.save, and this same map
		 // instance is passed to both projects below.
		 Map<Integer, User> users = new HashMap<Integer, User>();
		 users.put(u.getId(), u);
		 
		 p.setUsers(users);
		 DBManager.save(u);
		 
		 p.saveMe();
		 
		 p = projectfactory.createProject("Demo Project4");
		 
		 try {
				p.setCreator(u);
			} catch (UserNullException e) {
				e.printStackTrace();
			}
			 
			 p.setUsers(users);
			 
			 p.saveMe();
		 
	 }

}
