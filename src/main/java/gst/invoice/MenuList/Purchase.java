/*
 * Builds three DocumentTab tabs: bills, purchase orders and debit notes. Each gets a factory for
 * its viewer panel and SQL for the header, the item lines and the totals, where ?1 stands for cc
 * and ?2 for the document number. The tabs go into a tabbed pane, which is wrapped in the public
 * scroll pane. The requested bill is then chosen in the Bill tab.
 */
package gst.invoice.MenuList;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

// the purchase documents, read-only: bills, purchase orders and debit notes
public class Purchase extends javax.swing.JFrame {

    /**
     * Needs supldtl under alias b. It ends in ", " so the next column can follow directly; sid 7
     * with sname X gives the label "S7-X".
     */
    static final String SUPPLIER = "('S' || b.sid || '-' || b.sname) as \"Supplier\", b.saddrs as \"Address\", b.state as \"State\", b.gstno as \"GSTIN\", ";
    /**
     * A format template; String.format fills in the tax-type column name, which is taxtype for
     * bills and orders and it for debit notes.
     */
    static final String TAXTYPE = Invoice.TAXTYPE;
    static final String SHIPTO = Invoice.SHIPTO;
    /**
     * Line values are rounded to 2 places. For example, qty 3, rate 10 and discount 5 give a
     * taxable value of 25, and 18 % GST on that gives a tax of 4.5.
     */
    static final String ITEMS = "select icode as \"Item Code\", idesc as \"Item Description\", ihsn as \"HSN/SAC\", iqty as \"Qty.\", "
            + "iunit as \"Unit\", irate as \"Rate\", idis as \"Discount\", gstr as \"GST %\", "
            + "round(iqty * irate - idis, 2) as \"Taxable Value\", round((iqty * irate - idis) / 100 * gstr, 2) as \"Tax\" ";
    /**
     * Sums the unrounded line values, so the totals can differ slightly from adding up the rounded
     * line columns. The trailing ", " lets the packing and round-off subselects follow.
     */
    static final String SUMS = "select sum(iqty * irate - idis) as \"Taxable Amount\", sum((iqty * irate - idis) / 100 * gstr) as \"Total Tax\", ";

    public Purchase(JDialog jdialog, String cc, String billno) {
        // A left join keeps the header row when the supplier is missing; the supplier columns are
        // then null. Unlike the other tabs, the bill tab also gets "Purchase" and a query that
        // joins the numbers of debit notes raised against this bill with ", " and sums their
        // amounts.
        DocumentTab bill = new DocumentTab(jdialog, cc, "Bill", "BILL", "Bill",
                (d, cid, cb) -> new ViewBill(d, cid, cb).ViewBill_Panel_ScrollPane, null,
                "select a.billdt, " + SUPPLIER + "strftime('%d-%m-%Y', a.billdt) as \"Bill Date\", a.pinv as \"Party Invoice No.\", "
                + "strftime('%d-%m-%Y', a.pinvdt) as \"Party Invoice Date\", a.pono as \"P.O No.\", strftime('%d-%m-%Y', a.podt) as \"P.O Date\", "
                + "a.pos as \"Place Of Supply\", " + String.format(TAXTYPE, "taxtype") + "a.note as \"Note\", " + SHIPTO
                + "from billnos a left join supldtl b on b.cc = a.cc and b.sid = a.sid where a.cc = ?1 and a.billno = ?2",
                ITEMS + "from billdtl where cc = ?1 and billno = ?2",
                SUMS + "(select packc from billnos where cc = ?1 and billno = ?2) as \"Packing Costs\", "
                + "(select ro from billnos where cc = ?1 and billno = ?2) as \"Round Off\" from billdtl where cc = ?1 and billno = ?2",
                "Purchase",
                "select group_concat(cdno, ', ') as \"Debit Notes\", sum(ta) as \"Dr. Amount\" from pcdnos where cc = ?1 and invno = ?2");
        // Same pattern over ponos/podtl, with no ship-to-independent extra query: both trailing
        // arguments are null.
        DocumentTab po = new DocumentTab(jdialog, cc, "Purchase Order", "Po", "Purchase Order",
                (d, cid, cb) -> new ViewPurchase(d, cid, cb).ViewPurchase_Panel_ScrollPane, null,
                "select a.podt, " + SUPPLIER + "strftime('%d-%m-%Y', a.podt) as \"P.O Date\", strftime('%d-%m-%Y', a.povudt) as \"Valid Until\", "
                + "a.refno as \"Reference No.\", strftime('%d-%m-%Y', a.refdt) as \"Reference Date\", a.pos as \"Place Of Supply\", "
                + String.format(TAXTYPE, "taxtype") + "a.note as \"Note\", " + SHIPTO
                + "from ponos a left join supldtl b on b.cc = a.cc and b.sid = a.sid where a.cc = ?1 and a.pono = ?2",
                ITEMS + "from podtl where cc = ?1 and pono = ?2",
                SUMS + "(select packc from ponos where cc = ?1 and pono = ?2) as \"Packing Costs\", "
                + "(select ro from ponos where cc = ?1 and pono = ?2) as \"Round Off\" from podtl where cc = ?1 and pono = ?2",
                null, null);
        // Debit notes use the line and sum fragments from Invoice rather than ITEMS and SUMS. The
        // header has no ship-to columns, and the totals have no packing costs.
        DocumentTab dn = new DocumentTab(jdialog, cc, "Debit Note", "PCDN", "Debit Note",
                (d, cid, cb) -> new ViewPCDN(d, cid, cb).ViewCN_Panel_ScrollPane, null,
                "select a.cndt, " + SUPPLIER + "strftime('%d-%m-%Y', a.cndt) as \"Debit Note Date\", a.nt as \"Note Type\", "
                + "a.invno as \"Bill No.\", strftime('%d-%m-%Y', a.indt) as \"Bill Date\", a.bono as \"Order No.\", "
                + "strftime('%d-%m-%Y', a.bodt) as \"Order Date\", a.reson as \"Reason\", a.pos as \"Place Of Supply\", "
                + String.format(TAXTYPE, "it") + "a.note as \"Note\" "
                + "from pcdnos a left join supldtl b on b.cc = a.cc and b.sid = a.sid where a.cc = ?1 and a.cdno = ?2",
                "select ic as \"Item Code\", desc as \"Item Description\", qty as \"Qty.\", unit as \"Unit\", rate as \"Rate\", "
                + "idis as \"Discount\", gst as \"GST %\", " + Invoice.LINE + "from pcddtl where cc = ?1 and cdno = ?2",
                Invoice.SUMS + "(select ro from pcdnos where cc = ?1 and cdno = ?2) as \"Round Off\" from pcddtl where cc = ?1 and cdno = ?2",
                null, null);
        JTabbedPane Purchase_TabbedPane = new JTabbedPane();
        Purchase_TabbedPane.setFont(new java.awt.Font("Times New Roman", 1, 12));
        Purchase_TabbedPane.addTab("Bill", bill);
        Purchase_TabbedPane.addTab("Purchase Order", po);
        Purchase_TabbedPane.addTab("Debit Note", dn);
        Purchase_TabbedPane_ScrollPane = new JScrollPane(Purchase_TabbedPane);
        // Runs after all the tabs are in place, so the requested bill number is loaded into the
        // Bill tab, which is the first one.
        bill.choose(billno);
    }

    /**
     * Callers embed this scroll pane; it is only set at the end of the constructor.
     */
    public JScrollPane Purchase_TabbedPane_ScrollPane;
}
