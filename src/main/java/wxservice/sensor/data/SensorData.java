package wxservice.sensor.data;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Properties;

/**
 * Sensor readings converted to display units as <code>reading * factor + offset</code>,
 * with the configuration entry <code>factor,offset[,constant]</code> (missing: <code>1,0,1</code>).
 */
public class SensorData implements ISensorData {

    /** Number of latest readings that the mean and the peak cover. */
    private static final int LATEST = 10;

    /** Conversion factor. */
    private final double factor;

    /** Conversion offset. */
    private final double offset;

    /** Constant of the display units. */
    private final double constant;

    /** Latest readings in display units. */
    protected final Deque<Double> latest = new ArrayDeque<>();

    /** Latest value; it and the extremes are NaN before the first reading. */
    private double current = Double.NaN;

    /** Maximum since the last reset. */
    private double maximum = Double.NaN;

    /** Minimum since the last reset. */
    private double minimum = Double.NaN;

    /** Maximum since the start. */
    private double startMaximum = Double.NaN;

    /** Minimum since the start. */
    private double startMinimum = Double.NaN;

    /** Reset and no reading since. */
    private boolean reset = false;

    /** Time of the last reset. */
    private long resetTime = 0L;

    /**
     * Constructs the sensor data.
     * @param data Name of the conversion entry in the configuration.
     * @param sensor Name of the sensor's task.
     * @param config Configuration.
     */
    public SensorData(String data, String sensor, Properties config) {

        String[] params = config.getProperty(data, "1,0,1").split(",");
        factor = Double.parseDouble(params[0].trim());
        offset = Double.parseDouble(params[1].trim());
        constant = (params.length > 2) ? Double.parseDouble(params[2].trim()) : 1.0;
    }

    /**
     * @param reading Reading in the station's units.
     * @return Value in display units.
     */
    protected double convert(double reading) {

        return reading * factor + offset;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void putData(double value) {

        current = convert(value);
        latest.addLast(current);
        if (latest.size() > LATEST) {

            latest.removeFirst();
        }
        maximum = (maximum >= current) ? maximum : current;
        minimum = (minimum <= current) ? minimum : current;
        startMaximum = (startMaximum >= current) ? startMaximum : current;
        startMinimum = (startMinimum <= current) ? startMinimum : current;
        reset = false;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean dataAvailable() {

        return !latest.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean isReset() {

        return reset;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void reset(boolean reset) {

        if (reset) {

            this.reset = true;
            maximum = current;
            minimum = current;
            resetTime = System.currentTimeMillis();
        }
    }

    /** {@inheritDoc} */
    @Override
    public synchronized long getResetTime() {

        return resetTime;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized Number currentValue() {

        return current;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized Number averageValue() {

        double sum = 0.0;
        for (double value : latest) {

            sum += value;
        }
        return sum / latest.size();
    }

    /** {@inheritDoc} */
    @Override
    public synchronized Number peakValue() {

        double peak = Double.NaN;
        for (double value : latest) {

            peak = (peak >= value) ? peak : value;
        }
        return peak;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized Number maximumValue(boolean sinceStart) {

        return sinceStart ? startMaximum : maximum;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized Number minimumValue(boolean sinceStart) {

        return sinceStart ? startMinimum : minimum;
    }

    /** {@inheritDoc} */
    @Override
    public Number getConstant() {

        return constant;
    }
}
