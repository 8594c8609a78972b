/*
 * Reports whether the database is flagged as demo by reading the demo column of config.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Version {

    public boolean isDemo() {
        boolean isdemo = false;
        // Any exception is swallowed, so a missing config table or failed connection reads as not
        // demo; with several rows, the last one read decides.
        try {
            Connection conn = DBCon.getConnection();
            String q = "select demo from config";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            int isd = 0;
            while (rs.next()) {
                isd = rs.getInt("demo");
            }
            if (isd > 0) {
                isdemo = true;
            } else {
                isdemo = false;
            }
            conn.close();
        } catch (Exception e) {

        }
        return isdemo;
    }
}
