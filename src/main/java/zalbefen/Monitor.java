/*
 * Application frame that connects to a weather service URL given on the command line and hosts
 * four tabbed panels, each receiving this object as its controller. main parses the arguments,
 * then on the event thread first builds the frame and afterwards shows it. The constructor layers
 * settings from the local properties file over the service's own configuration. getWxService
 * creates the service lazily once and caches it; displayException and updateStatus are the shared
 * reporting points.
 */
package zalbefen;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import wxservice.IService;
import wxservice.ServiceException;

/**
 * Program controller to monitor the indicated weather observation station.
 */
public class Monitor extends JFrame
{

  public static final ResourceBundle RESOURCES = ResourceBundle.getBundle("zalbefen/Monitor");
  public static final String APP_TITLE = RESOURCES.getString("app.title");
  private static final String DOWNLOAD_FORMAT = RESOURCES.getString("download.format");
  private static final String STATUS_FORMAT = RESOURCES.getString("status.format");
  /**
   * Falls back to an empty string when the property is missing, in which case BASE_DIR becomes a
   * path starting with the separator.
   */
  public static final String USER_HOME = System.getProperty("user.home", "");
  public static final String FILE_SEPARATOR = System.getProperty("file.separator");
  public static final String BASE_DIR = USER_HOME+FILE_SEPARATOR+"wxservice";
  /**
   * Resolves to <home>/wxservice/zalbefen.properties; main creates the directory before the frame
   * is built.
   */
  private static final String CONFIG_FILE = BASE_DIR+FILE_SEPARATOR+"zalbefen.properties";

  private static Monitor instance = null;
  private static final Logger LOGGER = Logger.getLogger(Monitor.class.getName());

  /**
   * The URL, event time and interval are passed unchanged to Factory.getInstance when the service
   * is first requested.
   */
  private String url = null;
  private long time = 0L;
  private long interval = 0L;

  private IService service = null;
  private Properties config = null;

  /**
   * The service configuration becomes the defaults of config, and keys loaded from the local file
   * override them. Lookups of keys absent from the file fall back to the service values. config is
   * set before any panel is created.
   */
  public Monitor(String url, long time, long interval)
  {
    this.url = url;
    this.time = time;
    this.interval = interval;
    try
    {
      File file = new File(CONFIG_FILE);
      config = new Properties(getWxService().getConfiguration());
      if (file.exists())
      {
        try (FileInputStream in = new FileInputStream(file))
        {
          config.load(in);
        }
      }
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      initComponents();
      monitorPanel.add(new MonitorPanel(this));
      configPanel.add(new ConfigPanel(this));
      historyPanel.add(new HistoryPanel(this));
      logPanel.add(new LogPanel(this));
      // The status bar shows the download message with the URL until updateStatus replaces it.
      status.setText(String.format(DOWNLOAD_FORMAT, url));
      setTitle(APP_TITLE);
      setIconImage(new ImageIcon(getClass().getResource("zalbefen.gif")).getImage());
      pack();
      setLocationByPlatform(true);
    }
    catch (RuntimeException | ServiceException | IOException | ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException severe)
    {
      // Any failure during construction is shown, logged and ends the process with status 1.
      displayException(severe);
      LOGGER.log(Level.SEVERE, severe.toString(), severe);
      System.exit(1);
    }
  }

  /**
   * The arguments are the URL (required), an age in milliseconds and an interval (default 1000).
   * For example, "u 60000 500" gives an event time of the current time minus 60000 and an interval
   * of 500. Non-numeric values throw NumberFormatException, and a missing URL throws
   * IllegalArgumentException.
   */
  public static void main(String[] args) throws IllegalArgumentException, InterruptedException, InvocationTargetException, IOException
  {
    String url = null;
    long eventTime = 0L;
    long interval = 1000L;
    if (args.length > 0)
    {
      url = args[0];
    }
    if (args.length > 1)
    {
      eventTime = System.currentTimeMillis() - Long.parseLong(args[1]);
    }
    if (args.length > 2)
    {
      interval = Long.parseLong(args[2]);
    }
    if (args.length < 1)
    {
      throw new IllegalArgumentException(RESOURCES.getString("cmd.illegal.argument"));
    }
    else
    { // Ensure local directory exists.
      (new File(BASE_DIR)).mkdirs();
      // invokeAndWait builds the frame on the event thread and blocks until it is done, so
      // instance is set before MonitorShowProc runs.
      EventQueue.invokeAndWait(new MonitorInitProc(url, eventTime, interval));
      EventQueue.invokeAndWait(new MonitorShowProc());
    }
  }

  private static class MonitorInitProc implements Runnable
  {
    private String url = null;
    private long time = 0L;
    private long interval = 0L;
    private MonitorInitProc(String url, long time, long interval)
    {
      this.url = url;
      this.time = time;
      this.interval = interval;
    }
    public void run()
    {
      instance = new Monitor(url, time, interval);
    }
  }

  private static class MonitorShowProc implements Runnable
  {
    public void run()
    {
      instance.setVisible(true);
    }
  }

  public void updateStatus(long time)
  {
    // STATUS_FORMAT receives the time first and the URL second.
    status.setText(String.format(STATUS_FORMAT, time, url));
  }

  /**
   * Displays runtime exception to user.
   * @param tx is the throwable-based object.
   */
  public final void displayException(Throwable tx)
  {
    Throwable cause = tx;
    // Walks the cause chain and stops at the first ServiceException or at the deepest cause.
    while (cause.getCause() != null && !(cause instanceof ServiceException))
    {
      cause = cause.getCause();
    }
    String message = cause.getLocalizedMessage();
    // A null or single-word message is replaced by toString, which adds the exception class name;
    // for example, a cause whose message is "timeout" is shown as its class name followed by ":
    // timeout".
    if (message == null || !message.trim().contains(" "))
    {
      message = cause.toString();
    }
    LOGGER.log(Level.SEVERE, message, tx);
    JOptionPane.showMessageDialog(this, message, APP_TITLE,
      JOptionPane.ERROR_MESSAGE);
  }

  /**
   * @return instance of an object that implements <code>IService</code> interface.
   * @throws ServiceException if unable to continue processing.
   * @throws MalformedURLException if constructed URL is bad.
   */
  public final IService getWxService()
    throws ServiceException, MalformedURLException
  {
    // Created on the first call, which comes from the constructor, and reused afterwards; a
    // failure leaves it null, so the next call tries again.
    if (service == null)
    {
      service = Factory.getInstance(url, time, interval);
    }
    return service;
  }

  /**
   * @return current application-defined configuration settings.
   */
  public Properties getConfiguration()
  {
    return config;
  }

  private javax.swing.JLabel status;

  private javax.swing.JPanel configPanel;
  private javax.swing.JPanel historyPanel;
  private javax.swing.JPanel logPanel;
  private javax.swing.JTabbedPane mainTabbedPanel;
  private javax.swing.JPanel monitorPanel;

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents()
  {//GEN-BEGIN:initComponents

    status = new javax.swing.JLabel();
    mainTabbedPanel = new javax.swing.JTabbedPane();
    monitorPanel = new javax.swing.JPanel();
    historyPanel = new javax.swing.JPanel();
    configPanel = new javax.swing.JPanel();
    logPanel = new javax.swing.JPanel();

    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("zalbefen/Monitor");
    setTitle(bundle.getString("app.title"));
    // The frame is fixed in size, and the minimum size keeps pack from shrinking it below 925 by
    // 550.
    setMinimumSize(new java.awt.Dimension(925, 550));
    setResizable(false);

    status.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 1));
    status.setDoubleBuffered(true);
    status.setName("status");
    status.setPreferredSize(new java.awt.Dimension(100, 20));
    getContentPane().add(status, java.awt.BorderLayout.SOUTH);

    mainTabbedPanel.setPreferredSize(new java.awt.Dimension(1000, 570));

    monitorPanel.setLayout(new javax.swing.BoxLayout(monitorPanel, javax.swing.BoxLayout.LINE_AXIS));
    mainTabbedPanel.addTab(bundle.getString("tab.title.monitor"), null, monitorPanel, bundle.getString("tab.tool.tip.monitor"));

    historyPanel.setLayout(new javax.swing.BoxLayout(historyPanel, javax.swing.BoxLayout.LINE_AXIS));
    mainTabbedPanel.addTab(bundle.getString("tab.title.history"), null, historyPanel, bundle.getString("tab.tool.tip.history"));

    configPanel.setLayout(new javax.swing.BoxLayout(configPanel, javax.swing.BoxLayout.LINE_AXIS));
    mainTabbedPanel.addTab(bundle.getString("tab.title.configure"), null, configPanel, bundle.getString("tab.tool.tip.configure"));

    logPanel.setLayout(new javax.swing.BoxLayout(logPanel, javax.swing.BoxLayout.LINE_AXIS));
    mainTabbedPanel.addTab(bundle.getString("tab.title.logs"), null, logPanel, bundle.getString("tab.tool.tip.logs"));

    // The tabs sit at the top of the frame and the status label is at the bottom.
    getContentPane().add(mainTabbedPanel, java.awt.BorderLayout.PAGE_START);

    getAccessibleContext().setAccessibleName(bundle.getString("app.title"));
    pack();
  }//GEN-END:initComponents

}
