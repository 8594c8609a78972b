/*
 * Shows notes from the pcdnos table for one company within a chosen date range, optionally
 * narrowed to one vendor, and hands the picked note number back to the caller. The constructor
 * receives the caller's dialog, the company id and a combo box. Opening the vendor list queries
 * vendors that have notes in the range. Search runs a SwingWorker that queries per-note taxable,
 * tax and round-off figures off the event thread, then fills the read-only table and three
 * grand-total labels on it. Edit copies the selected note number into the caller's combo box and
 * disposes the caller's dialog; both dates must be set before either query runs.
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

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
 * A JFrame whose generated layout builds the search form; the caller supplies the company id and
 * the two objects that receive the result, and Search and Edit are the only handlers with real
 * work.
 */
public class ViewPCDN extends javax.swing.JFrame {

    /**
     * Shared two-decimal pattern used both for table cells (formatted, then parsed back to Double)
     * and for the grand-total label text; "#0.00" keeps a leading zero, so 0.5 becomes "0.50".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Caller's combo box; Edit clears it and leaves exactly one item, the selected note number.
     */
    JComboBox cb = null;
    /**
     * Caller's dialog, disposed by Edit once a row has been handed back.
     */
    JDialog jdialog = null;
    
    /**
     * cid becomes the company id for every query in this form, and cb and jdialog must be non-null
     * before Edit is clicked with a row selected, since that handler uses both without checks.
     */
    public ViewPCDN(JDialog jdialog, String cid, javax.swing.JComboBox cb) {
        initComponents();
        // One shared renderer gives every header cell the same light blue background; it is
        // applied after initComponents because the table and its model exist only from then.
        javax.swing.table.DefaultTableCellRenderer r = new javax.swing.table.DefaultTableCellRenderer();
        r.setBackground(new java.awt.Color(184,204,228));
        for(int i=0;i<ViewExpenses_Panel.getModel().getColumnCount();i++)
        ViewExpenses_Panel.getColumnModel().getColumn(i).setHeaderRenderer(r);
        this.cb=cb;
        this.jdialog = jdialog;
        // The company id is shown but cannot be edited, because initComponents disables this
        // field, so every query reads back exactly the id passed in here.
        cc_TextField.setText(cid);
        
    }

    /**
     * Prevents building the form without a company id, combo box and dialog; any call throws
     * UnsupportedOperationException.
     */
    private ViewPCDN() {
    throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ViewCN_Panel_ScrollPane = new javax.swing.JScrollPane();
        ViewPurchase_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        jLabel66 = new javax.swing.JLabel();
        ised_dc = new com.toedter.calendar.JDateChooser();
        isbn_choice = new javax.swing.JComboBox<>();
        cc_TextField = new javax.swing.JTextField();
        ba_Label = new javax.swing.JLabel();
        ok_Label = new javax.swing.JLabel();
        jScrollPane16 = new javax.swing.JScrollPane();
        ViewExpenses_Panel = new javax.swing.JTable();
        jLabel67 = new javax.swing.JLabel();
        jLabel68 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        gtx_Label = new javax.swing.JLabel();
        gta_Label = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        gtoa_Label = new javax.swing.JLabel();

        // Closing this window ends the whole Java process, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        ViewPurchase_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        // The choosers display d-MM-yyyy, but both queries reformat the chosen Date to yyyy-MM-dd
        // before binding it, so display format and query format are independent.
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
        // Only the will-become-visible callback does work: it rebuilds the vendor list each time
        // the drop-down opens, so the list follows the current dates.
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
        // Disabled so the company id set by the constructor stays the one bound into the queries.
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

        // Replaces the JTable created near the top of this method; only this read-only instance is
        // placed in the scroll pane and receives the model below.
        ViewExpenses_Panel = new javax.swing.JTable()
        {
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
            }
        };
        // Lets users sort by clicking a header; Edit reads the selection through JTable, which
        // uses view indexes, so the note number it takes matches the row seen on screen even after
        // sorting.
        ViewExpenses_Panel.setAutoCreateRowSorter(true);

        ViewExpenses_Panel.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Sl. No.", "CN Number", "Date", "Buyer Name", "Taxable Amount", "Total Tax", "Total Amount"
            }
        ) {
            // Declared column classes make the row sorter compare Sl. No. as Integer and the three
            // amounts as Double; the worker must therefore put an Integer in column 0 and Doubles
            // in columns 4 to 6, which it does.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class,
                java.lang.Double.class, java.lang.Double.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Columns stay in place, so view column 1 is always the note number that Edit copies out.
        ViewExpenses_Panel.getTableHeader().setReorderingAllowed(false);
        jScrollPane16.setViewportView(ViewExpenses_Panel);

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel68.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel68.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Vendor Name </font> </body> </html>");

        jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel1.setText("Total Taxable Amount");

        jLabel2.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel2.setText("Total Tax");

        gtx_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtx_Label.setForeground(new java.awt.Color(51, 0, 204));
        // Placeholder until the first successful search overwrites it; gtx_Label holds the total
        // tax.
        gtx_Label.setText("0.0");

        gta_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gta_Label.setForeground(new java.awt.Color(51, 0, 204));
        gta_Label.setText("0.0");

        jLabel3.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel3.setText("Total Amount");

        gtoa_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtoa_Label.setForeground(new java.awt.Color(51, 0, 204));
        gtoa_Label.setText("0.0");

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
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
                            .addComponent(jScrollPane16))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(gta_Label))
                        .addGap(49, 49, 49)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(gtx_Label))
                        .addGap(49, 49, 49)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(gtoa_Label))
                        .addGap(35, 35, 35))))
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
                            .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(ised_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(isb_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(isbn_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel68)))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane16, javax.swing.GroupLayout.PREFERRED_SIZE, 449, javax.swing.GroupLayout.PREFERRED_SIZE)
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
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout ViewPurchase_PanelLayout = new javax.swing.GroupLayout(ViewPurchase_Panel);
        ViewPurchase_Panel.setLayout(ViewPurchase_PanelLayout);
        ViewPurchase_PanelLayout.setHorizontalGroup(
            ViewPurchase_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewPurchase_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );
        ViewPurchase_PanelLayout.setVerticalGroup(
            ViewPurchase_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ViewPurchase_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        ViewCN_Panel_ScrollPane.setViewportView(ViewPurchase_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewCN_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewCN_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ised_dcMouseClicked
    }//GEN-LAST:event_ised_dcMouseClicked

    private void isbn_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_isbn_choicePopupMenuWillBecomeInvisible
    }//GEN-LAST:event_isbn_choicePopupMenuWillBecomeInvisible

    /**
     * Rebuilds the vendor drop-down each time it opens, using the current dates and company id;
     * nothing is loaded until both dates are chosen.
     */
    private void isbn_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_isbn_choicePopupMenuWillBecomeVisible
 // yyyy-MM-dd text is bound as the date bounds; the inclusive >= and <= comparisons order
 // correctly only against cndt values stored in that same form.
 DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    // Clearing first keeps repeated openings from piling up duplicate entries.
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
    JFrame frm = new JFrame();
     // Without both bounds no query runs and an error dialog is shown instead, leaving the list
     // empty.
     if ((sdt.length()>0) && (edt.length()>0)) {
            try {
                Connection conn = DBCon.getConnection();
                // Finds vendor ids with at least one note for this company in the range, joins
                // them with active vendors of the same company, and groups by id so each vendor
                // appears once; each item reads "S" + id + "-" + name, e.g. id 12 named Alpha
                // gives "S12-Alpha", the form the worker later splits.
                String q = "select ('S' || b.sid || '-' || b.sname) as sn from (select sid from pcdnos where cc=? and cndt >=? and cndt <= ?) a, (select sid,sname from supldtl where cc=? and active = 1) b where a.sid = b.sid group by a.sid";
                PreparedStatement statement1 = conn.prepareStatement(q);
                // Parameter order follows the placeholders: company, start, end, then company
                // again for the vendor subquery.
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
                ex.printStackTrace();
                // Any failure, including a failed connection, is printed and shown in a dialog
                // anchored to the table.
                javax.swing.JOptionPane.showMessageDialog(ViewExpenses_Panel, ex.getMessage(), "Debit Note", javax.swing.JOptionPane.ERROR_MESSAGE, null);
            }



        } else {
            javax.swing.JOptionPane.showMessageDialog(ViewExpenses_Panel, "Please provide beginning and end date", "Debit Note", javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_isbn_choicePopupMenuWillBecomeVisible

    private void isbn_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_isbn_choiceActionPerformed

    }//GEN-LAST:event_isbn_choiceActionPerformed

    /**
     * Hands the selected note number back to the caller and closes the caller's dialog; without a
     * selection only an error dialog appears.
     */
    private void ba_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ba_LabelMouseClicked
      JFrame f = new JFrame();
        // getSelectedRow returns -1 when nothing is selected, which routes to the error branch.
        int row = ViewExpenses_Panel.getSelectedRow();
        if (row >= 0) {
            cb.removeAllItems();
            // Column 1 is the note number; the caller's combo box ends up holding just this one
            // value.
            cb.addItem(ViewExpenses_Panel.getValueAt(row, 1));
           jdialog.dispose();
        }
        else {
                        javax.swing.JOptionPane.showMessageDialog(ViewExpenses_Panel, "Please select the Row", "Debit Note", javax.swing.JOptionPane.ERROR_MESSAGE, null);
                    }
    }//GEN-LAST:event_ba_LabelMouseClicked

    /**
     * Each click starts a new worker; SwingWorker instances run only once, so a fresh one is
     * needed every time.
     */
    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseClicked
  CNFindAsyn obj = new CNFindAsyn();
  obj.execute();
    }//GEN-LAST:event_ok_LabelMouseClicked

    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseEntered
    // JLabel is not opaque by default, so setOpaque(true) is what makes the blue hover background
    // actually paint.
    ok_Label.setOpaque(true);
    ok_Label.setBackground(java.awt.Color.blue);
    }//GEN-LAST:event_ok_LabelMouseEntered

    private void ba_LabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ba_LabelMouseEntered
    ba_Label.setOpaque(true);
    ba_Label.setBackground(java.awt.Color.blue);
    }//GEN-LAST:event_ba_LabelMouseEntered

    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseExited
    // Turning opacity off again hides the background, so the label returns to its normal look on
    // exit.
    ok_Label.setBackground(java.awt.Color.WHITE);
    ok_Label.setOpaque(false);
    }//GEN-LAST:event_ok_LabelMouseExited

    private void ba_LabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ba_LabelMouseExited
       ba_Label.setBackground(java.awt.Color.WHITE);
    ba_Label.setOpaque(false);
    }//GEN-LAST:event_ba_LabelMouseExited

    /**
     * Runs the search off the event thread: it shows an undecorated progress dialog, queries
     * per-note totals, then swaps the table rows and grand totals in on the event thread.
     */
    class CNFindAsyn extends SwingWorker<String, Object>{
        /**
         * Created on the event thread at the start of doInBackground and disposed either by the
         * success path or by fail.
         */
        private JDialog dialog;
        @Override
        protected String doInBackground() throws Exception {
           // invokeAndWait blocks until the dialog exists and is showing, so any later dispose, on
           // success or in fail, always finds it non-null.
           javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() {
           dialog = new JDialog();
           dialog.setAlwaysOnTop(true);
            JProgressBar jProgressBar = new javax.swing.JProgressBar();
            jProgressBar.setIndeterminate(true);
            jProgressBar.setForeground(Color.GREEN);
            jProgressBar.setBackground(Color.WHITE);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            dialog.setResizable(false);
            dialog.setUndecorated(true);
            panel.add(jProgressBar,BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."),BorderLayout.PAGE_START);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
           }});
        // Same yyyy-MM-dd binding as the vendor query; an empty string marks a date that was not
        // chosen.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String sdt = "";
     String edt = "";
      String sn = "";
    if (isb_dc.getDate() != null) {
      sdt = df.format(isb_dc.getDate());
    }
     if (ised_dc.getDate() != null) {
      edt = df.format(ised_dc.getDate());
    }
     String cc = cc_TextField.getText();
        // With no vendor chosen, sn stays empty and the search covers all vendors of the company.
        if (isbn_choice.getSelectedItem() != null) {
            sn = isbn_choice.getSelectedItem().toString();
        }
     // Both dates are required; otherwise fail closes the progress dialog and reports the problem.
     if ((sdt.length()>0) && (edt.length()>0)) {
            try {
                Connection conn = DBCon.getConnection();
                String q = "";
                // vendor items read "S<sid>-<name>"; no selection means all vendors
                String[] sno = sn.split("-", 2);
        // For "S12-Alpha" the split gives "S12" and "Alpha", and removing "S" leaves "12"; an
        // empty sn splits to a single empty string, so sid is empty and the all-vendor query is
        // chosen.
        String sid = sno[0].replace("S", "");
        if (sid.length() > 0) {
        // Subquery b totals each note's lines: taxable = sum(qty*rate - idis), tax = sum((qty*rate
        // - idis)/100*gst); c filters note headers by company, vendor and date range, d supplies
        // the vendor name, and strftime reformats cndt to dd-mm-yyyy for display.
        q = "select  b.cdno,strftime('%d-%m-%Y',c.cndt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ro  from (select cdno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from pcddtl where cc=? group by cdno) b,(select cdno,sid,cndt,ro from pcdnos where cc=? and sid = ? and cndt >=? and cndt <= ?) c, (select sid,sname from supldtl where cc=? and sid = ?) d where b.cdno = c.cdno and c.sid = d.sid group by b.cdno";
        } else {
        q = "select  b.cdno,strftime('%d-%m-%Y',c.cndt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ro  from (select cdno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from pcddtl where cc=? group by cdno) b,(select cdno,sid,cndt,ro from pcdnos where cc=? and cndt >=? and cndt <= ?) c, (select sid,sname from supldtl where cc=?) d where b.cdno = c.cdno and c.sid = d.sid group by b.cdno";
        }
                System.out.println(" Q = "+q);
                PreparedStatement statement1 = conn.prepareStatement(q);
                // The two leading company placeholders are shared by both query forms; the rest
                // differ, 7 placeholders with a vendor and 5 without.
                statement1.setString(1, cc);
                statement1.setString(2, cc);
                if (sid.length() > 0) {
                    statement1.setString(3, sid);
                    statement1.setString(4, sdt);
                    statement1.setString(5, edt);
                    statement1.setString(6, cc);
                    statement1.setString(7, sid);
                } else {
                    statement1.setString(3, sdt);
                    statement1.setString(4, edt);
                    statement1.setString(5, cc);
                }
                ResultSet rs = statement1.executeQuery();
                // Captured as final so the event-thread runnable below can refill it.
                final DefaultTableModel model = (DefaultTableModel) ViewExpenses_Panel.getModel();

                java.util.Vector rowData = null;
                int count = 0;
                // Per-row values and grand totals; the grand totals add unrounded figures, so they
                // may differ by a cent from summing the rounded cells.
                double tax = 0, tamount = 0,totamount = 0,ro = 0;
                double gtax = 0, gtamount = 0,gtotamount = 0;
                final java.util.Vector rows = new java.util.Vector();
                while (rs.next()) {
                    count++;
                    // Holds the seven column values in header order, starting with a 1-based
                    // serial number.
                    rowData = new java.util.Vector(8);
                    rowData.add(count);
                    rowData.add(rs.getString(1));
                    rowData.add(rs.getString(2));
                    rowData.add(rs.getString(3));
                    // The sixth column is the note's round-off, added to each row's total amount.
                    ro = rs.getDouble(6);
                    tamount = rs.getDouble(4);
                    tax = rs.getDouble(5);

                    // Example: taxable 90.00 with 18 percent GST gives tax 16.20; with a round-off
                    // of 0.30 the total is 106.50.
                    totamount = (tamount + tax)+ro;

                    gtamount = tamount + gtamount;
                    gtax = tax + gtax;
                    gtotamount = totamount + gtotamount;

                    // Formatting to "#0.00" and parsing back stores a Double rounded to two
                    // places, e.g. 16.199999 becomes 16.2, which keeps the Double column class
                    // valid for sorting.
                    rowData.add(Double.parseDouble(formatter.format(tamount)));
                    rowData.add(Double.parseDouble(formatter.format(tax)));
                    rowData.add(Double.parseDouble(formatter.format(totamount)));
                    rows.add(rowData);
                }
                // Grand totals are turned into strings here so the event-thread runnable reads
                // only final values.
                final String gta = formatter.format(gtamount), gtx = formatter.format(gtax), gtoa = formatter.format(gtotamount);
                // Model and label updates happen on the event thread, after all rows have been
                // read, so the table changes in one step.
                javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                // Clearing first drops the previous search's rows; an empty result leaves an empty
                // table and zero totals.
                model.setRowCount(0);
                for (Object row : rows) {
                    model.addRow((java.util.Vector) row);
                }
                // gta is the total taxable amount, gtx the total tax and gtoa the total amount,
                // matching the three captions above them.
                gta_Label.setText(gta);
                gtx_Label.setText(gtx);
                gtoa_Label.setText(gtoa);
                model.fireTableDataChanged();
                // The progress dialog closes only after the new rows and totals are in place.
                dialog.dispose();
                }});
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Routes any database or parsing error through fail so the progress dialog is
                // closed before the message appears.
                fail(ex.getMessage());
            }



        } else {
            fail("Please provide beginning and end date");
        }
            // The result is not used; all output reaches the screen through the event-thread
            // runnables above.
            return null;
        }

        /**
         * Posts to the event thread: closes the progress dialog, then shows msg in an error dialog
         * anchored to the table.
         */
        private void fail(final String msg) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() {
                dialog.dispose();
                javax.swing.JOptionPane.showMessageDialog(ViewExpenses_Panel, msg, "Expenses", javax.swing.JOptionPane.ERROR_MESSAGE, null);
            }});
        }

    }


    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Chooses Nimbus if installed; otherwise the default look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failed look-and-feel change is only logged, and startup continues.
            java.util.logging.Logger.getLogger(ViewPCDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ViewPCDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ViewPCDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ViewPCDN.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Goes through the no-argument constructor, which throws
                // UnsupportedOperationException.
                new ViewPCDN().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JScrollPane ViewCN_Panel_ScrollPane;
    /**
     * The results table built in initComponents; its model holds the search rows, cleared and
     * refilled on each search.
     */
    private javax.swing.JTable ViewExpenses_Panel;
    public javax.swing.JPanel ViewPurchase_Panel;
    private javax.swing.JLabel ba_Label;
    /**
     * Disabled field holding the company id bound into every query.
     */
    private javax.swing.JTextField cc_TextField;
    private javax.swing.JLabel gta_Label;
    private javax.swing.JLabel gtoa_Label;
    private javax.swing.JLabel gtx_Label;
    /**
     * Start-date chooser; its date is the inclusive lower bound in both queries.
     */
    private com.toedter.calendar.JDateChooser isb_dc;
    /**
     * Vendor choices in "S<id>-<name>" form; no selection searches all vendors.
     */
    private javax.swing.JComboBox<String> isbn_choice;
    /**
     * End-date chooser; its date is the inclusive upper bound in both queries.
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
    // End of variables declaration//GEN-END:variables
}
