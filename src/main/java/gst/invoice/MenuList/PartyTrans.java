/*
 * Shows every transaction for one buyer or one supplier, chosen by the action code "BY" or "SP"
 * given to the constructor. On construction a PartyFindAsyn worker fills the left table with
 * active parties of active companies. Picking a party, or pressing Search or Refresh, starts a
 * TransFindAsyn worker that fills the right table with invoices or bills, then party ledger
 * entries, and sets the running balance label. The date range comes from the two choosers when
 * both are set, otherwise from the fiscal-year pickers in Main, otherwise no range is applied.
 * Download writes the same view to a spreadsheet through PartyTransXls, and Adjust opens an
 * adjustment dialog for the selected party. Each worker shows an undecorated progress dialog and
 * hands table updates to the event thread through onEdt.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.InvBillAP;
import gst.invoice.Main;
import gst.invoice.PartyTransXls;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Every query and every column split below depends on action, so the same form serves both buyers
 * and suppliers without subclassing.
 */
public class PartyTrans extends javax.swing.JFrame {

    /**
     * Shared two-decimal pattern; values are formatted and parsed back to Double, so the table
     * holds numbers rounded to cents, for example 1200.456 becomes 1200.46.
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Formats the fiscal-year dates from Main as yyyy-MM-dd, which compares correctly as text
     * against dates stored in the same form.
     */
    DateFormat date_df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Owning dialog that the Exit button disposes; main passes null here.
     */
    JDialog jdialog = null;
    /**
     * "BY" for buyers or "SP" for suppliers; any other value matches none of the branches, so no
     * query text is chosen.
     */
    String action = "";

    /**
     * Builds the widgets first, because the header loops and cs_Label need them to exist. One
     * header renderer instance with a pale blue background is shared by every column of both
     * tables. The party list load is started last, once action is stored, since PartyFindAsyn
     * reads action to pick the buyer or supplier query.
     */
    public PartyTrans(JDialog jdialog, String action) {
        initComponents();
        this.jdialog = jdialog;
        this.action = action;
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184, 204, 228));
        for (int i = 0; i < viewinv_Table.getModel().getColumnCount(); i++) {
            viewinv_Table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        for (int i = 0; i < viewpt_Table.getModel().getColumnCount(); i++) {
            viewpt_Table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        if (action.equals("BY")) {
            cs_Label.setText("View all transactions for a Buyer");
        } else if (action.equals("SP")) {
            cs_Label.setText("View all transactions for a supplier");
        }
        // Runs off the event thread; the rows appear later through onEdt.
        new PartyFindAsyn().execute();

    }

    /**
     * Creates and lays out the form. Both tables refuse cell edits and sort on header click, so a
     * view row index can differ from the model row index; every handler therefore converts with
     * convertRowIndexToModel before reading model values.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        PartyTrans_Panel_ScrollPane = new javax.swing.JScrollPane();
        ViewInvoice_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        ised_dc = new com.toedter.calendar.JDateChooser();
        jScrollPane16 = new javax.swing.JScrollPane();
        viewinv_Table = new javax.swing.JTable();
        ok_Label = new javax.swing.JLabel();
        exit_Button = new javax.swing.JButton();
        jScrollPane17 = new javax.swing.JScrollPane();
        viewpt_Table = new javax.swing.JTable();
        cs_Label = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        gba_Label = new javax.swing.JLabel();
        excel_Label = new javax.swing.JLabel();
        adjusment_Button = new javax.swing.JButton();
        refresh_Button = new javax.swing.JButton();
        jLabel67 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        ViewInvoice_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>"); // NOI18N

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        isb_dc.setDateFormatString("d-MM-yyyy");
        isb_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        ised_dc.setBackground(new java.awt.Color(255, 255, 255));
        ised_dc.setDateFormatString("d-MM-yyyy");
        ised_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        ised_dc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ised_dcMouseClicked(evt);
            }
        });

        // Replaces the table created a few lines above, so the read-only override is the instance
        // that gets the model and listeners.
        viewinv_Table = new javax.swing.JTable() {
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
            }
        };
        viewinv_Table.setAutoCreateRowSorter(true);

        // Twelve columns; for invoice or bill rows "Cr. Amount" holds buyer credit notes and "Dr.
        // Amount" holds supplier debit notes, while ledger rows put zero in both.
        viewinv_Table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Sl. No.", "Bill#", "Date", "Party Ref#", "Ref. Date", "Type", "Note", "Total Amount", "Amount Paid", "Cr. Amount", "Dr. Amount", "Balance"
            }
        ) {
            // Declaring Double for the amount columns makes the auto row sorter compare them
            // numerically, so 90.0 sorts before 100.0 instead of after it as text would.
            Class[] types = new Class [] {
                java.lang.Long.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        viewinv_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        viewinv_Table.getTableHeader().setReorderingAllowed(false);
        viewinv_Table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                viewinv_TableMouseClicked(evt);
            }
        });
        viewinv_Table.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                viewinv_TableKeyPressed(evt);
            }
        });
        jScrollPane16.setViewportView(viewinv_Table);

        ok_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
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

        exit_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png"))); // NOI18N
        exit_Button.setText("Exit");
        exit_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exit_ButtonActionPerformed(evt);
            }
        });

        // Party list; column 0 is the company code and column 1 is the prefixed id joined to the
        // name, for example "B12-Name", which the handlers split to recover the id.
        viewpt_Table = new javax.swing.JTable() {
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
            }
        };
        viewpt_Table.setAutoCreateRowSorter(true);

        viewpt_Table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Company ID", "Name", "Address"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        viewpt_Table.getTableHeader().setReorderingAllowed(false);
        viewpt_Table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                viewpt_TableMouseClicked(evt);
            }
        });
        viewpt_Table.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                viewpt_TableKeyPressed(evt);
            }
        });
        jScrollPane17.setViewportView(viewpt_Table);

        cs_Label.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        cs_Label.setText("jLabel2");

        jLabel5.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel5.setText("Total Balance");

        gba_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gba_Label.setForeground(new java.awt.Color(0, 0, 204));
        // Starts at "0.0" and is replaced with the formatted running balance after each
        // transaction load.
        gba_Label.setText("0.0");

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

        adjusment_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_adjust.png"))); // NOI18N
        adjusment_Button.setText("Adjust Trans.");
        adjusment_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjusment_ButtonActionPerformed(evt);
            }
        });

        refresh_Button.setText("Refresh");
        refresh_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refresh_ButtonActionPerformed(evt);
            }
        });

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">End Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>"); // NOI18N

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(cs_Label)
                                .addGap(186, 186, 186)
                                .addComponent(adjusment_Button)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(isb_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(ised_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(ok_Label)
                                .addGap(35, 35, 35)
                                .addComponent(excel_Label)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(exit_Button)
                                .addGap(0, 62, Short.MAX_VALUE))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(338, 338, 338)
                                .addComponent(refresh_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel5)
                                    .addComponent(gba_Label))))
                        .addGap(21, 21, 21))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jScrollPane17, javax.swing.GroupLayout.PREFERRED_SIZE, 284, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane16)
                        .addContainerGap())))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cs_Label)
                            .addComponent(adjusment_Button))
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(ok_Label)
                            .addComponent(excel_Label)
                            .addComponent(exit_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(ised_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(isb_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane16, javax.swing.GroupLayout.PREFERRED_SIZE, 417, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane17, javax.swing.GroupLayout.PREFERRED_SIZE, 417, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(jLabel5)
                        .addGap(4, 4, 4)
                        .addComponent(gba_Label))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(refresh_Button)))
                .addGap(13, 13, 13))
        );

        javax.swing.GroupLayout ViewInvoice_PanelLayout = new javax.swing.GroupLayout(ViewInvoice_Panel);
        ViewInvoice_Panel.setLayout(ViewInvoice_PanelLayout);
        ViewInvoice_PanelLayout.setHorizontalGroup(
            ViewInvoice_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewInvoice_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );
        ViewInvoice_PanelLayout.setVerticalGroup(
            ViewInvoice_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewInvoice_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );

        PartyTrans_Panel_ScrollPane.setViewportView(ViewInvoice_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(PartyTrans_Panel_ScrollPane)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(PartyTrans_Panel_ScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        pack();
    }

    /**
     * Same as a mouse click on the party list: clearing both date choosers first makes
     * TransFindAsyn fall back to the fiscal-year range, or to all dates, for the newly chosen
     * party.
     */
    private void viewpt_TableKeyPressed(java.awt.event.KeyEvent evt) {
        isb_dc.setDate(null);
        ised_dc.setDate(null);
        int row = viewpt_Table.getSelectedRow();
        // Return value is discarded; only the row matters.
        viewpt_Table.getSelectedColumn();
        String cc = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 0).toString();
        String td = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 1).toString();
        // Splits at the first hyphen only, so "B12-Some-Name" gives "B12"; substring(1) then drops
        // the one-letter prefix, leaving "12" as the party id.
        String[] part = td.split("-", 2);
        String id = part[0].substring(1, part[0].length());
        // Prints the company code and extracted id to standard output before the load starts.
        System.out.println("CC = " + cc + ",BSID = " + id);
        new TransFindAsyn(cc, id).execute();
    }

    /**
     * Clears both dates, then extracts the company code and id of the clicked party and reloads
     * its transactions. The row read is the current selection, so a click that selects nothing
     * would give row -1.
     */
    private void viewpt_TableMouseClicked(java.awt.event.MouseEvent evt) {
        isb_dc.setDate(null);
        ised_dc.setDate(null);
        int row = viewpt_Table.getSelectedRow();
        viewpt_Table.getSelectedColumn();
        String cc = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 0).toString();
        String td = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 1).toString();
        String[] part = td.split("-", 2);
        String id = part[0].substring(1, part[0].length());
        new TransFindAsyn(cc, id).execute();

    }

    /**
     * Closes the dialog supplied to the constructor rather than this frame.
     */
    private void exit_ButtonActionPerformed(java.awt.event.ActionEvent evt) {
        jdialog.dispose();
    }

    /**
     * Hover effect: mouse exit restores the white background and makes the label transparent
     * again, undoing ok_LabelMouseEntered.
     */
    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {
        ok_Label.setBackground(Color.WHITE);
        ok_Label.setOpaque(false);
    }

    /**
     * Opacity must be on before the background colour shows on a JLabel.
     */
    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {
        ok_Label.setOpaque(true);
        ok_Label.setBackground(Color.blue);
    }

    /**
     * Search keeps the chosen dates, unlike the party-list handlers, so it reloads the selected
     * party restricted to the range in the two choosers. It extracts the id the same way, for
     * example "S7-Name" gives "7", and relies on a party row being selected.
     */
    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) {
        int row = viewpt_Table.getSelectedRow();
        viewpt_Table.getSelectedColumn();
        String cc = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 0).toString();
        String td = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 1).toString();
        String[] part = td.split("-", 2);
        String id = part[0].substring(1, part[0].length());
        new TransFindAsyn(cc, id).execute();
    }

    /**
     * Opens the source document for an invoice or bill row in a modal dialog. Only rows whose Type
     * ends with "Sales" or "Purchase" open anything; ledger rows from ptrans carry other type
     * names and are ignored. The bill number is split at the first slash, and the part before it
     * plus the full number are passed to the viewer.
     */
    private void viewinv_TableMouseClicked(java.awt.event.MouseEvent evt) {
        int row = viewinv_Table.getSelectedRow();
        viewinv_Table.getSelectedColumn();
        String bill = viewinv_Table.getModel().getValueAt(viewinv_Table.convertRowIndexToModel(row), 1).toString();
        String typ = viewinv_Table.getModel().getValueAt(viewinv_Table.convertRowIndexToModel(row), 5).toString();
        if (typ.endsWith("Sales")) {
            // For "X/123", ci[0] is "X"; a bill number with no slash passes itself whole in both
            // arguments.
            String[] ci = bill.split("/", 2);
            JDialog Invoice_frame = new JDialog(this, "Sales", true);
            Invoice inv = new Invoice(Invoice_frame, ci[0], bill);
            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ImageIcon icon = new ImageIcon(iconURL);
            Invoice_frame.setIconImage(icon.getImage());
            Invoice_frame.add(inv.Invoice_TabbedPane_ScrollPane);
            Invoice_frame.pack();
            Invoice_frame.setLocationRelativeTo(this);
            // Modal, so this call blocks until the viewer is closed; the table is not reloaded
            // afterwards.
            Invoice_frame.setVisible(true);
        } else if (typ.endsWith("Purchase")) {
            String[] ci = bill.split("/", 2);
            JDialog Purchase_frame = new JDialog(this, "Purchase", true);
            Purchase pur = new Purchase(Purchase_frame, ci[0], bill);
            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ImageIcon icon = new ImageIcon(iconURL);
            Purchase_frame.setIconImage(icon.getImage());
            Purchase_frame.add(pur.Purchase_TabbedPane_ScrollPane);
            Purchase_frame.pack();
            Purchase_frame.setLocationRelativeTo(this);
            Purchase_frame.setVisible(true);
        }
    }

    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * Download needs a selected party; it asks for a file name through SaveFile and starts the
     * export only when a non-empty name comes back, so cancelling the save dialog leads to no
     * export.
     */
    private void excel_LabelMouseClicked(java.awt.event.MouseEvent evt) {
        int row = viewpt_Table.getSelectedRow();
        if (row >= 0) {
            String fname = "";
            SaveFile sf = new SaveFile();
            fname = sf.fileName(null);
            if (fname.length() > 0) {
                new PartyTransDump(fname).execute();
            }
        } else {
            JOptionPane.showMessageDialog(this, "Please select the Row", "Party Trans.", JOptionPane.ERROR_MESSAGE, null);
        }
    }

    private void excel_LabelMouseEntered(java.awt.event.MouseEvent evt) {
        excel_Label.setOpaque(true);
        excel_Label.setBackground(Color.blue);
    }

    private void excel_LabelMouseExited(java.awt.event.MouseEvent evt) {
        excel_Label.setBackground(Color.WHITE);
        excel_Label.setOpaque(false);
    }

    /**
     * Key presses on the transaction table do nothing; only mouse clicks open documents.
     */
    private void viewinv_TableKeyPressed(java.awt.event.KeyEvent evt) {

    }

    /**
     * Opens the adjustment dialog for the selected party and does nothing when no party is
     * selected. The prefix is stripped by replacing the letter, so "B12" gives "12", and the
     * unexecuted TransFindAsyn built for that party is handed to AdjusmentPartyAccount together
     * with the still-prefixed id.
     */
    private void adjusment_ButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int row = viewpt_Table.getSelectedRow();
        viewpt_Table.getSelectedColumn();
        if (row >= 0) {
            String cc = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 0).toString();
            String pin = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 1).toString();
            String[] pi = pin.split("-", 2);
            String bsid = pi[0];
            // Only B and S prefixes are stripped; an id without either stays as written in the
            // first split part.
            if (pin.startsWith("B")) {
                bsid = pi[0].replace("B", "");
            } else if (pin.startsWith("S")) {
                bsid = pi[0].replace("S", "");
            }
            TransFindAsyn ta = new TransFindAsyn(cc, bsid);
            JDialog Adjusment_frame = new JDialog(this, "Adjusment", true);
            AdjusmentPartyAccount ad = new AdjusmentPartyAccount(cc, ta, pi[0], Adjusment_frame);
            Adjusment_frame.add(ad.Adjusment_ScrollPane);
            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ImageIcon icon = new ImageIcon(iconURL);
            Adjusment_frame.setIconImage(icon.getImage());
            Adjusment_frame.pack();
            Adjusment_frame.setLocationRelativeTo(this);
            // Modal, so control returns here only after the adjustment dialog closes.
            Adjusment_frame.setVisible(true);
        }
    }

    /**
     * Reloads the selected party with the current date choosers left as they are, stripping the B
     * or S prefix by replacement; it relies on a party row being selected.
     */
    private void refresh_ButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int row = viewpt_Table.getSelectedRow();
        viewpt_Table.getSelectedColumn();
        String cc = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 0).toString();
        String pin = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 1).toString();
        String[] pi = pin.split("-", 2);
        String bsid = pi[0];
        if (pin.startsWith("B")) {
            bsid = pi[0].replace("B", "");
        } else if (pin.startsWith("S")) {
            bsid = pi[0].replace("S", "");
        }
        System.out.println("CC = " + cc + ",BSID = " + bsid);
        new TransFindAsyn(cc, bsid).execute();
    }

    /**
     * Runs r on the event dispatch thread and waits for it to finish. Called from a worker thread
     * it blocks through invokeAndWait, so the worker closes its connection only after the table
     * has been updated; called on the event thread it runs r directly, because invokeAndWait from
     * that thread would throw. Failures are only printed.
     */
    private void onEdt(Runnable r) {
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            javax.swing.SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exports the selected party's transactions to the file name chosen in
     * excel_LabelMouseClicked, reporting the outcome in a message box.
     */
    class PartyTransDump extends SwingWorker<String, Object> {

        String fname = "";

        public PartyTransDump(String fname) {
            this.fname = fname;
        }

        /**
         * Shows a progress dialog, picks the date range, asks PartyTransXls.createPTXls for the
         * file and interprets its returned string. A non-empty result not starting with "ERROR"
         * counts as success and is shown as the file path; one starting with "ERROR" is shown as
         * the error text; an empty result, including the case where an exception was caught, gives
         * the generic retry message. Returns null in every case.
         */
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
            PartyTransXls bt = new PartyTransXls();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "";
            String edt = "";
            // Chooser dates are used only when both are set; one date alone is ignored here, and
            // the fiscal-year range is used instead.
            if (isb_dc.getDate() != null && ised_dc.getDate() != null) {
                sdt = dt.format(isb_dc.getDate());
                edt = dt.format(ised_dc.getDate());
            }
            int row = viewpt_Table.getSelectedRow();
            viewpt_Table.getSelectedColumn();
            String cc = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 0).toString();
            String pn = viewpt_Table.getModel().getValueAt(viewpt_Table.convertRowIndexToModel(row), 1).toString();
            String fileName = "";
            try {
                String FYSDT = "";
                String FYEDT = "";
                // Fiscal dates stay empty when either picker in Main is unset, and empty strings
                // are then passed to createPTXls.
                if (Main.FYS_DP.getDate() != null && Main.FYE_DP.getDate() != null) {
                    FYSDT = date_df.format(Main.FYS_DP.getDate());
                    FYEDT = date_df.format(Main.FYE_DP.getDate());
                }
                if (sdt.length() > 0 && edt.length() > 0) {
                    System.out.println("sdt = " + sdt + "," + edt);
                    fileName = bt.createPTXls(cc, pn, action, sdt, edt, fname);
                } else {
                    System.out.println("sdt = " + FYSDT + "," + FYEDT);
                    fileName = bt.createPTXls(cc, pn, action, FYSDT, FYEDT, fname);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is disposed here and again below; disposing an already disposed
                // window has no further effect.
                dialog.dispose();

            }
            if (fileName.length() > 0 && !fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(PartyTrans.this, "Successfully Exported\n" + fileName, "Party Trans.", JOptionPane.INFORMATION_MESSAGE, null);
            } else if (fileName.length() > 0 && fileName.startsWith("ERROR")) {
                dialog.dispose();
                JOptionPane.showMessageDialog(PartyTrans.this, fileName, "Party Trans.", JOptionPane.ERROR_MESSAGE, null);
            } else {
                dialog.dispose();
                JOptionPane.showMessageDialog(PartyTrans.this, "Unknown error; Please Exit and Retry", "Party Trans.", JOptionPane.ERROR_MESSAGE, null);
            }
            return null;
        }
    }

    /**
     * Returns the cell value itself as the rendering component, so any column using it must hold
     * Component objects; other values would fail the cast.
     */
    class LabelRenderer implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            return (Component) value;
        }

    }

    /**
     * Loads the party list for the current action: active buyers or suppliers whose company is
     * also active, ordered by company code.
     */
    class PartyFindAsyn extends SwingWorker<String, Object> {

        @Override
        protected String doInBackground() throws Exception {
            final JDialog dialog = new JDialog();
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
            // Rows are collected off the event thread, then the table is replaced in one step on
            // the event thread so the model is never changed from the worker thread.
            try {
                Connection conn = DBCon.getConnection();
                String q = "";
                if (action.equals("BY")) {
                    q = "select a.cc, a.bid, a.bname, a.baddrs from (select cc, bid, bname, baddrs from buyerdtl where active = '1') a, (select cc from company where active='1') b where a.cc = b.cc order by a.cc asc";
                } else if (action.equals("SP")) {
                    q = "select a.cc, a.sid, a.sname, a.saddrs from (select cc, sid, sname, saddrs from supldtl where active = '1') a, (select cc from company where active='1') b where a.cc = b.cc order by a.cc asc";
                }
                PreparedStatement statement = conn.prepareStatement(q);
                ResultSet rs = statement.executeQuery();
                final DefaultTableModel model = (DefaultTableModel) viewpt_Table.getModel();
                Vector rowData = null;
                final List<Vector> rows = new ArrayList<Vector>();
                while (rs.next()) {
                    // Each row holds the company code, the id prefixed with B or S joined by a
                    // hyphen to the name, and the address; the prefix is what the handlers later
                    // strip.
                    rowData = new Vector(4);
                    rowData.add(rs.getString(1));
                    String id = rs.getString(2);
                    String bors = "";
                    if (action.equals("BY")) {
                        bors = "B" + id;
                    } else if (action.equals("SP")) {
                        bors = "S" + id;
                    }

                    rowData.add(bors + "-" + rs.getString(3));
                    rowData.add(rs.getString(4));
                    rows.add(rowData);
                }
                onEdt(new Runnable() {
                    public void run() {
                        // Clearing first makes each load a full replacement rather than an append.
                        model.setRowCount(0);
                        for (Vector r : rows) {
                            model.addRow(r);
                        }
                        dialog.dispose();
                    }
                });
                // Closed only on the success path, after onEdt has waited for the table update.
                conn.close();
            } catch (final Exception ex) {
                ex.printStackTrace();
                // On failure the progress dialog is closed and the exception message shown; rows
                // collected so far are discarded.
                onEdt(new Runnable() {
                    public void run() {
                        dialog.dispose();
                        JOptionPane.showMessageDialog(PartyTrans.this, ex.getMessage(), "Party Transactions", JOptionPane.ERROR_MESSAGE, null);
                    }
                });
            }
            return null;
        }
    }

    /**
     * Loads one party's invoices or bills plus its ledger entries into the transaction table and
     * computes the running balance. tcc is the company code and tid the party id without its B or
     * S prefix.
     */
    class TransFindAsyn extends SwingWorker<String, Object> {

        String tcc = "", tid = "";

        TransFindAsyn(String tcc, String tid) {
            this.tcc = tcc;
            this.tid = tid;
        }

        /**
         * Works in two passes that share one row counter, so serial numbers continue from the
         * documents into the ledger entries. The range rule is the same for both passes: both
         * chooser dates, else both fiscal-year dates, else unrestricted. The second pass only
         * adjusts gdua, which becomes the balance label; the per-row figures come from each pass
         * separately.
         */
        @Override
        protected String doInBackground() throws Exception {
            final JDialog dialog = new JDialog();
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
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "";
            String edt = "";
            // Each date is formatted independently, but the queries use the range only when both
            // strings are non-empty.
            if (isb_dc.getDate() != null) {
                sdt = df.format(isb_dc.getDate());
            }
            if (ised_dc.getDate() != null) {
                edt = df.format(ised_dc.getDate());
            }
            String bn = "";
            try {
                Connection conn = DBCon.getConnection();
                String q = "";
                String FYSDT = "";
                String FYEDT = "";
                if (Main.FYS_DP.getDate() != null && Main.FYE_DP.getDate() != null) {
                    FYSDT = date_df.format(Main.FYS_DP.getDate());
                    FYEDT = date_df.format(Main.FYE_DP.getDate());
                }
                List<String> params = new ArrayList<String>();
                if (action.equals("BY")) {
                    if (sdt.length() > 0 && edt.length() > 0) {
                        // Joins payment data, per-invoice line totals and tax, invoice headers in
                        // range and the buyer name. Line total is qty*rate minus discount, and tax
                        // is that total over 100 times the GST rate, so a 1000 line at 18 gives
                        // 180.
                        q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro,c.bono,strftime('%d-%m-%Y',c.bodt) as rd,a.pn  from (select * from invap) a, (select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=? group by invno) b,"
                                + "(select invno,bid,indt,bono,bodt from invnos where cc=? and bid = ? and indt >=? "
                                + "and indt <= ?) c, (select bid,bname from buyerdtl where cc=? and bid = ?) d where "
                                + "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
                        // Parameter order follows the placeholders: company for the line totals,
                        // company, buyer and both dates for the headers, then company and buyer
                        // for the name.
                        params = Arrays.asList(tcc, tcc, tid, sdt, edt, tcc, tid);
                    } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                        q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro,c.bono,strftime('%d-%m-%Y',c.bodt) as rd,a.pn  from (select * from invap) a, (select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=? group by invno) b,"
                                + "(select invno,bid,indt,bono,bodt from invnos where cc=? and bid = ? and indt >=? "
                                + "and indt <= ?) c, (select bid,bname from buyerdtl where cc=? and bid = ?) d where "
                                + "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
                        params = Arrays.asList(tcc, tcc, tid, FYSDT, FYEDT, tcc, tid);
                    } else {
                        q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro,c.bono,strftime('%d-%m-%Y',c.bodt) as rd,a.pn  from (select * from invap) a, (select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=? group by invno) b,"
                                + "(select invno,bid,indt,bono,bodt  from invnos where cc=? and bid = ?) c, "
                                + "(select bid,bname from buyerdtl where cc=? and bid = ?) d where "
                                + "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
                        // Without a range the two date placeholders are dropped, leaving five
                        // parameters.
                        params = Arrays.asList(tcc, tcc, tid, tcc, tid);
                    }
                } else if (action.equals("SP")) {
                    System.out.println("Call SP");
                    if (sdt.length() > 0 && edt.length() > 0) {
                        // Supplier bills take payment and packing figures from the bill header
                        // itself rather than a separate payments table.
                        q = "select  b.billno,strftime('%d-%m-%Y',c.billdt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ap,c.packc,c.ro,c.pinv,strftime('%d-%m-%Y',c.pinvdt) as rn,c.pn  from (select billno,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx from billdtl where cc=? group by billno) b,"
                                + "(select billno,billdt,sid,pono,podt,packc,ap,ro,pinv,pinvdt,pn from billnos where cc=? and sid = ? and billdt >=? "
                                + "and billdt <= ?) c, (select sid,sname from supldtl where cc=? and sid = ?) d where "
                                + "b.billno = c.billno and c.sid = d.sid group by b.billno";
                        params = Arrays.asList(tcc, tcc, tid, sdt, edt, tcc, tid);
                    } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                        q = "select  b.billno,strftime('%d-%m-%Y',c.billdt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ap,c.packc,c.ro,c.pinv,strftime('%d-%m-%Y',c.pinvdt) as rn,c.pn  from (select billno,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx from billdtl where cc=? group by billno) b,"
                                + "(select billno,billdt,sid,pono,podt,packc,ap,ro,pinv,pinvdt,pn from billnos where cc=? and sid = ? and billdt >=? "
                                + "and billdt <= ?) c, (select sid,sname from supldtl where cc=? and sid = ?) d where "
                                + "b.billno = c.billno and c.sid = d.sid group by b.billno";
                        params = Arrays.asList(tcc, tcc, tid, FYSDT, FYEDT, tcc, tid);
                    } else {
                        q = "select  b.billno,strftime('%d-%m-%Y',c.billdt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ap,c.packc,c.ro,c.pinv,strftime('%d-%m-%Y',c.pinvdt) as rn,c.pn   from (select billno,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx from billdtl where cc=? group by billno) b,"
                                + "(select billno,billdt,sid,pono,podt,packc,ap,ro,pinv,pinvdt,pn from billnos where cc=? and sid = ?) c, "
                                + "(select sid,sname from supldtl where cc=? and sid = ?) d where "
                                + "b.billno = c.billno and c.sid = d.sid group by b.billno";
                        params = Arrays.asList(tcc, tcc, tid, tcc, tid);
                    }
                }

                PreparedStatement statement1 = conn.prepareStatement(q);
                // Every parameter, dates included, is bound as a string.
                for (int i = 0; i < params.size(); i++) {
                    statement1.setString(i + 1, params.get(i));
                }
                ResultSet rs = statement1.executeQuery();
                final DefaultTableModel model = (DefaultTableModel) viewinv_Table.getModel();
                final List<Vector> rows = new ArrayList<Vector>();
                Vector rowData = null;
                int count = 0;
                double tax = 0;
                double tamount = 0;
                double totamount = 0;
                double paka = 0;
                double tap = 0;
                double dua = 0;
                double ro = 0;
                double gtamount = 0;
                double gtotamount = 0;
                double gtax = 0;
                double gtap = 0;
                double gca = 0;
                double gda = 0;
                double gdua = 0;
                double ca = 0;
                // Helper that supplies the amount paid per bill number and type.
                InvBillAP ib = new InvBillAP();
                while (rs.next()) {
                    count++;
                    // Initial capacity only; twelve values are added and the Vector grows as
                    // needed.
                    rowData = new Vector(11);
                    rowData.add(count);
                    String invno = rs.getString(1);
                    rowData.add(invno);
                    rowData.add(rs.getString(2));
                    rowData.add(rs.getString(9));
                    rowData.add(rs.getString(10));
                    String q1 = "";
                    String typ = "";
                    if (action.equals("BY")) {
                        // Sum of credit notes for this invoice, or of supplier notes for this
                        // bill; the aggregate always yields one row, and getDouble reads a null
                        // sum as 0.
                        q1 = "select sum(ta) from cdnos where invno = ? and cc=?";
                        typ = "Sales";
                    } else if (action.equals("SP")) {
                        q1 = "select sum(ta) from pcdnos where invno = ? and cc=?";
                        typ = "Purchase";
                    }
                    rowData.add(typ);
                    rowData.add(rs.getString(11));
                    PreparedStatement statement2 = conn.prepareStatement(q1);
                    statement2.setString(1, invno);
                    statement2.setString(2, tcc);
                    ResultSet rs2 = statement2.executeQuery();
                    while (rs2.next()) {
                        ca = rs2.getDouble(1);
                    }
                    // Row total is base plus tax plus column 7 plus round-off, and due is that
                    // total minus paid and notes. Example: base 1000, tax 180, column 7 20,
                    // round-off 0.5 gives 1200.5; paid 700 and notes 100 leave 400.5 due.
                    tamount = rs.getDouble(4);
                    tax = rs.getDouble(5);
                    paka = rs.getDouble(7);
                    tap = ib.amountPaid(invno, typ);
                    ro = rs.getDouble(8);
                    totamount = tamount + tax + paka + ro;
                    dua = totamount - (tap + ca);
                    gtamount = tamount + gtamount;
                    gtotamount = totamount + gtotamount;
                    gdua = dua + gdua;
                    gtap = tap + gtap;
                    rowData.add(Double.parseDouble(formatter.format(totamount)));
                    rowData.add(Double.parseDouble(formatter.format(tap)));

                    // Buyers put the note total in the credit column and suppliers in the debit
                    // column; only the matching grand total is updated.
                    if (action.equals("BY")) {
                        rowData.add(Double.parseDouble(formatter.format(ca)));
                        rowData.add(Double.parseDouble(formatter.format(0)));
                        gca = ca + gca;
                    } else if (action.equals("SP")) {
                        rowData.add(Double.parseDouble(formatter.format(0)));
                        rowData.add(Double.parseDouble(formatter.format(ca)));
                        gda = ca + gda;
                    }

                    // Per-row balance shown is the due amount, rounded to two decimals.
                    rowData.add(Double.parseDouble(formatter.format(dua)));
                    rows.add(rowData);
                }
                String q2 = "";
                List<String> params2 = new ArrayList<String>();
                if (action.equals("BY")) {
                    if (sdt.length() > 0 && edt.length() > 0) {
                        // Second pass: ledger entries for the same party, excluding the type that
                        // the first pass already covered.
                        q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount,tid,rmk from ptrans where type not in ('Sales') and ci=? and bid =? and date >=? "
                                + "and date <= ?";
                        params2 = Arrays.asList(tcc, tid, sdt, edt);
                    } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                        q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount,tid,rmk from ptrans where type not in ('Sales') and ci=? and bid =? and date >=? "
                                + "and date <= ?";
                        params2 = Arrays.asList(tcc, tid, FYSDT, FYEDT);
                    } else {
                        q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount,tid,rmk from ptrans where type not in ('Sales') and ci=? and bid =?";
                        params2 = Arrays.asList(tcc, tid);
                    }
                } else if (action.equals("SP")) {
                    if (sdt.length() > 0 && edt.length() > 0) {
                        q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount,tid,rmk from ptrans where type not in ('Purchase') and ci=? and sid =? and date >=? "
                                + "and date <= ?";
                        params2 = Arrays.asList(tcc, tid, sdt, edt);
                    } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                        q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount,tid,rmk from ptrans where type not in ('Purchase') and ci=? and sid =? and date >=? "
                                + "and date <= ?";
                        params2 = Arrays.asList(tcc, tid, FYSDT, FYEDT);
                    } else {
                        q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount,tid,rmk from ptrans where type not in ('Purchase') and ci=? and sid =?";
                        params2 = Arrays.asList(tcc, tid);
                    }
                }
                PreparedStatement statement2 = conn.prepareStatement(q2);
                for (int i = 0; i < params2.size(); i++) {
                    statement2.setString(i + 1, params2.get(i));
                }
                ResultSet rs2 = statement2.executeQuery();
                while (rs2.next()) {
                    count++;
                    rowData = new Vector(11);
                    rowData.add(count);
                    // Ledger rows show the transaction id in the Bill# column and leave both
                    // reference columns blank.
                    rowData.add(rs2.getString(5));
                    rowData.add(rs2.getString(2));
                    rowData.add("");
                    rowData.add("");
                    String pt = rs2.getString(1);
                    rowData.add(pt);
                    rowData.add(rs2.getString(6));
                    double da = 0, wa = 0, ba = 0;
                    da = rs2.getDouble(3);
                    wa = rs2.getDouble(4);
                    gtotamount = (da - wa) + gtotamount;
                    gtap = (da - wa) + gtap;
                    // Total shows debit plus credit; normally only one of the two is non-zero for
                    // an entry.
                    rowData.add(Double.parseDouble(formatter.format(da + wa)));
                    // Amount Paid repeats the total except for "Payment Out" and "Due Amount"
                    // entries, which show zero.
                    if (!pt.equalsIgnoreCase("Payment Out") && !pt.equalsIgnoreCase("Due Amount")) {
                        rowData.add(Double.parseDouble(formatter.format(da + wa)));
                    } else {
                        rowData.add(Double.parseDouble(formatter.format(0)));
                    }
                    rowData.add(Double.parseDouble(formatter.format(0)));
                    rowData.add(Double.parseDouble(formatter.format(0)));
                    ba = da - wa;
                    // For buyers every entry moves the balance by credit minus debit, so a
                    // "Payment In" with debit 500 lowers it by 500. For suppliers the change
                    // depends on the type: "Payment Out" subtracts the credit, "Payment In" and
                    // "Due Amount" add, "Add Amount" and "Opening Balance" subtract the debit, and
                    // any other type leaves it unchanged.
                    if (action.equals("BY")) {
                        gdua = gdua + wa - da;
                    } else if (action.equals("SP")) {
                        if (pt.equalsIgnoreCase("Payment Out")) {
                            gdua = gdua - wa;
                        } else if (pt.equalsIgnoreCase("Payment In")) {
                            gdua = gdua + da;
                        } else if (pt.equalsIgnoreCase("Due Amount")) {
                            gdua = gdua + wa;
                        } else if (pt.equalsIgnoreCase("Add Amount") || pt.equalsIgnoreCase("Opening Balance")) {
                            gdua = gdua - da;
                        }
                    }

                    // The five named types show zero in the row's Balance column; other types show
                    // debit minus credit.
                    if (pt.equalsIgnoreCase("Payment In") || pt.equalsIgnoreCase("Payment Out") || pt.equalsIgnoreCase("Due Amount") || pt.equalsIgnoreCase("Add Amount") || pt.equalsIgnoreCase("Opening Balance")) {
                        ba = 0;
                    }
                    rowData.add(Double.parseDouble(formatter.format(ba)));
                    rows.add(rowData);
                }
                // Formatted on the worker thread so the runnable only copies the string into the
                // label.
                final String gba = formatter.format(gdua);
                onEdt(new Runnable() {
                    public void run() {
                        model.setRowCount(0);
                        for (Vector r : rows) {
                            model.addRow(r);
                        }
                        gba_Label.setText(gba);
                        // addRow already notifies listeners; this extra full-change event and the
                        // revalidate make the whole table repaint once more.
                        model.fireTableDataChanged();
                        viewinv_Table.revalidate();
                        dialog.dispose();
                    }
                });
                conn.close();
            } catch (final Exception ex) {
                ex.printStackTrace();
                onEdt(new Runnable() {
                    public void run() {
                        dialog.dispose();
                        // Errors are shown over the panel rather than the frame; the table keeps
                        // its previous rows.
                        JOptionPane.showMessageDialog(ViewInvoice_Panel, ex.getMessage(), "Party Transactions", JOptionPane.ERROR_MESSAGE, null);
                    }
                });
            }
            return null;
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Switches to Nimbus when installed; if it is missing the default look and feel stays
            // and nothing is logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PartyTrans.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PartyTrans.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PartyTrans.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PartyTrans.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone start with no owning dialog and an empty action, so no party type is
                // chosen.
                new PartyTrans(null, "").setVisible(true);
            }
        });
    }

    /**
     * Public; holds the entire form through ViewInvoice_Panel.
     */
    public javax.swing.JScrollPane PartyTrans_Panel_ScrollPane;
    public javax.swing.JPanel ViewInvoice_Panel;
    private javax.swing.JButton adjusment_Button;
    private javax.swing.JLabel cs_Label;
    private javax.swing.JLabel excel_Label;
    private javax.swing.JButton exit_Button;
    private javax.swing.JLabel gba_Label;
    /**
     * Beginning date of the search range; cleared whenever a party is picked from the list.
     */
    private com.toedter.calendar.JDateChooser isb_dc;
    /**
     * End date of the search range; used only together with the beginning date.
     */
    private com.toedter.calendar.JDateChooser ised_dc;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel65;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane16;
    private javax.swing.JScrollPane jScrollPane17;
    private javax.swing.JLabel ok_Label;
    private javax.swing.JButton refresh_Button;
    /**
     * Transaction table filled by TransFindAsyn; clicks open the invoice or bill behind a row.
     */
    private javax.swing.JTable viewinv_Table;
    /**
     * Party list filled by PartyFindAsyn; its selection drives search, refresh, download and
     * adjustment.
     */
    private javax.swing.JTable viewpt_Table;
}
