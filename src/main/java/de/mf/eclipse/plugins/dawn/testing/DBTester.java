/*
 * Loads the user manager with id 1, prints its user count and each user, then saves a new user
 * "Otto" on its own. It saves the manager and reloads it, so the "Users A" and "Users B" counts
 * can be compared around the save.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.factories.UserFactory;
import de.mf.eclipse.plugins.dawn.server.persistence.DBManager;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.impl.StandardUserManager;

public class DBTester 
{
	public static void main(String[] args)
	{
		StandardUserManager standardUserManager = DBManager.loadStandardUserManager(1);
		System.out.println("Users A:" + standardUserManager.getUsers().size());
		for (User u : standardUserManager.getUsers().values())
			System.out.println(u.getUsername()+"/"+u.getPassword());
		
		User user = UserFactory.mfINSTANCE.createUser("Otto");
		// The id is printed before and after saving, which shows whether saveOrUpdate assigns it.
		System.out.println("ID: "+user.getId());
		DBManager.saveOrUpdate(user);
		System.out.println("ID: "+user.getId());
	
		DBManager.saveOrUpdate(standardUserManager);
		
		standardUserManager = DBManager.loadStandardUserManager(1);
		System.out.println("Users B:" + standardUserManager.getUsers().size());
		for (User u : standardUserManager.getUsers().values())
			System.out.println(u.getUsername()+"/"+u.getPassword());
	}
}
