/*
 * Builds a receipt PDF for one seeded two-line invoice and checks its extracted first-page text
 * for the header, the invoice number and totals taxed per line.
 */
package gst.invoice;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class POSInvoicePdfTest {

    @Test
    void receiptTaxesEachLineAtItsOwnRate() throws Exception {
        Gui.freshDatabase();
        Gui.sql("insert into invnos (cc,invno,indt,bid,taxtyp,rc) values('EXT','EXT/7/18-19','2018-05-10',1,1,'No')",
                "insert into invdtl (cc,invno,desc,hs,qty,unit,rate,idis,gst) values('EXT','EXT/7/18-19','Pen','9608',1,'NOS-NUMBERS',100,0,18)",
                "insert into invdtl (cc,invno,desc,hs,qty,unit,rate,idis,gst) values('EXT','EXT/7/18-19','Ink','3215',1,'BTL-BOTTLES',300,0,5)");

        // Calendar months count from zero, so month 4 is May, matching the seeded invoice date.
        String file = POSInvoicePdf.writeUsingIText("EXT/7/18-19", new GregorianCalendar(2018, 4, 10).getTime(), "Tax Invoice");
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(file), 1);
        assertTrue(text.contains("SAMPLE TRADERS (DEMO)"), text);
        // Expects only the middle segment of the invoice key as the number.
        assertTrue(text.contains("Invoice#: 7"), text);
        // Pen 100 at 18% gives 18 and Ink 300 at 5% gives 15, so tax is 33.
        assertTrue(text.matches("(?s).*TOTAL TAX AMOUNT\\s*33\\.00.*"), text);
        // Net is the 400 of line amounts plus 33 tax.
        assertTrue(text.matches("(?s).*NET AMOUNT\\s*433\\.00.*"), text);
    }
}
