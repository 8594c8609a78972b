/*
 * Builds a window that lists, for one company and a chosen date range, each active item's profit
 * or loss and the grand total. The constructor lays out the form, colours the table headers and
 * shows the company id passed in. It then calls getItmMaster, which reads a settings row to name
 * or hide three spare item columns. Clicking Search starts a PoFindAsyn worker, which reads both
 * date choosers and the company id. For each active item the worker sums sales and purchase value
 * over invoices in the range, net of credit-note quantities, subtracts damaged-goods write-offs,
 * and fills the table and total label. The static formatter rounds each amount to two decimals.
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * JFrame holding the profit/loss form; its component fields are created in initComponents and then
 * used by both the column setup and the search worker, so initComponents must run before anything
 * else touches them.
 */
public class ViewProfit extends javax.swing.JFrame {

    /**
     * Static, so one instance serves every frame, and used for both each row amount and the grand
     * total; the pattern keeps at least one integer digit and exactly two decimals, so 5 becomes
     * "5.00" and 1234.567 becomes "1234.57".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    JComboBox cb = null;
    JDialog jdialog = null;

    /**
     * Creates new form ViewProfit
     */
    public ViewProfit(JDialog jdialog, String cid) {
        // Must come first: every component the following lines use, including the table and the
        // company field, is created here.
        initComponents();
        // One renderer instance is shared by all header columns to give them the same light blue
        // background; the loop bound comes from the model, which initComponents built with nine
        // columns.
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184, 204, 228));
        for (int i = 0; i < viewpo_table.getModel().getColumnCount(); i++) {
            viewpo_table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        cb = cb;
        this.jdialog = jdialog;

        // The company id is only shown in a disabled field, and the search worker reads it back
        // from there as its query key.
        this.cc_TextField.setText(cid);
        // Runs a database read on the constructing thread before the frame is shown, so the three
        // spare columns are already named or hidden when the window opens.
        getItmMaster();
        
    }

    private ViewProfit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        ViewProfit_Panel_ScrollPane = new javax.swing.JScrollPane();
        ViewPurchase_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        jLabel66 = new javax.swing.JLabel();
        ised_dc = new com.toedter.calendar.JDateChooser();
        cc_TextField = new javax.swing.JTextField();
        ok_Label = new javax.swing.JLabel();
        jScrollPane16 = new javax.swing.JScrollPane();
        viewpo_table = new javax.swing.JTable();
        jLabel67 = new javax.swing.JLabel();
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
        // The choosers display dates as day-month-year; the worker formats the chosen Date
        // separately as year-month-day for the queries, so this display pattern does not affect
        // the SQL.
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

        cc_TextField.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // Disabled so the company id can't be edited by the user; only the constructor fills it.
        cc_TextField.setEnabled(false);

        ok_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        ok_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png"))); // NOI18N
        ok_Label.setText("Search");
        // A label used as a button: a click starts the search, and the enter and exit handlers
        // give it a hover colour.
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

        // Replaces the table created a few lines above with one whose cells can never be edited,
        // so results are read-only; the model, sorter and scroll pane below are all attached to
        // this second instance.
        viewpo_table = new JTable() { //--- make the cell Non Editable -----

            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
            }
        };
        // Clicking a header sorts the view only; model rows keep their insertion order, and each
        // Sl. No. value travels with its row rather than being renumbered.
        viewpo_table.setAutoCreateRowSorter(true);
        // Columns 4 to 6 start with empty headers and are renamed or collapsed by getItmMaster;
        // the column order here must match the order in which the worker adds values to each row.
        viewpo_table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Sl. No.", "Item Code", "Item Group", "Item Name", "", "", "", "Unit", "Profit/Loss Amount"
            }
        ) {

            // Column classes drive sorting and rendering: the Integer and Double columns sort
            // numerically, so 10 sorts after 9, while the String columns sort as text.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,  java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class
            };

            

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Reordering is disabled, which keeps view positions equal to model positions for the
        // fixed indices that getItmMaster uses.
        viewpo_table.getTableHeader().setReorderingAllowed(false);
        jScrollPane16.setViewportView(viewpo_table);

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel3.setFont(new java.awt.Font("Times New Roman", 1, 12)); // NOI18N
        jLabel3.setText("Total Profit/Loss");

        gtoa_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        gtoa_Label.setForeground(new java.awt.Color(51, 0, 204));
        // Starts at 0.0 and is overwritten with the formatted grand total after each completed
        // search; a search stopped for a missing date leaves the previous value.
        gtoa_Label.setText("0.0");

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
                        .addGap(18, 18, 18)
                        .addComponent(ok_Label)
                        .addGap(0, 343, Short.MAX_VALUE))
                    .addComponent(jScrollPane16))
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(gtoa_Label)
                    .addComponent(jLabel3))
                .addGap(80, 80, 80))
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
                        .addComponent(ok_Label)
                        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(ised_dc, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                            .addComponent(isb_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel66, javax.swing.GroupLayout.Alignment.LEADING))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane16, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                .addGap(9, 9, 9)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gtoa_Label)
                .addContainerGap())
        );

        javax.swing.GroupLayout ViewPurchase_PanelLayout = new javax.swing.GroupLayout(ViewPurchase_Panel);
        ViewPurchase_Panel.setLayout(ViewPurchase_PanelLayout);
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

        ViewProfit_Panel_ScrollPane.setViewportView(ViewPurchase_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewProfit_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ViewProfit_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }// </editor-fold>                        

    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {                                     

    }                                    

    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) {                                      
        // A fresh worker is created on each click, since a SwingWorker instance can be executed
        // only once.
        new PoFindAsyn().execute();
    }                                     

    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {                                      
        // A JLabel paints its background only when opaque, so opacity is switched on for the blue
        // hover colour to show.
        ok_Label.setOpaque(true);
        ok_Label.setBackground(Color.blue);
    }                                     

    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {                                     
        // With opacity off again the background is not painted, so the label returns to its normal
        // look.
        ok_Label.setBackground(Color.WHITE);
        ok_Label.setOpaque(false);
    }                                    

    /**
     * Reads the item-column layout from the settings row with cat 'ITM' and applies it to table
     * columns 4, 5 and 6. The value holds three '~'-separated parts, each a flag and a header text
     * joined by a comma; flag "0" collapses the column to zero width, any other flag shows it at
     * 150 pixels under that header. For example "1,Alpha~0,Beta~1,Gamma" shows Alpha and Gamma and
     * hides the middle column.
     */
    private void getItmMaster() {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select parm from settings where cat='ITM'";
            PreparedStatement po = conn.prepareStatement(q);
            ResultSet rs1 = po.executeQuery();
            String iprm = "";
            // If several settings rows match, only the last one read is kept; with no row the
            // value stays empty and the blank default headers remain.
            while (rs1.next()) {
                iprm = rs1.getString(1);
            }
            if (iprm.length() > 0) {
                JTableHeader th = viewpo_table.getTableHeader();
                TableColumnModel tcm = th.getColumnModel();
                // Taken from the header's column model, which holds view columns; positions 4 to 6
                // are the spare columns only because reordering is disabled.
                TableColumn tc1 = tcm.getColumn(4);
                TableColumn tc2 = tcm.getColumn(5);
                TableColumn tc3 = tcm.getColumn(6);
                // The value must have at least three parts, and each part with a non-zero flag
                // must have text after its comma; otherwise an index exception is thrown, caught
                // below, and the headers stay blank.
                String[] split1 = iprm.split("~");
                String part1sl1 = split1[0];
                String part2sl2 = split1[1];
                String part3sl3 = split1[2];
                String[] l1s = part1sl1.split(",");
                String[] l2s = part2sl2.split(",");
                String[] l3s = part3sl3.split(",");
                if (l1s[0].equalsIgnoreCase("0")) {
                    // Pinning the maximum width at 0 as well as the preferred and minimum widths
                    // keeps the column from being dragged back into view.
                    tc1.setPreferredWidth(0);
                    tc1.setMinWidth(0);
                    tc1.setMaxWidth(0);
                } else {
                    System.out.println("Set Width");
                    // Only reached for a non-zero flag, so header text at index 1 is required just
                    // for visible columns.
                    tc1.setHeaderValue(l1s[1]);
                    // A visible column gets a 150-pixel preferred width and may shrink to 20; its
                    // maximum width is left as it was.
                    tc1.setPreferredWidth(150);
                    tc1.setMinWidth(20);
                }
                if (l2s[0].equalsIgnoreCase("0")) {
                    tc2.setPreferredWidth(0);
                    tc2.setMinWidth(0);
                    tc2.setMaxWidth(0);
                } else {
                    tc2.setHeaderValue(l2s[1]);
                    tc2.setPreferredWidth(150);
                    tc2.setMinWidth(20);
                }
                if (l3s[0].equalsIgnoreCase("0")) {
                    tc3.setPreferredWidth(0);
                    tc3.setMinWidth(0);
                    tc3.setMaxWidth(0);
                } else {
                    tc3.setHeaderValue(l3s[1]);
                    tc3.setPreferredWidth(150);
                    tc3.setMinWidth(20);
                }
                // Header values were changed directly on the columns, so the header is repainted
                // to show the new text.
                th.repaint();
            }
            conn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

// Variables declaration                     
    public javax.swing.JPanel ViewPurchase_Panel;
    public javax.swing.JScrollPane ViewProfit_Panel_ScrollPane;
    private javax.swing.JTextField cc_TextField;
    private javax.swing.JLabel gtoa_Label;
    private com.toedter.calendar.JDateChooser isb_dc;
    private com.toedter.calendar.JDateChooser ised_dc;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel65;
    private javax.swing.JLabel jLabel66;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane16;
    private javax.swing.JLabel ok_Label;
    private javax.swing.JTable viewpo_table;
    // End of variables declaration                   

    class PoFindAsyn extends SwingWorker<String, Object> {

        /**
         * Runs the whole search: shows a borderless always-on-top progress dialog, checks that
         * both dates are set, then builds one table row per active item of the company plus the
         * grand total. The dialog is disposed on every path, whether the search completes, throws,
         * or stops for a missing date. The String result is always null.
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
            // Passing null centres the dialog on the screen rather than over this frame.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            // Year-month-day strings serve as the range bounds; the queries compare indt and tdate
            // against them with >= and <=, so both ends are inclusive.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String sdt = "";
            String edt = "";
            // A date left empty keeps its string blank, which the check below treats as missing.
            if (isb_dc.getDate() != null) {
                sdt = df.format(isb_dc.getDate());
            }
            if (ised_dc.getDate() != null) {
                edt = df.format(ised_dc.getDate());
            }
            String cc = cc_TextField.getText();
            // Both dates are required; an end date before the beginning date is not rejected and
            // simply matches no invoices or transfers.
            if (sdt.length()>0 && edt.length()>0){
            try {
                Connection conn = DBCon.getConnection();
                // Only active items of the company are listed; columns are read by position below,
                // so the order ic, gm, iname, unit, l1, l2, l3 matters.
                String q = "select ic,gm,iname,unit,l1,l2,l3 from itm where cc=? and active=1";
                PreparedStatement po = conn.prepareStatement(q);
                po.setString(1, cc);
                ResultSet rs1 = po.executeQuery();
                DefaultTableModel model = (DefaultTableModel) viewpo_table.getModel();
                Vector rowData = null;
                int count = 0;
                double tpalc = 0.0;
                // Clears the previous results so each search starts from an empty table, and count
                // restarts the serial numbers at 1.
                model.setRowCount(0);
                while (rs1.next()) {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(Integer.valueOf(count));
                    String ic = rs1.getString(1);
                    rowData.add(ic);
                    rowData.add(rs1.getString(2));
                    rowData.add(rs1.getString(3));
                    // l1 to l3 (result columns 5 to 7) go in before unit (column 4) because the
                    // table places the three spare columns ahead of Unit.
                    rowData.add(rs1.getString(5));
                    rowData.add(rs1.getString(6));
                    rowData.add(rs1.getString(7));
                    rowData.add(rs1.getString(4));
                    // Finds this item's invoice lines whose invoice, for the same company, falls
                    // within the date range; qty, rate, prate and invno are read by position.
                    String q2 = "select a.qty,a.rate,a.prate,a.invno from (select unit,qty,invno,prate,rate from invdtl where cc = ? "
                            + "and ic =?) a, "
                            + "(select invno from invnos where cc = ? "
                            + "and indt >=? and indt <=?) b "
                            + "where a.invno = b.invno";
                    PreparedStatement pstmt2 = conn.prepareStatement(q2);
                    pstmt2.setString(1, cc);
                    pstmt2.setString(2, ic);
                    pstmt2.setString(3, cc);
                    pstmt2.setString(4, sdt);
                    pstmt2.setString(5, edt);
                    ResultSet rs2 = pstmt2.executeQuery();
                    double sc = 0.0;
                    double pc = 0.0;
                    double iqty = 0.0;
                    while (rs2.next()) {
                        String invno = rs2.getString(4);
                        // For the current invoice line, totals the quantity of the same item on
                        // credit notes raised against that invoice.
                        String qcd = "select a.qty from (select qty,cdno from "
                                + "cddtl where cc = ? and ic =?) a, "
                                + "(select cc,cdno from cdnos where cc = ? and invno=?) b "
                                + "where a.cdno = b.cdno";
                        PreparedStatement pstmtcd = conn.prepareStatement(qcd);
                        pstmtcd.setString(1, cc);
                        pstmtcd.setString(2, ic);
                        pstmtcd.setString(3, cc);
                        pstmtcd.setString(4, invno);
                        ResultSet rscd = pstmtcd.executeQuery();
                        // Reset for every invoice line, so credit quantities found for one invoice
                        // never carry over to the next.
                        double cqty = 0.0;
                        while (rscd.next()) {
                            cqty += rscd.getDouble(1);
                        }
                        iqty = rs2.getDouble(1);
                        // Net quantity is invoiced minus credited, valued at rate for sales and at
                        // prate for purchase cost. Example: qty 10, credited 2, rate 50, prate 40
                        // adds 8 x 50 = 400 to sc and 8 x 40 = 320 to pc.
                        sc += (iqty - cqty) * rs2.getDouble(2);
                        pc += (iqty - cqty) * rs2.getDouble(3);
                    }
                    // start doing the calculation of loss for each product
                    String q3 = "select iqty,irate from tfdtl where cc=? and icode=? "
                            + "and reason ='Damaged goods' and tdate >=? and tdate <=? and inorout='OUT'";
                    // Damaged goods written out through transfers (reason 'Damaged goods',
                    // direction OUT) within the same inclusive range count as a loss, valued at
                    // each transfer's irate.
                    PreparedStatement pstmt3 = conn.prepareStatement(q3);
                    pstmt3.setString(1, cc);
                    pstmt3.setString(2, ic);
                    pstmt3.setString(3, sdt);
                    pstmt3.setString(4, edt);
                    ResultSet rs3 = pstmt3.executeQuery();
                    double lamount = 0.0;
                    double qty = 0.0;
                    while (rs3.next()) {
                        qty =rs3.getDouble(1);
                        // lamount sums qty x irate over all matching transfers; qty holds only the
                        // current row's quantity.
                        lamount += qty*rs3.getDouble(2);
                    }
                    System.out.println("sc =" + sc + " pc = " + pc + " lamount = " + lamount);
                    // Profit is sales minus purchase cost minus damaged-goods loss. Continuing the
                    // example with one damaged unit at irate 40: 400 - 320 - 40 = 40. A negative
                    // result is a loss and is shown as a negative amount.
                    double palc = sc - pc - lamount;
                    // The total adds unrounded values, so it can differ by a cent from the sum of
                    // shown rows: two rows of 0.125 each show as 0.12 under the formatter's
                    // default half-even rounding, while their total shows as 0.25.
                    tpalc = palc + tpalc;
                    // The amount is rounded through the formatter's text and parsed back, so the
                    // Double column holds the two-decimal value and still sorts numerically.
                    rowData.add(Double.parseDouble(formatter.format(palc)));
                    model.addRow(rowData);

                }
                gtoa_Label.setText(formatter.format(tpalc));
                // addRow already notified listeners for each row; this signals once more that the
                // whole table changed after the total is set.
                model.fireTableDataChanged();
                dialog.dispose();
                conn.close();
            } catch (Exception e) {
                dialog.dispose();
                // Any SQL or other error closes the progress dialog and shows only the exception
                // message; rows already added before the error stay in the table.
                JOptionPane.showMessageDialog(ViewPurchase_Panel, e.getMessage(), "Profit/Loss", JOptionPane.ERROR_MESSAGE, null);
            }
            }
            else{
                dialog.dispose();
                // Reached when either chooser is empty; no query runs and the table keeps its
                // previous contents.
                JOptionPane.showMessageDialog(ViewPurchase_Panel, "Please provide beginning and end date", "Profit/Loss", JOptionPane.ERROR_MESSAGE, null);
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
            // Picks Nimbus when it is installed; if it is absent the default look and feel stays,
            // and if setting it fails the exception is logged and the default also stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ViewProfit.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ViewProfit.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ViewProfit.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ViewProfit.class
                    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ViewProfit().setVisible(true);
            }
        });
    }
}
