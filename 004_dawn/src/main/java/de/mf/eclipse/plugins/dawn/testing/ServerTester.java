package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ServerTester {
	
	public static void main(String[] args){
		try {
			// An RMI registry must be running on localhost with the server bound under
			// DawnRemoteConnectionRMI.name, or the lookup fails and the error is printed.
			DawnRemoteConnectionRMI mfInstance
			= (DawnRemoteConnectionRMI)Naming.lookup("rmi://localhost/"+DawnRemoteConnectionRMI.name);
	
			// Checks insert, update and delete rights for user 1 on an existing file, and later on
			// a newly created project, so that the results can be compared.
			boolean b = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.INSERT);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.UPDATE);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.DELETE);
			System.out.println("CanExecute: "+ b);
			
			
			int i = mfInstance.createProject("hendrik 4", "hans wurst", 1);
			System.out.println("created project "+ i);
			
			b = mfInstance.canExecute("hendrik 4", 1, Operations.INSERT);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("hendrik 4", 1, Operations.UPDATE);
			System.out.println("CanExecute: "+ b);
			
			b = mfInstance.canExecute("hendrik 4", 1, Operations.DELETE);
			System.out.println("CanExecute: "+ b);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
		
	}

}
