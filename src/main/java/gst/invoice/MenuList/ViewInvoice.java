/*
 * A Swing window that lists the sales invoices of one company within a date range, optionally
 * limited to one buyer, and hands a chosen invoice number back to its caller. The constructor
 * stores the caller's dialog and combo box and puts the company id into a disabled field that
 * scopes every query. Opening the buyer dropdown fills it with buyers who have invoices between
 * the two chosen dates, so the dates must be set first. Clicking Search runs InvFindAsyn, which
 * queries the database off the event thread and then passes the finished rows and column totals to
 * the event thread. Clicking Edit writes the selected invoice number into the caller's combo box
 * and closes the caller's dialog.
 */
package gst.invoice.MenuList;

import com.toedter.calendar.JDateChooser;

import gst.invoice.DBCon;
import gst.invoice.InvBillAP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ViewInvoice extends javax.swing.JFrame {

    /**
     * Combo box owned by the caller; Edit clears it and puts in only the selected invoice number.
     */
    JComboBox cb = null;
    /**
     * Caller's dialog; Edit disposes it once the invoice number has been passed back.
     */
    JDialog jdialog = null;
    /**
     * Two-decimal pattern shared by every row and total. The table uses format followed by
     * parseDouble to round a value and keep it a Double, e.g. 1234.5678 becomes "1234.57" and then
     * 1234.57.
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");

    /**
     * Builds the form, then styles the headers and stores the caller's references. The company id
     * passed here is the only source of the cc value that every query uses.
     */
    public ViewInvoice(JDialog jdialog, String cid, JComboBox cb) {
        initComponents();
        //Header Render
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        // One renderer instance is shared by all header cells, so they all get this light blue
        // background.
        headerRenderer.setBackground(new java.awt.Color(184, 204, 228));
        // Runs after initComponents because the table and its 11-column model are created there.
        // Calling it earlier would reach a null table.
        for (int i = 0; i < viewinv_Table.getModel().getColumnCount(); i++) {
            viewinv_Table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        //Header Render
        this.cb = cb;
        this.jdialog = jdialog;
        this.cc_TextField.setText(cid);
    }

    /**
     * Throws on every call. The three-argument constructor is the one that builds the form.
     */
    private ViewInvoice() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Components are created here, but viewinv_Table is replaced further down by a read-only
        // subclass, and that later instance is the one that gets shown.
        ViewInvoice_Panel_ScrollPane = new JScrollPane();
        ViewInvoice_Panel = new JPanel();
        jPanel6 = new JPanel();
        jLabel65 = new JLabel();
        isb_dc = new JDateChooser();
        jLabel66 = new JLabel();
        ised_dc = new JDateChooser();
        isbn_choice = new JComboBox<>();
        jScrollPane16 = new JScrollPane();
        viewinv_Table = new JTable();
        cc_TextField = new JTextField();
        ba_Label = new JLabel();
        ok_Label = new JLabel();
        jLabel67 = new JLabel();
        jLabel68 = new JLabel();
        jLabel1 = new JLabel();
        gtta_Label = new JLabel();
        jLabel2 = new JLabel();
        gtt_Label = new JLabel();
        gta_Label = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        gpay_Label = new JLabel();
        jLabel9 = new JLabel();
        gca_Label = new JLabel();
        jLabel10 = new JLabel();
        gda_Label = new JLabel();
        gdua_Label = new JLabel();
        gdua_Label1 = new JLabel();

        // Closing this frame ends the whole JVM, not only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        ViewInvoice_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        // The date choosers show dates as day-month-year. The queries reformat them to yyyy-MM-dd
        // before comparing them with stored invoice dates.
        isb_dc.setDateFormatString("d-MM-yyyy");
        isb_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N

        jLabel66.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel66.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">End Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        ised_dc.setBackground(new java.awt.Color(255, 255, 255));
        ised_dc.setDateFormatString("d-MM-yyyy");
        ised_dc.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        // Routes clicks on the end-date chooser to a handler whose body is empty.
        ised_dc.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ised_dcMouseClicked(evt);
            }
        });

        isbn_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        // The will-become-visible callback rebuilds the buyer list each time the dropdown opens,
        // so the list always follows the dates chosen at that moment.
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

        // Anonymous subclass that refuses editing of every cell. This makes the table a pick list,
        // and Edit reads values from it without the user having changed them.
        viewinv_Table = new JTable(){
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;
            }
        };
        // Header clicks sort the rows. getSelectedRow and JTable.getValueAt both work in view
        // order, so Edit still reads the row the user sees as selected.
        viewinv_Table.setAutoCreateRowSorter(true);
        // Column order here fixes the order in which InvFindAsyn must add the 11 values of each
        // row: serial, invoice number, date, buyer, then seven amounts.
        viewinv_Table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Sl. No.", "Invoice No.", "Date", "Buyer Name", "Taxable Amount", "Total Tax", "Total Amount" , "Payment", "Cr. Amount", "Dr. Amount", "Due Amount"
            }
        ) {
            // Column classes let the sorter compare the amount columns as numbers rather than as
            // text and let the default renderers right-align them.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Only one row can be selected, so Edit always passes back exactly one invoice number.
        viewinv_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        viewinv_Table.getTableHeader().setReorderingAllowed(false);
        jScrollPane16.setViewportView(viewinv_Table);

        // Disabled so the user cannot change the company id; only the constructor sets it.
        cc_TextField.setEnabled(false);

        ba_Label.setBackground(new java.awt.Color(0, 0, 204));
        ba_Label.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        ba_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_mode_edit.png"))); // NOI18N
        ba_Label.setText("Edit");
        // This label acts as the Edit button through mouse clicks, with a highlight on hover.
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
        // This label acts as the Search button; each click starts a new background search.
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

        jLabel68.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel68.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Buyer Name </font>\n</body>\n</html>");

        jLabel1.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel1.setText("Total Taxable Amount");

        gtta_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtta_Label.setForeground(new java.awt.Color(0, 0, 204));
        // The total labels show "0.0" until a search replaces them with two-decimal strings from
        // formatter.
        gtta_Label.setText("0.0");

        jLabel2.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel2.setText("Total Tax");

        gtt_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtt_Label.setForeground(new java.awt.Color(0, 0, 204));
        gtt_Label.setText("0.0");

        gta_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gta_Label.setForeground(new java.awt.Color(0, 0, 204));
        gta_Label.setText("0.0");

        jLabel3.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel3.setText("Total Amount");

        jLabel4.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel4.setText("Total Payment");

        gpay_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gpay_Label.setForeground(new java.awt.Color(0, 0, 204));
        gpay_Label.setText("0.0");

        jLabel9.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel9.setText("Total Cr. Amount");

        gca_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gca_Label.setForeground(new java.awt.Color(0, 0, 204));
        gca_Label.setText("0.0");

        jLabel10.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel10.setText("Total Dr. Amount");

        gda_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gda_Label.setForeground(new java.awt.Color(0, 0, 204));
        gda_Label.setText("0.0");

        gdua_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gdua_Label.setForeground(new java.awt.Color(0, 0, 204));
        gdua_Label.setText("0.0");

        gdua_Label1.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        gdua_Label1.setText("Total Due Amount");

        // The inner panel has three bands: the filter row with Search and Edit at its end, the
        // table scroll pane 997 pixels wide, and a row of caption and total pairs beneath it.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel67, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cc_TextField, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel65, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(isb_dc, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel66, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ised_dc, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel68, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(isbn_choice, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ok_Label)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(ba_Label))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(gtta_Label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(gtt_Label)
                            .addComponent(jLabel2))
                        .addGap(15, 15, 15)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(gta_Label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(gpay_Label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9)
                            .addComponent(gca_Label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10)
                            .addComponent(gda_Label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(gdua_Label)
                            .addComponent(gdua_Label1)))
                    .addComponent(jScrollPane16, GroupLayout.PREFERRED_SIZE, 997, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        // Vertically the filters sit above a table 407 pixels high, and the totals captions and
        // values sit below it.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cc_TextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel65, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel67, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(jLabel66, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addComponent(ised_dc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(isb_dc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.LEADING, jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(isbn_choice, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel68))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(ba_Label)
                            .addComponent(ok_Label))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addComponent(jScrollPane16, GroupLayout.PREFERRED_SIZE, 407, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(gdua_Label1)
                    .addComponent(jLabel10)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel9))
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(gtt_Label)
                            .addComponent(gta_Label)
                            .addComponent(gdua_Label)
                            .addComponent(gtta_Label)
                            .addComponent(gda_Label)))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(gca_Label)
                            .addComponent(gpay_Label))))
                .addGap(4, 4, 4))
        );

        // The outer panel adds a 6-pixel margin around the white bordered panel.
        GroupLayout ViewInvoice_PanelLayout = new GroupLayout(ViewInvoice_Panel);
        ViewInvoice_Panel.setLayout(ViewInvoice_PanelLayout);
        ViewInvoice_PanelLayout.setHorizontalGroup(
            ViewInvoice_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ViewInvoice_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );
        ViewInvoice_PanelLayout.setVerticalGroup(
            ViewInvoice_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ViewInvoice_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        // The whole form sits inside a scroll pane, so a window smaller than the layout can still
        // reach every control.
        ViewInvoice_Panel_ScrollPane.setViewportView(ViewInvoice_Panel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewInvoice_Panel_ScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(ViewInvoice_Panel_ScrollPane, GroupLayout.Alignment.TRAILING)
        );

        // pack sizes the frame to the preferred sizes fixed by the layouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated handler for end-date clicks; the body is empty.
     */
    private void ised_dcMouseClicked(MouseEvent evt) {//GEN-FIRST:event_ised_dcMouseClicked
      
    }//GEN-LAST:event_ised_dcMouseClicked

    /**
     * Generated handler for the buyer popup closing; the body is empty.
     */
    private void isbn_choicePopupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_isbn_choicePopupMenuWillBecomeInvisible
        
    }//GEN-LAST:event_isbn_choicePopupMenuWillBecomeInvisible

    /**
     * Repopulates the buyer dropdown just before it opens. It needs both dates; otherwise it
     * leaves the list empty and shows an error.
     */
    private void isbn_choicePopupMenuWillBecomeVisible(PopupMenuEvent evt) {//GEN-FIRST:event_isbn_choicePopupMenuWillBecomeVisible
        // yyyy-MM-dd text sorts in the same order as the dates, so the text comparisons against
        // indt in the query follow calendar order.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Clearing first drops any earlier buyer and its selection. When the dates are missing the
        // list stays empty, and a later Search then covers every buyer.
        isbn_choice.removeAllItems();
        String sdt = "", edt = "";
        if (isb_dc.getDate() != null){
           sdt = df.format(isb_dc.getDate());
        }
        if (ised_dc.getDate() != null){
           edt = df.format(ised_dc.getDate());
        }
        String cc = cc_TextField.getText();
        new JFrame();
        if (sdt.length() > 0 && edt.length() > 0){
            try{
            Connection conn = DBCon.getConnection();
            // Finds each buyer with at least one invoice of this company in the date range, joined
            // to that company's active buyers and grouped so each buyer appears once. Entries take
            // the form 'B' plus id, a hyphen and the name, e.g. bid 12 and name X give "B12-X";
            // Search later parses this form back.
            String q = "select ('B' || b.bid || '-' || b.bname) as bn from (select bid from invnos where cc=? and indt >=? and indt <= ?) a, " +
                        "(select bid,bname from buyerdtl where cc=? and active = 1) b where a.bid = b.bid group by a.bid";
            PreparedStatement statement1 = conn.prepareStatement(q);
            // Binding order follows the placeholders: company, start date, end date, company
            // again.
            statement1.setString(1, cc);
            statement1.setString(2, sdt);
            statement1.setString(3, edt);
            statement1.setString(4, cc);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()){
                isbn_choice.addItem(rs.getString("bn"));
            }
            // The connection is closed once every buyer row has been added to the dropdown.
            conn.close();
            }catch(Exception ex){
                // Any database failure is shown as a message box over the panel, and the dropdown
                // stays empty.
                JOptionPane.showMessageDialog(ViewInvoice_Panel, ex.getMessage(), "Invoice", JOptionPane.ERROR_MESSAGE, null);
            }
        } else {
            JOptionPane.showMessageDialog(ViewInvoice_Panel, "Please provide beginning and end date", "Invoice", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_isbn_choicePopupMenuWillBecomeVisible

    private void isbn_choiceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_isbn_choiceActionPerformed
       
    }//GEN-LAST:event_isbn_choiceActionPerformed

    /**
     * Passes the selected invoice number (column 1) back to the caller's combo box and closes the
     * caller's dialog. With no row selected it only shows an error.
     */
    private void ba_LabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_ba_LabelMouseClicked
       int row = viewinv_Table.getSelectedRow();
       if (row >= 0){
           // Clearing before adding leaves the caller's combo with the chosen invoice as its
           // single item.
           cb.removeAllItems();
           cb.addItem(viewinv_Table.getValueAt(row, 1));
           jdialog.dispose();
       } else {
           JOptionPane.showMessageDialog(ViewInvoice_Panel, "Please select the Row", "Invoice", JOptionPane.ERROR_MESSAGE, null);
       }
    }//GEN-LAST:event_ba_LabelMouseClicked

    private void ok_LabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseClicked
       // A SwingWorker runs only once, so each click creates a new instance.
       new InvFindAsyn().execute();
    }//GEN-LAST:event_ok_LabelMouseClicked

    /**
     * A JLabel paints its background only when it is opaque, so hover sets opacity before the
     * colour.
     */
    private void ok_LabelMouseEntered(MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseEntered
       ok_Label.setOpaque(true);
       ok_Label.setBackground(Color.blue);
    }//GEN-LAST:event_ok_LabelMouseEntered

    private void ba_LabelMouseEntered(MouseEvent evt) {//GEN-FIRST:event_ba_LabelMouseEntered
       ba_Label.setOpaque(true);
       ba_Label.setBackground(Color.blue);
    }//GEN-LAST:event_ba_LabelMouseEntered

    /**
     * Restores the label to transparent on exit, which hides the white background again.
     */
    private void ok_LabelMouseExited(MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseExited
       ok_Label.setBackground(Color.WHITE);
       ok_Label.setOpaque(false);
    }//GEN-LAST:event_ok_LabelMouseExited

    private void ba_LabelMouseExited(MouseEvent evt) {//GEN-FIRST:event_ba_LabelMouseExited
       ba_Label.setBackground(Color.WHITE);
       ba_Label.setOpaque(false);
    }//GEN-LAST:event_ba_LabelMouseExited

    /**
     * Background search: shows a progress dialog, reads the filters, queries the invoices, adds
     * credit and payment figures to each row, then publishes the rows and totals to the table on
     * the event thread.
     */
    class InvFindAsyn extends SwingWorker<String, Object> {
        
        @Override
        protected String doInBackground() throws Exception {
            // Undecorated, always-on-top dialog with an indeterminate bar, centred on the screen.
            // Either the success runnable or showError disposes it.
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
            panel.add(new JLabel("Please wait..."), BorderLayout.BEFORE_FIRST_LINE);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            
            // Dates use the same yyyy-MM-dd form as the buyer dropdown query, so the two agree on
            // which invoices fall in range.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "", edt = "";
            if (isb_dc.getDate() != null) {
                sdt = df.format(isb_dc.getDate());
            }
            if (ised_dc.getDate() != null) {
                edt = df.format(ised_dc.getDate());
            }
            String cc = cc_TextField.getText();
            // An empty bn means no buyer was chosen, and the query without a buyer filter is used.
            String bn = "";
            if (isbn_choice.getSelectedItem() != null) {
                bn = isbn_choice.getSelectedItem().toString();
            }
            if (sdt.length() > 0 && edt.length() > 0) {
                try {
                    Connection conn = DBCon.getConnection();
                    String q = "";
                    // Splitting at the first hyphen only keeps hyphens in buyer names intact:
                    // "B12-X-Y" gives ["B12", "X-Y"], and removing "B" leaves bid "12". With bn
                    // empty, bid becomes "" and is never bound.
                    String[] bno = bn.split("-", 2);
                    String bid = bno[0].replace("B", "");
                    // Buyer-filtered query. Subquery b sums each invoice's taxable amount
                    // (qty*rate - idis) and tax (that amount /100 * gst), e.g. qty 2, rate 50,
                    // idis 10 and gst 18 give 90 and 16.2. Subquery c limits invoices to the
                    // company, date range and buyer, d supplies the buyer label, and a joins invap
                    // for each invoice.
                    if (bn.length() > 0) {
                        q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro  from (select * from invap) a, (select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=? group by invno) b," +
                                "(select invno,bid,indt from invnos where cc=? and bid = ? and indt >=? "
                                + "and indt <= ?) c, (select bid,bname from buyerdtl where cc=? and bid = ?) d where " +
                                "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
                    } else {
                        // The same query without the buyer condition. It takes five parameters
                        // instead of seven, and the binding code below skips the bid slots to
                        // match.
                        q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro  from (select * from invap) a, (select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=? group by invno) b," +
                                "(select invno,bid,indt from invnos where cc=? and indt >=? and indt <= ?) c," +
                                "(select bid,bname from buyerdtl where cc=?) d where " +
                                "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
                    }
                    PreparedStatement statement1 = conn.prepareStatement(q);
                    // buyer id parameters exist only when a buyer is selected
                    int p = 1;
                    // Bind order is cc, cc, [bid], start, end, cc, [bid]. Any change to the
                    // placeholders in either query must keep this order in step.
                    statement1.setString(p++, cc);
                    statement1.setString(p++, cc);
                    if (bn.length() > 0) {
                        statement1.setString(p++, bid);
                    }
                    statement1.setString(p++, sdt);
                    statement1.setString(p++, edt);
                    statement1.setString(p++, cc);
                    if (bn.length() > 0) {
                        statement1.setString(p++, bid);
                    }
                    ResultSet rs = statement1.executeQuery();
                    // The model is captured here but changed only inside the invokeLater runnable,
                    // on the event thread.
                    final DefaultTableModel model = (DefaultTableModel) viewinv_Table.getModel();
                    // Rows are gathered in a local list and added in one batch later, so the table
                    // never shows a half-built result.
                    final Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
                    Vector<Object> rowData = null;
                    int count = 0;
                    // Per-invoice working values (tamount, tax, paka, tap, ca, ro, totamount, dua)
                    // and the g-prefixed grand totals shown under the table.
                    double tax = 0, tamount = 0, totamount = 0, paka = 0, tap = 0, dua = 0, ro = 0,
                            gtamount = 0, gtotamount = 0, gtax = 0, gtap = 0, gca = 0, gda = 0, gdua = 0, ca = 0;

                    // A single InvBillAP is reused for every invoice; its amountPaid result fills
                    // the Payment column.
                    InvBillAP ib = new InvBillAP();
                    while (rs.next()) {
                        // The counter starts at 1 and fills Sl. No., which matches the result
                        // order and not any later sort order.
                        count = count + 1;
                        rowData = new Vector<Object>(8);
                        rowData.add(count);
                        String invno = rs.getString(1);
                        rowData.add(invno);
                        // Total credit for this invoice from cdnos. One aggregate row comes back;
                        // a SQL NULL sum reads as 0 through getDouble, so an invoice with no
                        // credits gets ca of 0, not the previous invoice's value.
                        String q1 = "select sum(ta) from cdnos where invno = ? and cc=?";
                        PreparedStatement statement2 = conn.prepareStatement(q1);
                        statement2.setString(1, invno);
                        statement2.setString(2, cc);
                        ResultSet rs2 = statement2.executeQuery();
                        while (rs2.next()) {
                            ca = rs2.getDouble(1);
                        }
                        // Column 2 is the invoice date already formatted by strftime as
                        // dd-mm-yyyy, and column 3 is the "B<id>-<name>" buyer label.
                        rowData.add(rs.getString(2));
                        rowData.add(rs.getString(3));
                        tamount = rs.getDouble(4);
                        tax = rs.getDouble(5);
                        // Column 7 (a.sap) is added into the total; column 6 (a.ap) is selected
                        // but not read.
                        paka = rs.getDouble(7);
                        tap = ib.amountPaid(invno, "Sales");
                        ro = rs.getDouble(8);
                        // Total = taxable + tax + sap + ro. Due = total minus paid and credited.
                        // E.g. 90 + 16.2 + 5 - 0.2 = 111.0, and with 50 paid and 11 credited, due
                        // is 50.0.
                        totamount = tamount + tax + paka + ro;
                        dua = totamount - (tap + ca);
                        System.out.println(" dua = " + dua);
                        // Grand totals add the unrounded values and are formatted only once, so a
                        // footer figure can differ by a cent from the sum of the rounded cells.
                        gtamount = tamount + gtamount;
                        gtax = tax + gtax;
                        gtap = tap + gtap;
                        gtotamount = totamount + gtotamount;
                        gdua = dua + gdua;
                        gca = ca + gca;
                        // Each amount is rounded through formatter and parsed back, so the cell
                        // holds a Double that matches the Double column class.
                        rowData.add(Double.parseDouble(formatter.format(tamount)));
                        rowData.add(Double.parseDouble(formatter.format(tax)));
                        rowData.add(Double.parseDouble(formatter.format(totamount)));
                        rowData.add(Double.parseDouble(formatter.format(tap)));
                        rowData.add(Double.parseDouble(formatter.format(ca)));
                        rowData.add(Double.parseDouble(formatter.format(0)));
                        rowData.add(Double.parseDouble(formatter.format(dua)));
                        rows.add(rowData);
                    }
                    // Totals are formatted before the handoff, in the same order as the labels
                    // they fill below.
                    final String[] totals = {formatter.format(gtamount), formatter.format(gtax), formatter.format(gtotamount),
                            formatter.format(gtap), formatter.format(gca), formatter.format(gda), formatter.format(gdua)};
                    // Table and label updates are queued to the event thread, since Swing
                    // components are changed there.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // Clearing the rows first replaces the previous search's results
                            // instead of adding to them.
                            model.setRowCount(0);
                            for (Vector<Object> r : rows) {
                                model.addRow(r);
                            }
                            gtta_Label.setText(totals[0]);
                            gtt_Label.setText(totals[1]);
                            gta_Label.setText(totals[2]);
                            gpay_Label.setText(totals[3]);
                            gca_Label.setText(totals[4]);
                            gda_Label.setText(totals[5]);
                            gdua_Label.setText(totals[6]);
                            model.fireTableDataChanged();
                            // The progress dialog closes only after the new rows and totals have
                            // been set.
                            dialog.dispose();
                        }
                    });
                    // Every row has already been read into rows, so closing here does not affect
                    // the queued update.
                    conn.close();
                } catch (Exception ex) {
                    // Failures close the progress dialog and show the exception message instead of
                    // updating the table.
                    showError(dialog, ex.getMessage());
                }
            } else {
                showError(dialog, "Please provide beginning and end date");
            }
            // No done override reads this result; all output goes through the queued runnables.
            return null;
        }

        /**
         * Disposes the progress dialog before showing the message, so the always-on-top dialog
         * does not cover it. Both steps run on the event thread.
         */
        private void showError(final JDialog dialog, final String msg) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    dialog.dispose();
                    JOptionPane.showMessageDialog(ViewInvoice_Panel, msg, "Invoice", JOptionPane.ERROR_MESSAGE, null);
                }
            });
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Selects Nimbus when it is installed; otherwise the default look and feel stays.
            // Failures are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ViewInvoice.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ViewInvoice.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ViewInvoice.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ViewInvoice.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is created on the event dispatch thread.
                new ViewInvoice().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JPanel ViewInvoice_Panel;
    /**
     * Public, like the panel it wraps, so code outside this class can reach the form's scroll
     * pane.
     */
    public JScrollPane ViewInvoice_Panel_ScrollPane;
    private JLabel ba_Label;
    /**
     * Holds the company id; every query binds its text as cc.
     */
    private JTextField cc_TextField;
    private JLabel gca_Label;
    private JLabel gda_Label;
    /**
     * gdua_Label shows the due-amount figure; gdua_Label1 below holds its caption text.
     */
    private JLabel gdua_Label;
    private JLabel gdua_Label1;
    private JLabel gpay_Label;
    private JLabel gta_Label;
    private JLabel gtt_Label;
    private JLabel gtta_Label;
    /**
     * Start date of the search range; both this and ised_dc must be set before the buyer list or a
     * search will run.
     */
    private JDateChooser isb_dc;
    /**
     * Entries have the form "B<id>-<name>", built by the dropdown query and parsed back into a
     * buyer id by InvFindAsyn.
     */
    private JComboBox<String> isbn_choice;
    private JDateChooser ised_dc;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel65;
    private JLabel jLabel66;
    private JLabel jLabel67;
    private JLabel jLabel68;
    private JLabel jLabel9;
    private JPanel jPanel6;
    private JScrollPane jScrollPane16;
    private JLabel ok_Label;
    /**
     * Read-only table instance created in initComponents; the constructor and InvFindAsyn work
     * through its DefaultTableModel.
     */
    private JTable viewinv_Table;
    // End of variables declaration//GEN-END:variables
}
