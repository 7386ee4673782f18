/*
 * Marks the controller operations as an RMI remote interface, bound in the registry under its own
 * class name.
 */
package de.mf.eclipse.plugins.dawn.server.communication.rmi;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteController;

import java.rmi.Remote;

public interface DawnRemoteControllerRMI extends Remote, DawnRemoteController {
	public static final String name = DawnRemoteControllerRMI.class.getName();
}
