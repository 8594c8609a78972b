/*
 * Collects a company code and a beginning and end date in a small Swing frame, then writes one
 * return spreadsheet for that company and period to a file the user picks. The combo box is filled
 * from the database each time it is added to a displayed hierarchy. The Download handler checks
 * the inputs, then picks one of three SwingWorker exporters by the ending of the action string
 * given to the constructor. Each worker shows an indeterminate progress dialog, formats the two
 * dates as yyyy-MM-dd, passes company, dates and file name to its exporter, and reports the
 * returned string in a message box. Exit disposes the dialog passed in by the caller rather than
 * this frame.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.GST3BXls;
import gst.invoice.GSTR1Xls;
import gst.invoice.GSTR4Xls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

/**
 * Frame built by initComponents. The inner worker classes read its combo box and date choosers
 * directly, so those components must keep their values until a running export has read them.
 */
public class GSTR1 extends javax.swing.JFrame {

    JTextField jTextField = null;
    /**
     * Dialog supplied by the caller and disposed by the Exit button; this frame never creates it.
     */
    JDialog jDialog = null;
    double ta = 0.0;
    /**
     * Selects the exporter. A value ending in R1 runs the GSTR1 export and one ending in R4 runs
     * the GSTR4 export. Anything else, including the empty string passed by main, runs the 3B
     * export.
     */
    String action = null;

    /**
     * Creates new form GSTR1
     */
    public GSTR1(JDialog jDialog, String action) {
        // initComponents runs first, so every component exists before the fields are set; no
        // listener reads jDialog or action until a button is pressed.
        initComponents();
        this.jDialog = jDialog;
        this.action = action;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        GSTR1_Panel = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        compide_ComboBox = new javax.swing.JComboBox<>();
        jLabel52 = new javax.swing.JLabel();
        jLabel51 = new javax.swing.JLabel();
        jLabel53 = new javax.swing.JLabel();
        pedt_dc = new com.toedter.calendar.JDateChooser();
        pbdt_dc = new com.toedter.calendar.JDateChooser();
        export_button1 = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        export_button2 = new javax.swing.JButton();

        // Closing this frame with the window button ends the whole JVM, unlike Exit, which only
        // disposes the caller's dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Keeps this frame usable while any modal dialog of the application is open.
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        GSTR1_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        compide_ComboBox.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        compide_ComboBox.setActionCommand("comboBoxClicked");
        // The ancestor listener reloads the company list whenever the combo box joins a displayed
        // hierarchy, so reopening the form picks up companies activated since.
        compide_ComboBox.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                compide_ComboBoxAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        compide_ComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                compide_ComboBoxActionPerformed(evt);
            }
        });

        jLabel52.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // The HTML draws the label text in black, followed by a bold red asterisk that marks a
        // required field; the two date labels use the same markup.
        jLabel52.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel51.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel51.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel53.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel53.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">End Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        pedt_dc.setBackground(new java.awt.Color(255, 255, 255));
        // Display format for the chooser only; the workers pass the date to the exporters
        // reformatted as yyyy-MM-dd.
        pedt_dc.setDateFormatString("d-MM-yyyy");
        pedt_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        // pbdt_dc holds the beginning date: the vertical layout puts it on the row with the
        // Beginning Date label, while pedt_dc sits beside End Date.
        pbdt_dc.setBackground(new java.awt.Color(255, 255, 255));
        pbdt_dc.setDateFormatString("d-MM-yyyy");
        pbdt_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        export_button1.setBackground(new java.awt.Color(255, 255, 255));
        export_button1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_file_download.png"))); // NOI18N
        export_button1.setText("Download");
        export_button1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                export_button1ActionPerformed(evt);
            }
        });

        jLabel27.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#666666\">Required fields are marked </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        export_button2.setBackground(new java.awt.Color(255, 255, 255));
        export_button2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png"))); // NOI18N
        export_button2.setText("Exit");
        export_button2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                export_button2ActionPerformed(evt);
            }
        });

        // The inner panel puts the right-aligned labels in one column and the combo box and date
        // choosers in a second column. The required-fields note sits above them and the two
        // buttons below.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(44, 44, 44)
                                .addComponent(jLabel53, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel51, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel52, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(compide_ComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pedt_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pbdt_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 152, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(255, 255, 255)
                        .addComponent(jLabel27, javax.swing.GroupLayout.PREFERRED_SIZE, 193, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(64, 64, 64)
                        .addComponent(export_button1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(export_button2)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: the required-fields note, the company row, the beginning date, the end
        // date, then the buttons side by side.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel27, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(compide_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel52, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pbdt_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel51, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel53, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pedt_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(export_button1)
                    .addComponent(export_button2))
                .addContainerGap())
        );

        // The outer panel only wraps the inner one with a 6-pixel margin on each side, and the
        // content pane lets it stretch vertically.
        javax.swing.GroupLayout GSTR1_PanelLayout = new javax.swing.GroupLayout(GSTR1_Panel);
        GSTR1_Panel.setLayout(GSTR1_PanelLayout);
        GSTR1_PanelLayout.setHorizontalGroup(
            GSTR1_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(GSTR1_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );
        GSTR1_PanelLayout.setVerticalGroup(
            GSTR1_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(GSTR1_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(GSTR1_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(GSTR1_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes set above, so no explicit frame size is
        // given.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fills the combo box from the company table. It runs on the event thread each time the
     * ancestor listener fires.
     */
    private void compide_ComboBoxAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_compide_ComboBoxAncestorAdded
        // Clearing first stops repeated ancestor events from appending the same codes again.
        compide_ComboBox.removeAllItems();
        try {
            Connection conn = DBCon.getConnection();
            // distinct returns each active company code once, even when several rows share it. An
            // empty result leaves the combo box empty, and the Download check then rejects the
            // form as having no company selected.
            String q = "select distinct(cc) from company where active='1'";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                compide_ComboBox.addItem(rs.getString("cc"));
            }
            conn.close();
        } catch (Exception ex) {
            // A database failure is only printed, so the combo box may stay empty or partly
            // filled.
            ex.printStackTrace();
        }
    }//GEN-LAST:event_compide_ComboBoxAncestorAdded

    /**
     * Choosing a company has no immediate effect; the selection is read only when an export runs.
     */
    private void compide_ComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_compide_ComboBoxActionPerformed

    }//GEN-LAST:event_compide_ComboBoxActionPerformed

    /**
     * Runs the same checks for whichever export the action selects: company first, then both
     * dates. Only after both pass is a file name asked for and the worker started.
     */
    private void export_button1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_export_button1ActionPerformed
        // Example: an action of "GSTR1" ends with R1 and takes this branch, and "GSTR4" takes the
        // next one. "GST3B" or "" fall through to the last branch.
        if (action.endsWith("R1")) {
            // The selection is null when the company query returned no rows or failed.
            if (compide_ComboBox.getSelectedItem() != null) {
                if (pbdt_dc.getDate() != null && pedt_dc.getDate() != null) {
                    String fname = "";
                    SaveFile sf = new SaveFile();
                    // SaveFile receives the combo box and returns the chosen path. An empty string
                    // means no file was chosen, and nothing is exported.
                    fname = sf.fileName(compide_ComboBox);
                    if (fname.length() > 0) {
                        // execute starts the worker on a background thread and returns at once, so
                        // the handler ends here. Each click builds a new worker, because a
                        // SwingWorker runs only once.
                        new GSTR1Dump(fname).execute();
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Please fill in valid details for required fields", "Export GSTR1", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Please select valid Company ID", "Export GSTR1", JOptionPane.ERROR_MESSAGE, null);
            }
        } else if (action.endsWith("R4")) {
            if (compide_ComboBox.getSelectedItem() != null) {
                if (pbdt_dc.getDate() != null && pedt_dc.getDate() != null) {
                    String fname = "";
                    SaveFile sf = new SaveFile();
                    fname = sf.fileName(compide_ComboBox);
                    if (fname.length() > 0) {
                        new GSTR4Dump(fname).execute();
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Please fill in valid details for required fields", "Export GSTR4", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Please select valid Company ID", "Export GSTR4", JOptionPane.ERROR_MESSAGE, null);
            }

        } else {
            // The 3B branch uses the same checks and flow and handles any action not ending in R1
            // or R4.
            if (compide_ComboBox.getSelectedItem() != null) {
                if (pbdt_dc.getDate() != null && pedt_dc.getDate() != null) {
                    String fname = "";
                    SaveFile sf = new SaveFile();
                    fname = sf.fileName(compide_ComboBox);
                    if (fname.length() > 0) {
                        new GST3BDump(fname).execute();
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Please fill in valid details for required fields", "Export GST 3B", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Please select valid Company ID", "Export GST 3B", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }//GEN-LAST:event_export_button1ActionPerformed

    private void export_button2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_export_button2ActionPerformed
        // Disposes the caller's dialog, not this frame, so the frame itself stays open.
        jDialog.dispose();
    }//GEN-LAST:event_export_button2ActionPerformed

    /**
     * Exports the GSTR4 workbook off the event thread. The form's fields are read when the worker
     * runs, so they reflect the form at that moment rather than at the click.
     */
    class GSTR4Dump extends SwingWorker<String, Object> {

        String fname = "";

        public GSTR4Dump(String fname) {
            this.fname = fname;
        }

        @Override
        protected String doInBackground() throws Exception {
            // Builds an undecorated, fixed-size, always-on-top dialog centred on the screen, with
            // an indeterminate bar under a Please wait label. It is disposed in each branch of the
            // result check below.
            JDialog dialog = new JDialog();
            dialog.setAlwaysOnTop(true);
            JProgressBar progressBar = new JProgressBar();
            progressBar.setIndeterminate(true);
            progressBar.setForeground(Color.GREEN);
            progressBar.setBackground(Color.WHITE);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            dialog.setResizable(false);
            dialog.setUndecorated(true);
            panel.add(progressBar, BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."), BorderLayout.BEFORE_FIRST_LINE);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);

            // Prints the chosen file name to standard output before and after the exporter is
            // created.
            System.out.println("pbdt_dc.getDate() " + fname);
            GSTR4Xls gstr4 = new GSTR4Xls();
            System.out.println("pbdt_dc.getDate() 1 " + fname);
            // Each run creates its own formatter, so no SimpleDateFormat instance is shared
            // between workers. The pattern zero-pads month and day to two digits.
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = dt.format(pbdt_dc.getDate());
            String edt = dt.format(pedt_dc.getDate());
            // Both dates and the selection were checked as non-null at the click and are read
            // again here.
            String cc = compide_ComboBox.getSelectedItem().toString();

            // The returned string encodes the outcome: a path on success, a message starting with
            // ERROR on failure, or an empty string.
            String fileName = gstr4.createGSTR4Xls(cc, sdt, edt, fname);
            // Example: a returned path is shown as "Successfully Exported" followed by that path.
            // A string like "ERROR ..." is shown unchanged in an error box, and "" produces the
            // generic retry message.
            if (fileName.length() > 0 && !fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, "Successfully Exported\n" + fileName, "Download GSTR4", JOptionPane.INFORMATION_MESSAGE, null);
            } else if (fileName.length() > 0 && fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, fileName, "Download GSTR4", JOptionPane.ERROR_MESSAGE, null);
            } else {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, "Unknown error; Please Exit and Retry", "Download GSTR4", JOptionPane.ERROR_MESSAGE, null);
            }
            // The outcome is reported through message boxes, so the worker's own result is null.
            return null;
        }
    }

    /**
     * Follows the same flow as GSTR4Dump but calls GSTR1Xls.createGSTR11Xls with the same four
     * arguments, and its messages are titled Download GSTR1.
     */
    class GSTR1Dump extends SwingWorker<String, Object> {

        String fname = "";

        public GSTR1Dump(String fname) {
            this.fname = fname;
        }

        @Override
        protected String doInBackground() throws Exception {
            JDialog dialog = new JDialog();
            dialog.setAlwaysOnTop(true);
            JProgressBar progressBar = new JProgressBar();
            progressBar.setIndeterminate(true);
            progressBar.setForeground(Color.GREEN);
            progressBar.setBackground(Color.WHITE);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            dialog.setResizable(false);
            dialog.setUndecorated(true);
            panel.add(progressBar, BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."), BorderLayout.BEFORE_FIRST_LINE);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);

            GSTR1Xls gstr1 = new GSTR1Xls();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = dt.format(pbdt_dc.getDate());
            String edt = dt.format(pedt_dc.getDate());
            String cc = compide_ComboBox.getSelectedItem().toString();

            // The result is read the same way as in GSTR4Dump: a path, an ERROR-prefixed message,
            // or empty.
            String fileName = gstr1.createGSTR11Xls(cc, sdt, edt, fname);
            if (fileName.length() > 0 && !fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, "Successfully Exported\n" + fileName, "Download GSTR1", JOptionPane.INFORMATION_MESSAGE, null);
            } else if (fileName.length() > 0 && fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, fileName, "Download GSTR1", JOptionPane.ERROR_MESSAGE, null);
            } else {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, "Unknown error; Please Exit and Retry", "Download GSTR1", JOptionPane.ERROR_MESSAGE, null);
            }
            return null;
        }
    }

    /**
     * Follows the same flow for the 3B return, using GST3BXls.createGST3BXls with company code,
     * start date, end date and file name.
     */
    class GST3BDump extends SwingWorker<String, Object> {

        String fname = "";

        public GST3BDump(String fname) {
            this.fname = fname;
        }

        @Override
        protected String doInBackground() throws Exception {
            JDialog dialog = new JDialog();
            dialog.setAlwaysOnTop(true);
            JProgressBar progressBar = new JProgressBar();
            progressBar.setIndeterminate(true);
            progressBar.setForeground(Color.GREEN);
            progressBar.setBackground(Color.WHITE);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            dialog.setResizable(false);
            dialog.setUndecorated(true);
            panel.add(progressBar, BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."), BorderLayout.BEFORE_FIRST_LINE);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);

            GST3BXls gstr3b = new GST3BXls();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = dt.format(pbdt_dc.getDate());
            String edt = dt.format(pedt_dc.getDate());
            String cc = compide_ComboBox.getSelectedItem().toString();

            // A non-empty result that does not start with ERROR counts as success and is shown as
            // the written file's name.
            String fileName = gstr3b.createGST3BXls(cc, sdt, edt, fname);
            if (fileName.length() > 0 && !fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, "Successfully Exported\n" + fileName, "Download GST 3B", JOptionPane.INFORMATION_MESSAGE, null);
            } else if (fileName.length() > 0 && fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, fileName, "Download GST 3B", JOptionPane.ERROR_MESSAGE, null);
            } else {
                dialog.dispose();
                JOptionPane.showMessageDialog(GSTR1.this, "Unknown error; Please Exit and Retry", "Download GST 3B", JOptionPane.ERROR_MESSAGE, null);
            }

            // Returns null for the same reason as the other workers: the result is only displayed.
            return null;
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel if it is installed */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus only if it is installed; otherwise the default look and feel
            // stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is logged, and the form still opens with the
            // default.
            java.util.logging.Logger.getLogger(GSTR1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GSTR1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GSTR1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GSTR1.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone start with no caller dialog and an empty action, which selects the 3B
                // export.
                new GSTR1(null, "").setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JPanel GSTR1_Panel;
    /**
     * Holds company codes as strings. The workers call toString on the selection to get the code
     * passed to the exporter.
     */
    private javax.swing.JComboBox<String> compide_ComboBox;
    private javax.swing.JButton export_button1;
    private javax.swing.JButton export_button2;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel51;
    private javax.swing.JLabel jLabel52;
    private javax.swing.JLabel jLabel53;
    private javax.swing.JPanel jPanel2;
    private com.toedter.calendar.JDateChooser pbdt_dc;
    private com.toedter.calendar.JDateChooser pedt_dc;
    // End of variables declaration//GEN-END:variables
}
