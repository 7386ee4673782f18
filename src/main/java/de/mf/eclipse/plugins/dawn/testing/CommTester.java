package de.mf.eclipse.plugins.dawn.testing;

import de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceServiceLocator;
import de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType;

public class CommTester {
	//this class is only for testing the communication software
	public static void main(String[] args) {
		
		// Only builds the locator and declares a null stub. No service call is made.
		new DawnCommunicationServiceServiceLocator();
		DawnCommunicationService_PortType stub=null;
		
	}

}
