/*
 * Starts the test web application and points the client plugin's preferences at its port with
 * connection mode "1". It then checks three things: the remote connector initialized for localhost
 * is the SOAP connection, the server answers, and an admin login returns 1.
 */
package org.evmemex.dawn.runtime.client.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mf.eclipse.plugins.dawn.server.communication.soap.DawnRemoteConnectionSOAP;
import de.mf.eclipse.plugins.dawn.server.web.TestWebApplication;

import java.nio.file.Files;

import org.eclipse.jface.preference.IPreferenceStore;
import org.evmemex.dawn.runtime.client.DawnRuntimePlugin;
import org.evmemex.dawn.runtime.client.diagram.views.preferences.PreferenceInitializer;
import org.junit.Test;

/**
 * The connector in SOAP mode reaches the server through the web application.
 */
public class DawnRemoteConnectorSOAPTest {

	@Test
	public void testConnectsOverSOAP() throws Exception {
		// A fresh temporary folder as dawn.workspace keeps the test's files out of the default
		// workspace folder in the user's home.
		System.setProperty("dawn.workspace", Files.createTempDirectory("workspace").toString());
		// The greedy pattern keeps the digits between the last colon that is followed by digits
		// and a slash, so an address ending in ":8080/ws" gives "8080".
		String port = TestWebApplication.start().replaceAll(".*:(\\d+)/.*", "$1");
		new DawnRuntimePlugin();
		new PreferenceInitializer().initializeDefaultPreferences();
		IPreferenceStore store = DawnRuntimePlugin.getPlugin().getPreferenceStore();
		store.setValue("serverPort", port);
		store.setValue("connectionMode", "1");
		DawnRemoteConnector.initialize("localhost");

		assertTrue(DawnRemoteConnector.getInstance() instanceof DawnRemoteConnectionSOAP);
		assertTrue(DawnRemoteConnector.isServerAvailable());
		assertEquals(1, DawnRemoteConnector.getInstance().userLogin("admin", "admin"));
	}
}
