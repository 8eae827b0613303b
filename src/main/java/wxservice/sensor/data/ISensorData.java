package wxservice.sensor.data;

/**
 * Sensor readings as the monitor displays them.
 */
public interface ISensorData {

    /**
     * Adds a reading in the station's units.
     * @param value Reading.
     */
    void putData(double value);

    /**
     * @return True once a reading has come.
     */
    boolean dataAvailable();

    /**
     * @return True after a reset until the next reading.
     */
    boolean isReset();

    /**
     * Starts the maximum, minimum and total over from now.
     * @param reset True to reset.
     */
    void reset(boolean reset);

    /**
     * @return Time of the last reset in milliseconds, 0 before any.
     */
    long getResetTime();

    /**
     * @return Latest value in display units.
     */
    Number currentValue();

    /**
     * @return Mean of the latest readings in display units.
     */
    Number averageValue();

    /**
     * @return Highest of the latest readings in display units.
     */
    Number peakValue();

    /**
     * @param sinceStart True for the maximum since the start, false since the last reset.
     * @return Maximum value in display units.
     */
    Number maximumValue(boolean sinceStart);

    /**
     * @param sinceStart True for the minimum since the start, false since the last reset.
     * @return Minimum value in display units.
     */
    Number minimumValue(boolean sinceStart);

    /**
     * @return Configured constant of the display units.
     */
    Number getConstant();
}
