/*
 * Starts the invoicing desktop app by reading a LOGIN flag from the settings table, applying the
 * Windows Classic look and feel, and opening either a login window or the maximized main window.
 * Only the direct-to-main path then reads the schema version from config and, when it is below 6,
 * constructs UpdateDatabase and records version 6.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class GSTInvoice {

    public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {

        try {
            Connection conn = DBCon.getConnection();

            String q = "select parm from settings where cat='LOGIN'";
            PreparedStatement statement = conn.prepareStatement(q);

            ResultSet rs = statement.executeQuery();
            // Stays 0 when settings has no LOGIN row; with several rows, the last one read wins.
            int iprm = 0;
            while (rs.next()) {
                iprm = rs.getInt(1);
            }
            // Set before any frame is built so the new windows use this look and feel.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel");

            // A parm of 1 opens Login; 0 or a negative value skips it.
            if (iprm > 0) {
                Login login = new Login();
                login.setVisible(true);

            } else {

                Main main = new Main();
                main.setExtendedState(JFrame.MAXIMIZED_BOTH);
                main.pack();
                main.setVisible(true);
                
//                dbversion
                String q2 = "select version from config";
                PreparedStatement statement1 = conn.prepareStatement(q2);

                ResultSet rs1 = statement1.executeQuery();
                // Missing config rows leave 0, which falls below 6 and triggers the update.
                int dbv=0;

                while (rs1.next()) {
                    dbv = rs1.getInt(1);
                }                
                
                // For example, version 4 is rewritten to 6, while 6 or 7 stays unchanged.
                if(6 > dbv) {
                    UpdateDatabase  veersionupdate = new UpdateDatabase();
                    String q3 = "update config set version= 6";
                    Statement stmt = conn.createStatement();
                    stmt.executeUpdate(q3);

                }
                
                

                System.out.println("call main");
                conn.close();
            }

        } catch (Exception ex) {
            // The catch also takes the declared look-and-feel exceptions, so they are printed here
            // rather than thrown out of main.
            ex.printStackTrace();
        }

    }

}
