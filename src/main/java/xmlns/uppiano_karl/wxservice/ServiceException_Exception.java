/*
 * Checked exception that JAX-WS maps to the ServiceException fault, holding a message and a fault
 * detail object.
 */
package xmlns.uppiano_karl.wxservice;

import javax.xml.ws.WebFault;

@WebFault(name = "ServiceException", targetNamespace = "urn:xmlns:sample-vendor:wxservice")
public class ServiceException_Exception
    extends Exception
{

    /**
     * Set only by the constructor; getFaultInfo returns it unchanged.
     */
    private ServiceException faultInfo;

    public ServiceException_Exception(String message, ServiceException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ServiceException getFaultInfo() {
        return faultInfo;
    }

}
