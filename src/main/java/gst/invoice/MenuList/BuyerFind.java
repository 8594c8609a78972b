/*
 * The buyer search screen. It gives PartyFind the buyer prefix, the buyerdtl table and its
 * captions, then exposes the scroll pane PartyFind built under a buyer-specific name.
 */
package gst.invoice.MenuList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

public class BuyerFind extends PartyFind {

    public JScrollPane BuyerFind_Panel_ScrollPane;

    public BuyerFind(JDialog jdialog, String cc, JComboBox<String> cb, String ctx) {
        super(jdialog, cc, cb, "b", "buyerdtl", "Buyer", "Search Buyers");
        BuyerFind_Panel_ScrollPane = PartyFind_Panel_ScrollPane;
    }
}
