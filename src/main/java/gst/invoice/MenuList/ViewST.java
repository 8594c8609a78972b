/*
 * On each Search, reads the date range and builds a new STFindAsyn. The worker queries active
 * transfer lines for the company in the background, then replaces the table rows. Select takes the
 * transfer number from the highlighted row, makes it the only item of the caller's combo box and
 * disposes the caller's dialog.
 */
package gst.invoice.MenuList;

import com.toedter.calendar.JDateChooser;

import gst.invoice.DBCon;
import gst.invoice.Global;
import gst.invoice.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

// Finds a company's stock transfers / issue notes in a date range and puts the chosen "T<tid>" into the caller's combo box
public class ViewST extends javax.swing.JFrame {

    /**
     * Kept from the constructor for select(), which fills this combo and closes this dialog.
     */
    JComboBox<String> cb = null;
    JDialog jdialog = null;
    public JScrollPane ViewST_Panel_ScrollPane = new JScrollPane();
    public JPanel ViewST_Panel = new JPanel(new BorderLayout(6, 6));
    /**
     * Disabled but still read: the query binds its text as the company code.
     */
    private JTextField cc_TextField = new JTextField(5);
    private JDateChooser isb_dc = new JDateChooser();
    private JDateChooser ised_dc = new JDateChooser();
    private JButton ok_Button = new JButton("Search", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png")));
    private JButton select_Button = new JButton("Select", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_done.png")));
    /**
     * Column 0 is Integer and column 9 is Double, so the row sorter orders them numerically rather
     * than as text. No cell is editable.
     */
    private DefaultTableModel model = new DefaultTableModel(new String[] {"Sl. No.", "Transfer No.", "Date", "Item Code", "Item Group",
        "Item Details", "Unit", "Transfer Note", "IN/Out", "Transfer Qty.", "Reason"}, 0) {
        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? Integer.class : column == 9 ? Double.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private JTable viewst_Table = new JTable(model);

    public ViewST(JDialog jdialog, String cc, JComboBox<String> cb) {
        this.jdialog = jdialog;
        this.cb = cb;
        Font font = new Font("Times New Roman", Font.PLAIN, 12);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setBackground(Color.WHITE);
        cc_TextField.setText(cc);
        cc_TextField.setEnabled(false);
        isb_dc.setDateFormatString("d-MM-yyyy");
        ised_dc.setDateFormatString("d-MM-yyyy");
        isb_dc.setPreferredSize(new Dimension(125, 26));
        ised_dc.setPreferredSize(new Dimension(125, 26));
        String[] names = {"Company ID", "Beginning Date", "End Date"};
        java.awt.Component[] fields = {cc_TextField, isb_dc, ised_dc};
        for (int i = 0; i < names.length; i++) {
            JLabel label = new JLabel(names[i]);
            label.setFont(font);
            fields[i].setFont(font);
            top.add(label);
            top.add(fields[i]);
        }
        ok_Button.setFont(font);
        select_Button.setFont(font);
        top.add(ok_Button);
        top.add(select_Button);
        // A SwingWorker runs only once, so each click builds a fresh worker, together with its
        // wait dialog.
        ok_Button.addActionListener(evt -> new STFindAsyn().execute());
        select_Button.addActionListener(evt -> select());
        viewst_Table.setFont(font);
        viewst_Table.setAutoCreateRowSorter(true);
        viewst_Table.getTableHeader().setReorderingAllowed(false);
        JScrollPane table = new JScrollPane(viewst_Table);
        table.setPreferredSize(new Dimension(1000, 380));
        ViewST_Panel.setBackground(new Color(153, 153, 255));
        ViewST_Panel.add(top, BorderLayout.NORTH);
        ViewST_Panel.add(table, BorderLayout.CENTER);
        ViewST_Panel_ScrollPane.setViewportView(ViewST_Panel);
    }

    private void select() {
        int row = viewst_Table.getSelectedRow();
        if (row >= 0) {
            cb.removeAllItems();
            // getSelectedRow and getValueAt both use view indexes, so the right transfer is taken
            // even after sorting. Column 1 holds the prefixed transfer number.
            cb.addItem(viewst_Table.getValueAt(row, 1).toString());
            jdialog.dispose();
        } else {
            JOptionPane.showMessageDialog(ViewST_Panel, Global.msg022, "Stock Transfer / Issue Note", JOptionPane.ERROR_MESSAGE, null);
        }
    }

    class STFindAsyn extends SwingWorker<Vector<Vector<Object>>, Object> {
        JDialog dialog = new PleaseWait();
        /**
         * Left empty when no range can be found, which drops the date filter from the query.
         */
        String sdt = "", edt = "";

        /**
         * Runs on the event thread at the click, so the choosers are read here and not in
         * doInBackground.
         */
        STFindAsyn() {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // without both dates, the financial year of the main window
            boolean dates = isb_dc.getDate() != null && ised_dc.getDate() != null;
            if (dates || (Main.FYS_DP.getDate() != null && Main.FYE_DP.getDate() != null)) {
                // yyyy-MM-dd strings sort in date order, so the inclusive text comparisons on
                // tdate act as a date range.
                sdt = df.format(dates ? isb_dc.getDate() : Main.FYS_DP.getDate());
                edt = df.format(dates ? ised_dc.getDate() : Main.FYE_DP.getDate());
            }
        }

        @Override
        protected Vector<Vector<Object>> doInBackground() throws Exception {
            Vector<Vector<Object>> rows = new Vector<>();
            try (Connection conn = DBCon.getConnection()) {
                // Joins the item table on item code and company and keeps only rows with active =
                // 1. Parameters 2 and 3 exist only when the date clause is appended, which is why
                // they are bound only in that case.
                String q = "select b.tid, strftime('%d-%m-%Y',b.tdate), b.icode, a.gm, a.iname, b.unit, b.tnote, b.inorout, b.iqty, b.reason "
                        + "from itm a, tfdtl b where a.ic=b.icode and a.cc=b.cc and b.cc=? and b.active=1"
                        + (sdt.length() > 0 ? " and b.tdate>=? and b.tdate<=?" : "") + " order by b.tid";
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, cc_TextField.getText());
                if (sdt.length() > 0) {
                    statement.setString(2, sdt);
                    statement.setString(3, edt);
                }
                ResultSet rs = statement.executeQuery();
                while (rs.next()) {
                    Vector<Object> rowData = new Vector<>();
                    // The serial number follows the query's tid order: 1, 2, 3 and so on.
                    rowData.add(rows.size() + 1);
                    rowData.add("T" + rs.getString(1));
                    // Query columns 2 to 10 fill model columns 2 to 10. Column 9, the quantity, is
                    // read as a double, so a null becomes 0.0.
                    for (int i = 2; i <= 10; i++) {
                        rowData.add(i == 9 ? (Object) rs.getDouble(i) : rs.getString(i));
                    }
                    rows.add(rowData);
                }
            }
            return rows;
        }

        @Override
        protected void done() {
            dialog.dispose();
            try {
                // The old results are cleared before get(), so a failed search leaves an empty
                // table along with the error message.
                model.setRowCount(0);
                for (Vector<Object> row : get()) {
                    model.addRow(row);
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(ViewST_Panel, ex.getMessage(), "Stock Transfer / Issue Note", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }
}
