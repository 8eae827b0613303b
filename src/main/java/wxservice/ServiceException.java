package wxservice;

/**
 * A service request that could not be completed.
 */
public class ServiceException extends Exception {

    /**
     * Constructs a service exception.
     * @param message Readable message.
     */
    public ServiceException(String message) {

        super(message);
    }
}
