/*
 * Checks the spreadsheet exports for invoices, bills, purchase orders, quotations and expenses.
 * Each test deletes the database with Gui.freshDatabase, seeds rows for company EXT with Gui.sql,
 * runs one export over 1 April 2018 to 31 March 2019, and reads the written file back with jxl
 * through read. Sheets are found by name and cells are addressed as column, then row, with the
 * seeded documents starting at row 1. The expected figures are the seeded quantities, rates and
 * tax rates worked through by hand, so a change to a rate or to the row order shows up here.
 */
package gst.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.jupiter.api.Test;

/** The workbooks the document exports write, read back with jxl. */
class DocumentExportsTest {

    /**
     * The buyer is in 29-Karnataka and the supplier is in 27-Maharashtra. GstTypeTest shows that
     * 29-Karnataka counts as intra-state for EXT, so this supplier is in another state.
     */
    private static final String BUYER = "insert into buyerdtl values('EXT',1,'Buyer One','1 Road','29-Karnataka','','','29BUYER1234Z1Z5',1)";
    private static final String SUPPLIER = "insert into supldtl values('EXT',1,'Supplier One','2 Road','27-Maharashtra','','','27SUPPL1234Z1Z5',1)";

    /**
     * On success an export returns the file name it wrote. Comparing that name first makes a
     * returned error string fail the test before jxl tries to open any file.
     */
    private static Workbook read(String returned, String fname) throws Exception {
        assertEquals(fname, returned);
        return Workbook.getWorkbook(new File(fname));
    }

    /**
     * The cast throws a ClassCastException if the export wrote this cell as text rather than as a
     * number.
     */
    private static double num(Sheet s, int col, int row) {
        return ((NumberCell) s.getCell(col, row)).getValue();
    }

    @Test
    void invoiceExportWritesLinesPackingPaymentsAndCreditNotes() throws Exception {
        Gui.freshDatabase();
        Gui.sql(BUYER,
                "insert into invnos (cc,invno,indt,bid,taxtyp,rc,dst) values('EXT','EXT/1/18-19','2018-05-10',1,1,'No','29-Karnataka')",
                "insert into invdtl (cc,invno,desc,hs,qty,unit,rate,idis,gst) values('EXT','EXT/1/18-19','Pen','9608',2,'NOS-NUMBERS',100,0,18)",
                "insert into invdtl (cc,invno,desc,hs,qty,unit,rate,idis,gst) values('EXT','EXT/1/18-19','Ink','3215',1,'BTL-BOTTLES',300,0,5)",
                "insert into invap values('EXT/1/18-19',50,0,0.2,'')",
                "insert into ptrans (ci,type,stype,refno,damount,rmk) values('EXT','Sales','Cash','EXT/1/18-19',100,'part')",
                "insert into cdnos (cc,cdno,bid,cndt,invno,indt,it,rc,pos,reson,ta) values('EXT','EXT-CN/1/18-19',1,'2018-05-20','EXT/1/18-19','2018-05-10',1,'No','29-Karnataka','Damaged',10)",
                "insert into cddtl (cc,cdno,desc,qty,unit,rate,idis,gst) values('EXT','EXT-CN/1/18-19','Ink',1,'BTL-BOTTLES',10,0,0)");

        Workbook wb = read(new ExportInvoiceXls().createInvDtlXls("EXT", "2018-04-01", "2019-03-31", "inv.xls"), "inv.xls");
        Sheet lines = wb.getSheet("Invoice Details");
        assertEquals("Buyer One", lines.getCell(2, 1).getContents());
        // Pen is 2 × 100 = 200, plus 18%, giving 236. Ink is 1 × 300 = 300, plus 5%, giving 315.
        // The packing row from invap follows at row 3.
        assertEquals(236.0, num(lines, 20, 1), 0.001);
        assertEquals(315.0, num(lines, 20, 2), 0.001);
        assertEquals("Shipping & Packing Costs", lines.getCell(9, 3).getContents());
        Sheet paid = wb.getSheet("Invoice Paid");
        // The invoice total of 601 is 236 + 315 + the packing of 50. The due amount of 491.2 is
        // 601 plus the 0.2 from invap, less the 100 paid in ptrans and the 10 of the credit note.
        assertEquals(601.0, num(paid, 13, 1), 0.001);
        assertEquals(100.0, num(paid, 16, 1), 0.001);
        assertEquals(491.2, num(paid, 19, 1), 0.001);
        assertEquals("EXT-CN/1/18-19", wb.getSheet("Credit Note").getCell(1, 1).getContents());

        // A path inside a folder that does not exist makes the export return a message starting
        // with "ERROR: " instead of throwing.
        assertTrue(new ExportInvoiceXls().createInvDtlXls("EXT", "2018-04-01", "2019-03-31", "no/such/dir.xls").startsWith("ERROR: "));
    }

    @Test
    void billExportKeepsThePackingRowOfEveryBill() throws Exception {
        Gui.freshDatabase();
        Gui.sql(SUPPLIER,
                "insert into billnos (cc,billno,billdt,pos,sid,taxtype,rc,packc,ro) values('EXT','EXT/1/18-19','2018-05-10','27-Maharashtra',1,2,'No',40,0.3)",
                "insert into billnos (cc,billno,billdt,pos,sid,taxtype,rc,packc,ro) values('EXT','EXT/2/18-19','2018-06-10','27-Maharashtra',1,2,'No',60,0)",
                "insert into billdtl values('EXT','EXT/1/18-19','I1','Paper','4802',10,'PAC-PACKS',20,0,12)",
                "insert into billdtl values('EXT','EXT/2/18-19','I2','Toner','8443',1,'NOS-NUMBERS',1000,0,18)",
                "insert into ptrans (ci,type,stype,refno,wamount,rmk) values('EXT','Purchase','Bank','EXT/1/18-19',200,'')",
                "insert into pcdnos (cc,cdno,sid,cndt,invno,indt,it,rc,pos,reson,ta) values('EXT','EXT-DN/1/18-19',1,'2018-05-15','EXT/1/18-19','2018-05-10',2,'No','27-Maharashtra','Short',20)",
                "insert into pcddtl (cc,cdno,desc,qty,unit,rate,idis,gst) values('EXT','EXT-DN/1/18-19','Paper',1,'PAC-PACKS',20,0,0)");

        Workbook wb = read(new ExportBillXls().createBillDtlXls("EXT", "2018-04-01", "2019-03-31", "bill.xls"), "bill.xls");
        Sheet lines = wb.getSheet("Bill Details");
        // Bill 1 is 10 × 20 = 200, plus 12%, giving 224, with its packing of 40 on the next row.
        // Bill 2 is 1000, plus 18%, giving 1180, with its packing of 60. Each bill's packing row
        // therefore follows that bill's own lines.
        assertEquals(224.0, num(lines, 24, 1), 0.001);
        assertEquals("Shipping & Packing Costs", lines.getCell(13, 2).getContents());
        assertEquals(40.0, num(lines, 24, 2), 0.001);
        assertEquals(1180.0, num(lines, 24, 3), 0.001);
        assertEquals("Shipping & Packing Costs", lines.getCell(13, 4).getContents());
        assertEquals(60.0, num(lines, 24, 4), 0.001);
        Sheet paid = wb.getSheet("Bill Paid");
        // 264 is 224 plus the packing of 40. The due amount of 44.3 is 264 plus bill 1's 0.3, less
        // the 200 paid and the 20 of the debit note.
        assertEquals(264.0, num(paid, 20, 1), 0.001);
        assertEquals(44.3, num(paid, 26, 1), 0.001);
        assertEquals("EXT-DN/1/18-19", wb.getSheet("Debit Note").getCell(1, 1).getContents());
    }

    @Test
    void purchaseOrderExportWritesLinesAndPacking() throws Exception {
        Gui.freshDatabase();
        Gui.sql(SUPPLIER,
                "insert into ponos (cc,pono,podt,povudt,sid,taxtype,rc,packc) values('EXT','EXT/1/18-19','2018-05-10','2018-06-10',1,2,'No',25)",
                "insert into podtl values('EXT','EXT/1/18-19','I1','Paper','4802',10,'PAC-PACKS',20,10,12)");

        Sheet s = read(new ExportPOXls().createPoDtlXls("EXT", "2018-04-01", "2019-03-31", "po.xls"), "po.xls").getSheet("PO Details");
        assertEquals("Supplier One", s.getCell(3, 1).getContents());
        // The discount of 10 comes off as an amount: 10 × 20 − 10 = 190. The tax is 190 × 12% =
        // 22.8, so the line total is 212.8. The order's packing of 25 follows at row 2.
        assertEquals(22.8, num(s, 19, 1), 0.001);
        assertEquals(212.8, num(s, 20, 1), 0.001);
        assertEquals(25.0, num(s, 20, 2), 0.001);
    }

    @Test
    void quotationExportWritesLinesAndPacking() throws Exception {
        Gui.freshDatabase();
        Gui.sql(BUYER,
                "insert into quonos (cc,qno,qdt,vudt,bid,taxtyp,rc) values('EXT','EXT/1/18-19','2018-05-10','2018-06-10',1,1,'No')",
                "insert into quodtl values('EXT','EXT/1/18-19','I1','Pen','9608',4,'NOS-NUMBERS',50,0,18)",
                "insert into quoap values('EXT/1/18-19',30,0,0)");

        Sheet s = read(new ExportQuotationXls().createInvDtlXls("EXT", "2018-04-01", "2019-03-31", "quo.xls"), "quo.xls").getSheet("Quotation Details");
        assertEquals("Buyer One", s.getCell(3, 1).getContents());
        assertEquals(18.0, num(s, 17, 1), 0.001);
        // 4 × 50 = 200, plus 18%, gives 236. The packing of 30 from quoap is on the next row.
        assertEquals(236.0, num(s, 20, 1), 0.001);
        assertEquals(30.0, num(s, 20, 2), 0.001);
    }

    @Test
    void expensesExportTaxesAnotherStatesSupplierWithIgst() throws Exception {
        Gui.freshDatabase();
        Gui.sql(SUPPLIER,
                "insert into expnos values('EXT','EXT/1/18-19','2018-05-10',1,'No','Cash')",
                "insert into expdtl values('EXT','EXT/1/18-19','Courier',2,'NOS-NUMBERS',100,18)");

        Sheet s = read(new ExportExpensesXls().createExDtlXls("EXT", "2018-04-01", "2019-03-31", "exp.xls"), "exp.xls").getSheet("Expense Details");
        assertEquals("Supplier One", s.getCell(2, 1).getContents());
        // Supplier One is in 27-Maharashtra, so the whole 18% on 2 × 100 = 200, which is 36, lands
        // in column 13 while column 11 stays 0. The total is 236.
        assertEquals(0.0, num(s, 11, 1), 0.001);
        assertEquals(36.0, num(s, 13, 1), 0.001);
        assertEquals(236.0, num(s, 15, 1), 0.001);
    }
}
