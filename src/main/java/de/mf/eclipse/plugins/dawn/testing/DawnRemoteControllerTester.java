/*
 * Looks up the server's remote connection object in the RMI registry on localhost under the
 * configured context name, then builds a one-element list holding a new diagram. Start and finish
 * are logged, and a lookup failure prints its stack trace instead.
 */
package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMIImpl;
import de.mf.eclipse.plugins.dawn.server.config.DawnServerConfig;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;

import brinero.impl.DawnDiagramImpl;

public class DawnRemoteControllerTester 
{
	/**
	 * Messages go under the logger category of DawnRemoteConnectionRMIImpl.
	 */
	private static Logger logger = Logger.getLogger(DawnRemoteConnectionRMIImpl.class);
	
	
	public static void main(String args[])
	{
		DawnRemoteControllerTester t = new DawnRemoteControllerTester();
		t.run();
	}
	
	private void run()
	{
		try 
		{
			logger.info("Starting DawnRemoteControllerTester");
			// Naming.lookup throws MalformedURLException for a bad name, RemoteException if the
			// registry cannot be reached, and NotBoundException if nothing is bound there; each
			// skips the "Finished" log.
			DawnRemoteConnectionRMI  stub =
				(DawnRemoteConnectionRMI) Naming.lookup("rmi://localhost/"+DawnServerConfig.serverContextName);
			
			BasicEList<EObject> list = new BasicEList<EObject>();
			list.add(new DawnDiagramImpl());
			
			logger.info("Finished DawnRemoteControllerTester");
		} 
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		} 
		catch (NotBoundException e) 
		{
			e.printStackTrace();
		}
	}
}
