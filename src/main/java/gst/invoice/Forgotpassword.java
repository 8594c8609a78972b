/*
 * A Swing password-reset form. Reset validates the fields on the event thread, then ResetAsyn
 * looks up the email in the background and updates pswd only when a row with that email has the
 * given name, compared case-insensitively. done reports on the event thread and, on success,
 * closes the window. The caller must place Forgotpassword_Panel in a window, since Close and the
 * success path dispose the panel's window ancestor.
 */
package gst.invoice;

import java.awt.Font;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

// resets a password of the user table (offline): email and name identify the user
public class Forgotpassword extends javax.swing.JFrame {

    /**
     * Five rows of two: four labelled fields, then the two buttons.
     */
    public JPanel Forgotpassword_Panel = new JPanel(new GridLayout(5, 2, 8, 8));
    JTextField email_tf = new JTextField(20);
    JTextField name_tf = new JTextField(20);
    JPasswordField npswd_tf = new JPasswordField(20);
    JPasswordField cpswd_tf = new JPasswordField(20);
    JButton reset_Button = new JButton("Reset Password");
    JButton close_Button = new JButton("Close");

    public Forgotpassword() {
        Forgotpassword_Panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        addRow("Email", email_tf);
        addRow("Name", name_tf);
        addRow("New Password", npswd_tf);
        addRow("Confirm Password", cpswd_tf);
        reset_Button.setFont(new Font("Times New Roman", Font.BOLD, 14));
        close_Button.setFont(new Font("Times New Roman", Font.BOLD, 14));
        Forgotpassword_Panel.add(reset_Button);
        Forgotpassword_Panel.add(close_Button);
        reset_Button.addActionListener(evt -> reset_ButtonActionPerformed());
        close_Button.addActionListener(evt -> SwingUtilities.getWindowAncestor(Forgotpassword_Panel).dispose());
    }

    /**
     * The grid fills left to right, so each call adds one label and field row, and the call order
     * sets the row order.
     */
    private void addRow(String caption, JTextField field) {
        JLabel label = new JLabel(caption);
        label.setFont(new Font("Times New Roman", Font.BOLD, 14));
        field.setFont(new Font("Times New Roman", Font.PLAIN, 14));
        Forgotpassword_Panel.add(label);
        Forgotpassword_Panel.add(field);
    }

    private void reset_ButtonActionPerformed() {
        String npswd = new String(npswd_tf.getPassword());
        // The password is not trimmed, so spaces count. A blank email or name, or an empty
        // password, gives msg005.
        if (email_tf.getText().trim().isEmpty() || name_tf.getText().trim().isEmpty() || npswd.isEmpty()) {
            JOptionPane.showMessageDialog(Forgotpassword_Panel, Global.msg005, "Forgot Password", JOptionPane.ERROR_MESSAGE);
        } else if (!npswd.equals(new String(cpswd_tf.getPassword()))) {
            JOptionPane.showMessageDialog(Forgotpassword_Panel, Global.msg003, "Forgot Password", JOptionPane.ERROR_MESSAGE);
        } else {
            // The email is lower-cased and both texts are trimmed before going to the worker, so
            // the query sees that normalised form.
            new ResetAsyn(email_tf.getText().trim().toLowerCase(), name_tf.getText().trim(), npswd).execute();
        }
    }

    class ResetAsyn extends SwingWorker<Boolean, Object> {

        String email, name, pswd;

        ResetAsyn(String email, String name, String pswd) {
            this.email = email;
            this.name = name;
            this.pswd = pswd;
        }

        @Override
        protected Boolean doInBackground() throws Exception {
            try (Connection conn = DBCon.getConnection()) {
                PreparedStatement statement = conn.prepareStatement("select name from user where email=?");
                statement.setString(1, email);
                ResultSet rs = statement.executeQuery();
                boolean found = false;
                // Every row with the email is checked, and one name match is enough.
                while (rs.next()) {
                    found = found || name.equalsIgnoreCase(rs.getString("name"));
                }
                if (found) {
                    // The update is keyed on email alone, so every row with that email gets the
                    // new password.
                    PreparedStatement update = conn.prepareStatement("update user set pswd=? where email=?");
                    update.setString(1, pswd);
                    update.setString(2, email);
                    update.executeUpdate();
                }
                // false covers both an unknown email and a name mismatch, which both show msg026.
                return found;
            }
        }

        @Override
        protected void done() {
            try {
                // get rethrows a failure from doInBackground wrapped in an exception, so database
                // errors reach the catch and show msg010.
                if (get()) {
                    JOptionPane.showMessageDialog(Forgotpassword_Panel, Global.msg012, "Forgot Password", JOptionPane.INFORMATION_MESSAGE);
                    SwingUtilities.getWindowAncestor(Forgotpassword_Panel).dispose();
                } else {
                    JOptionPane.showMessageDialog(Forgotpassword_Panel, Global.msg026, "Forgot Password", JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(Forgotpassword_Panel, Global.msg010, "Forgot Password", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
