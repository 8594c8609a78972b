/*
 * Shows one stored document per selection, read-only. The constructor builds the controls and
 * fills the company box from active companies. Picking a number clears the view and starts a
 * DocFindAsyn worker. The worker runs the header, lines and sums queries, plus the notes query and
 * InvBillAP lookups when payType is set, off the event thread. done() then hands the worker to
 * showDoc, which copies no, date, party and total into fields that print() later reads. The
 * listing flag stops loads while listNumbers refills the number box.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.Global;
import gst.invoice.InvBillAP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
 * One tab of Invoice or Purchase: a stored document of one kind, read-only. The kind's finder (or the list
 * query) fills the number combo box, choosing a number loads the document, Print opens PrintLabel.
 * The queries take ?1 = company ID and ?2 = document number; the header query's first column is the
 * document date (yyyy-MM-dd) and its second the party ("B<bid>-<name>" / "S<sid>-<name>").
 */
class DocumentTab extends JPanel {

    /**
     * Builds the search panel shown in a modal dialog for the given company; it receives the
     * number combo box, so putting a number there triggers the usual load through that box's
     * action listener.
     */
    interface Finder {
        JScrollPane open(JDialog jdialog, String cid, JComboBox<String> cb);
    }

    /**
     * Two decimals without grouping, e.g. 1234.5 becomes "1234.50"; used for the totals and for
     * the total handed to PrintLabel.
     */
    private static final NumberFormat formatter = new DecimalFormat("#0.00");
    private static final Font FONT = new Font("Times New Roman", Font.PLAIN, 12);
    private static final Font BOLD = new Font("Times New Roman", Font.BOLD, 12);

    JDialog jdialog;
    /**
     * A null listSql means no popup listing; a null payType means no payment or note rows, and
     * notesSql is read only when payType is set.
     */
    String title, action, printTitle, listSql, headSql, linesSql, sumsSql, payType, notesSql;
    JComboBox<String> cc_ComboBox = new JComboBox<>();
    JComboBox<String> no_ComboBox = new JComboBox<>();
    JPanel head_Panel = new JPanel(new GridLayout(0, 4, 10, 2));
    JPanel total_Panel = new JPanel(new GridLayout(0, 4, 10, 2));
    DefaultTableModel lines_Model = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    JButton print_Button = new JButton("Print");
    /**
     * Written only by showDoc; total is already formatted, and date is still in the header query's
     * yyyy-MM-dd form so print() can parse it.
     */
    String no, date, party, total; // the document shown, for Print
    /**
     * True only while listNumbers refills the box, so the selection events that refill fires do
     * not start loads.
     */
    boolean listing = false;

    DocumentTab(JDialog jdialog, String cc, String title, String action, String printTitle, Finder finder,
            String listSql, String headSql, String linesSql, String sumsSql, String payType, String notesSql) {
        super(new BorderLayout(0, 6));
        setPreferredSize(new Dimension(1000, 560)); // room for a document's header, lines and totals
        this.jdialog = jdialog;
        this.title = title;
        this.action = action;
        this.printTitle = printTitle;
        this.listSql = listSql;
        this.headSql = headSql;
        this.linesSql = linesSql;
        this.sumsSql = sumsSql;
        this.payType = payType;
        this.notesSql = notesSql;

        JPanel top_Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top_Panel.add(label("Company ID", BOLD));
        top_Panel.add(cc_ComboBox);
        top_Panel.add(label(title + " No.", BOLD));
        no_ComboBox.setPreferredSize(new Dimension(180, 24));
        top_Panel.add(no_ComboBox);
        // Without a finder the tab has no Search button.
        if (finder != null) {
            JButton search_Button = button("Search", "/gst/invoice/Images/ic_search.png");
            search_Button.addActionListener(evt -> {
                JDialog find_frame = new JDialog(jdialog, "Search " + title, true);
                find_frame.setIconImage(new ImageIcon(getClass().getResource("/gst/invoice/Images/main.png")).getImage());
                find_frame.add(finder.open(find_frame, (String) cc_ComboBox.getSelectedItem(), no_ComboBox));
                find_frame.pack();
                find_frame.setLocationRelativeTo(this);
                find_frame.setVisible(true);
            });
            top_Panel.add(search_Button);
        }
        print_Button.setFont(BOLD);
        print_Button.setEnabled(false);
        print_Button.addActionListener(evt -> print());
        top_Panel.add(print_Button);
        JButton exit_Button = button("Exit", "/gst/invoice/Images/ic_input.png");
        exit_Button.addActionListener(evt -> jdialog.dispose());
        top_Panel.add(exit_Button);

        JPanel north_Panel = new JPanel(new BorderLayout());
        north_Panel.add(top_Panel, BorderLayout.NORTH);
        north_Panel.add(head_Panel, BorderLayout.CENTER);
        add(north_Panel, BorderLayout.NORTH);
        JTable lines_Table = new JTable(lines_Model);
        lines_Table.setFont(FONT);
        lines_Table.getTableHeader().setReorderingAllowed(false);
        add(new JScrollPane(lines_Table), BorderLayout.CENTER);
        add(total_Panel, BorderLayout.SOUTH);

        cc_ComboBox.setFont(FONT);
        no_ComboBox.setFont(FONT);
        // A failed lookup shows the message and leaves the company box empty; the tab is still
        // built.
        try (Connection conn = DBCon.getConnection()) {
            ResultSet rs = conn.prepareStatement("select distinct(cc) from company where active='1'").executeQuery();
            while (rs.next()) {
                cc_ComboBox.addItem(rs.getString("cc"));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE, null);
        }
        // Preselecting happens before the company listener is added, so it does not clear the
        // number box.
        if (cc != null) {
            cc_ComboBox.setSelectedItem(cc);
        }
        // Clearing the numbers fires the number box's listener with no selection, which blanks the
        // view.
        cc_ComboBox.addActionListener(evt -> no_ComboBox.removeAllItems());
        no_ComboBox.addActionListener(evt -> {
            if (!listing) {
                // The tab is cleared first, so Print stays disabled while a new document loads or
                // after a failed load.
                showDoc(null);
                // A removeAllItems call fires this listener with nothing selected; no worker is
                // started then.
                if (no_ComboBox.getSelectedItem() != null) {
                    new DocFindAsyn((String) cc_ComboBox.getSelectedItem(), no_ComboBox.getSelectedItem().toString()).execute();
                }
            }
        });
        // The list is re-queried every time the popup opens, so it follows the currently selected
        // company.
        if (listSql != null) {
            no_ComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
                public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                    listNumbers();
                }

                public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                }

                public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
                }
            });
        }
    }

    // opens the tab on a document (PartyTrans); nothing chosen when there is no number
    void choose(String no) {
        // On an empty box, adding the number selects it, and the action listener then loads it.
        if (no != null && no.length() > 0) {
            no_ComboBox.addItem(no);
        }
    }

    private void listNumbers() {
        listing = true;
        no_ComboBox.removeAllItems();
        try (Connection conn = DBCon.getConnection()) {
            PreparedStatement statement = conn.prepareStatement(listSql);
            statement.setString(1, (String) cc_ComboBox.getSelectedItem());
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                no_ComboBox.addItem(rs.getString(1));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE, null);
        }
        // Leaves nothing selected, so no document loads until the user picks one.
        no_ComboBox.setSelectedIndex(-1);
        listing = false;
    }

    private void print() {
        try {
            JDialog PrintLabel_frame = new JDialog(jdialog, "Print " + title, true);
            // A date that does not parse as yyyy-MM-dd throws, and the exception is logged; no
            // print dialog opens.
            PrintLabel tinvp = new PrintLabel(PrintLabel_frame, no, total, printTitle, action,
                    new SimpleDateFormat("yyyy-MM-dd").parse(date), party);
            PrintLabel_frame.setIconImage(new ImageIcon(getClass().getResource("/gst/invoice/Images/main.png")).getImage());
            PrintLabel_frame.add(tinvp.PrintLabel_Panel);
            PrintLabel_frame.pack();
            PrintLabel_frame.setLocationRelativeTo(null);
            PrintLabel_frame.setVisible(true);
        } catch (Exception ex) {
            Logger.getLogger(DocumentTab.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // shows a loaded document, or clears the tab when d is null
    private void showDoc(DocFindAsyn d) {
        // Columns are cleared as well as rows because each document kind's lines query has its own
        // columns.
        head_Panel.removeAll();
        total_Panel.removeAll();
        lines_Model.setRowCount(0);
        lines_Model.setColumnCount(0);
        print_Button.setEnabled(d != null);
        if (d != null) {
            no = d.no;
            date = d.date;
            party = d.party;
            total = formatter.format(d.total);
            pairs(head_Panel, d.head);
            pairs(total_Panel, d.totals);
            // The first element of lines holds the column labels from rows(); the data rows follow
            // it.
            for (Object column : d.lines.get(0)) {
                lines_Model.addColumn(column);
            }
            for (Object[] row : d.lines.subList(1, d.lines.size())) {
                lines_Model.addRow(row);
            }
        }
        // Components were removed and added, so the layout must be redone before the panels
        // repaint.
        revalidate();
        repaint();
    }

    /**
     * Each pair is a caption and a value; with four grid columns, two pairs share a row.
     */
    private static void pairs(JPanel panel, List<String[]> pairs) {
        for (String[] p : pairs) {
            panel.add(label(p[0], BOLD));
            JLabel value = label(p[1], FONT);
            value.setForeground(new Color(0, 0, 204));
            // The tooltip shows the whole value when the label is too narrow for it.
            value.setToolTipText(p[1]);
            panel.add(value);
        }
    }

    private static JLabel label(String text, Font font) {
        JLabel l = new JLabel(text);
        l.setFont(font);
        return l;
    }

    private JButton button(String text, String icon) {
        JButton b = new JButton(text, new ImageIcon(getClass().getResource(icon)));
        b.setFont(BOLD);
        return b;
    }

    // the query's column labels, then its rows
    private static List<Object[]> rows(Connection conn, String sql, String cc, String no) throws Exception {
        // The queries use numbered parameters, so ?2 may appear several times and every occurrence
        // gets the same number.
        PreparedStatement statement = conn.prepareStatement(sql);
        statement.setString(1, cc);
        statement.setString(2, no);
        ResultSet rs = statement.executeQuery();
        // The labels are taken from metadata before reading any row, so the list always has a
        // header element, even when the query returns no rows.
        int n = rs.getMetaData().getColumnCount();
        List<Object[]> rows = new ArrayList<>();
        Object[] labels = new Object[n];
        for (int i = 0; i < n; i++) {
            labels[i] = rs.getMetaData().getColumnLabel(i + 1);
        }
        rows.add(labels);
        while (rs.next()) {
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++) {
                row[i] = rs.getObject(i + 1);
            }
            rows.add(row);
        }
        return rows;
    }

    private static double num(Object o) {
        // A null becomes 0; any other non-numeric value throws NumberFormatException, which fails
        // the load.
        return o == null ? 0 : Double.parseDouble(o.toString());
    }

    private static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    class DocFindAsyn extends SwingWorker<String, Object> {

        /**
         * Filled on the worker thread and read by showDoc on the event thread only after done().
         */
        String cc, no, date, party;
        double total = 0;
        List<String[]> head = new ArrayList<>(), totals = new ArrayList<>();
        List<Object[]> lines;
        /**
         * Created with the worker and disposed in done(), whether the load succeeded or failed.
         */
        JDialog dialog = new PleaseWait();

        DocFindAsyn(String cc, String no) {
            this.cc = cc;
            this.no = no;
        }

        @Override
        protected String doInBackground() throws Exception {
            try (Connection conn = DBCon.getConnection()) {
                List<Object[]> h = rows(conn, headSql, cc, no);
                // Fewer than two elements means only the label row came back, i.e. no such
                // document for this company.
                if (h.size() < 2) {
                    throw new Exception(Global.msg006);
                }
                // Column 0 is the raw date, kept out of the header pairs; column 1, the party, is
                // both stored and shown.
                date = text(h.get(1)[0]);
                party = text(h.get(1)[1]);
                for (int i = 1; i < h.get(0).length; i++) {
                    head.add(new String[]{h.get(0)[i].toString(), text(h.get(1)[i])});
                }
                lines = rows(conn, linesSql, cc, no);
                List<Object[]> s = rows(conn, sumsSql, cc, no);
                // Every sums column is added to the total, e.g. taxable 1000 + tax 180 + shipping
                // 50 + round off -0.30 gives 1229.70.
                for (int i = 0; i < s.get(0).length; i++) {
                    total += num(s.get(1)[i]);
                    totals.add(new String[]{s.get(0)[i].toString(), formatter.format(num(s.get(1)[i]))});
                }
                totals.add(new String[]{"Total Amount", formatter.format(total)});
                if (payType != null) {
                    // payments against the document, and its credit / debit notes, as ViewInvoice and ViewBill count them
                    InvBillAP ib = new InvBillAP();
                    // The notes query must return one row with the notes list in column 0 and the
                    // noted amount in column 1.
                    double paid = ib.amountPaid(no, payType);
                    List<Object[]> n = rows(conn, notesSql, cc, no);
                    totals.add(new String[]{"Payment", formatter.format(paid)});
                    totals.add(new String[]{"Payment Type", ib.pType(no, payType)});
                    totals.add(new String[]{"Payment Note", ib.notes(no, payType)});
                    totals.add(new String[]{n.get(0)[0].toString(), text(n.get(1)[0])});
                    totals.add(new String[]{n.get(0)[1].toString(), formatter.format(num(n.get(1)[1]))});
                    // Payments and notes both reduce the due amount, e.g. 1229.70 − paid 1000 −
                    // noted 100 = 129.70.
                    totals.add(new String[]{"Due Amount", formatter.format(total - paid - num(n.get(1)[1]))});
                }
            }
            // The results travel in the worker's fields, not in the return value.
            return null;
        }

        @Override
        protected void done() {
            dialog.dispose();
            try {
                get();
                // A later selection may have replaced this number; only a still-selected result is
                // shown.
                if (no.equals(no_ComboBox.getSelectedItem())) {
                    showDoc(this);
                }
            } catch (Exception ex) {
                // get() wraps a failure from doInBackground, so the cause carries the message,
                // e.g. Global.msg006 for a missing document.
                JOptionPane.showMessageDialog(DocumentTab.this, ex.getCause().getMessage(), title, JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }
}
