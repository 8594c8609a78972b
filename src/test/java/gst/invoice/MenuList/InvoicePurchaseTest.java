/*
 * Builds the Invoice and Purchase screens with null arguments, shows one inside a plain dialog and
 * takes one of its DocumentTab tabs by index. Each test seeds a fresh database, runs the tab's
 * finder over financial year 2024-25, picks a row with the Edit label and waits until the Print
 * button is enabled, which marks the document as loaded. Values are then read from head_Panel and
 * total_Panel, which hold name and value labels in pairs, and from lines_Model. Finally the
 * document is printed and the PDF text is checked with iText. The helpers rely on being run in
 * that order.
 */
package gst.invoice.MenuList;

import static gst.invoice.Gui.all;
import static gst.invoice.Gui.button;
import static gst.invoice.Gui.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.toedter.calendar.JDateChooser;
import gst.invoice.AmountToWordConverter;
import gst.invoice.Global;
import gst.invoice.Gui;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

/** Each tab of Invoice and Purchase finds a stored document, shows it and prints it. */
class InvoicePurchaseTest {

    /**
     * Buyer id 1 is shown as B1-Buyer One and supplier id 2 as S2-Supplier Two. The same ids
     * appear in PDF names such as Inv_1_B1.
     */
    static final String BUYER = "insert into buyerdtl values ('EXT', 1, 'Buyer One', '1 Road, Town', '29-Karnataka', '99', 'b@x.in', '29ABCDE1234F1Z5', 1)";
    // the item label Part# is printed, and the items hold no label values
    static final String LABEL = "update settings set parm = '1,Part#~0,Brand~0,Expiry' where cat = 'ITM'";
    static final String SUPPLIER = "insert into supldtl values ('EXT', 2, 'Supplier Two', '2 Lane, City', '29-Karnataka', '98', 's@x.in', '29AAAAA1111A1Z1', 1)";

    @Test
    void invoiceTabFindsShowsAndPrintsAnInvoice() throws Exception {
        Gui.freshDatabase();
        Gui.sql(BUYER,
                "insert into invnos values ('EXT', 'EXT/1/24-25', '2024-05-10', 'PO-7', '2024-05-01', '2024-06-10', 'By road', '29-Karnataka', 1, 1, 'No', 'Buyer One', '1 Road, Town', '', 'EB1')",
                "insert into invdtl values ('EXT', 'EXT/1/24-25', 'I1', 'Widget', '8471', 2, 'NOS-NUMBERS', 500, 0, 18, '', 400)",
                "insert into invdtl values ('EXT', 'EXT/1/24-25', 'I2', 'Gadget', '8472', 1, 'NOS-NUMBERS', 100, 10, 12, '', 80)",
                "insert into invap values ('EXT/1/24-25', 50, 0, 0.2, '')",
                "insert into ptrans (ci, ac, type, stype, refno, name, bid, sid, date, damount, wamount, rmk) values "
                + "('EXT', 'Cash', 'Sales', 'Cash', 'EXT/1/24-25', 'Buyer One', 1, '', '2024-05-20', 300, 0, 'part')",
                "insert into cdnos (cc, nt, cdno, bid, cndt, invno, indt, ro, ta) values ('EXT', 'C', 'EXT-CN/1/24-25', 1, '2024-05-25', 'EXT/1/24-25', '2024-05-10', 0, 100)",
                LABEL);
        DocumentTab tab = tab(Gui.edt(() -> new Invoice(new JDialog(), null, null).Invoice_TabbedPane_ScrollPane), 0);
        JTable found = find(tab, "Search Invoice");
        // 2 × 500 = 1000, plus 18%, is 1180. 1 × 100 less 10 is 90, plus 12%, is 100.8. Adding
        // invap's 50 and 0.2 brings the invoice to 1331.
        assertEquals(1331.0, found.getValueAt(0, 6));
        choose(tab, found, 0);

        assertEquals("B1-Buyer One", value(tab.head_Panel, "Buyer"));
        assertEquals("10-05-2024", value(tab.head_Panel, "Invoice Date"));
        // Dates are shown as day-month-year, and this invoice's stored tax type of 1 reads as CGST
        // + SGST.
        assertEquals("CGST + SGST", value(tab.head_Panel, "Tax Type"));
        assertEquals(2, tab.lines_Model.getRowCount());
        assertEquals("90.0", tab.lines_Model.getValueAt(1, 8).toString());
        // Taxable is 1000 + 90 = 1090, tax is 180 + 10.8 = 190.80, and 1090 + 190.80 + 50 + 0.2 =
        // 1331.
        assertEquals("1090.00", value(tab.total_Panel, "Taxable Amount"));
        assertEquals("190.80", value(tab.total_Panel, "Total Tax"));
        assertEquals("1331.00", value(tab.total_Panel, "Total Amount"));
        assertEquals("300.00", value(tab.total_Panel, "Payment"));
        assertEquals("EXT-CN/1/24-25", value(tab.total_Panel, "Credit Notes"));
        // The due amount is 1331 less the 300 paid in ptrans and the 100 of the credit note.
        assertEquals("931.00", value(tab.total_Panel, "Due Amount"));
        printed(tab, "Print Invoice", "View Invoice", "Inv_1_B1", "EXT/1/24-25", "1331.00");
    }

    @Test
    void quotationTabFindsShowsAndPrintsAQuotation() throws Exception {
        Gui.freshDatabase();
        Gui.sql(BUYER,
                "insert into quonos values ('EXT', 'EXT/3/24-25', '2024-06-01', '', '', '2024-06-30', '', '29-Karnataka', 1, 2, 'No', '', '', '')",
                "insert into quodtl values ('EXT', 'EXT/3/24-25', 'I1', 'Widget', '8471', 4, 'NOS-NUMBERS', 250, 0, 18)",
                "insert into quoap values ('EXT/3/24-25', 19.5, 0, 0.5)", LABEL);
        DocumentTab tab = tab(Gui.edt(() -> new Invoice(new JDialog(), null, null).Invoice_TabbedPane_ScrollPane), 1);
        choose(tab, find(tab, "Search Quotation"), 0);

        assertEquals("30-06-2024", value(tab.head_Panel, "Valid Until"));
        // This quotation's stored tax type of 2 reads as IGST.
        assertEquals("IGST", value(tab.head_Panel, "Tax Type"));
        assertEquals(1, tab.lines_Model.getRowCount());
        // 4 × 250 = 1000, plus 18%, is 1180. Adding quoap's 19.5 and 0.5 gives 1200.
        assertEquals("1200.00", value(tab.total_Panel, "Total Amount"));
        printed(tab, "Print Quotation", "View Quotation", "Quo_3_B1", "EXT/3/24-25", "1200.00");
    }

    @Test
    void creditNoteTabListsShowsAndPrintsACreditNote() throws Exception {
        Gui.freshDatabase();
        Gui.sql(BUYER,
                "insert into cdnos values ('EXT', 'Credit Note', 'EXT-CN/2/24-25', 1, '2024-07-02', 'EXT/1/24-25', '2024-05-10', '', '', 'Sales Return', '29-Karnataka', 'damaged', 1, 'No', 0, 236)",
                "insert into cddtl values ('EXT', 'Credit Note', 'EXT-CN/2/24-25', 'I1', 'Widget', 2, 'NOS-NUMBERS', 100, 0, 18)");
        DocumentTab tab = tab(Gui.edt(() -> new Invoice(new JDialog(), null, null).Invoice_TabbedPane_ScrollPane), 2);
        // This tab picks its note from a combo box rather than a finder. The popup is opened and
        // closed before the first entry is selected, and that selection loads the note.
        Gui.edt(() -> {
            tab.no_ComboBox.showPopup();
            tab.no_ComboBox.hidePopup();
            tab.no_ComboBox.setSelectedIndex(0);
            return null;
        });
        loaded(tab);

        assertEquals("EXT/1/24-25", value(tab.head_Panel, "Invoice No."));
        assertEquals("Sales Return", value(tab.head_Panel, "Reason"));
        // 2 × 100 = 200, plus 18%, is 236, which matches the total stored on the note.
        assertEquals("236.00", value(tab.total_Panel, "Total Amount"));
        printed(tab, "Print Credit Note", "View Credit Note", "CN_2_B1", "EXT-CN/2/24-25", "236.00");
    }

    @Test
    void billTabFindsShowsAndPrintsABill() throws Exception {
        Gui.freshDatabase();
        Gui.sql(SUPPLIER,
                "insert into billnos values ('EXT', 'EXT/4/24-25', '2024-08-05', 'EXT/2/24-25', '2024-08-01', 'SI-99', '2024-08-04', '29-Karnataka', 'thanks', 2, '', '', '', 1, 'No', 30, 0, 0, '')",
                "insert into billdtl values ('EXT', 'EXT/4/24-25', 'I1', 'Widget', '8471', 10, 'NOS-NUMBERS', 40, 0, 5)",
                "insert into billnos values ('EXT', 'EXT/5/24-25', '2024-08-06', '', '', '', '', '29-Karnataka', '', 2, '', '', '', 1, 'No', 0, 0, 0, '')",
                "insert into billdtl values ('EXT', 'EXT/5/24-25', 'I1', 'Widget', '8471', 1, 'NOS-NUMBERS', 40, 0, 5)",
                "insert into ptrans (ci, ac, type, stype, refno, name, bid, sid, date, damount, wamount, rmk) values "
                + "('EXT', 'Cheque', 'Purchase', 'Cheque', 'EXT/4/24-25', 'Supplier Two', '', 2, '2024-08-10', 0, 200, 'chq 12')",
                "insert into pcdnos (cc, nt, cdno, sid, cndt, invno, ro, ta) values ('EXT', 'D', 'EXT-DN/1/24-25', 2, '2024-08-12', 'EXT/4/24-25', 0, 42)");
        DocumentTab tab = tab(Gui.edt(() -> new Purchase(new JDialog(), null, null).Purchase_TabbedPane_ScrollPane), 0);
        JTable found = find(tab, "Search Bill");
        // Toggling the sort on Sl. No. twice leaves it descending. The row of EXT/4/24-25 is then
        // found by checking which bill sits first.
        int row = Gui.edt(() -> {
            found.getRowSorter().toggleSortOrder(0); // by Sl. No.
            found.getRowSorter().toggleSortOrder(0);
            return found.getValueAt(0, 1).equals("EXT/5/24-25") ? 1 : 0;
        });
        choose(tab, found, row);

        assertEquals("S2-Supplier Two", value(tab.head_Panel, "Supplier"));
        assertEquals("SI-99", value(tab.head_Panel, "Party Invoice No."));
        // 10 × 40 = 400, plus 5%, is 420. Adding the packing of 30 gives 450.
        assertEquals("450.00", value(tab.total_Panel, "Total Amount"));
        assertEquals("Cheque", value(tab.total_Panel, "Payment Type"));
        assertEquals("42.00", value(tab.total_Panel, "Dr. Amount"));
        // The due amount is 450 less the 200 paid by cheque and the 42 of the debit note.
        assertEquals("208.00", value(tab.total_Panel, "Due Amount"));
        printed(tab, "Print Bill", "View Bill", "Bill_4_S2", "EXT/4/24-25", "450.00");
    }

    @Test
    void purchaseOrderTabFindsShowsAndPrintsAnOrder() throws Exception {
        Gui.freshDatabase();
        Gui.sql(SUPPLIER,
                "insert into ponos values ('EXT', 'EXT/2/24-25', '2024-08-01', 'Q-5', '2024-07-30', '2024-08-31', '29-Karnataka', 'urgent', 2, '', '', '', 1, 'No', 10, 0.4)",
                "insert into podtl values ('EXT', 'EXT/2/24-25', 'I1', 'Widget', '8471', 3, 'NOS-NUMBERS', 120, 6, 12)");
        DocumentTab tab = tab(Gui.edt(() -> new Purchase(new JDialog(), null, null).Purchase_TabbedPane_ScrollPane), 1);
        choose(tab, find(tab, "Search Purchase Order"), 0);

        assertEquals("Q-5", value(tab.head_Panel, "Reference No."));
        // 3 × 120 less 6 is 354. Adding 12% (42.48) gives 396.48, and adding the packing of 10 and
        // the 0.4 gives 406.88.
        assertEquals("406.88", value(tab.total_Panel, "Total Amount"));
        printed(tab, "Print Purchase Order", "View Purchase Order", "Po_2_S2", "EXT/2/24-25", "406.88");
    }

    @Test
    void debitNoteTabFindsShowsAndPrintsADebitNote() throws Exception {
        Gui.freshDatabase();
        Gui.sql(SUPPLIER,
                "insert into pcdnos values ('EXT', 'Debit Note', 'EXT-DN/3/24-25', 2, '2024-09-03', 'EXT/4/24-25', '2024-08-05', '', '', 'Purchase Return', '29-Karnataka', 'broken', 1, 'No', 0.1, 84)",
                "insert into pcddtl values ('EXT', 'Debit Note', 'EXT-DN/3/24-25', 'I1', 'Widget', 2, 'NOS-NUMBERS', 40, 0, 5)");
        DocumentTab tab = tab(Gui.edt(() -> new Purchase(new JDialog(), null, null).Purchase_TabbedPane_ScrollPane), 2);
        choose(tab, find(tab, "Search Debit Note"), 0);

        assertEquals("EXT/4/24-25", value(tab.head_Panel, "Bill No."));
        // 2 × 40 = 80, plus 5%, is 84. Adding the stored 0.1 gives 84.10.
        assertEquals("84.10", value(tab.total_Panel, "Total Amount"));
        printed(tab, "Print Debit Note", "View Debit Note", "DN_3_S2", "EXT-DN/3/24-25", "84.10");
    }

    @Test
    void aFinderWantsBothDates() throws Exception {
        Gui.freshDatabase();
        DocumentTab tab = tab(Gui.edt(() -> new Purchase(new JDialog(), null, null).Purchase_TabbedPane_ScrollPane), 0);
        Gui.later(() -> button(tab, "Search").doClick());
        JDialog finder = Gui.dialog("Search Bill");
        // The dates are left empty, so the search is refused with msg024.
        click(named(finder, JLabel.class, "Search"));
        assertEquals(Global.msg024, Gui.closeMessage());
        Gui.edt(() -> {
            finder.dispose();
            return null;
        });
    }

    // shows the screen in a dialog, as Main does, and returns one of its tabs
    private static DocumentTab tab(JComponent screen, int index) throws Exception {
        // A JDialog is not modal by default, so setVisible returns inside edt. The tab keeps the
        // same index in the tabbed pane that was asked for.
        return Gui.edt(() -> {
            JDialog d = new JDialog();
            d.add(screen);
            d.pack();
            d.setVisible(true);
            JTabbedPane tabs = Gui.find(screen, JTabbedPane.class);
            tabs.setSelectedIndex(index);
            return (DocumentTab) tabs.getComponentAt(index);
        });
    }

    // opens the tab's finder, searches the financial year 2024-25 and returns its table
    private static JTable find(DocumentTab tab, String title) throws Exception {
        Gui.later(() -> button(tab, "Search").doClick());
        JDialog finder = Gui.dialog(title);
        JTable table = Gui.edt(() -> {
            List<JDateChooser> dates = all(finder, JDateChooser.class);
            // Months count from 0, so the search spans 1 April 2024 to 31 March 2025.
            dates.get(0).setDate(new GregorianCalendar(2024, 3, 1).getTime());
            dates.get(1).setDate(new GregorianCalendar(2025, 2, 31).getTime());
            click(named(finder, JLabel.class, "Search"));
            return Gui.find(finder, JTable.class);
        });
        // Results may arrive after the click returns, so the row count is polled for up to about
        // ten seconds. If no rows come, the table is returned empty.
        for (int i = 0; i < 100 && Gui.edt(() -> table.getRowCount()) == 0; i++) {
            Thread.sleep(100);
        }
        return table;
    }

    // picks a finder row with its Edit label; the tab then loads that document
    private static void choose(DocumentTab tab, JTable table, int row) throws Exception {
        Gui.edt(() -> {
            table.setRowSelectionInterval(row, row);
            // The Edit label is in the finder window, which is the table's top-level ancestor, and
            // it acts on a mouse click.
            click(named(table.getTopLevelAncestor(), JLabel.class, "Edit"));
            return null;
        });
        loaded(tab);
    }

    private static void loaded(DocumentTab tab) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The Print button becomes enabled once a document is shown, so it serves as the
            // loaded signal. The wait lasts about ten seconds.
            if (Gui.edt(() -> tab.print_Button.isEnabled())) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no document shown");
    }

    // prints through PrintLabel and checks the PDF shown: number, total, total in words, demo watermark
    private static void printed(DocumentTab tab, String printTitle, String viewTitle, String file, String no, String total) throws Exception {
        Gui.later(() -> tab.print_Button.doClick());
        JDialog print = Gui.dialog(printTitle);
        Gui.later(() -> {
            AbstractButton original = named(print, AbstractButton.class, "Original for Recipient");
            // Original for Recipient is clicked only when it is enabled. Ok is clicked either way.
            if (original.isEnabled()) {
                original.doClick();
            }
            named(print, AbstractButton.class, "Ok").doClick();
        });
        JDialog viewer = Gui.dialog(viewTitle);
        Gui.edt(() -> {
            viewer.dispose();
            return null;
        });
        // Exactly one PDF in the working folder may contain the name part, such as Inv_1_B1. A
        // file left over from an earlier run would make the count two.
        File[] pdfs = new File(".").listFiles((dir, name) -> name.contains(file) && name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        PdfReader reader = new PdfReader(pdfs[0].getPath());
        String text = "";
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text += PdfTextExtractor.getTextFromPage(reader, i) + "\n";
        }
        // Runs of whitespace are folded into one space so that text wrapped across lines still
        // matches.
        text = text.replaceAll("\\s+", " ");
        assertTrue(text.contains(no), text);
        assertTrue(text.contains(total), text);
        // The total written out in words by AmountToWordConverter must also appear in the PDF.
        assertTrue(text.contains(new AmountToWordConverter().converter(total)), text);
        assertTrue(text.contains("Sample Trading Co"), text);
    }

    private static String value(JPanel panel, String name) {
        Component[] c = panel.getComponents();
        // Components come in pairs, a name label followed by its value label, so the loop steps by
        // two. Any other kind of component at these positions would fail the cast.
        for (int i = 0; i < c.length; i += 2) {
            if (((JLabel) c[i]).getText().equals(name)) {
                return ((JLabel) c[i + 1]).getText();
            }
        }
        throw new AssertionError("no " + name);
    }

    private static <T extends Component> T named(Container c, Class<T> type, String text) {
        for (T t : all(c, type)) {
            // Any component that is not a JLabel is read as an AbstractButton.
            String s = t instanceof JLabel ? ((JLabel) t).getText() : ((AbstractButton) t).getText();
            if (text.equals(s)) {
                return t;
            }
        }
        throw new AssertionError("no " + text);
    }
}
