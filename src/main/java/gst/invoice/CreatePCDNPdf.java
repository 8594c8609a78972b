/*
 * Renders a purchase debit note as a PDF with iText and writes one copy per print label, reading
 * every figure from the database through DBCon. writeUsingIText builds the output path and the
 * Document. For each label it then calls, in order, the company header, the note header, the
 * supplier box, the item table and the totals block, and each of these appends a fixed-width table
 * to the same document. The builders pass data to each other only through static fields. Loaders
 * fill the company, note and supplier fields, invColor fills the two RGB colours, the item table
 * adds into the tax totals that the totals block prints, and every table before the totals adds
 * its height to tableHeight so the item table can pad the page. Because of this shared static
 * state, the order of calls matters and the class works on one note at a time.
 */
package gst.invoice;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import gst.invoice.MenuList.PdfWatermarkPageEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every member is static, so each builder reads whatever the previous step left in the fields; the
 * call order in writeUsingIText is what keeps them consistent.
 */
public class CreatePCDNPdf {

    private static String CreateXls = "";
    /**
     * Three-letter month abbreviation of the note date, used as the last folder level of the
     * output path.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    /**
     * Day, month and two-digit year joined by dashes, appended to the file name; dashes rather
     * than slashes keep the stamp from adding folder levels.
     */
    private static final DateFormat qdateFormat = new SimpleDateFormat("dd-MM-yy");
    private static final Date date = new Date();
    /**
     * Output path under construction; cleared at the start of each writeUsingIText call and
     * returned by it, left empty when the file or document could not be opened.
     */
    private static String FILE_NAME = "";
    public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
    /**
     * Two fixed decimals and no grouping, so 25.2 prints as 25.20 and 1234.5 as 1234.50; every
     * money cell goes through it except the per-line discount, which prints as a plain double.
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Running height, in points, of the tables placed so far on the current copy; zeroed per copy
     * in writeUsingIText and read by createPDFItemDetails to size the blank filler row.
     */
    private static double tableHeight = 0;

    /**
     * Per-copy sums over the item lines, added to by createPDFItemDetails and printed by
     * createPDFInvTotal; writeUsingIText zeroes them before each copy so one copy's figures never
     * carry into the next.
     */
    private static double taxableVal = 0;
    private static double totsgst = 0;
    private static double totcgst = 0;
    private static double totigst = 0;
    private static double totinv = 0;

    /**
     * Tax type from the note row: 1 splits each line's rate into equal SGST and CGST, 2 charges it
     * all as IGST, and any other value leaves every tax amount at zero.
     */
    private static int INVD_TAXTYP = 0;
    /**
     * Round-off amount from the note row; when nonzero it adds a row to the totals block and 8
     * points to the footer space reserved below the item table.
     */
    private static double CDN_ROUNDOFF = 0;

    /**
     * Colour 1 parts, used for borders and accent text; they stay 0, which is black, until
     * invColor reads a parsable active row.
     */
    private static int color_c1_r;
    private static int color_c1_g;
    private static int color_c1_b;
    /**
     * Colour 2 parts, used as the background of header and total cells.
     */
    private static int color_c2_r;
    private static int color_c2_g;
    private static int color_c2_b;

    //Company details
    private static String ORG_NAME = "";
    private static String ORG_STIT = "";
    private static String ORG_ADDRS = "";
    private static String ORG_GST = "";
    private static String ORG_PAN = "";
    private static String ORG_LOGO = "";
    private static String ORG_PH = "";
    private static String ORG_MOB = "";
    private static String ORG_EMAIL = "";
    private static String ORG_FAX = "";
    private static String ORG_BNAME = "";
    private static String ORG_BRNAME = "";
    private static String ORG_BAC = "";
    private static String ORG_BIFC = "";
    private static String ORG_DECLR = "";
    private static String ORG_FOOTER = "";
    private static String ORG_ADDS = "";

    //CDN details
    private static String CDN_CNNO = "";
    private static String CDN_CNDT = "";
    private static String CDN_INVON = "";
    private static String CDN_INVOD = "";
    private static String CDN_REFNO = "";
    private static String CDN_REFD = "";
    private static String CDN_RESON = "";
    private static String CDN_POS = "";
    private static String CDN_INVPL = "";
    private static String CDN_BID = "";
    private static String CDN_RC = "";
    private static String CDN_REFNOD = "";

    //CDN SUPL details
    private static String CDN_BNAME = "";
    private static String CDN_BADDR = "";
    private static String CDN_BMOB = "";
    private static String CDN_BEMAIL = "";
    private static String CDN_BGST = "";
    private static String CDN_BSTATE = "";

    /**
     * Company code cut from the note number by getCompanyDetails and handed to the watermark page
     * event.
     */
    private static String CID = "";
    /**
     * Page rectangle of the document being built, kept static so createPDFItemDetails can measure
     * how much height is left on the page.
     */
    private static Rectangle pageSize = null;

    /**
     * Loads the active colour pair into the six colour fields; each column holds an "r,g,b" string
     * such as "30,60,120", which is split on commas and parsed part by part. With several active
     * rows the last one read wins, and with none the fields keep their earlier values. A value
     * with fewer than three parts or a non-numeric part throws; the trace is printed, and any
     * parts assigned before the failure stay set.
     */
    static void invColor() {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select color_1,color_2 from colors where active=1";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            String c1 = "";
            String c2 = "";
            while (rs.next()) {
                c1 = rs.getString(1);
                c2 = rs.getString(2);
                String[] sc1 = c1.split(",");
                String[] sc2 = c2.split(",");
                color_c1_r = Integer.parseInt(sc1[0]);
                color_c1_g = Integer.parseInt(sc1[1]);
                color_c1_b = Integer.parseInt(sc1[2]);
                color_c2_r = Integer.parseInt(sc2[0]);
                color_c2_g = Integer.parseInt(sc2[1]);
                color_c2_b = Integer.parseInt(sc2[2]);
            }
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the note numbered qno to a PDF and returns the file's path. qno must hold at least
     * three slash-separated parts, the first beginning with the company code before any dash. The
     * text of bname before its first dash goes into the file name. invtotal is printed as the
     * header total, printl gives one copy per entry, qdt picks the folder month and the file date,
     * and the flag as turns on the signature image, which is drawn at height sp.
     */
    public static String writeUsingIText(String qno, String invtotal, String invtitle, ArrayList<String> printl, boolean as, Date qdt, String bname, double sp) throws IOException {

        /* Create Document
         * 
         * Margins in points:
         * 1 left
         * 2 right
         * 3 top
         * 4 bottom
         */
        float left = 0;
        float right = 0;
        float top = 30;
        float bottom = 0;

        // Letter width (612 points) with A4 height less 30 (842 - 30 = 812 points);
        // createPDFItemDetails measures its filler against the 812, and the 590-point tables fit
        // inside the 612-point width with zero side margins.
        pageSize = new Rectangle(PageSize.LETTER.getWidth(), PageSize.A4.getHeight() - 30);
        Document document = new Document(pageSize, left, right, top, bottom);

        document.setMargins(left, right, top, bottom);

        //Check if folder exist
        FILE_NAME = "";
        try {
            // The limit of 3 keeps any further slashes inside the year part. Example:
            // "C1-PD/45/2324" gives company "C1", number "45" and year "2324". A number with fewer
            // than two slashes throws ArrayIndexOutOfBoundsException, which the catch below does
            // not cover, so the exception leaves the method.
            String[] partinvno = qno.split("/", 3);
            String cid = partinvno[0].split("-")[0];
            String ino = partinvno[1];
            String iyr = partinvno[2];
            String date = dateFormat.format(qdt);
            // Backslash separators build one folder per company, year part and month under
            // Documents, relative to the working directory.
            FILE_NAME = "Documents\\" + cid + "\\PDN\\" + iyr + "\\" + date;
            File files = new File(FILE_NAME);
            // mkdirs creates every missing level at once and its result is not checked; a folder
            // that cannot be made surfaces as FileNotFoundException when the writer opens the
            // file, which makes the method return an empty path.
            if (!files.exists()) {
                files.mkdirs();
            }
            String[] splitbname = bname.split("-");
            // Example: number 45 and bname "Supp-17" give DN_45_Supp_ followed by the date stamp
            // and .pdf inside the month folder.
            FILE_NAME = FILE_NAME + "\\DN_" + ino + "_" + splitbname[0] + "_" + qdateFormat.format(qdt) + ".pdf";
            File files1 = new File(FILE_NAME);
            // Opening an existing file for writing and closing it at once truncates it to zero
            // length before the writer writes the new content.
            if (files1.exists()) {
                FileOutputStream fos = new FileOutputStream(FILE_NAME);
                fos.close();
            }

            // The writer has to be bound to the document before open; createPDFInvTotal later
            // registers page events on this same writer.
            PdfWriter writer = PdfWriter.getInstance(document,
                    new FileOutputStream(FILE_NAME));
            document.open();
            // one copy per print label
            for (int i = 0; i < printl.size(); i++) {
                // Zeroed per copy; without this, a second copy's totals and filler height would
                // include the first copy's values.
                tableHeight = 0;
                taxableVal = 0;
                totsgst = 0;
                totcgst = 0;
                totigst = 0;
                totinv = 0;
                // The note number is passed where the company code is expected; getCompanyDetails
                // cuts the code out of it.
                createPDFComInfo(document, qno, invtitle, printl.get(i));
                createPDFInvoiceInfo(document, qno, invtotal);
                // The supplier box looks up CDN_BID, which getInvDetails set during the previous
                // call.
                createPDFBuySpiInfo(qno, document);
                createPDFItemDetails(document, qno, writer);

                createPDFInvTotal(document, qno, as, writer, sp);
                // Starts a fresh page, so the next copy begins on its own sheet.
                document.newPage();
            }
            document.close();
        } catch (FileNotFoundException | DocumentException e) {
            e.printStackTrace();
            FILE_NAME = "";
        }
        // On success this is the full relative path of the written PDF.
        return FILE_NAME;
    }

    /**
     * Finds the company row by the code before the first dash of the note number, e.g. "C1" from
     * "C1-PD/45/2324", and copies its columns into the ORG_ fields; CID is set before the query,
     * so it holds the code even if the query fails. The declaration text does not come from here;
     * getInvDetails fills it from the note row. With no matching row the fields keep their earlier
     * values, and any exception is swallowed without a trace.
     */
    static void getCompanyDetails(String invno) {
        //Company details
        String[] partinvno = invno.split("/", 2);
        String cid = partinvno[0].split("-")[0];
        CID = cid;
        try {
            Connection conn = DBCon.getConnection();
            String q = "select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads from company where cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, cid);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                ORG_NAME = rs.getString("name");
                ORG_STIT = rs.getString("stitle");
                ORG_ADDRS = rs.getString("addrs");
                ORG_GST = rs.getString("gst");
                ORG_PAN = rs.getString("pan");
                ORG_LOGO = rs.getString("img");
                ORG_PH = rs.getString("ph");
                ORG_MOB = rs.getString("mobile");
                ORG_EMAIL = rs.getString("email");
                ORG_FAX = rs.getString("fax");
                ORG_BNAME = rs.getString("bname");
                ORG_BRNAME = rs.getString("branch");
                ORG_BAC = rs.getString("acno");
                ORG_BIFC = rs.getString("ifc");
                ORG_FOOTER = rs.getString("footer");
                ORG_ADDS = rs.getString("ads");
            }
            rs.close();
            conn.close();
        } catch (Exception e) {

        }
    }

    /**
     * Loads the note row whose number equals qno. SQLite strftime returns its three dates as
     * day/month/year strings. The method fills the CDN_ fields, the tax type, the round-off and
     * ORG_DECLR (from the note column), and it stores the supplier id in CDN_BID for
     * createPDFBuySpiInfo. When no row matches, every one of these fields keeps its previous
     * value.
     */
    static void getInvDetails(String qno) {
        try {
            Connection conn = DBCon.getConnection();
            //Debit note details
            String q = "select cdno,strftime('%d/%m/%Y',cndt) as cdt,bono,strftime('%d/%m/%Y',bodt) as bodt,invno,strftime('%d/%m/%Y',indt) as idt,pos,it,sid,rc,note,reson,ro from pcdnos where cdno=?";
            System.out.println(" Inv = " + q);
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, qno);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                CDN_CNNO = rs.getString("cdno");
                CDN_CNDT = rs.getString("cdt");
                CDN_REFNO = rs.getString("bono");
                CDN_REFNOD = rs.getString("bodt");
                CDN_INVON = rs.getString("invno");
                CDN_INVOD = rs.getString("idt");
                CDN_RESON = rs.getString("reson");
                CDN_POS = rs.getString("pos");
                CDN_BID = rs.getString("sid");
                INVD_TAXTYP = rs.getInt("it");
                CDN_RC = rs.getString("rc");
                // JDBC getDouble returns 0 for SQL NULL, so a note with no stored round-off is
                // treated as having none and gets no round-off row.
                CDN_ROUNDOFF = rs.getDouble("ro");
                ORG_DECLR = rs.getString("note");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the supplier with id bis inside the company coded by the note number's prefix, with
     * both values bound as parameters. The six fields are cleared first, so a missing supplier
     * prints blanks instead of the previous note's supplier; any exception is swallowed.
     */
    static void getBuySpiDetails(String invno, String bis) {
        String[] partinvno = invno.split("/", 2);
        String cid = partinvno[0].split("-")[0];
        try {
            Connection conn = DBCon.getConnection();
            //Supplier details
            CDN_BNAME = "";
            CDN_BADDR = "";
            CDN_BMOB = "";
            CDN_BEMAIL = "";
            CDN_BGST = "";
            CDN_BSTATE = "";
            String q = "select sname,saddrs,smobile,semail,gstno,state from supldtl where sid=? and cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, bis);
            statement1.setString(2, cid);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                CDN_BNAME = rs.getString("sname");
                CDN_BADDR = rs.getString("saddrs");
                CDN_BMOB = rs.getString("smobile");
                CDN_BEMAIL = rs.getString("semail");
                CDN_BGST = rs.getString("gstno");
                CDN_BSTATE = rs.getString("state");
            }
            rs.close();
            conn.close();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the ten-column item table: a header row, one row per pcddtl line of the note, and
     * then an optional blank row that pushes the totals block toward the page bottom. Each line's
     * taxable value and tax are computed here and added into the static totals. So this must run
     * after getInvDetails has set the tax type, and before createPDFInvTotal prints the totals. A
     * database error keeps the header and any rows already read; any other error drops the whole
     * table silently.
     */
    static void createPDFItemDetails(Document document, String qno, PdfWriter writer) {
        try {
            //Item details
            PdfPTable invbsdtl = new PdfPTable(10);
            // The widths add up to 590 points, and the first five (16+152+52+52+52 = 324) equal
            // the first column of the totals table, so the totals line up under Taxable Value,
            // SGST, CGST, IGST and Total.
            invbsdtl.setTotalWidth(new float[]{16, 152, 52, 52, 52, 58, 50, 50, 50, 58});
            invbsdtl.setSpacingAfter(2f);
            invbsdtl.setLockedWidth(true);

            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font invdtlFontB = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            FontFactory.getFont(FRUPEE,
                    BaseFont.IDENTITY_H, BaseFont.EMBEDDED, 10f);
            // Particulars spans the serial and description columns, so the header row has nine
            // cells for ten columns.
            Paragraph invidesc = new Paragraph("Particulars", invdtlFontB);
            PdfPCell invinfo = new PdfPCell(invidesc);
            invinfo.setColspan(2);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invbsdtl.addCell(invinfo);

            Paragraph inviqty = new Paragraph("Qty.", invdtlFontB);
            invinfo = new PdfPCell(inviqty);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            // Header cells after the first draw only their top, bottom and right edges; the left
            // edge comes from the right edge of the cell before.
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invirate = new Paragraph("Rate\n/Item", invdtlFontB);
            invinfo = new PdfPCell(invirate);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invidis = new Paragraph("Discount", invdtlFontB);
            invinfo = new PdfPCell(invidis);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invitaxv = new Paragraph("Taxable Value", invdtlFontB);
            invinfo = new PdfPCell(invitaxv);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invisgst = new Paragraph("SGST", invdtlFontB);
            invinfo = new PdfPCell(invisgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invicgst = new Paragraph("CGST", invdtlFontB);
            invinfo = new PdfPCell(invicgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph inviigst = new Paragraph("IGST", invdtlFontB);
            invinfo = new PdfPCell(inviigst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            Paragraph invitotal = new Paragraph("Total", invdtlFontB);
            invinfo = new PdfPCell(invitotal);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invbsdtl.addCell(invinfo);

            PdfPCell invinfosr = null;

            try {
                Connection conn = DBCon.getConnection();

                //Item lines
                String q = "select desc,qty,unit,rate,idis,gst "
                        + "from pcddtl where cdno=?";
                System.out.println(q);
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1, qno);
                ResultSet rs = statement1.executeQuery();
                // Serial numbers start at 1 and rise by one for each line read.
                int count = 1;
                double discount = 0;
                double qty = 0;
                double rate = 0;
                double sgst = 0;
                double cgst = 0;
                double igst = 0;
                // Each result row becomes ten cells in column order; with no rows the table holds
                // only the header and the filler.
                while (rs.next()) {
                    Paragraph invcount = new Paragraph(count + ".", invdtlFont);
                    invinfosr = new PdfPCell(invcount);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    // Body cells draw bottom and left for the serial column and bottom and right
                    // for every other column, so each row closes its own grid lines.
                    invinfosr.setBorder(PdfPCell.BOTTOM + PdfPCell.LEFT);
                    invbsdtl.addCell(invinfosr);

                    //=============================PRODUCT NAME===============================
                    Paragraph invdesc = new Paragraph(rs.getString("desc"), invdtlFont);
                    invinfosr = new PdfPCell(invdesc);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //Fill-in Qty
                    qty = rs.getDouble("qty");
                    // Quantity prints in Java's default double form, e.g. 2.0, with the unit text
                    // before its first dash on the line below.
                    Paragraph invqu = new Paragraph(qty + "\n" + rs.getString("unit").split("-")[0], invdtlFont);
                    invinfosr = new PdfPCell(invqu);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //Fill-in Rate
                    rate = rs.getDouble("rate");
                    Paragraph invrate = new Paragraph("" + formatter.format(rate), invdtlFont);
                    invinfosr = new PdfPCell(invrate);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //Fill-in Discount
                    discount = rs.getDouble("idis");
                    // The discount is a flat amount per line, not a percentage, and prints
                    // unformatted, e.g. 20.0.
                    Paragraph invdis = new Paragraph("" + discount, invdtlFont);
                    invinfosr = new PdfPCell(invdis);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);
                    //======___________________QTY x RATE________________================================
                    double taxval = (qty * rate) - discount;
                    Paragraph invtaxv = new Paragraph("" + formatter.format(taxval), invdtlFont);
                    invinfosr = new PdfPCell(invtaxv);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //Fill SGST & CGST & IGST
                    double i_gst = rs.getDouble("gst");
                    double i_sgstp = 0;
                    double i_cgstp = 0;
                    double i_igstp = 0;
                    double i_sgstr = 0;
                    double i_cgstr = 0;
                    double i_igstr = 0;
                    // Type 1 halves the rate: 18 on a taxable value of 280 gives 9% SGST and 9%
                    // CGST, 25.20 each. Type 2 puts all 18% in IGST, 50.40. Any other type charges
                    // nothing.
                    if (INVD_TAXTYP == 1) {
                        i_sgstp = i_gst / 2;
                        i_cgstp = i_gst / 2;
                        i_sgstr = (taxval / 100) * i_sgstp;
                        i_cgstr = (taxval / 100) * i_cgstp;
                    } else if (INVD_TAXTYP == 2) {
                        i_igstp = i_gst;
                        i_igstr = (taxval / 100) * i_igstp;
                    }

                    //Total
                    double tota = taxval + i_sgstr + i_cgstr + i_igstr;
                    //======___________________Total Val________________================================
                    taxableVal = taxableVal + taxval;
                    totsgst = totsgst + i_sgstr;
                    totcgst = totcgst + i_cgstr;
                    totigst = totigst + i_igstr;
                    totinv = totinv + tota;

                    //SGST
                    Paragraph invsgst = new Paragraph("" + formatter.format(i_sgstr) + "\n@" + formatter.format(i_sgstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invsgst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //CGST
                    Paragraph invcgst = new Paragraph("" + formatter.format(i_cgstr) + "\n@" + formatter.format(i_cgstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invcgst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //IGST
                    Paragraph invigst = new Paragraph("" + formatter.format(i_igstr) + "\n@" + formatter.format(i_igstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invigst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);

                    //TOTAL
                    Paragraph invtot = new Paragraph("" + formatter.format(tota), invdtlFont);
                    invinfosr = new PdfPCell(invtot);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                    invbsdtl.addCell(invinfosr);
                    count++;
                }
                rs.close();
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // calculateHeights relies on the locked total width set above; the item table's height
            // joins the header tables' heights already in tableHeight.
            tableHeight = tableHeight + (double) invbsdtl.calculateHeights();

            //**********************************************************************************************
            //Add Blank space if less item in bill
            float margin = 80 + 0;
            float fixfooter = 240 + 0;
            if (CDN_ROUNDOFF != 0) {
                fixfooter = fixfooter + 8;
            }
            // Example: page height 812, tables so far 300 points, no round-off: 812 - 300 - (80 +
            // 240) = 192, so a 192-point blank row is added. With 500 points of tables the result
            // is negative and no row is added.
            float itemblank = (float) ((pageSize.getHeight() - tableHeight) - (margin + fixfooter));
            // The blank row is one cell spanning the first five columns plus five single cells, so
            // all ten columns are filled and the grid's vertical lines run down to the totals.
            if (itemblank > 10) {
                Paragraph invtblank1 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank1);
                invinfosr.setColspan(5);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.LEFT + PdfPCell.BOTTOM);
                invinfosr.setFixedHeight(itemblank);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank2 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank2);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank3 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank3);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank4 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank4);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank5 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank5);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank6 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank6);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                invbsdtl.addCell(invinfosr);
            }
            //**********************************************************************************************
            document.add(invbsdtl);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the six-column block under the items: column totals, taxable amount, total tax, an
     * optional round-off row, the note total in figures and in words, PAN and bank details, notes,
     * signatory and footer. It reads the totals that createPDFItemDetails summed and the company
     * and note fields loaded earlier. It may then place a signature image and register a watermark
     * page event on the writer. Every failure is swallowed, so an error drops either the whole
     * block or the steps after it.
     */
    static void createPDFInvTotal(Document document, String invno, boolean as, PdfWriter writer, double sp) {
        try {
            //Totals, bank details and footer
            PdfPTable invbsdtl = new PdfPTable(6);
            // 324 points cover the item table's first five columns, so the five amount cells sit
            // directly under Taxable Value, SGST, CGST, IGST and Total.
            invbsdtl.setTotalWidth(new float[]{324, 58, 50, 50, 50, 58});
            invbsdtl.setSpacingAfter(.1f);
            invbsdtl.setLockedWidth(true);

            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font invdtlFonttB = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            FontFactory.getFont(FontFactory.COURIER_BOLD, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Font tfybFont = FontFactory.getFont(FontFactory.TIMES_ITALIC, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Font rupee = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, Font.BOLD);

            //Total Part
            Paragraph invttot = new Paragraph("Total", rupee);
            PdfPCell invinfo = new PdfPCell(invttot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Total Taxable Val
            Paragraph invttaxa = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
            invinfo = new PdfPCell(invttaxa);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //SGST
            Paragraph invtsgst = new Paragraph("" + formatter.format(totsgst), invdtlFontt);
            invinfo = new PdfPCell(invtsgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //CGST
            Paragraph invtcgst = new Paragraph("" + formatter.format(totcgst), invdtlFontt);
            invinfo = new PdfPCell(invtcgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //IGST
            Paragraph invtigst = new Paragraph("" + formatter.format(totigst), invdtlFontt);
            invinfo = new PdfPCell(invtigst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Total
            Paragraph invttgst = new Paragraph("" + formatter.format(totinv), invdtlFontt);
            invinfo = new PdfPCell(invttgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Taxable Amount
            Paragraph invttaxamount = new Paragraph("Taxable Amount ", invdtlFontt);
            invinfo = new PdfPCell(invttaxamount);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Taxable Amount
            Paragraph invttaxamountr = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
            invinfo = new PdfPCell(invttaxamountr);
            invinfo.setColspan(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Total Tax
            Paragraph invttottax = new Paragraph("Total Tax ", invdtlFontt);
            invinfo = new PdfPCell(invttottax);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Total Tax
            Paragraph invttottaxr = new Paragraph("" + formatter.format(totsgst + totcgst + totigst), invdtlFontt);
            invinfo = new PdfPCell(invttottaxr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(5);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // Shown only when nonzero, which matches the 8 extra points that createPDFItemDetails
            // reserves in the same case.
            if (CDN_ROUNDOFF != 0) {
                //Round Off
                Paragraph invtro = new Paragraph("Round Off", invdtlFontt);
                invinfo = new PdfPCell(invtro);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                //Round Off
                Paragraph invtror = new Paragraph("" + formatter.format(CDN_ROUNDOFF), invdtlFontt);
                invinfo = new PdfPCell(invtror);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setColspan(5);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
            }

            //Debit Note Total
            Paragraph invtinvtot = new Paragraph("Debit Note Total ", invdtlFontt);
            invinfo = new PdfPCell(invtinvtot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Total
            Paragraph invtinvtotr = new Paragraph("" + formatter.format(totinv + CDN_ROUNDOFF), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(5);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //TOTAL (In words)
            Paragraph invtinvtotiw = new Paragraph("Debit Note Total (In words)", invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiw);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // The words are built from the same two-decimal string as the figure above, so both
            // show the same rounded amount; double spaces in the converter's output are collapsed
            // to one.
            Paragraph invtinvtotiws = new Paragraph("" + (new AmountToWordConverter()).converter("" + formatter.format(totinv + CDN_ROUNDOFF)).replace("  ", " "), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiws);
            invinfo.setColspan(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Pan
            Paragraph invpan = new Paragraph("Company's PAN No.", invdtlFonttB);
            invinfo = new PdfPCell(invpan);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //Bank Details
            Paragraph invbankd = new Paragraph("Company's Bank Details", invdtlFonttB);
            invinfo = new PdfPCell(invbankd);
            invinfo.setColspan(6);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Get Company Pan NO
            Paragraph invpanno = new Paragraph(ORG_PAN, invdtlFontt);
            invinfo = new PdfPCell(invpanno);
            // The PAN cell spans four rows, beside the bank name, account, branch and IFSC lines.
            invinfo.setRowspan(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Get Company Bank Name
            Paragraph invbname = new Paragraph("Bank Name: " + ORG_BNAME, invdtlFonttB);
            invinfo = new PdfPCell(invbname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.LEFT + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Get Company A/C No
            Paragraph invbrac = new Paragraph("A/C No.: " + ORG_BAC, invdtlFontt);
            invinfo = new PdfPCell(invbrac);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(PdfPCell.LEFT + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Get Company Bank branch Name
            Paragraph invbrname = new Paragraph("Branch Name: " + ORG_BRNAME, invdtlFontt);
            invinfo = new PdfPCell(invbrname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(PdfPCell.LEFT + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Get Company IFSC code
            Paragraph invbifc = new Paragraph("IFC Code: " + ORG_BIFC, invdtlFontt);
            invinfo = new PdfPCell(invbifc);
            invinfo.setColspan(6);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.LEFT + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Notes
            Paragraph invdec = new Paragraph("Notes", invdtlFonttB);
            invinfo = new PdfPCell(invdec);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //for
            Paragraph invoame = new Paragraph("for " + ORG_NAME, invdtlFonttB);
            invinfo = new PdfPCell(invoame);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.LEFT + PdfPCell.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invdecl = new Paragraph(ORG_DECLR, invdtlFontt);
            invinfo = new PdfPCell(invdecl);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // The notes box has a fixed height of 50 points, so longer declaration text is cut off
            // instead of making the block taller.
            invinfo.setFixedHeight(50);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invbsdtl.addCell(invinfo);

            //space for the signature
            Paragraph invaas = new Paragraph("", invdtlFontt);
            invinfo = new PdfPCell(invaas);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            //Reverse charge
            Paragraph invrc = new Paragraph("Tax is Payable On Reverse Charge (" + CDN_RC + ")", invdtlFontt);
            invinfo = new PdfPCell(invrc);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            //aas= Authorised Signatory
            Paragraph invas = new Paragraph("Authorised Signatory", invdtlFonttB);
            invinfo = new PdfPCell(invas);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            //tyfb = Thank you for your business.
            Paragraph invdecl1 = new Paragraph("Thank you for your business.", tfybFont);
            invinfo = new PdfPCell(invdecl1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(7);
            invinfo.setPaddingBottom(5);
            invinfo.setBorder(0);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invbsdtl.addCell(invinfo);

            //Footer
            Paragraph invas1 = new Paragraph(ORG_FOOTER, invdtlFontt);
            invinfo = new PdfPCell(invas1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(7);
            // In iText, border value 1 is the TOP flag, so the footer gets only a 3-point rule
            // above it.
            invinfo.setBorder(1);
            invinfo.setBorderWidth(3);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            document.add(invbsdtl);

            //Sign
            if (as && ORG_ADDS.length() > 0) {
                Image img = null;
                try {
                    img = Image.getInstance(ORG_ADDS);
                    img.setAbsolutePosition((float) 430, (float) sp);
                    document.add(img);
                } catch (Exception e) {}
            }

            // Demo builds always get the demo watermark. Otherwise the WM setting decides: a parm
            // above 0 adds the company watermark keyed by CID, and with no settings row iprm stays
            // 0 and no watermark is added.
            if (new Version().isDemo()) {
                // Registered before writeUsingIText calls newPage, so the event is already on the
                // writer when the current page ends.
                writer.setPageEvent(new DemoPdfWatermarkPageEvent());
            } else {
                try {
                    Connection conn = DBCon.getConnection();
                    String q = "select parm from settings where cat='WM'";
                    PreparedStatement statement = conn.prepareStatement(q);
                    ResultSet rs = statement.executeQuery();
                    // If several settings rows match, the last one read decides.
                    int iprm = 0;
                    while (rs.next()) {
                        iprm = rs.getInt(1);
                    }
                    rs.close();
                    statement.close();
                    conn.close();
                    if (iprm > 0) {
                        writer.setPageEvent(new PdfWatermarkPageEvent(CID));
                    }
                } catch (Exception e) {}
            }
        } catch (Exception e) {}
    }

    /**
     * Loads the supplier named by CDN_BID, so getInvDetails must have run first, then adds a
     * one-column, 590-point box with the supplier's name, address, state, contacts and GSTIN. The
     * box's height is added to tableHeight for the filler calculation, and any exception drops the
     * box without a trace.
     */
    static void createPDFBuySpiInfo(String invno, Document document) {
        //Supplier details
        getBuySpiDetails(invno, CDN_BID);
        try {
            PdfPTable invbsdtl = new PdfPTable(1);
            invbsdtl.setTotalWidth(new float[]{590});
            invbsdtl.setSpacingAfter(2f);
            invbsdtl.setLockedWidth(true);

            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);

            Paragraph invnos = new Paragraph("Supplier Details", invdtlFontt);
            PdfPCell invinfo = new PdfPCell(invnos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Name
            Paragraph buyname = new Paragraph(CDN_BNAME, invdtlFont);
            invinfo = new PdfPCell(buyname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //Address
            String cs = "";
            // Contacts go on a second line only when at least one is present. Mobile alone gives
            // "Mobile : ", the number and a trailing space; email alone gives "Email : " and the
            // address; both give them in that order.
            if (CDN_BMOB.length() > 0 || CDN_BEMAIL.length() > 0) {
                String nl = "\n";
                String bmob = "";
                if (CDN_BMOB.length() > 0) {
                    bmob = "Mobile : " + CDN_BMOB + " ";
                }
                String bemail = "";
                if (CDN_BEMAIL.length() > 0) {
                    bemail = "Email : " + CDN_BEMAIL;
                }
                cs = nl + bmob + bemail;
            }
            Paragraph buyadd = new Paragraph("" + CDN_BADDR + ", " + CDN_BSTATE + cs, invdtlFont);
            invinfo = new PdfPCell(buyadd);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // Whichever cell ends the box draws the bottom edge: the address cell when there is no
            // GSTIN, the GSTIN cell otherwise.
            if (CDN_BGST.length() > 0) {
                invinfo.setBorder(PdfPCell.RIGHT + PdfPCell.LEFT);
            } else {
                invinfo.setBorder(PdfPCell.RIGHT + PdfPCell.LEFT + PdfPCell.BOTTOM);
            }
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            if (CDN_BGST.length() > 0) {
                String buygst = "";
                String supgst = "";
                if (CDN_BGST.length() > 0) {
                    buygst = "GSTIN/UIN : " + CDN_BGST;
                }
                Paragraph bgst = new Paragraph("" + buygst, invdtlFont);
                invinfo = new PdfPCell(bgst);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(PdfPCell.RIGHT + PdfPCell.LEFT + PdfPCell.BOTTOM);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                //SUPPLY GST INFORMATION
                Paragraph sgst = new Paragraph("" + supgst, invdtlFont);
                invinfo = new PdfPCell(sgst);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(PdfPCell.RIGHT + PdfPCell.BOTTOM);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
            }

            // The box's height, measured at its locked width, is added before the item table reads
            // tableHeight.
            tableHeight = tableHeight + (double) invbsdtl.calculateHeights();
            document.add(invbsdtl);
        } catch (Exception e) {

        }
    }

    /**
     * Loads the note row first, because this table and every later builder read the fields that
     * getInvDetails fills. It then adds a four-column, 590-point header that pairs labels with
     * values in five rows. invtotal is printed as the caller passed it, not taken from the line
     * sums. A non-numeric invtotal throws NumberFormatException: the trace is printed and this
     * header is skipped, but the note fields are already loaded.
     */
    static void createPDFInvoiceInfo(Document document, String invno, String invtotal) {
        getInvDetails(invno);
        try {
            //Debit note basic details
            PdfPTable invdtl = new PdfPTable(4);
            // 120 + 155 + 115 + 200 = 590 points, the same width as every other table on the page.
            invdtl.setTotalWidth(new float[]{120, 155, 115, 200});
            invdtl.setSpacingAfter(2f);
            invdtl.setLockedWidth(true);

            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font rupee = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, Font.BOLD);
            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD);

            //1. Total
            Paragraph invtat = new Paragraph("Total", rupee);
            PdfPCell invinfo = new PdfPCell(invtat);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // The borders draw only an outer frame and one divider: first-row cells take the top
            // edge, labels take the left edge, the right-hand values take the right edge, and
            // last-row cells add the bottom.
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            // Example: "1234.5" prints as 1234.50.
            Paragraph invta = new Paragraph(formatter.format(Double.parseDouble(invtotal)), invdtlFont);
            invinfo = new PdfPCell(invta);
            invinfo.setBorder(PdfPCell.TOP);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //2. Party invoice no
            Paragraph invort = new Paragraph("Party Inv. No. ", invdtlFontt);
            invinfo = new PdfPCell(invort);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // A missing or empty party invoice number shows " - ", and the replacement is written
            // back into the static field.
            if (CDN_REFNO == null || CDN_REFNO.length() == 0) {
                CDN_REFNO = " - ";
            }
            Paragraph invor = new Paragraph(CDN_REFNO, invdtlFont);
            invinfo = new PdfPCell(invor);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.TOP + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //3. Debit Note No.
            Paragraph invnost = new Paragraph("DN No. ", invdtlFontt);
            invinfo = new PdfPCell(invnost);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.NO_BORDER + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invnos = new Paragraph(CDN_CNNO, invdtlFont);
            invinfo = new PdfPCell(invnos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //4. Party invoice date
            Paragraph cnrefdt = new Paragraph("Party Inv. Date ", invdtlFontt);
            invinfo = new PdfPCell(cnrefdt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.NO_BORDER + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // Only null is replaced here; an empty date prints as blank.
            if (CDN_REFNOD == null) {
                CDN_REFNOD = " - ";
            }

            Paragraph cnrefdtt = new Paragraph(CDN_REFNOD, invdtlFont);
            invinfo = new PdfPCell(cnrefdtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //5. PDN Date
            Paragraph cdndt = new Paragraph("DN Date. ", invdtlFontt);
            invinfo = new PdfPCell(cdndt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.NO_BORDER + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdndtt = new Paragraph(CDN_CNDT, invdtlFont);
            invinfo = new PdfPCell(cdndtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //6. PDN Reason
            Paragraph cdreason = new Paragraph("Reason ", invdtlFontt);
            invinfo = new PdfPCell(cdreason);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.NO_BORDER + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdreasont = new Paragraph(CDN_RESON, invdtlFont);
            invinfo = new PdfPCell(cdreasont);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //7. Bill No.
            Paragraph invnot = new Paragraph("Bill No. ", invdtlFontt);
            invinfo = new PdfPCell(invnot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.NO_BORDER + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            Paragraph invnott = new Paragraph(CDN_INVON, invdtlFont);
            invinfo = new PdfPCell(invnott);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            //PLACE OF SUPPLY
            Paragraph cdpos = new Paragraph("Place Of Supply ", invdtlFontt);
            invinfo = new PdfPCell(cdpos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.NO_BORDER + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdpost = new Paragraph(CDN_POS, invdtlFont);
            invinfo = new PdfPCell(cdpost);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            //8. Bill date
            Paragraph invdt = new Paragraph("Bill Date ", invdtlFontt);
            invinfo = new PdfPCell(invdt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.BOTTOM + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            Paragraph invdtt = new Paragraph(CDN_INVOD, invdtlFont);
            invinfo = new PdfPCell(invdtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //blank..BLANK..
            Paragraph cdblank = new Paragraph("", invdtlFontt);
            invinfo = new PdfPCell(cdblank);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.BOTTOM + PdfPCell.LEFT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            Paragraph cdblankt = new Paragraph("", invdtlFont);
            invinfo = new PdfPCell(cdblankt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(PdfPCell.BOTTOM + PdfPCell.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // The header's height is added before the supplier box and item table extend the
            // running total.
            tableHeight = tableHeight + (double) invdtl.calculateHeights();
            document.add(invdtl);

        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Loads the company for the note number passed as cid and the active colours, then adds the
     * title row and the letterhead. It runs first in each copy, and every later table takes its
     * colours from the fields that invColor sets. Both tables' heights go into tableHeight, and
     * any exception drops the rest of the header silently.
     */
    static void createPDFComInfo(Document document, String cid, String invtitle, String pl) {
        //Company Details
        getCompanyDetails(cid);
        //color
        invColor();
        try {
            //Title row
            PdfPTable ht = new PdfPTable(2);
            // The title sits right-aligned in the 350-point left cell and the print label
            // right-aligned in the 240-point right cell.
            ht.setTotalWidth(new float[]{350, 240});
            ht.setLockedWidth(true);
            ht.setSpacingAfter(2f);
            //top
            Font fonttop = FontFactory.getFont(FontFactory.COURIER_BOLD, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Paragraph ht_p = new Paragraph(invtitle, fonttop);
            PdfPCell htc = new PdfPCell(ht_p);
            htc.setBorder(Rectangle.NO_BORDER);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);
            //top
            Font fonttopc = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);

            // A label such as Original becomes (Original); an empty label stays empty and prints
            // nothing.
            if (pl.length() > 0) {
                pl = "(" + pl + ")";
            }
            Paragraph ht_it = new Paragraph(pl, fonttopc);
            htc = new PdfPCell(ht_it);
            htc.setBorder(Rectangle.NO_BORDER);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);
            // The title row's height starts the running total for this copy.
            tableHeight = tableHeight + (double) ht.calculateHeights();
            document.add(ht);

            //Company Logo Bill Head
            PdfPTable logot = new PdfPTable(2);
            // 120 points hold the logo and 470 the company text beside it; without a logo, each
            // cell spans both columns instead.
            logot.setTotalWidth(new float[]{120, 470});
            logot.setSpacingAfter(2f);
            logot.setLockedWidth(true);
            //LOGO image Part
            PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));
            // Without a logo, the image cell spans both columns and keeps only its left border,
            // which is iText flag 4.
            if (ORG_LOGO.length() == 0) {
                cinfoi.setColspan(2);
                cinfoi.setBorder(4);
            } else {
                cinfoi.setFixedHeight(10f);
            }
            logot.addCell(cinfoi);

            //1. Company Name
            Font titleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 16, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Paragraph cname = new Paragraph(ORG_NAME, titleFont);
            PdfPCell cinfo = new PdfPCell(cname);
            // Border values are iText bit flags (TOP 1, BOTTOM 2, LEFT 4, RIGHT 8). Without a logo
            // the name gets 13 (top, left and right); with a logo it gets 9 (top and right), since
            // the logo cell supplies the left side.
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                cinfo.setBorder(13);
            } else {
                cinfo.setBorder(9);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);

            //2. Company Short Title
            if (ORG_STIT.length() > 0) {
                Font stitleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
                Paragraph stitle = new Paragraph(ORG_STIT, stitleFont);
                cinfo = new PdfPCell(stitle);
                if (ORG_LOGO.length() == 0) {
                    cinfo.setColspan(2);
                    cinfo.setBorder(12);
                } else {
                    cinfo.setBorder(8);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }

            //3. Company Full Address
            Font adandoth = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, BaseColor.BLACK);
            Paragraph padandoth = new Paragraph(ORG_ADDRS, adandoth);
            cinfo = new PdfPCell(padandoth);
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                cinfo.setBorder(12);
            } else {
                cinfo.setBorder(8);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            //ph_mob = Phone_Number Mobile_Number
            //email_fax = Email Fax
            String pm = "";
            if (ORG_PH.length() > 0 && ORG_MOB.length() > 0) {
                pm = "Ph: " + ORG_PH + " Mob: " + ORG_MOB;
            } else if (ORG_PH.length() > 0) {
                pm = "Ph: " + ORG_PH;
            } else if (ORG_MOB.length() > 0) {
                pm = "Mob: " + ORG_MOB;
            }
            // Email and fax follow the same rule, with email first when both are present.
            String ef = "";
            if (ORG_FAX.length() > 0 && ORG_EMAIL.length() > 0) {
                ef = "Email: " + ORG_EMAIL + " Fax: " + ORG_FAX;
            } else if (ORG_EMAIL.length() > 0) {
                ef = "Email: " + ORG_EMAIL;
            } else if (ORG_FAX.length() > 0) {
                ef = "Fax: " + ORG_FAX;
            }
            if (pm.length() > 0) {
                Paragraph ppm = new Paragraph(pm, adandoth);
                cinfo = new PdfPCell(ppm);
                if (ORG_LOGO.length() == 0) {
                    cinfo.setColspan(2);
                    cinfo.setBorder(12);
                } else {
                    cinfo.setBorder(8);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }
            if (ef.length() > 0) {
                Paragraph pef = new Paragraph(ef, adandoth);
                cinfo = new PdfPCell(pef);
                if (ORG_LOGO.length() == 0) {
                    cinfo.setColspan(2);
                    cinfo.setBorder(12);
                } else {
                    cinfo.setBorder(8);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }

            //GST No
            Paragraph pgst = new Paragraph("GST No.: " + ORG_GST, adandoth);
            cinfo = new PdfPCell(pgst);
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                cinfo.setBorder(14);
            } else {
                cinfo.setBorder(10);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);

            tableHeight = tableHeight + (double) logot.calculateHeights();
            document.add(logot);
        } catch (Exception e) {

        }
    }

    /**
     * Loads the image at path. If that fails and path is not empty, it tries no-image-found.png
     * from the working directory; if that also fails, or path was empty, it returns null.
     */
    public static Image Img(String path) {
        Image img = null;
        try {
            img = Image.getInstance(path);
        } catch (Exception Io) {
            // fall back to a placeholder when a path is given but cannot be loaded
            try {
                if (path.length() > 0) {
                    img = Image.getInstance("no-image-found.png");
                }
            } catch (Exception e) {

            }
        }
        return img;
    }

    /**
     * Wraps the image in a cell that scales it to fit and spans seven rows, with colour 1 as the
     * border. An empty path also makes it span two columns, matching the no-logo layout in
     * createPDFComInfo.
     */
    public static PdfPCell createImageCell(String path) {
        Image img = Img(path);
        PdfPCell cell = new PdfPCell(img, true);
        cell.setRowspan(7);
        if (path.length() == 0) {
            cell.setColspan(2);
        }
        cell.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        return cell;
    }

}
