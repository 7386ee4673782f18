/*
 * Axis client service that produces DawnCommunicationService stubs. The endpoint address and the
 * WSDD port name are mutable fields. The address starts at a fixed localhost URL and can be
 * replaced through either setEndpointAddress overload before stubs are requested. Each stub getter
 * builds a new SOAP binding stub for a URL parsed from the current address and stamps it with the
 * current port name, and getPort maps the generic JAX-RPC lookups onto the same construction.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap.generated;

public class DawnCommunicationServiceServiceLocator extends org.apache.axis.client.Service implements de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceService {

    public DawnCommunicationServiceServiceLocator() {
    }


    public DawnCommunicationServiceServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * Field initializers run after the super call in every constructor, so even when a WSDL
     * location is given, the endpoint address still starts at the built-in localhost URL.
     */
    public DawnCommunicationServiceServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for DawnCommunicationService
    private java.lang.String DawnCommunicationService_address = "http://localhost:8080/DawnServer/services/DawnCommunicationService";

    public java.lang.String getDawnCommunicationServiceAddress() {
        return DawnCommunicationService_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String DawnCommunicationServiceWSDDServiceName = "DawnCommunicationService";

    public java.lang.String getDawnCommunicationServiceWSDDServiceName() {
        return DawnCommunicationServiceWSDDServiceName;
    }

    public void setDawnCommunicationServiceWSDDServiceName(java.lang.String name) {
        DawnCommunicationServiceWSDDServiceName = name;
    }

    public de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType getDawnCommunicationService() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The stored string is parsed on each call, so an invalid address set earlier only
            // fails here, as a ServiceException wrapping the MalformedURLException.
            endpoint = new java.net.URL(DawnCommunicationService_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getDawnCommunicationService(endpoint);
    }

    public de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType getDawnCommunicationService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceSoapBindingStub _stub = new de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceSoapBindingStub(portAddress, this);
            _stub.setPortName(getDawnCommunicationServiceWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub is swallowed and null is returned, so callers
            // of either getter must check for null.
            return null;
        }
    }

    public void setDawnCommunicationServiceEndpointAddress(java.lang.String address) {
        DawnCommunicationService_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches when the requested interface is the port type itself or a subtype of it; a
            // null argument makes isAssignableFrom throw, and the catch below turns that into a
            // ServiceException.
            if (de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceSoapBindingStub _stub = new de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationServiceSoapBindingStub(new java.net.URL(DawnCommunicationService_address), this);
                _stub.setPortName(getDawnCommunicationServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only for a non-null interface that is neither the port type nor one of its
        // subtypes.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a matching name in any namespace selects the default
        // stub and the requested interface is ignored; this path can also return null.
        if ("DawnCommunicationService".equals(inputPortName)) {
            return getDawnCommunicationService();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // A new QName is built on each call; its namespace is the built-in endpoint URL string,
        // not the current address.
        return new javax.xml.namespace.QName("http://localhost:8080/DawnServer/services/DawnCommunicationService", "DawnCommunicationServiceService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The set is built lazily on the first call and then reused, so every iterator walks the
        // same single-entry set.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://localhost:8080/DawnServer/services/DawnCommunicationService", "DawnCommunicationService"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// A null or unknown name fails the equals check and ends in the exception below.
if ("DawnCommunicationService".equals(portName)) {
            setDawnCommunicationServiceEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so the namespace is ignored; a null QName fails here before
        // any lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
