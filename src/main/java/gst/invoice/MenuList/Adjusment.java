/*
 * Records a bank-account adjustment. The form lays out five labelled rows and two buttons. Save
 * checks the amount and date, inserts one ptrans row for company cc and account ac, then runs the
 * caller's worker bt and closes jdialog. The caller supplies both the dialog showing
 * Adjusment_ScrollPane and the worker, which is expected to reload the account view.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.Global;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;
import javax.swing.text.NumberFormatter;

import com.toedter.calendar.JDateChooser;

// adjusts an account of ViewBankDetails: one ptrans row, a deposit (damount) or a withdrawal (wamount)
public class Adjusment extends javax.swing.JFrame {

    public JScrollPane Adjusment_ScrollPane;
    JPanel Adjusment_Panel = new JPanel(new GridLayout(6, 2, 8, 8));
    JDateChooser adt_dc = new JDateChooser();
    JComboBox<String> type_ComboBox = new JComboBox<String>(new String[]{"Deposit", "Withdrawal"});
    JFormattedTextField amount_TextField = new JFormattedTextField(new NumberFormatter());
    JTextField particulars_TextField = new JTextField(20);
    JTextField note_TextField = new JTextField(20);
    JButton save_Button = new JButton("Save");
    JButton exit_Button = new JButton("Exit");
    String cc, ac;
    JDialog jdialog;
    /**
     * A SwingWorker runs its background work only once, so bt must be unstarted for the refresh to
     * happen.
     */
    SwingWorker<?, ?> bt;

    public Adjusment(String cc, String ac, JDialog jdialog, SwingWorker<?, ?> bt) {
        this.cc = cc;
        this.ac = ac;
        this.jdialog = jdialog;
        this.bt = bt;
        Adjusment_Panel.setBackground(Color.WHITE);
        Adjusment_Panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                new LineBorder(new Color(102, 102, 255), 2, true), "Adjust Account " + ac),
                BorderFactory.createEmptyBorder(8, 8, 8, 8)));
        // This format is for display only. The date is stored as yyyy-MM-dd.
        adt_dc.setDateFormatString("d-MM-yyyy");
        addRow("Date *", adt_dc);
        addRow("Type *", type_ComboBox);
        addRow("Amount *", amount_TextField);
        addRow("Particulars", particulars_TextField);
        addRow("Note", note_TextField);
        save_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_save.png")));
        exit_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png")));
        Adjusment_Panel.add(save_Button);
        Adjusment_Panel.add(exit_Button);
        save_Button.addActionListener(evt -> save_ButtonActionPerformed());
        exit_Button.addActionListener(evt -> jdialog.dispose());
        Adjusment_ScrollPane = new JScrollPane(Adjusment_Panel);
    }

    /**
     * Adds one label and its field as a grid row, both in the same 12-point font.
     */
    private void addRow(String caption, JComponent field) {
        JLabel label = new JLabel(caption);
        label.setFont(new Font("Times New Roman", Font.PLAIN, 12));
        field.setFont(new Font("Times New Roman", Font.PLAIN, 12));
        Adjusment_Panel.add(label);
        Adjusment_Panel.add(field);
    }

    private void save_ButtonActionPerformed() {
        double amount = 0;
        // Empty text leaves the amount at 0, which is refused below. Grouping commas are stripped,
        // so "1,250.5" gives 1250.5.
        if (amount_TextField.getText().length() > 0) {
            amount = Double.parseDouble(amount_TextField.getText().replace(",", ""));
        }
        // A zero or negative amount, or a missing date, shows msg005 and writes nothing.
        if (amount <= 0 || adt_dc.getDate() == null) {
            JOptionPane.showMessageDialog(Adjusment_Panel, Global.msg005, "Adjusment", JOptionPane.ERROR_MESSAGE, null);
            return;
        }
        // The selected type decides which amount column gets the value.
        boolean deposit = type_ComboBox.getSelectedItem().equals("Deposit");
        try (Connection conn = DBCon.getConnection()) {
            // type holds the combo text and stype repeats the account code. refno, bid and sid are
            // blank because no party is involved.
            String q = "insert into ptrans (ci,ac,type,stype,refno,name,bid,sid,date,damount,wamount,rmk) values (?,?,?,?,'',?,'','',?,?,?,?)";
            PreparedStatement pstat = conn.prepareStatement(q);
            pstat.setString(1, cc);
            pstat.setString(2, ac);
            pstat.setString(3, type_ComboBox.getSelectedItem().toString());
            pstat.setString(4, ac);
            pstat.setString(5, particulars_TextField.getText());
            // The ISO form keeps text order the same as date order.
            pstat.setString(6, new SimpleDateFormat("yyyy-MM-dd").format(adt_dc.getDate()));
            // Exactly one column is non-zero: a 500 Deposit stores damount 500 and wamount 0, and
            // a 500 Withdrawal stores the reverse.
            pstat.setDouble(7, deposit ? amount : 0);
            pstat.setDouble(8, deposit ? 0 : amount);
            pstat.setString(9, note_TextField.getText());
            pstat.executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(Adjusment_Panel, Global.msg010, "Adjusment", JOptionPane.ERROR_MESSAGE, null);
            // On failure the dialog stays open with the input kept, and bt is not run.
            return;
        }
        JOptionPane.showMessageDialog(Adjusment_Panel, Global.msg004, "Adjusment", JOptionPane.INFORMATION_MESSAGE, null);
        // The refresh runs only after a successful insert, and the dialog closes afterwards.
        bt.execute();
        jdialog.dispose();
    }
}
