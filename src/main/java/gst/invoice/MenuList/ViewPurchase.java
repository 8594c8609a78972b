/*
 * Lets the user look up purchase orders for one company code within a date range, optionally
 * narrowed to a single vendor, and pick one order number to hand back to the caller. The
 * constructor receives the company code, a combo box to fill and a dialog to close. Opening the
 * vendor list runs one query, and Search starts a background worker that runs a second query,
 * builds the table rows and totals, and applies them on the event thread. Both queries read the
 * same date choosers, company field and vendor combo. Edit copies the selected row's order number
 * into the caller's combo box and disposes the caller's dialog.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ViewPurchase extends JFrame {

    /**
     * Shared by all rows and totals; rounds to two decimals and always prints both decimal places,
     * e.g. 86.456 gives "86.46" and 592 gives "592.00".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Receives the chosen purchase order number when Edit is clicked; its previous items are all
     * removed first.
     */
    JComboBox cb = null;
    /**
     * Disposed by ba_LabelMouseClicked once a row has been picked.
     */
    JDialog jdialog = null;

    /**
     * Creates new form ViewPurchase
     *
     * @param jdialog
     * @param cid
     * @param cb
     */
    public ViewPurchase(JDialog jdialog, String cid, JComboBox cb) {
        // The table and its model exist only after initComponents, so the header styling must
        // follow this call.
        initComponents();
        // One renderer instance is shared by all eight headers, giving them the same light-blue
        // background.
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184, 204, 228));
        for (int i = 0; i < viewpo_table.getModel().getColumnCount(); i++) {
            viewpo_table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        this.cb = cb;
        this.jdialog = jdialog;
        // The company code appears in a disabled field, and both queries read their company filter
        // from its text.
        cc_TextField.setText(cid);
    }

    /**
     * Any call to this constructor ends in an UnsupportedOperationException before a window is
     * built.
     */
    private ViewPurchase() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        ViewPurchase_Panel_ScrollPane = new javax.swing.JScrollPane();
        ViewPurchase_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        jLabel66 = new javax.swing.JLabel();
        ised_dc = new com.toedter.calendar.JDateChooser();
        isbn_choice = new javax.swing.JComboBox<String>();
        cc_TextField = new javax.swing.JTextField();
        ba_Label = new javax.swing.JLabel();
        ok_Label = new javax.swing.JLabel();
        jScrollPane16 = new javax.swing.JScrollPane();
        viewpo_table = new javax.swing.JTable();
        jLabel67 = new javax.swing.JLabel();
        jLabel68 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        gta_Label = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        gtx_Label = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        gtoa_Label = new javax.swing.JLabel();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        ViewPurchase_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        // Sets only how the chooser shows dates; the queries reformat the chosen dates as
        // yyyy-MM-dd themselves.
        isb_dc.setDateFormatString("d-MM-yyyy");
        isb_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        jLabel66.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel66.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">End Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        ised_dc.setBackground(new java.awt.Color(255, 255, 255));
        ised_dc.setDateFormatString("d-MM-yyyy");
        ised_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        ised_dc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ised_dcMouseClicked(evt);
            }
        });

        isbn_choice.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // The vendor list is rebuilt each time its popup opens, so it follows whatever dates are
        // set at that moment.
        isbn_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                isbn_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                isbn_choicePopupMenuWillBecomeVisible(evt);
            }
        });
        isbn_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                isbn_choiceActionPerformed(evt);
            }
        });

        cc_TextField.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // Disabled so the company code passed to the constructor cannot be edited here.
        cc_TextField.setEnabled(false);

        ba_Label.setBackground(new java.awt.Color(0, 0, 204));
        ba_Label.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        ba_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_mode_edit.png"))); // NOI18N
        ba_Label.setText("Edit");
        ba_Label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ba_LabelMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                ba_LabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                ba_LabelMouseExited(evt);
            }
        });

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

        // Replaces the plain table created above with a subclass whose cells can never be edited,
        // so the table only displays results.
        viewpo_table = new javax.swing.JTable(){
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;
            }
        }
        ;
        // Clicking a header sorts the rows; with the column classes below, the number and amount
        // columns sort by value rather than as text.
        viewpo_table.setAutoCreateRowSorter(true);
        viewpo_table.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {
                    "Sl. No.", "P.O No.", "Date", "Valid Until", "Vendor Name", "Taxable Amount", "Total Tax", "Total Amount"
                }
        ) {
            // Lines up one-to-one with the eight headers; the worker adds an Integer serial
            // number, four Strings and three Doubles per row to match.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Keeps "P.O No." at view column 1, which the Edit handler reads by position.
        viewpo_table.getTableHeader().setReorderingAllowed(false);
        jScrollPane16.setViewportView(viewpo_table);

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel68.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel68.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Vendor Name </font>\n</body>\n</html>");

        jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel1.setText("Total Taxable Amount");

        gta_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gta_Label.setForeground(new java.awt.Color(51, 0, 204));
        // Each total label shows "0.0" until a search replaces it with a two-decimal value.
        gta_Label.setText("0.0");

        jLabel2.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel2.setText("Total Tax");

        gtx_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtx_Label.setForeground(new java.awt.Color(51, 0, 204));
        gtx_Label.setText("0.0");

        jLabel3.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel3.setText("Total Amount");

        gtoa_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtoa_Label.setForeground(new java.awt.Color(51, 0, 204));
        gtoa_Label.setText("0.0");

        // The top row holds the company code, both dates, the vendor combo and the Search and Edit
        // labels; the table stretches below it, and the three totals sit right-aligned underneath.
        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(isb_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ised_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(isbn_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ok_Label)
                        .addGap(18, 18, 18)
                        .addComponent(ba_Label)
                        .addGap(0, 37, Short.MAX_VALUE))
                    .addComponent(jScrollPane16)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(gta_Label))
                        .addGap(41, 41, 41)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(gtx_Label))
                        .addGap(46, 46, 46)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(gtoa_Label))
                        .addGap(11, 11, 11)))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(ok_Label)
                            .addComponent(ba_Label))
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel66)
                            .addComponent(ised_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(isb_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(isbn_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel68)))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane16, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addGap(4, 4, 4)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(gtx_Label)
                    .addComponent(gtoa_Label)
                    .addComponent(gta_Label))
                .addContainerGap())
        );

        javax.swing.GroupLayout ViewPurchase_PanelLayout = new javax.swing.GroupLayout(ViewPurchase_Panel);
        ViewPurchase_Panel.setLayout(ViewPurchase_PanelLayout);
        // Keeps an 18-pixel margin around the white inner panel on both axes.
        ViewPurchase_PanelLayout.setHorizontalGroup(
            ViewPurchase_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewPurchase_PanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18))
        );
        ViewPurchase_PanelLayout.setVerticalGroup(
            ViewPurchase_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewPurchase_PanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // The whole form sits in a scroll pane, so it can still be reached when the window is
        // smaller than the layout.
        ViewPurchase_Panel_ScrollPane.setViewportView(ViewPurchase_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewPurchase_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewPurchase_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the window to the preferred sizes set by the layouts above.
        pack();
    }// </editor-fold>                        

    /**
     * Registered on the end-date chooser but takes no action.
     */
    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {                                     
    }                                    

    /**
     * Takes no action when the vendor popup closes.
     */
    private void isbn_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {                                                         
    }                                                        

    /**
     * Refills the vendor combo with the vendors that have purchase orders in the chosen date
     * range.
     */
    private void isbn_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {                                                       
        // Same yyyy-MM-dd form the search worker uses, so both queries compare order dates against
        // identically formatted bounds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Clears first so reopening the popup does not duplicate entries; if a date is missing,
        // the list therefore stays empty.
        isbn_choice.removeAllItems();
        String sdt = "";
        String edt = "";
        if (isb_dc.getDate() != null) {
            sdt = df.format(isb_dc.getDate());
        }
        if (ised_dc.getDate() != null) {
            edt = df.format(ised_dc.getDate());
        }
        String cc = cc_TextField.getText();
        JFrame jf = new JFrame();
        // Both dates are required; an empty string here means the matching chooser had no date.
        if (sdt.length() > 0 && edt.length() > 0) {
            try {
                Connection conn = DBCon.getConnection();
                // Keeps only vendors with active = 1 that have at least one order in range,
                // grouped by vendor id so a vendor with several orders appears once. Each item
                // reads 'S', the id, '-', the name, e.g. id 12 gives "S12-Vendor"; the search
                // worker parses this exact form back into the id.
                String q = "select ('S' || b.sid || '-' || b.sname) as sn from "
                        + "(select sid from ponos where cc=? and podt >=? and podt <= ?) a, "
                        + "(select sid,sname from supldtl where cc=? and active = 1) b where a.sid = b.sid"
                        + " group by a.sid";
                PreparedStatement statement1 = conn.prepareStatement(q);
                // Placeholders in order: company code, start date, end date, company code again
                // for the vendor table.
                statement1.setString(1, cc);
                statement1.setString(2, sdt);
                statement1.setString(3, edt);
                statement1.setString(4, cc);
                ResultSet rs = statement1.executeQuery();
                while (rs.next()) {
                    isbn_choice.addItem(rs.getString("sn"));
                }
                conn.close();
            } catch (Exception ex) {
                // Any failure while connecting or querying is shown as a message over the form,
                // and the list stays as far as it had been filled.
                JOptionPane.showMessageDialog(ViewPurchase_Panel, ex.getMessage(), "Purchase", JOptionPane.ERROR_MESSAGE, null);
            }
        } else {
            JOptionPane.showMessageDialog(ViewPurchase_Panel, "Please provide beginning and end date", "Purchase", JOptionPane.ERROR_MESSAGE, null);
        }
    }                                                      

    /**
     * Takes no action on selection; the chosen vendor is read only when Search runs.
     */
    private void isbn_choiceActionPerformed(java.awt.event.ActionEvent evt) {                                            
    }                                           

    private void ba_LabelMouseClicked(java.awt.event.MouseEvent evt) {                                      
        JFrame jf = new JFrame();
        // Returns -1 when nothing is selected; with sorting on, this is a view index, which
        // getValueAt below also expects.
        int row = viewpo_table.getSelectedRow();
        if (row >= 0) {
            // Leaves the caller's combo holding exactly one item, the chosen order number from the
            // "P.O No." column.
            cb.removeAllItems();
            cb.addItem(viewpo_table.getValueAt(row, 1));
            // Closes the caller's dialog once the value has been handed over.
            jdialog.dispose();
        } else {
            JOptionPane.showMessageDialog(ViewPurchase_Panel, "Please select the Row", "Invoice", JOptionPane.ERROR_MESSAGE, null);
        }
    }                                     

    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) {                                      
        // Each click creates a fresh worker, because a SwingWorker runs only once; execute returns
        // at once and the query runs on a worker thread.
        new PoFindAsyn().execute();
    }                                     

    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {                                      
        // Labels are not opaque by default, so without this the blue hover background would not be
        // painted.
        ok_Label.setOpaque(true);
        ok_Label.setBackground(Color.blue);
    }                                     

    private void ba_LabelMouseEntered(java.awt.event.MouseEvent evt) {                                      
        ba_Label.setOpaque(true);
        ba_Label.setBackground(Color.blue);
    }                                     

    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {                                     
        // Restores the resting look by turning opacity off again, so the label blends back into
        // the white panel.
        ok_Label.setBackground(Color.WHITE);
        ok_Label.setOpaque(false);
    }                                    

    private void ba_LabelMouseExited(java.awt.event.MouseEvent evt) {                                     
        ba_Label.setBackground(Color.WHITE);
        ba_Label.setOpaque(false);
    }                                    

    // Variables declaration - do not modify                     
    private javax.swing.JLabel ba_Label;
    private javax.swing.JTextField cc_TextField;
    private javax.swing.JLabel gta_Label;
    private javax.swing.JLabel gtoa_Label;
    private javax.swing.JLabel gtx_Label;
    /**
     * Beginning of the order-date range; required by both queries.
     */
    private com.toedter.calendar.JDateChooser isb_dc;
    /**
     * Optional vendor filter holding "S<id>-<name>" strings filled by the popup handler; when it
     * holds no selection, the search spans all vendors.
     */
    private javax.swing.JComboBox<String> isbn_choice;
    /**
     * End of the order-date range; both queries include orders on this date.
     */
    private com.toedter.calendar.JDateChooser ised_dc;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel65;
    private javax.swing.JLabel jLabel66;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JLabel jLabel68;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane16;
    private javax.swing.JLabel ok_Label;
    /**
     * Used as the parent component for every message dialog in this form.
     */
    public javax.swing.JPanel ViewPurchase_Panel;
    public javax.swing.JScrollPane ViewPurchase_Panel_ScrollPane;
    /**
     * Read-only results table; the worker replaces its rows on each search.
     */
    private javax.swing.JTable viewpo_table;
    // End of variables declaration                   

    class PoFindAsyn extends SwingWorker<String, Object> {

        /**
         * Shows a wait dialog, reads the filters, runs the order query and builds the rows and
         * grand totals off the event thread, then applies them on the event thread. The wait
         * dialog is disposed on each exit path: success, query failure and missing dates. Returns
         * null in every case.
         */
        @Override
        protected String doInBackground() throws Exception {
            // Undecorated, always on top and centered on screen, with an indeterminate bar, since
            // the query gives no progress to report.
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
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "";
            String edt = "";
            if (isb_dc.getDate() != null) {
                sdt = df.format(isb_dc.getDate());
            }
            if (ised_dc.getDate() != null) {
                edt = df.format(ised_dc.getDate());
            }
            String cc = cc_TextField.getText();
            // An empty vendor string selects the query that covers all vendors of the company.
            String sn = "";
            if (isbn_choice.getSelectedItem() != null) {
                sn = isbn_choice.getSelectedItem().toString();
            }
            if (sdt.length() > 0 && edt.length() > 0) {
                try {
                    Connection conn = DBCon.getConnection();
                    String q = "";
                    // Limit 2 keeps any dash inside the vendor name in the second part;
                    // "S12-Vendor-North" gives "S12" and "Vendor-North", so the id below becomes
                    // "12". With no vendor, the split yields one empty part and the id is empty
                    // but unused.
                    String[] bno = sn.split("-", 2);
                    // Removes every 'S' in the first part; since that part is 'S' followed by the
                    // id, this leaves the bare id.
                    String sid = bno[0].replace("S", "");
                    if (sn.length() > 0) {
                        // Per order, b sums each podtl line's iqty times irate minus idis as the
                        // taxable amount, and that amount divided by 100 times gstr as the tax;
                        // e.g. 10 at 50 less 20 gives 480, and at gstr 18 the tax is 86.4. The
                        // line totals are not date-limited, while c limits orders to this vendor
                        // and date range and d supplies the vendor label. Results give the order
                        // number, order and valid-until dates as dd-mm-yyyy, the vendor label,
                        // both sums, packc and ro.
                        q = "select  b.pono,strftime('%d-%m-%Y',c.podt),strftime('%d-%m-%Y',c.povudt),"
                                + "('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.packc,c.ro "
                                + "  from (select pono,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx"
                                + " from podtl where cc=? group by pono) b,"
                                + "(select pono,sid,podt,povudt,packc,ro from ponos where cc=? and sid = ? and podt >=? "
                                + "and podt <= ?) c, "
                                + "(select sid,sname from supldtl where cc=? and sid = ?) d where "
                                + "b.pono = c.pono and c.sid = d.sid group by b.pono";
                    } else {
                        // Same shape as the vendor query without the id filters; here d takes
                        // every vendor of the company, whether or not it is active.
                        q = "select  b.pono,strftime('%d-%m-%Y',c.podt),strftime('%d-%m-%Y',c.povudt),"
                                + "('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.packc,c.ro "
                                + " from (select pono,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx"
                                + " from podtl where cc=? group by pono) b,"
                                + "(select pono,sid,podt,povudt,packc,ro from ponos where cc=? and podt >=? "
                                + "and podt <= ?) c, "
                                + "(select sid,sname from supldtl where cc=?) d where "
                                + "b.pono = c.pono and c.sid = d.sid group by b.pono";
                    }
                    PreparedStatement statement1 = conn.prepareStatement(q);
                    // The bind order must follow the placeholders: company, company, id, start,
                    // end, company, id for the vendor query, and company, company, start, end,
                    // company otherwise. Changing either query means updating these indexes.
                    if (sn.length() > 0) {
                        statement1.setString(1, cc);
                        statement1.setString(2, cc);
                        statement1.setString(3, sid);
                        statement1.setString(4, sdt);
                        statement1.setString(5, edt);
                        statement1.setString(6, cc);
                        statement1.setString(7, sid);
                    } else {
                        statement1.setString(1, cc);
                        statement1.setString(2, cc);
                        statement1.setString(3, sdt);
                        statement1.setString(4, edt);
                        statement1.setString(5, cc);
                    }
                    ResultSet rs = statement1.executeQuery();
                    // The cast holds because the model set in initComponents is a
                    // DefaultTableModel subclass.
                    final DefaultTableModel model = (DefaultTableModel) viewpo_table.getModel();
                    // Rows are collected in a local vector here and only handed to the table model
                    // on the event thread below.
                    final Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
                    Vector<Object> rowData = null;
                    int count = 0;
                    double tax;
                    double tamount;
                    double totamount;
                    double paka;
                    double ro;
                    // Grand totals add the unrounded per-order values and are rounded once at the
                    // end, so they can differ by a cent from the sum of the rounded cells.
                    double gtamount = 0.0;
                    double gtax = 0.0;
                    double gtotamount = 0.0;
                    while (rs.next()) {
                        count++;
                        rowData = new Vector<Object>(8);
                        // Serial numbers start at 1 in query order; sorting the table afterwards
                        // moves them with their rows.
                        rowData.add(count);
                        rowData.add(rs.getString(1));
                        rowData.add(rs.getString(2));
                        rowData.add(rs.getString(3));
                        rowData.add(rs.getString(4));
                        tamount = rs.getDouble(5);
                        tax = rs.getDouble(6);
                        paka = rs.getDouble(7);
                        ro = rs.getDouble(8);
                        // Order total is taxable amount plus tax plus packc plus ro; e.g. 480 +
                        // 86.4 + 25 + 0.6 gives 592.0.
                        totamount = tamount + tax + paka + ro;
                        gtamount = tamount + gtamount;
                        gtax = tax + gtax;
                        gtotamount = totamount + gtotamount;
                        // Formatting then parsing rounds to two decimals while keeping a Double,
                        // matching the column class so sorting stays numeric; e.g. 86.456 gives
                        // 86.46.
                        rowData.add(Double.parseDouble(formatter.format(tamount)));
                        rowData.add(Double.parseDouble(formatter.format(tax)));
                        rowData.add(Double.parseDouble(formatter.format(totamount)));
                        rows.add(rowData);
                    }
                    // Made into final strings so the Runnable below can use them.
                    final String gtaText = formatter.format(gtamount);
                    final String gtxText = formatter.format(gtax);
                    final String gtoaText = formatter.format(gtotamount);
                    // Blocks the worker until the event thread has applied every change, so the
                    // wait dialog closes only after the table shows the results.
                    java.awt.EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            // Clearing first makes each search replace the previous results
                            // instead of appending to them.
                            model.setRowCount(0);
                            for (Vector<Object> r : rows) {
                                model.addRow(r);
                            }
                            gta_Label.setText(gtaText);
                            gtx_Label.setText(gtxText);
                            gtoa_Label.setText(gtoaText);
                            // Fires one full refresh once all rows and totals have been set.
                            model.fireTableDataChanged();
                        }
                    });
                    // The wait dialog is closed before the connection is released.
                    dialog.dispose();
                    conn.close();
                } catch (Exception ex) {
                    dialog.dispose();
                    JOptionPane.showMessageDialog(ViewPurchase_Panel, ex.getMessage(), "Purchase", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                // Reached when either date is missing; no query runs and the table is left
                // unchanged.
                dialog.dispose();
                JOptionPane.showMessageDialog(ViewPurchase_Panel, "Please provide beginning and end date", "Purchase", JOptionPane.ERROR_MESSAGE, null);
            }
            // The result is unused; all output goes to the table and total labels.
            return null;
        }
    }

    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus only when it is installed; otherwise the default look and feel
            // stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are logged only, and the window is still created.
            java.util.logging.Logger.getLogger(ViewPurchase.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ViewPurchase.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ViewPurchase.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ViewPurchase.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Builds and shows the window on the event thread, as Swing requires.
            public void run() {
                new ViewPurchase().setVisible(true);
            }
        });
    }

}
