package wxservice;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the weather station hardware. The readings of one task are the
 * entries <code>task.quantity=value</code> of the file that
 * <code>wxservice.station.file</code> names (by default
 * <code>stubs/station.properties</code>), read afresh on every call.
 */
public class Station {

    /** Service configuration. */
    private final Properties config;

    /**
     * Constructs the station.
     * @param config Service configuration.
     */
    public Station(Properties config) {

        this.config = config;
    }

    /**
     * Reads one task's readings.
     * @param task Task name.
     * @return Readings by quantity.
     * @throws IOException If the station file cannot be read.
     */
    public Map<String, Double> getReadings(String task) throws IOException {

        Properties readings = new Properties();
        try (InputStream in = new FileInputStream(config.getProperty("wxservice.station.file", "stubs/station.properties"))) {

            readings.load(in);
        }
        Map<String, Double> result = new TreeMap<>();
        for (String key : readings.stringPropertyNames()) {

            if (key.startsWith(task + ".")) {

                result.put(key.substring(task.length() + 1), Double.valueOf(readings.getProperty(key).trim()));
            }
        }
        return result;
    }
}
