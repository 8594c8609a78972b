package gst.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {

    /**
     * Closes every window left open so the next test starts without a Main frame already showing.
     */
    @AfterEach
    void closeWindows() throws Exception {
        Gui.closeWindows();
    }

    static boolean mainShown() throws Exception {
        return Gui.edt(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Main && f.isShowing()) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    void newFolderGetsSeededDatabaseAndMainWithFinancialYear() throws Exception {
        Gui.freshDatabase();
        GSTInvoice.main(new String[0]);

        assertTrue(mainShown());
        assertEquals("6", Gui.query("select version from config"));
        assertEquals("1", Gui.query("select demo from config"));
        assertEquals("0", Gui.query("select parm from settings where cat='LOGIN'"));
        assertEquals("Example Traders", Gui.query("select name from company where active=1"));
        assertEquals("1", Gui.query("select count(*) from colors where active=1"));
        Calendar now = Calendar.getInstance();
        // The financial year runs April to March, so January to March belong to the year that
        // started the previous April. In February 2019 this gives 2018-04-01 to 2019-03-31.
        int year = now.get(Calendar.MONTH) < Calendar.APRIL ? now.get(Calendar.YEAR) - 1 : now.get(Calendar.YEAR);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(year + "-04-01", f.format(Main.FYS_DP.getDate()));
        assertEquals((year + 1) + "-03-31", f.format(Main.FYE_DP.getDate()));
    }

    @Test
    void versionFiveDatabaseIsBroughtToVersionSix() throws Exception {
        Gui.freshDatabase();
        try (Connection conn = DriverManager.getConnection("jdbc:sqlite:gstInvPlus.db")) {
            // Builds a version-5 layout without the l1, l3, irate and prate columns or the ptrans
            // and pcdnos tables, so the checks below show the upgrade created them.
            for (String s : new String[]{
                "CREATE TABLE config (version INTEGER, demo INTEGER)",
                "CREATE TABLE settings (cat varchar(20) PRIMARY KEY, parm varchar(360))",
                "CREATE TABLE company (cc TEXT, name TEXT, state TEXT, active INTEGER)",
                "CREATE TABLE gml (cc TEXT, gm TEXT, gid TEXT)",
                "CREATE TABLE itm (cc TEXT, gm TEXT, ic TEXT, iname TEXT, active INTEGER, image TEXT)",
                "CREATE TABLE tfdtl (cc TEXT, tid INTEGER, tdate TEXT, tnote TEXT, icode TEXT, iqty REAL, inorout TEXT, active INTEGER)",
                "CREATE TABLE invdtl (cc TEXT, invno TEXT, ic TEXT, qty REAL, rate REAL, gst REAL)",
                "INSERT INTO config VALUES (5, 1)",
                "INSERT INTO settings VALUES ('LOGIN', '0')",
                "INSERT INTO gml VALUES ('EXT', 'HARDWARE', 'H0')",
                "INSERT INTO company VALUES ('EXT', 'Example Traders', '29-Karnataka', 1)"}) {
                // Statements run in array order, so the tables exist before the inserts fill them.
                conn.createStatement().executeUpdate(s);
            }
        }
        GSTInvoice.main(new String[0]);

        assertTrue(mainShown());
        assertEquals("6", Gui.query("select version from config"));
        assertEquals("0", Gui.query("select parm from settings where cat='WM'"));
        assertEquals("0,(e.g Part#)~0,(e.g Brand Name)~0,(e.g Expiry Date)", Gui.query("select parm from settings where cat='ITM'"));
        // count(column) counts only non-null values. A result of 0 shows the new columns exist but
        // stay empty for existing rows, while a missing column would make the query fail.
        assertEquals("0", Gui.query("select count(l1) + count(l3) from itm"));
        assertEquals("0", Gui.query("select count(irate) from tfdtl"));
        assertEquals("0", Gui.query("select count(prate) from invdtl"));
        // The HARDWARE group is inserted without an active flag; the upgrade must set it to 1.
        assertEquals("1", Gui.query("select active from gml where gm='HARDWARE'"));
        assertEquals("0", Gui.query("select count(*) from ptrans"));
        assertEquals("0", Gui.query("select count(*) from pcdnos"));
    }
}
