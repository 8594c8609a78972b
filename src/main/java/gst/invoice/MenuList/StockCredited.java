/*
 * Lists, for one company code and item code fixed when the window is built, the item's rows from
 * three sources in a read-only table. The constructor fills the code fields and starts a
 * background StockCTFindAsyn load with empty dates, and the Search label starts another with the
 * two chosen dates. The worker runs three queries in turn: bill lines with their supplier, active
 * 'IN' transfers, and cddtl lines with their buyer. It appends every row to one scratch model
 * under a running serial number, then swaps the rows into the visible table on the event thread.
 * The date range comes from the search dates, else from the financial year in Main's date pickers,
 * else there is no date limit.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.Main;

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

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Frame whose cc and ic fields fix the company and item for every query; they are set once in the
 * public constructor and read later by the worker thread.
 */
public class StockCredited extends javax.swing.JFrame {	
	/**
	 * Company and item codes bound into all twelve query placeholders (four per query); null until
	 * the public constructor assigns them.
	 */
	String cc = null, ic = null;
	JDialog jdialog = null;
	private static NumberFormat formatter = new DecimalFormat("#0.00");
	/**
	 * Formats the financial-year dates in the same yyyy-MM-dd shape the Search handler produces,
	 * so all three date sources give bounds of one form.
	 */
	DateFormat date_df = new SimpleDateFormat("yyyy-MM-dd");
	public javax.swing.JPanel StockCredited_Panel;
	public javax.swing.JScrollPane StockCredited_Panel_ScrollPane;
	private javax.swing.JTextField cc_TextField;
	private javax.swing.JTextField ic_TextField;
	/**
	 * Beginning and end date pickers read by the Search handler; if either is empty, no search
	 * starts.
	 */
	private com.toedter.calendar.JDateChooser isb_dc;
	private com.toedter.calendar.JDateChooser ised_dc;
	private javax.swing.JLabel jLabel65;
	private javax.swing.JLabel jLabel66;
	private javax.swing.JLabel jLabel67;
	private javax.swing.JLabel jLabel68;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JScrollPane jScrollPane16;
	private javax.swing.JLabel ok_Label;
	/**
	 * Read-only result table; after each load its model's rows are replaced as a whole.
	 */
	private javax.swing.JTable viewscdtl_Table;
    /** Creates new form StockCredited */
    public StockCredited(JDialog jdialog, String cc, String ic) {        
        // initComponents must run first because it creates the table and the text fields used
        // below.
        initComponents();
        // One renderer instance is shared by every header column, giving all of them the same
        // light blue background.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer(); 
        renderer.setBackground(new Color(184, 204, 228));
        
        // Loops over the model's eight columns, so header styling follows the model's column
        // count.
        for(int i = 0; i < viewscdtl_Table.getModel().getColumnCount(); i++)
            viewscdtl_Table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
        
        // The codes are stored before the worker starts, because the worker reads cc and ic from
        // its background thread.
        this.cc = cc;
        this.jdialog = jdialog;
        this.ic = ic;
        cc_TextField.setText(cc);
        ic_TextField.setText(ic);
        // Empty dates make the first load use the financial year from Main, or all dates when no
        // year is set.
        new StockCTFindAsyn("", "").execute();
    }
    /**
     * Always throws UnsupportedOperationException, so no instance is built without a company and
     * item code.
     */
    private StockCredited() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the components and then nests them: the table in jScrollPane16, the fields and
        // table in jPanel6, jPanel6 in StockCredited_Panel, and that panel in the outer scroll
        // pane that fills the frame.
        StockCredited_Panel_ScrollPane = new javax.swing.JScrollPane();
        StockCredited_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        jLabel66 = new javax.swing.JLabel();
        ised_dc = new com.toedter.calendar.JDateChooser();
        jScrollPane16 = new javax.swing.JScrollPane();
        viewscdtl_Table = new javax.swing.JTable();
        cc_TextField = new javax.swing.JTextField();
        ok_Label = new javax.swing.JLabel();
        ic_TextField = new javax.swing.JTextField();
        jLabel67 = new javax.swing.JLabel();
        jLabel68 = new javax.swing.JLabel();

        // EXIT_ON_CLOSE ends the whole JVM when this frame closes, not only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // APPLICATION_EXCLUDE keeps this frame usable while an application-modal dialog is open.
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        // The 1072-pixel width matches the fixed width the frame layout gives this scroll pane
        // further down.
        StockCredited_Panel_ScrollPane.setPreferredSize(new java.awt.Dimension(1072, 522));

        StockCredited_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // The HTML draws the caption in black, followed by a bold red asterisk that marks the
        // field as required.
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        // The pickers display d-MM-yyyy; the Search handler reformats the chosen date to
        // yyyy-MM-dd before it reaches any query.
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

        // Replaces the plain JTable created above with a subclass that refuses every edit; this
        // must come before setModel and setViewportView so the scroll pane shows this instance.
        viewscdtl_Table=new JTable(){
            public boolean isCellEditable(int rowIndex, int colIndex) {
               return false;  //Disallow the editing of any cell
            }
        };
        // The auto row sorter compares Integer and Double columns by their natural order, so Sl.
        // No., Qty., Rate and Discount sort numerically; sorting changes only the view order, and
        // serial numbers stay with their rows.
        viewscdtl_Table.setAutoCreateRowSorter(true);
        // The single all-null row is a placeholder that the first completed load clears with
        // setRowCount(0).
        viewscdtl_Table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Sl. No.", "Bill / Transfer No.", "Date", "Supplier Name / Transfer Note", "Qty.", "Unit", "Rate", "Discount"
            }
        ) {
            // The order here must match the order in which the worker fills each row Vector:
            // Integer count, three Strings, Double qty, String unit, Double rate, Double discount.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class,  java.lang.String.class, java.lang.Double.class, java.lang.Double.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Only one row can be selected at a time.
        viewscdtl_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane16.setViewportView(viewscdtl_Table);

        cc_TextField.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // Disabled because the codes are fixed for this window and are only shown here.
        cc_TextField.setEnabled(false);

        ok_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        ok_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png"))); // NOI18N
        ok_Label.setText("Search");
        // The label acts as the Search button: a click runs the query, and entering or leaving
        // toggles its highlight.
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

        ic_TextField.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        ic_TextField.setEnabled(false);

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel68.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel68.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Code </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        // Horizontally, one row holds the code fields, the date pickers and Search, with the table
        // spanning the full width below; the trailing gap of 152 pixels or more absorbs extra
        // width.
        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(ic_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(isb_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, 59, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ised_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(ok_Label)
                        .addGap(0, 152, Short.MAX_VALUE))
                    .addComponent(jScrollPane16))
                .addGap(6, 6, 6))
        );
        // Vertically, the input row's parts are aligned in parallel groups, then come a 10-pixel
        // gap and the table, which grows from 445 pixels with the panel.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(ised_dc, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addComponent(isb_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(ok_Label))
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(ic_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(jScrollPane16, javax.swing.GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
                .addContainerGap())
        );

        // StockCredited_Panel wraps jPanel6 with a 6-pixel margin on every side.
        javax.swing.GroupLayout StockCredited_PanelLayout = new javax.swing.GroupLayout(StockCredited_Panel);
        StockCredited_Panel.setLayout(StockCredited_PanelLayout);
        StockCredited_PanelLayout.setHorizontalGroup(
            StockCredited_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(StockCredited_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );
        StockCredited_PanelLayout.setVerticalGroup(
            StockCredited_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(StockCredited_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        StockCredited_Panel_ScrollPane.setViewportView(StockCredited_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The outer scroll pane keeps its 1072-pixel width, and a flexible leading gap pushes it
        // to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(StockCredited_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 1072, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(StockCredited_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame from the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ised_dcMouseClicked
    }//GEN-LAST:event_ised_dcMouseClicked

    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseClicked
        // A local formatter with the same yyyy-MM-dd pattern as date_df, which is the form the
        // queries compare against.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String edt = "";
	String sdt = "";
	// A picker with no date leaves its string empty; for example, a start date set and the end
	// date cleared gives a non-empty sdt and an empty edt, so the error dialog shows and no query
	// runs.
	if(isb_dc.getDate() != null)
            sdt = df.format(isb_dc.getDate());
	if(ised_dc.getDate() != null)
            edt = df.format(ised_dc.getDate());
        // A worker starts only when both dates are present; unlike the constructor's load, this
        // path never falls back to the financial year.
        if(sdt.length() > 0 && edt.length() > 0)
            new StockCTFindAsyn(sdt, edt).execute();
        else 
            JOptionPane.showMessageDialog(StockCredited_Panel, "Please provide beginning and end date", "Stock Transactions", 
                JOptionPane.ERROR_MESSAGE, null);
    }//GEN-LAST:event_ok_LabelMouseClicked

    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseEntered
        // A JLabel paints its background only when it is opaque, so opacity is switched on
        // together with the blue.
        ok_Label.setOpaque(true);
        ok_Label.setBackground(Color.blue);
    }//GEN-LAST:event_ok_LabelMouseEntered

    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ok_LabelMouseExited
        // Turning opacity off stops the background from painting, which returns the label to its
        // plain look.
        ok_Label.setBackground(Color.WHITE);
        ok_Label.setOpaque(false);
    }//GEN-LAST:event_ok_LabelMouseExited

    /**
     * Background loader, built once per load because a SwingWorker runs only once; each run opens
     * a connection, runs three queries over one shared date range and hands the rows to the event
     * thread.
     */
    class StockCTFindAsyn extends SwingWorker<String, Object> {
	/**
	 * Date bounds in yyyy-MM-dd, or empty for none; doInBackground may overwrite them with the
	 * financial year so that the later queries use the same range.
	 */
	String sdt = "";
	String edt = "";
	private StockCTFindAsyn(String sdt, String edt) {
            // Prints the requested range to standard output, so two blanks appear for the initial
            // load.
            System.out.println(sdt + " " + edt);
            this.sdt = sdt;
            this.edt = edt;
	}	
        @Override
	protected String doInBackground() throws Exception {
            // An undecorated, always-on-top wait dialog with an indeterminate bar; it is closed on
            // both the success path and the exception path below.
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
            // A null relative component centres the dialog on the screen.
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            try {
                // The connection comes from DBCon and is closed at the end of the success path.
                Connection conn = DBCon.getConnection();
                String q = "";		 
                String FYSDT = "", FYEDT = "";
                // The financial-year range applies only when both Main pickers hold a date;
                // otherwise FYSDT and FYEDT stay empty and cannot be chosen below.
                if(Main.FYS_DP.getDate() != null && Main.FYE_DP.getDate() != null) {
                    FYSDT = date_df.format(Main.FYS_DP.getDate());
                    FYEDT = date_df.format(Main.FYE_DP.getDate());
                }
                // Bound parameters in every branch: cc, ic, cc, cc
                if(sdt.length() > 0 && edt.length() > 0) {
                    // Joins the bill lines for this company and item (b) with their bill headers
                    // in range (c) and the company's suppliers (d); a line is listed only when
                    // both its header and its supplier match. The party column is 'S', the sid, a
                    // dash and the name, so sid 12 with name Acme gives S12-Acme; strftime turns
                    // stored dates into dd-mm-yyyy text.
                    q = "select  b.billno,strftime('%d-%m-%Y',c.billdt), ('S' || d.sid || '-' || d.sname) as bn, " +
                        "b.iqty, b.irate,b.idis,c.pinv,strftime('%d-%m-%Y',c.pinvdt) as pinvdt,b.iunit from" +
                        "(select billno,iqty,irate,idis,iunit from billdtl where cc=? and icode = ?) b," +
                        "(select billno,sid,billdt,pinv,pinvdt from billnos where cc=? and " +
                        "billdt >='" + sdt + "' " +
                        "and billdt <= '" + edt + "') c," + 
                        "(select sid,sname from supldtl where cc=?) d where " + 
                        "b.billno = c.billno and c.sid = d.sid;";
                } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                    q = "select  b.billno,strftime('%d-%m-%Y',c.billdt), ('S' || d.sid || '-' || d.sname) as bn, " +
                        "b.iqty, b.irate,b.idis,c.pinv,strftime('%d-%m-%Y',c.pinvdt) as pinvdt,b.iunit from" +
                        "(select billno,iqty,irate,idis,iunit from billdtl where cc=? and icode = ?) b," +
                        "(select billno,sid,billdt,pinv,pinvdt from billnos where cc=? and " +
                        "billdt >='" + FYSDT + "' " +
                        "and billdt <= '" + FYEDT + "') c," + 
                        "(select sid,sname from supldtl where cc=?) d where " + 
                        "b.billno = c.billno and c.sid = d.sid"; //Financial Year Wise
                    // Copying the year range into sdt and edt makes the transfer and cddtl queries
                    // below use the same range; without it they would fall to their branches with
                    // no date limit.
                    sdt = FYSDT; edt = FYEDT;
                } else {
                    q = "select  b.billno,strftime('%d-%m-%Y',c.billdt), ('S' || d.sid || '-' || d.sname) as bn, " +
                        "b.iqty, b.irate,b.idis, c.pinv,strftime('%d-%m-%Y',c.pinvdt) as pinvdt,b.iunit from" +
                        "(select billno,iqty,irate,idis,iunit from billdtl where cc=? and icode = ?) b," +
                        "(select billno,sid,billdt,pinv,pinvdt from billnos where cc=?) c," + 
                        "(select sid,sname from supldtl where cc=?) d where " + 
                        "b.billno = c.billno and c.sid = d.sid;";
                }
                // Placeholders are numbered left to right in the SQL text: two in b, one in c and
                // one in d, which gives the order cc, ic, cc, cc.
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1, cc);
                statement1.setString(2, ic);
                statement1.setString(3, cc);
                statement1.setString(4, cc);
		ResultSet rs = statement1.executeQuery();
		// tableModel belongs to the visible table; rows are first gathered in a separate model so
		// the table is changed only once, on the event thread.
		final DefaultTableModel tableModel = (DefaultTableModel) viewscdtl_Table.getModel();
		// Eight columns, one for each header of the visible table.
		final DefaultTableModel model = new DefaultTableModel(0, 8);
                Vector rowData = null;
                // count keeps running across all three result sets, so serial numbers continue:
                // with 3 bill lines and 2 transfers, the transfers are numbered 4 and 5 and the
                // first cddtl line is 6.
                int count = 0;
                model.setRowCount(0);
                // Result columns 1 to 6 and 9 feed the row; the unit from column 9 is placed
                // before rate (5) and discount (6) to follow the table's Unit, Rate, Discount
                // order.
                while(rs.next()) {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(count);
                    rowData.add(rs.getString(1));
                    rowData.add(rs.getString(2));
                    rowData.add(rs.getString(3));
                    // getDouble returns 0.0 for an SQL NULL, so a missing quantity shows as 0.0.
                    rowData.add(rs.getDouble(4));
                    rowData.add(rs.getString(9));
                    rowData.add(rs.getDouble(5));
                    rowData.add(rs.getDouble(6));
                    model.addRow(rowData);
                }
                String q1 = "";
                // Bound parameters in both branches: ic, cc, cc, ic
                if(sdt.length() > 0 && edt.length() > 0) {
                    // Selects the item's active IN transfers for the company and joins them to the
                    // itm row with the same company and item code; a transfer with no matching itm
                    // row is left out, and each further matching itm row would list it again.
                    q1 = "select a.tid,strftime('%d-%m-%Y',a.tdate),a.tnote,a.iqty,a.unit from " +
                    "(Select tid,tdate,tnote,iqty,cc,icode,unit from tfdtl where inorout='IN' and icode = ? and cc = ? " +
                    "and tdate >='" + sdt + "' and tdate <= '" + edt + "' and active =1) a, " + 
                    "(select cc,ic,unit from itm where cc=? and ic " + "= ? ) b where a.cc = b.cc and a.icode = b.ic" ;
                } else {                    
                    q1 = "select a.tid,strftime('%d-%m-%Y',a.tdate),a.tnote,a.iqty,a.unit from " +
                    "(Select tid,tdate,tnote,iqty,cc,icode,unit from tfdtl where inorout='IN' and icode = ? and cc = ? " +
                    "and active =1) a, " + 
                    "(select cc,ic,unit from itm where cc=? and ic " + "= ? ) b where a.cc = b.cc and a.icode = b.ic" ;
                }               
		PreparedStatement statement2 = conn.prepareStatement(q1);
                // Here the first placeholder is icode and the second is cc, because the tfdtl
                // filter names icode first; the itm subquery then takes cc and then ic.
                statement2.setString(1, ic);
                statement2.setString(2, cc);
                statement2.setString(3, cc);
                statement2.setString(4, ic);
		ResultSet rs1 = statement2.executeQuery();		 
                while(rs1.next()) {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(count);
                    rowData.add(rs1.getString(1));
                    rowData.add(rs1.getString(2));
                    rowData.add(rs1.getString(3));
                    rowData.add(rs1.getDouble(4));
                    rowData.add(rs1.getString(5));
                    // Transfers have no rate or discount, so 0.0 fills both Double columns to keep
                    // the eight-column shape and the declared column classes.
                    rowData.add(0.0d);
                    rowData.add(0.0d);
                    model.addRow(rowData);
                }
                String q2 = "";
                // Bound parameters in both branches: cc, ic, cc, cc
                if (sdt.length() > 0 && edt.length() > 0) {
                    // Same shape as the bill query, but over cddtl lines, cdnos headers and the
                    // company's buyers; the party reads B, the bid, a dash and the name, so bid 7
                    // with name Alpha gives B7-Alpha.
                    q2 = "select b.cdno,strftime('%d-%m-%Y',c.cndt), ('B' || d.bid || '-' || d.bname) as bn, " +
                        "b.qty, b.rate,b.idis,c.bono,strftime('%d-%m-%Y',c.bodt) as bdt,b.unit from" +
                        "(select cdno,qty,rate,idis,unit from cddtl where cc=? and ic = ?) b," +
                        "(select cdno,bid,cndt,bono,bodt from cdnos where cc=? and " +
                        "cndt >='" + sdt + "' " +
                        "and cndt <= '" + edt + "') c," + 
                        "(select bid,bname from buyerdtl where cc=?) d where " + 
                        "b.cdno = c.cdno and c.bid = d.bid;";
                } else {
                        q2 = "select b.cdno,strftime('%d-%m-%Y',c.cndt), ('B' || d.bid || '-' || d.bname) as bn, " +
                        "b.qty, b.rate,b.idis,c.bono,strftime('%d-%m-%Y',c.bodt) as bdt,b.unit from" +
                        "(select cdno,qty,rate,idis,unit from cddtl where cc=? and ic = ?) b," +
                        "(select cdno,bid,cndt,bono,bodt from cdnos where cc=?) c," + 
                        "(select bid,bname from buyerdtl where cc=?) d where " + 
                        "b.cdno = c.cdno and c.bid = d.bid;";
                }
                // As in the bill query, the placeholders run cc, ic, cc, cc.
                PreparedStatement statement3 = conn.prepareStatement(q2);
                statement3.setString(1, cc);
                statement3.setString(2, ic);
                statement3.setString(3, cc);
                statement3.setString(4, cc);
                ResultSet rs3 = statement3.executeQuery();
                while(rs3.next()) {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(count);
                    rowData.add(rs3.getString(1));
                    rowData.add(rs3.getString(2));
                    rowData.add(rs3.getString(3));
                    rowData.add(rs3.getDouble(4));
                    rowData.add(rs3.getString(9));
                    rowData.add(rs3.getDouble(5));
                    rowData.add(rs3.getDouble(6));
                    model.addRow(rowData);
                }
                // getDataVector returns the scratch model's own row Vectors; run() adds each one
                // to the table model.
                final Vector data = model.getDataVector();
                // Table changes are posted to the event dispatch thread; setRowCount(0) first
                // drops the old rows, including the initial placeholder, and then the new rows are
                // added.
                java.awt.EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        tableModel.setRowCount(0);
                        for (Object r : data)
                            tableModel.addRow((Vector) r);
                    }
                });
                // The wait dialog closes once the swap is queued, which can be before the event
                // thread has added the rows.
                dialog.dispose();
                conn.close();
            } catch (Exception ex) {
                // Any failure while connecting, querying or reading prints the stack trace, closes
                // the wait dialog and shows the message; the table keeps its earlier rows because
                // the swap was never queued.
                ex.printStackTrace();
                dialog.dispose();
                JOptionPane.showMessageDialog(StockCredited_Panel, ex.getMessage(), "Stock In Details", 
			JOptionPane.ERROR_MESSAGE, null);	
            }
		// The return value is not used; rows reach the table through invokeLater, not through
		// get() or done().
		return null;
	}
}
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
    //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
    /* If Nimbus is not available, stay with the default look and feel.
     */
    try {
        // Picks Nimbus if it is installed and stops at the first match; if nothing matches, the
        // default look and feel stays.
        for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {                
                javax.swing.UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        }
    } catch (ClassNotFoundException ex) {
        // Each look-and-feel failure is logged, and startup continues with the default look and
        // feel.
        java.util.logging.Logger.getLogger(StockCredited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
        java.util.logging.Logger.getLogger(StockCredited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
        java.util.logging.Logger.getLogger(StockCredited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
        java.util.logging.Logger.getLogger(StockCredited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    //</editor-fold>

    /* Create and display the form */
    java.awt.EventQueue.invokeLater(new Runnable() {

        public void run() {
            new StockCredited().setVisible(true);
        }
    });
    }
}
