package wxservice;

import java.util.EventObject;

/**
 * A sensor reading: its name, value and time.
 */
public class DataEvent extends EventObject {

    /** Data name, <code>task.quantity</code>. */
    private final String name;

    /** Reading. */
    private final double value;

    /** Time stamp in milliseconds. */
    private final long time;

    /**
     * Constructs a data change event.
     * @param source Event source.
     * @param name Data name.
     * @param value Reading.
     * @param time Time stamp in milliseconds.
     */
    public DataEvent(Object source, String name, double value, long time) {

        super(source);
        this.name = name;
        this.value = value;
        this.time = time;
    }

    /**
     * @return Data name.
     */
    public String getName() {

        return name;
    }

    /**
     * @return Reading.
     */
    public double getValue() {

        return value;
    }

    /**
     * @return Time stamp in milliseconds.
     */
    public long getTime() {

        return time;
    }
}
