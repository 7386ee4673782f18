/*
 * Client proxy for an rpc/encoded SOAP service built on Apache Axis. Each public method boxes its
 * arguments and passes them with a fixed operation index to _invoke, then unboxes or casts the
 * converted response. _invoke takes that operation's descriptor from the static _operations table
 * and builds a Call preloaded with the stub's cached endpoint, credentials, timeout and
 * properties. It then sends the request under NAMESPACE. The table is filled once in the static
 * initializer, so the indices used by the public methods and by _initOperationDesc must stay in
 * step.
 */
package de.mf.eclipse.plugins.dawn.server.communication.soap.generated;

public class DawnCommunicationServiceSoapBindingStub extends org.apache.axis.client.Stub implements de.mf.eclipse.plugins.dawn.server.communication.soap.generated.DawnCommunicationService_PortType {

    /**
     * Namespace of the operation element in every request; the server must expose its operations
     * under this exact name.
     */
    private static final java.lang.String NAMESPACE = "http://localhost:8080/DawnServer/services/DawnCommunicationService";
    /**
     * XML Schema types used to describe parameters and return values in the descriptors below.
     */
    private static final javax.xml.namespace.QName XSD_STRING = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string");
    private static final javax.xml.namespace.QName XSD_INT = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int");
    private static final javax.xml.namespace.QName XSD_BOOLEAN = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean");
    /**
     * SOAP-encoded array type, paired with Object[] for list-like parameters and results.
     */
    private static final javax.xml.namespace.QName SOAP_ARRAY = org.apache.axis.Constants.SOAP_ARRAY;
    /**
     * Axis map type, paired with HashMap for getLockedObjects.
     */
    private static final javax.xml.namespace.QName SOAP_MAP = new javax.xml.namespace.QName("http://xml.apache.org/xml-soap", "Map");

    /**
     * Indexed by the operation number each public method passes to _invoke, e.g. isAlive uses 0
     * and getRoleInProject uses 17.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // The size must be the highest index plus one; adding an operation means raising 18 and
        // filling the new slot.
        _operations = new org.apache.axis.description.OperationDesc[18];
        _initOperationDesc();
    }

    private static void _initOperationDesc(){
        _operations[0] = _operation("isAlive", XSD_BOOLEAN, boolean.class);
        _operations[1] = _operation("canExecute", XSD_BOOLEAN, boolean.class, "projectName", XSD_STRING, java.lang.String.class, "userID", XSD_INT, int.class, "operation", XSD_INT, int.class);
        _operations[2] = _operation("update", XSD_STRING, java.lang.String.class, "projectName", XSD_STRING, java.lang.String.class);
        _operations[3] = _operation("publish", null, null, "notational", XSD_STRING, java.lang.String.class, "deleted", SOAP_ARRAY, java.lang.Object[].class, "filename", XSD_STRING, java.lang.String.class);
        _operations[4] = _operation("createUser", XSD_INT, int.class, "userName", XSD_STRING, java.lang.String.class, "password", XSD_STRING, java.lang.String.class);
        _operations[5] = _operation("restoreObjects", XSD_BOOLEAN, boolean.class, "restoreResource", XSD_STRING, java.lang.String.class, "projectName", XSD_STRING, java.lang.String.class);
        _operations[6] = _operation("changeObjects", XSD_BOOLEAN, boolean.class, "restoreResource", XSD_STRING, java.lang.String.class, "projectName", XSD_STRING, java.lang.String.class);
        _operations[7] = _operation("deleteObjects", XSD_BOOLEAN, boolean.class, "restoreResource", XSD_STRING, java.lang.String.class, "projectName", XSD_STRING, java.lang.String.class);
        _operations[8] = _operation("createProject", XSD_INT, int.class, "projectName", XSD_STRING, java.lang.String.class, "editorID", XSD_STRING, java.lang.String.class, "userID", XSD_INT, int.class);
        _operations[9] = _operation("userLogin", XSD_INT, int.class, "userName", XSD_STRING, java.lang.String.class, "password", XSD_STRING, java.lang.String.class);
        _operations[10] = _operation("userLogoff", XSD_INT, int.class, "userName", XSD_STRING, java.lang.String.class);
        _operations[11] = _operation("initResource", XSD_INT, int.class, "projectName", XSD_STRING, java.lang.String.class, "initXMLString", XSD_STRING, java.lang.String.class);
        _operations[12] = _operation("getProjectNames", SOAP_ARRAY, java.lang.Object[].class);
        _operations[13] = _operation("lockObjects", XSD_INT, int.class, "userId", XSD_INT, int.class, "projectName", XSD_STRING, java.lang.String.class, "toBeLockedObjects", SOAP_ARRAY, java.lang.Object[].class);
        _operations[14] = _operation("unlockObjects", XSD_INT, int.class, "userId", XSD_INT, int.class, "projectName", XSD_STRING, java.lang.String.class, "toBeLockedObjects", SOAP_ARRAY, java.lang.Object[].class);
        _operations[15] = _operation("getLockedObjects", SOAP_MAP, java.util.HashMap.class, "projectName", XSD_STRING, java.lang.String.class);
        _operations[16] = _operation("getMyProjectNames", SOAP_ARRAY, java.lang.Object[].class, "userID", XSD_INT, int.class);
        _operations[17] = _operation("getRoleInProject", XSD_INT, int.class, "projectName", XSD_STRING, java.lang.String.class, "userId", XSD_INT, int.class);
    }

    /**
     * An rpc/encoded operation; the parameters come as triples of name, XML type and Java class.
     */
    private static org.apache.axis.description.OperationDesc _operation(java.lang.String name, javax.xml.namespace.QName returnType, java.lang.Class returnClass, java.lang.Object... parameters) {
        org.apache.axis.description.OperationDesc oper = new org.apache.axis.description.OperationDesc();
        oper.setName(name);
        // Parameters are read three at a time as name, type and class, so their count must be a
        // multiple of three. A wrong order fails on the casts. canExecute, for example, passes
        // nine values, which become three parameters.
        for (int i = 0; i < parameters.length; i += 3) {
            // Each parameter is an input carried in the body, not in a SOAP header.
            oper.addParameter(new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", (java.lang.String) parameters[i]), org.apache.axis.description.ParameterDesc.IN, (javax.xml.namespace.QName) parameters[i + 1], (java.lang.Class) parameters[i + 2], false, false));
        }
        // A null return type marks a one-way result such as publish, which is then typed as void.
        if (returnType == null) {
            oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        } else {
            oper.setReturnType(returnType);
            oper.setReturnClass(returnClass);
            // The result element is the operation name plus "Return", e.g. "isAliveReturn".
            oper.setReturnQName(new javax.xml.namespace.QName("", name + "Return"));
        }
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        return oper;
    }

    /**
     * Uses a default Axis Service and leaves no endpoint cached, so calls fail until one is set.
     */
    public DawnCommunicationServiceSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    /**
     * The delegating constructor call must come first, so the endpoint is cached only after the
     * service is in place.
     */
    public DawnCommunicationServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    /**
     * A null service is replaced by a fresh Axis Service. The cast below requires an Axis Service,
     * so any other javax.xml.rpc.Service implementation throws ClassCastException.
     */
    public DawnCommunicationServiceSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
    }

    /**
     * Builds a new Call for each request and copies onto it every setting the stub has cached, so
     * settings changed on the stub apply to later calls.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Each setting is copied only when it was set, so the Call otherwise keeps its own
            // defaults.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Every cached property key is cast to String before being copied.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any failure while preparing the Call, checked or not, is reported as an AxisFault
            // with the cause kept.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Shared request path for all public methods. parameters must follow the order declared in the
     * descriptor. A null returnClass means the response is ignored and null is returned.
     */
    private java.lang.Object _invoke(int operation, java.lang.Object[] parameters, java.lang.Class returnClass) throws java.rmi.RemoteException {
        // Checked before a Call is created, so nothing is sent without an endpoint.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[operation]);
        _call.setUseSOAPAction(true);
        // SOAPAction is sent, but with an empty value.
        _call.setSOAPActionURI("");
        _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The element name combines NAMESPACE with the descriptor's name, e.g. isAlive under the
        // service namespace.
        _call.setOperationName(new javax.xml.namespace.QName(NAMESPACE, _operations[operation].getName()));

        setRequestHeaders(_call);
        setAttachments(_call);
        // Request headers and attachments are attached before sending; response attachments are
        // extracted afterwards.
        java.lang.Object _resp = _call.invoke(parameters);

        // invoke may hand back a RemoteException as its result instead of throwing it, so it is
        // rethrown here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        // JavaUtils.convert turns the deserialized value into the requested class, such as an
        // array into Object[] or a map into HashMap.
        return returnClass == null ? null : org.apache.axis.utils.JavaUtils.convert(_resp, returnClass);
    }

    public boolean isAlive() throws java.rmi.RemoteException {
        return ((java.lang.Boolean) _invoke(0, new java.lang.Object[] {}, java.lang.Boolean.class)).booleanValue();
    }

    public boolean canExecute(java.lang.String projectName, int userID, int operation) throws java.rmi.RemoteException {
        // int arguments are boxed into Integer, in the same order as the three parameters declared
        // for index 1.
        return ((java.lang.Boolean) _invoke(1, new java.lang.Object[] {projectName, new java.lang.Integer(userID), new java.lang.Integer(operation)}, java.lang.Boolean.class)).booleanValue();
    }

    public java.lang.String update(java.lang.String projectName) throws java.rmi.RemoteException {
        return (java.lang.String) _invoke(2, new java.lang.Object[] {projectName}, java.lang.String.class);
    }

    public void publish(java.lang.String notational, java.lang.Object[] deleted, java.lang.String filename) throws java.rmi.RemoteException {
        // The response is discarded because returnClass is null.
        _invoke(3, new java.lang.Object[] {notational, deleted, filename}, null);
    }

    public int createUser(java.lang.String userName, java.lang.String password) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(4, new java.lang.Object[] {userName, password}, java.lang.Integer.class)).intValue();
    }

    public boolean restoreObjects(java.lang.String restoreResource, java.lang.String projectName) throws java.rmi.RemoteException {
        return ((java.lang.Boolean) _invoke(5, new java.lang.Object[] {restoreResource, projectName}, java.lang.Boolean.class)).booleanValue();
    }

    public boolean changeObjects(java.lang.String restoreResource, java.lang.String projectName) throws java.rmi.RemoteException {
        return ((java.lang.Boolean) _invoke(6, new java.lang.Object[] {restoreResource, projectName}, java.lang.Boolean.class)).booleanValue();
    }

    public boolean deleteObjects(java.lang.String restoreResource, java.lang.String projectName) throws java.rmi.RemoteException {
        return ((java.lang.Boolean) _invoke(7, new java.lang.Object[] {restoreResource, projectName}, java.lang.Boolean.class)).booleanValue();
    }

    public int createProject(java.lang.String projectName, java.lang.String editorID, int userID) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(8, new java.lang.Object[] {projectName, editorID, new java.lang.Integer(userID)}, java.lang.Integer.class)).intValue();
    }

    public int userLogin(java.lang.String userName, java.lang.String password) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(9, new java.lang.Object[] {userName, password}, java.lang.Integer.class)).intValue();
    }

    public int userLogoff(java.lang.String userName) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(10, new java.lang.Object[] {userName}, java.lang.Integer.class)).intValue();
    }

    public int initResource(java.lang.String projectName, java.lang.String initXMLString) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(11, new java.lang.Object[] {projectName, initXMLString}, java.lang.Integer.class)).intValue();
    }

    public java.lang.Object[] getProjectNames() throws java.rmi.RemoteException {
        // The result is whatever array the server returns, converted to Object[].
        return (java.lang.Object[]) _invoke(12, new java.lang.Object[] {}, java.lang.Object[].class);
    }

    public int lockObjects(int userId, java.lang.String projectName, java.lang.Object[] toBeLockedObjects) throws java.rmi.RemoteException {
        // lockObjects and unlockObjects send the same parameter list and differ only in the
        // operation index, 13 or 14.
        return ((java.lang.Integer) _invoke(13, new java.lang.Object[] {new java.lang.Integer(userId), projectName, toBeLockedObjects}, java.lang.Integer.class)).intValue();
    }

    public int unlockObjects(int userId, java.lang.String projectName, java.lang.Object[] toBeLockedObjects) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(14, new java.lang.Object[] {new java.lang.Integer(userId), projectName, toBeLockedObjects}, java.lang.Integer.class)).intValue();
    }

    public java.util.HashMap getLockedObjects(java.lang.String projectName) throws java.rmi.RemoteException {
        // The SOAP map is converted to HashMap by _invoke before the cast.
        return (java.util.HashMap) _invoke(15, new java.lang.Object[] {projectName}, java.util.HashMap.class);
    }

    public java.lang.Object[] getMyProjectNames(int userID) throws java.rmi.RemoteException {
        return (java.lang.Object[]) _invoke(16, new java.lang.Object[] {new java.lang.Integer(userID)}, java.lang.Object[].class);
    }

    public int getRoleInProject(java.lang.String projectName, int userId) throws java.rmi.RemoteException {
        return ((java.lang.Integer) _invoke(17, new java.lang.Object[] {projectName, new java.lang.Integer(userId)}, java.lang.Integer.class)).intValue();
    }

}
