/*
 * Standalone entry point that only builds a service locator with its default endpoint address and
 * declares an empty stub variable.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap;

import de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceServiceLocator;
import de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType;

public class CommTester {

	public static void main(String[] args) {
		
		DawnCommunicationServiceServiceLocator locator = new  DawnCommunicationServiceServiceLocator();
		
		// A usable stub would come from the locator's getDawnCommunicationService.
		DawnCommunicationService_PortType stub=null;
	}


	
}
