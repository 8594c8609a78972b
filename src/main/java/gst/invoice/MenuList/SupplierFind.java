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
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

// lists the active suppliers of a company, searchable by name; Select puts "S<sid>" into the caller's combo box
public class SupplierFind extends javax.swing.JFrame {

    public JScrollPane SupplierFind_Panel_ScrollPane;
    JPanel SupplierFind_Panel = new JPanel(new BorderLayout(8, 8));
    JTextField name_tf = new JTextField(20);
    JButton search_Button = new JButton("Search", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png")));
    JButton select_Button = new JButton("Select", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_done.png")));
    DefaultTableModel model = new DefaultTableModel(new String[] {"Supplier ID", "Name", "Address"}, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    JTable supplier_Table = new JTable(model);
    JDialog jdialog;
    String cc;
    JComboBox<String> cb;

    public SupplierFind(JDialog jdialog, String cc, JComboBox<String> cb, String ctx) {
        this.jdialog = jdialog;
        this.cc = cc;
        this.cb = cb;
        Font font = new Font("Times New Roman", Font.PLAIN, 12);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setBackground(Color.WHITE);
        JLabel name_Label = new JLabel("Supplier Name (" + cc + ")");
        for (Component c : new Component[] {name_Label, name_tf, search_Button, select_Button, supplier_Table}) {
            c.setFont(font);
        }
        top.add(name_Label);
        top.add(name_tf);
        top.add(search_Button);
        top.add(select_Button);
        SupplierFind_Panel.setBackground(new Color(153, 153, 255));
        SupplierFind_Panel.add(top, BorderLayout.NORTH);
        SupplierFind_Panel.add(new JScrollPane(supplier_Table), BorderLayout.CENTER);
        SupplierFind_Panel_ScrollPane = new JScrollPane(SupplierFind_Panel);
        supplier_Table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        search_Button.addActionListener(evt -> new SupplierFindAsyn().execute());
        name_tf.addActionListener(evt -> new SupplierFindAsyn().execute());
        select_Button.addActionListener(evt -> select_ButtonActionPerformed());
        new SupplierFindAsyn().execute();
    }

    private void select_ButtonActionPerformed() {
        int row = supplier_Table.getSelectedRow();
        if (row >= 0) {
            cb.removeAllItems();
            cb.addItem(model.getValueAt(row, 0).toString());
            jdialog.dispose();
        } else {
            JOptionPane.showMessageDialog(SupplierFind_Panel, Global.msg022, "Search Supplier", JOptionPane.ERROR_MESSAGE, null);
        }
    }

    class SupplierFindAsyn extends SwingWorker<List<Object[]>, Object> {

        JDialog dialog = new JDialog();
        String name = name_tf.getText().trim();

        SupplierFindAsyn() {
            JProgressBar progressBar = new JProgressBar();
            progressBar.setIndeterminate(true);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            panel.add(progressBar, BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
            dialog.setAlwaysOnTop(true);
            dialog.setUndecorated(true);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }

        @Override
        protected List<Object[]> doInBackground() throws Exception {
            List<Object[]> rows = new ArrayList<Object[]>();
            try (Connection conn = DBCon.getConnection()) {
                PreparedStatement statement = conn.prepareStatement("select sid, sname, saddrs from supldtl where cc=? and active='1' and sname like ? order by sname");
                statement.setString(1, cc);
                statement.setString(2, "%" + name + "%");
                ResultSet rs = statement.executeQuery();
                while (rs.next()) {
                    rows.add(new Object[] {"S" + rs.getInt("sid"), rs.getString("sname"), rs.getString("saddrs")});
                }
            }
            return rows;
        }

        @Override
        protected void done() {
            dialog.dispose();
            try {
                model.setRowCount(0);
                for (Object[] row : get()) {
                    model.addRow(row);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(SupplierFind_Panel, ex.getMessage(), "Search Supplier", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }
}
