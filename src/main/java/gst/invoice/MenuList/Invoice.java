/*
 * Builds three DocumentTab instances, for invoices, quotations and credit notes, from shared SQL
 * fragments, and places them in tabs inside a scroll pane. Invoices and quotations are found
 * through the ViewInvoice and ViewQuotation panels. Credit notes have no finder and list their
 * numbers from cdnos instead. Only the invoice tab gets a payType and notes query, so only it
 * shows payment and due rows. After the tabs are built, the invoice tab opens on the given invoice
 * number.
 */
package gst.invoice.MenuList;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

// the sales documents, read-only: invoices, quotations and credit notes
public class Invoice extends javax.swing.JFrame {

    /**
     * Each header query puts this party column second, right after the raw date, since DocumentTab
     * takes column 1 as the party for printing.
     */
    static final String BUYER = "('B' || b.bid || '-' || b.bname) as \"Buyer\", b.baddrs as \"Address\", b.state as \"State\", b.gstno as \"GSTIN\", ";
    /**
     * The %s is the tax-type column: taxtyp for invoices and quotations, it for credit notes; 1
     * shows "CGST + SGST", 2 shows "IGST", anything else shows blank.
     */
    static final String TAXTYPE = "(case a.%s when 1 then 'CGST + SGST' when 2 then 'IGST' else '' end) as \"Tax Type\", a.rc as \"Reverse Charge\", ";
    static final String SHIPTO = "a.sipname as \"Shipping Name\", a.sipaddress as \"Shipping Address\", a.sipgst as \"Shipping GSTIN\" ";
    /**
     * Per line, e.g. qty 2, rate 500, discount 100, GST 18 gives taxable 900.00 and tax 162.00;
     * each is rounded to two places here.
     */
    static final String LINE = "round(qty * rate - idis, 2) as \"Taxable Value\", round((qty * rate - idis) / 100 * gst, 2) as \"Tax\" ";
    /**
     * The sums are not rounded; each caller appends its own extra columns, and DocumentTab adds
     * every column into the total.
     */
    static final String SUMS = "select sum(qty * rate - idis) as \"Taxable Amount\", sum((qty * rate - idis) / 100 * gst) as \"Total Tax\", ";

    public Invoice(JDialog jdialog, String cc, String invno) {
        // The "Sales" payType and the two-column notes query give this tab its payment,
        // credit-note and due rows.
        DocumentTab inv = new DocumentTab(jdialog, cc, "Invoice", "Inv", "Tax Invoice",
                (d, cid, cb) -> new ViewInvoice(d, cid, cb).ViewInvoice_Panel_ScrollPane, null,
                "select a.indt, " + BUYER + "strftime('%d-%m-%Y', a.indt) as \"Invoice Date\", a.bono as \"Order No.\", "
                + "strftime('%d-%m-%Y', a.bodt) as \"Order Date\", strftime('%d-%m-%Y', a.dd) as \"Payment Due Date\", "
                + "a.desth as \"Transportation Details\", a.dst as \"Place Of Supply\", " + String.format(TAXTYPE, "taxtyp")
                + "a.ebn as \"E-Way Bill No.\", " + SHIPTO
                + "from invnos a left join buyerdtl b on b.cc = a.cc and b.bid = a.bid where a.cc = ?1 and a.invno = ?2",
                "select ic as \"Item Code\", desc as \"Item Description\", hs as \"HSN/SAC\", qty as \"Qty.\", unit as \"Unit\", "
                + "rate as \"Rate\", idis as \"Discount\", gst as \"GST %\", " + LINE + "from invdtl where cc = ?1 and invno = ?2",
                SUMS + "(select sap from invap where invno = ?2) as \"Shipping & Packing Costs\", "
                + "(select ro from invap where invno = ?2) as \"Round Off\" from invdtl where cc = ?1 and invno = ?2",
                "Sales",
                "select group_concat(cdno, ', ') as \"Credit Notes\", sum(ta) as \"Cr. Amount\" from cdnos where cc = ?1 and invno = ?2");
        // The null payType and notesSql leave quotations without payment rows.
        DocumentTab quo = new DocumentTab(jdialog, cc, "Quotation", "Quo", "Quotation",
                (d, cid, cb) -> new ViewQuotation(d, cid, cb).ViewQuotation_Panel_ScrollPane, null,
                "select a.qdt, " + BUYER + "strftime('%d-%m-%Y', a.qdt) as \"Quotation Date\", strftime('%d-%m-%Y', a.vudt) as \"Valid Until\", "
                + "a.bono as \"Order No.\", strftime('%d-%m-%Y', a.bodt) as \"Order Date\", a.desth as \"Transportation Details\", "
                + "a.dst as \"Place Of Supply\", " + String.format(TAXTYPE, "taxtyp") + SHIPTO
                + "from quonos a left join buyerdtl b on b.cc = a.cc and b.bid = a.bid where a.cc = ?1 and a.qno = ?2",
                "select ic as \"Item Code\", desc as \"Item Description\", hs as \"HSN/SAC\", qty as \"Qty.\", unit as \"Unit\", "
                + "rate as \"Rate\", idis as \"Discount\", gst as \"GST %\", " + LINE + "from quodtl where cc = ?1 and qno = ?2",
                SUMS + "(select sap from quoap where qno = ?2) as \"Shipping & Packing Costs\", "
                + "(select ro from quoap where qno = ?2) as \"Round Off\" from quodtl where cc = ?1 and qno = ?2",
                null, null);
        // No finder, so numbers come from the list query, oldest credit note date first.
        DocumentTab cn = new DocumentTab(jdialog, cc, "Credit Note", "SCDN", "Credit Note", null,
                "select cdno from cdnos where cc = ?1 order by cndt",
                "select a.cndt, " + BUYER + "strftime('%d-%m-%Y', a.cndt) as \"Credit Note Date\", a.nt as \"Note Type\", "
                + "a.invno as \"Invoice No.\", strftime('%d-%m-%Y', a.indt) as \"Invoice Date\", a.bono as \"Order No.\", "
                + "strftime('%d-%m-%Y', a.bodt) as \"Order Date\", a.reson as \"Reason\", a.pos as \"Place Of Supply\", "
                + String.format(TAXTYPE, "it") + "a.note as \"Note\" "
                + "from cdnos a left join buyerdtl b on b.cc = a.cc and b.bid = a.bid where a.cc = ?1 and a.cdno = ?2",
                "select ic as \"Item Code\", desc as \"Item Description\", qty as \"Qty.\", unit as \"Unit\", rate as \"Rate\", "
                + "idis as \"Discount\", gst as \"GST %\", " + LINE + "from cddtl where cc = ?1 and cdno = ?2",
                SUMS + "(select ro from cdnos where cc = ?1 and cdno = ?2) as \"Round Off\" from cddtl where cc = ?1 and cdno = ?2",
                null, null);
        JTabbedPane Invoice_TabbedPane = new JTabbedPane();
        Invoice_TabbedPane.setFont(new java.awt.Font("Times New Roman", 1, 12));
        Invoice_TabbedPane.addTab("Invoice", inv);
        Invoice_TabbedPane.addTab("Quotation", quo);
        Invoice_TabbedPane.addTab("Credit Note", cn);
        Invoice_TabbedPane_ScrollPane = new JScrollPane(Invoice_TabbedPane);
        // Called after the tabs exist; an empty or null number leaves the tab blank.
        inv.choose(invno);
    }

    public JScrollPane Invoice_TabbedPane_ScrollPane;
}
