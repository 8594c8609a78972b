/*
 * Checks the particulars dialog that adds a line to a credit or debit note table. open builds CDN
 * on the EDT with a modal dialog and a table, then fills its private item, quantity, rate and GST
 * fields. It shows the dialog through Gui.later, because setVisible on a modal dialog blocks, and
 * then waits for the dialog by its title. Pressing OK with a quantity appends one row to the table
 * model and disposes the dialog. An empty quantity is refused with a message and no row is added.
 */
package gst.invoice.MenuList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gst.invoice.Global;
import gst.invoice.Gui;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;

class CDNTest {

    /** Opens the dialog as a note entry form would, with the line's fields filled. */
    private static CDN open(JTable table, String qty) throws Exception {
        JDialog dlg = Gui.edt(() -> new JDialog((java.awt.Frame) null, "Add Particulars", true));
        CDN cdn = Gui.edt(() -> new CDN(dlg, table, "CDN"));
        Gui.edt(() -> {
            ((JTextField) Gui.field(cdn, "iicompid_tf")).setText("ITEM-1");
            ((JTextField) Gui.field(cdn, "iiqty_tf")).setText(qty);
            ((JTextField) Gui.field(cdn, "irate_tf")).setText("150");
            ((JTextField) Gui.field(cdn, "iigstr_tf")).setText("18");
            return null;
        });
        Gui.later(() -> {
            dlg.add(cdn.SelectItem_Panel);
            dlg.pack();
            dlg.setVisible(true);
        });
        Gui.dialog("Add Particulars");
        return cdn;
    }

    @Test
    void okAddsTheLineToTheNoteAndAnEmptyQuantityIsRefused() throws Exception {
        Gui.freshDatabase();
        DefaultTableModel model = new DefaultTableModel(0, 9);
        JTable table = new JTable(model);

        CDN cdn = open(table, "2");
        Gui.edt(() -> { ((JButton) Gui.field(cdn, "iok_Button")).doClick(); return null; });
        // The unit, which the test never sets, comes out as NOS-NUMBERS. The numeric fields come
        // back as doubles, and the three blank fields stay empty strings.
        assertEquals(Arrays.asList("ITEM-1", "", "", "", 2.0, "NOS-NUMBERS", 150.0, 0.0, 18.0),
                Gui.edt(() -> model.getDataVector().get(0)));
        assertFalse(Gui.edt(() -> ((JDialog) Gui.field(cdn, "jdialog")).isDisplayable()));

        // The same table is reused, so the row count stays at 1 when this line is refused.
        CDN refused = open(table, "");
        JButton ok = Gui.field(refused, "iok_Button");
        // The click goes through later because the refusal is a modal message.
        Gui.later(ok::doClick);
        assertEquals(Global.msg005, Gui.closeMessage());
        assertEquals(1, model.getRowCount());

        JLabel gstcal = Gui.field(refused, "gstcal_Label");
        // The GST Calculator dialog opens on a mouse click on this label, not on a button action.
        Gui.later(() -> gstcal.dispatchEvent(new MouseEvent(gstcal, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        JDialog calculator = Gui.dialog("GST Calculator");
        Gui.edt(() -> { calculator.dispose(); ((JDialog) Gui.field(refused, "jdialog")).dispose(); return null; });
    }
}
