package wxservice.sensor.data;

import java.util.Properties;

/**
 * Temperature or dew point readings.
 */
public class Thermometer extends SensorData {

    /**
     * Constructs the sensor data.
     * @param data Name of the conversion entry in the configuration.
     * @param sensor Name of the sensor's task.
     * @param config Configuration.
     */
    public Thermometer(String data, String sensor, Properties config) {

        super(data, sensor, config);
    }
}
