/*
 * Collects a property name and value in a small dialog and passes them to a callback. The
 * constructor builds the components from the resource bundle, centres the dialog on its parent,
 * binds Escape to close it and makes OK the default button. OK passes both field texts to
 * callback.propertyAdded and closes the dialog only when that returns true. Cancel calls
 * operationCanceled and then closes the dialog. Escape closes it without calling the callback.
 */
package zalbefen;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Add property dialog.
 */
public class AddPropertyDialog extends javax.swing.JDialog {

    /** Callback. */
    private IAddPropertyDialogCallback callback = null;
    
    // Swing components
    private javax.swing.JPanel addPropertyPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton okButton;
    private javax.swing.JTextField propertyNameField;
    private javax.swing.JLabel propertyNameLabel;
    private javax.swing.JTextField propertyValueField;
    private javax.swing.JLabel propertyValueLabel;

    /** Escape action listener. */
    private class EscapeActionListener implements ActionListener {
        /** {@inheritDoc} */
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Closes without notifying the callback, so operationCanceled is not called on Escape,
            // unlike Cancel.
            AddPropertyDialog.this.dispose();
        }
    }

    /**
     * Creates new form AddPropertyDialog.
     * @param parent Parent frame.
     * @param callback Dialog callback.
     * @param modal True for a modal dialog.
     */
    public AddPropertyDialog(Frame parent, IAddPropertyDialogCallback callback, boolean modal) {

        super(parent, modal);
        // Must run before the root pane lookup below, because addPropertyPanel is null until
        // initComponents creates it; pack inside it also sizes the dialog so the centring on the
        // next step uses the real size.
        initComponents();

        // Set location
        setLocationRelativeTo(parent);

        // Register <esc>
        JRootPane root = addPropertyPanel.getRootPane();
        // A modifier mask of 0 means plain Escape, with no Shift or Ctrl held.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever text field has focus.
        root.registerKeyboardAction(new EscapeActionListener(), stroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Pressing Enter in either text field triggers OK through this default button.
        root.setDefaultButton(okButton);

        // Default values
        this.callback = callback;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Swing components
        addPropertyPanel = new javax.swing.JPanel();
        propertyNameLabel = new javax.swing.JLabel();
        propertyNameField = new javax.swing.JTextField();
        propertyValueLabel = new javax.swing.JLabel();
        propertyValueField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Get resources
        ResourceBundle resources = ResourceBundle.getBundle("zalbefen/AddPropertyDialog");

        setTitle(resources.getString("dialog.title"));
        setResizable(false);
        getContentPane().setLayout(new FlowLayout());

        addPropertyPanel.setPreferredSize(new Dimension(500, 100));
        // Each pair needs 5 + 130 + 5 + 350 + 5 = 495 pixels of the panel's 500, so a label and
        // its field share one row and the next pair wraps to a new row.
        addPropertyPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 10));

        // Property name
        propertyNameLabel.setText(resources.getString("label.property.name"));
        propertyNameLabel.setPreferredSize(new Dimension(130, 14));
        addPropertyPanel.add(propertyNameLabel);

        // Property name field
        propertyNameField.setPreferredSize(new Dimension(350, 19));
        addPropertyPanel.add(propertyNameField);

        // Property value
        propertyValueLabel.setText(resources.getString("label.property.value"));
        propertyValueLabel.setPreferredSize(new Dimension(130, 14));
        addPropertyPanel.add(propertyValueLabel);

        // Property value field
        propertyValueField.setPreferredSize(new Dimension(350, 19));
        addPropertyPanel.add(propertyValueField);

        // The mnemonic is stored in the bundle as a numeric key code, so a non-numeric entry
        // throws NumberFormatException and the dialog cannot be built.
        okButton.setMnemonic(Integer.parseInt(ResourceBundle.getBundle("zalbefen/AddPropertyDialog").getString("button.mnemonic.ok")));
        okButton.setText(resources.getString("button.text.ok"));
        okButton.setPreferredSize(new Dimension(100, 25));
        okButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                // Routes the click to okButtonActionPerformed, which keeps the dialog open when
                // the callback returns false.
                okButtonActionPerformed(evt);
            }
        });
        addPropertyPanel.add(okButton);

        cancelButton.setMnemonic(Integer.parseInt(ResourceBundle.getBundle("zalbefen/AddPropertyDialog").getString("button.mnemonic.cancel")));
        cancelButton.setText(resources.getString("button.text.cancel"));
        cancelButton.setPreferredSize(new Dimension(100, 25));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                // Routes the click to cancelButtonActionPerformed, which notifies the callback
                // before disposing.
                cancelButtonActionPerformed(evt);
            }
        });
        addPropertyPanel.add(cancelButton);

        getContentPane().add(addPropertyPanel);

        // Sizes the dialog to the preferred sizes set above; setResizable(false) keeps it at that
        // size.
        pack();
    }

    /**
     * Handles cancel button event.
     * @param evt Action event.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {

        // Callback
        callback.operationCanceled();

        // Self destruct
        dispose();
    }

    /**
     * Handles ok button event.
     * @param evt Action event.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        
        // Callback
        if (callback.propertyAdded(propertyNameField.getText(), propertyValueField.getText())) {

            // Self destruct
            dispose();
        }
    }
}
