/*
 * Drives the Items master screen end to end through Swing. Each test starts from a fresh database
 * and a new main window, opens Items from the first menu, then sets fields and clicks buttons as a
 * user would. A click that raises a message goes through later, and closeMessage then reads and
 * dismisses that message so it can be compared with a Global constant or a literal. query checks
 * what reached the tables. Private widgets are reached by field name, and dialogs the screen opens
 * are found by title and mapped back to their screen objects through screen.
 */
package gst.invoice.MenuList;

import static gst.invoice.Gui.all;
import static gst.invoice.Gui.button;
import static gst.invoice.Gui.closeMessage;
import static gst.invoice.Gui.dialog;
import static gst.invoice.Gui.edt;
import static gst.invoice.Gui.field;
import static gst.invoice.Gui.later;
import static gst.invoice.Gui.query;
import static gst.invoice.Gui.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gst.invoice.Global;
import gst.invoice.Gui;
import gst.invoice.Main;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.GregorianCalendar;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import com.toedter.calendar.JDateChooser;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ItemMasterTest {

    /**
     * Runs after every test, including one that fails midway, so windows left open by one test do
     * not carry into the next.
     */
    @AfterEach
    void closeWindows() throws Exception {
        Gui.closeWindows();
    }

    @Test
    void groupAddedOnceAndDeletedOnlyWithoutItemsAndOnlyInItsCompany() throws Exception {
        ItemMaster im = openItems();
        JComboBox<String> group = field(im, "icgm_tf");
        JButton add = field(im, "igadd_Button");
        JButton delete = field(im, "igdelete_Button");
        // The group is selected as 'Stationery' but looked up below as 'STATIONERY', so the stored
        // group name is expected in upper case.
        edt(() -> { group.setSelectedItem("Stationery"); return null; });
        later(add::doClick);
        assertEquals(Global.msg004, closeMessage());
        assertEquals("S0", query("select gid from gml where cc='EXT' and gm='STATIONERY' and active=1"));
        // A second add of the same group in the same company must be answered with a different
        // message than the first.
        later(add::doClick);
        assertEquals(Global.msg016, closeMessage());

        // An OTH row with the same name and gid is seeded so the delete can be shown to touch only
        // company EXT, and an active EXT item is seeded so the first delete attempt is blocked.
        sql("insert into gml values ('OTH','STATIONERY','S0',1)",
                "insert into itm (cc,gm,ic,iname,unit,active) values ('EXT','STATIONERY','S01','Pen','NOS-NUMBERS',1)");
        edt(() -> { group.setSelectedItem("Stationery"); return null; });
        later(delete::doClick);
        assertEquals(Global.msg043, closeMessage());
        // Deactivating every item removes what blocked the delete, so the second attempt goes
        // through.
        sql("update itm set active=0");
        later(delete::doClick);
        assertEquals(Global.msg011, closeMessage());
        // Both rows share gm and gid, so these two checks show the delete is limited to the
        // current company and only sets active to 0.
        assertEquals("0", query("select active from gml where cc='EXT'"));
        assertEquals("1", query("select active from gml where cc='OTH'"));
    }

    @Test
    void itemCreatedUpdatedAndDeleted() throws Exception {
        ItemMaster im = openItems();
        // A group row is seeded so choose can pick STATIONERY from the group combo.
        sql("insert into gml values ('EXT','STATIONERY','S0',1)");
        JComboBox<String> unit = field(im, "iunit_choice");
        JTextField code = field(im, "icode_tf");
        JTextField price = field(im, "israte_tf");
        JButton save = field(im, "iprocess_Button");
        // The first save has neither unit nor price set and must be refused with msg005.
        choose(im, "icreate_rb", "Pen");
        later(save::doClick);
        assertEquals(Global.msg005, closeMessage());
        edt(() -> {
            // The popup-open event is fired before the unit is set, as pick does, so popup
            // listeners on the unit combo run as they would when a user opens the list.
            unit.firePopupMenuWillBecomeVisible();
            unit.setSelectedItem("NOS-NUMBERS");
            price.setText("10");
            return null;
        });
        later(save::doClick);
        assertEquals(Global.msg004, closeMessage());
        // One concatenated string checks the generated code, the price stored as a real (10 reads
        // back as 10.0) and the active flag.
        assertEquals("S01|10.0|1", query("select ic||'|'||srate||'|'||active from itm where cc='EXT' and iname='Pen'"));
        later(save::doClick);
        // A second create under the same name is refused, and the message text is compared exactly
        // as the screen shows it.
        assertEquals("Item 'Pen' alredy present.", closeMessage());

        // Update mode loads the chosen item into the fields, which is why the code box already
        // reads S01 before anything is typed.
        choose(im, "iupdate_rb", "Pen");
        assertEquals("S01", edt(code::getText));
        edt(() -> { price.setText("12"); return null; });
        later(save::doClick);
        assertEquals(Global.msg012, closeMessage());
        assertEquals("12.0", query("select srate from itm where ic='S01'"));

        // Delete keeps the row and only sets active to 0.
        choose(im, "idelete_rb", "Pen");
        later(save::doClick);
        assertEquals(Global.msg011, closeMessage());
        assertEquals("0", query("select active from itm where ic='S01'"));
    }

    @Test
    void attachedImageIsTheStoredPathAndIsViewed() throws Exception {
        ItemMaster im = openItems();
        // Writes a 4x4 RGB PNG into the working directory so the chooser has a real image file to
        // attach.
        File photo = new File("photo.png").getAbsoluteFile();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        JTextField image = field(im, "iimage_tf");
        edt(() -> { ((JTextField) field(im, "icode_tf")).setText("S01"); return null; });
        later(((JButton) field(im, "add_Button"))::doClick);
        // The add button opens a file chooser inside a dialog titled Save, and approveSelection
        // accepts the file as the chooser's own approve button would.
        JFileChooser chooser = Gui.find(dialog("Save"), JFileChooser.class);
        edt(() -> { chooser.setSelectedFile(photo); chooser.approveSelection(); return null; });
        // Polls until the field gets text, then only requires that the text names an existing
        // file, so the stored path need not equal the chosen one.
        Gui.waitFor(() -> !image.getText().isEmpty());
        assertTrue(new File(image.getText()).isFile());
        // Finding the Image View dialog by title is the check that viewing works, and the dialog
        // is disposed straight away.
        later(((JButton) field(im, "view_Button"))::doClick);
        dialog("Image View").dispose();
    }

    @Test
    void itemSettingsSavedAndAppliedAndEmptyCaptionRefused() throws Exception {
        ItemMaster im = openItems();
        later(((JButton) field(im, "settingButton"))::doClick);
        JDialog settings = dialog("Settings");
        // Check boxes and caption fields are taken in component order, so index 0 of each list is
        // the first custom field and index 1 the second.
        List<JCheckBox> flags = all(settings, JCheckBox.class);
        List<JTextField> captions = all(settings, JTextField.class);
        assertEquals("(e.g Part#)", edt(captions.get(0)::getText));
        edt(() -> {
            flags.get(0).setSelected(true);
            captions.get(0).setText("Part No");
            // Clearing the second caption sets up the refusal: saving with an empty caption gives
            // msg009, and the same dialog is then corrected and saved again.
            captions.get(1).setText("");
            return null;
        });
        later(button(settings, "Save")::doClick);
        assertEquals(Global.msg009, closeMessage());
        edt(() -> { captions.get(1).setText("Brand"); return null; });
        later(button(settings, "Save")::doClick);
        Gui.waitFor(() -> !settings.isShowing());
        // parm holds one entry per field separated by ~, each written as flag,caption; only the
        // first box was ticked, so it reads 1,Part No, and the third field keeps its default
        // caption.
        assertEquals("1,Part No~0,Brand~0,(e.g Expiry Date)", query("select parm from settings where cat='ITM'"));
        // After saving, the first label shows the new caption, and because its flag is on, both
        // the label and its field are enabled; the second field stays disabled because its flag is
        // 0.
        JLabel label1 = field(im, "im_tl1");
        assertEquals("Part No", label1.getText());
        assertTrue(label1.isEnabled() && ((JTextField) field(im, "im_label1")).isEnabled());
        assertFalse(((JTextField) field(im, "im_label2")).isEnabled());
    }

    @Test
    void gstCalculatorApplyWritesTaxablePriceAndRate() throws Exception {
        ItemMaster im = openItems();
        JTextField price = field(im, "israte_tf");
        JTextField rate = field(im, "igstr_tf");
        JLabel gst = field(im, "gstcal_Label");
        // Worked case: 118.00 including 18% tax gives a taxable value of 118 / 1.18 = 100.00 and
        // tax of 18.00, split evenly into 9.00 and 9.00; the calculator's six fields are expected
        // to show these values in that order.
        edt(() -> { price.setText("118.00"); rate.setText("18"); return null; });
        // A JLabel has no doClick, so a MOUSE_CLICKED event is dispatched to it directly.
        later(() -> gst.dispatchEvent(new MouseEvent(gst, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        JDialog calc = dialog("GST Calculator");
        List<String> shown = new ArrayList<>();
        for (JTextField tf : all(calc, JTextField.class)) {
            shown.add(tf.getText());
        }
        assertEquals(List.of("118.00", "18", "100.00", "9.00", "9.00", "18.00"), shown);
        // Apply replaces the tax-inclusive 118.00 in the price field with the taxable 100.00,
        // keeps the rate of 18 and closes the calculator.
        edt(() -> { button(calc, "Apply").doClick(); return null; });
        assertEquals("100.00", price.getText());
        assertEquals("18", rate.getText());
        assertFalse(calc.isShowing());
    }

    @Test
    void calculatorAdds() throws Exception {
        ItemMaster im = openItems();
        later(((JButton) field(im, "calButton"))::doClick);
        JDialog calc = dialog("Calculator");
        // Keys are pressed one at a time in the order a user would press them, so 12 + 30 = must
        // leave 42 in the display.
        for (String key : new String[] {"1", "2", "+", "3", "0", "="}) {
            edt(() -> { button(calc, key).doClick(); return null; });
        }
        assertEquals("42", edt(Gui.find(calc, JTextField.class)::getText));
    }

    @Test
    void unitConversionCreatedAndDeleted() throws Exception {
        ItemMaster im = openItems();
        // Group and item are seeded so the conversion screen has STATIONERY and Pen to pick; the
        // stored row then shows the item's unit NOS-NUMBERS as bu, BOX-BOX as su and 10 as cr.
        sql("insert into gml values ('EXT','STATIONERY','S0',1)",
                "insert into itm (cc,gm,ic,iname,unit,active) values ('EXT','STATIONERY','S01','Pen','NOS-NUMBERS',1)");
        later(((JButton) field(im, "addunitc_Button"))::doClick);
        // The test holds no other reference to the conversion screen, so its object is recovered
        // through the dialog's listeners.
        Unitconversion uc = screen(dialog("Unit Conversion"), Unitconversion.class);
        JTable table = field(uc, "uc_table");
        edt(() -> {
            pick(field(uc, "cgn_choice"), "STATIONERY");
            pick(field(uc, "cidtl_choice"), "Pen");
            pick(field(uc, "csunit_choice"), "BOX-BOX");
            ((JTextField) field(uc, "cucrate_tf")).setText("10");
            return null;
        });
        later(((JButton) field(uc, "ucadd_Button"))::doClick);
        assertEquals(Global.msg004, closeMessage());
        assertEquals("NOS-NUMBERS|BOX-BOX|10.0", query("select bu||'|'||su||'|'||cr from uc where ci='EXT' and ic='S01'"));
        // A row is selected before delete is clicked; the table is then polled until it is empty,
        // and the uc table must be empty as well.
        edt(() -> { table.setRowSelectionInterval(0, 0); return null; });
        later(((JButton) field(uc, "ucdelete_Button"))::doClick);
        Gui.waitFor(() -> table.getRowCount() == 0);
        assertEquals("0", query("select count(*) from uc"));
    }

    @Test
    void profitIsSalesLessPurchaseCostLessDamagedGoodsInThePeriod() throws Exception {
        ItemMaster im = openItems();
        // Seeds two sales of S01 at rate 50 and prate 30, one inside the searched period and one
        // after it, a credit note returning 1 unit of the first sale, and an OUT transfer of 2
        // units marked Damaged goods at 30.
        sql("insert into itm (cc,gm,ic,iname,unit,active) values ('EXT','STATIONERY','S01','Pen','NOS-NUMBERS',1)",
                "insert into invnos (cc,invno,indt) values ('EXT','EXT/1/24-25','2024-05-10'), ('EXT','EXT/2/24-25','2025-02-10')",
                "insert into invdtl (cc,invno,ic,qty,rate,prate) values ('EXT','EXT/1/24-25','S01',5,50,30), ('EXT','EXT/2/24-25','S01',100,50,30)",
                "insert into cdnos (cc,cdno,invno) values ('EXT','EXT-CN/1/24-25','EXT/1/24-25')",
                "insert into cddtl (cc,cdno,ic,qty) values ('EXT','EXT-CN/1/24-25','S01',1)",
                "insert into tfdtl (cc,tid,tdate,icode,iqty,inorout,active,reason,irate) values ('EXT',1,'2024-06-01','S01',2,'OUT',1,'Damaged goods',30)");
        later(((JButton) field(im, "profitButton"))::doClick);
        ViewProfit vp = screen(dialog("View Profit/Loss"), ViewProfit.class);
        JLabel search = field(vp, "ok_Label");
        JLabel total = field(vp, "gtoa_Label");
        edt(() -> {
            ((JDateChooser) field(vp, "isb_dc")).setDate(new GregorianCalendar(2024, 3, 1).getTime());
            ((JDateChooser) field(vp, "ised_dc")).setDate(new GregorianCalendar(2024, 11, 31).getTime());
            search.dispatchEvent(new MouseEvent(search, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            return null;
        });
        // The expected 20.00 works out as (5 sold − 1 returned) × (50 − 30) = 80, less 2 damaged ×
        // 30 = 60; column 8 of the first row must hold the same figure as a Double.
        Gui.waitFor(() -> total.getText().equals("20.00"));
        assertEquals(20.0, ((JTable) field(vp, "viewpo_table")).getValueAt(0, 8));
    }

    // opens Masters > Items from a new main window on a fresh database
    private static ItemMaster openItems() throws Exception {
        // Every call wipes the database first, so no test sees rows left by another.
        Gui.freshDatabase();
        Main main = edt(Main::new);
        // Searches the first menu's popup for the Items entry; if nothing matches, items stays
        // null and items::doClick throws NullPointerException at once.
        JMenuItem items = edt(() -> {
            for (JMenuItem m : all(main.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class)) {
                if (m.getText().equals("Items")) {
                    return m;
                }
            }
            return null;
        });
        // The returned object is the screen behind the Items dialog, not the dialog itself.
        later(items::doClick);
        return screen(dialog("Items"), ItemMaster.class);
    }

    // picks an action radio, a group and an item name the way a user does
    private static void choose(ItemMaster im, String action, String name) throws Exception {
        // The radio is clicked before the combos are picked, so the mode it sets is already in
        // force when the group and item are chosen.
        edt(() -> {
            ((JRadioButton) field(im, action)).doClick();
            pick(field(im, "ign_choice"), "STATIONERY");
            pick(field(im, "idtl_choice"), name);
            return null;
        });
    }

    /**
     * Fires the popup-open event, sets the value, then fires the popup-close event, so
     * PopupMenuListeners see the same sequence as a user opening the list and choosing.
     */
    private static void pick(JComboBox<String> combo, String value) {
        combo.firePopupMenuWillBecomeVisible();
        combo.setSelectedItem(value);
        combo.firePopupMenuWillBecomeInvisible();
    }

    // the screen object behind a dialog: the one its own listeners belong to
    private static <T> T screen(Container c, Class<T> type) throws Exception {
        // Walks every component under the container and returns the enclosing instance of the
        // first Action or Mouse listener whose class is nested in the wanted type. That instance
        // is read from this$0, the reference a non-static inner class keeps to its outer object.
        // Listeners of other classes are passed over, and if none matches the test fails with
        // AssertionError.
        for (Component comp : all(c, Component.class)) {
            List<EventListener> ls = new ArrayList<>(List.of(comp.getListeners(ActionListener.class)));
            ls.addAll(List.of(comp.getListeners(MouseListener.class)));
            for (EventListener l : ls) {
                if (l.getClass().getEnclosingClass() == type) {
                    return type.cast(field(l, "this$0"));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
