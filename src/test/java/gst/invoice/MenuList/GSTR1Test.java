/*
 * Checks the GSTR1, GSTR4 and GST3B downloads reached from the main window's Returns menu. Each
 * test seeds a fresh database. download opens the return's dialog, sets the two date choosers to
 * July 2024, clicks Download, answers the Save As chooser and reads the written workbook with jxl.
 * The seeded figures are checked in the template sheets, whose data rows start at row 4. The last
 * test leaves the dates unset to get the messages for no active company and for missing dates.
 */
package gst.invoice.MenuList;

import static gst.invoice.Gui.all;
import static gst.invoice.Gui.button;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toedter.calendar.JDateChooser;
import gst.invoice.Global;
import gst.invoice.Gui;
import gst.invoice.Main;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GSTR1Test {

    @BeforeAll
    static void templates() throws Exception {
        // Before any test, the three templates are copied from two folders up into the working
        // folder, replacing any earlier copies.
        for (String t : new String[] {"GSTR1_Template.xls", "GSTR4_Template.xls", "GSTR3B_Template.xls"}) {
            Files.copy(Path.of("../..", t), Path.of(t), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @BeforeEach
    void fresh() {
        Gui.freshDatabase();
    }

    @Test
    void gstr1HasB2bB2csAndHsnRows() throws Exception {
        // One buyer has a GSTIN and the other has none, so the first invoice goes to the B2B sheet
        // and the second to B2CS.
        Gui.sql("insert into buyerdtl values('EXT',1,'Reg Buyer','x','29-Karnataka','','','29AAAPL1234C1Z5',1)",
                "insert into buyerdtl values('EXT',2,'Walk In','x','29-Karnataka','','','',1)",
                "insert into invnos (cc,invno,indt,dst,bid,taxtyp,rc) values('EXT','EXT/1/24-25','2024-07-05','29-Karnataka',1,1,'No')",
                "insert into invnos (cc,invno,indt,dst,bid,taxtyp,rc) values('EXT','EXT/2/24-25','2024-07-06','29-Karnataka',2,1,'No')",
                "insert into invdtl (cc,invno,ic,desc,hs,qty,unit,rate,idis,gst) values('EXT','EXT/1/24-25','I1','Pen','9608',10,'NOS-NUMBERS',100,0,18)",
                "insert into invdtl (cc,invno,ic,desc,hs,qty,unit,rate,idis,gst) values('EXT','EXT/2/24-25','I1','Pen','9608',5,'NOS-NUMBERS',100,0,18)");
        Workbook wb = download("GSTR1", "gstr1.xls");
        Sheet b2b = wb.getSheet(0), b2cs = wb.getSheet(2), hsn = wb.getSheet(5);
        assertEquals("29AAAPL1234C1Z5", b2b.getCell(0, 4).getContents());
        assertEquals("EXT/1/24-25", b2b.getCell(2, 4).getContents());
        assertEquals(1180.0, num(b2b, 4, 4), 0.001);
        assertEquals(1000.0, num(b2b, 10, 4), 0.001);
        // Rows 0 to 3 plus a single data row: the invoice to the buyer without a GSTIN does not
        // appear in B2B.
        assertEquals(5, b2b.getRows());
        assertEquals("29-Karnataka", b2cs.getCell(1, 4).getContents());
        assertEquals(18.0, num(b2cs, 2, 4), 0.001);
        // The buyer without a GSTIN shows up in B2CS with 5 × 100 = 500 taxable at 18%.
        assertEquals(500.0, num(b2cs, 3, 4), 0.001);
        assertEquals("9608", hsn.getCell(0, 4).getContents());
        assertEquals(15.0, num(hsn, 3, 4), 0.001);
        // HSN adds up both invoices of 9608: quantity 10 + 5 = 15, taxable 1500. The tax is 1500 ×
        // 18% = 270, split into 135 and 135 for an intra-state supply.
        assertEquals(1500.0, num(hsn, 5, 4), 0.001);
        assertEquals(135.0, num(hsn, 7, 4), 0.001);
        assertEquals(135.0, num(hsn, 8, 4), 0.001);
    }

    @Test
    void gstr4UnregisteredBillIsIntraStateAndDebitNoteKeepsItsReverseCharge() throws Exception {
        // Bill B1 comes from a supplier with no GSTIN, under reverse charge Yes, and its debit
        // note is stored with reverse charge No. Bill B2 comes from a registered supplier.
        Gui.sql("insert into supldtl values('EXT',1,'Local Seller','x','29-Karnataka','','','',1)",
                "insert into billnos (cc,billno,billdt,pos,sid,taxtype,rc) values('EXT','B1','2024-07-10','29-Karnataka',1,1,'Yes')",
                "insert into billdtl (cc,billno,icode,idesc,iqty,irate,idis,gstr) values('EXT','B1','I1','Pen',2,500,0,12)",
                "insert into pcdnos (cc,nt,cdno,sid,cndt,invno,indt,pos,it,rc) values('EXT','Debit Note','EXT-DN/1/24-25',1,'2024-07-15','B1','2024-07-10','29-Karnataka',1,'No')",
                "insert into pcddtl (cc,nt,cdno,ic,desc,qty,rate,idis,gst) values('EXT','Debit Note','EXT-DN/1/24-25','I1','Pen',1,500,0,12)",
                "insert into supldtl values('EXT',2,'Reg Seller','x','29-Karnataka','','','29AAAPS1234C1Z5',1)",
                "insert into billnos (cc,billno,billdt,pos,sid,taxtype,rc) values('EXT','B2','2024-07-11','29-Karnataka',2,1,'No')",
                "insert into billdtl (cc,billno,icode,idesc,iqty,irate,idis,gstr) values('EXT','B2','I1','Pen',1,500,0,12)");
        Workbook wb = download("GSTR4", "gstr4.xls");
        Sheet b2b = wb.getSheet(0), b2bur = wb.getSheet(1), cdnur = wb.getSheet(3);
        assertEquals("29AAAPS1234C1Z5 B2 No", b2b.getCell(0, 4).getContents() + " " + b2b.getCell(1, 4).getContents() + " " + b2b.getCell(5, 4).getContents());
        assertEquals("B1", b2bur.getCell(0, 4).getContents());
        // Both the supplier and the place of supply are in 29-Karnataka, so the unregistered bill
        // is Intra State.
        assertEquals("Intra State", b2bur.getCell(4, 4).getContents());
        assertEquals(1000.0, num(b2bur, 6, 4), 0.001);
        // 2 × 500 = 1000 is taxable. 12% of it is 120, and column 8 holds half of that, 60.
        assertEquals(60.0, num(b2bur, 8, 4), 0.001);
        assertEquals("EXT-DN/1/24-25", cdnur.getCell(0, 4).getContents());
        // The debit note shows its own reverse charge of No, not bill B1's Yes.
        assertEquals("No", cdnur.getCell(7, 4).getContents());
        assertEquals("Place Of Supply 29-Karnataka", cdnur.getCell(6, 3).getContents() + " " + cdnur.getCell(6, 4).getContents());
    }

    @Test
    void gst3bDeductsEachCreditNoteOnceAtItsRateAndTaxesBillsPerRate() throws Exception {
        Gui.sql("insert into buyerdtl values('EXT',1,'Reg Buyer','x','29-Karnataka','','','29AAAPL1234C1Z5',1)",
                "insert into invnos (cc,invno,indt,dst,bid,taxtyp,rc) values('EXT','EXT/1/24-25','2024-07-05','29-Karnataka',1,1,'No')",
                "insert into invdtl (cc,invno,ic,desc,qty,rate,idis,gst) values('EXT','EXT/1/24-25','I1','Pen',10,100,0,18)",
                "insert into invdtl (cc,invno,ic,desc,qty,rate,idis,gst) values('EXT','EXT/1/24-25','I2','Ink',5,100,0,12)",
                "insert into cdnos (cc,nt,cdno,bid,cndt,invno,indt,it) values('EXT','Credit Note','EXT-CN/1/24-25',1,'2024-07-20','EXT/1/24-25','2024-07-05',1)",
                "insert into cddtl (cc,nt,cdno,ic,desc,qty,rate,idis,gst) values('EXT','Credit Note','EXT-CN/1/24-25','I1','Pen',1,100,0,18)",
                "insert into cdnos (cc,nt,cdno,bid,cndt,invno,indt,it) values('EXT','Credit Note','EXT-CN/2/24-25',1,'2024-07-21','EXT/1/24-25','2024-07-05',1)",
                "insert into cddtl (cc,nt,cdno,ic,desc,qty,rate,idis,gst) values('EXT','Credit Note','EXT-CN/2/24-25','I2','Ink',1,50,0,12)",
                "insert into supldtl values('EXT',1,'Reg Seller','x','29-Karnataka','','','29AAAPS1234C1Z5',1)",
                "insert into billnos (cc,billno,billdt,pos,sid,taxtype,rc) values('EXT','B1','2024-07-10','29-Karnataka',1,1,'No')",
                "insert into billdtl (cc,billno,icode,idesc,iqty,irate,idis,gstr) values('EXT','B1','I1','Pen',10,100,0,18)",
                "insert into billdtl (cc,billno,icode,idesc,iqty,irate,idis,gstr) values('EXT','B1','I2','Ink',5,100,0,12)",
                "insert into pcdnos (cc,nt,cdno,sid,cndt,invno,indt,it,rc) values('EXT','Debit Note','EXT-DN/1/24-25',1,'2024-07-15','B1','2024-07-10',1,'No')",
                "insert into pcddtl (cc,nt,cdno,ic,desc,qty,rate,idis,gst) values('EXT','Debit Note','EXT-DN/1/24-25','I1','Pen',1,100,0,18)");
        Sheet g3b = download("GST3B", "gst3b.xls").getSheet(0);
        // This GSTIN is not in any seeded row; it comes with the fresh database.
        assertEquals("29ABCDE1234F1Z5", g3b.getCell(2, 4).getContents());
        // 3.1(a): 900 at 18% and 450 at 12%
        assertEquals(1350.0, num(g3b, 2, 10), 0.001);
        assertEquals(0.0, num(g3b, 3, 10), 0.001);
        // Each credit note comes off its own rate, once: 900 × 18% = 162 and 450 × 12% = 54, a
        // total of 216 split into 108 and 108. IGST in column 3 is 0.
        assertEquals(108.0, num(g3b, 4, 10), 0.001);
        assertEquals(108.0, num(g3b, 5, 10), 0.001);
        // 4(5) ITC: 900 at 18% and 500 at 12%
        assertEquals(0.0, num(g3b, 2, 25), 0.001);
        // The debit note takes 100 off the 18% bill line. 900 × 18% = 162 plus 500 × 12% = 60
        // gives 222, split into 111 and 111, with IGST 0.
        assertEquals(111.0, num(g3b, 3, 25), 0.001);
        assertEquals(111.0, num(g3b, 4, 25), 0.001);
    }

    @Test
    void downloadAsksForCompanyAndDates() throws Exception {
        // For each return, Download with no active company gives msg015. With the company active
        // but no dates chosen, it gives msg005.
        for (String r : new String[] {"GSTR1", "GSTR4", "GST3B"}) {
            Gui.sql("update company set active=0");
            JDialog d = open(r);
            // The click goes through later because the refusal is a modal message.
            Gui.later(() -> button(d, "Download").doClick());
            assertEquals(Global.msg015, Gui.closeMessage());
            Gui.edt(() -> { button(d, "Exit").doClick(); return null; });
            Gui.sql("update company set active=1");
            JDialog d2 = open(r);
            Gui.later(() -> button(d2, "Download").doClick());
            assertEquals(Global.msg005, Gui.closeMessage());
            Gui.edt(() -> { button(d2, "Exit").doClick(); return null; });
        }
    }

    // opens the return from the main window's menu and downloads July 2024 of EXT into file
    private static Workbook download(String item, String file) throws Exception {
        JDialog d = open(item);
        Gui.edt(() -> {
            List<JDateChooser> dates = all(d, JDateChooser.class);
            // The choosers are sorted by vertical position, so the upper one gets the start date
            // and the lower one the end date.
            dates.sort(Comparator.comparingInt(Component::getY));
            // Months count from 0, so 6 is July and the range is 1 to 31 July 2024.
            dates.get(0).setDate(new GregorianCalendar(2024, 6, 1).getTime());
            dates.get(1).setDate(new GregorianCalendar(2024, 6, 31).getTime());
            return null;
        });
        Gui.later(() -> button(d, "Download").doClick());
        // Download opens a Save As dialog that holds a JFileChooser. Setting an absolute file and
        // approving it stands in for the user's choice.
        JFileChooser fc = Gui.find(Gui.dialog("Save As"), JFileChooser.class);
        Gui.edt(() -> {
            fc.setSelectedFile(new File(file).getAbsoluteFile());
            fc.approveSelection();
            return null;
        });
        String msg = Gui.closeMessage();
        // The message is passed as the failure text, so an export error shows in the test report.
        assertTrue(msg.startsWith("Successfully Exported"), msg);
        Gui.edt(() -> { button(d, "Exit").doClick(); return null; });
        return Workbook.getWorkbook(new File(file));
    }

    private static JDialog open(String item) throws Exception {
        // A new Main is built on the EDT only to reach its private returns_Menu. The matching item
        // is clicked through later because it opens a modal dialog.
        JMenu returns = Gui.field(Gui.edt(Main::new), "returns_Menu");
        for (Component c : returns.getMenuComponents()) {
            if (item.equals(((AbstractButton) c).getText())) {
                Gui.later(((AbstractButton) c)::doClick);
            }
        }
        return Gui.dialog(item);
    }

    private static double num(Sheet s, int c, int r) {
        return ((NumberCell) s.getCell(c, r)).getValue();
    }
}
