/*
 * Renders combo box rows with the default look. As each row is drawn, it sets the list's tooltip
 * to the matching entry of tooltips, or to the value's text when there is no entry for that index.
 */
package gst.invoice;

import java.awt.Component;
import java.util.ArrayList;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ComboboxToolTipRenderer extends DefaultListCellRenderer {

    public ArrayList<String> tooltips = new ArrayList<>();

    public void setTooltips(ArrayList<String> tooltips) {
        this.tooltips = tooltips;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Index -1 is the closed combo's display cell. It and any row beyond the tooltips list
        // fall back to the value text.
        if (index >= 0 && index < tooltips.size()) {
            list.setToolTipText(tooltips.get(index));
        } else if (value != null) {
            list.setToolTipText(value.toString());
        }
        return comp;
    }
}
