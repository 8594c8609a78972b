/*
 * Copies the caller's price and rate into two editable fields and recalculates the read-only
 * outputs on every edit. The calculation also runs once in the constructor. Apply writes the
 * taxable price, not the inclusive price, into the caller's price field, writes the rate without
 * commas, and disposes the caller's dialog. The caller places GSTCalculator_Panel in that dialog;
 * the frame itself is not shown.
 */
package gst.invoice.MenuList;

import gst.invoice.Global;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// From a GST-inclusive price and a GST rate: the taxable price and the GST; Apply writes them back to the caller's fields
public class GSTCalculator extends javax.swing.JFrame {

    /**
     * Two decimals without grouping, so a result written back to the caller has no commas.
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    public JPanel GSTCalculator_Panel = new JPanel(new BorderLayout(8, 8));
    private final JTextField price_tf = new JTextField(10), rate_tf = new JTextField(10);
    /**
     * Read-only results, filled only by calculate().
     */
    private final JTextField taxable_tf = field(), cgst_tf = field(), sgst_tf = field(), igst_tf = field();

    public GSTCalculator(JFormattedTextField price, JFormattedTextField gstRate, JDialog jdialog) {
        price_tf.setText(price.getText());
        rate_tf.setText(gstRate.getText());
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
        fields.setBackground(Color.WHITE);
        String[] captions = {"Price incl. GST", "GST Rate %", "Taxable Price", "CGST", "SGST", "IGST"};
        JTextField[] tfs = {price_tf, rate_tf, taxable_tf, cgst_tf, sgst_tf, igst_tf};
        for (int i = 0; i < tfs.length; i++) {
            JLabel l = new JLabel(captions[i]);
            l.setFont(new Font("Times New Roman", Font.BOLD, 12));
            tfs[i].setFont(new Font("Times New Roman", Font.PLAIN, 12));
            tfs[i].setHorizontalAlignment(JTextField.TRAILING);
            fields.add(l);
            fields.add(tfs[i]);
        }
        DocumentListener dl = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { calculate(); }
            public void removeUpdate(DocumentEvent e) { calculate(); }
            public void changedUpdate(DocumentEvent e) { calculate(); }
        };
        price_tf.getDocument().addDocumentListener(dl);
        rate_tf.getDocument().addDocumentListener(dl);
        // Fills the results from the copied values before the panel is shown.
        calculate();
        JButton apply_Button = new JButton("Apply");
        apply_Button.setFont(new Font("Times New Roman", Font.BOLD, 12));
        apply_Button.addActionListener(evt -> {
            // An empty taxable field means calculate() could not parse the inputs, so nothing is
            // written back.
            if (taxable_tf.getText().length() > 0) {
                price.setText(taxable_tf.getText());
                gstRate.setText(rate_tf.getText().replace(",", ""));
                jdialog.dispose();
            } else {
                JOptionPane.showMessageDialog(GSTCalculator_Panel, Global.msg005, "GST Calculator", JOptionPane.ERROR_MESSAGE, null);
            }
        });
        GSTCalculator_Panel.setBackground(Color.WHITE);
        GSTCalculator_Panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GSTCalculator_Panel.add(fields);
        GSTCalculator_Panel.add(apply_Button, BorderLayout.SOUTH);
    }

    private static JTextField field() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        return tf;
    }

    private void calculate() {
        try {
            double incl = Double.parseDouble(price_tf.getText().replace(",", ""));
            double rate = Double.parseDouble(rate_tf.getText().replace(",", ""));
            // The inclusive price is removed from 100 + rate percent, e.g. 1180 at 18 gives 1000,
            // GST 180, CGST and SGST 90 each, IGST 180.
            double base = incl * 100 / (100 + rate);
            taxable_tf.setText(formatter.format(base));
            // CGST and SGST each take half of the GST; IGST takes all of it.
            cgst_tf.setText(formatter.format((incl - base) / 2));
            sgst_tf.setText(formatter.format((incl - base) / 2));
            igst_tf.setText(formatter.format(incl - base));
        } catch (NumberFormatException ex) {
            for (JTextField tf : new JTextField[]{taxable_tf, cgst_tf, sgst_tf, igst_tf}) {
                tf.setText("");
            }
        }
    }
}
