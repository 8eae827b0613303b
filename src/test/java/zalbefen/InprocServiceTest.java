/*
 * Runs the in-process service from a test home whose configuration points at a copy of the station
 * file. It checks that a stored setting is reported back, that a change to the station file
 * reaches listeners and the day's CSV file, and that files are listed and served. Setup writes the
 * configuration before any test gets the service, and teardown deletes it.
 */
package zalbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import wxservice.DataEvent;
import wxservice.IService;
import wxservice.ServiceException;

/**
 * The in-process service as the monitor starts it.
 */
public class InprocServiceTest {

    /** The service's configuration file in the test home. */
    private static final File CONFIG = new File(Monitor.BASE_DIR, "wxservice.properties");

    /** The test's copy of the station readings. */
    private static final Path STATION = new File("target/test-station.properties").toPath();

    @BeforeClass
    public static void configure() throws Exception {

        new File(Monitor.BASE_DIR).mkdirs();
        // The stub is copied so the test can overwrite the copy without touching the stub.
        Files.copy(new File("stubs/station.properties").toPath(), STATION, StandardCopyOption.REPLACE_EXISTING);
        // The 100 ms interval makes a changed reading reach the listeners quickly.
        Files.write(CONFIG.toPath(), Arrays.asList("wxservice.station.file=" + STATION, "outdoor.sampling.interval=100"));
    }

    @AfterClass
    public static void restore() {

        // This also removes the units setting that the first test stores.
        CONFIG.delete();
    }

    @Test
    public void configurationIsKeptAcrossRestarts() throws Exception {

        Properties config = Factory.getInstance("inproc:", 0L, 1000L).getConfiguration();
        assertEquals("outdoor", config.getProperty("zalbefen.temperature.task"));
        assertEquals("100", config.getProperty("outdoor.sampling.interval"));

        // Service hands out a copy, so the change counts only once setConfiguration sends it.
        config.setProperty("zalbefen.units", "metric");
        Factory.getInstance("inproc:", 0L, 1000L).setConfiguration(config);
        assertEquals("metric", Factory.getInstance("inproc:", 0L, 1000L).getConfiguration().getProperty("zalbefen.units"));
    }

    @Test
    public void readingsFollowTheStationAndAreRecorded() throws Exception {

        IService service = Factory.getInstance("inproc:", 0L, 1000L);
        BlockingQueue<DataEvent> events = new LinkedBlockingQueue<>();
        // IServiceListener has one method, so the queue's add serves as the listener.
        service.addListener(events::add);
        assertEquals(21.5, next(events, 21.5).getValue(), 0.0);

        Path edited = new File("target/test-station.edited").toPath();
        Files.write(edited, Arrays.asList("outdoor.temperature=30"));
        // The edit is written aside and moved in atomically so a sampling run never reads a
        // half-written station file.
        Files.move(edited, STATION, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        DataEvent event = next(events, 30.0);
        // Service notifies listeners before it records an event, so waiting for a second 30 lets
        // the first 30 be written to the CSV file.
        next(events, 30.0);

        // The file name follows the yyyy-MM-dd pattern that records use, taken from the event's
        // own time so a run across midnight still finds the right file.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(event.getTime()));
        List<String> lines = service.getFileData(day + ".csv");
        assertEquals("time,name,value", lines.get(0));
        assertTrue(lines.stream().anyMatch(line -> line.endsWith(",outdoor.temperature,30.0")));
    }

    @Test
    public void listsAndServesItsFiles() throws Exception {

        IService service = Factory.getInstance("inproc:", 0L, 1000L);
        String log = service.getFileNames().stream().filter(name -> name.startsWith("wxservice.txt,"))
                .findFirst().get();
        // Each entry is name,lastModifiedMillis, so the second field is the log file's time.
        assertTrue(Long.parseLong(log.split(",")[1]) > 0L);
        assertTrue(service.getFileData("wxservice.txt").stream().anyMatch(line -> line.contains("Sampling tasks started")));

        try {

            service.getFileData("missing.csv");
            fail();

        } catch (ServiceException expected) {

            assertEquals("The file missing.csv is not there.", expected.getMessage());
        }
    }

    /**
     * @param events Events received.
     * @param value Temperature awaited.
     * @return The first temperature event with that value.
     * @throws InterruptedException If interrupted.
     */
    private static DataEvent next(BlockingQueue<DataEvent> events, double value) throws InterruptedException {

        long end = System.currentTimeMillis() + 10000L;
        while (System.currentTimeMillis() < end) {

            // Polls in 100 ms steps for up to 10 s, skipping events with other names and readings
            // sampled before the awaited value.
            DataEvent event = events.poll(100L, TimeUnit.MILLISECONDS);
            if (event != null && event.getName().equals("outdoor.temperature") && event.getValue() == value) {

                return event;
            }
        }
        throw new AssertionError("no outdoor.temperature of " + value);
    }
}
