/*
 * Opens a window that lists every recorded outflow of one item for one company. The sources are
 * invoice lines, active OUT stock transfers and lines from the pcddtl/pcdnos/supldtl tables. The
 * constructor stores the company and item codes, then starts a StockDTFindAsyn worker with no
 * dates, so the worker falls back to the financial year set in Main, or to no date filter at all.
 * The Search label starts a fresh worker with the two chosen dates. Each worker runs three queries
 * in a fixed order, adds their rows to one model with a running serial number, and then copies
 * that model into the visible table on the event thread.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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

public class StockDebited extends javax.swing.JFrame 
{
    
    /**
     * The no-argument form only throws, so a usable window always comes from the three-argument
     * constructor that supplies the company and item codes.
     */
    private StockDebited()
    {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
        /**
         * Company code and item code. Every query binds them, so they must be set before any
         * worker runs.
         */
        String cc=null,ic=null;
        JDialog jdialog=null;
         private static NumberFormat formatter = new DecimalFormat("#0.00");    
        /**
         * Turns the financial-year dates from Main into yyyy-MM-dd text for the query bounds. That
         * text sorts in the same order as the dates, so the SQL range checks can compare it as
         * plain strings.
         */
        DateFormat date_df = new SimpleDateFormat("yyyy-MM-dd");
        
    /**
     * initComponents must run first, because it builds viewsddtl_Table, which the header loop
     * below reads. The first worker is passed empty dates on purpose, which sends it to the
     * financial-year or no-filter query branch.
     */
    public StockDebited(JDialog jdialog,String cc,String ic) 
    {
        initComponents(); 
       // One light-blue renderer is shared by every header cell, so changing it recolours all
       // column headers together.
       DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184,204,228));
        
        // The loop takes its bound from the model's column count, so it still covers every column
        // if the column list in initComponents changes.
        for(int i=0;i<viewsddtl_Table.getModel().getColumnCount();i++)
        {
            viewsddtl_Table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        this.cc = cc; this.jdialog=jdialog; this.ic=ic;
        
        // The two disabled text fields only show which company and item the rows belong to.
        cc_TextField.setText(cc);  ic_TextField.setText(ic);
        new StockDTFindAsyn("","").execute(); 
        
    }
    
    /**
     * Runs the three lookups away from the event thread. sdt and edt stay empty when no range is
     * chosen, and the financial-year branch overwrites them.
     */
    class StockDTFindAsyn extends SwingWorker<String,Object>
    {
        String sdt="",edt="";
        private StockDTFindAsyn(String sdt,String edt){this.sdt=sdt;this.edt=edt;}

        // Binds the values to the statement's placeholders in order
        private void bindParams(PreparedStatement statement, String[] params) throws SQLException
        {
            // JDBC placeholders are numbered from 1, so params[i] fills placeholder i+1. The array
            // must match the query's question marks in both count and order. For example, {cc, ic,
            // cc, sdt, edt, cc} fills six placeholders.
            for (int i = 0; i < params.length; i++)
                statement.setString(i + 1, params[i]);
        }
   
        @Override
        protected String doInBackground() throws Exception 
        {           
            // Shows an undecorated, always-on-top "Please wait..." bar with an indeterminate
            // progress bar while the queries run. Both the success path and the catch path dispose
            // of it.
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
            panel.add(progressBar,  BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."),BorderLayout.BEFORE_FIRST_LINE);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            try
            {
                Connection conn = DBCon.getConnection();
                String q="",  FYSDT = "",    FYEDT = "";                
                String[] qParams;
                // The financial-year bounds are used only when both pickers in Main hold a date.
                // If either is empty, both strings stay blank and the query falls through to the
                // unfiltered branch.
                if (Main.FYS_DP.getDate() != null && Main.FYE_DP.getDate() != null) {
                    FYSDT = date_df.format(Main.FYS_DP.getDate());
                    FYEDT = date_df.format(Main.FYE_DP.getDate());
                }
                // Picks the invoice query. An explicit range from Search wins, then the financial
                // year, then no date limit. Each branch joins invoice lines to invoice headers by
                // invno and to buyers by bid. It builds the buyer text as 'B' + id + '-' + name,
                // so buyer 12 named Shop shows as B12-Shop.
                if (sdt.length() > 0 && edt.length() > 0) {
                    q = "select  b.invno,strftime('%d-%m-%Y',c.indt), ('B' || d.bid || '-' || d.bname) as bn, b.qty,"
                            + " b.rate,b.idis,b.unit from(select invno,qty,rate,idis,gst,unit from invdtl "
                            + "where cc=? and ic = ?) b,"
                            + "(select invno,bid,indt from invnos where cc=? and indt >=? and indt <= ?) c,"
                            + "(select bid,bname from buyerdtl where cc=?) d where b.invno = c.invno and c.bid = d.bid;";
                    // The order is company and item for invdtl, company and range for invnos, then
                    // company for buyerdtl.
                    qParams = new String[]{cc, ic, cc, sdt, edt, cc};
                    
                } else if (FYSDT.length() > 0 && FYEDT.length() > 0) {
                    q = "select  b.invno,strftime('%d-%m-%Y',c.indt), ('B' || d.bid || '-' || d.bname) as bn, b.qty,"
                           + " b.rate,b.idis,b.unit from(select invno,qty,rate,idis,gst,unit from invdtl "
                           + "where cc=? and ic = ?) b,"
                            + "(select invno,bid,indt from invnos where cc=? and indt >=? and indt <= ?) c,"
                            + "(select bid,bname from buyerdtl where cc=?) d where b.invno = c.invno and c.bid = d.bid";
                    qParams = new String[]{cc, ic, cc, FYSDT, FYEDT, cc};
                    // Copying the financial-year bounds into sdt and edt makes the transfer and
                    // pcddtl queries below take their date-filtered branches too. Without this,
                    // those two queries would return every date while invoices were limited to the
                    // year.
                    sdt = FYSDT; edt = FYEDT;
                } else {
                    // Neither an explicit range nor a financial year is set, so every invoice for
                    // this item and company is listed. The four parameters cover the two cc/ic
                    // checks and the two company-only subqueries.
                    q = "select  b.invno,strftime('%d-%m-%Y',c.indt), ('B' || d.bid || '-' || d.bname) as bn, b.qty,"
                          + " b.rate,b.idis,b.unit from(select invno,qty,rate,idis,gst,unit from invdtl "
                          + "where cc=? and ic = ?) b,"
                            + "(select invno,bid,indt from invnos where cc=?) c,"
                            + "(select bid,bname from buyerdtl where cc=?) d where b.invno = c.invno and c.bid = d.bid;";
                    qParams = new String[]{cc, ic, cc, cc};
                }  
                PreparedStatement statement1 = conn.prepareStatement(q);               
                bindParams(statement1, qParams);
                ResultSet rs = statement1.executeQuery();                
               // Rows are collected in a model that is not displayed, so the visible table is
               // replaced in one step on the event thread and never holds a half-filled list.
               final DefaultTableModel model = new DefaultTableModel(0, 8);
                Vector rowData = null; int count=0;                
                model.setRowCount(0);
                // count is shared by all three result loops. Serial numbers therefore run across
                // sources: with 3 invoice rows and 2 transfers, the transfers are numbered 4 and
                // 5.
                while (rs.next()) 
                {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(count);
                    rowData.add(rs.getString(1));
                    rowData.add(rs.getString(2));
                    rowData.add(rs.getString(3));
                    // The column order differs from the SELECT order. Qty comes from column 4,
                    // then unit from column 7, then rate from column 5 and discount from column 6,
                    // which gives the table layout Qty, Unit, Rate, Discount.
                    rowData.add(rs.getDouble(4));
                    rowData.add(rs.getString(7));
                    rowData.add(rs.getDouble(5));
                    rowData.add(rs.getDouble(6));
                    model.addRow(rowData);
                }
                String q1="";
                String[] q1Params;
                // Transfers count only when they are marked OUT and active = 1. The join to itm on
                // company and item code also keeps a transfer only if the item exists in itm for
                // this company. The date test uses the same sdt/edt as the invoices, after any
                // financial-year fallback.
                if (sdt.length() > 0 && edt.length() > 0) 
                {                
                    q1= "select a.tid,strftime('%d-%m-%Y',a.tdate),a.tnote,a.iqty,a.unit "
                        + "from (Select tid,tdate,tnote,iqty,cc,icode,unit from tfdtl where inorout='OUT' "
                        + "and icode = ? and cc = ? and tdate >=? "
                        + "and tdate <= ? and active =1) a, (select cc,ic,unit from itm where cc=? and ic "
                        + "= ? ) b where a.cc = b.cc and a.icode = b.ic";
                    // Parameter order follows the SQL text: icode and cc inside tfdtl first, then
                    // the range, then cc and ic for itm.
                    q1Params = new String[]{ic, cc, sdt, edt, cc, ic};
                } 
                else 
                {
                 q1= "select a.tid,strftime('%d-%m-%Y',a.tdate),a.tnote,a.iqty,a.unit "
                     + "from (Select tid,tdate,tnote,iqty,cc,icode,unit from tfdtl where inorout='OUT' "
                     + "and icode = ? and cc = ? and active =1) a, (select cc,ic,unit from itm where cc=? and ic "
                     + "= ? ) b where a.cc = b.cc and a.icode = b.ic";
                 q1Params = new String[]{ic, cc, cc, ic};
                }
                 PreparedStatement statement2 = conn.prepareStatement(q1);               
                bindParams(statement2, q1Params);
                ResultSet rs1 = statement2.executeQuery();
                // Transfer rows have no price, so rate and discount are filled with 0.0. That
                // keeps every row at eight values of the declared column types. Column 2 is the
                // transfer note, which shares the "Buyer Name / Transfer Note" column.
                while (rs1.next()) 
                {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(count);
                    rowData.add(rs1.getString(1));
                    rowData.add(rs1.getString(2));
                    rowData.add(rs1.getString(3));
                    rowData.add(rs1.getDouble(4));
                    rowData.add(rs1.getString(5));
                    rowData.add(0.0);
                    rowData.add(0.0);
                    model.addRow(rowData);
                }
                
                 // The third source joins pcddtl lines to pcdnos headers by cdno and to supldtl by
                 // sid. It builds the party text as 'S' + id + '-' + name, so supplier 7 named
                 // Mill shows as S7-Mill. The range test uses the header date cndt.
                 String q2 = "";
                String[] q2Params;
                if (sdt.length() > 0 && edt.length() > 0)
                {
                    q2 = "select b.cdno,strftime('%d-%m-%Y',c.cndt), ('S' || d.sid || '-' || d.sname) as sn, b.qty,"
                            + " b.rate,b.idis,b.unit from(select cdno,qty,rate,idis,unit from pcddtl "
                            + "where cc=? and ic = ?) b,"
                            + "(select cdno,sid,cndt,bono,bodt from pcdnos where cc=? and cndt >=? "
                            + "and cndt <= ?) c,"
                            + "(select sid,sname from supldtl where cc=?) d where b.cdno = c.cdno and c.sid = d.sid;";
                    q2Params = new String[]{cc, ic, cc, sdt, edt, cc};
                } else {
                    q2 = "select b.cdno,strftime('%d-%m-%Y',c.cndt), ('S' || d.sid || '-' || d.sname) as sn, b.qty,"
                            + " b.rate,b.idis,b.unit from(select cdno,qty,rate,idis,unit from pcddtl "
                            + "where cc=? and ic = ?) b,"
                            + "(select cdno,sid,cndt,bono,bodt from pcdnos where cc=?) c,"
                            + "(select sid,sname from supldtl where cc=?) d where b.cdno = c.cdno and c.sid = d.sid;";
                    q2Params = new String[]{cc, ic, cc, cc};
                }
                PreparedStatement statement3 = conn.prepareStatement(q2);
                bindParams(statement3, q2Params);
                ResultSet rs3 = statement3.executeQuery();              
                // These rows use the same column mapping as the invoice rows: unit from column 7
                // goes before rate and discount.
                while (rs3.next()) 
                {
                    count++;
                    rowData = new Vector(8);
                    rowData.add(count);
                    rowData.add(rs3.getString(1));
                    rowData.add(rs3.getString(2));
                    rowData.add(rs3.getString(3));
                    rowData.add(rs3.getDouble(4));
                    rowData.add(rs3.getString(7));
                    rowData.add(rs3.getDouble(5));
                    rowData.add(rs3.getDouble(6));
                    model.addRow(rowData);
                }
                // The filled model is handed to the event thread. setRowCount(0) first clears the
                // old rows, including the single all-null placeholder row created by
                // initComponents. Then each collected row Vector is added in order.
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        DefaultTableModel viewModel = (DefaultTableModel) viewsddtl_Table.getModel();
                        viewModel.setRowCount(0);
                        for (Object row : model.getDataVector())
                            viewModel.addRow((Vector) row);
                    }
                });
                // The progress dialog is closed and the connection released only after every query
                // has finished and the table update has been queued.
                dialog.dispose();
                conn.close();
            }
            catch(Exception ex)
            {
                // Any failure in a connection, query or column read ends up here. Rows already
                // collected are not shown, because the invokeLater step is skipped, and the
                // exception message appears in a dialog over the panel.
                ex.printStackTrace();
                dialog.dispose();
                 JOptionPane.showMessageDialog(StockDebited_Panel, ex.getMessage(), "Stock Out Details", JOptionPane.OK_OPTION, null);
            }
            // Nothing reads the worker's result, because all output reaches the screen through the
            // table update above.
            return null;
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    
    @SuppressWarnings("unchecked")  
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() 
    {
        StockDebited_Panel_ScrollPane = new javax.swing.JScrollPane();
        StockDebited_Panel = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel65 = new javax.swing.JLabel();
        isb_dc = new com.toedter.calendar.JDateChooser();
        jLabel66 = new javax.swing.JLabel();
        ised_dc = new com.toedter.calendar.JDateChooser();
        jScrollPane16 = new javax.swing.JScrollPane();
        viewsddtl_Table = new javax.swing.JTable();
        cc_TextField = new javax.swing.JTextField();
        ok_Label = new javax.swing.JLabel();
        ic_TextField = new javax.swing.JTextField();
        jLabel67 = new javax.swing.JLabel();
        jLabel68 = new javax.swing.JLabel();

        // Closing this window disposes only the window itself, and APPLICATION_EXCLUDE keeps it
        // usable while an application-modal dialog is open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        StockDebited_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true));

        jLabel65.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel65.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Beginning Date </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        isb_dc.setBackground(new java.awt.Color(255, 255, 255));
        // The pickers display dates as day-month-year. ok_LabelMouseClicked re-formats the
        // selected Date as yyyy-MM-dd before querying, so the display pattern does not affect the
        // SQL comparison.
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

         // This subclass replaces the plain JTable created above and makes every cell read-only.
         // It is configured in place of that earlier instance.
         viewsddtl_Table =new JTable(){public boolean isCellEditable(int rowIndex,int colIndex){return false;}};
        // The automatic row sorter uses the column classes declared below. Sl. No. therefore sorts
        // as a number and Qty, Rate and Discount sort as decimals, not as text.
        viewsddtl_Table.setAutoCreateRowSorter(true);
        // The column titles and their eight classes must stay aligned with the eight values each
        // worker loop adds to a row. Adding or reordering a column means changing all three loops
        // as well.
        viewsddtl_Table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null,null,null,null,null}
            },
            new String [] {
                "Sl. No.","Invoice / Transfer No.", "Date", "Buyer Name / Transfer Note", "Qty.","Unit","Rate","Discount"
            }
        ) 
        {
            Class[] types = new Class [] {
                java.lang.Integer.class,java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class,java.lang.String.class,java.lang.Double.class,java.lang.Double.class
            };
            // The index passed in runs from 0 to 7 and picks the matching entry in types.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Only one row can be selected at a time.
        viewsddtl_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane16.setViewportView(viewsddtl_Table);

        cc_TextField.setEnabled(false);

        ok_Label.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        ok_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png"))); // NOI18N
        ok_Label.setText("Search");
        // The Search label acts as a button. Click starts a search, and enter and exit toggle a
        // hover highlight.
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

        ic_TextField.setEnabled(false);

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Code </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel68.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel68.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // A single horizontal row holds the company, item and date fields and the Search label,
        // with the table's scroll pane spanning the full width beneath it.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ic_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(33, 33, 33)
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(isb_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel66, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ised_dc, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(ok_Label)
                        .addGap(0, 150, Short.MAX_VALUE))
                    .addComponent(jScrollPane16))
                .addContainerGap())
        );
        // Vertically, the field row sits above a 10-pixel gap, and the table area starts at 445
        // pixels tall and grows with the window.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cc_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)                        
                        .addComponent(jLabel65, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel68,javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(ised_dc, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addComponent(isb_dc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(ok_Label)
                        .addComponent(jLabel66, javax.swing.GroupLayout.Alignment.LEADING))
                    .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(ic_TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(10, 10, 10)
                .addComponent(jScrollPane16, javax.swing.GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The white bordered panel sits inside the coloured outer panel with a 6-pixel margin on
        // every side.
        javax.swing.GroupLayout StockDebited_PanelLayout = new javax.swing.GroupLayout(StockDebited_Panel);
        StockDebited_Panel.setLayout(StockDebited_PanelLayout);
        StockDebited_PanelLayout.setHorizontalGroup(
            StockDebited_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(StockDebited_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );
        StockDebited_PanelLayout.setVerticalGroup(
            StockDebited_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(StockDebited_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        // The outer panel goes inside a scroll pane, so the whole form can scroll when the window
        // is smaller than the form.
        StockDebited_Panel_ScrollPane.setViewportView(StockDebited_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(StockDebited_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(StockDebited_Panel_ScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );

        // pack sizes the frame to the preferred sizes set by the layouts above.
        pack();
    }// </editor-fold>                        

    private void ised_dcMouseClicked(java.awt.event.MouseEvent evt) {                                     
        
    }                                    

    /**
     * A search runs only when both dates are chosen. If only one is set, the user is asked for
     * both and nothing is queried. The previous table contents stay until a new worker finishes.
     */
    private void ok_LabelMouseClicked(java.awt.event.MouseEvent evt) 
    {                                      
        // yyyy-MM-dd matches the text format the worker's range comparisons expect.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String edt="",sdt="";
        if(isb_dc.getDate()!=null)
            sdt = df.format(isb_dc.getDate());
        if(ised_dc.getDate()!=null)
            edt = df.format(ised_dc.getDate());
        
        // Each click starts a new worker. Clicks made before an earlier worker finishes each
        // replace the table when they complete.
        if(sdt.length() > 0 && edt.length() > 0)
            new StockDTFindAsyn(sdt,edt).execute();
        else
            JOptionPane.showMessageDialog(StockDebited_Panel, "Please provide beginning and end date","Stock Transactions", JOptionPane.OK_OPTION, null);
    }                                     

    /**
     * setOpaque(true) is needed for a JLabel to paint its background, so without it the blue hover
     * colour would not show.
     */
    private void ok_LabelMouseEntered(java.awt.event.MouseEvent evt) {                                      
        ok_Label.setOpaque(true);
        ok_Label.setBackground(Color.blue);
    }                                     

    /**
     * Making the label transparent again on exit removes the blue highlight, whatever background
     * colour is left set.
     */
    private void ok_LabelMouseExited(java.awt.event.MouseEvent evt) {                                     
        ok_Label.setBackground(Color.WHITE);
         ok_Label.setOpaque(false);
    }                                    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the Nimbus look and feel if it is installed. If it is not installed, the loop
            // ends without a change and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the program goes on to open the form.
            java.util.logging.Logger.getLogger(StockDebited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(StockDebited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(StockDebited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(StockDebited.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is built and shown on the event thread.
            public void run() {
                new StockDebited().setVisible(true);
            }
        });
    }
    
    // Variables declaration
    public javax.swing.JPanel StockDebited_Panel;
    /**
     * Public, so other code can reach the form's content panel and its scroll pane.
     */
    public javax.swing.JScrollPane StockDebited_Panel_ScrollPane;
    private javax.swing.JTextField cc_TextField;
    private com.toedter.calendar.JDateChooser ised_dc;
    private com.toedter.calendar.JDateChooser isb_dc;
    private javax.swing.JTextField ic_TextField;
    private javax.swing.JLabel jLabel65;
    private javax.swing.JLabel jLabel66;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JLabel jLabel68;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane16;
    private javax.swing.JLabel ok_Label;
    private javax.swing.JTable viewsddtl_Table;
    // End of variables declaration                   
}
