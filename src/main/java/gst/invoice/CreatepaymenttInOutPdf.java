/*
 * Renders payment-in/out receipts as PDF pages: writeUsingIText builds a month folder and file
 * path for the client id, opens one iText document and writes one page per entry of printl. Each
 * page stacks three tables: a company header from createPDFComInfo, a party block from
 * createPDFBuySpiInfo and an amount, note and signatory block from createPDFInvTotal. Data passes
 * through static fields rather than return values. The loaders (invColor, getCompanyDetails,
 * getInvDetails, getBuySpiDetails) fill colour, company, transaction and party fields, and the
 * renderers read them. The per-page order therefore matters, because createPDFInvTotal only reads
 * values that the two earlier calls have just loaded.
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

public class CreatepaymenttInOutPdf {

    private static String CreateXls = "";
    /**
     * Gives the abbreviated month name in the default locale, used as the name of the month
     * subfolder the receipt is written into.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    /**
     * Formats the receipt date as two-digit day, month and year joined by hyphens, which becomes
     * the suffix of the PDF file name.
     */
    private static final DateFormat qdateFormat = new SimpleDateFormat("dd-MM-yy");
    private static final Date date = new Date();
    /**
     * Holds the output path being built; writeUsingIText clears it at the start of each call,
     * returns it, and sets it back to empty when the document cannot be written.
     */
    private static String FILE_NAME = "";

    public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";

    /**
     * Prints exactly two decimals with at least one integer digit and no grouping, so 1234.5
     * becomes "1234.50" and 0 becomes "0.00"; the same string feeds both the numeric total and the
     * words converter.
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");

    /**
     * Running height of the tables added to the current page; writeUsingIText resets it per page
     * and the info renderers add each table's calculated height to it.
     */
    private static double tableHeight = 0.00;
    private static double taxableVal = 0.00;

    private static double totsgst = 0.00;
    private static double totcgst = 0.00;
    private static double totigst = 0.00;
    private static double totinv = 0.00;
    /**
     * RGB parts of the two theme colours loaded by invColor; colour 1 draws borders and titled
     * text, colour 2 fills heading cells, and all six stay 0 (black) until a colours row is read.
     */
    private static int color_c1_r = 0;
    private static int color_c1_g = 0;
    private static int color_c1_b = 0;
    private static int color_c2_r = 0;
    private static int color_c2_g = 0;
    private static int color_c2_b = 0;
    /**
     * Company fields filled by getCompanyDetails and reused by every renderer on the page;
     * ORG_ADDS is the image path that createPDFInvTotal stamps when its as flag is true.
     */
    private static String ORG_NAME = "";
    private static String ORG_STIT = "";
    private static String ORG_ADDRS = "";
    private static String ORG_GST = "";
    private static String ORG_LOGO = "";
    private static String ORG_PH = "";
    private static String ORG_MOB = "";
    private static String ORG_EMAIL = "";
    private static String ORG_FAX = "";
    private static String ORG_BAC = "";
    private static String ORG_BIFC = "";
    private static String ORG_ADDS = "";

    /**
     * Transaction fields filled by getInvDetails; a non-empty BID makes the party lookup use the
     * buyer table, otherwise a non-empty SID selects the supplier table.
     */
    private static String BID = "";
    private static String SID = "";
    private static String DATE = "";
    private static String NOTE = "";
    /**
     * Sum of the damount and wamount columns of the transaction row, shown as the total and
     * converted to words.
     */
    private static double TOTAMOUNT = 0.00D;

    /**
     * Party fields filled from whichever of the buyer or supplier tables getBuySpiDetails queried;
     * they are read by position, so both queries share one column order.
     */
    private static String CDN_BNAME = "";
    private static String CDN_BADDR = "";
    private static String CDN_BMOB = "";
    private static String CDN_BEMAIL = "";
    private static String CDN_BGST = "";
    private static String CDN_BSTATE = "";

    /**
     * Client id remembered by getCompanyDetails so createPDFInvTotal can pass it to the watermark
     * page event.
     */
    private static String CID = "";

    private static Rectangle pageSize = null;

    /**
     * Loads the active theme colours; each column holds an "r,g,b" string, so "0,102,204" gives
     * r=0, g=102, b=204. With several active rows the last one read wins; a malformed value stops
     * parsing, and components assigned before it keep their new values.
     */
    static void invColor() {

        try {
            Connection conn;
            conn = DBCon.getConnection();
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
     * Writes one page per printl entry into a single file and returns its path, or "" when opening
     * the file or adding content fails with the caught exceptions; qdt picks the folder month and
     * file date, and as and sp control the stamped image.
     */
    public static String writeUsingIText(String qno, String invtotal, String invtitle, ArrayList<String> printl,
            boolean as, Date qdt, String cid, double sp) throws IOException {
        float left = 0.00f;
        float right = 0.00f;
        float top = 30;
        float bottom = 0.00f;
        // Letter width with A4 height less 30 points; the tables lock their widths to 590 points,
        // which fits within the 612-point Letter width at zero side margins.
        pageSize = new Rectangle(PageSize.LETTER.getWidth(), PageSize.A4.getHeight() - 30);
        Document document = new Document(pageSize, left, right, top, bottom);
        // Only the top margin is non-zero, leaving 30 points above the first table of every page.
        document.setMargins(left, right, top, bottom);
        FILE_NAME = "";
        try {
            String date = dateFormat.format(qdt);
            // Builds a Windows-style relative path Documents\<cid>\Payment_In_Out\<month>, so
            // receipts are grouped per client and per month name.
            FILE_NAME = "Documents\\" + cid + "\\Payment_In_Out\\" + date;
            File files = new File(FILE_NAME);
            if (!files.exists()) {
                // mkdirs creates every missing parent folder, so the first receipt for a new
                // client or month needs no prior setup.
                files.mkdirs();
            }
            // The final name is PIO_<qno>_<dd-MM-yy>.pdf inside the month folder, so writing the
            // same receipt on the same date replaces the earlier file.
            FILE_NAME = FILE_NAME + "\\PIO_" + qno + "_" + qdateFormat.format(qdt) + ".pdf";
            System.out.println(" FILE_NAME " + FILE_NAME);
            File files1 = new File(FILE_NAME);
            if (files1.exists()) {

                // Opening a FileOutputStream on an existing file truncates it to zero length
                // before the PdfWriter opens its own stream on the same path.
                FileOutputStream fos = new FileOutputStream(FILE_NAME);
                fos.close();
            }
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));
            document.open();
            // Each printl entry produces one page, and the entry text is shown in parentheses
            // beside the title in the page header.
            for (int i = 0; i < printl.size(); i++) {
                // Totals are reset before each page so values from the previous page are not
                // carried into the next one.
                tableHeight = 0.00;
                taxableVal = 0.00;
                totsgst = 0.00;
                totcgst = 0.00;
                totigst = 0.00;
                totinv = 0.00;
                // Order matters: the company call loads colours used by all later tables, and the
                // party call loads the transaction fields that createPDFInvTotal prints.
                createPDFComInfo(document, cid, invtitle, printl.get(i));
                createPDFBuySpiInfo(qno, cid, document);
                createPDFInvTotal(document, qno, as, writer, sp);
                // Forces each copy onto its own page; the final page break before close adds no
                // extra page because iText skips empty pages.
                document.newPage();
            }
            document.close();
        } catch (FileNotFoundException | DocumentException e) {
            e.printStackTrace();
            // Clearing the path tells the caller that no usable file was produced.
            FILE_NAME = "";
        }
        return FILE_NAME;
    }

    /**
     * Looks up the company whose cc column equals cid and copies the columns it reads into the
     * ORG_ fields; if several rows match the last one wins, and if none match the previous
     * company's values stay in place.
     */
    static void getCompanyDetails(String cid) {
        try {
            Connection conn = DBCon.getConnection();
            // Set before the query runs, so CID holds the requested id even when the lookup finds
            // no row.
            CID = cid;
            String q = "select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads from company where cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, cid);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                ORG_NAME = rs.getString("name");
                ORG_STIT = rs.getString("stitle");
                ORG_ADDRS = rs.getString("addrs");
                ORG_GST = rs.getString("gst");
                ORG_LOGO = rs.getString("img");
                ORG_PH = rs.getString("ph");
                ORG_MOB = rs.getString("mobile");
                ORG_EMAIL = rs.getString("email");
                ORG_FAX = rs.getString("fax");
                ORG_BAC = rs.getString("acno");
                ORG_BIFC = rs.getString("ifc");
                ORG_ADDS = rs.getString("ads");
            }
            rs.close();
            conn.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the transaction whose tid equals qno; strftime reformats the stored date as
     * day/month/four-digit year for display, and the last matching row wins.
     */
    static void getInvDetails(String qno) {
        try {
            Connection conn = DBCon.getConnection();
            String q = "select damount,wamount,strftime('%d/%m/%Y',date) as pdt,refno,bid,sid,rmk from ptrans where tid=?";
            System.out.println(" q= " + q);
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1, qno);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                BID = rs.getString("bid");
                SID = rs.getString("sid");
                DATE = rs.getString("pdt");
                NOTE = rs.getString("rmk");
                //AMOUNT
                TOTAMOUNT = rs.getDouble("damount") + rs.getDouble("wamount");
            }
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the transaction first so BID and SID describe qno, then loads the matching buyer
     * or supplier scoped to the client cid.
     */
    static void getBuySpiDetails(String qno, String cid) {
        getInvDetails(qno);
        try {
            Connection conn = DBCon.getConnection();
            String q = "";
            // A buyer id takes priority; the supplier table is used only when BID is empty and SID
            // is not.
            if (BID.length() > 0) {
                q = "select bname,baddrs,bmobile,bemail,gstno,state from buyerdtl where bid=? and cc=?";
            } else if (SID.length() > 0) {
                q = "select sname,saddrs,smobile,semail,gstno,state from supldtl where sid=? and cc=?";
            }
            // If both ids are empty the query string stays empty, preparing it throws, and the
            // party fields keep whatever values they held before.
            System.out.println(" BID = " + q);

            PreparedStatement statement1 = conn.prepareStatement(q);
            // Binds the same id that chose the table, so the lookup key always matches the table
            // being queried.
            statement1.setString(1, BID.length() > 0 ? BID : SID);
            statement1.setString(2, cid);
            ResultSet rs = statement1.executeQuery();
            while (rs.next()) {
                CDN_BNAME = rs.getString(1);
                CDN_BADDR = rs.getString(2);
                CDN_BMOB = rs.getString(3);
                CDN_BEMAIL = rs.getString(4);
                CDN_BGST = rs.getString(5);
                CDN_BSTATE = rs.getString(6);
            }
            rs.close();
            conn.close();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the closing table of two 295-point columns: label and value rows for date, receipt
     * number, total and total in words, then a description row beside the signatory block, then a
     * borderless thank-you row. It then optionally stamps an image and registers a watermark page
     * event.
     */
    static void createPDFInvTotal(Document document, String invno, boolean as, PdfWriter writer, double sp) {
        try {
            PdfPTable invbsdtl = new PdfPTable(2);
            invbsdtl.setTotalWidth(new float[]{295, 295});
            invbsdtl.setSpacingAfter(0.1f);
            invbsdtl.setLockedWidth(true);
            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font invdtlFonttB = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);

            Font fontonter = FontFactory.getFont(FontFactory.COURIER_BOLD, 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Font tfybFont = FontFactory.getFont(FontFactory.TIMES_ITALIC, 10f, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Font aatFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, Font.BOLD);

            Paragraph invtdate = new Paragraph("Date", invdtlFontt);
            PdfPCell invinfo = new PdfPCell(invtdate);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtdatep = new Paragraph(DATE, invdtlFontt);
            invinfo = new PdfPCell(invtdatep);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invreceip = new Paragraph("Receipt#", invdtlFontt);
            invinfo = new PdfPCell(invreceip);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invreceiptno = new Paragraph(invno, invdtlFontt);
            invinfo = new PdfPCell(invreceiptno);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtinvtot = new Paragraph("Total Amount", invdtlFontt);
            invinfo = new PdfPCell(invtinvtot);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtinvtotr = new Paragraph("" + formatter.format(TOTAMOUNT), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotr);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invtinvtotiw = new Paragraph("Total Amount (In words)", invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiw);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            // The total is first formatted to two decimals so the converter receives a fixed
            // string such as "250.00"; replacing double spaces with single ones tidies gaps in the
            // converter's output.
            Paragraph invtinvtotiws = new Paragraph("" + new AmountToWordConverter().converter("" + formatter.format(TOTAMOUNT)).replace("  ", " "), invdtlFontt);
            invinfo = new PdfPCell(invtinvtotiws);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invdec = new Paragraph("Description", invdtlFonttB);
            invinfo = new PdfPCell(invdec);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invoame = new Paragraph("for " + ORG_NAME, invdtlFonttB);
            invinfo = new PdfPCell(invoame);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // This header cell omits its bottom border so it reads as the top of the signatory
            // area beneath it.
            invinfo.setBorder(Rectangle.TOP + Rectangle.LEFT + Rectangle.RIGHT);
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph invdecl = new Paragraph(NOTE, invdtlFontt);
            invinfo = new PdfPCell(invdecl);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setFixedHeight(50);
            // Spanning two rows lets the note fill the left column while the right column holds an
            // empty spacing cell above "Authorised Signatory"; the fixed 50-point height reserves
            // room for the note.
            invinfo.setRowspan(2);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invbsdtl.addCell(invinfo);

            Paragraph invaas = new Paragraph("", invdtlFontt);
            invinfo = new PdfPCell(invaas);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            Paragraph invas = new Paragraph("Authorised Signatory", invdtlFonttB);
            invinfo = new PdfPCell(invas);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            invbsdtl.addCell(invinfo);

            Paragraph invdecl1 = new Paragraph("Thank you for your business.", tfybFont);
            invinfo = new PdfPCell(invdecl1);
            // Spanning both columns with no border makes the thank-you line a free-standing footer
            // under the boxed rows.
            invinfo.setColspan(2);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setPaddingBottom(5f);
            invinfo.setBorder(0);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_TOP);
            invbsdtl.addCell(invinfo);
            document.add(invbsdtl);
            // The image is placed at an absolute position in points from the page's bottom-left
            // corner, so it does not move with the table flow; sp shifts it vertically, for
            // example sp=20 puts it at y=475.
            if (as && ORG_ADDS.length() > 0) {
                Image img = null;
                try {
                    // Any load failure is ignored here so the receipt is still written, just
                    // without the stamped image.
                    img = Image.getInstance(ORG_ADDS);
                    img.setAbsolutePosition(430.0f, 455f + (float) sp);
                    document.add(img);
                } catch (Exception e) {
                }
            }
            // Demo builds always get the demo watermark; otherwise the watermark is added only
            // when the WM setting read below is greater than zero.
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
                        // The last WM row read wins, and when no row exists iprm stays 0 and no
                        // watermark event is set.
                        iprm = rs.getInt(1);
                    }
                    rs.close();
                    statement.close();
                    conn.close();
                    if (iprm > 0) {
                        writer.setPageEvent(new PdfWatermarkPageEvent(CID));
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Loads transaction and party data, then draws a single 590-point column: a shaded heading,
     * the party name, the address line with state and contact details, and a GSTIN row when a GST
     * number exists.
     */
    static void createPDFBuySpiInfo(String invno, String cid, Document document) {
        getBuySpiDetails(invno, cid);
        try {
            PdfPTable invbsdtl = new PdfPTable(1);
            invbsdtl.setTotalWidth(new float[]{590});
            invbsdtl.setSpacingAfter(2f);
            invbsdtl.setLockedWidth(true);
            Font invdtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            Font invdtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);

            Paragraph invnos = new Paragraph("Party Details", invdtlFontt);
            PdfPCell invinfo = new PdfPCell(invnos);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);

            Paragraph buyname = new Paragraph(CDN_BNAME, invdtlFont);
            invinfo = new PdfPCell(buyname);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            invinfo.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invbsdtl.addCell(invinfo);
            String cs = "";
            // The contact line is appended after a newline only when mobile or email exists; with
            // just a mobile the address reads "<address>, <state>" then "Mobile : <number> " on a
            // second line.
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
            Paragraph buyadd = new Paragraph(CDN_BADDR + ", " + CDN_BSTATE + cs, invdtlFont);
            invinfo = new PdfPCell(buyadd);
            invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            // The bottom border closes the box on whichever row is last: the address row when
            // there is no GST number, otherwise the GSTIN row below.
            if (CDN_BGST.length() > 0) {
                invinfo.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
            } else {
                invinfo.setBorder(Rectangle.RIGHT + Rectangle.LEFT + Rectangle.BOTTOM);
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
                Paragraph bgst = new Paragraph(buygst, invdtlFont);
                invinfo = new PdfPCell(bgst);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(Rectangle.RIGHT + Rectangle.LEFT + Rectangle.BOTTOM);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                // supgst is never assigned a value here, so this adds an empty row bordered only
                // on its right and bottom edges.
                Paragraph sgst = new Paragraph(supgst, invdtlFont);
                invinfo = new PdfPCell(sgst);
                invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                invinfo.setBorder(Rectangle.RIGHT + Rectangle.BOTTOM);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
            }
            // calculateHeights works because the table width is locked, giving a real height to
            // add to the page's running total.
            tableHeight += invbsdtl.calculateHeights();
            document.add(invbsdtl);
        } catch (Exception e) {
        }
    }

    /**
     * Loads company details and colours, then adds two tables: a borderless header with the title
     * and the copy label, and a company block with an optional logo column beside name, subtitle,
     * address, contact lines and GST number.
     */
    static void createPDFComInfo(Document document, String cid, String invtitle, String pl) {
        getCompanyDetails(cid);
        invColor();
        try {
            //      H E A D E R
            PdfPTable ht = new PdfPTable(2);
            // The title sits right-aligned in the 320-point left column and the copy label in the
            // 270-point right column, so the two appear side by side.
            ht.setTotalWidth(new float[]{320, 270});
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
            // An empty label is left empty instead of becoming "()".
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
            //      H E A D E R  END

            PdfPTable logot = new PdfPTable(2);
            logot.setTotalWidth(new float[]{120, 470});
            logot.setSpacingAfter(2f);
            logot.setLockedWidth(true);
// logo
            PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));
            // Without a logo every row spans both columns, and each cell adds left and right
            // borders itself because no logo column frames the block.
            if (ORG_LOGO.length() == 0) {
                cinfoi.setColspan(2);
                cinfoi.setBorder(Rectangle.LEFT);
            } else {
                cinfoi.setFixedHeight(10);
            }
            logot.addCell(cinfoi);
//Company Name
            Font titleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 16, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            Paragraph cname = new Paragraph(ORG_NAME, titleFont);
            PdfPCell cinfo = new PdfPCell(cname);
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                cinfo.setBorder(Rectangle.TOP + Rectangle.LEFT + Rectangle.RIGHT);
            } else {
                cinfo.setBorder(Rectangle.TOP + Rectangle.RIGHT);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
//Company Title
            if (ORG_STIT.length() > 0) {
                Font stitleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
                Paragraph stitle = new Paragraph(ORG_STIT, stitleFont);
                cinfo = new PdfPCell(stitle);
                if (ORG_LOGO.length() == 0) {
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
                } else {
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }
//            Company Address
            Font adandoth = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, BaseColor.BLACK);
            Paragraph padandoth = new Paragraph(ORG_ADDRS, adandoth);
            cinfo = new PdfPCell(padandoth);
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                cinfo.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
            } else {
                cinfo.setBorder(Rectangle.RIGHT);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
//Mobile No and Email or Fax            
            String pm = "";
            // Phone and mobile combine into one line, so both present gives "Ph: <phone> Mob:
            // <mobile>", and the line is skipped when neither exists.
            if (ORG_PH.length() > 0 && ORG_MOB.length() > 0) {
                pm = "Ph: " + ORG_PH + " Mob: " + ORG_MOB;
            } else if (ORG_PH.length() > 0) {
                pm = "Ph: " + ORG_PH;
            } else if (ORG_MOB.length() > 0) {
                pm = "Mob: " + ORG_MOB;
            }
            String ef = "";
            // Email and fax follow the same pattern, and this line is also skipped when both are
            // empty.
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
                    cinfo.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
                } else {
                    cinfo.setBorder(Rectangle.RIGHT);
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
                    cinfo.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
                } else {
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }
//            GSTNo            
            Paragraph pgst = new Paragraph("GST No.: " + ORG_GST, adandoth);
            cinfo = new PdfPCell(pgst);
            if (ORG_LOGO.length() == 0) {
                cinfo.setColspan(2);
                cinfo.setBorder(Rectangle.BOTTOM + Rectangle.LEFT + Rectangle.RIGHT);
            } else {
                cinfo.setBorder(Rectangle.RIGHT + Rectangle.BOTTOM);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
//END GSTNo            
            tableHeight += logot.calculateHeights();
            document.add(logot);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the image at path. If that load fails and path is non-empty, it tries
     * no-image-found.png relative to the working directory instead. It returns null when path is
     * empty or the fallback also fails.
     */
    public static com.itextpdf.text.Image Img(String path) {
        com.itextpdf.text.Image img = null;
        try {
            img = com.itextpdf.text.Image.getInstance(path);
        } catch (Exception Io) {
            try {
                if (path.length() > 0) {
                    img = com.itextpdf.text.Image.getInstance("no-image-found.png");
                }
            } catch (Exception e) {
            }
        }
        return img;
    }

    public static PdfPCell createImageCell(String path) {
        com.itextpdf.text.Image img = Img(path);
        // The true flag scales the image to fit the cell width instead of drawing it at its
        // natural size.
        PdfPCell cell = new PdfPCell(img, true);
        // A rowspan of 7 lets the logo run down beside the company rows added after it in the same
        // table.
        cell.setRowspan(7);
        if (path.length() == 0) {
            // With no path the cell spans both columns, matching the full-width layout
            // createPDFComInfo uses when no logo exists.
            cell.setColspan(2);
        }
        cell.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }

}
