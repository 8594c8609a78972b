/*
 * The main window has a menu bar of three menus, and each item opens a screen inside a modal
 * dialog. It also has a financial-year bar made of two date pickers. The pickers are static and
 * filled in a static initializer, so they hold the current financial year once the class loads.
 * Each screen factory receives its dialog so that the screen can close it.
 */
package gst.invoice;

import com.toedter.calendar.JDateChooser;
import gst.invoice.MenuList.BuyerDetails;
import gst.invoice.MenuList.ChequeAndCash;
import gst.invoice.MenuList.GSTR1;
import gst.invoice.MenuList.Invoice;
import gst.invoice.MenuList.ItemMaster;
import gst.invoice.MenuList.PaymentInOut;
import gst.invoice.MenuList.Purchase;
import gst.invoice.MenuList.Stock;
import gst.invoice.MenuList.SupplierDetails;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.Function;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class Main extends JFrame {

    // the financial year that the screens use when their own dates are empty
    public static JDateChooser FYS_DP = new JDateChooser();
    public static JDateChooser FYE_DP = new JDateChooser();

    static {
        Calendar today = Calendar.getInstance();
        // The financial year runs April to March. A January date in year Y gives 1 April Y-1 to 31
        // March Y, and a May date in Y gives 1 April Y to 31 March Y+1.
        int year = today.get(Calendar.MONTH) < Calendar.APRIL ? today.get(Calendar.YEAR) - 1 : today.get(Calendar.YEAR);
        FYS_DP.setDate(new GregorianCalendar(year, Calendar.APRIL, 1).getTime());
        FYE_DP.setDate(new GregorianCalendar(year + 1, Calendar.MARCH, 31).getTime());
        // "d-MM-yyyy" shows the day without a leading zero.
        FYS_DP.setDateFormatString("d-MM-yyyy");
        FYE_DP.setDateFormatString("d-MM-yyyy");
    }

    JMenu masters_Menu = new JMenu("Masters");
    JMenu transactions_Menu = new JMenu("Transactions");
    JMenu returns_Menu = new JMenu("GST Returns");

    public Main() {
        setTitle(Global.COMPANY_NAME + " - GST Invoice");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/gst/invoice/Images/main.png")).getImage());

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(masters_Menu);
        menuBar.add(transactions_Menu);
        menuBar.add(returns_Menu);
        setJMenuBar(menuBar);
        // The factory runs on each click, so every opening builds a fresh screen rather than
        // reusing an earlier one.
        item(masters_Menu, "Buyers", d -> new BuyerDetails(d).BuyerDetails_Panel_ScrollPane);
        item(masters_Menu, "Suppliers", d -> new SupplierDetails(d).SupplierDetails_Panel_ScrollPane);
        item(masters_Menu, "Items", d -> new ItemMaster(d).ItemMaster_Panel_ScrollPane);
        item(transactions_Menu, "Sales", d -> new Invoice(d, null, null).Invoice_TabbedPane_ScrollPane);
        item(transactions_Menu, "Purchase", d -> new Purchase(d, null, null).Purchase_TabbedPane_ScrollPane);
        item(transactions_Menu, "Stock", d -> new Stock(d).Stock_Panel_ScrollPane);
        item(transactions_Menu, "Payments In / Out", d -> new PaymentInOut(d).PaymentInOut_ScrollPane);
        item(transactions_Menu, "Cheque & Cash", d -> new ChequeAndCash().ChequeAndCash_ScrollPane);
        // All three returns use the GSTR1 screen, and the second argument selects the return.
        item(returns_Menu, "GSTR1", d -> new GSTR1(d, "GSTR1").GSTR1_Panel);
        item(returns_Menu, "GSTR4", d -> new GSTR1(d, "GSTR4").GSTR1_Panel);
        item(returns_Menu, "GST3B", d -> new GSTR1(d, "GST3B").GSTR1_Panel);

        JPanel fy_Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel fy_Label = new JLabel("Financial Year :");
        fy_Label.setFont(new Font("Times New Roman", Font.BOLD, 14));
        // The pickers are static, and a component has one parent, so adding them here places them
        // in this frame.
        FYS_DP.setFont(new Font("Times New Roman", Font.PLAIN, 14));
        FYE_DP.setFont(new Font("Times New Roman", Font.PLAIN, 14));
        FYS_DP.setPreferredSize(new java.awt.Dimension(130, 26));
        FYE_DP.setPreferredSize(new java.awt.Dimension(130, 26));
        fy_Panel.add(fy_Label);
        fy_Panel.add(FYS_DP);
        fy_Panel.add(new JLabel("to"));
        fy_Panel.add(FYE_DP);
        add(fy_Panel);
    }

    // a menu item that opens a screen in a modal dialog, as PaymentInOut opens BankAccount
    private void item(JMenu menu, String title, Function<JDialog, Component> screen) {
        JMenuItem menuItem = new JMenuItem(title);
        menuItem.setFont(new Font("Times New Roman", Font.PLAIN, 14));
        menuItem.addActionListener(evt -> {
            // The dialog is modal, so setVisible blocks the handler until the screen's dialog
            // closes.
            JDialog frame = new JDialog(this, title, true);
            frame.setIconImage(new ImageIcon(getClass().getResource("/gst/invoice/Images/main.png")).getImage());
            // The screen is built before the dialog is shown, and pack sizes the dialog to the
            // screen's preferred size.
            frame.add(screen.apply(frame));
            frame.pack();
            frame.setLocationRelativeTo(this);
            frame.setVisible(true);
        });
        menu.add(menuItem);
    }
}
