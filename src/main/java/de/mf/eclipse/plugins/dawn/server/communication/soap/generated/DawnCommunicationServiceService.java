/*
 * Client-side contract for the DawnCommunicationService SOAP port: it exposes the configured
 * endpoint address and hands out port stubs, either for that address or for a URL the caller
 * supplies.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap.generated;

public interface DawnCommunicationServiceService extends javax.xml.rpc.Service {
    public java.lang.String getDawnCommunicationServiceAddress();

    public de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType getDawnCommunicationService() throws javax.xml.rpc.ServiceException;

    public de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType getDawnCommunicationService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
