/*
 * Builds a bill PDF with iText by stacking fixed-width tables on an A4 page: a title strip, the
 * company header, bill details, vendor and ship-to boxes, the item grid and a totals block.
 * writeUsingIText drives each run. Each section method first loads its own database rows into the
 * class's static fields, and later sections read those fields. The calls must keep the loop's
 * order, because later sections need the colors, tax type and vendor id set earlier, plus the tax
 * totals and tableHeight built up by earlier sections. All of this state is static and persists
 * between calls.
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreateBillPdf
{
    /**
     * Holds the absolute path of the last written file. It is set only at the end of a successful
     * writeUsingIText run and is not part of what that method returns.
     */
    private static String CreatePdf = "";
    /**
     * Produces only the month abbreviation of the bill date, which becomes the last directory
     * level under the year folder.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    /**
     * Day-month-year stamp with two-digit parts, appended to the file name so bills of the same
     * number and vendor on different dates get different names.
     */
    private static final DateFormat bdateFormat = new SimpleDateFormat("dd-MM-yy");
    private static final Date date = new Date();
    /**
     * Built in two steps in writeUsingIText, first the directory and then the full relative path
     * of the PDF. It is reset to an empty string when writing fails, and that value is what the
     * caller receives.
     */
    private static String FILE_NAME = "";
    /**
     * TrueType font file, relative to the working directory, loaded with Identity-H encoding and
     * embedded wherever the rupee sign is printed, because the built-in Courier font used
     * elsewhere has no glyph for it.
     */
    public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
    /**
     * Always two decimals and at least one integer digit. For example 5 prints as 5.00 and 0.456
     * as 0.46, using DecimalFormat's default half-even rounding.
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");
    
    /**
     * Running values for one copy of the bill. tableHeight sums the measured heights of the tables
     * placed above and including the item rows. The four tax totals and totpo are summed line by
     * line in createPDFItemDetails and printed by createPDFInvTotal. writeUsingIText zeroes all of
     * them before each copy.
     */
    private static double tableHeight = 0,taxableVal = 0,totsgst = 0,totcgst = 0,totigst = 0,totpo = 0;
    /**
     * Tax type from billnos.taxtype. 1 splits each line's GST rate into equal SGST and CGST
     * halves, 2 charges the whole rate as IGST, and any other value, including 0, adds no tax at
     * all.
     */
    private static int PURC_TAXTYP = 0;
    /**
     * Shipping and packing cost from billnos.packc. It is always added to the grand total, but it
     * gets its own row only when greater than zero.
     */
    private static double PURC_PACKCOST = 0;
    
    /**
     * RGB parts of the two theme colors loaded by poColor. Color 1 is used for borders and heading
     * text, and color 2 for the shaded heading backgrounds. They stay 0, which is black, until a
     * row is loaded.
     */
    private static int color_c1_r = 0,color_c1_g = 0,color_c1_b = 0,color_c2_r = 0,color_c2_g = 0,color_c2_b = 0;
    
    /**
     * Company header fields filled by getCompanyDetails. With several matching rows the last one
     * read wins. A failed query leaves the values from the previous call, so the empty initial
     * strings only hold before the first load.
     */
    private static String ORG_NAME = "",ORG_STIT = "",ORG_ADDRS = "",ORG_GST = "",ORG_PAN = "",ORG_LOGO = "",ORG_PH = "",ORG_MOB = "",ORG_EMAIL = "",ORG_FAX = "",ORG_BNAME = "",ORG_BRNAME = "",ORG_BAC = "",ORG_BIFC = "",ORG_DECLR = "",ORG_FOOTER = "",ORG_ADDS = "";
    /**
     * Bill header fields filled by getInvDetails from the billnos row whose billno equals the full
     * bill number passed to writeUsingIText. The three dates arrive already formatted as text.
     */
    private static String PURC_BNO = "",PURC_BDT = "",PURC_PNO = "",PURC_PODT = "",PURC_POON = "",PURC_POOD = "",PURC_VALDT = "",PURC_INVTR = "",PURC_NOTE = "";
    /**
     * PURC_SID is the vendor key that createPDFBuySpiInfo hands to getBuySpiDetails, so it must be
     * loaded first. PURC_RC is printed as stored, inside the reverse charge line.
     */
    private static String PURC_SID = "",PURC_RC="";
    /**
     * Vendor details from supldtl, filled by getBuySpiDetails and printed in the left half of the
     * vendor and ship-to box.
     */
    private static String PURC_SNAME = "",PURC_SADDR = "",PURC_SMOB = "",PURC_SEMAIL = "",PURC_SGST = "",PURC_SSTATE = "";
    /**
     * Ship-to name, address and GSTIN come from the bill row itself, not from supldtl, so each
     * bill can ship to an address other than the vendor record.
     */
    private static String PURC_SIPNAME = "",PURC_SIPADDR = "",PURC_SIPGST = "";
    /**
     * Party invoice number and its date formatted as dd/mm/yyyy, shown in the bill details box.
     */
    private static String PURC_PINV = "", PURC_PINVDT = "";
    
    /**
     * Writes one PDF holding one set of pages per entry in printl and returns its relative path.
     * It returns an empty string when the file cannot be opened or iText reports a
     * DocumentException. qno must have at least three slash-separated parts, otherwise the index
     * below throws an exception this method does not catch. as and sp control the image in the
     * totals section, and pototal is the figure shown in the bill details box.
     */
    public static String writeUsingIText(String qno,String pototal, String potitle, ArrayList<String> printl,boolean as,Date qdt, String sname,double sp){
        // The no-argument Document is A4 with 36-point margins, which is the page size the filler
        // height calculation in createPDFItemDetails assumes.
        Document document = new Document();
        try{
            // The limit of 3 keeps any further slashes inside the year part. For example, AB/15/Y1
            // gives cid AB, ino 15 and iyr Y1.
            String[] partpono = qno.split("/",3);
            String cid = partpono[0];
            String ino = partpono[1];
            String iyr = partpono[2];
            // This local date shadows the static field and holds only the month abbreviation of
            // qdt, not the current date.
            String date = dateFormat.format(qdt);
            // With qno AB/15/Y1 the folder becomes Documents\AB\BILL\Y1\ followed by the month
            // abbreviation. It uses backslash separators and is relative to the working directory.
            FILE_NAME = "Documents\\"+cid+"\\BILL\\"+iyr+"\\"+date;
            
            File files = new File(FILE_NAME);
            // mkdirs creates every missing level, and its result is not checked. A folder that
            // cannot be made shows up as the FileNotFoundException thrown when the stream is
            // opened below.
            if(!files.exists()){
                files.mkdirs();
            }
            // Only the text before the first hyphen of sname enters the file name, and a name
            // without a hyphen is used whole. With sname North-2 and qno AB/15/Y1 the file is
            // Bill_15_North_, then the dd-MM-yy date, then .pdf.
            String[] splitsname = sname.split("-");
            FILE_NAME += "\\Bill_"+ ino+"_"+splitsname[0] +"_"+bdateFormat.format(qdt)+".pdf";
            
            // Opening the stream creates or truncates the file at once, before any content is
            // built. An existing bill with the same name is replaced.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));
            document.open();  

            // Each printl entry is one copy of the bill. Its text becomes the bracketed label
            // beside the title, and every section is queried and built again for it.
            for(int i=0;i<printl.size();i++){
                // The totals and the height must start at zero for each copy. Without this reset
                // the second copy would print doubled totals and compute a wrong filler height.
                tableHeight = 0;taxableVal = 0;totsgst = 0;totcgst = 0;totigst = 0;totpo = 0;
                // The section order matters. createPDFComInfo loads the colors and company data,
                // createPDFInvoiceInfo loads the bill row with the vendor id, tax type and packing
                // cost, and the later sections read those fields and the totals built before them.
                createPDFComInfo(document,qno,potitle,printl.get(i));
                createPDFInvoiceInfo(document,qno,pototal);
                createPDFBuySpiInfo(document);
                createPDFItemDetails(document,qno,writer);
                createPDFInvTotal(document,qno,as,writer,sp);
                // Starts a fresh page for the next copy. iText ignores newPage on a page with no
                // content, so the final call does not leave a blank trailing page.
                document.newPage(); 
            }
            document.close();
            // Records the absolute form of the path using the working directory, while the method
            // itself returns the relative form.
            CreatePdf = System.getProperty("user.dir")+"\\"+FILE_NAME;
        } catch (FileNotFoundException | DocumentException e) {
                e.printStackTrace();
                // The empty value returned below is how the caller learns that no usable file was
                // produced.
                FILE_NAME = "";
        }
        return FILE_NAME;
    }
    
    /**
     * Reads the active theme colors, each stored as r,g,b text such as 200,30,30, then splits and
     * parses them into the six color fields. With several active rows the last one read wins, and
     * with none the fields keep their previous values. A missing part or a non-number throws
     * inside the loop and is printed. Fields already assigned from that row keep their new values.
     */
    static void poColor(){
        try{
            Connection conn = DBCon.getConnection();
            String q = "select color_1,color_2 from colors where active=1";
            PreparedStatement statement = conn.prepareStatement(q); 
            ResultSet rs = statement.executeQuery();
            String c1 = "";
            String c2 = "";
            while(rs.next()) {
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
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Takes the text before the first slash of the bill number as the company code and loads that
     * company's header fields. Errors are swallowed without any output, so on failure the ORG_
     * fields keep what the previous call stored.
     */
    static void getCompanyDetails(String pono){
        String[] partpono = pono.split("/",2);
        String cid = partpono[0];
        try{
                Connection conn = DBCon.getConnection();
                // The logo and asg columns come back under the aliases img and ads, and both are
                // later used as image paths: the logo in the header and the other image in the
                // totals section.
                String q = "select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads from company where cc=?";
                PreparedStatement statement1 = conn.prepareStatement(q); 
                statement1.setString(1, cid);
                ResultSet rs = statement1.executeQuery();
                while(rs.next()){	
                    // getString returns null for an SQL NULL column. Later sections call length()
                    // on several of these fields inside try blocks, so a null there ends that
                    // section early and its table is left out.
                    ORG_NAME = rs.getString("name"); ORG_STIT = rs.getString("stitle");
                    ORG_ADDRS = rs.getString("addrs");ORG_GST = rs.getString("gst");ORG_PAN = rs.getString("pan");
                    ORG_LOGO = rs.getString("img");ORG_PH = rs.getString("ph");ORG_MOB = rs.getString("mobile");
                    ORG_EMAIL = rs.getString("email");ORG_FAX = rs.getString("fax");ORG_BNAME = rs.getString("bname");
                    ORG_BRNAME = rs.getString("branch");ORG_BAC = rs.getString("acno");ORG_BIFC = rs.getString("ifc");
                    ORG_DECLR = rs.getString("declr");ORG_FOOTER = rs.getString("footer");
                    ORG_ADDS = rs.getString("ads");
                }
                rs.close();conn.close();
        }catch(Exception e){}
    }
    
    /**
     * Loads the bill header row whose billno equals the full bill number, with the bill, PO and
     * party invoice dates formatted by strftime as dd/mm/yyyy. It sets the vendor id, tax type and
     * packing cost that later sections depend on. Failures are printed and leave the previous
     * bill's values in place.
     */
    static void getInvDetails(String bno){
        try{
                Connection conn = DBCon.getConnection();
                String q = "select billno,strftime('%d/%m/%Y',billdt) as bdt,pono,strftime('%d/%m/%Y',podt) as pdt,pos,note,sid,sipname,sipaddress,sipgst,taxtype,rc,packc,pinv,strftime('%d/%m/%Y',pinvdt) as bpinvdt from billnos where billno=?";
                PreparedStatement statement1 = conn.prepareStatement(q); 
                statement1.setString(1, bno);
                ResultSet rs = statement1.executeQuery();
                while(rs.next()){
                    PURC_BNO = rs.getString("billno"); PURC_BDT = rs.getString("bdt");; PURC_PNO = rs.getString("pono"); PURC_PODT = rs.getString("pdt");; PURC_INVTR = rs.getString("pos"); PURC_NOTE = rs.getString("note");
                    PURC_SID = rs.getString("sid");
                    // getInt gives 0 for a NULL taxtype, which matches neither 1 nor 2, so such a
                    // bill prints every line without tax.
                    PURC_TAXTYP = rs.getInt("taxtype");
                    PURC_SIPNAME = rs.getString("sipname");
                    PURC_SIPADDR = rs.getString("sipaddress");
                    PURC_SIPGST = rs.getString("sipgst");
                    PURC_RC = rs.getString("rc");
                    // getDouble gives 0 for a NULL packc, which hides the packing row and adds
                    // nothing to the grand total.
                    PURC_PACKCOST = rs.getDouble("packc");
                    
                    PURC_PINV = rs.getString("pinv");
                    PURC_PINVDT = rs.getString("bpinvdt");
                }
                rs.close();conn.close();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Loads the vendor's name, address, mobile, email, GSTIN and state from supldtl by vendor id.
     * Errors are dropped silently, leaving the previous vendor's values in the PURC_S fields.
     */
    static void getBuySpiDetails(String sid){
        try{
                Connection conn = DBCon.getConnection();
                String q1 = "select sname,saddrs,smobile,semail,gstno,state from supldtl where sid=?";
                PreparedStatement statement2 = conn.prepareStatement(q1);
                statement2.setString(1, sid);
                ResultSet rs1 = statement2.executeQuery();
                while(rs1.next()){	
                    PURC_SNAME = rs1.getString("sname");
                    PURC_SADDR = rs1.getString("saddrs");
                    PURC_SMOB = rs1.getString("smobile");
                    PURC_SEMAIL = rs1.getString("semail");
                    PURC_SGST = rs1.getString("gstno");
                    PURC_SSTATE = rs1.getString("state");
                }
                rs1.close();conn.close();
        }catch(Exception e){}
    }
    
    /**
     * Adds the 11-column item grid: two heading rows, one row per billdtl line of the bill with
     * its computed taxes, and a blank filler row when space remains. The filler pushes the totals
     * block toward the page foot. Each line's taxable value, SGST, CGST, IGST and total are added
     * to the static totals that createPDFInvTotal prints next. Database failures are rethrown as
     * DocumentException, so writeUsingIText abandons the file. Other errors are printed and the
     * grid is left out.
     */
    static void createPDFItemDetails(Document document,String pono, PdfWriter writer) throws DocumentException{
        try{
            PdfPTable pobsdtl = new PdfPTable(11);
            // The widths add up to 570 points, like every other section table except the 560-point
            // title strip. The first six sum to 304, and the last five match the totals table, so
            // its columns line up exactly under these.
            pobsdtl.setTotalWidth(new float[]{ 16,90,46,48,52,52,58,50,50,50,58 });
            pobsdtl.setSpacingAfter(2);
            // Locking the width lets calculateHeights measure the table's real height before it is
            // added to the document.
            pobsdtl.setLockedWidth(true);
            
            Font podtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font rupee = FontFactory.getFont(FRUPEE, BaseFont.IDENTITY_H, BaseFont.EMBEDDED,10);
            
            // Heading row one holds seven cells that span both heading rows, and the description
            // cell also spans the serial and description columns. The last four columns get SGST,
            // CGST, IGST and Total, and heading row two holds only the four rupee cells beneath
            // them.
            Paragraph poidesc = new Paragraph("Item Description",podtlFont);
            PdfPCell poinfo = new PdfPCell(poidesc);
            
            poinfo.setRowspan(2);
            poinfo.setColspan(2);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            pobsdtl.addCell(poinfo);
            
            Paragraph poihsn = new Paragraph("HSN\n/SAC",podtlFont);
            poinfo = new PdfPCell(poihsn);
            poinfo.setRowspan(2);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            // Cells after the first drop their left border because the cell to their left already
            // draws that shared edge with its right border.
            poinfo.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poiqty = new Paragraph("Qty.",podtlFont);
            poinfo = new PdfPCell(poiqty);
            poinfo.setRowspan(2);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poirate = new Paragraph("Rate\n/Item",podtlFont);
            poinfo = new PdfPCell(poirate);
            poinfo.setRowspan(2);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poidis = new Paragraph("Discount",podtlFont);
            poinfo = new PdfPCell(poidis);
            poinfo.setRowspan(2);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poitaxv = new Paragraph("Taxable Value",podtlFont);
            poinfo = new PdfPCell(poitaxv);
            poinfo.setRowspan(2);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poisgst = new Paragraph("SGST",podtlFont);
            poinfo = new PdfPCell(poisgst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            // There is no bottom border here because the rupee cell directly below continues this
            // heading visually.
            poinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poicgst = new Paragraph("CGST",podtlFont);
            poinfo = new PdfPCell(poicgst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poiigst = new Paragraph("IGST",podtlFont);
            poinfo = new PdfPCell(poiigst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            Paragraph poitotal = new Paragraph("Total",podtlFont);
            poinfo = new PdfPCell(poitotal);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            pobsdtl.addCell(poinfo);
            
            // These four cells complete heading row two under SGST, CGST, IGST and Total. They use
            // the embedded font that carries the rupee glyph.
            Paragraph poicgstr = new Paragraph("₹",rupee);
            poinfo = new PdfPCell(poicgstr);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(0);
            poinfo.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph poiigstr = new Paragraph("₹",rupee);
            poinfo = new PdfPCell(poiigstr);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph poisgstr = new Paragraph("₹",rupee);
            poinfo = new PdfPCell(poisgstr);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph poitotalr = new Paragraph("₹",rupee);
            poinfo = new PdfPCell(poitotalr);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            
            
            PdfPCell poinfosr = null;
            
            // Lines come from billdtl matched by the full bill number. count numbers them from 1
            // in the order the query returns them.
            try{
                Connection conn = DBCon.getConnection();
                String q = "select idesc,ihsn,iqty,iunit,irate,idis,gstr from billdtl where billno=?";
                PreparedStatement statement1 = conn.prepareStatement(q); 
                statement1.setString(1, pono);
                ResultSet rs = statement1.executeQuery();
                int count = 1;
                double discount = 0;
                double qty = 0;
                double rate = 0;
                double sgst = 0;
                double cgst = 0;
                double igst = 0;
                while(rs.next()){
                    Paragraph pocount = new Paragraph(count+".",podtlFont);
                    poinfosr = new PdfPCell(pocount);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    // The serial cell carries the row's left border and the description cell has
                    // no left border, so together they read as the single spanned Item Description
                    // column.
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
                    pobsdtl.addCell(poinfosr);
                    
                    Paragraph podesc = new Paragraph(rs.getString("idesc"),podtlFont);
                    poinfosr = new PdfPCell(podesc);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    Paragraph pohsn = new Paragraph(rs.getString("ihsn"),podtlFont);
                    poinfosr = new PdfPCell(pohsn);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    qty = rs.getDouble("iqty");
                    // Quantity is printed as the raw double, so 2 shows as 2.0, with the unit on
                    // the next line of the same cell.
                    Paragraph poqu = new Paragraph(qty +"\n"+ rs.getString("iunit"),podtlFont);
                    poinfosr = new PdfPCell(poqu);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    rate = rs.getDouble("irate");
                    Paragraph porate = new Paragraph(""+formatter.format(rate),podtlFont);
                    poinfosr = new PdfPCell(porate);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    discount = rs.getDouble("idis");
                    // The discount is printed unformatted, for example 10.0. It is an amount
                    // subtracted from the line value, not a percentage.
                    Paragraph podis = new Paragraph(""+discount,podtlFont);
                    poinfosr = new PdfPCell(podis);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    // For example, qty 2, rate 50.00 and discount 10 give a taxable value of
                    // 90.00. A discount larger than qty times rate makes the value, and the taxes
                    // computed from it, negative.
                    double taxval = (qty*rate) - discount;
                    
                    Paragraph potaxv = new Paragraph(""+formatter.format(taxval),podtlFont);
                    poinfosr = new PdfPCell(potaxv);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    // gstr is the line's combined GST rate in percent. The tax type below decides
                    // how it is split across the three columns.
                    double i_gst = rs.getDouble("gstr");
                    
                    double i_sgstp = 0;
                    double i_cgstp = 0;
                    double i_igstp = 0;
                    double i_sgstr = 0;
                    double i_cgstr = 0;
                    double i_igstr = 0;
                    
                    // For example, with gstr 18 and a taxable value of 90, type 1 gives 9% SGST
                    // and 9% CGST at 8.10 each, and type 2 gives 18% IGST at 16.20. Any other type
                    // leaves all three at 0, and the unused columns still print 0.00 with @0.00%.
                    if(PURC_TAXTYP == 1){
                        i_sgstp = i_gst/2;
                        i_cgstp = i_gst/2;
                        i_sgstr = taxval/100*i_sgstp;
                        i_cgstr = taxval/100*i_cgstp;
                    }else{
                        if(PURC_TAXTYP == 2){
                            i_igstp = i_gst;
                            i_igstr = taxval/100*i_igstp;
                        }
                    }
                    // The line total is the taxable value plus the taxes, for example 90 + 8.10 +
                    // 8.10 = 106.20 for type 1.
                    double tota = taxval+i_sgstr+i_cgstr+i_igstr;
                    
                    // Unrounded values are summed, so a grand total can differ by 0.01 from adding
                    // up the rounded figures shown on the lines.
                    taxableVal += taxval;
                    totsgst += i_sgstr;
                    totcgst += i_cgstr;
                    totigst += i_igstr;
                    totpo += tota;
                    
                    // Each tax cell shows the amount with the rate beneath it, for example 8.10
                    // and then @9.00%.
                    Paragraph posgst = new Paragraph(""+formatter.format(i_sgstr)+"\n@"+formatter.format(i_sgstp)+"%",podtlFont);
                    poinfosr = new PdfPCell(posgst);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    Paragraph pocgst = new Paragraph(""+formatter.format(i_cgstr)+"\n@"+formatter.format(i_cgstp)+"%",podtlFont);
                    poinfosr = new PdfPCell(pocgst);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    Paragraph poigst = new Paragraph(""+formatter.format(i_igstr)+"\n@"+formatter.format(i_igstp)+"%",podtlFont);
                    poinfosr = new PdfPCell(poigst);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    Paragraph potot = new Paragraph(""+formatter.format(tota),podtlFont);
                    poinfosr = new PdfPCell(potot);
                    poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                    pobsdtl.addCell(poinfosr);
                    
                    count++;
                }
                rs.close();conn.close();
            }catch(Exception ex){throw new DocumentException(ex); }
            
            // The grid is measured before any padding. tableHeight now covers every table from the
            // title strip through the last item row.
            tableHeight += pobsdtl.calculateHeights();
            
            // pad the item table with empty cells so the totals block fills the rest of the page above the footer space
            float margin = 90;
            float fixfooter = 195;
            // A4 is 842 points high. With 400 points already used, 842 - 400 - 90 - 195 leaves
            // 157, so a 157-point blank row is added. A result of 10 or less adds nothing, and the
            // totals follow the last item directly.
            float itemblank = (float) (PageSize.A4.getHeight() - tableHeight - margin - fixfooter);
            if(itemblank>10){
                Paragraph potblank1 = new Paragraph("",podtlFont);
                poinfosr = new PdfPCell(potblank1);
                // Six merged columns match the 304-point label column of the totals table. The
                // five single cells that follow line up with the tax and total columns and
                // complete the 11-column row.
                poinfosr.setColspan(6);
                poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
                // Only this cell has a fixed height. The row takes that height, so the other five
                // blank cells stretch to match it.
                poinfosr.setFixedHeight(itemblank);
                pobsdtl.addCell(poinfosr);
                
                Paragraph potblank2 = new Paragraph("",podtlFont);
                poinfosr = new PdfPCell(potblank2);
                poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                pobsdtl.addCell(poinfosr);
                
                Paragraph potblank3 = new Paragraph("",podtlFont);
                poinfosr = new PdfPCell(potblank3);
                poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                pobsdtl.addCell(poinfosr);
                
                Paragraph potblank4 = new Paragraph("",podtlFont);
                poinfosr = new PdfPCell(potblank4);
                poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                pobsdtl.addCell(poinfosr);
                
                Paragraph potblank5 = new Paragraph("",podtlFont);
                poinfosr = new PdfPCell(potblank5);
                poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                pobsdtl.addCell(poinfosr);
                
                Paragraph potblank6 = new Paragraph("",podtlFont);
                poinfosr = new PdfPCell(potblank6);
                poinfosr.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfosr.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                poinfosr.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
                pobsdtl.addCell(poinfosr);
            }
            document.add(pobsdtl);
        }catch(DocumentException e){throw e;}catch(Exception e){e.printStackTrace();}
    }
    
    /**
     * Adds the six-column totals block: the column sums, taxable amount, total tax, optional
     * packing cost, grand total in figures and in words, the note, the signatory area and a
     * closing line. It reads the totals from createPDFItemDetails and the bill fields from
     * getInvDetails, so it must run after both. When as is true it also draws the image at
     * ORG_ADDS at a fixed spot. Any error is printed and the block is skipped.
     */
    static void createPDFInvTotal(Document document,String pono, boolean as, PdfWriter writer,double sp){
        try{
            PdfPTable pobsdtl = new PdfPTable(6);
            // The widths total 570, and 304 equals the item grid's first six columns, so the sums
            // sit under their item columns.
            pobsdtl.setTotalWidth(new float[]{ 304,58,50,50,50,58 });
            pobsdtl.setSpacingAfter(.1f);
            pobsdtl.setLockedWidth(true);
            
            Font podtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font rupee = FontFactory.getFont(FRUPEE, BaseFont.IDENTITY_H, BaseFont.EMBEDDED,10);
                
            Font podtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 10,Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b)); 
            Font tfybFont = FontFactory.getFont(FontFactory.TIMES_ITALIC, 10,Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b)); 
            
            // The first row repeats the per-column sums directly beneath the matching columns of
            // the item grid.
            Paragraph pottot = new Paragraph("Total ₹",rupee);
            PdfPCell poinfo = new PdfPCell(pottot);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph pottaxa = new Paragraph(""+formatter.format(taxableVal),podtlFontt);
            poinfo = new PdfPCell(pottaxa);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph potsgst = new Paragraph(""+formatter.format(totsgst),podtlFontt);
            poinfo = new PdfPCell(potsgst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph potcgst = new Paragraph(""+formatter.format(totcgst),podtlFontt);
            poinfo = new PdfPCell(potcgst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph potigst = new Paragraph(""+formatter.format(totigst),podtlFontt);
            poinfo = new PdfPCell(potigst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph pottgst = new Paragraph(""+formatter.format(totpo),podtlFontt);
            poinfo = new PdfPCell(pottgst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            
            Paragraph pottaxamount = new Paragraph("Taxable Amount ",podtlFontt);
            poinfo = new PdfPCell(pottaxamount);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph pottaxamountr = new Paragraph(""+formatter.format(taxableVal),podtlFontt);
            poinfo = new PdfPCell(pottaxamountr);
            poinfo.setColspan(5);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph pottottax = new Paragraph("Total Tax ",podtlFontt);
            poinfo = new PdfPCell(pottottax);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            // Total tax adds the three tax sums, for example 8.10 + 8.10 + 0.00 = 16.20 for the
            // type 1 line above.
            Paragraph pottottaxr = new Paragraph(""+formatter.format(totsgst+totcgst+totigst),podtlFontt);
            poinfo = new PdfPCell(pottottaxr);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setColspan(5);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            // The packing row appears only for a positive cost. A zero or negative value is hidden
            // here, but a negative one still changes the grand total below.
            if(PURC_PACKCOST > 0){
                Paragraph invtspc = new Paragraph("Shipping & Packing Costs",podtlFontt);
                poinfo = new PdfPCell(invtspc);
                poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pobsdtl.addCell(poinfo);

                Paragraph invtspr = new Paragraph(""+formatter.format(PURC_PACKCOST),podtlFontt);
                poinfo = new PdfPCell(invtspr);
                poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfo.setColspan(5);
                poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pobsdtl.addCell(poinfo);
            }
            
            Paragraph potpotot = new Paragraph("Purchase Order Total ",podtlFontt);
            poinfo = new PdfPCell(potpotot);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            // The grand total adds the packing cost to the summed line totals, for example 106.20
            // + 50.00 = 156.20.
            Paragraph potpototr = new Paragraph(""+formatter.format(totpo+PURC_PACKCOST),podtlFontt);
            poinfo = new PdfPCell(potpototr);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setColspan(5);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph potpototiw = new Paragraph("Purchase Order Total (In words)",podtlFontt);
            poinfo = new PdfPCell(potpototiw);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            // The grand total is formatted to two decimals first, and that string is what the
            // converter receives. replace then collapses each non-overlapping pair of spaces in
            // its result, so three spaces become two.
            Paragraph potpototiws = new Paragraph(""+new AmountToWordConverter().converter(""+formatter.format(totpo+PURC_PACKCOST)).replace("  ", " "),podtlFontt);
            poinfo = new PdfPCell(potpototiws);
            poinfo.setColspan(5);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph podec = new Paragraph("Note",podtlFontt);
            poinfo = new PdfPCell(podec);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            // The company name from getCompanyDetails heads the signature area, spanning the five
            // columns beside the Note label.
            Paragraph pooame = new Paragraph("for "+ ORG_NAME,podtlFontt);
            poinfo = new PdfPCell(pooame);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            
            poinfo.setColspan(5);
            poinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph podecl = new Paragraph(PURC_NOTE,podtlFontt);
            poinfo = new PdfPCell(podecl);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            // The fixed 50-point height keeps the note box the same size whatever the note length.
            // Longer text does not enlarge the cell.
            poinfo.setFixedHeight(50);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_TOP);
            pobsdtl.addCell(poinfo);
            
            Paragraph poaas = new Paragraph("",podtlFontt);
            poinfo = new PdfPCell(poaas);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setColspan(6);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pobsdtl.addCell(poinfo);
            
            // PURC_RC is printed exactly as stored, inside the brackets after the label.
            Paragraph porc = new Paragraph("Tax is Payable On Reverse Charge ("+PURC_RC+")",podtlFontt);
            poinfo = new PdfPCell(porc);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pobsdtl.addCell(poinfo);
            
            Paragraph poas = new Paragraph("Authorised Signatory",podtlFontt);
            poinfo = new PdfPCell(poas);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setColspan(6);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
            pobsdtl.addCell(poinfo);
            
            Paragraph podecl1 = new Paragraph("Thank you for your business.",tfybFont);
            poinfo = new PdfPCell(podecl1);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setColspan(7);
            poinfo.setPaddingBottom(5);
            poinfo.setBorder(0);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_TOP);
            pobsdtl.addCell(poinfo);
            

            // setAbsolutePosition puts the image's lower-left corner 430 points from the left edge
            // and sp points up from the bottom of the page, outside the table flow. scaleAbsolute
            // to its own width and height keeps its natural size. Any load failure is ignored and
            // the page is produced without the image.
            if(as && ORG_ADDS.length()>0){
                Image img=null;
                try{
                    img = Image.getInstance(ORG_ADDS);
                    System.out.print("Height = "+img.getHeight()+" WEIGHT = "+img.getWidth());
                    img.setAbsolutePosition(430f,(float) sp);
                    img.scaleAbsolute(img.getWidth(), img.getHeight());
                    document.add(img);
                }catch(Exception e){}
            }
            
            // On a demo build, a DemoPdfWatermarkPageEvent is registered on the writer, so it
            // applies to the pages iText finishes from this point on.
            if ((new Version()).isDemo()) {
                writer.setPageEvent(new DemoPdfWatermarkPageEvent());
            }
            
            // The table is added after the image. Because the image is placed absolutely, its
            // position does not depend on where this table ends.
            document.add(pobsdtl);
        }catch(Exception e){e.printStackTrace();}
    }
    
    /**
     * Adds a two-column box with the vendor on the left and the ship-to details on the right. It
     * first loads the vendor by the PURC_SID that createPDFInvoiceInfo set. The rows are headings,
     * names, addresses and, when either GST number exists, a GSTIN row. A null field reaching
     * length() ends the method silently and the box is left out.
     */
    static void createPDFBuySpiInfo(Document document){
        getBuySpiDetails(PURC_SID);
        try{
            PdfPTable pobsdtl = new PdfPTable(2);
            pobsdtl.setTotalWidth(new float[]{ 285,285});
            pobsdtl.setSpacingAfter(2);
            pobsdtl.setLockedWidth(true);
            
            Font podtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, Font.BOLD, BaseColor.BLACK);
            Font podtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            
            Paragraph ponos = new Paragraph("Vendor To",podtlFontt);
            PdfPCell poinfo = new PdfPCell(ponos);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph ponst = new Paragraph("Ship To",podtlFontt);
            poinfo = new PdfPCell(ponst);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph supname = new Paragraph(PURC_SNAME,podtlFont);
            poinfo = new PdfPCell(supname);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph sptoname = new Paragraph(PURC_SIPNAME,podtlFont);
            poinfo = new PdfPCell(sptoname);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            String cs = "";
            // Mobile 98 with an empty email gives a second line Mobile : 98 with a trailing space.
            // With both empty, no line break is added after the state.
            if(PURC_SMOB.length()>0||PURC_SEMAIL.length()>0){
                String nl = "\n";
                String smob = "";
                if(PURC_SMOB.length()>0)
                    smob="Mobile : "+PURC_SMOB+" ";
                
                String semail = "";
                if(PURC_SEMAIL.length()>0)
                    semail="Email : "+PURC_SEMAIL;
                cs = nl+smob+semail;
            }
            // The address line is the vendor address, a comma, the state, and then the optional
            // contact line.
            Paragraph supadd = new Paragraph(PURC_SADDR +", " + PURC_SSTATE + cs,podtlFont);
            poinfo = new PdfPCell(supadd);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));

            // When a GSTIN row follows, both address cells leave their bottom edge open and that
            // row draws the closing border. Otherwise the address cells close the box themselves.
            if(ORG_GST.length()>0||PURC_SGST.length()>0)
                poinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
            else
                poinfo.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
            
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            Paragraph siptoadd = new Paragraph(PURC_SIPADDR,podtlFont);
            poinfo = new PdfPCell(siptoadd);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            if(ORG_GST.length()>0||PURC_SGST.length()>0)
                poinfo.setBorder(Rectangle.RIGHT);
            else
                poinfo.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pobsdtl.addCell(poinfo);
            
            
            // The row is added when the vendor GSTIN or the company GSTIN is non-empty. The right
            // cell shows the ship-to GSTIN, and each side prints blank when its own value is
            // empty.
            if(PURC_SGST.length()>0||ORG_GST.length()>0){
                String supgst = "";
                if(PURC_SGST.length()>0)
                    supgst="GSTIN/UIN : "+PURC_SGST;
                
                String orgstp = "";
                if(PURC_SIPGST.length()>0)
                    orgstp="GSTIN/UIN : "+PURC_SIPGST;
                

                Paragraph sgst = new Paragraph(supgst,podtlFont);
                poinfo = new PdfPCell(sgst);
                poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfo.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
                poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pobsdtl.addCell(poinfo);
                
                Paragraph orgst = new Paragraph(orgstp,podtlFont);
                poinfo = new PdfPCell(orgst);
                poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                poinfo.setBorder(Rectangle.BOTTOM | Rectangle.LEFT| Rectangle.RIGHT);
                poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pobsdtl.addCell(poinfo);
            }
            
            // Adds this box's height to the running total that createPDFItemDetails uses to size
            // its filler row.
            tableHeight += pobsdtl.calculateHeights();
            document.add(pobsdtl);
        }catch(Exception e){}
    }
    
    /**
     * Loads the bill row and adds a four-column box of label and value pairs: total with party
     * invoice number, bill number with party invoice date, bill date with place of supply, and PO
     * number with PO date. pototal must parse as a number. Otherwise the exception is printed and
     * the whole box is left out, although the bill fields have already been loaded for the later
     * sections.
     */
    static void createPDFInvoiceInfo(Document document,String pono,String pototal){
        getInvDetails(pono);
        try{
            PdfPTable podtl = new PdfPTable(4);
            podtl.setTotalWidth(new float[]{ 80,90,135,265 });
            podtl.setSpacingAfter(2);
            podtl.setLockedWidth(true);

            Font podtlFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            Font rupee = FontFactory.getFont(FRUPEE, BaseFont.IDENTITY_H, BaseFont.EMBEDDED,10);
            Font podtlFontt = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f,Font.BOLD); 
            
            Paragraph potat = new Paragraph("Total ₹ ",rupee);
            PdfPCell poinfo = new PdfPCell(potat);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            // pototal is parsed and reformatted, so 156.2 shows as 156.20. It is printed as given,
            // independent of the totals computed from the item lines.
            Paragraph pota = new Paragraph(formatter.format(Double.parseDouble(pototal)),podtlFont);
            poinfo = new PdfPCell(pota);
            poinfo.setBorder(Rectangle.TOP);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph pinvno = new Paragraph("Party Invoice No. ",podtlFontt);
            poinfo = new PdfPCell(pinvno);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.TOP | Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph pinvnov = new Paragraph(PURC_PINV,podtlFont);
            poinfo = new PdfPCell(pinvnov);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT | Rectangle.TOP);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            
            Paragraph ponost = new Paragraph("Bill No. ",podtlFontt);
            poinfo = new PdfPCell(ponost);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph ponos = new Paragraph(PURC_BNO,podtlFont);
            poinfo = new PdfPCell(ponos);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph pinvdtt = new Paragraph("Party Invoice Date ",podtlFontt);
            poinfo = new PdfPCell(pinvdtt);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph pinvdttv = new Paragraph(PURC_PINVDT,podtlFont);
            poinfo = new PdfPCell(pinvdttv);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            
            Paragraph podtt = new Paragraph("Bill Date ",podtlFontt);
            poinfo = new PdfPCell(podtt);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph podt = new Paragraph(PURC_BDT,podtlFont);
            poinfo = new PdfPCell(podt);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph podistnt = new Paragraph("Place Of Supply ",podtlFontt);
            poinfo = new PdfPCell(podistnt);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            // PURC_INVTR holds the billnos pos column, which is shown here as the place of supply.
            Paragraph podistn = new Paragraph(PURC_INVTR,podtlFont);
            poinfo = new PdfPCell(podistn);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph poort = new Paragraph("PO Number ",podtlFontt);
            poinfo = new PdfPCell(poort);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph poor = new Paragraph(PURC_PNO,podtlFont);
            poinfo = new PdfPCell(poor);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph poordtt = new Paragraph("P.O Date ",podtlFontt);
            poinfo = new PdfPCell(poordtt);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            Paragraph poordt = new Paragraph(PURC_PODT,podtlFont);
            poinfo = new PdfPCell(poordt);
            poinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            poinfo.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
            poinfo.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            podtl.addCell(poinfo);
            
            // The box's measured height joins tableHeight before the table is added.
            tableHeight += podtl.calculateHeights();
            document.add(podtl);
        }catch(Exception ie){ie.printStackTrace();}
    }
    
    /**
     * Loads the company data and the theme colors, then adds the title strip and the company
     * header. cid is the full bill number, and getCompanyDetails uses only its first part. Because
     * the colors load here, this must run before any other section builds its borders and fills.
     * Errors are swallowed, so a failure can leave out one or both header tables.
     */
    static void createPDFComInfo(Document document,String cid,String invtitle,String pl){
        getCompanyDetails(cid);
        poColor();
        try{
            PdfPTable ht = new PdfPTable(2);
            ht.setTotalWidth(new float[]{ 310,250 });
            ht.setLockedWidth(true);
            ht.setSpacingAfter(2);

            Font fonttop = FontFactory.getFont(FontFactory.COURIER_BOLD, 10,Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            Paragraph ht_p = new Paragraph(invtitle,fonttop);
            PdfPCell htc = new PdfPCell(ht_p);

            htc.setBorder(0);
            htc.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);

            Font fonttopc = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
            // A non-empty copy label X is shown as (X) at the right of the title strip, and an
            // empty one prints nothing.
            if(pl.length()>0)
                pl = "("+pl+")";
            Paragraph ht_it = new Paragraph(pl,fonttopc);
            htc = new PdfPCell(ht_it);

            htc.setBorder(0);
            htc.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            htc.setVerticalAlignment(Element.ALIGN_TOP);
            ht.addCell(htc);

            // The title strip is measured first, so its height also counts toward the filler
            // calculation.
            tableHeight += ht.calculateHeights();
            document.add(ht);


            PdfPTable logot = new PdfPTable(2);
            logot.setTotalWidth(new float[]{ 110,460 });
            logot.setSpacingAfter(2);
            logot.setLockedWidth(true);

            // The logo cell from createImageCell spans seven rows in the 110-point column, and the
            // name, subtitle, address, contact and GST cells stack in the 460-point column beside
            // it. Without a logo path the cell spans both columns and so does every text cell
            // below, so the header becomes one full-width column.
            PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));
            if(ORG_LOGO.length()==0){
                cinfoi.setColspan(2);
                cinfoi.setBorder(Rectangle.LEFT);
            }else{
                cinfoi.setFixedHeight(10);
            }
            logot.addCell(cinfoi);

            Font titleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 16,Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            Paragraph cname = new Paragraph(ORG_NAME,titleFont);
            PdfPCell cinfo = new PdfPCell(cname);
            if(ORG_LOGO.length()==0){
                cinfo.setColspan(2);
                cinfo.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
            }else{
                cinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            cinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);

            // The subtitle row is added only when stitle is non-empty.
            if(ORG_STIT.length()>0){
                Font stitleFont = FontFactory.getFont(FontFactory.COURIER_BOLD, 8.5f, BaseColor.BLACK);
                Paragraph stitle = new Paragraph(ORG_STIT,stitleFont);
                cinfo = new PdfPCell(stitle);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }

            Font adandoth = FontFactory.getFont(FontFactory.COURIER_BOLD, 9.5f, BaseColor.BLACK);
            Paragraph padandoth = new Paragraph(ORG_ADDRS,adandoth);
            cinfo = new PdfPCell(padandoth);
            if(ORG_LOGO.length()==0){
                cinfo.setColspan(2);
                cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
            }else{
                cinfo.setBorder(Rectangle.RIGHT);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            cinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);

            // Phone and mobile share one line. Both give Ph: a Mob: b, only one gives just that
            // part, and neither drops the row. Email and fax below follow the same rule, with
            // email first.
            String pm = "";
            if(ORG_PH.length()>0 && ORG_MOB.length()>0)
                pm = "Ph: "+ORG_PH+" Mob: "+ORG_MOB;
            else if(ORG_PH.length()>0)
                pm = "Ph: "+ORG_PH;
            else if(ORG_MOB.length()>0)
                pm = "Mob: "+ORG_MOB;
            String ef = "";
            if(ORG_FAX.length()>0 && ORG_EMAIL.length()>0)
                ef = "Email: "+ORG_EMAIL+" Fax: "+ORG_FAX;
            else if(ORG_EMAIL.length()>0)
                ef = "Email: "+ORG_EMAIL;
            else if(ORG_FAX.length()>0)
                ef = "Fax: "+ORG_FAX;
            if(pm.length()>0){
                Paragraph ppm = new Paragraph(pm,adandoth);
                cinfo = new PdfPCell(ppm);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }
            if(ef.length()>0){
                Paragraph pef = new Paragraph(ef,adandoth);
                cinfo = new PdfPCell(pef);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
            }
            // The GST row is added whether or not ORG_GST is empty, and it closes the header's
            // bottom edge in both layouts.
            Paragraph pgst = new Paragraph("GST No.: "+ORG_GST,adandoth);
            cinfo = new PdfPCell(pgst);
            if(ORG_LOGO.length()==0){
                cinfo.setColspan(2);
                cinfo.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
            }else{
                cinfo.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
            }
            cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
            cinfo.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_TOP);
            logot.addCell(cinfo);
            
            tableHeight += logot.calculateHeights();
            document.add(logot);
        }catch(Exception e){}
    }
    
    
    /**
     * Loads an image from a path or URL string. On failure, a non-empty path falls back to
     * no-image-found.png in the working directory. An empty path, or a fallback that also fails,
     * returns null.
     */
    public static Image Img(String path){
        Image img = null;
        try{
            img = Image.getInstance(path);
        }catch (Exception Io) {
            try {
                if(path.length()>0){
                    img = Image.getInstance("no-image-found.png");
                }
            }catch(Exception e){}
        }
        return img;
    }
    
    /**
     * Wraps the image in a cell scaled to fit its width, as the true flag asks, spanning seven
     * rows and also both columns when the path is empty. The border color uses color 1, so poColor
     * must have run first, which createPDFComInfo ensures.
     */
    public static PdfPCell createImageCell(String path) {
        Image img= Img(path);
        PdfPCell cell = new PdfPCell(img, true);
        cell.setRowspan(7);
        if(path.length()==0){
            cell.setColspan(2);
        }
        cell.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        return cell;
    }
    
}
