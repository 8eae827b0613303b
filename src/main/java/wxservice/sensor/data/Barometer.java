package wxservice.sensor.data;

import java.util.Properties;

/**
 * Air pressure readings; the constant is display units per millibar.
 */
public class Barometer extends SensorData {

    /**
     * Constructs the sensor data.
     * @param data Name of the conversion entry in the configuration.
     * @param sensor Name of the sensor's task.
     * @param config Configuration.
     */
    public Barometer(String data, String sensor, Properties config) {

        super(data, sensor, config);
    }
}
