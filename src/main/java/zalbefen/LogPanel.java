/*
 * Shows the remote weather service's ".txt" log files in a read-only text area. The first display
 * of the panel, or a press of refresh, starts FileNameReader in the background. It fills the combo
 * box with sorted ".txt" entries and selects the last one. That selection's item event starts
 * FileDataReader, which replaces the text area's contents with the file's lines. The inhibit flag
 * mutes item events while the list is rebuilt. The wait cursor and the disabled refresh button
 * last until a data load ends, the list is empty, or a worker fails.
 */
package zalbefen;

import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

/**
 * Weather service log file history panel.
 */
public class LogPanel extends JPanel
{

  /**
   * Appended after each log line; falls back to "\r\n" when the property is absent.
   */
  private static final String NEWLINE = System.getProperty("line.separator", "\r\n");

  private Monitor monitor = null;  // Controller
  /**
   * While true, combo box item events are ignored, so clearing and refilling the list does not
   * start loads.
   */
  private boolean inhibit = true;
  /**
   * Ensures the automatic file-list load happens only on the first display.
   */
  private boolean initialize = true;
  private javax.swing.JComboBox<FileInfo> fileComboBox;
  private javax.swing.JTextArea logTextArea;
  private javax.swing.JButton refreshButton;
  private javax.swing.JScrollPane scrollPane;

  public LogPanel(Monitor monitor)
  {
    this.monitor = monitor;
    initComponents();
    // The log is view-only; the text changes only through FileDataReader.
    logTextArea.setEditable(false);
  }

  /**
   * Fetches the file entries off the event thread and rebuilds the combo box in done() on the
   * event thread.
   */
  private class FileNameReader extends SwingWorker<List<String>, Object>
  {

    /* Calls a remote method. */
    @Override
    protected List<String> doInBackground() throws Exception
    {
      return monitor.getWxService().getFileNames();
    }

    /* Processes the return result. */
    @Override
    protected void done()
    {
      try
      {
        List<String> fileNames = get();
        // Sorting the full "name,time" strings orders entries by name first; the last ".txt" entry
        // after sorting is selected below.
        Collections.sort(fileNames);
        inhibit = true;
        fileComboBox.removeAllItems();
        for (String fileName : fileNames)
        {
          FileInfo fileInfo = new FileInfo(fileName);
          if (fileInfo.getName().endsWith(".txt"))
          {
            fileComboBox.addItem(fileInfo);
          }
        } // end for loop
        // Clearing the selection under inhibit and then selecting after inhibit is lifted always
        // produces a SELECTED event, so FileDataReader runs even if the same entry is chosen
        // again; that worker ends the waiting state.
        fileComboBox.setSelectedIndex(-1);
        inhibit = false;
        if (fileComboBox.getItemCount() > 0)
        {
          fileComboBox.setSelectedIndex(fileComboBox.getItemCount() - 1);
        }
        else
        {
          // No log entries means no data load follows, so the cursor and the button are restored
          // here.
          setCursor(Cursor.getDefaultCursor());
          refreshButton.setEnabled(true);
        }
      }
      catch (RuntimeException | InterruptedException | ExecutionException severe)
      {
        // The waiting state ends before the error dialog, so refresh stays usable afterwards.
        setCursor(Cursor.getDefaultCursor());
        refreshButton.setEnabled(true);
        monitor.displayException(severe);
      }
    }

  };

  /**
   * Splits one "name,time" entry at its commas. The second field is parsed as a long and displayed
   * through java.util.Date as milliseconds since the epoch; for example, "svc.txt,2000" gives the
   * name svc.txt and the time 2000. Equality and hashing use the whole entry.
   */
  private class FileInfo
  {

    private String info = "";
    private String name = "";
    private long time = 0L;

    private FileInfo(String info)
    {
      String[] nameTime = info.split(",");
      name = nameTime[0];
      time = Long.parseLong(nameTime[1]);
      this.info = info;
    }

    private String getName()
    {
      return name;
    }

    private long getModifiedTime()
    {
      return time;
    }

    @Override
    public String toString()
    {
      return new Date(time).toString() + " [" + name + "]";
    }

    @Override
    public boolean equals(Object other)
    {
      return (other != null && other instanceof FileInfo && info.equals(((FileInfo) other).info));
    }

    @Override
    public int hashCode()
    {
      return 413 + ((info != null) ? info.hashCode() : 0);
    }

  };

  private class FileDataReader extends SwingWorker<List<String>, Object>
  {

    /**
     * Read when the worker is created on the event thread, so doInBackground never touches the
     * combo box.
     */
    private final String fileName = ((FileInfo) fileComboBox.getSelectedItem()).getName();

    /* Calls a remote method. */
    @Override
    protected List<String> doInBackground() throws Exception
    {
      return monitor.getWxService().getFileData(fileName);
    }

    /* Processes the return result. */
    @Override
    protected void done()
    {
      try
      {
        List<String> lines = get();
        // Selecting everything and replacing it with nothing clears the previous file's text
        // before the new lines are appended.
        logTextArea.selectAll();
        logTextArea.replaceSelection("");
        for (String line : lines)
        {
          // Every line, the last one included, is followed by NEWLINE, so the text ends with a
          // separator.
          logTextArea.append(line);
          logTextArea.append(NEWLINE);
        } // end for loop
        setCursor(Cursor.getDefaultCursor());
        refreshButton.setEnabled(true);
      }
      catch (RuntimeException | InterruptedException | ExecutionException severe)
      {
        setCursor(Cursor.getDefaultCursor());
        refreshButton.setEnabled(true);
        monitor.displayException(severe);
      }
    }

  };

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  private void initComponents()
  {//GEN-BEGIN:initComponents

    fileComboBox = new javax.swing.JComboBox<>();
    refreshButton = new javax.swing.JButton();
    scrollPane = new javax.swing.JScrollPane();
    logTextArea = new javax.swing.JTextArea();

    addHierarchyListener(new java.awt.event.HierarchyListener()
    {
      public void hierarchyChanged(java.awt.event.HierarchyEvent evt)
      {
        formHierarchyChanged(evt);
      }
    });

    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("zalbefen/LogPanel");
    fileComboBox.setToolTipText(bundle.getString("list.tool.tip.file"));
    fileComboBox.setPreferredSize(new java.awt.Dimension(875, 22));
    fileComboBox.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(java.awt.event.ItemEvent evt)
      {
        fileComboBoxItemStateChanged(evt);
      }
    });
    add(fileComboBox);

    refreshButton.setMnemonic(Integer.parseInt(java.util.ResourceBundle.getBundle("zalbefen/LogPanel").getString("button.mnemonic.refresh")));
    refreshButton.setText(bundle.getString("button.text.refresh"));
    refreshButton.setToolTipText(bundle.getString("button.tool.tip.refresh"));
    refreshButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        refreshButtonActionPerformed(evt);
      }
    });
    add(refreshButton);

    scrollPane.setPreferredSize(new java.awt.Dimension(950, 480));
    scrollPane.setViewportView(logTextArea);

    add(scrollPane);
  }//GEN-END:initComponents

  private void formHierarchyChanged(java.awt.event.HierarchyEvent evt)//GEN-FIRST:event_formHierarchyChanged
  {//GEN-HEADEREND:event_formHierarchyChanged
    // Tabs that are not selected are not showing, so the first load waits until this tab is
    // opened; initialize limits it to once.
    if (initialize && isShowing())
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      refreshButton.setEnabled(false);
      new FileNameReader().execute();
      initialize = false;
    }
  }//GEN-LAST:event_formHierarchyChanged

  private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_refreshButtonActionPerformed
  {//GEN-HEADEREND:event_refreshButtonActionPerformed
    // Only the list is reloaded here; the log text is reloaded through the selection event that
    // FileNameReader.done produces.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    refreshButton.setEnabled(false);
    new FileNameReader().execute();
  }//GEN-LAST:event_refreshButtonActionPerformed

  private void fileComboBoxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_fileComboBoxItemStateChanged
  {//GEN-HEADEREND:event_fileComboBoxItemStateChanged
    // Ignores deselect events and any events fired while inhibit is set during a list rebuild.
    if (!inhibit && evt.getStateChange() == ItemEvent.SELECTED)
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      refreshButton.setEnabled(false);
      new FileDataReader().execute();
    }
  }//GEN-LAST:event_fileComboBoxItemStateChanged
}
