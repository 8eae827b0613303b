package wxservice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The in-process weather observation station service.
 */
public class Service implements IService {

    /** Service logger. */
    private static final Logger LOGGER = Logger.getLogger("wxservice");

    /** Service directory. */
    private static final File BASE_DIR = new File(System.getProperty("user.home", ""), "wxservice");

    /** Local configuration file. */
    private static final File CONFIG_FILE = new File(BASE_DIR, "wxservice.properties");

    /** Log file handler, opened once. */
    private static FileHandler logHandler = null;

    /** Current configuration. */
    private Properties config = new Properties();

    /** Station that supplies the readings. */
    private Station station = null;

    /** Listener collection. */
    private final List<IServiceListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Constructs the service from its default configuration, overlaid by the local one.
     * @param start True to start sampling the station.
     * @throws ServiceException If the configuration or the log cannot be read.
     */
    public Service(boolean start) throws ServiceException {

        try {

            BASE_DIR.mkdirs();
            openLog();
            try (InputStream in = Service.class.getResourceAsStream("Service.properties")) {
                config.load(in);
            }
            if (CONFIG_FILE.exists()) {
                try (InputStream in = new FileInputStream(CONFIG_FILE)) {
                    config.load(in);
                }
            }

        } catch (IOException e) {

            throw new ServiceException(toMessage(e));
        }

        if (start) {

            station = new Station(config);
            Timer timer = new Timer("wxservice", true);
            for (String task : config.getProperty("wxservice.tasks", "").split(",")) {

                long interval = Long.parseLong(config.getProperty(task.trim() + ".sampling.interval", "1000").trim());
                timer.schedule(new SamplingTask(task.trim()), 0, interval);
            }
            LOGGER.info("Sampling tasks started: " + config.getProperty("wxservice.tasks"));
        }
    }

    /**
     * Opens the log file once per process.
     * @throws IOException If the log file cannot be opened.
     */
    private static synchronized void openLog() throws IOException {

        if (logHandler == null) {

            logHandler = new FileHandler(new File(BASE_DIR, "wxservice.txt").getPath(), true);
            logHandler.setFormatter(new SimpleFormatter());
            logHandler.setEncoding("UTF-8");
            LOGGER.addHandler(logHandler);
        }
    }

    /**
     * @param throwable Throwable.
     * @return The throwable's message, or its description when it has none.
     */
    public static String toMessage(Throwable throwable) {

        return (throwable.getMessage() != null) ? throwable.getMessage() : throwable.toString();
    }

    /**
     * @return A copy of the current configuration.
     */
    @Override
    public synchronized Properties getConfiguration() {

        Properties copy = new Properties();
        copy.putAll(config);
        return copy;
    }

    /**
     * Replaces the configuration and stores it in the local configuration file.
     * @param config Configuration parameters.
     * @throws ServiceException If the configuration cannot be stored.
     */
    @Override
    public synchronized void setConfiguration(Properties config) throws ServiceException {

        try (OutputStream out = new FileOutputStream(CONFIG_FILE)) {

            config.store(out, "WxService configuration");

        } catch (IOException e) {

            throw new ServiceException(toMessage(e));
        }
        this.config = new Properties();
        this.config.putAll(config);
        LOGGER.info("Configuration stored in " + CONFIG_FILE.getName());
    }

    /**
     * @return The files in the service directory, each as <code>name,lastModifiedMillis</code>.
     */
    @Override
    public List<String> getFileNames() {

        List<String> names = new ArrayList<>();
        for (File file : BASE_DIR.listFiles()) {

            names.add(file.getName() + "," + file.lastModified());
        }
        return names;
    }

    /**
     * @param name File name.
     * @return The file's lines.
     * @throws ServiceException If the file is not there or cannot be read.
     */
    @Override
    public List<String> getFileData(String name) throws ServiceException {

        File file = new File(BASE_DIR, name);
        if (!file.isFile()) {

            throw new ServiceException("The file " + name + " is not there.");
        }
        try {

            return Files.readAllLines(file.toPath());

        } catch (IOException e) {

            throw new ServiceException(toMessage(e));
        }
    }

    /**
     * Adds a new listener.
     * @param listener Data change notification listener.
     */
    @Override
    public void addListener(IServiceListener listener) {

        listeners.add(listener);
    }

    /**
     * Appends a reading to the day's data file.
     * @param event Data change event.
     * @throws IOException If the data file cannot be written.
     */
    private static synchronized void record(DataEvent event) throws IOException {

        Date time = new Date(event.getTime());
        File file = new File(BASE_DIR, new SimpleDateFormat("yyyy-MM-dd").format(time) + ".csv");
        boolean header = !file.exists();
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {

            if (header) {

                out.println("time,name,value");
            }
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time) + ","
                    + event.getName() + "," + event.getValue());
        }
    }

    /**
     * Sampling task reads one task's readings from the station and dispatches them.
     */
    private class SamplingTask extends TimerTask {

        /** Task name. */
        private final String task;

        /**
         * Constructs a sampling task.
         * @param task Task name.
         */
        SamplingTask(String task) {

            this.task = task;
        }

        /** Runnable entry point method. */
        @Override
        public void run() {

            try {

                long now = System.currentTimeMillis();
                for (Map.Entry<String, Double> reading : station.getReadings(task).entrySet()) {

                    DataEvent event = new DataEvent(Service.this, task + "." + reading.getKey(), reading.getValue(), now);
                    for (IServiceListener listener : listeners) {

                        listener.dataChanged(event);
                    }
                    record(event);
                }

            } catch (IOException | RuntimeException e) {

                LOGGER.warning(task + ": " + toMessage(e));
            }
        }
    }
}
