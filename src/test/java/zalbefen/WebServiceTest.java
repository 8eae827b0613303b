/*
 * Publishes a WxServer on a free local port and reaches it through the monitor-side service from
 * Factory, then checks configuration, file access and polled readings over the web service. The
 * endpoint and service are static and shared by all tests, so a configuration change in one test
 * stays visible to the others until the endpoint stops.
 */
package zalbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import wxservice.DataEvent;
import wxservice.IService;
import wxservice.ServiceException;
import wxservice.WxServer;

/**
 * The web service as the monitor reaches it, against the server stand-in.
 */
public class WebServiceTest {

    /** The published server. */
    private static Endpoint endpoint;

    /** The monitor's view of it. */
    private static IService service;

    @BeforeClass
    public static void publish() throws Exception {

        int port;
        // Port 0 lets the system choose a free port; the socket closes before publishing so the
        // endpoint can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {

            port = socket.getLocalPort();
        }
        String url = "http://localhost:" + port + "/wxservice";
        endpoint = Endpoint.publish(url, new WxServer());
        // The second argument is a time 600000 ms, that is ten minutes, before now.
        service = Factory.getInstance(url, System.currentTimeMillis() - 600000L, 200L);
    }

    @AfterClass
    public static void stop() {

        endpoint.stop();
    }

    @Test
    public void configurationRoundTrip() throws Exception {

        Properties config = service.getConfiguration();
        assertEquals("outdoor,wind,barometer,rain", config.getProperty("wxservice.tasks"));
        config.setProperty("zalbefen.units.wind", "kilometers");
        service.setConfiguration(config);
        assertEquals("kilometers", service.getConfiguration().getProperty("zalbefen.units.wind"));
    }

    @Test
    public void filesAndTheMissingFileMessage() throws Exception {

        // Each listed name is followed by a comma and further fields, so the prefix includes the
        // comma.
        assertTrue(service.getFileNames().stream().anyMatch(name -> name.startsWith("wxservice.txt,")));
        assertTrue(service.getFileData("wxservice.txt").stream().anyMatch(line -> line.contains("Sampling tasks started")));

        try {

            service.getFileData("missing.txt");
            // Reached only if the missing file raised no ServiceException.
            fail();

        } catch (ServiceException expected) {

            assertEquals("The file missing.txt is not there.", expected.getMessage());
        }
    }

    @Test
    public void polledReadingsReachTheListener() throws Exception {

        BlockingQueue<DataEvent> events = new LinkedBlockingQueue<>();
        service.addListener(events::add);
        DataEvent event = events.poll(15L, TimeUnit.SECONDS);
        // Events for other quantities are skipped, each wait allowing up to 15 seconds.
        while (!event.getName().equals("wind.speed")) {

            event = events.poll(15L, TimeUnit.SECONDS);
        }
        // The tolerance of zero requires the exact value.
        assertEquals(4.2, event.getValue(), 0.0);
    }
}
