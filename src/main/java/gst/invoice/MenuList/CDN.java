/*
 * A small undecorated form collects one line item (particulars, unit, quantity, rate, discount and
 * GST rate) and appends it as a row to a table that the caller supplies. The three-argument
 * constructor receives the host dialog, the target JTable and an action string, and the button
 * handlers later use all three. Pressing OK parses and checks the fields. When the action is "CDN"
 * or "DDN" it adds a nine-value row to the table's DefaultTableModel, then disposes the host
 * dialog. Each time the unit drop-down opens, its list is reloaded from the units table, and
 * clicking the GST calculator label opens a modal calculator tied to the rate and GST rate fields.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;

import java.awt.TextField;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class CDN extends javax.swing.JFrame {

    /**
     * Table that receives the new row. Its model must be a DefaultTableModel, because the OK
     * handler casts it and any other model type throws ClassCastException there.
     */
    JTable jtab = null;
    /**
     * Decides whether OK adds a row: only "CDN" and "DDN" do, while any other string still closes
     * the host dialog without changing the table.
     */
    String action = null;
    TextField taxamount = null;
    TextField totamount = null;
    TextField totapaid = null;
    /**
     * Host dialog that is disposed on a successful OK and on Exit. It is not this frame, so
     * closing it is the caller's way of ending the form.
     */
    JDialog jdialog = null;

  /**
   * Components are built before the references are stored. No handler can fire during
   * construction, so jtab, action and jdialog are all set before any button press reads them.
   */
  public CDN(JDialog parent, JTable jtab, String action) {
        initComponents();
        this.action = action;
        this.jdialog = parent;
        this.jtab = jtab;
        
    }

    /**
     * Builds the form with jtab, action and jdialog left null, as main does.
     */
    public CDN() {
        initComponents();
    }

    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        SelectItem_Panel = new javax.swing.JPanel();
        jPanel25 = new javax.swing.JPanel();
        iiunit_choice = new javax.swing.JComboBox<>();
        iok_Button = new javax.swing.JButton();
        iicompid_tf = new javax.swing.JTextField();
        irate_tf = new javax.swing.JFormattedTextField();
        idiscount_tf = new javax.swing.JFormattedTextField();
        iigstr_tf = new javax.swing.JFormattedTextField();
        jLabel2 = new javax.swing.JLabel();
        iiqty_tf = new javax.swing.JFormattedTextField();
        jLabel67 = new javax.swing.JLabel();
        jLabel71 = new javax.swing.JLabel();
        jLabel72 = new javax.swing.JLabel();
        jLabel73 = new javax.swing.JLabel();
        jLabel74 = new javax.swing.JLabel();
        jLabel75 = new javax.swing.JLabel();
        exit_Button = new javax.swing.JButton();
        gstcal_Label = new javax.swing.JLabel();

        // The frame has no title bar, cannot be resized and is disposed rather than hidden when
        // closed, so the buttons are the normal way out.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(153, 153, 255));
        setUndecorated(true);
        setResizable(false);

        SelectItem_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel25.setBackground(new java.awt.Color(255, 255, 255));
        jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true), "Add Particulars"));

        // The unit combo is editable, so a unit can be typed that is not in the list. It starts
        // with one default entry, which is replaced the first time the popup opens.
        iiunit_choice.setEditable(true);
        iiunit_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        iiunit_choice.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "NOS-NUMBERS" }));
        iiunit_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                iiunit_choicePopupMenuWillBecomeVisible(evt);
            }
        });
        iiunit_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iiunit_choiceActionPerformed(evt);
            }
        });

        iok_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_done.png"))); // NOI18N
        iok_Button.setText("Ok");
        iok_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iok_ButtonActionPerformed(evt);
            }
        });

        iicompid_tf.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        // These formatted fields use a default NumberFormatter, so their text can include grouping
        // commas. The OK handler strips the commas before parsing: for example, "1,250.5" becomes
        // "1250.5".
        irate_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        irate_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        idiscount_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        idiscount_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        // Discount and GST rate start at "0" and quantity at "1", so only particulars and rate
        // must be typed before OK passes the checks.
        idiscount_tf.setText("0");

        iigstr_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        iigstr_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        iigstr_tf.setText("0");

        jLabel2.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#666666\">Required fields are marked </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        iiqty_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        iiqty_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        iiqty_tf.setText("1");
        iiqty_tf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iiqty_tfActionPerformed(evt);
            }
        });

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Particulars </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel71.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel71.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Unit </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel72.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel72.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">GST Rate </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel73.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel73.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Qty. </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel74.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel74.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Rate </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel75.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel75.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Discount </font>\n</body>\n</html>");

        exit_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png"))); // NOI18N
        exit_Button.setText("Exit");
        exit_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exit_ButtonActionPerformed(evt);
            }
        });

        // This label acts as the calculator button. A mouse click opens the calculator dialog, and
        // key presses go to a handler that does nothing.
        gstcal_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/gst cal.png"))); // NOI18N
        gstcal_Label.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        gstcal_Label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                gstcal_LabelMouseClicked(evt);
            }
        });
        gstcal_Label.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                gstcal_LabelKeyPressed(evt);
            }
        });

        // Generated GroupLayout. Labels sit in right-aligned columns beside their fields, and the
        // OK and Exit buttons share the row of the discount, rate and GST fields horizontally.
        javax.swing.GroupLayout jPanel25Layout = new javax.swing.GroupLayout(jPanel25);
        jPanel25.setLayout(jPanel25Layout);
        jPanel25Layout.setHorizontalGroup(
            jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addGap(93, 93, 93))
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(80, 80, 80)
                        .addComponent(jLabel73, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(iiqty_tf))
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(51, 51, 51)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel71, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(iicompid_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 227, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(iiunit_choice, 0, -1, Short.MAX_VALUE)))
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(54, 54, 54)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel74, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel75, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel72, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addComponent(iok_Button)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                                .addComponent(exit_Button))
                            .addComponent(idiscount_tf)
                            .addComponent(irate_tf)
                            .addComponent(iigstr_tf))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(gstcal_Label)
                .addGap(65, 65, 65))
        );
        // Vertical arrangement: the required-fields note sits on top, then the field rows at a
        // fixed height of 25 pixels, and the OK/Exit row at the bottom.
        jPanel25Layout.setVerticalGroup(
            jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 55, Short.MAX_VALUE)
                        .addComponent(iiunit_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(97, 97, 97)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(idiscount_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel75, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel72, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(iigstr_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(57, 57, 57))
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(iicompid_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(jLabel71, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel73, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(iiqty_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel74, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(irate_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(gstcal_Label, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)))
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(iok_Button)
                    .addComponent(exit_Button))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout SelectItem_PanelLayout = new javax.swing.GroupLayout(SelectItem_Panel);
        SelectItem_Panel.setLayout(SelectItem_PanelLayout);
        // The titled panel has a fixed width of 431 pixels with 6-pixel margins, so the frame's
        // packed width follows from that value rather than from its contents.
        SelectItem_PanelLayout.setHorizontalGroup(
            SelectItem_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(SelectItem_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel25, javax.swing.GroupLayout.PREFERRED_SIZE, 431, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );
        SelectItem_PanelLayout.setVerticalGroup(
            SelectItem_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(SelectItem_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel25, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(SelectItem_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(SelectItem_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame to the layouts above, and setLocationRelativeTo(null) then centres
        // it on the screen. The order matters because centring uses the packed size.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The list is cleared and re-read from the units table every time the popup opens, so units
     * added elsewhere appear without reopening the form. Rows that repeat in the table appear
     * repeatedly in the list.
     */
    private void iiunit_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_iiunit_choicePopupMenuWillBecomeVisible
        iiunit_choice.removeAllItems();
        try {
            Connection conn = DBCon.getConnection();
            String q = "select unit from units";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                iiunit_choice.addItem(rs.getString("unit"));
            }
            // The decorator is applied after the items are loaded so that typed text completes
            // against the current list.
            AutoCompleteDecorator.decorate(iiunit_choice);
            conn.close();
        } catch (Exception ex) {
            // If the query fails, any units already added stay in the list and the message is
            // shown. The fourth argument is the message type, and OK_OPTION has the value 0, the
            // same as ERROR_MESSAGE, so these dialogs show the error icon.
            JOptionPane.showMessageDialog(this.SelectItem_Panel, ex.getMessage(), "Add Particulars", JOptionPane.OK_OPTION, null);
        }
    }//GEN-LAST:event_iiunit_choicePopupMenuWillBecomeVisible

    private void iiunit_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_iiunit_choiceActionPerformed
    }//GEN-LAST:event_iiunit_choiceActionPerformed

    /**
     * Reads every field, validates, and then either appends a row and closes the host dialog or
     * shows a warning and leaves the form open for correction.
     */
    private void iok_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_iok_ButtonActionPerformed

        // Particulars are taken as typed and are not trimmed, so a single space passes the
        // non-empty check.
        String id = iicompid_tf.getText();
        String unit = "";
        // A null selection, possible once the list is cleared and nothing is chosen or typed,
        // leaves the unit as an empty string instead of failing.
        if (this.iiunit_choice.getSelectedItem() != null) {
            unit = this.iiunit_choice.getSelectedItem().toString();
        }
        // Each numeric field follows the same rule: empty text gives 0, and otherwise commas are
        // removed and the rest is parsed. Text that still is not a number raises
        // NumberFormatException out of the handler, and no message is shown.
        double qty = 0;
        if (iiqty_tf.getText().length() > 0) {
            qty = Double.parseDouble(iiqty_tf.getText().replace(",", ""));
        }
        double rate = 0;
        if (irate_tf.getText().length() > 0) {
            rate = Double.parseDouble(irate_tf.getText().replace(",", ""));
        }
        double discount = 0;
        if (idiscount_tf.getText().length() > 0) {
            discount = Double.parseDouble(idiscount_tf.getText().replace(",", ""));
        }
        double gori = 0;
        if (iigstr_tf.getText().length() > 0) {
            gori = gori = Double.parseDouble(iigstr_tf.getText().replace(",", ""));
        }

        // Particulars must be non-empty, quantity and rate strictly positive, and GST rate zero or
        // more; discount is not checked. Example: particulars "Widget", quantity "1" and an empty
        // rate give rate 0, so the warning shows and the dialog stays open.
        if ((id.length() > 0) && (qty > 0) && (rate > 0) && (gori >= 0)) {
            if (this.action.equals("CDN") || this.action.equals("DDN")) {
                jtab.getRowCount();
                // The cast relies on the caller's table using a DefaultTableModel.
                DefaultTableModel model = (DefaultTableModel) jtab.getModel();
                // Row layout: particulars in column 0, empty strings in columns 1 to 3, then
                // quantity, unit, rate, discount and GST rate as boxed doubles. Example: Widget,
                // 2, NOS-NUMBERS, 150, 10, 18 gives
                // {"Widget","","","",2.0,"NOS-NUMBERS",150.0,10.0,18.0}. DefaultTableModel drops
                // values beyond the model's column count.
                model.addRow(new Object[]{id, "", "", "", qty, unit, rate, discount, gori});

            }

            // Closing happens for any action value once the checks pass, so an unrecognised action
            // closes the dialog without adding a row.
            jdialog.dispose();
        } else {
            // Shown with the same message-type argument as the unit-loading error, so it also
            // carries the error icon.
            JOptionPane.showMessageDialog(this.SelectItem_Panel, "Please fill in valid details for required fields", "Add Particulars", JOptionPane.OK_OPTION, null);
        }
    }//GEN-LAST:event_iok_ButtonActionPerformed

    /**
     * Closes the host dialog without reading the fields or touching the table.
     */
    private void exit_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exit_ButtonActionPerformed
        jdialog.dispose();
    }//GEN-LAST:event_exit_ButtonActionPerformed

    private void gstcal_LabelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_gstcal_LabelKeyPressed
    }//GEN-LAST:event_gstcal_LabelKeyPressed

    /**
     * Builds a modal dialog owned by this frame. setVisible(true) on a modal dialog blocks until
     * the dialog closes, so this form cannot be used while the calculator is open.
     */
    private void gstcal_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_gstcal_LabelMouseClicked
        JDialog gstcal = new JDialog(this, "GST Calculator", true);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");

        // The calculator is given the rate field, the GST rate field and its own dialog, and its
        // public panel becomes the dialog's content.
        GSTCalculator gc = new GSTCalculator(this.irate_tf, this.iigstr_tf, gstcal);
        // The icon comes from a class-path resource. If the resource is missing, iconURL is null
        // and building the ImageIcon fails before the dialog is shown.
        ImageIcon icon = new ImageIcon(iconURL);
        gstcal.setIconImage(icon.getImage());
        gstcal.add(gc.GSTCalculator_Panel);
        // pack must run after the panel is added so the dialog is sized to it, and centring comes
        // after pack for the same reason.
        gstcal.pack();
        gstcal.setLocationRelativeTo(null);
        gstcal.setVisible(true);

    }//GEN-LAST:event_gstcal_LabelMouseClicked

    private void iiqty_tfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_iiqty_tfActionPerformed
    }//GEN-LAST:event_iiqty_tfActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed. Otherwise the loop finds no match and the default
            // look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged at SEVERE, and startup continues with
            // whatever look and feel is active.
            java.util.logging.Logger.getLogger(CDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(CDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(CDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(CDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is created on the event dispatch thread through invokeLater, as Swing
            // requires for building components.
            public void run() {
                // Uses the no-argument constructor, so no table, action or host dialog is attached
                // in this standalone run.
                new CDN().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JPanel SelectItem_Panel;
    private javax.swing.JButton exit_Button;
    private javax.swing.JLabel gstcal_Label;
    private javax.swing.JFormattedTextField idiscount_tf;
    /**
     * Particulars text. It goes into column 0 of the new row and must be non-empty for OK to pass.
     */
    private javax.swing.JTextField iicompid_tf;
    /**
     * GST rate field. It is also handed to the calculator dialog, and its value goes into the last
     * column of the row.
     */
    private javax.swing.JFormattedTextField iigstr_tf;
    private javax.swing.JFormattedTextField iiqty_tf;
    /**
     * Editable unit selector whose items are reloaded from the units table each time its popup
     * opens.
     */
    private javax.swing.JComboBox<String> iiunit_choice;
    private javax.swing.JButton iok_Button;
    /**
     * Rate field. It must parse to a value above zero for OK to pass, and it is also handed to the
     * calculator dialog.
     */
    private javax.swing.JFormattedTextField irate_tf;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JLabel jLabel71;
    private javax.swing.JLabel jLabel72;
    private javax.swing.JLabel jLabel73;
    private javax.swing.JLabel jLabel74;
    private javax.swing.JLabel jLabel75;
    private javax.swing.JPanel jPanel25;
    // End of variables declaration//GEN-END:variables
}
