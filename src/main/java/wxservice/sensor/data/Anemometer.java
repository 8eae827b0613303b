package wxservice.sensor.data;

import java.util.Properties;

/**
 * Wind speed readings; the constant converts the speed to Beaufort force.
 */
public class Anemometer extends SensorData {

    /**
     * Constructs the sensor data.
     * @param data Name of the conversion entry in the configuration.
     * @param sensor Name of the sensor's task.
     * @param config Configuration.
     */
    public Anemometer(String data, String sensor, Properties config) {

        super(data, sensor, config);
    }
}
