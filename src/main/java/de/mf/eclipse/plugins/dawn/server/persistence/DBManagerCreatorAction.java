/*
 * Command-line tool that hands the five persistent server classes to an evmemex DBManagerCreator,
 * runs its create step and prints the resulting content to standard output.
 */
package de.mf.eclipse.plugins.dawn.server.persistence;

import de.mf.eclipse.plugins.dawn.server.DawnServerImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.RoleImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.StandardUserManager;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

import java.util.ArrayList;

import org.evmemex.persistence.DBManagerCreator;

public class DBManagerCreatorAction {
	public static void main(String[] ar){
		// A raw ArrayList of Class objects; the order they are added is the order passed to the
		// creator.
		ArrayList classes = new ArrayList();
		classes.add(ProjectImpl.class);
		classes.add(UserImpl.class);
		classes.add(DawnServerImpl.class);
		classes.add(RoleImpl.class);
		classes.add(StandardUserManager.class);

		DBManagerCreator c = new DBManagerCreator(classes);
		
		c.create();
		
		System.out.println(c.getContent().toString());
	  
	}


}
