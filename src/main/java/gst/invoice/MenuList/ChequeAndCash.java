/*
 * Shows a frameless Swing window that lists a cash balance and a cheque balance for each active
 * company, taken from the ptrans table, and opens a modal detail dialog when a row's "View
 * Details" cell is clicked. The constructor builds the layout, styles the header and starts the
 * AccountDtlAsyn worker; the refresh button starts a new worker the same way. The worker clears
 * the table and shows a progress dialog on the event thread, runs the queries on a background
 * thread, and hands each finished row back to the event thread. Column 0 holds the company code
 * and column 1 a label that the click handler reads to choose cash or cheque details.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ChequeAndCash extends javax.swing.JFrame {

    boolean isDemo = false;
    JDialog jdialog = null;

    public ChequeAndCash() {
        initComponents();
        // One renderer instance is shared by every header column; the loop uses the model's column
        // count, so all four headers get the light blue background.
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184, 204, 228));
        for (int i = 0; i < ad_jt.getModel().getColumnCount(); i++) {
            ad_jt.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
        // The table still holds the four empty placeholder rows from initComponents until the
        // worker clears them and adds real rows.
        new AccountDtlAsyn().execute();

    }

    private void initComponents() {

        ChequeAndCash_ScrollPane = new javax.swing.JScrollPane();
        CompanyDetails_Panel = new javax.swing.JPanel();
        BankAccount_Panel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        ad_jt = new javax.swing.JTable();
        ad_ref_bu = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Add Your Account Details");
        setUndecorated(true);
        setResizable(false);

        // These 482 by 220 sizes match the 482 and 220 gaps in the content pane layout below, so
        // the frame packs to this size.
        ChequeAndCash_ScrollPane.setPreferredSize(new java.awt.Dimension(482, 220));

        CompanyDetails_Panel.setBackground(new Color(153, 153, 255));

        BankAccount_Panel.setBackground(new Color(255, 255, 255));
        BankAccount_Panel.setBorder(BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true),
                "Cheque And Cash", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", Font.BOLD, 12)));

        // This second table replaces the one created above; it is the instance that receives the
        // model and listeners and is placed in the scroll pane, and it blocks editing of every
        // cell.
        ad_jt = new JTable() {
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
            }
        };
        // With sorting on, a view row can differ from its model row, which is why the click
        // handler converts indexes before reading the model.
        ad_jt.setAutoCreateRowSorter(true);

        ad_jt.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
                new String[]{
                    "Company ID", "Cheque And Cash", "Amount", "View Details"
                }
        ) {
            // Declaring Amount as Double lets the row sorter compare amounts as numbers rather
            // than as text, and column 3 is Object because it holds a JLabel.
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Object.class
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        // Clicks go to ad_jtMouseClicked, which opens the detail dialogs.
        ad_jt.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ad_jtMouseClicked(evt);
            }

            public void mousePressed(java.awt.event.MouseEvent evt) {
                ad_jtMousePressed(evt);
            }
        });
        ad_jt.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                ad_jtKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(ad_jt);

        ad_ref_bu.setBackground(new java.awt.Color(204, 204, 204));
        ad_ref_bu.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_refresh.png")));
        ad_ref_bu.setText("Refresh Table");
        ad_ref_bu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ad_ref_buActionPerformed(evt);
            }
        });

        // The table's scroll pane is fixed at 147 pixels high and the button at 28, with a
        // stretchable gap between them.
        javax.swing.GroupLayout BankAccount_PanelLayout = new javax.swing.GroupLayout(BankAccount_Panel);
        BankAccount_Panel.setLayout(BankAccount_PanelLayout);
        BankAccount_PanelLayout.setHorizontalGroup(
                BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1)
                .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                        .addComponent(ad_ref_bu)
                        .addGap(0, 0, Short.MAX_VALUE))
        );
        BankAccount_PanelLayout.setVerticalGroup(
                BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(ad_ref_bu, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        javax.swing.GroupLayout CompanyDetails_PanelLayout = new javax.swing.GroupLayout(CompanyDetails_Panel);
        CompanyDetails_Panel.setLayout(CompanyDetails_PanelLayout);
        CompanyDetails_PanelLayout.setHorizontalGroup(
                CompanyDetails_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(CompanyDetails_PanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(BankAccount_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5))
        );
        CompanyDetails_PanelLayout.setVerticalGroup(
                CompanyDetails_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(CompanyDetails_PanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(BankAccount_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6))
        );

        ChequeAndCash_ScrollPane.setViewportView(CompanyDetails_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 482, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(ChequeAndCash_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 220, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(ChequeAndCash_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Returns the cell value itself as the rendering component, so it has a precondition: the
     * value must be a Component, such as the JLabel the worker puts in column 3, or the cast
     * fails.
     */
    class LabelRenderer implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            return (Component) value;
        }
    }

    /**
     * Loads the balances off the event thread; the String result is always null. A SwingWorker
     * runs only once, so each load needs a new instance, and each instance owns its own progress
     * dialog.
     */
    class AccountDtlAsyn extends SwingWorker<String, Object> {

        final JDialog dialog = new JDialog();

        @Override
        protected String doInBackground() throws Exception {
            // invokeAndWait blocks the background thread until the dialog is shown and the old
            // rows are removed, so the queries below never race the clearing of the table.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
            dialog.setAlwaysOnTop(true);
            JProgressBar dpb = new JProgressBar();
            dpb.setIndeterminate(true);
            dpb.setForeground(Color.GREEN);
            dpb.setBackground(Color.WHITE);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            dialog.setResizable(false);
            dialog.setUndecorated(true);
            panel.add(dpb, BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            // A plain new JDialog is not modal, so this call returns at once and the event thread
            // stays free to add rows while the dialog is up.
            dialog.setVisible(true);
            DefaultTableModel dm = (DefaultTableModel) ad_jt.getModel();
            int rowCount = dm.getRowCount();
            //Remove rows one by one from the end of the table
            for (int i = rowCount - 1; i >= 0; i--) {
                dm.removeRow(i);
            }
                }
            });
            try {
                Connection conn = DBCon.getConnection();
                String q1 = "select cc from company where active=1";
                PreparedStatement statement2 = conn.prepareStatement(q1);
                ResultSet rs1 = statement2.executeQuery();
                String ac = "";
                double bala = 0.00;
                // Each label is used twice: as the ac value in the query and, after renaming, as
                // the text in column 1.
                String[] candc = {"Cash", "Cheque"};

                final DefaultTableModel model = (DefaultTableModel) ad_jt.getModel();
                Vector rowData = null;
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        // The label renderer is set on the live column before any row holding a
                        // JLabel is added.
                        ad_jt.getColumn("View Details").setCellRenderer(new LabelRenderer());
                        model.setRowCount(0);
                    }
                });
                PreparedStatement statement1;
                ResultSet rs;
                String q = "";

                while (rs1.next()) {
                    String cc = rs1.getString(1);
                    for (int i = 0; i < candc.length; i++) {
                        q = "";
                        if (candc[i].endsWith("Cheque")) {
                            q = "select (sum(damount) - sum(wamount)) as tot from ptrans where ac = ? and ci=?";
                        } else {
                            q = "select (sum(damount) - sum(wamount)) as tot from ptrans where ac = ? and ci=?";
                        }
                        // The query nets deposits against withdrawals for one label and one
                        // company; for example, deposits of 500 and 200 with a withdrawal of 100
                        // give 600.
                        statement1 = conn.prepareStatement(q);
                        statement1.setString(1, candc[i]);
                        statement1.setString(2, cc);
                        rs = statement1.executeQuery();
                        // An aggregate with no GROUP BY returns exactly one row, so each company
                        // gets two rows, Cash then Cheque; when nothing matches, the sum is SQL
                        // NULL and getDouble returns 0.
                        while (rs.next()) {
                            rowData = new Vector(4);
                            rowData.add(cc);
                            // The display text becomes "Cash In Hand" or "Cheque In Hand"; the
                            // click handler relies on these still starting with "Cash" or
                            // "Cheque".
                            ac = candc[i];
                            if (ac.equalsIgnoreCase("Cheque")) {
                                ac = "Cheque In Hand";
                            }
                            if (ac.equalsIgnoreCase("Cash")) {
                                ac = "Cash In Hand";
                            }
                            bala = rs.getDouble(1);

                            rowData.add(ac);
                            rowData.add(bala);
                            JLabel stc = new JLabel();
                            stc.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_view_list.png")));
                            stc.setText("View");
                            rowData.add(stc);
                            // The row is copied into a final variable so the anonymous Runnable
                            // can capture it, since rowData is reassigned on each pass.
                            final Vector row = rowData;
                            // The event thread runs queued tasks in the order they were posted, so
                            // rows appear in query order and the closing task below runs after
                            // every row has been added.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    model.addRow(row);
                                }
                            });
                        }
                    }
                }
                // Disposing the dialog in the same queued task that follows the adds hides the
                // progress indicator only once the table is filled.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        model.fireTableDataChanged();
                        dialog.dispose();
                    }
                });
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        dialog.dispose();
                    }
                });
            }
            return null;
        }
    }
    private javax.swing.JPanel BankAccount_Panel;
    public javax.swing.JScrollPane ChequeAndCash_ScrollPane;
    public javax.swing.JPanel CompanyDetails_Panel;
    private javax.swing.JTable ad_jt;
    private javax.swing.JButton ad_ref_bu;
    private javax.swing.JScrollPane jScrollPane1;

    private void ad_jtMousePressed(MouseEvent evt) {

    }

    private void ad_jtKeyPressed(KeyEvent evt) {

    }

    /**
     * Reads the selected cell and maps the view row to the model row; for example, with the table
     * sorted by Amount, view row 0 may be model row 3, and reading it without conversion would
     * show another company.
     */
    private void ad_jtMouseClicked(MouseEvent evt) {
        int row = ad_jt.getSelectedRow();
        int col = ad_jt.getSelectedColumn();
        String cc = ad_jt.getModel().getValueAt(ad_jt.convertRowIndexToModel(row), 0).toString();
        String candc = ad_jt.getModel().getValueAt(ad_jt.convertRowIndexToModel(row), 1).toString();
        // Only clicks in column 3 act; "Cheque In Hand" matches the first test and "Cash In Hand"
        // the second, and any other column does nothing.
        if (col == 3 && candc.startsWith("Cheque")) {
            // The dialog is modal and owned by this frame, so setVisible below blocks until the
            // user closes it.
            JDialog ViewCheque_frame = new JDialog(ChequeAndCash.this, "Cheque Details", true);
            // ViewBankDetails gets the dialog, the company code and the kind, and its scroll pane
            // becomes the dialog's content.
            ViewBankDetails vch = new ViewBankDetails(ViewCheque_frame, cc, "Cheque");

            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ImageIcon icon = new ImageIcon(iconURL);
            ViewCheque_frame.setIconImage(icon.getImage());
            ViewCheque_frame.add(vch.ViewBankDetails_Panel_ScrollPane);
            ViewCheque_frame.pack();
            ViewCheque_frame.setLocationRelativeTo(null);
            ViewCheque_frame.setVisible(true);
        } else if (col == 3 && candc.startsWith("Cash")) {
            JDialog ViewCash_frame = new JDialog(ChequeAndCash.this, "Cash Details", true);
            ViewBankDetails vca = new ViewBankDetails(ViewCash_frame, cc, "Cash");

            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ImageIcon icon = new ImageIcon(iconURL);
            ViewCash_frame.setIconImage(icon.getImage());
            ViewCash_frame.add(vca.ViewBankDetails_Panel_ScrollPane);
            ViewCash_frame.pack();
            ViewCash_frame.setLocationRelativeTo(null);
            ViewCash_frame.setVisible(true);
        }
    }

    /**
     * Each refresh needs a new worker because a SwingWorker cannot be run again; revalidate runs
     * at once, before the worker has reloaded any rows.
     */
    private void ad_ref_buActionPerformed(ActionEvent evt) {
        new AccountDtlAsyn().execute();
        ad_jt.revalidate();
    }

    /**
     * Uses Nimbus if it is installed and keeps the default look and feel otherwise; a failure
     * while setting it is logged and the window still opens.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ChequeAndCash.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ChequeAndCash.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ChequeAndCash.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ChequeAndCash.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ChequeAndCash().setVisible(true);
            }
        });
    }
}
