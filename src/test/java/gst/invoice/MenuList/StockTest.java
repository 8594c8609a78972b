/*
 * Tests the Stock screen by driving its own components inside a non-modal dialog: its stock views,
 * the Create tab that creates, edits and deletes stock transfers or issue notes, and its exported
 * reports. Each test starts from a fresh database holding EXT's group Tools and items H1 Hammer
 * (10 on hand, purchase rate 100) and S1 Spanner (none). It also holds a purchase bill EXT/1/B of
 * 6 hammers dated DAY, the financial-year start of the main window; tests add transfer rows as
 * they need. Helpers such as create, load and lots move through the Create tab in a user's order.
 * closing reads the closing quantity from the View Stock grid, and export answers a report's Save
 * As dialog and reads the written sheet. Swing work goes through edt or later, and the screen's
 * background fills are awaited with waitFor.
 */
package gst.invoice.MenuList;

import static gst.invoice.Gui.button;
import static gst.invoice.Gui.click;
import static gst.invoice.Gui.closeMessage;
import static gst.invoice.Gui.dialog;
import static gst.invoice.Gui.edt;
import static gst.invoice.Gui.field;
import static gst.invoice.Gui.find;
import static gst.invoice.Gui.later;
import static gst.invoice.Gui.query;
import static gst.invoice.Gui.sql;
import static gst.invoice.Gui.waitFor;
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
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StockTest {

    // a date in the financial year of the main window, as SQL writes it
    static final String DAY = new SimpleDateFormat("yyyy-MM-dd").format(Main.FYS_DP.getDate());

    @BeforeEach
    void data() throws Exception {
        // The bill's 6 hammers at rate 110 become the Purchase Bill lot that issues can draw on,
        // after opening stock and transfers.
        Gui.freshDatabase();
        sql("insert into gml values ('EXT','Tools','T',1)",
                "insert into itm (cc,gm,ic,iname,unit,hsn,loc,srate,prate,sqty,gstr,active,image) values "
                        + "('EXT','Tools','H1','Hammer','NOS',8205,'A',150,100,10,18,1,''),"
                        + "('EXT','Tools','S1','Spanner','NOS',8204,'B',90,60,0,18,1,'')",
                "insert into supldtl values ('EXT',1,'Steel Co','','','','','',1)",
                "insert into billnos (cc,billno,billdt,sid) values ('EXT','EXT/1/B','" + DAY + "',1)",
                "insert into billdtl values ('EXT','EXT/1/B','H1','Hammer','8205',6,'NOS',110,0,18)");
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Closing every window keeps one test's dialogs out of the next test's lookups by title.
        Gui.closeWindows();
    }

    @Test
    void mainOpensStock() throws Exception {
        Main main = edt(Main::new);
        JMenu menu = field(main, "transactions_Menu");
        // Stock is reached through the Transactions menu, whose items live in the menu's popup.
        later(() -> button(menu.getPopupMenu(), "Stock").doClick());
        JTabbedPane tabs = find(dialog("Stock"), JTabbedPane.class);
        // Tab 1 is the Create tab that createTab selects.
        assertEquals("Create Stock Transfer / Issue Note", tabs.getTitleAt(1));
    }

    @Test
    void transferInRaisesClosingQuantityAndDeletedOnesDoNotCount() throws Exception {
        // The inactive transfer of 100 must not count. The active 20 PCS turn into 2 NOS through
        // the uc factor 10.
        sql("insert into tfdtl (cc,tid,tdate,icode,iqty,inorout,active,unit) values ('EXT',9,'" + DAY + "','H1',100,'IN',0,'NOS'),"
                        + "('EXT',8,'" + DAY + "','H1',20,'IN',1,'PCS')",
                "insert into uc values ('EXT','H1','NOS','PCS',10)");
        Stock s = open();
        createTab(s);
        edt(() -> { get(s, "tfcreate_rb", AbstractButton.class).doClick(); return null; });
        // Create with nothing filled in gets msg005 and writes no row.
        later(() -> get(s, "tfprocess_Button", AbstractButton.class).doClick());
        assertEquals(Global.msg005, closeMessage());
        create(s, "Hammer", "IN");
        edt(() -> { get(s, "tfiqty_tf", JTextField.class).setText("5"); return null; });
        later(() -> get(s, "tfprocess_Button", AbstractButton.class).doClick());
        assertEquals(Global.msg004, closeMessage());
        // 23 is 10 on hand, plus 6 billed, plus 2 (20 PCS at 10 per NOS), plus the new 5; the
        // inactive 100 is left out.
        assertEquals(23.0, closing(s, "H1"));
        // The Spanner's unit changes after setup, and the new transfer stores PCS, so the stored
        // unit follows the item's current unit.
        sql("update itm set unit='PCS' where ic='S1'");
        create(s, "Spanner", "IN");
        edt(() -> { get(s, "tfiqty_tf", JTextField.class).setText("1"); return null; });
        later(() -> get(s, "tfprocess_Button", AbstractButton.class).doClick());
        assertEquals(Global.msg004, closeMessage());
        assertEquals("PCS", query("select unit from tfdtl where icode='S1'"));
    }

    @Test
    void transferOutTakesLotsAndNextOutSeesLess() throws Exception {
        // the tfdtl column order of a version-5 database upgraded by UpdateDatabase
        sql("drop table tfdtl", "create table tfdtl (cc TEXT, tid INTEGER, tdate TEXT, tnote TEXT, icode TEXT, iqty REAL, inorout TEXT, active INTEGER,"
                        + " unit TEXT, reason TEXT, oqtydtl TEXT, pa REAL, irate REAL)",
                "insert into tfdtl values ('EXT',1,'" + DAY + "','in','H1',5,'IN',1,'NOS','Other','',0,130)");
        Stock s = open();
        // The IN transfer of 5 at rate 130, written with the upgraded column order, is the ST lot
        // that this issue draws on.
        create(s, "Hammer", "OUT");
        JTable lots = lots(s);
        // The opening stock lot of 10 is listed first and the transfer lot of 5 second.
        assertEquals(10.0, lots.getValueAt(0, 3));
        assertEquals(5.0, lots.getValueAt(1, 3));
        edt(() -> {
            // 4 is asked of the opening lot and 9 of the 5-unit transfer lot. Only 5 is taken from
            // the transfer lot, so the quantity becomes 4 + 5 = 9.00.
            lots.setValueAt(4.0, 0, 5);
            lots.setValueAt(9.0, 1, 5);
            button(window(lots), "OK").doClick();
            return null;
        });
        assertEquals("9.00", get(s, "tfiqty_tf", JTextField.class).getText());
        // The rate is the lots' weighted average: (4 * 100 purchase rate + 5 * 130 transfer rate)
        // / 9 = 1050 / 9 = 116.67.
        assertEquals("116.67", get(s, "rate_l", JTextField.class).getText());
        later(() -> get(s, "tfprocess_Button", AbstractButton.class).doClick());
        assertEquals(Global.msg004, closeMessage());
        // tfdtl's oqtydtl lists each lot taken, joined by ~, as type, date, quantity and source
        // transfer number; the date and number are empty for opening stock.
        assertEquals("Issue Item|116.67|NOS|OS,,4.0,~ST," + DAY + ",5.0,1", query("select reason||'|'||irate||'|'||unit||'|'||oqtydtl from tfdtl where tid=2"));
        // The oqtydtl table gets one row per lot, and its invno holds the new transfer's number 2.
        assertEquals("OS,4.0,2|ST,5.0,2", query("select group_concat(type||','||qty||','||invno,'|') from oqtydtl"));
        // Closing falls from 21 (10 + 6 + 5) to 12 once 9 are issued.
        assertEquals(12.0, closing(s, "H1"));

        create(s, "Hammer", "OUT");
        JTable next = lots(s);
        // The next issue sees 6 left of the opening lot and no transfer lot, since all 5 were
        // taken, so the purchase bill comes next.
        assertEquals(6.0, next.getValueAt(0, 3));
        assertEquals("Purchase Bill", next.getValueAt(1, 0));
        edt(() -> { button(window(next), "Cancel").doClick(); return null; });
        create(s, "Spanner", "OUT");
        // The Spanner has no stock on hand, no bill and no transfer, and clicking its quantity
        // gives msg044.
        later(() -> click(get(s, "tfiqty_tf", JTextField.class)));
        assertEquals(Global.msg044, closeMessage());
    }

    @Test
    void lotsAreTakenInTheChosenUnitAtMostWhatIsAvailable() throws Exception {
        sql("insert into itm (cc,gm,ic,iname,unit,prate,sqty,active) values ('EXT','Tools','B1','Bolts','BOX',100,2,1)",
                "insert into uc values ('EXT','B1','BOX','PCS',10)",
                "insert into tfdtl (cc,tid,tdate,icode,iqty,inorout,active,irate,unit) values ('EXT',1,'" + DAY + "','B1',1,'IN',1,130,'BOX')");
        JFormattedTextField qty = new JFormattedTextField();
        JFormattedTextField rate = new JFormattedTextField();
        JLabel refno = new JLabel();
        SelectQty sq = edt(() -> {
            JDialog d = new JDialog((java.awt.Frame) null, "Lots", false);
            // SelectQty writes its quantity, rate and lot text into the qty, rate and refno fields
            // passed here, in the unit PCS.
            SelectQty q = new SelectQty(d, "EXT", "B1", qty, refno, rate, "PCS", "ST");
            d.add(q.selectqty_Panel);
            d.pack();
            d.setVisible(true);
            return q;
        });
        JTable lots = field(sq, "selectqty_Table");
        waitFor(() -> lots.getRowCount() == 2);
        edt(() -> {
            // Entries are read in the lots' own BOX unit and capped at each lot: 50 becomes 2 BOX
            // from opening stock, and 1 BOX comes from the transfer.
            lots.setValueAt(50.0, 0, 5);
            lots.setValueAt(1.0, 1, 5);
            button(sq.selectqty_Panel, "OK").doClick();
            return null;
        });
        // 3 BOX at 10 PCS each gives 30.00. The rate is (2 * 100 + 1 * 130) / 30 = 330 / 30 =
        // 11.00 per PCS.
        assertEquals("30.00", qty.getText());
        assertEquals("11.00", rate.getText());
        assertEquals("OS,,2.0,~ST," + DAY + ",1.0,1", refno.getText());
    }

    @Test
    void updateAndDeleteCheckTheirFieldsAndTouchOnlyTheirCompany() throws Exception {
        // Transfer 1 issued 3 from opening stock. Its oqtydtl row sits beside another company's
        // row, so the asserts can tell which rows edit and delete touch.
        sql("insert into tfdtl (cc,tid,tdate,tnote,icode,iqty,inorout,active,reason,oqtydtl,irate,unit) values "
                        + "('EXT',1,'" + DAY + "','site','H1',3,'OUT',1,'Other','OS,,3.0,',100,'NOS')",
                "insert into oqtydtl values ('EXT','H1','','OS',3,'1'), ('OTH','X9','','OS',2,'1')");
        Stock s = open();
        JTextArea note = field(s, "tfnote_ta");
        for (String mode : new String[] {"tfedit_rb", "tfdelete_rb"}) {
            // load shows tid 1 as T1 in the Reference No. list.
            load(s, mode, "T1");
            assertEquals("H1", get(s, "tficode_tf", JTextField.class).getText());
            if (mode.equals("tfdelete_rb")) {
                assertEquals("Damaged goods|PB," + DAY + ",2.0,EXT/1/B", get(s, "reason_choice", JComboBox.class).getSelectedItem() + "|" + get(s, "refno_l", JLabel.class).getText());
            }
            // With the note emptied, both Update and Delete stop with msg005 before anything
            // changes.
            edt(() -> { note.setText(""); return null; });
            later(() -> get(s, "tfprocess_Button", AbstractButton.class).doClick());
            assertEquals(Global.msg005, closeMessage());
            if (mode.equals("tfedit_rb")) {
                // In edit mode the lots' second row is the purchase bill. Taking 2 from it and
                // choosing Damaged goods is what the Delete pass then finds loaded.
                JTable lots = lots(s);
                edt(() -> {
                    lots.setValueAt(2.0, 1, 5);
                    button(window(lots), "OK").doClick();
                    get(s, "reason_choice", JComboBox.class).setSelectedItem("Damaged goods");
                    return null;
                });
            }
            edt(() -> { note.setText("yard"); get(s, "tfiqty_tf", JTextField.class).setText("2"); return null; });
            later(() -> get(s, "tfprocess_Button", AbstractButton.class).doClick());
            assertEquals(mode.equals("tfedit_rb") ? Global.msg012 : Global.msg011, closeMessage());
            if (mode.equals("tfedit_rb")) {
                // The edit keeps the row active with the new note and quantity. oqtydtl ends with
                // OTH's row plus one new EXT lot row.
                assertEquals("yard|2.0|1", query("select tnote||'|'||iqty||'|'||active from tfdtl"));
                assertEquals("2", query("select count(*) from oqtydtl"));
            }
        }
        // Delete only clears active, while oqtydtl loses every EXT row and keeps OTH's.
        assertEquals("0", query("select active from tfdtl"));
        assertEquals("OTH", query("select group_concat(cc) from oqtydtl"));
    }

    @Test
    void finderSelectsATransferOfTheCompanyAndItLoads() throws Exception {
        transfers();
        Stock s = open();
        createTab(s);
        edt(() -> { get(s, "tfedit_rb", AbstractButton.class).doClick(); return null; });
        later(() -> click(get(s, "stf_Label", JLabel.class)));
        JDialog finder = dialog("Stock Transfer / Issue Note");
        JTable found = find(finder, JTable.class);
        // Searching with an empty box lists two of the four transfers; the first is EXT's T1.
        edt(() -> { button(finder, "Search").doClick(); return null; });
        waitFor(() -> found.getRowCount() == 2);
        edt(() -> {
            found.setRowSelectionInterval(0, 0);
            button(finder, "Select").doClick();
            return null;
        });
        // Selecting in the finder sets the Reference No. list, which loads the transfer's item H1.
        assertEquals("T1", get(s, "tfno_choice", JComboBox.class).getSelectedItem());
        assertEquals("H1", get(s, "tficode_tf", JTextField.class).getText());
    }

    @Test
    void printedTransferHoldsItsNumberAndItem() throws Exception {
        transfers();
        Stock s = open();
        load(s, "tfedit_rb", "T1");
        later(() -> get(s, "print_Button", AbstractButton.class).doClick());
        JDialog print = dialog("Print Stock Transfer / Issue Note");
        edt(() -> {
            button(print, "Original for Recipient").doClick();
            button(print, "Ok").doClick();
            return null;
        });
        dialog("View Stock Transfer");
        // The printed PDF is looked for in the working directory by the STF_T1_ part of its name.
        File[] pdfs = new File(".").listFiles((d, n) -> n.contains("STF_T1_"));
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdfs[0].getPath()), 1);
        // Both companies have a transfer 1, so Hammer present and Crowbar absent shows that only
        // EXT's T1 was printed.
        assertTrue(text.contains("T1") && text.contains("Hammer") && !text.contains("Crowbar"), text);
    }

    @Test
    void reportsHoldTheGridsRows() throws Exception {
        transfers();
        Stock s = open();
        // Tab 3 holds the reports, and its company list fills in the background.
        edt(() -> { tabs(s).setSelectedIndex(3); return null; });
        JComboBox<String> cc = field(s, "compides_ComboBox");
        waitFor(() -> cc.getItemCount() > 0);
        edt(() -> {
            get(s, "pbdts_dc", JDateChooser.class).setDate(Main.FYS_DP.getDate());
            get(s, "pedts_dc", JDateChooser.class).setDate(Main.FYE_DP.getDate());
            return null;
        });
        Sheet stock = export(s, "sexport_button", "stock.xls");
        // Columns 13 to 16 read on hand, out, in and closing. For Hammer that is 10, 0, 11 (6
        // billed + 5 transferred) and 21; for Spanner it is two IN transfers of 1, giving 2.
        assertEquals("H1|Hammer|10.0|0.0|11.0|21.0", row(stock, 3, 1, 2, 13, 14, 15, 16));
        assertEquals("S1|Spanner|0.0|0.0|2.0|2.0", row(stock, 4, 1, 2, 13, 14, 15, 16));
        Sheet statement = export(s, "export_button2", "statement.xls");
        // The statement's row 4 repeats Hammer's figures in columns 11 to 14.
        assertEquals("H1|10.0|0.0|11.0|21.0", row(statement, 4, 1, 11, 12, 13, 14));
        Sheet transfers = export(s, "sexport_button1", "transfers.xls");
        assertEquals("1|H1|Hammer|site|IN|5.0", row(transfers, 3, 1, 3, 5, 7, 8, 9));
        // Data rows begin at row 3, so six rows in all leave three transfer rows.
        assertEquals(6, transfers.getRows());
    }

    @Test
    void transfersListedByGroupAndDirection() throws Exception {
        transfers();
        sql("insert into tfdtl (cc,tid,tdate,icode,iqty,inorout,active,unit) values ('EXT',4,'" + DAY + "','H1',2,'OUT',1,'NOS')");
        Stock s = open();
        edt(() -> { tabs(s).setSelectedIndex(2); return null; });
        JTable grid = field(s, "vtfstock_Table");
        // Each choice narrows the grid in turn. Company EXT gives its four transfers, and group
        // Tools keeps all four because H1 and S1 are both Tools. OUT leaves only transfer 4.
        String[][] choices = {{"vtfcc_choice", "EXT"}, {"vtfsigr_choice", "Tools"}, {"vtfioro_choice", "OUT"}};
        int[] rows = {4, 4, 1};
        for (int i = 0; i < 3; i++) {
            pick(s, grid, choices[i][0], choices[i][1]);
            int n = rows[i];
            waitFor(() -> grid.getRowCount() == n);
        }
        // Column 1 holds the transfer number, here "4".
        assertEquals("4", grid.getValueAt(0, 1));
    }

    @Test
    void outAndInDetailsListTheRowsBehindTheQuantitiesAndTheImageShows() throws Exception {
        // A real 4x4 PNG file is written so that the Image View dialog has a file to open.
        File png = new File("hammer.png").getAbsoluteFile();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        sql("update itm set image='" + png.getPath() + "' where ic='H1'",
                "insert into buyerdtl values ('EXT',1,'Asha','','','','','',1)",
                "insert into invnos (cc,invno,indt,bid) values ('EXT','EXT/1/I','" + DAY + "',1)",
                "insert into invdtl (cc,invno,ic,qty,unit,rate) values ('EXT','EXT/1/I','H1',2,'NOS',150)",
                "insert into tfdtl (cc,tid,tdate,tnote,icode,iqty,inorout,active,unit) values "
                        + "('EXT',1,'" + DAY + "','in','H1',5,'IN',1,'NOS'), ('EXT',2,'" + DAY + "','out','H1',1,'OUT',1,'NOS')");
        Stock s = open();
        // 18 is 10 on hand + 6 billed + 5 in − 2 invoiced − 1 out.
        assertEquals(18.0, closing(s, "H1"));
        JTable grid = field(s, "viewstock_Table");
        // Column 14 opens the rows behind the out quantity (the invoice's 2 and transfer 2's 1),
        // and column 15 the rows behind the in quantity (the bill's 6 and transfer 1's 5).
        String[][] expected = {{"Stock Out Transactions", "EXT/1/I|2.0", "2|1.0"}, {"Stock In Transactions", "EXT/1/B|6.0", "1|5.0"}};
        for (int i = 0; i < 2; i++) {
            int col = 14 + i;
            later(() -> { grid.changeSelection(0, col, false, false); click(grid); });
            JDialog details = dialog(expected[i][0]);
            JTable rows = find(details, JTable.class);
            waitFor(() -> rows.getRowCount() == 2);
            assertEquals(expected[i][1], row(rows, 0));
            assertEquals(expected[i][2], row(rows, 1));
            // Search in a details dialog with nothing entered gives msg024.
            later(() -> click(text(details, "Search")));
            assertEquals(Global.msg024, closeMessage());
            edt(() -> { details.dispose(); return null; });
        }
        // Clicking column 12 of the item's row opens its image.
        later(() -> { grid.changeSelection(0, 12, false, false); click(grid); });
        dialog("Image View");
    }

    // ---- helpers: the screen in a dialog as Main opens it, and its own components driven as a user does

    private static Stock open() throws Exception {
        // The screen is built on the event thread inside a non-modal dialog, so showing it does
        // not hold the test thread and other dialogs can open over it.
        return edt(() -> {
            JDialog d = new JDialog((java.awt.Frame) null, "Stock", false);
            Stock s = new Stock(d);
            d.add(s.Stock_Panel_ScrollPane);
            d.pack();
            d.setVisible(true);
            return s;
        });
    }

    private static JTabbedPane tabs(Stock s) throws Exception {
        return field(s, "jTabbedPane1");
    }

    /**
     * The cast checks each field's type at lookup, and the checked exception is rethrown unchecked
     * so get can sit inside lambdas.
     */
    private static <T> T get(Object o, String name, Class<T> type) {
        try {
            return type.cast(Gui.field(o, name));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // EXT's T1 and T2 in the year and T3 before it; OTH's T1, written last
    private static void transfers() throws Exception {
        sql("insert into itm (cc,gm,ic,iname,unit,active) values ('OTH','Tools','X9','Crowbar','NOS',1)",
                "insert into tfdtl (cc,tid,tdate,tnote,icode,iqty,inorout,active,reason,unit) values "
                        + "('EXT',1,'" + DAY + "','site','H1',5,'IN',1,'Other','NOS'),"
                        + "('EXT',2,'" + DAY + "','site','S1',1,'IN',1,'Other','NOS'),"
                        + "('EXT',3,'2001-01-01','old','S1',1,'IN',1,'Other','NOS'),"
                        + "('OTH',1,'" + DAY + "','site','X9',7,'IN',1,'Other','NOS')");
    }

    // the Create tab, once its company list is filled
    private static void createTab(Stock s) throws Exception {
        // The company list is filled in the background, so the tab counts as ready only once that
        // list has items.
        edt(() -> { tabs(s).setSelectedIndex(1); return null; });
        waitFor(() -> get(s, "tfcc_ComboBox", JComboBox.class).getItemCount() > 0);
    }

    // Create tab: company EXT, Create, the item of group Tools, IN or OUT, note, date, reason
    private static void create(Stock s, String item, String io) throws Exception {
        createTab(s);
        edt(() -> {
            AbstractButton create = get(s, "tfcreate_rb", AbstractButton.class);
            // An already selected Create gets an extra click first; the last click always runs,
            // and the button ends selected either way.
            if (create.isSelected()) {
                create.doClick();
            }
            create.doClick();
            pick(get(s, "tfign_choice", JComboBox.class), "Tools");
            pick(get(s, "tfidtl_choice", JComboBox.class), item);
            pick(get(s, "tfioro_choice", JComboBox.class), io);
            get(s, "tfnote_ta", JTextArea.class).setText("site");
            get(s, "tfdate_dc", JDateChooser.class).setDate(Main.FYS_DP.getDate());
            get(s, "reason_choice", JComboBox.class).setSelectedItem("Issue Item");
            return null;
        });
    }

    // Update or Delete, then the transfer from the Reference No. list
    private static void load(Stock s, String mode, String tno) throws Exception {
        createTab(s);
        edt(() -> {
            get(s, mode, AbstractButton.class).doClick();
            pick(get(s, "tfno_choice", JComboBox.class), tno);
            return null;
        });
    }

    // the lots dialog that clicking the quantity opens for OUT, once its lots are listed
    private static JTable lots(Stock s) throws Exception {
        later(() -> click(get(s, "tfiqty_tf", JTextField.class)));
        // The lots are listed after the dialog shows, so the table is returned only once it has
        // rows.
        JTable lots = find(dialog("Select Stock Transfer / Issue Note Qty."), JTable.class);
        waitFor(() -> lots.getRowCount() > 0);
        return lots;
    }

    private static Container window(Component c) {
        return javax.swing.SwingUtilities.getWindowAncestor(c);
    }

    // View Stock tab: company EXT, group Tools, and the item's closing quantity
    private static Object closing(Stock s, String ic) throws Exception {
        // Tab 0 is View Stock, whose company list must fill before the group can be picked.
        edt(() -> { tabs(s).setSelectedIndex(0); return null; });
        JComboBox<String> cc = field(s, "scc_choice");
        waitFor(() -> cc.getItemCount() > 0);
        JTable grid = field(s, "viewstock_Table");
        pick(s, grid, "sigr_choice", "Tools");
        // Tools holds at least H1 and S1, so the wait lasts until two rows show.
        waitFor(() -> grid.getRowCount() > 1);
        // The row is found by item code in column 1, and its column 16, the closing quantity, is
        // returned; the result is null when the item is not listed.
        for (int r = 0; r < grid.getRowCount(); r++) {
            if (ic.equals(grid.getValueAt(r, 1))) {
                return grid.getValueAt(r, 16);
            }
        }
        return null;
    }

    // a Report tab button, the save dialog answered with the file, and the written sheet
    private static Sheet export(Stock s, String buttonField, String name) throws Exception {
        later(() -> get(s, buttonField, AbstractButton.class).doClick());
        JFileChooser fc = find(dialog("Save As"), JFileChooser.class);
        File file = new File(name).getAbsoluteFile();
        edt(() -> { fc.setSelectedFile(file); fc.approveSelection(); return null; });
        // msg017 is followed by a newline and the chosen file's path.
        assertEquals(Global.msg017 + "\n" + file.getPath(), closeMessage());
        return Workbook.getWorkbook(file).getSheet(0);
    }

    /**
     * Number cells print as Java doubles, for example 10 as "10.0", and other cells as their text,
     * with the given columns joined by "|".
     */
    private static String row(Sheet sheet, int r, int... cols) {
        StringBuilder sb = new StringBuilder();
        for (int c : cols) {
            Cell cell = sheet.getCell(c, r);
            sb.append(sb.length() > 0 ? "|" : "").append(cell instanceof NumberCell ? String.valueOf(((NumberCell) cell).getValue()) : cell.getContents());
        }
        return sb.toString();
    }

    // invoice / bill / transfer number and quantity of a details row
    private static String row(JTable t, int r) {
        return t.getValueAt(r, 1) + "|" + t.getValueAt(r, 4);
    }

    // a choice that makes the screen's worker fill the grid again
    private static void pick(Stock s, JTable grid, String combo, String value) throws Exception {
        // the worker fills the model outside the event thread: without a sorter meanwhile, none can fall out of step
        edt(() -> {
            grid.setRowSorter(null);
            ((javax.swing.table.DefaultTableModel) grid.getModel()).setRowCount(0);
            // Emptying the rows first lets the caller's row-count wait see only the new fill.
            pick(get(s, combo, JComboBox.class), value);
            return null;
        });
    }

    /**
     * The selection is wrapped in the popup-visible and popup-invisible events that opening and
     * closing the list would send, so the screen's popup listeners run as they would for a user.
     */
    private static void pick(JComboBox<?> c, Object value) {
        c.firePopupMenuWillBecomeVisible();
        c.setSelectedItem(value);
        c.firePopupMenuWillBecomeInvisible();
    }

    // the button or label showing this text
    private static Component text(Container c, String text) {
        // The search goes depth-first through child containers and returns the first match in
        // component order, or null when none matches.
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
                    || child instanceof JLabel && text.equals(((JLabel) child).getText())) {
                return child;
            }
            if (child instanceof Container) {
                Component found = text((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
