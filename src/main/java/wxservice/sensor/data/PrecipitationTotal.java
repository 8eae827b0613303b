package wxservice.sensor.data;

import java.util.Properties;

/**
 * Rain total since the last reset; the station reports a running total.
 */
public class PrecipitationTotal extends SensorData {

    /** Latest running total. */
    private double total = 0.0;

    /** Running total at the last reset. */
    private double start = 0.0;

    /**
     * Constructs the sensor data.
     * @param data Name of the conversion entry in the configuration.
     * @param sensor Name of the sensor's task.
     * @param config Configuration.
     */
    public PrecipitationTotal(String data, String sensor, Properties config) {

        super(data, sensor, config);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void putData(double value) {

        // The station reports a running total, so the latest value replaces the old one rather
        // than adding to it.
        total = value;
        super.putData(value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void reset(boolean reset) {

        if (reset) {

            // Later readings count from here: reset at 100, then 125, shows 25 before conversion.
            start = total;
        }
        super.reset(reset);
    }

    /**
     * @return Rain since the last reset in display units.
     */
    @Override
    public synchronized Number currentValue() {

        return convert(total - start);
    }
}
