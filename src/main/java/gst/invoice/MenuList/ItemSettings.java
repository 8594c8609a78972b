/*
 * Edits a settings row whose parm holds three "flag,caption" parts joined by "~", e.g.
 * "1,Colour~0,Size~1,Brand". The constructor splits the stored value into up to three check boxes
 * and caption fields. Save checks every caption, rebuilds the string in the same form and updates
 * the row. Only after the update succeeds does it copy the captions and flags onto the caller's
 * three labels and fields and close the dialog.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;
import gst.invoice.Global;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

// Edits settings 'ITM' ("flag,caption~flag,caption~flag,caption"): the three extra item labels of ItemMaster
public class ItemSettings extends javax.swing.JFrame {

    public JScrollPane ItemMaster_Panel_ScrollPane;
    /**
     * Index i pairs flag_cb[i] with caption_tf[i] and with the caller's i-th label and field.
     */
    private final JCheckBox[] flag_cb = new JCheckBox[3];
    private final JTextField[] caption_tf = new JTextField[3];

    public ItemSettings(JDialog jdialog, JLabel tl1, JLabel tl2, JLabel tl3, JTextField l1, JTextField l2, JTextField l3) {
        JPanel rows = new JPanel(new GridLayout(3, 2, 6, 6));
        rows.setBackground(Color.WHITE);
        rows.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(102, 102, 255), 2, true), "Item Labels", 0, 0, new Font("Times New Roman", Font.BOLD, 12)));
        for (int i = 0; i < 3; i++) {
            flag_cb[i] = new JCheckBox("Label " + (i + 1));
            flag_cb[i].setBackground(Color.WHITE);
            flag_cb[i].setFont(new Font("Times New Roman", Font.BOLD, 12));
            caption_tf[i] = new JTextField(20);
            caption_tf[i].setFont(new Font("Times New Roman", Font.PLAIN, 12));
            rows.add(flag_cb[i]);
            rows.add(caption_tf[i]);
        }
        try {
            Connection conn = DBCon.getConnection();
            ResultSet rs = conn.prepareStatement("select parm from settings where cat='ITM'").executeQuery();
            // With no ITM row, every box stays unchecked and every caption empty.
            String[] parts = rs.next() ? rs.getString(1).split("~") : new String[0];
            for (int i = 0; i < parts.length && i < 3; i++) {
                // Splitting at the first comma keeps any further text in the caption; only a flag
                // of "0" leaves the box unchecked.
                String[] fc = parts[i].split(",", 2);
                flag_cb[i].setSelected(!fc[0].equals("0"));
                caption_tf[i].setText(fc.length > 1 ? fc[1] : "");
            }
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Settings", JOptionPane.ERROR_MESSAGE, null);
        }
        JButton save_Button = new JButton("Save", new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_save.png")));
        save_Button.addActionListener(evt -> {
            String parm = "";
            for (int i = 0; i < 3; i++) {
                String cap = caption_tf[i].getText().trim();
                // Commas and tildes would break the stored format, so such a caption, or an empty
                // one, blocks the whole save with Global.msg009.
                if (cap.isEmpty() || cap.contains(",") || cap.contains("~")) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel_ScrollPane, Global.msg009, "Settings", JOptionPane.ERROR_MESSAGE, null);
                    return;
                }
                // E.g. checked "Colour", unchecked "Size" and checked "Brand" give
                // "1,Colour~0,Size~1,Brand".
                parm += (i > 0 ? "~" : "") + (flag_cb[i].isSelected() ? "1," : "0,") + cap;
            }
            try {
                Connection conn = DBCon.getConnection();
                PreparedStatement pst = conn.prepareStatement("update settings set parm=? where cat='ITM'");
                pst.setString(1, parm);
                pst.executeUpdate();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(ItemMaster_Panel_ScrollPane, ex.getMessage(), "Settings", JOptionPane.ERROR_MESSAGE, null);
                return;
            }
            // The caller's controls change only after the database update succeeds; a failed
            // update returns before this point and keeps the dialog open.
            JLabel[] tls = {tl1, tl2, tl3};
            JTextField[] ls = {l1, l2, l3};
            for (int i = 0; i < 3; i++) {
                tls[i].setText(caption_tf[i].getText().trim());
                // An unchecked label disables both the caller's caption and its field.
                tls[i].setEnabled(flag_cb[i].isSelected());
                ls[i].setEnabled(flag_cb[i].isSelected());
            }
            jdialog.dispose();
        });
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.setBackground(new Color(153, 153, 255));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(rows);
        panel.add(save_Button, BorderLayout.SOUTH);
        ItemMaster_Panel_ScrollPane = new JScrollPane(panel);
    }
}
