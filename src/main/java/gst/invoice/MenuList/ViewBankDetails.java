/*
 * Shows the bank transactions of one company account in a read-only table, with totals of
 * withdrawals and deposits, and lets the user filter them by date, delete one, export them to a
 * file or open an adjustment dialog. The constructor fills the disabled company and account fields
 * and starts InvFindAsyn, which queries the ptrans table on a worker thread, builds the rows and
 * then swaps them into the table model on the event thread. Each search click and each confirmed
 * delete starts a fresh InvFindAsyn the same way. BankTransDump passes the same company, account
 * and date range to BankTransXls and reports the file name or error text it returns. The search
 * takes its range from both date choosers when both are set, else from the fiscal-year pickers on
 * Main, else applies no date filter; the export only uses the choosers.
 */
package gst.invoice.MenuList;

import gst.invoice.BankTransXls;
import gst.invoice.DBCon;
import gst.invoice.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Both SwingWorker inner classes read the text fields, date choosers and table of this frame
 * directly, so the frame's components are the shared state between the event handlers and the
 * background work.
 */
public class ViewBankDetails extends javax.swing.JFrame {

    /**
     * Holds the dialog handed in by the caller of the public constructor.
     */
    JDialog jdialog = null;
    /**
     * Shared by every instance. "#0.00" keeps at least one integer digit and exactly two decimals,
     * so a total of 350.5 shows as "350.50" and 0 as "0.00".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Formats the fiscal-year dates from Main into the same year-month-day text used for the
     * chooser dates, so both kinds of range bind to the query identically.
     */
    DateFormat date_df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * cid fills the company field and ac fills the account field. Both end up as query parameters
     * for every search, delete and export.
     */
    public ViewBankDetails(JDialog jd, String cid, String ac) {
        // Must run first, because the table, text fields and labels used below are only created
        // inside initComponents.
        initComponents();

        // One renderer instance is shared by all header cells and gives them a light blue
        // background.
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184, 204, 228));

        // The loop bound comes from the model, so all nine declared columns get the header
        // renderer.
        for (int i = 0; i < viewbt_Table.getModel().getColumnCount(); i++) {
            viewbt_Table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        this.jdialog = jd;
        // The two fields are disabled in initComponents, so these values stay as the caller set
        // them for the life of the frame.
        cc_TextField.setText(cid);
        ac_TextField.setText(ac);
        // The first load runs at once. The date choosers are still empty at this point, so it uses
        // the fiscal-year range from Main if both of its pickers are set, or otherwise loads every
        // transaction of the account.
        new InvFindAsyn().execute();
    }

    /**
     * The only no-argument path. It raises UnsupportedOperationException instead of building the
     * form.
     */
    private ViewBankDetails() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // GUI builder code: creates every component and wires each listener to a handler method of
        // this class.
        ViewBankDetails_Panel_ScrollPane = new javax.swing.JScrollPane();
        ViewInvoice_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        jLabel66 = new javax.swing.JLabel();
        ised_dc = new com.toedter.calendar.JDateChooser();
        jScrollPane16 = new javax.swing.JScrollPane();
        viewbt_Table = new javax.swing.JTable();
        cc_TextField = new javax.swing.JTextField();
        ok_Label = new javax.swing.JLabel();
        jLabel67 = new javax.swing.JLabel();
        jLabel69 = new javax.swing.JLabel();
        ac_TextField = new javax.swing.JTextField();
        adjusment_Button = new javax.swing.JButton();
        excel_Label = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        wa_Label = new javax.swing.JLabel();
        ad_Label = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();

        // Closing this frame ends the whole JVM, not only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        ViewInvoice_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));
        jPanel6.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jPanel6FocusGained(evt);
            }
        });

        // The HTML label text draws the caption in black and the following asterisk in red. The
        // same pattern is used for all four field captions.
        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        // This pattern only sets how the chooser displays the date. The workers format the chosen
        // Date separately as year-month-day before querying.
        isb_dc.setDateFormatString("d-MM-yyyy");
        isb_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        jLabel66.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel66.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">End Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        ised_dc.setBackground(new java.awt.Color(255, 255, 255));
        ised_dc.setDateFormatString("d-MM-yyyy");
        ised_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        ised_dc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ised_dcMouseClicked(evt);
            }
        });

        // Replaces the plain JTable created above with a subclass whose cells never enter edit
        // mode. A click on any cell, including the Delete cell, therefore only selects the cell
        // and fires the mouse handler.
        viewbt_Table=new JTable(){
            @Override
            public boolean isCellEditable(int rowIndex,
                    int colIndex){
                return false;
            }
        };
        // With sorting on, view row indexes can differ from model indexes. The click handler
        // converts them before reading the transaction number.
        viewbt_Table.setAutoCreateRowSorter(true);
        viewbt_Table.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {
                    "Sl. No.", "Date", "Transaction No.", "Type", "Particulars", "Remark", "Withdrawal", "Deposit", "Delete"
                }
        ) {
            // The declared column classes are what the row sorter and the default renderers
            // consult. For example, the two Double columns sort numerically rather than as text.
            Class[] types = new Class [] {
                Long.class, String.class, Long.class, String.class, String.class, String.class, Double.class, Double.class, Object.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // With single selection, getSelectedRow and getSelectedColumn in the click handler refer
        // to the one clicked cell.
        viewbt_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Column reordering is disabled, so the view column index 8 tested in the click handler
        // always means the Delete column.
        viewbt_Table.getTableHeader().setReorderingAllowed(false);
        viewbt_Table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                viewbt_TableMouseClicked(evt);
            }
        });
        jScrollPane16.setViewportView(viewbt_Table);

        cc_TextField.setEnabled(false);

        ok_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        // The icon is loaded from the classpath. getResource returns null if the image is absent,
        // and ImageIcon would then fail at construction.
        ok_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png"))); // NOI18N
        ok_Label.setText("Search");
        ok_Label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ok_LabelMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ok_LabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ok_LabelMouseExited(evt);
            }
        });

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel69.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel69.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Account Code </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        ac_TextField.setEnabled(false);

        adjusment_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_adjust.png"))); // NOI18N
        adjusment_Button.setText("Adjust Account");
        adjusment_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjusment_ButtonActionPerformed(evt);
            }
        });

        excel_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_file_download.png"))); // NOI18N
        excel_Label.setText("Download");
        excel_Label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                excel_LabelMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                excel_LabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                excel_LabelMouseExited(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel4.setText("Total Withdrawal");

        wa_Label.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        wa_Label.setForeground(new java.awt.Color(0, 0, 204));
        wa_Label.setText("0.0");

        ad_Label.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        ad_Label.setForeground(new java.awt.Color(0, 0, 204));
        ad_Label.setText("0.0");

        jLabel5.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel5.setText("Total Deposit");

        // Horizontal layout: one row with the company, account and date fields, the Search and
        // Download labels and the adjust button, all above the full-width table. The two totals
        // sit on a trailing row beneath.
        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel69, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ac_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(isb_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ised_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(ok_Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(excel_Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjusment_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 8, Short.MAX_VALUE))
                    .addComponent(jScrollPane16))
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(wa_Label))
                .addGap(32, 32, 32)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(ad_Label))
                .addGap(159, 159, 159))
        );
        // Vertical layout: the filter row aligns on baselines, the table gets a fixed preferred
        // height of 410, and the withdrawal and deposit totals stack their captions above their
        // values.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel69, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(ac_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addComponent(isb_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(ok_Label)
                                .addComponent(adjusment_Button)
                                .addComponent(excel_Label))
                            .addComponent(ised_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                .addComponent(jScrollPane16, javax.swing.GroupLayout.PREFERRED_SIZE, 410, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addGap(4, 4, 4)
                        .addComponent(wa_Label)
                        .addGap(6, 6, 6))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addGap(4, 4, 4)
                        .addComponent(ad_Label)
                        .addContainerGap())))
        );

        // The white bordered panel is inset by 6 pixels on every side inside the coloured outer
        // panel.
        javax.swing.GroupLayout ViewInvoice_PanelLayout = new javax.swing.GroupLayout(ViewInvoice_Panel);
        ViewInvoice_Panel.setLayout(ViewInvoice_PanelLayout);
        ViewInvoice_PanelLayout.setHorizontalGroup(
            ViewInvoice_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewInvoice_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );
        ViewInvoice_PanelLayout.setVerticalGroup(
            ViewInvoice_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewInvoice_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );

        // The whole form scrolls as one unit, and the content pane holds only this scroll pane.
        ViewBankDetails_Panel_ScrollPane.setViewportView(ViewInvoice_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewBankDetails_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(ViewBankDetails_Panel_ScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        // Sizes the frame to the preferred sizes set by the layouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The background is reset before the label turns transparent again. Once it is non-opaque the
     * background is no longer painted, so the panel behind shows through.
     */
    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseExited
        ok_Label.setBackground(Color.WHITE);
        ok_Label.setOpaque(false);
    }//GEN-LAST:event_ok_LabelMouseExited

    /**
     * JLabel paints its background only when opaque, so opacity must be switched on for the blue
     * hover colour to appear.
     */
    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseEntered
        ok_Label.setOpaque(true);
        ok_Label.setBackground(Color.blue);
    }//GEN-LAST:event_ok_LabelMouseEntered

    /**
     * Each click runs a new worker, since a SwingWorker instance can only be executed once. The
     * new worker reads the current chooser dates.
     */
    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseClicked
        new InvFindAsyn().execute();
    }//GEN-LAST:event_ok_LabelMouseClicked

    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ised_dcMouseClicked
    }//GEN-LAST:event_ised_dcMouseClicked

    /**
     * Opens a modal adjustment dialog for the same company and account. setVisible blocks here
     * until that dialog closes.
     */
    private void adjusment_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adjusment_ButtonActionPerformed
        InvFindAsyn bt = new InvFindAsyn();
        JDialog Adjusment_frame = new JDialog(this, "Adjusment", true);
        // Adjusment receives the company and account text, the dialog it is shown in, and a
        // not-yet-executed InvFindAsyn instance.
        Adjusment ad = new Adjusment(cc_TextField.getText(), ac_TextField.getText(), Adjusment_frame, bt);
        // Only Adjusment's scroll pane is placed in the dialog, not the Adjusment object itself.
        Adjusment_frame.add(ad.Adjusment_ScrollPane);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        ImageIcon icon = new ImageIcon(iconURL);
        Adjusment_frame.setIconImage(icon.getImage());
        Adjusment_frame.pack();
        Adjusment_frame.setLocationRelativeTo(this);
        Adjusment_frame.setVisible(true);
    }//GEN-LAST:event_adjusment_ButtonActionPerformed

    /**
     * Reacts only to clicks on the Delete column; a click on any other column changes nothing but
     * the selection.
     */
    private void viewbt_TableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_viewbt_TableMouseClicked
        int row = viewbt_Table.getSelectedRow();
        int col = viewbt_Table.getSelectedColumn();
        String cc = cc_TextField.getText();
        // Column 2 of the model holds the transaction number. The sorted view row must be mapped
        // back to its model row first, or a sorted table would delete a different transaction than
        // the one clicked.
        String transno = viewbt_Table.getModel().getValueAt(viewbt_Table.convertRowIndexToModel(row), 2).toString();
        if (col == 8) {
            // Only YES deletes. No, Cancel and closing the dialog all return without touching the
            // database.
            int dialogResult = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION);

            if (dialogResult == JOptionPane.YES_OPTION) {
                try {
                    Connection conn = DBCon.getConnection();
                    // The row is matched by transaction number and company id only, not by account
                    // code.
                    String q = "delete from ptrans where tid = ? and ci = ?";
                    PreparedStatement deletetrans = conn.prepareStatement(q);
                    deletetrans.setString(1, transno);
                    deletetrans.setString(2, cc);
                    deletetrans.executeUpdate();
                    // The connection is closed before the reload, because InvFindAsyn opens its
                    // own connection.
                    conn.close();
                    // Reloads the table and totals so the deleted row disappears and its amounts
                    // leave both sums.
                    new InvFindAsyn().execute();
                } catch (Exception ex) {
                    // Failures are only printed, and the table stays as it was.
                    ex.printStackTrace();
                }
            }
        }
    }//GEN-LAST:event_viewbt_TableMouseClicked

    private void jPanel6FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jPanel6FocusGained
    }//GEN-LAST:event_jPanel6FocusGained

    private void excel_LabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_excel_LabelMouseEntered
        excel_Label.setOpaque(true);
        excel_Label.setBackground(Color.blue);
    }//GEN-LAST:event_excel_LabelMouseEntered

    private void excel_LabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_excel_LabelMouseExited
        excel_Label.setBackground(Color.WHITE);
        excel_Label.setOpaque(false);
    }//GEN-LAST:event_excel_LabelMouseExited

    /**
     * The export runs only when SaveFile returns a non-empty name. An empty name means no export
     * and no message.
     */
    private void excel_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_excel_LabelMouseClicked
        String fname = "";
        SaveFile sf = new SaveFile();
        fname = sf.fileName(null);
        if (fname.length() > 0) {
            new BankTransDump(fname).execute();
        }
    }//GEN-LAST:event_excel_LabelMouseClicked

    /**
     * Exports the current company, account and date range to a spreadsheet through BankTransXls on
     * a worker thread. It then reports success, the returned error text, or a generic failure.
     */
    class BankTransDump extends SwingWorker<String, Object> {

        /**
         * Target path chosen by the user, passed unchanged to createBTXls.
         */
        String fname = "";

        public BankTransDump(String fname) {
            this.fname = fname;
        }

        @Override
        protected String doInBackground() throws Exception {
            // A borderless, always-on-top dialog with an indeterminate bar stays visible while the
            // export runs.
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
            panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            BankTransXls bt = new BankTransXls();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "";
            String edt = "";
            // Unlike the search, the export applies a date range only when both choosers are set,
            // with no fiscal-year fallback. Otherwise empty strings are passed for both dates.
            if (isb_dc.getDate() != null && ised_dc.getDate() != null) {
                sdt = dt.format(isb_dc.getDate());
                edt = dt.format(ised_dc.getDate());
            }
            String cc = cc_TextField.getText();
            String ac = ac_TextField.getText();
            String fileName = "";
            // If createBTXls throws, fileName stays empty, so the final else branch below shows
            // the generic message.
            try {
                fileName = bt.createBTXls(cc, ac, sdt, edt, fname);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dispose();
            }
            // The returned string is treated three ways: a non-empty name not starting with
            // "ERROR" is the written file, one starting with "ERROR" is itself the error shown,
            // and an empty string gives the generic retry message.
            if (fileName.length() > 0 && !fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(ViewBankDetails.this, "Successfully Exported\n" + fileName, "Bank Details", JOptionPane.INFORMATION_MESSAGE, null);
            } else if (fileName.length() > 0 && fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(ViewBankDetails.this, fileName, "Bank Details", JOptionPane.ERROR_MESSAGE, null);
            } else {
                dialog.dispose();
                JOptionPane.showMessageDialog(ViewBankDetails.this, "Unknown error; Please Exit and Retry", "Bank Details", JOptionPane.ERROR_MESSAGE, null);
            }
            return null;
        }
    }

    // Renders the JLabel stored in the cell as the cell itself
    class LabelRenderer implements TableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // The cast requires every value in a column using this renderer to be a Component.
            return (Component) value;
        }
    }

    /**
     * Loads the account's transactions into the table on a worker thread and updates the
     * withdrawal and deposit totals. Each run replaces the previous rows.
     */
    class InvFindAsyn extends SwingWorker<String, Object> {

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
            panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);

            // Year-month-day text matches the stored date format. Zero-padded fields make the text
            // compare in date order, so the >= and <= comparisons in SQL select a true date range.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "";
            String edt = "";
            // Each chooser is formatted on its own, but a chooser range is only applied below when
            // both produced text.
            if (isb_dc.getDate() != null) {
                sdt = df.format(isb_dc.getDate());
            }
            if (ised_dc.getDate() != null) {
                edt = df.format(ised_dc.getDate());
            }
            String ac_cc = cc_TextField.getText();
            String bn = "";

            try {
                Connection conn = DBCon.getConnection();
                String q = "";
                String[] params;

                String FYSDT = "";
                String FYEDT = "";

                // Fallback range from the fiscal-year pickers on Main, used only when both are
                // set.
                if (Main.FYS_DP.getDate() != null && Main.FYE_DP.getDate() != null) {
                    FYSDT = date_df.format(Main.FYS_DP.getDate());
                    FYEDT = date_df.format(Main.FYE_DP.getDate());
                }

                // Range priority: both chooser dates, then both fiscal-year dates, then no date
                // filter. In every case rows are limited to this company and account and come
                // newest first.
                if (sdt.length() > 0 && edt.length() > 0) {
                    // strftime is SQLite's date function here. It turns the stored date into
                    // day-month-year text only for display, while the WHERE clause still compares
                    // the stored value.
                    q = "select tid,ac,type,stype,refno,name,bid,sid,strftime('%d-%m-%Y',date) as dt,damount,wamount,rmk from ptrans where date >= ? and date <= ? and "
                            + "ci=? and ac=? order by date desc";
                    params = new String[]{sdt, edt, cc_TextField.getText(), ac_TextField.getText()};
                } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                    q = "select tid,ac,type,stype,refno,name,bid,sid,strftime('%d-%m-%Y',date) as dt,damount,wamount,rmk from ptrans where date >= ? and date <= ? and "
                            + "ci=? and ac=? order by date desc";
                    params = new String[]{FYSDT, FYEDT, cc_TextField.getText(), ac_TextField.getText()};
                } else {
                    q = "select tid,ac,type,stype,refno,name,bid,sid,strftime('%d-%m-%Y',date) as dt,damount,wamount,rmk from ptrans where ci=? and ac =? "
                            + "order by date desc";
                    params = new String[]{cc_TextField.getText(), ac_TextField.getText()};
                }
                // Prints the chosen SQL text, without the bound values.
                System.out.println("Q = " + q);
                PreparedStatement statement1 = conn.prepareStatement(q);
                // JDBC parameter indexes start at 1, hence i + 1. The order of params must match
                // the order of the placeholders in the chosen query.
                for (int i = 0; i < params.length; i++) {
                    statement1.setString(i + 1, params[i]);
                }
                ResultSet rs = statement1.executeQuery();
                // Rows are collected off the event thread and only handed to the table model
                // later, inside invokeAndWait.
                final Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
                Vector<Object> rowData = null;
                int count = 0;
                double wamount = 0;
                double damount = 0;
                double cwamount = 0;
                double cdamount = 0;

                while (rs.next()) {
                    // The serial number follows the query's newest-first order, so row 1 is the
                    // latest transaction.
                    count = count + 1;
                    rowData = new Vector<Object>(9);
                    rowData.add(count);
                    rowData.add(rs.getString("dt"));
                    rowData.add(rs.getString("tid"));
                    rowData.add(rs.getString("type"));
                    rowData.add(rs.getString("name"));
                    rowData.add(rs.getString("rmk"));
                    // getDouble returns 0 for a SQL NULL, so a missing amount shows as 0.0 and
                    // adds nothing to the totals.
                    wamount = rs.getDouble("wamount");
                    damount = rs.getDouble("damount");

                    // Running totals over the rows returned. For example, withdrawals of 100.0 and
                    // 250.5 give 350.5, shown as "350.50".
                    cwamount = cwamount + wamount;
                    cdamount = cdamount + damount;
                    rowData.add(wamount);
                    rowData.add(damount);
                    JLabel stc = new JLabel();
                    stc.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_delete_line.png")));
                    stc.setText("Delete");
                    // The ninth cell holds a JLabel rather than text, which LabelRenderer paints
                    // as the Delete cell with its icon.
                    rowData.add(stc);

                    rows.add(rowData);
                }
                // Copied into final locals so the anonymous Runnable below can read the totals.
                final double totalW = cwamount;
                final double totalD = cdamount;
                // Model changes must happen on the event thread. invokeAndWait also makes the
                // progress dialog stay up until the table has been refilled.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        DefaultTableModel model = (DefaultTableModel) viewbt_Table.getModel();
                        // Set on every load, so the Delete column's renderer is in place before
                        // the first rows are added.
                        viewbt_Table.getColumn("Delete").setCellRenderer(new LabelRenderer());
                        // Clears the previous result first, so repeated searches replace the rows
                        // instead of appending to them.
                        model.setRowCount(0);
                        for (Vector<Object> r : rows) {
                            model.addRow(r);
                        }
                        ad_Label.setText(formatter.format(totalD));
                        wa_Label.setText(formatter.format(totalW));
                        model.fireTableDataChanged();
                    }
                });
                dialog.dispose();
                // The connection is closed only on the success path.
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                dialog.dispose();
                // On any failure, such as an SQL error or a failed icon load, the exception
                // message is shown in an error dialog and the table keeps its previous content.
                JOptionPane.showMessageDialog(ViewInvoice_Panel, ex.getMessage(), "Invoice", JOptionPane.ERROR_MESSAGE, null);
            }
            return null;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed. Otherwise the loop ends without a change and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and startup continues with whatever look and
            // feel is active.
            java.util.logging.Logger.getLogger(ViewBankDetails.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ViewBankDetails.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ViewBankDetails.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ViewBankDetails.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ViewBankDetails().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JScrollPane ViewBankDetails_Panel_ScrollPane;
    public javax.swing.JPanel ViewInvoice_Panel;
    /**
     * Shows the deposit total. It starts as "0.0" and gets two-decimal text after the first load.
     */
    private javax.swing.JLabel ad_Label;
    private javax.swing.JTextField ac_TextField;
    private javax.swing.JButton adjusment_Button;
    private javax.swing.JTextField cc_TextField;
    private javax.swing.JLabel excel_Label;
    /**
     * End-date chooser. Its date is the upper bound of the search and export range.
     */
    private com.toedter.calendar.JDateChooser ised_dc;
    /**
     * Beginning-date chooser. Its date is the lower bound of the search and export range.
     */
    private com.toedter.calendar.JDateChooser isb_dc;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel65;
    private javax.swing.JLabel jLabel66;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JLabel jLabel69;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane16;
    private javax.swing.JLabel ok_Label;
    /**
     * Assigned twice in initComponents; the read-only subclass is the instance that all handlers
     * and workers use.
     */
    private javax.swing.JTable viewbt_Table;
    /**
     * Shows the withdrawal total, formatted the same way as ad_Label.
     */
    private javax.swing.JLabel wa_Label;
    // End of variables declaration//GEN-END:variables
}
