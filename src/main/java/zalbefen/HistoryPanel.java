/*
 * Shows the remote weather service's CSV data files as a sortable, read-only table. The first
 * display of the panel, or a press of the refresh button, starts FileNameReader off the event
 * thread. It fills the combo box with the sorted ".csv" entries and then selects the last one.
 * That selection fires an item event, which starts FileDataReader to fetch the file's lines and
 * build a new table model. The inhibit flag stops item events while the list is rebuilt. The wait
 * cursor and the disabled refresh button stay in place until a data load finishes, the list turns
 * out empty, or a worker fails.
 */
package zalbefen;

import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
 * Weather service data file history panel.
 */
public class HistoryPanel extends JPanel
{

  /**
   * Also used by localize to turn the header keys of a data file into display names.
   */
  private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("zalbefen/HistoryPanel");
  /**
   * Separates the fields of each "name,time" entry from getFileNames and the fields of each data
   * line.
   */
  private static final String COMMA = ",";

  private Monitor monitor = null;  // Controller
  /**
   * While true, item events from fileComboBox are ignored, so rebuilding the list does not start
   * data loads; it starts true and is first cleared by FileNameReader.done.
   */
  private boolean inhibit = true;
  /**
   * Cleared after the first file-list request so that later hierarchy events do not repeat it.
   */
  private boolean initialize = true;
  private javax.swing.JComboBox<FileInfo> fileComboBox;
  private javax.swing.JTable historyTable;
  private javax.swing.JButton refreshButton;
  private javax.swing.JScrollPane scrollPane;

  public HistoryPanel(Monitor monitor)
  {
    this.monitor = monitor;
    initComponents();
    // With a sorter, clicking a column header orders rows through ColumnDatum.compareTo, because
    // the model reports that class for every column.
    historyTable.setAutoCreateRowSorter(true);
  }

  /**
   * Fetches the file entries in the background; done() runs on the event thread and rebuilds the
   * combo box from the result.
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
        // Sorts the whole entry strings, so the order is by name first; the last ".csv" entry in
        // this order is the one selected below.
        Collections.sort(fileNames);
        inhibit = true;
        fileComboBox.removeAllItems();
        for (String fileName : fileNames)
        {
          FileInfo fileInfo = new FileInfo(fileName);
          if (fileInfo.getName().endsWith(".csv"))
          {
            fileComboBox.addItem(fileInfo);
          }
        } // end for loop
        // The selection is cleared while inhibit is still set, and the last entry is selected
        // after inhibit is lifted. This always yields a SELECTED event that starts FileDataReader,
        // even when the same entry was already selected; that worker restores the cursor and the
        // button.
        fileComboBox.setSelectedIndex(-1);
        inhibit = false;
        if (fileComboBox.getItemCount() > 0)
        {
          fileComboBox.setSelectedIndex(fileComboBox.getItemCount() - 1);
        }
        else
        {
          // With no entries no data load follows, so the waiting state has to end here.
          setCursor(Cursor.getDefaultCursor());
          refreshButton.setEnabled(true);
        }
      }
      catch (InterruptedException | ExecutionException | RuntimeException severe)
      {
        // The panel leaves the waiting state before the error is reported, so the user can retry
        // with refresh.
        setCursor(Cursor.getDefaultCursor());
        refreshButton.setEnabled(true);
        monitor.displayException(severe);
      }
    }

  };

  /**
   * Read-only model; returning ColumnDatum.class for every column makes the row sorter compare
   * cells as Comparable objects rather than by their text.
   */
  private class HistoryTableModel extends DefaultTableModel
  {

    @Override
    public boolean isCellEditable(int row, int column)
    {
      return false;
    }

    @Override
    public Class getColumnClass(int index)
    {
      return ColumnDatum.class;
    }

  };

  /**
   * Cell value that sorts numerically when it can. Column 0 is always text; any other cell is
   * classified lazily, on the first getType call, by trying to parse it as a Float.
   */
  private class ColumnDatum implements Comparable<ColumnDatum>
  {

    private static final int UNKNOWN = 0;
    private static final int TEXT = 1;
    private static final int NUMERIC = 2;

    private int type = UNKNOWN;
    private String text = null;
    private Float value = null;

    public ColumnDatum(int index, String text)
    {
      this.type = (index == 0) ? TEXT : UNKNOWN;
      this.text = text;
    }

    public int getType()
    {
      // The result is cached: after the first call the type is TEXT or NUMERIC, and value is set
      // only for NUMERIC.
      if (type == UNKNOWN)
      {
        try
        {
          value = new Float(text);
          type = NUMERIC;
        }
        catch (NumberFormatException notNumeric)
        {
          type = TEXT;
        }
      }
      return type;
    }

    @Override
    public int compareTo(ColumnDatum other)
    {
      int thisType = getType();
      int otherType = other.getType();
      if ((thisType == NUMERIC) && (otherType == NUMERIC))
      {
        return value.compareTo(other.value);
      }
      if ((thisType == TEXT) && (otherType == TEXT))
      {
        return text.compareTo(other.text);
      }
      // Mixed kinds compare by type code: TEXT (1) minus NUMERIC (2) gives -1, so in ascending
      // order a cell such as "n/a" comes before "12.5".
      return thisType - otherType;
    }

    @Override
    public String toString()
    {
      return text;
    }

  };

  /**
   * Parses one "name,time" entry. The second comma-separated field is read as a long and shown
   * through java.util.Date, which treats it as milliseconds since the epoch. For example,
   * "obs.csv,1500" gives the name obs.csv and the time 1500. Equality and hashing use the whole
   * entry string.
   */
  private class FileInfo
  {

    private String info = "";
    private String name = "";
    private long time = 0L;

    private FileInfo(String info)
    {
      String[] nameTime = info.split(COMMA);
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
      return 145 + ((info != null) ? info.hashCode() : 0);
    }

  };

  private class FileDataReader extends SwingWorker<List<String>, Object>
  {

    /**
     * Captured when the worker is constructed on the event thread inside the item listener, so the
     * background thread never reads the combo box.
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
        // A fresh model for each load, so columns from the previously shown file do not carry
        // over.
        DefaultTableModel model = new HistoryTableModel();
        boolean header = true;
        for (String line : lines)
        {
          if (header)
          {
            // The first line supplies the column names.
            model.setColumnIdentifiers(localize(line.split(COMMA)));
            header = false;
          }
          else
          {
            // Inserting at row 0 reverses the line order: for a header followed by r1 and r2, the
            // table shows r2 above r1.
            model.insertRow(0, createColumnData(line.split(COMMA)));
          }
        } // end for loop
        // Because the table auto-creates its row sorter, installing a new model also installs a
        // new sorter, and any previous sort order is dropped.
        historyTable.setModel(model);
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

    /**
     * Builds one ColumnDatum per field; its index decides whether the cell is forced to text.
     */
    private ColumnDatum[] createColumnData(String[] rowColumns)
    {
      ColumnDatum[] columnData = new ColumnDatum[rowColumns.length];
      for (int ii = 0; ii < rowColumns.length; ii++)
      {
        columnData[ii] = new ColumnDatum(ii, rowColumns[ii]);
      }
      return columnData;
    }

    /**
     * Each key is trimmed and looked up; a missing key falls back to the trimmed key itself, so
     * unknown columns still get a header.
     */
    private String[] localize(String[] keys)
    {
      List<String> strings = new ArrayList<>();
      for (String key : keys)
      {
        try
        {
          strings.add(RESOURCES.getString(key.trim()));
        }
        catch (MissingResourceException warning)
        {
          strings.add(key.trim());
        }
      }
      return strings.toArray(new String[0]);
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
    historyTable = new javax.swing.JTable();

    // The hierarchy listener triggers the first file-list load once the panel is actually showing.
    addHierarchyListener(new java.awt.event.HierarchyListener()
    {
      public void hierarchyChanged(java.awt.event.HierarchyEvent evt)
      {
        formHierarchyChanged(evt);
      }
    });

    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("zalbefen/HistoryPanel");
    fileComboBox.setToolTipText(bundle.getString("list.tool.tip.file"));
    fileComboBox.setDoubleBuffered(true);
    fileComboBox.setPreferredSize(new java.awt.Dimension(875, 22));
    fileComboBox.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(java.awt.event.ItemEvent evt)
      {
        fileComboBoxItemStateChanged(evt);
      }
    });
    add(fileComboBox);

    // The mnemonic key code is read from the bundle as an integer; a non-numeric value throws
    // NumberFormatException while the panel is being built.
    refreshButton.setMnemonic(Integer.parseInt(java.util.ResourceBundle.getBundle("zalbefen/HistoryPanel").getString("button.mnemonic.refresh")));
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

    scrollPane.setDoubleBuffered(true);
    scrollPane.setPreferredSize(new java.awt.Dimension(950, 480));
    scrollPane.setViewportView(historyTable);

    add(scrollPane);
  }//GEN-END:initComponents

  private void formHierarchyChanged(java.awt.event.HierarchyEvent evt)//GEN-FIRST:event_formHierarchyChanged
  {//GEN-HEADEREND:event_formHierarchyChanged
    // The panel does not count as showing while it sits on an unselected tab, so the first load
    // waits until the tab is displayed; initialize then keeps it to a single run.
    if (initialize && isShowing())
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      refreshButton.setEnabled(false);
      new FileNameReader().execute();
      initialize = false;
    }
  }//GEN-LAST:event_formHierarchyChanged

  private void fileComboBoxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_fileComboBoxItemStateChanged
  {//GEN-HEADEREND:event_fileComboBoxItemStateChanged
    // Only SELECTED events count, so the deselect event from the same change does nothing; inhibit
    // blocks the events fired while the list is rebuilt.
    if (!inhibit && evt.getStateChange() == ItemEvent.SELECTED)
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      refreshButton.setEnabled(false);
      new FileDataReader().execute();
    }
  }//GEN-LAST:event_fileComboBoxItemStateChanged

  private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_refreshButtonActionPerformed
  {//GEN-HEADEREND:event_refreshButtonActionPerformed
    // Refresh reloads only the list; the data reload follows from the selection made in
    // FileNameReader.done.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    refreshButton.setEnabled(false);
    new FileNameReader().execute();
  }//GEN-LAST:event_refreshButtonActionPerformed
}
