/*
 * Service endpoint interface for five remote operations: reading and replacing the configuration
 * list, listing file names, fetching one file's content as a list of strings, and fetching sensor
 * readings for a time. Each call uses wrapped document style. The arguments are copied into the
 * request wrapper class named in RequestWrapper and sent as that element, and the result is taken
 * from the response wrapper field named by WebResult. For example, getSensorData(1000L) sends a
 * getSensorData element whose time child is 1000 and returns the sensorData list of the
 * GetSensorDataResponse it receives. Every operation declares ServiceException_Exception.
 */
package xmlns.uppiano_karl.wxservice;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * WebParam and WebResult use an empty namespace, so child elements such as config, fileName and
 * time are unqualified, matching the default element form of the package schema, while the wrapper
 * elements themselves live in the service namespace.
 */
@WebService(name = "WxService", targetNamespace = "urn:xmlns:sample-vendor:wxservice")
@XmlSeeAlso({
    // Listing ObjectFactory pulls its element declarations and the wrapper classes into the JAXB
    // context built for this interface, including ServiceException, which no method signature
    // names directly.
    ObjectFactory.class
})
public interface WxService {


    /**
     * 
     * @return
     *     returns java.util.List<xmlns.uppiano_karl.wxservice.WebConfigData>
     * @throws ServiceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "getConfiguration", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetConfiguration")
    @ResponseWrapper(localName = "getConfigurationResponse", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetConfigurationResponse")
    @WebResult(name = "config", targetNamespace = "")
    public List<WebConfigData> getConfiguration()
        throws ServiceException_Exception
    ;

    /**
     * 
     * @param config
     * @throws ServiceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "setConfiguration", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.SetConfiguration")
    @ResponseWrapper(localName = "setConfigurationResponse", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.SetConfigurationResponse")
    public void setConfiguration(
        @WebParam(name = "config", targetNamespace = "")
        List<WebConfigData> config)
        throws ServiceException_Exception
    ;

    /**
     * 
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws ServiceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "getFileNames", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetFileNames")
    @ResponseWrapper(localName = "getFileNamesResponse", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetFileNamesResponse")
    @WebResult(name = "fileName", targetNamespace = "")
    public List<String> getFileNames()
        throws ServiceException_Exception
    ;

    /**
     * 
     * @param fileName
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws ServiceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "getFileData", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetFileData")
    @ResponseWrapper(localName = "getFileDataResponse", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetFileDataResponse")
    @WebResult(name = "fileData", targetNamespace = "")
    public List<String> getFileData(
        @WebParam(name = "fileName", targetNamespace = "")
        String fileName)
        throws ServiceException_Exception
    ;

    /**
     * 
     * @param time
     * @return
     *     returns java.util.List<xmlns.uppiano_karl.wxservice.WebSensorData>
     * @throws ServiceException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "getSensorData", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetSensorData")
    @ResponseWrapper(localName = "getSensorDataResponse", targetNamespace = "urn:xmlns:sample-vendor:wxservice", className = "xmlns.uppiano_karl.wxservice.GetSensorDataResponse")
    @WebResult(name = "sensorData", targetNamespace = "")
    public List<WebSensorData> getSensorData(
        @WebParam(name = "time", targetNamespace = "")
        long time)
        throws ServiceException_Exception
    ;

}
