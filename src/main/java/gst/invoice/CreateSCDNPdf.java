/*
 * Renders GST credit notes as PDF files with iText, reading company, colour, credit-note, buyer
 * and item data from the database over DBCon connections. writeUsingIText builds the output path
 * from the credit-note number, date and buyer, opens one Document, and for each entry in its label
 * list draws one page: company header, credit-note details, buyer block, item table, then totals
 * with bank, notes and signature sections. The steps share static fields: the loaders fill the
 * ORG_*, CDN_* and colour fields, the item table adds to the running tax totals that the totals
 * table prints, and every table adds its height to tableHeight so the item table can size a filler
 * row. Order matters: createPDFComInfo loads the colours every later cell uses, and
 * createPDFInvoiceInfo loads the buyer id, tax type and round-off that the buyer, item and total
 * steps read. Because all of this state is static, two renders running at the same time would
 * overwrite each other's values.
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
 * Holds no instance state; every method and field is static, and each render reloads the fields it
 * needs from the database.
 */
public class CreateSCDNPdf {

    private static String CreateXls = "";
    /**
     * Formats the credit-note date as a month abbreviation in the default locale; writeUsingIText
     * uses it as the last folder name.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    /**
     * Two-digit day, month and year joined by hyphens, appended to the PDF file name so notes from
     * different dates do not collide.
     */
    private static final DateFormat qdateFormat = new SimpleDateFormat("dd-MM-yy");
    private static final Date date = new Date();
    /**
     * Holds first the output folder and then the full PDF path; writeUsingIText returns it and
     * sets it back to an empty string when writing fails.
     */
    private static String FILE_NAME = "";
    /**
     * Font file path passed to FontFactory in createPDFItemDetails; the path is relative to the
     * working directory.
     */
    public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";

    /**
     * Prints amounts with at least one integer digit, exactly two decimals and no grouping, e.g. 5
     * becomes "5.00", 0.456 becomes "0.46" and 1234.5 becomes "1234.50".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Sum of the heights of the tables already placed on the current page; createPDFItemDetails
     * subtracts it from the page height to size the blank filler row.
     */
    private static double tableHeight = 0;
    /**
     * Running totals added to once per item row in createPDFItemDetails and printed by
     * createPDFInvTotal; writeUsingIText zeroes them before each copy so one copy's rows are not
     * counted again in the next.
     */
    private static double taxableVal = 0, totsgst = 0, totcgst = 0, totigst = 0, totinv = 0;
    /**
     * Tax type from the credit-note row: 1 splits the item rate equally into SGST and CGST, 2
     * charges all of it as IGST, any other value charges no tax.
     */
    private static int INVD_TAXTYP = 0;
    /**
     * Round-off amount added to the credit-note total; when nonzero it also adds a Round Off row
     * and 8 points to the footer space reserved by the item table.
     */
    private static double CDN_ROUNDOFF = 0;

    /**
     * RGB parts of the two active colours: the first colours borders, the title and some text, the
     * second fills header backgrounds; they stay 0 (black) until invColor finds a row.
     */
    private static int color_c1_r = 0, color_c1_g = 0, color_c1_b = 0;
    private static int color_c2_r = 0, color_c2_g = 0, color_c2_b = 0;
    /**
     * Company fields filled by getCompanyDetails and drawn by the header and totals sections.
     */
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
    /**
     * Unlike the other ORG_* fields, this notes text is filled from the credit note's note column
     * in getInvDetails and shown under Notes.
     */
    private static String ORG_DECLR = "";
    private static String ORG_FOOTER = "";
    private static String ORG_ADDS = "";

    /**
     * Credit-note header fields filled by getInvDetails from the cdnos row whose cdno equals the
     * credit-note number.
     */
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

    /**
     * Buyer fields filled by getBuySpiDetails from buyerdtl for the buyer id in CDN_BID.
     */
    private static String CDN_BNAME = "";
    private static String CDN_BADDR = "";
    private static String CDN_BMOB = "";
    private static String CDN_BEMAIL = "";
    private static String CDN_BGST = "";
    private static String CDN_BSTATE = "";
    /**
     * Company code found by getCompanyDetails; createPDFInvTotal passes it to the company
     * watermark event.
     */
    private static String CID = "";

    /**
     * Page rectangle created by writeUsingIText; createPDFItemDetails reads its height to compute
     * the filler row, so it must be set before any page is drawn.
     */
    private static Rectangle pageSize = null;

    /**
     * Loads the active colour pair, each stored as an "r,g,b" string, e.g. "10,20,30" gives red
     * 10, green 20 and blue 30. With several active rows the last one read wins; with none the
     * previous values stay. A parse or database error is printed and leaves whatever parts were
     * already set.
     */
    static void invColor() {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select color_1,color_2 from colors where active=1";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            String c1 = "", c2 = "";
            while (rs.next()) {
                c1 = rs.getString(1);
                c2 = rs.getString(2);
                // Splits on commas; each string must hold at least three integer parts, otherwise
                // parsing throws and lands in the catch below.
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
     * Writes one PDF for credit note qno and returns its path, or an empty string after a
     * FileNotFoundException or DocumentException. invtotal must parse as a number, printl gives
     * one page per entry with the entry shown as a copy label, bname supplies the buyer part of
     * the file name, as switches on the signature image and sp is that image's vertical position.
     */
    public static String writeUsingIText(String qno, String invtotal, String invtitle, ArrayList<String> printl, boolean as, Date qdt, String bname, double sp) throws IOException {
        // Zero side and bottom margins with a 30-point top margin; every table is locked to 590
        // points wide, and iText centres tables by default, leaving about 11 points on each side
        // of the 612-point page.
        float left = 0, right = 0, top = 30, bottom = 0;
        // Letter width with A4 height less 30 points, i.e. 612 by 812 points; the item filler
        // calculation depends on this height.
        pageSize = new Rectangle(PageSize.LETTER.getWidth(), PageSize.A4.getHeight() - 30);
        Document document = new Document(pageSize, left, right, top, bottom);
        document.setMargins(left, right, top, bottom);
        FILE_NAME = "";
        try {
            // Expects the number in three slash-separated parts, e.g. "C1-A/17/Y1" gives company
            // "C1", number "17" and year folder "Y1"; the limit of 3 keeps any further slashes in
            // the year part. Fewer than three parts throw an index exception, which this catch
            // does not handle, so it reaches the caller.
            String[] partinvno = qno.split("/", 3);
            String cid = partinvno[0].split("-")[0];
            String ino = partinvno[1];
            String iyr = partinvno[2];
            // This local name hides the static field of the same name and holds the month
            // abbreviation used as a folder.
            String date = dateFormat.format(qdt);
            // Builds a Windows-style relative folder Documents\company\SCN\year\month under the
            // working directory and creates any missing levels.
            FILE_NAME = "Documents\\" + cid + "\\SCN\\" + iyr + "\\" + date;
            File files = new File(FILE_NAME);
            if (!files.exists()) {
                files.mkdirs();
            }
            String[] splitbname = bname.split("-");
            // Adds a file name from the number, the buyer text before its first hyphen and the
            // date, e.g. number "17" and buyer "Buyer-7" give CN_17_Buyer_ plus the dd-MM-yy date
            // and ".pdf".
            FILE_NAME = FILE_NAME + "\\CN_" + ino + "_" + splitbname[0] + "_" + qdateFormat.format(qdt) + ".pdf";
            File files1 = new File(FILE_NAME);
            // Opening and closing a FileOutputStream on an existing file truncates it to zero
            // length before the writer opens it again.
            if (files1.exists()) {
                FileOutputStream fos = new FileOutputStream(FILE_NAME);
                fos.close();
            }
            // The writer must be attached before document.open(), and the page events added later
            // in createPDFInvTotal are registered on this writer.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));
            document.open();
            // One page per label; the totals and height counter are zeroed first so each page's
            // totals and filler are computed from its own rows only.
            for (int i = 0; i < printl.size(); i++) {
                tableHeight = 0;
                taxableVal = 0;
                totsgst = 0;
                totcgst = 0;
                totigst = 0;
                totinv = 0;
                // The order is required: createPDFComInfo loads company data and colours,
                // createPDFInvoiceInfo loads the credit-note row whose buyer id, tax type and
                // round-off the next three steps read, and the totals need the sums the item table
                // builds.
                createPDFComInfo(document, qno, invtitle, printl.get(i));
                createPDFInvoiceInfo(document, qno, invtotal);
                createPDFBuySpiInfo(qno, document);
                createPDFItemDetails(document, qno, writer);
                createPDFInvTotal(document, qno, as, writer, sp);
                // Ends the page so the next label starts on a fresh page with its own header.
                document.newPage();
            }
            // Closing the document finishes and writes the PDF; on the failure path below it is
            // left unclosed and the path is cleared.
            document.close();
        } catch (FileNotFoundException | DocumentException e) {
            e.printStackTrace();
            FILE_NAME = "";
        }
        return FILE_NAME;
    }

    /**
     * Takes the company code as the text before the first hyphen of the part before the first
     * slash, e.g. "C1-A/17/Y1" gives "C1", stores it in CID and loads that company's row. Errors
     * are ignored without output, and when no row matches, the ORG_* fields keep the values from
     * any earlier call.
     */
    static void getCompanyDetails(String invno) {
        String[] partinvno = invno.split("/", 2);
        String cid = partinvno[0].split("-")[0];
        CID = cid;
        try {
            Connection conn = DBCon.getConnection();
            String q = "select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,"
                    + "declr,footer,replace(asg,'','\\') as ads from company where cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, cid);
            ResultSet rs = statement1.executeQuery();
            // cc is expected to match one row; if several do, the last row read supplies every
            // field.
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
     * Loads the cdnos row for the credit-note number, with the SQL strftime calls turning each
     * stored date into day/month/year text. Errors are printed and leave the fields as they were.
     */
    static void getInvDetails(String qno) {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select cdno,strftime('%d/%m/%Y',cndt) as cdt,bono,strftime('%d/%m/%Y',bodt) as bodt,invno,"
                    + "strftime('%d/%m/%Y',indt) as idt,pos,it,bid,rc,note,reson,ro from cdnos where cdno=?";
            // Prints the query text to standard output on every call.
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
                CDN_BID = rs.getString("bid");
                // JDBC getInt and getDouble return 0 for SQL NULL, so a missing tax type means no
                // tax and a missing round-off means no Round Off row.
                INVD_TAXTYP = rs.getInt("it");
                CDN_RC = rs.getString("rc");
                CDN_ROUNDOFF = rs.getDouble("ro");
                // The note column feeds the Notes box in the totals section.
                ORG_DECLR = rs.getString("note");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads buyer bis within the company taken from invno the same way as getCompanyDetails; both
     * keys must match. Errors are ignored, and with no match the buyer fields keep their earlier
     * values.
     */
    static void getBuySpiDetails(String invno, String bis) {
        String[] partinvno = invno.split("/", 2);
        String cid = partinvno[0].split("-")[0];
        try {
            Connection conn = DBCon.getConnection();
            String q = "select bname,baddrs,bmobile,bemail,gstno,state from buyerdtl where bid=? and cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, bis);
            statement1.setString(2, cid);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                CDN_BNAME = rs.getString("bname");
                CDN_BADDR = rs.getString("baddrs");
                CDN_BMOB = rs.getString("bmobile");
                CDN_BEMAIL = rs.getString("bemail");
                CDN_BGST = rs.getString("gstno");
                CDN_BSTATE = rs.getString("state");
            }
            rs.close();
            conn.close();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the item table: a header row, one row per cddtl item with its computed tax, and an
     * optional blank row that stretches the table down to the footer. It adds to the running
     * totals and reads tableHeight, pageSize, INVD_TAXTYP and CDN_ROUNDOFF, so the header steps
     * must already have run.
     */
    static void createPDFItemDetails(Document document, String qno, PdfWriter writer) {
        try {

            // Ten columns summing to 590 points: serial, description, quantity, rate, discount,
            // taxable value, SGST, CGST, IGST and total; the first five add up to 324, the first
            // column width of the totals table.
            PdfPTable invbsdtl = new PdfPTable(10);
            invbsdtl.setTotalWidth(new float[]{16, 152, 52, 52, 52, 58, 50, 50, 50, 58});
            invbsdtl.setSpacingAfter(2f);
            invbsdtl.setLockedWidth(true);

            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font invdtlFontB = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            FontFactory.getFont(FRUPEE, BaseFont.IDENTITY_H, true, 10);

            Paragraph invidesc = new Paragraph("Particulars", invdtlFontB);
            PdfPCell invinfo = new PdfPCell(invidesc);
            // Particulars spans the serial and description columns, so the header row has nine
            // cells for ten columns.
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
            // In iText's border bitmask TOP is 1, BOTTOM 2, LEFT 4 and RIGHT 8, so 11 draws top,
            // bottom and right; each cell draws its right edge and the first cell keeps all four
            // sides.
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph invirate = new Paragraph("Rate\n/Item", invdtlFontB);
            invinfo = new PdfPCell(invirate);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph invidis = new Paragraph("Discount", invdtlFontB);
            invinfo = new PdfPCell(invidis);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph invitaxv = new Paragraph("Taxable Value", invdtlFontB);
            invinfo = new PdfPCell(invitaxv);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph invisgst = new Paragraph("SGST", invdtlFontB);
            invinfo = new PdfPCell(invisgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph invicgst = new Paragraph("CGST", invdtlFontB);
            invinfo = new PdfPCell(invicgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph inviigst = new Paragraph("IGST", invdtlFontB);
            invinfo = new PdfPCell(inviigst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);

            Paragraph invitotal = new Paragraph("Total", invdtlFontB);
            invinfo = new PdfPCell(invitotal);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorder(11);
            invbsdtl.addCell(invinfo);
            PdfPCell invinfosr = null;
            try {
                Connection conn = DBCon.getConnection();
                // Reads every item of this credit note; no ORDER BY is given, so rows number in
                // the order the database returns them.
                String q = "select desc,qty,unit,rate,idis,gst from cddtl where cdno=?";
                System.out.println(q);
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1, qno);
                ResultSet rs = statement1.executeQuery();
                // Serial numbers start at 1 and rise by one per item row.
                int count = 1;

                double discount = 0, qty = 0, rate = 0, sgst = 0, cgst = 0, igst = 0;
                while (rs.next()) {
                    //sr count                                                            
                    Paragraph invcount = new Paragraph(count + ".", invdtlFont);
                    invinfosr = new PdfPCell(invcount);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    // 6 is bottom plus left, giving the row's left edge; the other item cells use
                    // 10, bottom plus right.
                    invinfosr.setBorder(6);
                    invbsdtl.addCell(invinfosr);
                    //description                                                           
                    Paragraph invdesc = new Paragraph(rs.getString("desc"), invdtlFont);
                    invinfosr = new PdfPCell(invdesc);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //quantity                                                            
                    qty = rs.getDouble("qty");
                    // Shows the raw double quantity, e.g. 2.0, above the unit text before its
                    // first hyphen, e.g. "NOS-Numbers" shows "NOS".
                    Paragraph invqu = new Paragraph(qty + "\n" + rs.getString("unit").split("-")[0], invdtlFont);
                    invinfosr = new PdfPCell(invqu);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //rate                                                                
                    rate = rs.getDouble("rate");
                    Paragraph invrate = new Paragraph("" + formatter.format(rate), invdtlFont);
                    invinfosr = new PdfPCell(invrate);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //discount                                                            
                    discount = rs.getDouble("idis");
                    // The discount is an amount subtracted from the line value, not a percentage,
                    // and prints unformatted.
                    Paragraph invdis = new Paragraph("" + discount, invdtlFont);
                    invinfosr = new PdfPCell(invdis);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //taxable value                                                        
                    double taxval = (qty * rate) - discount;
                    Paragraph invtaxv = new Paragraph("" + formatter.format(taxval), invdtlFont);
                    invinfosr = new PdfPCell(invtaxv);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);

                    // The item's GST rate in percent, e.g. 18; how it is split depends on
                    // INVD_TAXTYP.
                    double i_gst = rs.getDouble("gst");
                    double i_sgstp = 0, i_cgstp = 0, i_igstp = 0, i_sgstr = 0, i_cgstr = 0, i_igstr = 0;
                    // Type 1 halves the rate: 18 gives 9% SGST and 9% CGST, so 280.00 yields 25.20
                    // of each. Type 2 charges the full 18% as IGST, 50.40 on 280.00.
                    if (INVD_TAXTYP == 1) {
                        i_sgstp = i_gst / 2;
                        i_cgstp = i_gst / 2;
                        i_sgstr = (taxval / 100) * i_sgstp;
                        i_cgstr = (taxval / 100) * i_cgstp;
                    } else if (INVD_TAXTYP == 2) {
                        i_igstp = i_gst;
                        i_igstr = (taxval / 100) * i_igstp;
                    }

                    // Row total is the taxable value plus all three taxes, e.g. 280.00 + 25.20 +
                    // 25.20 = 330.40.
                    double tota = taxval + i_sgstr + i_cgstr + i_igstr;
                    // Totals add the unrounded values, so a printed total can differ by a cent
                    // from the sum of the rounded cells above it.
                    taxableVal += taxval;
                    totsgst += i_sgstr;
                    totcgst += i_cgstr;
                    totigst += i_igstr;
                    totinv += tota;
                    //sgst                                                                
                    Paragraph invsgst = new Paragraph("" + formatter.format(i_sgstr) + "\n@" + formatter.format(i_sgstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invsgst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //cgst                                                                
                    Paragraph invcgst = new Paragraph("" + formatter.format(i_cgstr) + "\n@" + formatter.format(i_cgstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invcgst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //igst                                                                
                    Paragraph invigst = new Paragraph("" + formatter.format(i_igstr) + "\n@" + formatter.format(i_igstp) + "%", invdtlFont);
                    invinfosr = new PdfPCell(invigst);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);
                    //total
                    Paragraph invtot = new Paragraph("" + formatter.format(tota), invdtlFont);
                    invinfosr = new PdfPCell(invtot);
                    invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(10);
                    invbsdtl.addCell(invinfosr);

                    count++;
                }
                rs.close();
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Adds the item table's height so far to the heights of the header tables;
            // calculateHeights works because the width is locked.
            tableHeight += invbsdtl.calculateHeights();
            // 80 points are kept for margins and 240 for the totals and footer, 8 more when a
            // Round Off row will be drawn.
            float margin = 80;
            float fixfooter = 240;
            if (CDN_ROUNDOFF != 0) {
                fixfooter += 8;
            }
            // Space left on the page, e.g. 812 − 300 − 80 − 240 = 192 points of filler; with a
            // round-off the same numbers give 184.
            float itemblank = (float) ((pageSize.getHeight() - tableHeight) - margin - fixfooter);
            // Only a gap above 10 points gets a filler; a longer item list adds none and simply
            // flows on.
            if (itemblank > 10) {
                //blank filler row stretching the item table down to the footer
                Paragraph invtblank1 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank1);
                // The first blank cell spans serial through discount (five columns) with left,
                // right and bottom borders (14); the five cells after it fill taxable value
                // through total so the row holds all ten columns.
                invinfosr.setColspan(5);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(14);
                invinfosr.setFixedHeight(itemblank);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank2 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank2);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(10);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank3 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank3);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(10);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank4 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank4);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(10);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank5 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank5);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(10);
                invbsdtl.addCell(invinfosr);

                Paragraph invtblank6 = new Paragraph("", invdtlFont);
                invinfosr = new PdfPCell(invtblank6);
                invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(10);
                invbsdtl.addCell(invinfosr);
            }
            // The outer catch drops the whole item table without output if building or adding it
            // fails.
            document.add(invbsdtl);
        } catch (Exception e) {
        }
    }

    /**
     * Draws the totals from the running sums, the words line, PAN and bank details, notes,
     * signature area and footer, then places the optional signature image and picks a watermark.
     * It must follow createPDFItemDetails on the same page because it prints the totals that
     * method adds up.
     */
    static void createPDFInvTotal(Document document, String invno, boolean as, PdfWriter writer, double sp) {
        try {

            PdfPTable invbsdtl = new PdfPTable(6);
            // The 324-point first column matches the first five item columns, so the five figures
            // sit under taxable value, SGST, CGST, IGST and total.
            invbsdtl.setTotalWidth(new float[]{324, 58, 50, 50, 50, 58});
            invbsdtl.setSpacingAfter(0.1f);
            invbsdtl.setLockedWidth(true);

            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font invdtlFonttB = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            FontFactory.getFont(FontFactory.COURIER_BOLD, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Font tfybFont = FontFactory.getFont(FontFactory.TIMES_ITALIC, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Font rupee = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, Font.BOLD);

            //total
            Paragraph invttot = new Paragraph("Total", rupee);
            PdfPCell invinfo = new PdfPCell(invttot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //taxable
            Paragraph invttaxa = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
            invinfo = new PdfPCell(invttaxa);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //sgst
            Paragraph invtsgst = new Paragraph("" + formatter.format(totsgst), invdtlFontt);
            invinfo = new PdfPCell(invtsgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //cgst
            Paragraph invtcgst = new Paragraph("" + formatter.format(totcgst), invdtlFontt);
            invinfo = new PdfPCell(invtcgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //igst
            Paragraph invtigst = new Paragraph("" + formatter.format(totigst), invdtlFontt);
            invinfo = new PdfPCell(invtigst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //total
            Paragraph invttgst = new Paragraph("" + formatter.format(totinv), invdtlFontt);
            invinfo = new PdfPCell(invttgst);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //taxable amount
            Paragraph invttaxamount = new Paragraph("Taxable Amount ", invdtlFontt);
            invinfo = new PdfPCell(invttaxamount);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invttaxamountr = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
            invinfo = new PdfPCell(invttaxamountr);
            invinfo.setColspan(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //total tax
            Paragraph invttottax = new Paragraph("Total Tax ", invdtlFontt);
            invinfo = new PdfPCell(invttottax);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // Total tax is the sum of the three tax totals, e.g. 25.20 + 25.20 + 0 = 50.40.
            Paragraph invttottaxr = new Paragraph("" + formatter.format(totsgst + totcgst + totigst), invdtlFontt);
            invinfo = new PdfPCell(invttottaxr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(5);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //round off
            if (CDN_ROUNDOFF != 0) {
                Paragraph invtro = new Paragraph("Round Off", invdtlFontt);
                invinfo = new PdfPCell(invtro);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                Paragraph invtror = new Paragraph("" + formatter.format(CDN_ROUNDOFF), invdtlFontt);
                invinfo = new PdfPCell(invtror);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setColspan(5);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
            }
            //credit note total
            Paragraph invtinvtot = new Paragraph("Credit Note Total ", invdtlFontt);
            invinfo = new PdfPCell(invtinvtot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // Credit-note total is the item total plus round-off, e.g. 330.40 + (−0.40) = 330.00.
            Paragraph invtinvtotr = new Paragraph("" + formatter.format(totinv + CDN_ROUNDOFF), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(5);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //credit note total in words
            Paragraph invtinvtotiw = new Paragraph("Credit Note Total (In words)", invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiw);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // The converter receives the same two-decimal text as the figure above; replace turns
            // each pair of spaces into one, so longer runs only shrink.
            Paragraph invtinvtotiws = new Paragraph("" + new AmountToWordConverter().converter("" + formatter.format(totinv + CDN_ROUNDOFF)).replace("  ", " "), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiws);
            invinfo.setColspan(5);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //pan no.
            Paragraph invpan = new Paragraph("Company's PAN No.", invdtlFonttB);
            // The PAN header and the bank header share this row; the PAN value below spans four
            // rows so it sits beside the four bank lines.
            invinfo = new PdfPCell(invpan);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //bank
            Paragraph invbankd = new Paragraph("Company's Bank Details", invdtlFonttB);
            invinfo = new PdfPCell(invbankd);
            invinfo.setColspan(6);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //pan no.

            Paragraph invpanno = new Paragraph(ORG_PAN, invdtlFontt);
            invinfo = new PdfPCell(invpanno);
            invinfo.setRowspan(4);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //bank
            Paragraph invbname = new Paragraph("Bank Name: " + ORG_BNAME, invdtlFonttB);
            invinfo = new PdfPCell(invbname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            // 13 is top, left and right, opening the bank box; the next three lines use 12, left
            // and right only.
            invinfo.setBorder(13);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //bank
            Paragraph invbrac = new Paragraph("A/C No.: " + ORG_BAC, invdtlFontt);
            invinfo = new PdfPCell(invbrac);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(12);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //bank
            Paragraph invbrname = new Paragraph("Branch Name: " + ORG_BRNAME, invdtlFontt);
            invinfo = new PdfPCell(invbrname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(12);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //bank
            Paragraph invbifc = new Paragraph("IFC Code: " + ORG_BIFC, invdtlFontt);
            invinfo = new PdfPCell(invbifc);
            invinfo.setColspan(6);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(12);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //declaration
            Paragraph invdec = new Paragraph("Notes", invdtlFonttB);
            invinfo = new PdfPCell(invdec);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //for signatory
            Paragraph invoame = new Paragraph("for " + ORG_NAME, invdtlFonttB);
            invinfo = new PdfPCell(invoame);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setBorder(13);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // Notes come from ORG_DECLR, the credit note's note text, in a box 50 points high with
            // text from the top.
            Paragraph invdecl = new Paragraph(ORG_DECLR, invdtlFontt);
            invinfo = new PdfPCell(invdecl);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setFixedHeight(50);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invbsdtl.addCell(invinfo);

            Paragraph invaas = new Paragraph("", invdtlFontt);
            invinfo = new PdfPCell(invaas);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);
            //for reverse Charge
            Paragraph invrc = new Paragraph("Tax is Payable On Reverse Charge (" + CDN_RC + ")", invdtlFontt);
            invinfo = new PdfPCell(invrc);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);
            //for signatory
            Paragraph invas = new Paragraph("Authorised Signatory", invdtlFonttB);
            invinfo = new PdfPCell(invas);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(6);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            Paragraph invdecl1 = new Paragraph("Thank you for your business.", tfybFont);
            invinfo = new PdfPCell(invdecl1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(7);
            invinfo.setPaddingBottom(5);
            // No border, so the thank-you line sits outside the boxes above.
            invinfo.setBorder(Rectangle.NO_BORDER);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invbsdtl.addCell(invinfo);

            //footer
            Paragraph invas1 = new Paragraph(ORG_FOOTER, invdtlFontt);
            invinfo = new PdfPCell(invas1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setColspan(7);
            // A 3-point top rule in the first colour separates the company footer text from the
            // content above.
            invinfo.setBorder(Rectangle.TOP);
            invinfo.setBorderWidth(3);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            document.add(invbsdtl);
            // The signature image is drawn only when as is true and the company has an image path;
            // x is 430 and y is sp, measured in PDF points from the bottom of the page. A load
            // failure skips the image without output.
            if (as && ORG_ADDS.length() > 0) {
                Image img = null;
                try {
                    img = Image.getInstance(ORG_ADDS);
                    img.setAbsolutePosition(430, (float) sp);
                    document.add(img);
                } catch (Exception ex) {
                }
            }
            // Demo builds get the demo watermark; otherwise a WM setting above 0 adds the company
            // watermark, with the last settings row winning and no row meaning none.
            if (new Version().isDemo()) {
                writer.setPageEvent(new DemoPdfWatermarkPageEvent());
            } else {
                try {
                    Connection conn = DBCon.getConnection();
                    String q = "select parm from settings where cat='WM'";
                    PreparedStatement statement = conn.prepareStatement(q);
                    ResultSet rs = statement.executeQuery();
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
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the buyer for CDN_BID, so createPDFInvoiceInfo must have run first, then draws a
     * one-column box with heading, name, address with state and contacts, and the GST number when
     * one exists.
     */
    static void createPDFBuySpiInfo(String invno, Document document) {
        getBuySpiDetails(invno, CDN_BID);
        try {
            PdfPTable invbsdtl = new PdfPTable(1);
            invbsdtl.setTotalWidth(new float[]{590});
            invbsdtl.setSpacingAfter(2f);
            invbsdtl.setLockedWidth(true);

            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);

            //buyer
            Paragraph invnos = new Paragraph("Buyer Details", invdtlFontt);
            PdfPCell invinfo = new PdfPCell(invnos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            //buyer
            Paragraph buyname = new Paragraph(CDN_BNAME, invdtlFont);
            invinfo = new PdfPCell(buyname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(12);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            // Contacts go on a new line after the state, e.g. "Mobile : m Email : e"; with neither
            // set nothing is added.
            String cs = "";
            if (CDN_BMOB.length() > 0 || CDN_BEMAIL.length() > 0) {
                String nl = "\n", bmob = "", bemail = "";
                if (CDN_BMOB.length() > 0) {
                    bmob = "Mobile : " + CDN_BMOB + " ";
                }
                if (CDN_BEMAIL.length() > 0) {
                    bemail = "Email : " + CDN_BEMAIL;
                }
                cs = nl + bmob + bemail;
            }
            //buyer address
            Paragraph buyadd = new Paragraph(CDN_BADDR + ", " + CDN_BSTATE + cs, invdtlFont);
            invinfo = new PdfPCell(buyadd);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // With a GST row below, the address cell leaves its bottom open (12) and the GST cell
            // closes the box (14); without one the address cell closes it.
            if (CDN_BGST.length() > 0) {
                invinfo.setBorder(12);
            } else {
                invinfo.setBorder(14);
            }

            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            //buyer gst
            if (CDN_BGST.length() > 0) {
                String buygst = "", supgst = "";
                if (CDN_BGST.length() > 0) {
                    buygst = "GSTIN/UIN : " + CDN_BGST;

                }
                Paragraph bgst = new Paragraph(buygst, invdtlFont);
                invinfo = new PdfPCell(bgst);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(14);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                // A second GST row is added with an empty string, drawn as a blank line with
                // bottom and right borders.
                Paragraph sgst = new Paragraph(supgst, invdtlFont);
                invinfo = new PdfPCell(sgst);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(10);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

            }
            // Adds this box's height to the running total that the item table uses for its filler.
            tableHeight += invbsdtl.calculateHeights();
            document.add(invbsdtl);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the credit-note row first, which also supplies buyer id, tax type, round-off and notes
     * to later steps, then draws a four-column box of label and value pairs: Total and Ref No., CN
     * No. and Ref Date, CN Date and Reason, Invoice No. and Place Of Supply, then Invoice Date and
     * a blank pair.
     */
    static void createPDFInvoiceInfo(Document document, String invno, String invtotal) {
        getInvDetails(invno);
        try {
            PdfPTable invdtl = new PdfPTable(4);
            // Widths 120 + 155 + 115 + 200 give the same 590 points as the other tables.
            invdtl.setTotalWidth(new float[]{120, 155, 115, 200});
            invdtl.setSpacingAfter(2f);
            invdtl.setLockedWidth(true);

            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font rupee = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, Font.BOLD);
            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD);
            //total
            Paragraph invtat = new Paragraph("Total", rupee);
            PdfPCell invinfo = new PdfPCell(invtat);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // Border codes trace the outer box: top row 5 (top and left) and 1 (top), inner rows 4
            // (left) and 8 (right), last row 6 (bottom and left) and 10 (bottom and right); each
            // label cell's left line also divides the two pairs.
            invinfo.setBorder(5);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // invtotal must be numeric text; otherwise the exception is printed and this whole box
            // is left out.
            Paragraph invta = new Paragraph(formatter.format(Double.parseDouble(invtotal)), invdtlFont);
            invinfo = new PdfPCell(invta);
            invinfo.setBorder(1);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));

            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //ref no.
            Paragraph invort = new Paragraph("Ref No. ", invdtlFontt);
            invinfo = new PdfPCell(invort);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(5);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // A null or empty reference number prints as " - ".
            if (CDN_REFNO == null || CDN_REFNO.length() == 0) {
                CDN_REFNO = " - ";
            }

            Paragraph invor = new Paragraph(CDN_REFNO, invdtlFont);
            invinfo = new PdfPCell(invor);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(9);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

//cn no.
            Paragraph invnost = new Paragraph("CN No. ", invdtlFontt);
            invinfo = new PdfPCell(invnost);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invnos = new Paragraph(CDN_CNNO, invdtlFont);
            invinfo = new PdfPCell(invnos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(8);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

//cn ref date
            Paragraph cnrefdt = new Paragraph("Ref Date ", invdtlFontt);
            invinfo = new PdfPCell(cnrefdt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            // Only a null reference date is replaced; an empty string prints as an empty cell.
            if (CDN_REFNOD == null) {
                CDN_REFNOD = " - ";
            }
            Paragraph cnrefdtt = new Paragraph(CDN_REFNOD, invdtlFont);
            invinfo = new PdfPCell(cnrefdtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(8);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            //cn date
            Paragraph cdndt = new Paragraph("CN Date. ", invdtlFontt);
            invinfo = new PdfPCell(cdndt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdndtt = new Paragraph(CDN_CNDT, invdtlFont);
            invinfo = new PdfPCell(cdndtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(8);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

//cn reason
            Paragraph cdreason = new Paragraph("Reason ", invdtlFontt);
            invinfo = new PdfPCell(cdreason);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdreasont = new Paragraph(CDN_RESON, invdtlFont);
            invinfo = new PdfPCell(cdreasont);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(8);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

// invoice 
            Paragraph invnot = new Paragraph("Invoice No. ", invdtlFontt);
            invinfo = new PdfPCell(invnot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invnott = new Paragraph(CDN_INVON, invdtlFont);
            invinfo = new PdfPCell(invnott);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(8);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            // place of supply 
            Paragraph cdpos = new Paragraph("Place Of Supply ", invdtlFontt);
            invinfo = new PdfPCell(cdpos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(4);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdpost = new Paragraph(CDN_POS, invdtlFont);
            invinfo = new PdfPCell(cdpost);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(8);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //invoice date
            Paragraph invdt = new Paragraph("Invoice Date ", invdtlFontt);
            invinfo = new PdfPCell(invdt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(6);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph invdtt = new Paragraph(CDN_INVOD, invdtlFont);
            invinfo = new PdfPCell(invdtt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));

            invinfo.setBorder(10);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            //for invoice info spacing
            Paragraph cdblank = new Paragraph("", invdtlFontt);
            invinfo = new PdfPCell(cdblank);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(6);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            Paragraph cdblankt = new Paragraph("", invdtlFont);
            invinfo = new PdfPCell(cdblankt);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(10);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);

            // Adds this box's height to tableHeight before it is placed.
            tableHeight += invdtl.calculateHeights();
            document.add(invdtl);
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Receives the full credit-note number, from which getCompanyDetails takes the company code,
     * and loads the colours before any cell needs them; so it must be the first drawing step on
     * each page. Draws a title line with the copy label, then the company box with an optional
     * logo.
     */
    static void createPDFComInfo(Document document, String cid, String invtitle, String pl) {
        getCompanyDetails(cid);
        invColor();
        try {
            // Two borderless cells: the title in the first colour aligned right in the 350-point
            // column, and the copy label aligned right in the 240-point column.
            PdfPTable ht = new PdfPTable(2);
            ht.setTotalWidth(new float[]{350, 240});
            ht.setLockedWidth(true);
            ht.setSpacingAfter(2f);

            Font fonttop = FontFactory.getFont(FontFactory.COURIER_BOLD, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Paragraph ht_p = new Paragraph(invtitle, fonttop);
            PdfPCell htc = new PdfPCell(ht_p);
            htc.setBorder(0);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);

            Font fonttopc = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            // A non-empty label is put in parentheses, e.g. X becomes (X); an empty one stays
            // empty.
            if (pl.length() > 0) {
                pl = "(" + pl + ")";
            }
            Paragraph ht_it = new Paragraph(pl, fonttopc);
            htc = new PdfPCell(ht_it);
            htc.setBorder(0);
            htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);

            tableHeight += ht.calculateHeights();
            document.add(ht);
            // Logo column of 120 points and text column of 470; createImageCell makes the logo
            // span the text rows to its right.
            PdfPTable logot = new PdfPTable(2);
            logot.setTotalWidth(new float[]{120, 470});
            logot.setSpacingAfter(2f);
            logot.setLockedWidth(true);
            //logo
            PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));
            // With no logo path the image cell spans both columns and each text row below does the
            // same, so the text fills the full width; with a logo the text cells draw only their
            // right side.
            if (ORG_LOGO.length() == 0) {
                cinfoi.setColspan(2);
                cinfoi.setBorder(4);
            } else {
                cinfoi.setFixedHeight(10);
            }
            logot.addCell(cinfoi);
            //cname
            Font titleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 16, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Paragraph cname = new Paragraph(ORG_NAME, titleFont);
            PdfPCell cinfo = new PdfPCell(cname);
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                // 13 opens the box with top, left and right borders; the middle rows use 12 and
                // the GST row closes it with 14.
                cinfo.setBorder(13);
            } else {
                cinfo.setBorder(9);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            //sub title
            if (ORG_STIT.length() > 0) {
                Font stitleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5F, BaseColor.BLACK);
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
            //address
            Font adandoth = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5F, BaseColor.BLACK);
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
            //details
            String pm = "", ef = "";
            // Combines phone and mobile on one line when both exist, e.g. "Ph: p Mob: m"; a
            // missing value drops its label, and with neither the row is skipped.
            if (ORG_PH.length() > 0 && ORG_MOB.length() > 0) {
                pm = "Ph: " + ORG_PH + " " + "Mob: " + ORG_MOB;
            } else if (ORG_PH.length() > 0) {
                pm = "Ph: " + ORG_PH;
            } else if (ORG_MOB.length() > 0) {
                pm = "Mob: " + ORG_MOB;
            }
            // Email and fax follow the same rule on their own line, email first, e.g. "Email: e
            // Fax: f".
            if (ORG_FAX.length() > 0 && ORG_EMAIL.length() > 0) {
                ef = "Email: " + ORG_EMAIL + " " + "Fax: " + ORG_FAX;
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
            //gst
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
            // Adds the company box height so the item table's filler accounts for it.
            tableHeight += logot.calculateHeights();
            document.add(logot);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the image at path; if that fails and path is not empty it tries no-image-found.png
     * relative to the working directory. Returns null when the path is empty and fails, or when
     * both loads fail.
     */
    public static Image Img(String path) {
        Image img = null;
        try {
            img = Image.getInstance(path);
        } catch (Exception Io) {
            try {
                if (path.length() > 0) {
                    img = Image.getInstance("no-image-found.png");
                }
            } catch (Exception e) {
            }
        }
        return img;
    }

    public static PdfPCell createImageCell(String path) {
        Image img = Img(path);
        // The true flag scales the image to fit the cell.
        PdfPCell cell = new PdfPCell(img, true);
        // Spans seven rows so the logo stays beside the company lines in the text column.
        cell.setRowspan(7);
        // With no path the cell spans both logo-table columns, matching the full-width layout
        // createPDFComInfo uses when there is no logo.
        if (path.length() == 0) {
            cell.setColspan(2);
        }
        cell.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }
}
