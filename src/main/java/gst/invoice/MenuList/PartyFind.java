/*
 * The constructor builds the panel and at once starts a search with an empty name, which lists
 * every active party of the company. Search and Enter in the name field each start a new worker.
 * The worker queries the party table with column names built from the prefix p. done() replaces
 * the table rows with the worker's result. Select replaces the caller's combo box contents with
 * the chosen ID and disposes the caller's dialog.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.Global;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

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

// lists the active buyers or suppliers of a company, searchable by name; Select puts "B<bid>" or "S<sid>" into the
// caller's combo box (BuyerFind, SupplierFind)
class PartyFind extends javax.swing.JFrame {

    JScrollPane PartyFind_Panel_ScrollPane;
    JPanel PartyFind_Panel = new JPanel(new BorderLayout(8, 8));
    JTextField name_tf = new JTextField(20);
    JButton search_Button = new JButton("Search", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png")));
    JButton select_Button = new JButton("Select", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_done.png")));
    DefaultTableModel model = new DefaultTableModel(new String[] {"ID", "Name", "Address"}, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    JTable party_Table = new JTable(model);
    JDialog jdialog;
    String cc;
    JComboBox<String> cb;
    /**
     * p is the column prefix and table the party table; both are placed directly into the SQL
     * text.
     */
    String p, table, title;

    // p "b" for buyerdtl, "s" for supldtl
    PartyFind(JDialog jdialog, String cc, JComboBox<String> cb, String p, String table, String party, String title) {
        this.jdialog = jdialog;
        this.cc = cc;
        this.cb = cb;
        this.p = p;
        this.table = table;
        this.title = title;
        Font font = new Font("Times New Roman", Font.PLAIN, 12);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setBackground(Color.WHITE);
        JLabel name_Label = new JLabel(party + " Name (" + cc + ")");
        for (Component c : new Component[] {name_Label, name_tf, search_Button, select_Button, party_Table}) {
            c.setFont(font);
        }
        top.add(name_Label);
        top.add(name_tf);
        top.add(search_Button);
        top.add(select_Button);
        PartyFind_Panel.setBackground(new Color(153, 153, 255));
        PartyFind_Panel.add(top, BorderLayout.NORTH);
        PartyFind_Panel.add(new JScrollPane(party_Table), BorderLayout.CENTER);
        PartyFind_Panel_ScrollPane = new JScrollPane(PartyFind_Panel);
        party_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        search_Button.addActionListener(evt -> new PartyFindAsyn().execute());
        name_tf.addActionListener(evt -> new PartyFindAsyn().execute());
        select_Button.addActionListener(evt -> select_ButtonActionPerformed());
        // The empty name becomes the pattern "%%", which matches every active party of the
        // company.
        new PartyFindAsyn().execute();
    }

    private void select_ButtonActionPerformed() {
        int row = party_Table.getSelectedRow();
        if (row >= 0) {
            // Emptying the box first makes the added ID its only and selected item, so the
            // caller's action listener sees the new choice.
            cb.removeAllItems();
            cb.addItem(model.getValueAt(row, 0).toString());
            jdialog.dispose();
        } else {
            JOptionPane.showMessageDialog(PartyFind_Panel, Global.msg022, title, JOptionPane.ERROR_MESSAGE, null);
        }
    }

    class PartyFindAsyn extends SwingWorker<List<Object[]>, Object> {

        JDialog dialog = new PleaseWait();
        /**
         * Read when the worker is created on the event thread, so later typing does not change a
         * running search.
         */
        String name = name_tf.getText().trim();

        @Override
        protected List<Object[]> doInBackground() throws Exception {
            List<Object[]> rows = new ArrayList<Object[]>();
            try (Connection conn = DBCon.getConnection()) {
                // With p "b" the columns are bid, bname and baddrs, ordered by name.
                PreparedStatement statement = conn.prepareStatement("select " + p + "id, " + p + "name, " + p + "addrs from " + table + " where cc=? and active='1' and " + p + "name like ? order by " + p + "name");
                statement.setString(1, cc);
                statement.setString(2, "%" + name + "%");
                ResultSet rs = statement.executeQuery();
                while (rs.next()) {
                    // The ID shown and later selected is the upper-case prefix plus the number,
                    // e.g. "B12".
                    rows.add(new Object[] {p.toUpperCase() + rs.getInt(1), rs.getString(2), rs.getString(3)});
                }
            }
            return rows;
        }

        @Override
        protected void done() {
            dialog.dispose();
            try {
                // The rows are cleared before get(), so a failed search leaves the table empty.
                model.setRowCount(0);
                for (Object[] row : get()) {
                    model.addRow(row);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(PartyFind_Panel, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }
}
