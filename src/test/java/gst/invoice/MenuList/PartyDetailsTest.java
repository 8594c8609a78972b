/*
 * Drives the buyer and supplier detail screens through their own components against a fresh
 * database, checking each save's message and the rows left in buyerdtl or supldtl. The two
 * screens' field names differ only in a leading "b" or "s", so one set of steps, given that prefix
 * and the table name, serves both. Each flow first picks an action radio button and company EXT
 * through choose, and only then fills fields, picks a code or presses Process.
 */
package gst.invoice.MenuList;

import static gst.invoice.Gui.button;
import static gst.invoice.Gui.click;
import static gst.invoice.Gui.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gst.invoice.Global;
import gst.invoice.Gui;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;

class PartyDetailsTest {

    @Test
    void buyerIsCreatedUpdatedAndDeleted() throws Exception {
        // The prefix "b" builds every field name looked up below, and buyerdtl is the table that
        // the saved-address queries read.
        createUpdateDelete(Gui.edt(() -> new BuyerDetails(new JDialog())), "b", "buyerdtl");
    }

    @Test
    void supplierIsCreatedUpdatedAndDeleted() throws Exception {
        createUpdateDelete(Gui.edt(() -> new SupplierDetails(new JDialog())), "s", "supldtl");
    }

    @Test
    void findersPutThePartyCodeInTheComboBoxAndTheScreenLoadsIt() throws Exception {
        Gui.freshDatabase();
        // The finder lists only rows whose active is ' 1 '. Each finder starts with two rows, and
        // the search picks Ravi Traders rather than Ravi Old, so the row with active '0' is left
        // out even though its name also holds "Ravi".
        Gui.sql("insert into buyerdtl values('EXT',1,'Asha Stores','1 Main Road','29-Karnataka','','','',' 1 ')",
                "insert into buyerdtl values('EXT',2,'Ravi Traders','2 Hill Road','29-Karnataka','','','',' 1 ')",
                "insert into buyerdtl values('EXT',3,'Ravi Old','3 Lake Road','29-Karnataka','','','','0')",
                "insert into supldtl values('EXT',1,'Mehta Metals','4 Fort Road','29-Karnataka','','','',' 1 ')",
                "insert into supldtl values('EXT',2,'Ravi Steel','5 Mill Road','29-Karnataka','','','',' 1 ')");
        find(Gui.edt(() -> new BuyerDetails(new JDialog())), "b", "Search Buyers", "B2", "2 Hill Road");
        find(Gui.edt(() -> new SupplierDetails(new JDialog())), "s", "Search Supplier", "S2", "5 Mill Road");
    }

    // searches "Ravi" in the finder: the active party is listed, Select puts its code in the screen, which loads it
    private void find(JFrame screen, String p, String title, String code, String address) throws Exception {
        choose(screen, p + "update_rb");
        // The label click goes through later, which leaves the test thread free to wait for the
        // finder dialog by its title.
        Gui.later(() -> click(field(screen, p + "ds_Label")));
        JDialog finder = Gui.dialog(title);
        JTable table = Gui.find(finder, JTable.class);
        // Before any search, the finder lists the company's two active parties of that side.
        waitFor(() -> table.getRowCount() == 2);
        Gui.edt(() -> {
            Gui.find(finder, JTextField.class).setText("Ravi");
            button(finder, "Search").doClick();
            return null;
        });
        // After searching "Ravi", one active party of that name remains.
        waitFor(() -> table.getRowCount() == 1);
        Gui.edt(() -> {
            table.setRowSelectionInterval(0, 0);
            button(finder, "Select").doClick();
            return null;
        });
        // Select leaves exactly the chosen code as the combo box's only item, and the screen loads
        // that party's address without a further pick.
        JComboBox<?> combo = field(screen, p + "code_choice");
        assertEquals(1, (int) Gui.edt(() -> combo.getItemCount()));
        assertEquals(code, Gui.edt(() -> combo.getSelectedItem()));
        assertEquals(false, Gui.edt(() -> finder.isShowing()));
        assertEquals(address, Gui.edt(() -> ((JTextComponent) field(screen, p + "address_TextArea")).getText()));
    }

    private void createUpdateDelete(JFrame screen, String p, String table) throws Exception {
        Gui.freshDatabase();
        // Reads party 1 of EXT only while it is active, so after the delete it gives null even
        // though the row itself remains.
        String saved = "select " + p + "addrs from " + table + " where cc='EXT' and " + p + "id=1 and active='1'";
        choose(screen, p + "create_rb");
        Gui.edt(() -> {
            ((JTextComponent) field(screen, p + "name_tf")).setText("Asha Stores");
            return null;
        });
        // A name alone gets msg005 and saves nothing; the address and state set below let the next
        // save succeed with msg004.
        assertEquals(Global.msg005, save(screen, p));
        Gui.edt(() -> {
            ((JTextComponent) field(screen, p + "address_TextArea")).setText("1 Main Road");
            JComboBox<?> state = field(screen, "statecode_choice");
            // The popup event comes first, as when a user opens the list, and then the state is
            // picked.
            state.firePopupMenuWillBecomeVisible();
            state.setSelectedItem("29-Karnataka");
            return null;
        });
        assertEquals(Global.msg004, save(screen, p));
        assertEquals("1 Main Road", Gui.query(saved));

        choose(screen, p + "update_rb");
        // Picking code B1 or S1 loads the saved party, and the name check below shows it loaded.
        pickCode(screen, p);
        assertEquals("Asha Stores", Gui.edt(() -> ((JTextComponent) field(screen, p + "name_tf")).getText()));
        Gui.edt(() -> {
            ((JTextComponent) field(screen, p + "address_TextArea")).setText("2 Hill Road");
            return null;
        });
        assertEquals(Global.msg012, save(screen, p));
        assertEquals("2 Hill Road", Gui.query(saved));

        choose(screen, p + "delete_rb");
        pickCode(screen, p);
        assertEquals(Global.msg011, save(screen, p));
        assertEquals(null, Gui.query(saved));
        // Delete keeps the row and sets its active to 0.
        assertEquals("0", Gui.query("select active from " + table + " where " + p + "id=1"));
    }

    // the action's radio button, then company EXT through the combo box's own popup handlers
    private static void choose(JFrame screen, String radio) throws Exception {
        // The first letter of the radio button's name is the screen's prefix, "b" or "s".
        String p = radio.substring(0, 1);
        Gui.edt(() -> {
            ((AbstractButton) field(screen, radio)).doClick();
            JComboBox<?> cc = field(screen, p + "cc_choice");
            cc.firePopupMenuWillBecomeVisible();
            cc.setSelectedItem("EXT");
            cc.firePopupMenuWillBecomeInvisible();
            return null;
        });
    }

    private static void pickCode(JFrame screen, String p) throws Exception {
        Gui.edt(() -> {
            JComboBox<?> code = field(screen, p + "code_choice");
            code.firePopupMenuWillBecomeVisible();
            code.setSelectedItem(p.toUpperCase() + "1");
            return null;
        });
    }

    private static String save(JFrame screen, String p) throws Exception {
        // Process is clicked through later, and closeMessage returns the text of the message that
        // the click raises.
        Gui.later(() -> ((AbstractButton) field(screen, p + "process_Button")).doClick());
        return Gui.closeMessage();
    }

    /**
     * Rethrows Gui.field's checked exception unchecked, so the lookup can sit inside the lambdas
     * given to Gui.edt and waitFor; PartyTransTest imports it too.
     */
    static <T> T field(Object o, String name) {
        try {
            return Gui.field(o, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
