package zalbefen;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Configuration management panel.
 */
public class ConfigPanel extends JPanel {

    /** Application resources. */
    private final static ResourceBundle RESOURCES = ResourceBundle.getBundle("zalbefen/ConfigPanel");

    /** Web service monitor. */
    private Monitor monitor = null;

    /** Configuration update flag. */
    private boolean dirty = false;

    /** Current configuration. */
    private Properties config = new Properties();

    /** Swing components. */
    private JButton addButton;
    private JButton applyButton;
    private JTable configTable;
    private JButton deleteButton;
    private JButton revertButton;
    private JScrollPane scrollPane;

    /**
     * Configuration reader.
     * To enable the GUI to stay responsive while the configuration is being obtained
     * from the server, an additional thread is created to handle reading configuration.
     */
    private class ConfigurationReader extends SwingWorker<Properties, Object> {

        /**
         * Obtains the configuration from the service.
         * This method runs in background.
         * @return Configuration properties.
         * @throws Exception
         */
        @Override
        protected Properties doInBackground() throws Exception {

            // Runs on a worker thread. Nothing here may touch Swing components or the config
            // field.
            return monitor.getWxService().getConfiguration();
        }

        /**
         * Updates the configuration display.
         * This code runs in the EDT context.
         */
        @Override
        protected void done() {

            // Runs on the EDT. get() rethrows a background failure as ExecutionException.
            try {

                // Keep the locally configured administrator key
                String adminKey = monitor.getConfiguration().getProperty("wxservice.administrator.key", "default");

                // Get actual configuration
                config = get();
                // The administrator key always comes from the local configuration, or is "default"
                // when none is set locally. The server's value is replaced, and this local key is
                // what a later apply sends.
                config.setProperty("wxservice.administrator.key", adminKey);
                dirty = false;

            } catch (RuntimeException | InterruptedException | ExecutionException severe) {

                // A failed read leaves config and dirty as they were before the revert.
                monitor.displayException(severe);

            } finally {

                // Runs on success and failure alike. It restores the cursor and re-enables the
                // buttons that revert and apply disabled.
                refreshDisplay();
            }
        }
    }

    /**
     * Configuration writer.
     * To enable the GUI to stay responsive while the configuration is being submitted
     * to the server, an additional thread is created to handle writing configuration.
     */
    private class ConfigurationWriter extends SwingWorker<Boolean, Object> {

        /** Configuration as it stands when the user applies it. */
        private final Properties applied = (Properties) config.clone();

        /**
         * Stores the configuration to the service.
         * This method runs in background.
         * @return Status update.
         * @throws Exception
         */
        @Override
        protected Boolean doInBackground() throws Exception {

            // Update configuration
            monitor.getWxService().setConfiguration(applied);

            // Reached only when the write succeeded. Returning false clears the dirty flag in
            // done.
            return false;
        }

        /**
         * Updates the display.
         * This code runs in the EDT context.
         */
        @Override
        protected void done() {

            try {

                // Reset status
                dirty = get();

            } catch (RuntimeException | InterruptedException | ExecutionException severe) {

                // On failure dirty is not reassigned, so a failed apply leaves pending changes
                // marked and the apply button enabled.
                monitor.displayException(severe);

            } finally {

                refreshDisplay();
            }
        }
    }

    /**
     * Refresh display.
     */
    private void refreshDisplay() {

        // New data
        DefaultTableModel model = new DefaultTableModel();

        // Configuration keys
        Set<Object> keys = config.keySet();

        // Local resources
        String headers[] = new String[] {

            RESOURCES.getString("table.header.name"),
            RESOURCES.getString("table.header.value"),
        };

        // Add headers
        model.setColumnIdentifiers(headers);

        // Add data
        for (Object key : keys) {

            Object[] columns = new Object[] {key, config.get(key) };
            // Rows are added before the table model listener is attached, so filling the model
            // does not mark the configuration dirty.
            addSortedRow(model, columns);
        }

        // Update display
        configTable.setModel(model);

        // Intercept changes
        model.addTableModelListener(new ConfigTableModelListener());

        // Reset cursor
        setCursor(Cursor.getDefaultCursor());

        // Reset buttons
        setButtonEnabled(true);
    }

    /**
     * Adds a new row to the table model sorted in ascending key order.
     * @param model Table model.
     * @param columns Columns representing the new row.
     */
    private void addSortedRow(DefaultTableModel model, Object[] columns) {

        // Row already inserted?
        boolean inserted = false;
        
        // Keys must be Strings. Any other key type throws ClassCastException.
        String keyString = (String) columns[0];

        // Check for a greater key value
        for (int ii = 0; ii < model.getRowCount(); ++ii) {

            // Insertion sort by String.compareTo, so ordering is case-sensitive and "Z" sorts
            // before "a". For example, inserting "b" into rows "a", "c" places it at index 1.
            if (keyString.compareTo((String) model.getValueAt(ii, 0)) < 0) {

                model.insertRow(ii, columns);
                inserted = true;
                break;
            }
        }

        // Add the new row to the end of the list
        if (!inserted) {

            // Reached for the first row of an empty model and for a key greater than all existing
            // ones.
            model.addRow(columns);
        }
    }

    /**
     * Sets buttons to enabled or disabled.
     * @param enabled True to enable.
     */
    private void setButtonEnabled(boolean enabled) {

        deleteButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
        revertButton.setEnabled(enabled);
        // Apply is offered only while unapplied changes exist. Passing false disables all four
        // buttons, so a second read or write cannot start while one is running.
        applyButton.setEnabled(enabled && dirty);
    }

    /**
     * Table change listener.
     */
    private class ConfigTableModelListener implements TableModelListener {

        /**
         * This fine grained notification tells listeners the exact range
         * of cells, rows, or columns that changed.
         * @param e Table model event.
         */
        @Override
        public void tableChanged(TableModelEvent e) {

            // Drop the old name of a renamed property
            Set<Object> names = new HashSet<>();
            for (int ii = 0; ii < configTable.getModel().getRowCount(); ++ii) {

                names.add(configTable.getModel().getValueAt(ii, 0));
            }
            // A cell edit that renames a property leaves the old key in config. Keeping only the
            // names still present in the table drops it. For example, renaming "a" to "b" removes
            // "a" here, and the loop below then sets "b".
            config.keySet().retainAll(names);

            // Add or update properties
            for (int ii = e.getFirstRow(); ii <= e.getLastRow(); ++ii) {

                // Only the rows in the event's range are copied back. Values are cast to String,
                // so the model's cells must hold Strings.
                String key = (String) configTable.getModel().getValueAt(ii, 0);
                String value = (String) configTable.getModel().getValueAt(ii, 1);

                config.setProperty(key, value);
            }

            // Updates
            dirty = true;
            // Any model change marks the configuration dirty, even when an edit leaves the value
            // unchanged.
            setButtonEnabled(true);
        }
    }

    /**
     * Add property dialog callback.
     */
    private class AddPropertyDialogCallback implements IAddPropertyDialogCallback {

        @Override
        public boolean propertyAdded(String name, String value) {

            // Dismiss dialog
            boolean dismiss = true;

            // Property exists
            if (config.containsKey(name)) {

                // Local resources
                String title = RESOURCES.getString("option.title.confirm");
                String message = RESOURCES.getString("option.message.key.exists");

                // Confirm overwrite
                switch (JOptionPane.showConfirmDialog(monitor, message, title, JOptionPane.YES_NO_CANCEL_OPTION)) {

                    // Overwrites the existing value and dismisses the dialog.
                    case JOptionPane.YES_OPTION:

                        // Update configuration
                        dirty = true;
                        config.setProperty(name, value);
                        break;

                    // The dialog stays open so a different name can be entered.
                    case JOptionPane.NO_OPTION:

                        // Keep the dialog open
                        dismiss = false;
                        break;

                    // Cancel, or closing the confirmation, leaves config unchanged but still
                    // dismisses the dialog.
                    default:
                        break;
                }

            } else // New property
                if (name.length() > 0) {

                // Add for later
                dirty = true;
                // Reached only for a non-empty name. An empty name adds nothing, yet the dialog is
                // still dismissed. An empty value is accepted.
                config.setProperty(name, value);
            }

            // Update table model
            refreshDisplay();

            // The display is already refreshed, whichever answer was given.
            return dismiss;
        }

        @Override
        public void operationCanceled() {

            // Update table model
            refreshDisplay();
        }
    }

    /**
     * Creates new form ConfigPanel.
     * @param monitor Web service monitor.
     */
    public ConfigPanel(Monitor monitor) {

        // Monitor object
        this.monitor = monitor;

        // Create graphical components
        initComponents();

        // Set up background task to read configuration
        new ConfigurationReader().execute();
    }

    /**
     * Initializes graphical components.
     */
    private void initComponents() {

        // Swing components
        scrollPane = new JScrollPane();
        configTable = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        applyButton = new JButton();
        revertButton = new JButton();

        // Panel
        setPreferredSize(new Dimension(1000, 540));

        // Scrollable table
        scrollPane.setPreferredSize(new Dimension(950, 495));
        scrollPane.setViewportView(configTable);
        add(scrollPane);

        // Add button
        addButton.setMnemonic(Integer.parseInt(ResourceBundle.getBundle("zalbefen/ConfigPanel").getString("button.mnemonic.add")));
        addButton.setText(RESOURCES.getString("button.text.add"));
        addButton.setToolTipText(RESOURCES.getString("button.tool.tip.add"));
        addButton.setPreferredSize(new Dimension(100, 25));
        addButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                addButtonActionPerformed(evt);
            }
        });
        add(addButton);

        // Delete button
        deleteButton.setMnemonic(Integer.parseInt(ResourceBundle.getBundle("zalbefen/ConfigPanel").getString("button.mnemonic.delete")));
        deleteButton.setText(RESOURCES.getString("button.text.delete"));
        deleteButton.setToolTipText(RESOURCES.getString("button.tool.tip.delete"));
        deleteButton.setPreferredSize(new Dimension(100, 25));
        deleteButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                deleteButtonActionPerformed(evt);
            }
        });
        add(deleteButton);

        // Apply button
        applyButton.setMnemonic(Integer.parseInt(ResourceBundle.getBundle("zalbefen/ConfigPanel").getString("button.mnemonic.apply")));
        applyButton.setText(RESOURCES.getString("button.text.apply"));
        applyButton.setToolTipText(RESOURCES.getString("button.tool.tip.apply"));
        applyButton.setPreferredSize(new Dimension(100, 25));
        applyButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                applyButtonActionPerformed(evt);
            }
        });
        add(applyButton);

        // Revert button
        revertButton.setMnemonic(Integer.parseInt(ResourceBundle.getBundle("zalbefen/ConfigPanel").getString("button.mnemonic.revert")));
        revertButton.setText(RESOURCES.getString("button.text.revert"));
        revertButton.setToolTipText(RESOURCES.getString("button.tool.tip.revert"));
        revertButton.setPreferredSize(new Dimension(100, 25));
        revertButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                revertButtonActionPerformed(evt);
            }
        });
        add(revertButton);
    }

    /**
     * Handles revert button press event.
     * @param evt Action event.
     */
    private void revertButtonActionPerformed(ActionEvent evt) {

        // Busy cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Reset buttons
        setButtonEnabled(false);

        // Start background task
        new ConfigurationReader().execute();
    }

    /**
     * Handles apply button press event.
     * @param evt Action event.
     */
    private void applyButtonActionPerformed(ActionEvent evt) {

        // Busy cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Reset buttons
        setButtonEnabled(false);

        // Start background task
        new ConfigurationWriter().execute();
    }

    /**
     * Handles add button press event.
     * @param evt Action event.
     */
    private void addButtonActionPerformed(ActionEvent evt) {
        
        // Open a modal dialog
        AddPropertyDialog addPropertyDialog = new AddPropertyDialog(monitor, new AddPropertyDialogCallback(), true);
        // Blocks until the dialog is disposed. The callbacks run on the EDT while this call is
        // waiting.
        addPropertyDialog.setVisible(true);
    }

    /**
     * Handles delete button press event.
     * @param evt Action event.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        
        // Remove selected properties
        int[] rows = configTable.getSelectedRows();
        
        // Remove all selected rows
        for (int row : rows) {

            // Remove property
            config.remove(configTable.getValueAt(row, 0));
        }

        // Update configuration
        dirty = dirty || rows.length > 0;

        // Update table model
        refreshDisplay();
    }
}
