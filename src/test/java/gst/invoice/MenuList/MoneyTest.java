/*
 * Drives the money screens through Swing against a fresh database in every test: payments in and
 * out, bank accounts, bank transactions, and cheque and cash totals. A screen is opened either
 * directly in a modal dialog built by open, or from the second menu of a new main window through
 * menu. Fields are filled inside Gui.edt and buttons are clicked through later, after which
 * closeMessage reads the message each click raised. Results are checked in the screen tables, in
 * ptrans and ba through query, and in the PDF and Excel files the screens write.
 */
package gst.invoice.MenuList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.toedter.calendar.JDateChooser;
import gst.invoice.Global;
import gst.invoice.Gui;
import gst.invoice.Main;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import jxl.Workbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MoneyTest {

    /**
     * ISO yyyy-MM-dd text of the current date, used both as a SQL date literal and as input to
     * SimpleDateFormat("yyyy-MM-dd").
     */
    static final String TODAY = LocalDate.now().toString();

    @Test
    void paymentsInAndOutAreRecordedListedAndDeleted() throws Exception {
        Gui.freshDatabase();
        Gui.sql("insert into buyerdtl values('EXT',1,'Ravi Stores','MG Road','29-Karnataka','','','',1)",
                "insert into supldtl values('EXT',1,'Mysore Mills','Ring Road','29-Karnataka','','','',1)");
        // The screen is built in its own dialog around its scroll pane instead of through the
        // menu, so the test holds the PaymentInOut object directly.
        PaymentInOut p = open("Payments In / Out", PaymentInOut::new, s -> s.PaymentInOut_ScrollPane);
        JTable table = Gui.field(p, "pd_jTable");

        // OK with nothing filled in must be refused with msg005 before any payment is recorded.
        Gui.later(() -> button(p, "ok_Button").doClick());
        assertEquals(Global.msg005, Gui.closeMessage());

        // The amount "1,500" has a grouping comma, yet it is stored and listed as 1500.0.
        record(p, "Payment In", "customer_CheckBox", "Cash", "1,500");
        assertEquals(Global.msg004, Gui.closeMessage());
        Gui.waitFor(() -> table.getRowCount() == 1);
        assertEquals("Payment In|Cash|Ravi Stores|1500.0", row(table, 0));

        record(p, "Payment Out", "vendor_CheckBox", "Cheque", "400");
        assertEquals(Global.msg004, Gui.closeMessage());
        // After the out payment the list still holds only one row, now the Payment Out, so the
        // wait checks column 3 as well as the row count.
        Gui.waitFor(() -> table.getRowCount() == 1 && "Payment Out".equals(table.getValueAt(0, 3)));
        assertEquals("Payment Out|Cheque|Mysore Mills|400.0", row(table, 0));

        // Selection and delete run in the same later block, so the button acts on row 0.
        Gui.later(() -> {
            table.setRowSelectionInterval(0, 0);
            button(p, "DeleteLine_Button").doClick();
        });
        assertEquals(Global.msg011, Gui.closeMessage());
        Gui.waitFor(() -> table.getRowCount() == 0);
        // Only the Payment Out was deleted: ptrans keeps one row, the Payment In with 1500
        // deposited, nothing withdrawn and buyer id 1.
        assertEquals("1|Payment In|1500.0|0.0|Ravi Stores|1",
                Gui.query("select count(*) || '|' || type || '|' || damount || '|' || wamount || '|' || name || '|' || bid from ptrans"));
    }

    @Test
    void printColumnWritesTheReceiptWithAmountInWords() throws Exception {
        Gui.freshDatabase();
        Gui.sql("insert into buyerdtl values('EXT',1,'Ravi Stores','MG Road','29-Karnataka','','','',1)",
                "insert into ptrans (ci,ac,type,stype,refno,name,bid,sid,date,damount,wamount,rmk) "
                + "values ('EXT','Cash','Payment In','Cash','','Ravi Stores','1','','" + TODAY + "',2345,0,'advance')");
        // The PDF path is built from today's date: a folder named for the month abbreviation under
        // Documents\EXT\Payment_In_Out, and a file named PIO_1_ followed by the dd-MM-yy date.
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse(TODAY);
        File pdf = new File("Documents\\EXT\\Payment_In_Out\\" + new SimpleDateFormat("MMM").format(day)
                + "\\PIO_1_" + new SimpleDateFormat("dd-MM-yy").format(day) + ".pdf");
        // Any file left from an earlier run is deleted, so the text read below can only come from
        // this print.
        pdf.delete();
        JDialog payments = menu("Payments In / Out");
        JTable table = Gui.find(payments, JTable.class);
        Gui.waitFor(() -> table.getRowCount() == 1);

        // Clicking column 0 of the payment row opens the print dialog for that payment.
        Gui.later(() -> click(table, 0, 0));
        JDialog print = Gui.dialog("Print Payment In / Out");
        Gui.later(() -> buttonNamed(print, "Ok").doClick());
        JDialog viewer = Gui.dialog("Payment In");
        // Runs of whitespace are collapsed to single spaces so phrases split across PDF lines
        // still match; 2345 must appear both as 2345.00 and spelled out in words.
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1).replaceAll("\\s+", " ");
        assertTrue(text.contains("Total Amount 2345.00"), text);
        assertTrue(text.contains("Rupees Two Thousand Three Hundred Forty Five Only"), text);
        assertTrue(text.contains("Ravi Stores"), text);
        Gui.edt(() -> {
            viewer.dispose();
            payments.dispose();
            return null;
        });
    }

    @Test
    void bankAccountIsCreatedUpdatedAndKeptWhileItHasTransactions() throws Exception {
        Gui.freshDatabase();
        BankAccount b = open("Bank Account", BankAccount::new, s -> s.BankAccount_ScrollPane);
        JTable table = Gui.field(b, "ad_jt");

        // The first save of an account code creates the row; the second save with the same code
        // updates its bank name and adds no row.
        assertEquals(Global.msg004, saveAccount(b, "HDFC", "5010", "HDFC Bank"));
        assertEquals(Global.msg012, saveAccount(b, "HDFC", "5010", "HDFC Bank, MG Road"));
        assertEquals("HDFC Bank, MG Road", Gui.query("select bn from ba where ci='EXT' and ac='HDFC'"));
        Gui.sql("insert into ptrans (ci,ac,type,stype,refno,name,bid,sid,date,damount,wamount,rmk) "
                + "values ('EXT','HDFC','Payment In','HDFC','','Ravi Stores','1','','" + TODAY + "',1000,0,''),"
                + "('EXT','HDFC','Payment Out','HDFC','','Mysore Mills','','1','" + TODAY + "',0,250,'')");
        // With 1000 deposited and 250 withdrawn, refresh must show a balance of 1000 − 250 = 750
        // in column 3, compared as a Double.
        Gui.later(() -> button(b, "ad_ref_bu").doClick());
        Gui.waitFor(() -> table.getRowCount() == 1 && Double.valueOf(750).equals(table.getValueAt(0, 3)));

        // The first account now has transactions, so deleting it is refused with msg042; a second
        // account with no transactions is then added and deleted.
        Gui.later(() -> button(b, "ad_delete_bu").doClick());
        assertEquals(Global.msg042, Gui.closeMessage());
        assertEquals(Global.msg004, saveAccount(b, "SBI", "3020", "State Bank"));
        Gui.later(() -> button(b, "ad_delete_bu").doClick());
        assertEquals(Global.msg011, Gui.closeMessage());
        // group_concat over ba lists every remaining account code, so exactly the first account
        // must be left.
        assertEquals("HDFC", Gui.query("select group_concat(ac) from ba"));

        Gui.waitFor(() -> table.getRowCount() == 1);
        // Clicking column 4 of the account row opens its transaction details, which list both
        // seeded transactions.
        Gui.later(() -> click(table, 0, 4));
        JTable transactions = Gui.find(Gui.dialog("Bank Transactions Details"), JTable.class);
        Gui.waitFor(() -> transactions.getRowCount() == 2);
    }

    @Test
    void bankTransactionsShowTotalsTakeAdjustmentsAndDownload() throws Exception {
        Gui.freshDatabase();
        // Four payments are seeded: two today on the viewed account, an old one on the same
        // account and one today on Cash. The view first lists 2 rows, so both the old row and the
        // Cash row are left out.
        Gui.sql("insert into ba values('EXT','HDFC','5010','HDFC Bank')",
                "insert into ptrans (ci,ac,type,stype,refno,name,bid,sid,date,damount,wamount,rmk) "
                + "values ('EXT','HDFC','Payment In','HDFC','','Ravi Stores','1','','" + TODAY + "',1000,0,''),"
                + "('EXT','HDFC','Payment Out','HDFC','','Mysore Mills','','1','" + TODAY + "',0,250,''),"
                + "('EXT','HDFC','Payment In','HDFC','','Ravi Stores','1','','2001-05-01',90,0,''),"
                + "('EXT','Cash','Payment In','Cash','','Ravi Stores','1','','" + TODAY + "',70,0,'')");
        ViewBankDetails v = open("Bank Transactions Details", (JDialog d) -> new ViewBankDetails(d, "EXT", "HDFC"),
                s -> s.ViewBankDetails_Panel_ScrollPane);
        JTable table = Gui.field(v, "viewbt_Table");
        JLabel withdrawn = Gui.field(v, "wa_Label");
        JLabel deposited = Gui.field(v, "ad_Label");
        Gui.waitFor(() -> table.getRowCount() == 2);
        // The labels show the withdrawn and deposited sums of the listed rows, 250.00 and 1000.00.
        assertEquals("250.00|1000.00", withdrawn.getText() + "|" + deposited.getText());

        Gui.later(() -> button(v, "adjusment_Button").doClick());
        JDialog adjust = Gui.dialog("Adjusment");
        // Saving the adjustment with nothing filled in is refused with msg005.
        Gui.later(() -> buttonNamed(adjust, "Save").doClick());
        assertEquals(Global.msg005, Gui.closeMessage());
        Gui.edt(() -> {
            Gui.find(adjust, JDateChooser.class).setDate(new SimpleDateFormat("yyyy-MM-dd").parse(TODAY));
            Gui.find(adjust, JComboBox.class).setSelectedItem("Withdrawal");
            ((JFormattedTextField) component(adjust, c -> c.getClass() == JFormattedTextField.class)).setText("125.5");
            return null;
        });
        Gui.later(() -> buttonNamed(adjust, "Save").doClick());
        assertEquals(Global.msg004, Gui.closeMessage());
        // A 125.5 withdrawal adds a third row and raises the withdrawn total to 250 + 125.5 =
        // 375.50; the adjustment dialog must have closed after the save.
        Gui.waitFor(() -> table.getRowCount() == 3 && withdrawn.getText().equals("375.50") && !adjust.isShowing());
        // Four rows were seeded, so the adjustment is tid 5, stored as a Withdrawal with wamount
        // 125.5 and damount 0.
        assertEquals("Withdrawal|125.5|0.0", Gui.query("select type || '|' || wamount || '|' || damount from ptrans where tid=5"));

        // Clicking column 8 asks for confirmation, which confirm answers with Yes; one of the five
        // ptrans rows is then removed.
        Gui.later(() -> click(table, 0, 8));
        confirm("Are you sure you want to delete?");
        Gui.waitFor(() -> table.getRowCount() == 2);
        assertEquals("4", Gui.query("select count(*) from ptrans"));

        JDateChooser from = Gui.field(v, "isb_dc");
        JDateChooser to = Gui.field(v, "ised_dc");
        // The range is moved to cover only the old payment, so the exported sheet holds row 0 and
        // that one payment in row 1.
        Gui.edt(() -> {
            from.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2001-01-01"));
            to.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("2001-12-31"));
            return null;
        });
        // The target file is deleted first, so the workbook read below is the one this export
        // wrote.
        File xls = new File("bank.xls").getAbsoluteFile();
        xls.delete();
        JLabel download = Gui.field(v, "excel_Label");
        Gui.later(() -> Gui.click(download));
        JFileChooser chooser = Gui.find(Gui.dialog("Save As"), JFileChooser.class);
        Gui.later(() -> {
            chooser.setSelectedFile(xls);
            chooser.approveSelection();
        });
        // On success the message is msg017 followed by a newline and the chosen path.
        assertEquals(Global.msg017 + "\n" + xls.getPath(), Gui.closeMessage());
        jxl.Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals(2, sheet.getRows());
        // Columns 0, 3 and 7 of row 1 hold account, type and amount; the amount is read as a
        // NumberCell, so it compares as 90.0.
        assertEquals("HDFC|Payment In|90.0", sheet.getCell(0, 1).getContents() + "|" + sheet.getCell(3, 1).getContents()
                + "|" + ((jxl.NumberCell) sheet.getCell(7, 1)).getValue());
    }

    @Test
    void chequesAndCashInHandAreReceivedLessPaid() throws Exception {
        Gui.freshDatabase();
        // Cheques come to 1000 received less 300 paid, leaving 700; cash is 200 received.
        Gui.sql("insert into ptrans (ci,ac,type,stype,refno,name,bid,sid,date,damount,wamount,rmk) "
                + "values ('EXT','Cheque','Payment In','Cheque','','Ravi Stores','1','','" + TODAY + "',1000,0,''),"
                + "('EXT','Cheque','Payment Out','Cheque','','Mysore Mills','','1','" + TODAY + "',0,300,''),"
                + "('EXT','Cash','Payment In','Cash','','Ravi Stores','1','','" + TODAY + "',200,0,'')");
        JTable table = Gui.find(menu("Cheque & Cash"), JTable.class);
        Gui.waitFor(() -> table.getRowCount() == 2);
        // Cash In Hand is expected in row 0 and Cheque In Hand in row 1, read from columns 0 to 2.
        assertEquals("EXT|Cash In Hand|200.0", row(table, 0, 0, 1, 2));
        assertEquals("EXT|Cheque In Hand|700.0", row(table, 1, 0, 1, 2));

        // Clicking column 3 of the cheque row lists both cheque transactions.
        Gui.later(() -> click(table, 1, 3));
        JTable cheques = Gui.find(Gui.dialog("Cheque Details"), JTable.class);
        Gui.waitFor(() -> cheques.getRowCount() == 2);
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Runs even when a test fails, so dialogs it left open do not carry into the next test.
        Gui.closeWindows();
    }

    // ---- driving the screens

    static <T> T open(String title, Function<JDialog, T> make, Function<T, Component> pane) throws Exception {
        // The dialog is modal, so setVisible blocks until it closes, and it is therefore built and
        // shown inside later while Gui.dialog waits for a window with this title. The screen is
        // stored before setVisible, so it is already set when read after the dialog is found.
        AtomicReference<T> screen = new AtomicReference<>();
        Gui.later(() -> {
            JDialog d = new JDialog((Frame) null, title, true);
            screen.set(make.apply(d));
            d.add(pane.apply(screen.get()));
            d.pack();
            d.setVisible(true);
        });
        Gui.dialog(title);
        return screen.get();
    }

    /**
     * Clicks every entry in the second menu whose text equals title, and expects the dialog it
     * opens to carry the same title; a title that matches no entry clicks nothing, and the outcome
     * is left to Gui.dialog.
     */
    static JDialog menu(String title) throws Exception {
        Main main = Gui.edt(Main::new);
        Gui.later(() -> {
            for (Component c : main.getJMenuBar().getMenu(1).getMenuComponents()) {
                if (c instanceof JMenuItem && title.equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick();
                }
            }
        });
        return Gui.dialog(title);
    }

    /**
     * The in/out choice and the party type are set before the party list is opened, and index 0
     * then takes the first party it offers. OK is clicked through later, so the caller reads the
     * resulting message with closeMessage.
     */
    static void record(PaymentInOut p, String inOut, String partyType, String payType, String amount) throws Exception {
        Gui.edt(() -> {
            ((JComboBox<?>) Gui.field(p, "paymentinout_ComboBox")).setSelectedItem(inOut);
            ((JCheckBox) Gui.field(p, partyType)).doClick();
            JComboBox<?> party = Gui.field(p, "party_ComboBox");
            party.firePopupMenuWillBecomeVisible();
            party.setSelectedIndex(0);
            JComboBox<?> type = Gui.field(p, "ptype_ComboBox");
            type.firePopupMenuWillBecomeVisible();
            type.setSelectedItem(payType);
            ((JFormattedTextField) Gui.field(p, "apaid_TextField")).setText(amount);
            ((JDateChooser) Gui.field(p, "invp_dc")).setDate(new Date());
            return null;
        });
        Gui.later(() -> button(p, "ok_Button").doClick());
    }

    /**
     * Returns the text of the message the save raised, so callers compare it with a Global
     * constant.
     */
    static String saveAccount(BankAccount b, String code, String number, String bank) throws Exception {
        Gui.edt(() -> {
            ((JTextField) Gui.field(b, "ac_et")).setText(code);
            ((JTextField) Gui.field(b, "an_et")).setText(number);
            ((JTextField) Gui.field(b, "bn_et")).setText(bank);
            return null;
        });
        Gui.later(() -> button(b, "ad_save_bu").doClick());
        return Gui.closeMessage();
    }

    /**
     * Gui.field can throw a checked exception; wrapping it in IllegalStateException lets button be
     * called inside the Runnable-style lambdas passed to later.
     */
    static JButton button(Object screen, String name) {
        try {
            return Gui.field(screen, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Finds a button by its visible text rather than by field name, for dialogs whose screen
     * object the test does not hold; returns null when no button has that text.
     */
    static AbstractButton buttonNamed(Container c, String text) {
        return (AbstractButton) component(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
    }

    /**
     * Searches depth first in child order: a matching child is returned without looking inside it,
     * otherwise that child's own children are searched; null means nothing under c matches.
     */
    static Component component(Container c, Predicate<Component> wanted) {
        for (Component child : c.getComponents()) {
            Component found = wanted.test(child) ? child : child instanceof Container ? component((Container) child, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The cell is selected first, and a MOUSE_CLICKED event is then sent at a point one pixel
     * inside its rectangle, so listeners that read either the selection or the event point find
     * the same row and column.
     */
    static void click(JTable t, int row, int col) {
        t.changeSelection(row, col, false, false);
        Rectangle r = t.getCellRect(row, col, true);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 1, r.y + 1, 1, false));
    }

    // answers Yes to the shown confirmation with this text
    static void confirm(String text) throws Exception {
        // Polls all windows for a showing JDialog whose JOptionPane message equals text exactly;
        // setting the pane's value to YES_OPTION answers it as the Yes button would, and returning
        // true ends the wait.
        Gui.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w.isShowing() && w instanceof JDialog ? Gui.find((Container) w, JOptionPane.class) : null;
                if (pane != null && text.equals(pane.getMessage())) {
                    pane.setValue(JOptionPane.YES_OPTION);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * By default it reads columns 3 to 6, the type, payment type, party and amount compared in the
     * payment list checks.
     */
    static String row(JTable t, int row) {
        return row(t, row, 3, 4, 5, 6);
    }

    /**
     * Joins the chosen cells of one row with |, starting the separator from the second value;
     * append turns each value into text, so a Double shows as 1500.0.
     */
    static String row(JTable t, int row, int... cols) {
        StringBuilder s = new StringBuilder();
        for (int c : cols) {
            s.append(s.length() > 0 ? "|" : "").append(t.getValueAt(row, c));
        }
        return s.toString();
    }
}
