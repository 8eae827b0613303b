/*
 * Opens one monitor window on the in-process service for the whole class and drives its tabs
 * through Swing. Tests find components by type or name, change the shown tab, edit tables and
 * click buttons on the event dispatch thread, and poll with until for results that arrive later.
 * One test instead starts a monitor on a web service endpoint that is stopped before the
 * configuration panel reads it. The window is built and disposed on the event dispatch thread.
 */
package zalbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import wxservice.WxServer;

/**
 * Each tab of a real monitor window on the in-process service.
 */
public class MonitorTest {

    /** The window. */
    private static Monitor monitor;

    @BeforeClass
    public static void open() throws Exception {

        EventQueue.invokeAndWait(() -> {

            // Built on the event dispatch thread, as Swing requires; all tests share this window
            // and its service.
            monitor = new Monitor("inproc:", 0L, 1000L);
            monitor.setVisible(true);
        });
    }

    @AfterClass
    public static void close() throws Exception {

        EventQueue.invokeAndWait(monitor::dispose);
    }

    @Test
    public void monitorTabShowsTheReadingsAndTheEventTime() throws Exception {

        // The status label is found by its component name, not its text.
        JLabel status = find(monitor, JLabel.class).stream().filter(label -> "status".equals(label.getName()))
                .findFirst().get();
        List<JTable> tables = find(find(monitor, MonitorPanel.class).get(0), JTable.class);
        // Values are compared as strings, so the formatting of the shown value counts as well as
        // the number.
        until(() -> status.getText().startsWith("Last reading at")
                && tables.stream().anyMatch(table -> "70.7".equals(table.getValueAt(1, 1))));
    }

    @Test
    public void historyTabShowsTheNewestDataFileSortedOnAClick() throws Exception {

        // Tests that need a tab select it first, as JUnit 4 does not run tests in source order.
        select(1);
        HistoryPanel panel = find(monitor, HistoryPanel.class).get(0);
        JTable table = find(panel, JTable.class).get(0);
        JComboBox<?> files = find(panel, JComboBox.class).get(0);
        // The wait ends only once rows are there and the third column is named Value.
        until(() -> table.getRowCount() > 0 && "Value".equals(table.getColumnName(2)));
        EventQueue.invokeAndWait(() -> {

            assertEquals("Time", table.getColumnName(0));
            // The newest file is expected last in the list and selected.
            assertEquals(files.getItemCount() - 1, files.getSelectedIndex());
            assertTrue(files.getSelectedItem().toString().endsWith(".csv]"));

            // The first toggle of a column sorts it ascending; the values are parsed because
            // string order would put 10 before 9.
            table.getRowSorter().toggleSortOrder(2);
            for (int row = 1; row < table.getRowCount(); ++row) {

                assertTrue(Float.parseFloat(table.getValueAt(row - 1, 2).toString())
                        <= Float.parseFloat(table.getValueAt(row, 2).toString()));
            }
        });
    }

    @Test
    public void configureTabDeletesEditsRenamesAppliesAndReverts() throws Exception {

        select(2);
        ConfigPanel panel = find(monitor, ConfigPanel.class).get(0);
        JTable table = find(panel, JTable.class).get(0);
        // More than ten rows means the configuration has loaded.
        until(() -> table.getRowCount() > 10);
        JButton apply = button(panel, "Apply");
        JButton revert = button(panel, "Revert");
        EventQueue.invokeAndWait(() -> {

            for (int row = 1; row < table.getRowCount(); ++row) {

                // A strict less-than checks that the keys are sorted and that none repeats.
                assertTrue(table.getValueAt(row - 1, 0).toString().compareTo(table.getValueAt(row, 0).toString()) < 0);
            }
            int row = row(table, "anemometer.kilometers.data");
            table.setRowSelectionInterval(row, row);
            button(panel, "Delete").doClick();
            assertEquals(-1, row(table, "anemometer.kilometers.data"));
            table.setValueAt("2.237,0,1.87", row(table, "anemometer.miles.data"), 1);
            // Editing column 0 renames the key, so the value 0.03937,0 should then show under the
            // new name in the service.
            table.setValueAt("precipitation.rate.metric.data", row(table, "precipitation.rate.english.data"), 0);
            assertTrue(apply.isEnabled());
            apply.doClick();
        });
        // The assertions below read the service only after Revert is enabled again, which the test
        // takes as Apply having finished.
        until(revert::isEnabled);
        assertEquals("2.237,0,1.87", monitor.getWxService().getConfiguration().getProperty("anemometer.miles.data"));
        assertFalse(monitor.getWxService().getConfiguration().containsKey("anemometer.kilometers.data"));
        assertFalse(monitor.getWxService().getConfiguration().containsKey("precipitation.rate.english.data"));
        assertEquals("0.03937,0", monitor.getWxService().getConfiguration().getProperty("precipitation.rate.metric.data"));

        EventQueue.invokeAndWait(() -> {

            table.setValueAt("edited", row(table, "anemometer.miles.data"), 1);
            // Revert should replace the edited text with the value stored by Apply.
            revert.doClick();
        });
        until(() -> revert.isEnabled() && "2.237,0,1.87".equals(table.getValueAt(row(table, "anemometer.miles.data"), 1)));
    }

    @Test
    public void configureTabShowsAFailedFirstReadAndAnEmptyTable() throws Exception {

        String url;
        // A free port is found by binding port 0, and the socket is closed before the endpoint
        // publishes on it.
        try (ServerSocket socket = new ServerSocket(0)) {

            url = "http://localhost:" + socket.getLocalPort() + "/wxservice";
        }
        Endpoint endpoint = Endpoint.publish(url, new WxServer());
        List<Monitor> remote = new ArrayList<>();
        EventQueue.invokeAndWait(() -> remote.add(new Monitor(url, 0L, 600000L)));
        // The endpoint stops after the monitor is built, so the configuration panel made next has
        // no service to read.
        endpoint.stop();
        List<ConfigPanel> panel = new ArrayList<>();
        EventQueue.invokeAndWait(() -> panel.add(new ConfigPanel(remote.get(0))));
        JTable table = find(panel.get(0), JTable.class).get(0);
        until(() -> {

            // Dialogs that show during the wait are closed on each try, and the wait ends when the
            // table has two columns and no rows.
            for (Window window : Window.getWindows()) {

                if (window instanceof JDialog && window.isShowing()) {

                    window.dispose();
                }
            }
            return table.getColumnCount() == 2 && table.getRowCount() == 0;
        });
        EventQueue.invokeAndWait(remote.get(0)::dispose);
    }

    @Test
    public void logsTabShowsTheNewestLog() throws Exception {

        select(3);
        JTextArea log = find(find(monitor, LogPanel.class).get(0), JTextArea.class).get(0);
        // Service logs this line when it starts its sampling tasks.
        until(() -> log.getText().contains("Sampling tasks started"));
    }

    @Test
    public void addressErrors() throws Exception {

        try {

            // Only inproc: and http addresses are accepted.
            Factory.getInstance("ftp://x", 0L, 1000L);
            fail();

        } catch (IllegalArgumentException expected) {

            assertEquals("The address ftp://x is not valid: use inproc: or http://HOST:PORT/PATH", expected.getMessage());
        }
        try {

            // Monitor.main with no arguments must throw IllegalArgumentException with the resource
            // text.
            Monitor.main(new String[0]);
            fail();

        } catch (IllegalArgumentException expected) {

            assertEquals(Monitor.RESOURCES.getString("cmd.illegal.argument"), expected.getMessage());
        }
    }

    /**
     * @param tab Tab index to show.
     * @throws Exception If interrupted.
     */
    private static void select(int tab) throws Exception {

        EventQueue.invokeAndWait(() -> find(monitor, JTabbedPane.class).get(0).setSelectedIndex(tab));
    }

    /**
     * @param root Container to search.
     * @param type Component type.
     * @param <T> Component type.
     * @return Components of that type within the container.
     */
    private static <T extends Component> List<T> find(Container root, Class<T> type) {

        // Searches depth-first, so components come in container order and nested matches follow
        // their parent.
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {

            if (type.isInstance(child)) {

                found.add(type.cast(child));
            }
            if (child instanceof Container) {

                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * @param panel Panel to search.
     * @param text Button text.
     * @return The button.
     */
    private static JButton button(Container panel, String text) {

        // get() throws NoSuchElementException when no button has that text.
        return find(panel, JButton.class).stream().filter(button -> text.equals(button.getText())).findFirst().get();
    }

    /**
     * @param table Configuration table.
     * @param name Setting name.
     * @return Its row, or -1.
     */
    private static int row(JTable table, String name) {

        for (int row = 0; row < table.getRowCount(); ++row) {

            // Compares the key column with equals, so the first exact match wins.
            if (name.equals(table.getValueAt(row, 0))) {

                return row;
            }
        }
        return -1;
    }

    /**
     * Waits on the event dispatch thread for a condition.
     * @param condition Condition.
     * @throws Exception If it does not hold within 20 seconds.
     */
    private static void until(Callable<Boolean> condition) throws Exception {

        AtomicBoolean holds = new AtomicBoolean();
        // At most 200 tries with a 100 ms sleep each give about 20 s. Each check runs on the event
        // dispatch thread, and an exception, such as reading a row that has not loaded yet, counts
        // as not holding.
        for (int tries = 0; tries < 200 && !holds.get(); ++tries) {

            EventQueue.invokeAndWait(() -> {

                try {

                    holds.set(condition.call());

                } catch (Exception e) {

                    holds.set(false);
                }
            });
            Thread.sleep(100L);
        }
        assertTrue(holds.get());
    }
}
