package wxservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import xmlns.uppiano_karl.wxservice.ServiceException_Exception;
import xmlns.uppiano_karl.wxservice.WebConfigData;
import xmlns.uppiano_karl.wxservice.WebSensorData;
import xmlns.uppiano_karl.wxservice.WxService;

/**
 * Stand-in for the WxService web server: publishes the <code>WxService</code>
 * SOAP interface and hands each call to an in-process <code>Service</code>,
 * keeping the last hour of its readings for <code>getSensorData</code>.
 */
@WebService(endpointInterface = "xmlns.uppiano_karl.wxservice.WxService", serviceName = "WxWebService",
        portName = "WxServicePort", targetNamespace = "urn:xmlns:sample-vendor:wxservice")
public class WxServer implements WxService {

    /** How long readings are kept, in milliseconds. */
    private static final long KEEP = 3600000L;

    /** The service that does the work. */
    private final IService service;

    /** Readings of the last hour, oldest first. */
    private final List<WebSensorData> readings = new ArrayList<>();

    /**
     * Constructs the server on a started service.
     * @throws ServiceException If the service cannot start.
     */
    public WxServer() throws ServiceException {

        service = new Service(true);
        service.addListener(event -> {

            WebSensorData sd = new WebSensorData();
            sd.setName(event.getName());
            sd.setValue(event.getValue());
            sd.setTime(event.getTime());
            synchronized (readings) {

                readings.add(sd);
                readings.removeIf(old -> old.getTime() < event.getTime() - KEEP);
            }
        });
    }

    /**
     * Publishes the server.
     * @param args Address, by default <code>http://localhost:8080/wxservice</code>.
     * @throws ServiceException If the service cannot start.
     */
    public static void main(String[] args) throws ServiceException {

        String address = (args.length > 0) ? args[0] : "http://localhost:8080/wxservice";
        Endpoint.publish(address, new WxServer());
        System.out.println("WxServer published at " + address);
    }

    /**
     * @param e Service exception.
     * @return The web fault that carries its message.
     */
    private static ServiceException_Exception fault(ServiceException e) {

        xmlns.uppiano_karl.wxservice.ServiceException info = new xmlns.uppiano_karl.wxservice.ServiceException();
        info.setMessage(e.getMessage());
        return new ServiceException_Exception(e.getMessage(), info);
    }

    /** {@inheritDoc} */
    @Override
    public List<WebConfigData> getConfiguration() throws ServiceException_Exception {

        try {

            Properties config = service.getConfiguration();
            List<WebConfigData> cdList = new ArrayList<>();
            for (String key : config.stringPropertyNames()) {

                WebConfigData cd = new WebConfigData();
                cd.setKey(key);
                cd.setValue(config.getProperty(key));
                cdList.add(cd);
            }
            return cdList;

        } catch (ServiceException e) {

            throw fault(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setConfiguration(List<WebConfigData> cdList) throws ServiceException_Exception {

        try {

            Properties config = new Properties();
            for (WebConfigData cd : cdList) {

                config.setProperty(cd.getKey(), cd.getValue());
            }
            service.setConfiguration(config);

        } catch (ServiceException e) {

            throw fault(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getFileNames() throws ServiceException_Exception {

        try {

            return service.getFileNames();

        } catch (ServiceException e) {

            throw fault(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getFileData(String fileName) throws ServiceException_Exception {

        try {

            return service.getFileData(fileName);

        } catch (ServiceException e) {

            throw fault(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<WebSensorData> getSensorData(long time) {

        List<WebSensorData> later = new ArrayList<>();
        synchronized (readings) {

            for (WebSensorData sd : readings) {

                if (sd.getTime() > time) {

                    later.add(sd);
                }
            }
        }
        return later;
    }
}
