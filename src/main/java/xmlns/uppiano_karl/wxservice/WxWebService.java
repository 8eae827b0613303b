/*
 * Client-side service object that loads the service description and hands out typed proxies for
 * WxService. The built-in WSDL location is resolved once, when the class is loaded. The two
 * constructors without a URL use that location, while the others take a location from the caller,
 * which lets the client use another copy of the description. getWxServicePort then builds a proxy
 * for the WxServicePort port.
 */
package xmlns.uppiano_karl.wxservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WxWebService", targetNamespace = "urn:xmlns:sample-vendor:wxservice", wsdlLocation = "file:/U:/Users/user1/Documents/NetBeansProjects/wxservice/zalbefen/xml-resources/web-service-references/wxservice/wsdl/wxhost.example_8080/wxservice.wsdl")
public class WxWebService
    extends Service
{

    /**
     * After static initialisation exactly one of these is non-null: the parsed location or the
     * error from parsing it.
     */
    private final static URL WXWEBSERVICE_WSDL_LOCATION;
    private final static WebServiceException WXWEBSERVICE_EXCEPTION;
    private final static QName WXWEBSERVICE_QNAME = new QName("urn:xmlns:sample-vendor:wxservice", "WxWebService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/U:/Users/user1/Documents/NetBeansProjects/wxservice/zalbefen/xml-resources/web-service-references/wxservice/wsdl/wxhost.example_8080/wxservice.wsdl");
        } catch (MalformedURLException ex) {
            // The failure is stored, not thrown, so loading the class still succeeds and the
            // constructors that take their own URL keep working.
            e = new WebServiceException(ex);
        }
        WXWEBSERVICE_WSDL_LOCATION = url;
        WXWEBSERVICE_EXCEPTION = e;
    }

    /**
     * Fails with the stored WebServiceException if the built-in location could not be parsed.
     */
    public WxWebService() {
        super(__getWsdlLocation(), WXWEBSERVICE_QNAME);
    }

    public WxWebService(WebServiceFeature... features) {
        super(__getWsdlLocation(), WXWEBSERVICE_QNAME, features);
    }

    public WxWebService(URL wsdlLocation) {
        super(wsdlLocation, WXWEBSERVICE_QNAME);
    }

    public WxWebService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, WXWEBSERVICE_QNAME, features);
    }

    public WxWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WxWebService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns WxService
     */
    @WebEndpoint(name = "WxServicePort")
    public WxService getWxServicePort() {
        // The port QName must match a port in the loaded description; the returned proxy sends the
        // wrapped requests described in WxService.
        return super.getPort(new QName("urn:xmlns:sample-vendor:wxservice", "WxServicePort"), WxService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WxService
     */
    @WebEndpoint(name = "WxServicePort")
    public WxService getWxServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("urn:xmlns:sample-vendor:wxservice", "WxServicePort"), WxService.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same exception instance is rethrown on every call, so its stack trace points to
        // class initialisation, not the failing constructor.
        if (WXWEBSERVICE_EXCEPTION!= null) {
            throw WXWEBSERVICE_EXCEPTION;
        }
        return WXWEBSERVICE_WSDL_LOCATION;
    }

}
