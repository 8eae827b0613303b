package wxservice.sensor.data;

import java.util.Properties;

/**
 * Wind direction readings in degrees, averaged as angles.
 */
public class WindVane extends SensorData {

    /**
     * Constructs the sensor data.
     * @param data Name of the conversion entry in the configuration.
     * @param sensor Name of the sensor's task.
     * @param config Configuration.
     */
    public WindVane(String data, String sensor, Properties config) {

        super(data, sensor, config);
    }

    /**
     * @return Mean direction of the latest readings, from 0 up to 360 degrees.
     */
    @Override
    public synchronized Number averageValue() {

        double x = 0.0;
        double y = 0.0;
        for (double direction : latest) {

            x += Math.cos(Math.toRadians(direction));
            y += Math.sin(Math.toRadians(direction));
        }
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
