/*
 * Registry that tells JAXB how to build each bound type of this namespace and how to wrap it in a
 * named element. The no-argument create methods return fresh empty beans. The overloads that take
 * a value pair that bean with a fixed element QName. This pairing is needed because the request,
 * response and fault classes here declare only XmlType and no root element. WxService lists this
 * class in XmlSeeAlso, so a JAXB context built for the service interface also learns these element
 * names.
 */
package xmlns.uppiano_karl.wxservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * One QName per global element; each local name must match the name in its XmlElementDecl and
     * the wrapper names used by WxService, and all share the service namespace.
     */
    private final static QName _GetConfiguration_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getConfiguration");
    private final static QName _GetSensorDataResponse_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getSensorDataResponse");
    private final static QName _GetFileData_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getFileData");
    private final static QName _GetSensorData_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getSensorData");
    private final static QName _SetConfigurationResponse_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "setConfigurationResponse");
    private final static QName _GetFileNames_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getFileNames");
    private final static QName _ServiceException_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "ServiceException");
    private final static QName _GetFileDataResponse_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getFileDataResponse");
    private final static QName _GetFileNamesResponse_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getFileNamesResponse");
    private final static QName _GetConfigurationResponse_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "getConfigurationResponse");
    private final static QName _SetConfiguration_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "setConfiguration");

    public ObjectFactory() {
    }

    /**
     * Plain factories: each returns a new empty bean with unset fields, and any list in it is
     * created only on the first getter call.
     */
    public GetSensorDataResponse createGetSensorDataResponse() {
        return new GetSensorDataResponse();
    }

    public GetConfiguration createGetConfiguration() {
        return new GetConfiguration();
    }

    /**
     * ServiceException here is an ordinary bean holding a message, not a Throwable, so it is
     * carried as data.
     */
    public ServiceException createServiceException() {
        return new ServiceException();
    }

    public GetFileNames createGetFileNames() {
        return new GetFileNames();
    }

    public GetFileData createGetFileData() {
        return new GetFileData();
    }

    public GetSensorData createGetSensorData() {
        return new GetSensorData();
    }

    public SetConfigurationResponse createSetConfigurationResponse() {
        return new SetConfigurationResponse();
    }

    public GetFileNamesResponse createGetFileNamesResponse() {
        return new GetFileNamesResponse();
    }

    public GetFileDataResponse createGetFileDataResponse() {
        return new GetFileDataResponse();
    }

    public SetConfiguration createSetConfiguration() {
        return new SetConfiguration();
    }

    public GetConfigurationResponse createGetConfigurationResponse() {
        return new GetConfigurationResponse();
    }

    /**
     * WebSensorData and WebConfigData get factories but no element declarations, so they are bound
     * only as nested content, such as the list items of GetSensorDataResponse and
     * SetConfiguration.
     */
    public WebSensorData createWebSensorData() {
        return new WebSensorData();
    }

    public WebConfigData createWebConfigData() {
        return new WebConfigData();
    }

    /**
     * Wraps a bean in an element named getConfiguration so it can be marshalled as a document
     * root; for example, marshalling createGetConfiguration(new GetConfiguration()) yields an
     * empty getConfiguration element in the service namespace.
     */
    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getConfiguration")
    public JAXBElement<GetConfiguration> createGetConfiguration(GetConfiguration value) {
        // A null scope makes the declaration global, so the element is recognised at top level
        // rather than only inside one enclosing type.
        return new JAXBElement<GetConfiguration>(_GetConfiguration_QNAME, GetConfiguration.class, null, value);
    }

    /**
     * The same pattern repeats below; only the QName and the declared class change.
     */
    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getSensorDataResponse")
    public JAXBElement<GetSensorDataResponse> createGetSensorDataResponse(GetSensorDataResponse value) {
        return new JAXBElement<GetSensorDataResponse>(_GetSensorDataResponse_QNAME, GetSensorDataResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getFileData")
    public JAXBElement<GetFileData> createGetFileData(GetFileData value) {
        return new JAXBElement<GetFileData>(_GetFileData_QNAME, GetFileData.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getSensorData")
    public JAXBElement<GetSensorData> createGetSensorData(GetSensorData value) {
        return new JAXBElement<GetSensorData>(_GetSensorData_QNAME, GetSensorData.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "setConfigurationResponse")
    public JAXBElement<SetConfigurationResponse> createSetConfigurationResponse(SetConfigurationResponse value) {
        return new JAXBElement<SetConfigurationResponse>(_SetConfigurationResponse_QNAME, SetConfigurationResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getFileNames")
    public JAXBElement<GetFileNames> createGetFileNames(GetFileNames value) {
        return new JAXBElement<GetFileNames>(_GetFileNames_QNAME, GetFileNames.class, null, value);
    }

    /**
     * Declares the ServiceException element so a ServiceException bean and its message can be read
     * or written as a standalone element.
     */
    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "ServiceException")
    public JAXBElement<ServiceException> createServiceException(ServiceException value) {
        return new JAXBElement<ServiceException>(_ServiceException_QNAME, ServiceException.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getFileDataResponse")
    public JAXBElement<GetFileDataResponse> createGetFileDataResponse(GetFileDataResponse value) {
        return new JAXBElement<GetFileDataResponse>(_GetFileDataResponse_QNAME, GetFileDataResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getFileNamesResponse")
    public JAXBElement<GetFileNamesResponse> createGetFileNamesResponse(GetFileNamesResponse value) {
        return new JAXBElement<GetFileNamesResponse>(_GetFileNamesResponse_QNAME, GetFileNamesResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "getConfigurationResponse")
    public JAXBElement<GetConfigurationResponse> createGetConfigurationResponse(GetConfigurationResponse value) {
        return new JAXBElement<GetConfigurationResponse>(_GetConfigurationResponse_QNAME, GetConfigurationResponse.class, null, value);
    }

    /**
     * setConfiguration and setConfigurationResponse complete the pairs: every request element here
     * has a matching response element, and ServiceException stands alone.
     */
    @XmlElementDecl(namespace = "urn:xmlns:sample-vendor:wxservice", name = "setConfiguration")
    public JAXBElement<SetConfiguration> createSetConfiguration(SetConfiguration value) {
        return new JAXBElement<SetConfiguration>(_SetConfiguration_QNAME, SetConfiguration.class, null, value);
    }

}
