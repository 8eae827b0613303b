package zalbefen;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import wxservice.DataEvent;
import wxservice.IService;
import wxservice.IServiceListener;
import wxservice.Service;
import wxservice.ServiceException;

import xmlns.uppiano_karl.wxservice.ServiceException_Exception;
import xmlns.uppiano_karl.wxservice.WebConfigData;
import xmlns.uppiano_karl.wxservice.WebSensorData;
import xmlns.uppiano_karl.wxservice.WxService;
import xmlns.uppiano_karl.wxservice.WxWebService;

/**
 * Factory class that supplies service instances.
 */
public class Factory {

    /** Web service URL. */
    private static final String TYPE_WS = "http:";

    /** In-process instance. */
    private static final String TYPE_INPROC = "inproc:";

    /** Utility class. */
    private Factory() {
    }

    /**
     * Factory method that constructs a web or in-process service instance.
     * @param url Service address.
     * @param first First time stamp.
     * @param interval Polling interval in milliseconds.
     * @return Service instance.
     * @throws MalformedURLException
     * @throws ServiceException
     */
    public static synchronized IService getInstance(String url, long first, long interval)
            throws MalformedURLException, ServiceException {

        // The prefix check is case-sensitive and exact. "https:" does not start with "http:", so
        // such an address falls through to the exception.
        if (url.startsWith(TYPE_WS)) {

            return new WebService(url, first, interval);

        } else if (url.startsWith(TYPE_INPROC)) {

            // For an in-process address, the rest of the address, the first time stamp and the
            // interval are not used.
            return new Service(true);

        } else {

            // Unchecked, so callers are not forced to handle an unknown address scheme.
            throw new IllegalArgumentException(MessageFormat.format(
                Monitor.RESOURCES.getString("invalid.address"), url));
        }
    }

    /**
     * Encapsulates the web service interface.
     */
    private static class WebService implements IService {

        /** Class logger. */
        private static final Logger LOGGER = Logger.getLogger(WebService.class.getName());

        /** Service port. */
        private WxService port = null;

        /** Listener collection. */
        private final List<IServiceListener> listeners = Collections.synchronizedList(
                new ArrayList<IServiceListener>());

        /**
         * Constructs a web service instance and registers for data change notification.
         * @param url Web service URL.
         * @param first First time stamp.
         * @param interval Polling interval in milliseconds.
         * @throws MalformedURLException If the URL is malformed.
         */
        WebService(String url, long first, long interval) throws MalformedURLException {

            // Connect to web service
            WxWebService service = new WxWebService(new URL(url + "?WSDL"), new QName("urn:xmlns:sample-vendor:wxservice", "WxWebService"));

            // Construct polling task
            Timer timer = new Timer(PollingTask.class.getName(), true);
            // The port must be set before scheduling. The task's first run has zero delay and may
            // call it at once.
            port = service.getWxServicePort();
            // Daemon timer, so it does not keep the JVM alive. It polls immediately, then every
            // interval milliseconds. Timer rejects an interval of zero or less with
            // IllegalArgumentException.
            timer.schedule(new PollingTask(first), 0, interval);
        }

        /**
         * Redirects client request for configuration settings.
         * @return Configuration parameters.
         * @throws ServiceException
         */
        @Override
        public Properties getConfiguration() throws ServiceException {

            try {

                Properties properties = new Properties();

                // Send request
                List<WebConfigData> cdList = port.getConfiguration();

                // Process response
                for (WebConfigData cd : cdList) {

                    // Properties rejects a null key or value with NullPointerException. With a
                    // repeated key, the last value wins.
                    properties.setProperty(cd.getKey(), cd.getValue());
                }

                return properties;

            } catch (ServiceException_Exception see) {

                // Preserve message only
                throw new ServiceException(see.getFaultInfo().getMessage());
            }
        }

        /**
         * Redirects client request to set configuration settings.
         * @param config Configuration parameters.
         * @throws ServiceException
         */
        @Override
        public void setConfiguration(Properties config) throws ServiceException {

            try {

                // keys() lists only entries stored directly in config, not its defaults.
                Enumeration keys = config.keys();

                // Format request
                List<WebConfigData> cdList = new ArrayList<>();
                while (keys.hasMoreElements()) {

                    String key = keys.nextElement().toString();

                    WebConfigData cd = new WebConfigData();
                    cd.setKey(key);
                    // getProperty returns null when the stored value is not a String.
                    cd.setValue(config.getProperty(key));

                    cdList.add(cd);
                }

                // Send request
                port.setConfiguration(cdList);

            } catch (ServiceException_Exception see) {

                // Preserve message only
                throw new ServiceException(see.getFaultInfo().getMessage());
            }
        }

        /**
         * Redirects client request for available file names.
         * @return File names.
         * @throws ServiceException
         */
        @Override
        public List<String> getFileNames() throws ServiceException {

            try {

                // Send request
                return port.getFileNames();

            } catch (ServiceException_Exception see) {

                // Preserve message only
                throw new ServiceException(see.getFaultInfo().getMessage());
            }
        }

        /**
         * Redirects client request for file data.
         * @param name File name.
         * @return File data.
         * @throws ServiceException
         */
        @Override
        public List<String> getFileData(String name) throws ServiceException {

            try {

                // Send request
                return port.getFileData(name);

            } catch (ServiceException_Exception see) {

                // Preserve message only
                throw new ServiceException(see.getFaultInfo().getMessage());
            }
        }

        /**
         * Adds a new listener.
         * @param listener Data change notification listener.
         * @throws ServiceException
         */
        @Override
        public void addListener(IServiceListener listener) throws ServiceException {

            // The list is synchronized because the polling thread reads it while callers add and
            // remove listeners.
            listeners.add(listener);
        }

        /**
         * Removes the listener.
         * @param listener Data change notification listener.
         * @throws ServiceException
         */
        public void removeListener(IServiceListener listener) throws ServiceException {

            listeners.remove(listener);
        }

        /**
         * Polling task polls for data changes and dispatches updates to registered listeners.
         */
        class PollingTask extends TimerTask {

            /** Data change time stamp. */
            private long time = 0;

            /**
             * Construct a polling task.
             * @param time Data change time stamp.
             */
            PollingTask(long time) {

                this.time = time;
            }

            /** Runnable entry point method. */
            @Override
            public void run() {

                // Every exception is caught here. An exception escaping a TimerTask ends the Timer
                // thread and stops all further polling. While there are no listeners, no request
                // is sent and time does not advance.
                try {

                    // Avoid unnecessary communication overhead
                    if (listeners.size() > 0) {

                        // Get all changes since the last invocation
                        List<WebSensorData> data = getSensorData(time);

                        LOGGER.log(Level.FINEST, "data.size = {0}", data.size());

                        // Broadcast changes
                        for (WebSensorData sd : data) {

                            // The next poll asks for data since the largest time stamp seen so
                            // far. For example, with time 100 and records stamped 120 and 110,
                            // time becomes 120.
                            time = Math.max(time, sd.getTime());

                            // Generate change notification
                            fireDataChanged(new DataEvent(this, sd.getName(), sd.getValue(), sd.getTime()));
                        }
                    }

                } catch (ServiceException warning) {

                    LOGGER.warning(Service.toMessage(warning));
                    LOGGER.log(Level.FINEST, warning.toString(), warning);

                } catch (RuntimeException unexpected) {

                    LOGGER.severe(Service.toMessage(unexpected));
                    LOGGER.log(Level.FINEST, unexpected.toString(), unexpected);
                }
            }

            /**
             * Redirects client request for sensor data.
             * @param time Starting time stamp.
             * @return Sensor data collection.
             */
            private List<WebSensorData> getSensorData(long time) throws ServiceException {

                try {

                    // Send request
                    return port.getSensorData(time);

                } catch (ServiceException_Exception see) {

                    // Preserve message only
                    throw new ServiceException(see.getFaultInfo().getMessage());
                }
            }

            /**
             * Notifies listeners of data change.
             * @param event Data change event.
             */
            private void fireDataChanged(DataEvent event) {

                // A snapshot taken atomically from the synchronized list. Listeners can then be
                // removed below, or added by other threads, without disturbing this loop.
                IServiceListener[] listenerArray = listeners.toArray(new IServiceListener[listeners.size()]);

                // Broadcast to dependents
                for (IServiceListener listener : listenerArray) {

                    try {

                        listener.dataChanged(event);

                    } catch (RuntimeException unexpected) {

                        LOGGER.severe(Service.toMessage(unexpected));
                        LOGGER.log(Level.FINEST, unexpected.toString(), unexpected);

                        // A listener that throws is dropped and receives no further events. The
                        // other listeners still get this event.
                        listeners.remove(listener);
                    }
                }
            }
        }
    }
}
