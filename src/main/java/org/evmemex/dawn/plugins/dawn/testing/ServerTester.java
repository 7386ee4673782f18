/*
 * A manual client for the server's RMI service. It looks up the remote connection by its published
 * name on the local registry and asks canExecute about insert, update and delete on an existing
 * project. It then creates another project and asks the same three questions about it. Each of the
 * three checked exceptions is only printed and ends the run.
 */
package org.evmemex.dawn.plugins.dawn.testing;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.evmemex.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import org.evmemex.dawn.server.projects.Operations;

public class ServerTester {

	public static void main(String[] args) {
		DawnRemoteConnectionRMI mfInstance;
		try {
			// The URL has no port, so the lookup uses the default RMI registry port 1099.
			mfInstance = (DawnRemoteConnectionRMI) Naming.lookup("rmi://localhost/" + DawnRemoteConnectionRMI.name);
			boolean canInsert = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.INSERT);
			System.out.println("CanExecute: " + canInsert);
			boolean canUpate = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.UPDATE);
			System.out.println("CanExecute: " + canUpate);
			boolean canDelete = mfInstance.canExecute("default2.brinero_diagram", 1, Operations.DELETE);
			System.out.println("CanExecute: " + canDelete);
			// The return code is printed but not checked; the checks below run whatever it is.
			int returnCode = mfInstance.createProject("jonas 4", "hans wurst", 1);
			System.out.println("created project " + returnCode);
			canInsert = mfInstance.canExecute("jonas 4", 1, Operations.INSERT);
			System.out.println("CanExecute: " + canInsert);
			canUpate = mfInstance.canExecute("jonas 4", 1, Operations.UPDATE);
			System.out.println("CanExecute: " + canUpate);
			canDelete = mfInstance.canExecute("jonas 4", 1, Operations.DELETE);
			System.out.println("CanExecute: " + canDelete);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
	}
}
