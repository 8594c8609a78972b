/*
 * Tests the party ledger screen PartyTrans for buyers (action "BY") and suppliers ("SP"). Each
 * ledger is written straight into the database before the test, and the financial year is set to
 * April 2018 to March 2019. Every test opens a ledger through ledger, which selects the only party
 * and waits for the total balance label. It then reads table rows through row or adds an
 * adjustment through openAdjust and adjust. A row string joins the reference in column 1, the type
 * in column 5, and columns 7 to 11, which hold amount, paid, credit note, debit note and balance.
 */
package gst.invoice.MenuList;

import static gst.invoice.Gui.button;
import static gst.invoice.Gui.click;
import static gst.invoice.Gui.waitFor;
import static gst.invoice.MenuList.PartyDetailsTest.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.toedter.calendar.JDateChooser;
import gst.invoice.Global;
import gst.invoice.Gui;
import gst.invoice.Main;
import java.awt.Container;
import java.io.File;
import java.util.GregorianCalendar;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PartyTransTest {

    // buyer B1: invoice EXT/1/18-19 = 2*100 + 18% + packing 10 + round-off 0.5 = 246.5, paid 100, credit note 20,
    // a Payment In of 50; an invoice of 2017 (118). Supplier S1: bill EXT/1/18-19 = 3*50 + 12% + packing 5 = 173,
    // paid 100, debit note 23.
    @BeforeEach
    void ledgers() throws Exception {
        Gui.freshDatabase();
        Gui.sql("insert into buyerdtl values('EXT',1,'Asha Stores','1 Main Road','29-Karnataka','','','',1)",
                "insert into invnos (cc,invno,indt,bono,bodt,bid) values ('EXT','EXT/1/18-19','2018-05-10','PO-7','2018-05-01',1)",
                "insert into invdtl (cc,invno,ic,qty,rate,idis,gst) values ('EXT','EXT/1/18-19','I1',2,100,0,18)",
                "insert into invap values ('EXT/1/18-19',10,0,0.5,'')",
                "insert into ptrans (ci,type,refno,bid,date,damount,wamount) values ('EXT','Sales','EXT/1/18-19',1,'2018-05-20',100,0)",
                "insert into cdnos (cc,cdno,bid,invno,ta) values ('EXT','EXT-CN/1/18-19',1,'EXT/1/18-19',20)",
                "insert into ptrans (ci,type,bid,date,damount,wamount,rmk) values ('EXT','Payment In',1,'2018-06-01',50,0,'')",
                "insert into invnos (cc,invno,indt,bid) values ('EXT','EXT/9/17-18','2017-05-10',1)",
                "insert into invdtl (cc,invno,ic,qty,rate,idis,gst) values ('EXT','EXT/9/17-18','I1',1,100,0,18)",
                "insert into invap values ('EXT/9/17-18',0,0,0,'')",
                "insert into supldtl values('EXT',1,'Mehta Metals','4 Fort Road','29-Karnataka','','','',1)",
                "insert into billnos (cc,billno,billdt,sid,packc,ro,pinv,pinvdt,pn) values ('EXT','EXT/1/18-19','2018-05-12',1,5,0,'MM-44','2018-05-11','')",
                "insert into billdtl (cc,billno,icode,iqty,irate,idis,gstr) values ('EXT','EXT/1/18-19','I1',3,50,0,12)",
                "insert into pcdnos (cc,cdno,sid,invno,ta) values ('EXT','EXT-DN/1/18-19',1,'EXT/1/18-19',23)",
                "insert into ptrans (ci,type,refno,sid,date,damount,wamount) values ('EXT','Purchase','EXT/1/18-19',1,'2018-05-20',0,100)");
        // GregorianCalendar counts months from 0, so 3 is April and 2 is March. The year runs from
        // 2018-04-01 to 2019-03-31, which leaves the 2017 invoice outside the default view.
        Gui.edt(() -> {
            Main.FYS_DP.setDate(new GregorianCalendar(2018, 3, 1).getTime());
            Main.FYE_DP.setDate(new GregorianCalendar(2019, 2, 31).getTime());
            return null;
        });
    }

    @Test
    void buyerLedgerShowsTheYearsTotalsAndBalanceOrTheGivenDates() throws Exception {
        // 76.50 comes from the invoice's 246.5, less 100 paid and 20 of credit note, which leaves
        // 126.5; the Payment In of 50 then brings it to 76.5.
        PartyTrans pt = ledger("BY", "76.50");
        JTable table = Gui.field(pt, "viewinv_Table");
        assertEquals(2, (int) Gui.edt(() -> table.getRowCount()));
        assertEquals("EXT/1/18-19 Sales 246.5 100.0 20.0 0.0 126.5", row(table, 0));
        assertEquals("2 Payment In 50.0 50.0 0.0 0.0 0.0", row(table, 1));

        // The dates 2017-04-01 to 2018-03-31, confirmed with OK, take in only the 2017 invoice, so
        // the balance becomes its 100 plus 18%, which is 118.00, on a single row.
        Gui.edt(() -> {
            ((JDateChooser) Gui.field(pt, "isb_dc")).setDate(new GregorianCalendar(2017, 3, 1).getTime());
            ((JDateChooser) Gui.field(pt, "ised_dc")).setDate(new GregorianCalendar(2018, 2, 31).getTime());
            click(Gui.field(pt, "ok_Label"));
            return null;
        });
        waitFor(() -> ((JLabel) Gui.field(pt, "gba_Label")).getText().equals("118.00"));
        assertEquals("EXT/9/17-18 Sales 118.0 0.0 0.0 0.0 118.0", row(table, 0));
        assertEquals(1, (int) Gui.edt(() -> table.getRowCount()));
    }

    @Test
    void adjustmentAddsItsRowAndMovesTheBalance() throws Exception {
        PartyTrans pt = ledger("BY", "76.50");
        JDialog adjust = openAdjust(pt);
        // Saving the untouched form gets msg005 and leaves the dialog open for the adjust call
        // that follows.
        Gui.later(() -> button(adjust, "Save").doClick());
        assertEquals(Global.msg005, Gui.closeMessage());

        // A Due Amount of 30 raises the balance from 76.50 to 106.50, and it is stored in wamount
        // with damount 0.
        adjust(adjust, "Due Amount", "30");
        waitFor(() -> ((JLabel) Gui.field(pt, "gba_Label")).getText().equals("106.50"));
        assertEquals("30.0", Gui.query("select wamount from ptrans where type='Due Amount' and bid=1 and ci='EXT' and damount=0"));
        // After a successful save the adjustment dialog closes by itself.
        assertEquals(false, Gui.edt(() -> adjust.isShowing()));
        JTable table = Gui.field(pt, "viewinv_Table");
        // The new row comes third and its reference reads 4, after the three ptrans rows written
        // in setup.
        assertEquals("4 Due Amount 30.0 0.0 0.0 0.0 0.0", row(table, 2));

        // The supplier's 50.00 is the bill's 173, less 100 paid and the 23 debit note. An Opening
        // Balance of 10 lowers it to 40.00 and is stored in damount, with the supplier's name and
        // an empty bid.
        PartyTrans spt = ledger("SP", "50.00");
        adjust(openAdjust(spt), "Opening Balance", "10");
        waitFor(() -> ((JLabel) Gui.field(spt, "gba_Label")).getText().equals("40.00"));
        assertEquals("Mehta Metals 10.0", Gui.query("select name || ' ' || damount from ptrans where type='Opening Balance' and sid=1 and bid='' and wamount=0"));
    }

    @Test
    void supplierExportHoldsTheLedgersRows() throws Exception {
        PartyTrans pt = ledger("SP", "50.00");
        JTable table = Gui.field(pt, "viewinv_Table");
        assertEquals("EXT/1/18-19 Purchase 173.0 100.0 0.0 23.0 50.0", row(table, 0));
        // A Due Amount of 62 takes the supplier balance from 50.00 to 112.00.
        adjust(openAdjust(pt), "Due Amount", "62");
        waitFor(() -> ((JLabel) Gui.field(pt, "gba_Label")).getText().equals("112.00"));
        File xls = new File("ledger.xls").getAbsoluteFile();
        // Any earlier ledger.xls is removed, so the workbook read below can only be this export's.
        xls.delete();
        Gui.later(() -> click(field(pt, "excel_Label")));
        JDialog save = Gui.dialog("Save As");
        Gui.edt(() -> {
            JFileChooser fc = Gui.find(save, JFileChooser.class);
            fc.setSelectedFile(xls);
            fc.approveSelection();
            return null;
        });
        // The export reports success followed by a newline and the file's path.
        assertEquals("Successfully Exported\n" + xls.getPath(), Gui.closeMessage());
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Ledger rows start at sheet row 4, with the type in sheet column 2.
        assertEquals("Purchase", sheet.getCell(2, 4).getContents());
        assertEquals("Due Amount", sheet.getCell(2, 5).getContents());
        for (int r = 0; r <= 1; r++) {
            for (int c = 3; c <= 7; c++) {
                // Sheet columns 3 to 7 hold model columns 7 to 11 (hence c + 4), and sheet rows 4
                // and 5 hold table rows 0 and 1. Each number is compared as a Double.
                assertEquals(table.getModel().getValueAt(r, c + 4), Double.valueOf(((jxl.NumberCell) sheet.getCell(c, 4 + r)).getValue()));
            }
        }
    }

    @Test
    void documentRowsOpenTheInvoiceOrThePurchaseScreen() throws Exception {
        opens(ledger("BY", "76.50"), "Sales");
        opens(ledger("SP", "50.00"), "Purchase");
    }

    private void opens(PartyTrans pt, String title) throws Exception {
        JTable table = Gui.field(pt, "viewinv_Table");
        // The row click goes through later so the test thread can wait for the document dialog
        // titled "Sales" or "Purchase".
        Gui.later(() -> {
            table.setRowSelectionInterval(0, 0);
            click(table);
        });
        JDialog d = Gui.dialog(title);
        // The check needs only a scroll pane in the dialog; disposing of it afterwards keeps it
        // out of the next title lookup.
        assertNotNull(Gui.edt(() -> Gui.find(d.getContentPane(), JScrollPane.class)));
        Gui.edt(() -> {
            d.dispose();
            return null;
        });
    }

    // opens the party ledger, clicks the party row and waits for the total balance
    private static PartyTrans ledger(String action, String balance) throws Exception {
        PartyTrans pt = Gui.edt(() -> new PartyTrans(new JDialog(), action));
        JTable parties = Gui.field(pt, "viewpt_Table");
        // Each side has one party, so the party table is ready once it shows one row.
        waitFor(() -> parties.getRowCount() == 1);
        Gui.edt(() -> {
            parties.setRowSelectionInterval(0, 0);
            click(parties);
            return null;
        });
        // The balance label, in two-decimal text such as 76.50, is the sign that the party's rows
        // are loaded.
        waitFor(() -> ((JLabel) Gui.field(pt, "gba_Label")).getText().equals(balance));
        return pt;
    }

    private static JDialog openAdjust(PartyTrans pt) throws Exception {
        Gui.later(() -> ((javax.swing.JButton) field(pt, "adjusment_Button")).doClick());
        return Gui.dialog("Adjusment");
    }

    private static void adjust(JDialog adjust, String type, String amount) throws Exception {
        Gui.edt(() -> {
            // The form is reached through the date chooser's parent, and its components 3 and 5
            // are taken as the type list and the amount field; 2018-07-01 (month 6 is July) lies
            // inside the year.
            JDateChooser date = Gui.find(adjust, JDateChooser.class);
            Container form = date.getParent();
            date.setDate(new GregorianCalendar(2018, 6, 1).getTime());
            ((JComboBox<?>) form.getComponent(3)).setSelectedItem(type);
            ((JTextField) form.getComponent(5)).setText(amount);
            button(adjust, "Save").doClick();
            return null;
        });
    }

    private static String row(JTable table, int r) throws Exception {
        return Gui.edt(() -> {
            // Values are read from the model, not from the view, so numbers print as Double text
            // such as 246.5.
            StringBuilder s = new StringBuilder(String.valueOf(table.getModel().getValueAt(r, 1)));
            s.append(' ').append(table.getModel().getValueAt(r, 5));
            for (int c = 7; c <= 11; c++) {
                s.append(' ').append(table.getModel().getValueAt(r, c));
            }
            return s.toString();
        });
    }
}
