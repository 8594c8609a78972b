/*
 * Searches suppliers by reusing PartyFind with prefix "s", table supldtl and supplier labels,
 * exposing its scroll pane under a supplier name.
 */
package gst.invoice.MenuList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

public class SupplierFind extends PartyFind {

    public JScrollPane SupplierFind_Panel_ScrollPane;

    public SupplierFind(JDialog jdialog, String cc, JComboBox<String> cb, String ctx) {
        super(jdialog, cc, cb, "s", "supldtl", "Supplier", "Search Supplier");
        SupplierFind_Panel_ScrollPane = PartyFind_Panel_ScrollPane;
    }
}
