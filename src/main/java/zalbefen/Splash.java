package zalbefen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;

/**
 * <code>Splash</code> is a utility class that displays a splash screen
 * while the ZalbeFen application is initializing.
 */
public class Splash extends JFrame {

    //
    // Constants.
    //
    /** The interval to wait for the splash to be painted before checking again. */
    private final static long PAINT_WAIT_INTERVAL = 250;

    //
    // Static members.
    //
    /** The splash instance. */
    private static Splash instance = null;

    //
    // Private members.
    //
    private JPanel borderPanel;
    private JLabel image;
    private JPanel textPanel;
    private JLabel title;
    private JTextPane javaVersion;
    private JTextPane copyright;

    //
    // Entry point.
    //
    /**
     * The main entry point for the <code>Splash</code> application.
     * Shows the splash immediately upon startup, then sends
     * control to the main() method in the application.
     * @param args The command line arguments passed to the application.
     */
    public static void main(String[] args) throws Exception {

        try {
            //
            // Create the instance of Splash, prepare it to be shown.
            //
            EventQueue.invokeAndWait(new SplashInitProc());


            //
            // Show the splash, but return control to this thread.
            // Keep the splash up for about a second before continuing.
            // Use paint to notify waiting threads, not the EventQueue.
            //
            synchronized(instance){
                // The invokeLater call is made while holding the instance monitor, and paint() is
                // synchronized on the same object, so paint's notify() can only run while this
                // thread is inside wait(). wait() releases the monitor.
                EventQueue.invokeLater(new SplashShowProc());
                // The deadline is one second (1000000000 ns). nanoTime measures elapsed time and
                // does not jump when the wall clock changes.
                long deadline = System.nanoTime() + 1000000000L;
                // A notify from paint only wakes the loop early to recheck. The splash stays up
                // until the full second has passed even if it is painted sooner.
                while(System.nanoTime() < deadline)
                    instance.wait(PAINT_WAIT_INTERVAL);
            }


            //
            // After the splash is visible, invoke the client application.
            //
            invokeApplication(args);

        } finally {
            //
            // Get rid of the splash.
            //
            instance.dispose();        
        }
    }

    //
    // Overridden methods.
    //
    /** Called when the JFrame gets repainted. */
    @Override
    public synchronized void paint(Graphics g){
        super.paint(g);
        // Wakes the main thread waiting on this instance. The method is synchronized because
        // notify() requires holding the monitor.
        notify();
    }

    /**
     * Private constructor.
     */
    private Splash() {
        initComponents();
        // Centering uses the frame size, so this must follow pack() in initComponents.
        setLocationRelativeTo(null);

        StringBuilder sb = new StringBuilder(System.getProperty("java.vm.name"));
        // "\r\n" is used only when the property is unset.
        String newline = System.getProperty("line.separator", "\r\n");
        sb.append(" ").append(System.getProperty("java.version"));
        sb.append(newline).append(System.getProperty("java.vendor"));
        javaVersion.setText(sb.toString());
    }

    /**
     * Initialize the components of the splash.
     */
    private void initComponents() {
        borderPanel = new JPanel();
        image = new JLabel();
        textPanel = new JPanel();
        title = new JLabel();
        javaVersion = new JTextPane();
        copyright = new JTextPane();

        ResourceBundle bundle = ResourceBundle.getBundle("zalbefen/Splash");
        setTitle(bundle.getString("app.starting"));

        // A name without a leading slash resolves against this class's package, so it names the
        // same resource as "/zalbefen/zalbefen.gif".
        setIconImage(new ImageIcon(getClass().getResource("zalbefen.gif")).getImage());
        setName("Splash");
        setResizable(false);
        // Must come before pack(), which makes the frame displayable. After that, setUndecorated
        // throws IllegalComponentStateException.
        setUndecorated(true);
        borderPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        image.setIcon(new ImageIcon(getClass().getResource("/zalbefen/weatherstation.gif")));
        image.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        image.setDisabledIcon(new ImageIcon(getClass().getResource("/zalbefen/weatherstation.gif")));
        image.setDoubleBuffered(true);
        image.setIconTextGap(10);
        borderPanel.add(image);
        textPanel.setLayout(new BorderLayout());
        title.setFont(new Font("SansSerif", Font.ITALIC, 36));
        title.setIcon(new ImageIcon(getClass().getResource("/zalbefen/zalbefen.gif")));
        title.setText(bundle.getString("app.title"));
        title.setDisabledIcon(new ImageIcon(getClass().getResource("/zalbefen/zalbefen.gif")));
        textPanel.add(title, BorderLayout.NORTH);
        javaVersion.setEditable(false);
        javaVersion.setFont(new Font("SansSerif", Font.PLAIN, 10));
        javaVersion.setText("Java Version");
        javaVersion.setOpaque(false);
        javaVersion.setPreferredSize(new Dimension(300, 50));
        textPanel.add(javaVersion, BorderLayout.SOUTH);
        copyright.setEditable(false);
        copyright.setFont(new Font("SansSerif", Font.PLAIN, 10));
        copyright.setText(bundle.getString("app.text"));
        copyright.setOpaque(false);
        copyright.setPreferredSize(new Dimension(300, 50));
        textPanel.add(copyright, BorderLayout.CENTER);
        borderPanel.add(textPanel);
        getContentPane().add(borderPanel, BorderLayout.NORTH);
        pack();
    }


    //
    // Runnable classes.
    //
    /**
     * <code>Runnable</code> class used to initialize the splash.
     */
    private static class SplashInitProc implements Runnable {
        public void run() {
            // The frame is built on the event dispatch thread. main waits for this before locking
            // on instance.
            Splash.instance = new Splash();
        }
    }

    /**
     * <code>Runnable</code> class used to display the splash.
     */
    private static class SplashShowProc implements Runnable {
        public void run() {
            Splash.instance.setVisible(true);
        }
    }

    /**
     * After showing the splash, this method is used to
     * invoke the application's actual main method.
     */
    private static void invokeApplication(String[] args) throws Exception {
        // Monitor is looked up by name, so it is loaded only after the splash has been shown.
        Class<?> monitorClass = Class.forName("zalbefen.Monitor");
        Class[] argTypes = new Class[] {args.getClass()};
        Method mainMethod = monitorClass.getMethod("main", argTypes);
        // The cast passes the array as the single main(String[]) argument rather than spreading it
        // as varargs. Anything main throws arrives wrapped in InvocationTargetException.
        mainMethod.invoke(null, (Object)args);
    }
}
