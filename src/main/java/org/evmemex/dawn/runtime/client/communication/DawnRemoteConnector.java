/*
 * Hands out one shared connection to the Dawn server, reached over RMI or SOAP as the
 * "connectionMode" preference picks, and falls back to an offline connection when the online one
 * can't be built or doesn't answer isAlive. initialize must run before any connect attempt, or
 * initRemoteController throws. All state is static, so every caller shares the same online and
 * offline instances. A failed liveness check clears the online instance, so the next getInstance
 * call tries to connect again.
 */
package org.evmemex.dawn.runtime.client.communication;

import de.mf.eclipse.plugins.dawn.server.communication.DawnRemoteConnection;
import de.mf.eclipse.plugins.dawn.server.communication.rmi.DawnRemoteConnectionRMI;
import de.mf.eclipse.plugins.dawn.server.communication.soap.DawnRemoteConnectionSOAP;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.communication.offline.DawnOfflineRemoteConnection;
import org.evmemex.dawn.runtime.client.communication.offline.impl.DawnOfflineRemoteConnectionImpl;
import org.evmemex.dawn.runtime.client.exceptions.DawnRemoteConnectorNotInitializedException;
import org.evmemex.dawn.runtime.client.exceptions.ServerNotAvailableException;

public class DawnRemoteConnector {

	/**
	 * Null until a connect succeeds, and reset to null by each fallback, which makes getInstance
	 * reconnect on its next call.
	 */
	private static DawnRemoteConnection mfInstance = null;
	/**
	 * Built once, on the first fallback, and kept afterwards, so its server data is loaded only
	 * that one time.
	 */
	private static DawnRemoteConnection mfOfflineInstance = null;
	/**
	 * True only after getInstance returns the online connection; each fallback sets it back to
	 * false.
	 */
	private static boolean serverAvailable = false; 
	private static Logger logger = Logger.getLogger(DawnRemoteConnector.class);

	/**
	 * Codes matched against the parsed "connectionMode" preference; any other number builds no
	 * connection, so getInstance falls back offline.
	 */
	public static final int RMI = 0;
	public static final int SOAP = 1;
	
	private static int currentType = SOAP;

	/**
	 * Used only in the RMI address; the SOAP address is built from preferences instead.
	 */
	public static String servername;
	private static boolean isInitalized = false;
	
	/**
	 * Every call does a remote isAlive round trip, and a RemoteException there is handled as a
	 * dead server, not passed on.
	 */
	public static DawnRemoteConnection getInstance()
	throws ServerNotAvailableException, DawnRemoteConnectorNotInitializedException {
		// try to get online service
		if (mfInstance == null){
			logger.info("initializing DawnRemotController");			
			// The not-initialized exception thrown here goes straight to the caller instead of
			// falling back offline.
			DawnRemoteConnector.initRemoteController();
		}

		// on error change to offline mode
		if (mfInstance == null) {
			// Reached when the RMI lookup or SOAP setup failed, or the mode code was unknown.
			return DawnRemoteConnector.getOfflineInstance();
		} else {
			try {
				if (!mfInstance.isAlive()) {
					return DawnRemoteConnector.getOfflineInstance();
				}
			} catch (RemoteException e) {
				return DawnRemoteConnector.getOfflineInstance();
			}
		}

		serverAvailable = true;
		// use the online service
		return mfInstance;
	}

	/**
	 * Clearing mfInstance here is what makes the next getInstance call retry the online server.
	 */
	private static DawnRemoteConnection getOfflineInstance() {
		mfInstance = null;
		serverAvailable = false;
		if (mfOfflineInstance == null) {
			mfOfflineInstance = new DawnOfflineRemoteConnectionImpl();
			((DawnOfflineRemoteConnection) mfOfflineInstance).getServer()
					.load();
		}
		return mfOfflineInstance;
	}

	public static void initialize(String serverName){
		servername = serverName;
		isInitalized = true;
	}
	
	/**
	 * Lookup failures are only logged or printed, never thrown, so a failed attempt leaves
	 * mfInstance null.
	 */
	public static void initRemoteController() throws DawnRemoteConnectorNotInitializedException {
		if(!isInitalized) {
			throw new DawnRemoteConnectorNotInitializedException("The RemoteConnector component is not initialized.");
		}
		try {
			logger.info("ServerName: " + servername);
			
			String serverContextname = DawnRuntimePlugin.getPlugin().getPreferenceStore().getString("projectName");
			String serverName = DawnRuntimePlugin.getPlugin().getPreferenceStore().getString("serverURL");
			String serverport = DawnRuntimePlugin.getPlugin().getPreferenceStore().getString("serverPort");
			
			String serverAdress;
			
			currentType = DawnRemoteConnector.getCurrentType();	
			logger.info("CurretnType is: " + currentType);
			//connect to server
			
			if (currentType == RMI) {
				logger.info("Connect to server using 'RMI'");				
				logger.info("Createing RMI instance for Server " + servername + "  (rmi://" + servername + "/" + serverContextname + ")");
				// The RMI address uses the name passed to initialize and carries no port.
				mfInstance = (DawnRemoteConnectionRMI) Naming.lookup("rmi://" + servername + "/" + serverContextname);
			} else if (currentType == SOAP) {
				logger.info("Connect to server using 'SOAP'");
				serverAdress = "http://" + serverName + ":" + serverport + "/" + serverContextname +"/services/DawnCommunicationService";
				logger.info("connecting to: " + serverAdress);
				mfInstance = new DawnRemoteConnectionSOAP(serverAdress);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			logger.warn("Could not initialize DawnRemoteConnector. Server not available.");
		} catch (NotBoundException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Any failure, such as a non-numeric value making parseInt throw, is logged and leads to SOAP.
	 */
	private static int getCurrentType() {
		try {
			logger.info("Preference Connection MODE: " + DawnRuntimePlugin.getPlugin().getPreferenceStore().getString("connectionMode"));
			return Integer.parseInt(DawnRuntimePlugin.getPlugin().getPreferenceStore().getString("connectionMode"));
		} catch (Exception e) {
			logger.error("Problem getting connection mode. Fallback to SOAP");
			e.printStackTrace();

			// Fallback to SOAP
			return SOAP;
		}
	}

	/**
	 * Returns the isAlive answer of whichever connection getInstance hands back, so after a
	 * fallback the offline connection decides; an uninitialized connector gives false.
	 */
	public static boolean isServerAvailable() {		
		try {
			logger.info(getInstance().isAlive());
			return getInstance().isAlive();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (ServerNotAvailableException e) {
			return false;
		} catch (DawnRemoteConnectorNotInitializedException e) {
			e.printStackTrace();
		}		
		return false;
	}	
}
