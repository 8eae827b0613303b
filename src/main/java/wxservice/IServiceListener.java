package wxservice;

/**
 * Receives the service's data change notifications.
 */
public interface IServiceListener {

    /**
     * Notification of a data change event.
     * @param event Data change event.
     */
    void dataChanged(DataEvent event);
}
