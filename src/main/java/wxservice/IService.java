package wxservice;

import java.util.List;
import java.util.Properties;

/**
 * The weather observation station service.
 */
public interface IService {

    /**
     * Gets the configuration settings.
     * @return Configuration parameters.
     * @throws ServiceException If the configuration cannot be had.
     */
    Properties getConfiguration() throws ServiceException;

    /**
     * Replaces the configuration settings.
     * @param config Configuration parameters.
     * @throws ServiceException If the configuration cannot be stored.
     */
    void setConfiguration(Properties config) throws ServiceException;

    /**
     * Lists the service's data and log files.
     * @return File names, each as <code>name,lastModifiedMillis</code>.
     * @throws ServiceException If the files cannot be listed.
     */
    List<String> getFileNames() throws ServiceException;

    /**
     * Reads a data or log file.
     * @param name File name.
     * @return File lines.
     * @throws ServiceException If the file is not there or cannot be read.
     */
    List<String> getFileData(String name) throws ServiceException;

    /**
     * Adds a new listener.
     * @param listener Data change notification listener.
     * @throws ServiceException If the listener cannot be added.
     */
    void addListener(IServiceListener listener) throws ServiceException;
}
