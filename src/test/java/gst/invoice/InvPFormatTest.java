/*
 * Checks that checkFormat accepts company id, serial number and financial year separated by
 * slashes, with -CN after the id for a credit note, and returns the refusal text for a wrong id, a
 * non-numeric serial or a year that does not match the date.
 */
package gst.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class InvPFormatTest {

    @Test
    void numberMustBeCompanySerialAndFinancialYear() {
        InvPFormat f = new InvPFormat();
        // GregorianCalendar counts months from 0, so these dates are 10 May 2018 and 15 February
        // 2019, both in financial year 18-19.
        Date may2018 = new GregorianCalendar(2018, 4, 10).getTime();
        Date feb2019 = new GregorianCalendar(2019, 1, 15).getTime();
        String refused = "The Invoice number format should be COMPANY ID/SL. NO./FY";

        assertEquals("SUCCESS", f.checkFormat("GD2", "GD2/1/18-19", "Invoice", may2018));
        assertEquals("SUCCESS", f.checkFormat("GD2", "GD2/7/18-19", "Invoice", feb2019));
        assertEquals("SUCCESS", f.checkFormat("GD2", "GD2-CN/3/18-19", "Credit Note", feb2019));
        assertEquals(refused, f.checkFormat("GD2", "XX/1/18-19", "Invoice", may2018));
        assertEquals(refused, f.checkFormat("GD2", "GD2/A/18-19", "Invoice", may2018));
        // February 2019 falls before April, so its financial year is 18-19 and a number ending in
        // 19-20 is refused.
        assertEquals(refused, f.checkFormat("GD2", "GD2/1/19-20", "Invoice", feb2019));
    }
}
