/*
 * Loads the item's stock lots in the background through LotsAsyn and lists them, with a quantity
 * cell per lot that starts at 0. The rows appear only when the worker's done() runs. On OK, every
 * lot with a positive quantity is encoded into one string, and the total quantity and weighted
 * average rate are converted to the chosen unit. These are written into the caller's fields before
 * the dialog closes.
 */
package gst.invoice.MenuList;

import gst.invoice.SelectInvQty;
import gst.invoice.StockQty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

// The stock lots of an item (SelectInvQty) with the quantity taken from each; OK fills the caller's quantity, lots and rate
public class SelectQty extends javax.swing.JFrame {

    /**
     * Two decimals, so 2.5 is shown as "2.50".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    public JPanel selectqty_Panel = new JPanel(new BorderLayout(6, 6));
    /**
     * Columns 3 to 5 report Double, so JTable gives them numeric rendering and editing. Only the
     * quantity column, 5, can be edited.
     */
    private DefaultTableModel model = new DefaultTableModel(new String[] {"Source", "Date", "Ref No.", "Available Qty.", "Rate", "Qty."}, 0) {
        @Override
        public Class<?> getColumnClass(int column) {
            return column >= 3 ? Double.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 5;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // at most what is available
            double qty = value == null ? 0 : Math.max(0, Math.min((Double) value, (Double) getValueAt(row, 3)));
            super.setValueAt(qty, row, column);
        }
    };
    private JTable selectqty_Table = new JTable(model);

    public SelectQty(JDialog jdialog, String cn, String ic, JFormattedTextField qty, JLabel refno, JFormattedTextField rate, String icu, String ctx) {
        Font font = new Font("Times New Roman", Font.PLAIN, 12);
        selectqty_Table.setFont(font);
        selectqty_Table.getTableHeader().setReorderingAllowed(false);
        JScrollPane table = new JScrollPane(selectqty_Table);
        table.setPreferredSize(new Dimension(620, 200));
        JButton ok_Button = new JButton("OK", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_done.png")));
        JButton cancel_Button = new JButton("Cancel", new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_clear.png")));
        ok_Button.setFont(font);
        cancel_Button.setFont(font);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.setBackground(Color.WHITE);
        buttons.add(ok_Button);
        buttons.add(cancel_Button);
        selectqty_Panel.setBackground(new Color(153, 153, 255));
        selectqty_Panel.add(table, BorderLayout.CENTER);
        selectqty_Panel.add(buttons, BorderLayout.SOUTH);
        cancel_Button.addActionListener(evt -> jdialog.dispose());
        ok_Button.addActionListener(evt -> {
            // Commits a cell still being typed, through the clamping setValueAt, so the last edit
            // is not lost when the rows are read.
            if (selectqty_Table.isEditing()) {
                selectqty_Table.getCellEditor().stopCellEditing();
            }
            // lots as "TYPE,date,QTY,REF~..." (QTY in the base unit), as Stock writes them into oqtydtl
            String lots = "";
            double total = 0, amount = 0;
            for (int i = 0; i < model.getRowCount(); i++) {
                double q = model.getValueAt(i, 5) == null ? 0 : (Double) model.getValueAt(i, 5);
                if (q > 0) {
                    // Any source other than the three named ones is coded "CN".
                    String type = switch (model.getValueAt(i, 0).toString()) {
                        case "Opening Stock" -> "OS";
                        case "Stock Transfer" -> "ST";
                        case "Purchase Bill" -> "PB";
                        default -> "CN";
                    };
                    String ref = model.getValueAt(i, 2).toString();
                    // A Stock Transfer reference loses its first character, so "T5" would become
                    // "5". Two picks of 4.0 from bill 12 and 2.0 from transfer T5 give
                    // "PB,<date>,4.0,12~ST,<date>,2.0,5".
                    lots = lots + (lots.length() > 0 ? "~" : "") + type + "," + model.getValueAt(i, 1) + "," + q + ","
                            + (type.equals("ST") ? ref.substring(1) : ref);
                    total = total + q;
                    // Accumulates quantity times rate so that amount / total gives the weighted
                    // average rate.
                    amount = amount + q * (Double) model.getValueAt(i, 4);
                }
            }
            // When no lot has a positive quantity, the caller's fields are left unchanged.
            if (total > 0) {
                // the quantity and rate in the chosen unit
                double d = new StockQty().unitConvDelta(cn, ic, icu);
                qty.setText(formatter.format(d > 0 ? total / d : total));
                rate.setText(formatter.format(d > 0 ? amount / total * d : amount / total));
                refno.setText(lots);
            }
            jdialog.dispose();
        });
        // Starts the worker at the end of construction; the worker's wait dialog is created right
        // here, on the calling thread.
        new LotsAsyn(cn, ic).execute();
    }

    class LotsAsyn extends SwingWorker<ArrayList<ArrayList<String>>, Object> {
        /**
         * Created and shown when the worker is constructed. done() disposes it first, whether
         * loading succeeded or failed.
         */
        JDialog dialog = new PleaseWait();
        String cn, ic;

        LotsAsyn(String cn, String ic) {
            this.cn = cn;
            this.ic = ic;
        }

        @Override
        protected ArrayList<ArrayList<String>> doInBackground() throws Exception {
            return new SelectInvQty(cn, ic).getSelectInvQty();
        }

        @Override
        protected void done() {
            dialog.dispose();
            try {
                // Each lot supplies source, date, reference, available quantity and rate, in that
                // order. A non-numeric quantity or rate throws, the error is reported below, and
                // rows added before it stay in the table.
                for (ArrayList<String> lot : get()) {
                    model.addRow(new Object[] {lot.get(0), lot.get(1), lot.get(2), Double.parseDouble(lot.get(3)), Double.parseDouble(lot.get(4)), 0.0});
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(selectqty_Panel, ex.getMessage(), "Select Qty.", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }
}
