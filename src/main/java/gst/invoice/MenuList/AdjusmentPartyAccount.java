/*
 * The form's save checks the date and amount and reads the party code as a buyer or supplier id.
 * It looks up that party's name, inserts the ptrans row, then runs ta and closes jdialog. A failed
 * save shows the error and leaves the dialog open without refreshing.
 */
package gst.invoice.MenuList;

import com.toedter.calendar.JDateChooser;

import gst.invoice.DBCon;
import gst.invoice.Global;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

// a party-ledger adjustment: one ptrans row for a buyer ("B<bid>") or supplier ("S<sid>"), then the ledger refreshes.
// "Due Amount" goes to wamount and raises the party's balance; "Add Amount" and "Opening Balance" go to damount and lower it
public class AdjusmentPartyAccount extends javax.swing.JFrame {

    public JScrollPane Adjusment_ScrollPane;
    JPanel Adjusment_Panel = new JPanel(new GridLayout(5, 2, 8, 8));
    JDateChooser adate_dc = new JDateChooser();
    JComboBox<String> type_ComboBox = new JComboBox<String>(new String[] {"Due Amount", "Add Amount", "Opening Balance"});
    JTextField amount_tf = new JTextField(15);
    JTextField note_tf = new JTextField(15);
    JButton save_Button = new JButton("Save");
    JButton exit_Button = new JButton("Exit");
    String cc, party;
    /**
     * ta is executed once after a successful save, so it must be an unstarted worker.
     */
    PartyTrans.TransFindAsyn ta;
    JDialog jdialog;

    public AdjusmentPartyAccount(String cc, PartyTrans.TransFindAsyn ta, String party, JDialog jdialog) {
        this.cc = cc;
        this.ta = ta;
        this.party = party;
        this.jdialog = jdialog;
        adate_dc.setDateFormatString("d-MM-yyyy");
        Adjusment_Panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        // The 5x2 grid fills in array order: four label and field rows, then both buttons on the
        // last row.
        Component[] row = {new JLabel("Date *"), adate_dc, new JLabel("Type *"), type_ComboBox,
            new JLabel("Amount *"), amount_tf, new JLabel("Note"), note_tf, save_Button, exit_Button};
        for (Component c : row) {
            c.setFont(new Font("Times New Roman", Font.PLAIN, 14));
            Adjusment_Panel.add(c);
        }
        Adjusment_ScrollPane = new JScrollPane(Adjusment_Panel);
        save_Button.addActionListener(evt -> save_ButtonActionPerformed());
        exit_Button.addActionListener(evt -> jdialog.dispose());
    }

    private void save_ButtonActionPerformed() {
        // An empty string marks a missing date for the check below.
        String dt = adate_dc.getDate() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(adate_dc.getDate());
        double amount = 0;
        try {
            // Blank or non-numeric text leaves the amount at 0, so the check refuses it. "1,000"
            // gives 1000.
            amount = Double.parseDouble(amount_tf.getText().replace(",", ""));
        } catch (NumberFormatException ex) {
            // not a number: refused below
        }
        if (dt.length() == 0 || amount <= 0) {
            JOptionPane.showMessageDialog(Adjusment_Panel, Global.msg005, "Adjusment", JOptionPane.ERROR_MESSAGE, null);
            return;
        }
        String type = type_ComboBox.getSelectedItem().toString();
        // Any code not starting with "B" is treated as a supplier: "B12" gives buyer 12 and "S7"
        // gives supplier 7.
        boolean buyer = party.startsWith("B");
        String id = party.substring(1);
        try (Connection conn = DBCon.getConnection()) {
            PreparedStatement statement = conn.prepareStatement(buyer ? "select bname from buyerdtl where cc=? and bid=?" : "select sname from supldtl where cc=? and sid=?");
            statement.setString(1, cc);
            statement.setString(2, id);
            ResultSet rs = statement.executeQuery();
            // An unknown id stores an empty name rather than failing.
            String name = rs.next() ? rs.getString(1) : "";
            // Unlike bank adjustments, ac is blank and stype is always "Adjusment".
            PreparedStatement pins = conn.prepareStatement("insert into ptrans (ci,ac,type,stype,refno,name,bid,sid,date,damount,wamount,rmk) values (?,'',?,'Adjusment','',?,?,?,?,?,?,?)");
            pins.setString(1, cc);
            pins.setString(2, type);
            pins.setString(3, name);
            pins.setString(4, buyer ? id : "");
            pins.setString(5, buyer ? "" : id);
            pins.setString(6, dt);
            // The amounts are stored as text, and the ternary widens 0 to a double. A Due Amount
            // of 250 stores damount "0.0" and wamount "250.0".
            pins.setString(7, String.valueOf(type.equals("Due Amount") ? 0 : amount));
            pins.setString(8, String.valueOf(type.equals("Due Amount") ? amount : 0));
            pins.setString(9, note_tf.getText());
            pins.executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
            // This shows the raw exception message rather than a fixed message text.
            JOptionPane.showMessageDialog(Adjusment_Panel, ex.getMessage(), "Adjusment", JOptionPane.ERROR_MESSAGE, null);
            return;
        }
        ta.execute();
        jdialog.dispose();
    }
}
