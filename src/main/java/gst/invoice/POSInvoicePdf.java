/*
 * Renders a point-of-sale receipt for one invoice as a narrow PDF, pulling company, invoice and
 * line-item data through connections from DBCon. writeUsingIText builds the output path from the
 * invoice number and opens a 2.5-inch-wide page. It then appends three tables in a fixed order:
 * the company header, the invoice number and date, and the item lines with tax and totals. The
 * steps pass data through static fields rather than arguments, and each section loader fills
 * fields that a later section reads. Because of this, the invoice-info section must run before the
 * item section, which needs the tax type that the invoice-info section loads. Each section catches
 * its own exceptions, so a partly built receipt is still written and its path returned.
 */
package gst.invoice;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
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
import java.util.Date;

/**
 * Every member is static, so a render works on class-wide state instead of instance fields, and
 * each call overwrites the values the previous call left behind.
 */
public class POSInvoicePdf
{

 private static String CreateXls = "";
    /**
     * Gives the three-letter month abbreviation of the invoice date, which becomes the last folder
     * level of the output path.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    
    private static final DateFormat idf = new SimpleDateFormat("dd-MMM-yy");
    private static final Date date = new Date();
    private static String FILE_NAME = "";
   
    /**
     * Path of a font file kept as a public constant, relative to the working directory.
     */
    public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
    
    
    /**
     * Two fixed decimals for every amount and rate on the receipt, for example 1234.5 prints as
     * "1234.50" and 27 as "27.00".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00"); 

    /**
     * Running totals that writeUsingIText sets back to zero before each render.
     */
    private static double taxableVal = 0;
    private static double totsgst = 0;
    private static double totcgst = 0;
    private static double totigst = 0;
    private static double totinv = 0.00;

    /**
     * Tax mode of the current invoice, loaded by getInvDetails. 1 splits each line's GST into SGST
     * and CGST halves, 2 charges it whole as IGST, and any other value adds no tax.
     */
    private static int INVD_TAXTYP = 0;
    /**
     * Packing cost and round-off of the current invoice, loaded by getpackCost and added into the
     * net amount.
     */
    private static double INVD_PACKCOST = 0.00;
    private static double INVD_ROUNDOFF = 0;
    /**
     * Company header values filled by getCompanyDetails and printed by createPDFComInfo.
     */
    private static String ORG_NAME = "";
    private static String ORG_ADDRS = "";
    private static String ORG_GST = "";
    private static String ORG_MOB = "";
    private static String ORG_EMAIL = "";
    private static String ORG_ADDS = "";
    private static String INVD_INVNO = "";
    private static String INVD_INVDT = "";
    /**
     * Page width in points. The 216 default is replaced by 72 times the receipt width in inches at
     * the start of every render, and the column widths of all three tables are derived from it.
     */
    private static float PAZESIZE=216;
    /**
     * Fixed page height in points, about 11 inches.
     */
    private static float PAZESIZE_H=800;

    /**
     * Writes the receipt for an invoice number of the form company/number/year and returns the PDF
     * path, or an empty string when the file can't be created or the document fails. The date
     * picks the month folder and is also printed. The third argument is passed on as the header
     * title. An invoice number with fewer than three slash parts throws
     * ArrayIndexOutOfBoundsException, which this method does not catch.
     */
    public static String writeUsingIText(String invoicen,Date idt,String printlabel)
    {
        // Zero margins let the tables use the full page width, which their locked widths assume.
        float left = 0;
        float right = 0;
        float top = 0;
        float bottom = 0;
        // receipt width in inches
        float ip=2.5f;
        // 72 points per inch times 2.5 gives 180 points, so the item table gets four 45-point
        // columns and the invoice table two 90-point columns.
        PAZESIZE = (72*ip);
        Rectangle pagesize =new Rectangle(PAZESIZE,PAZESIZE_H);
        Document document = new Document(pagesize,left,right,top,bottom);
        document.setMargins(left,right,top,bottom);

        // Cleared first so the field never carries a path from an earlier call.
        FILE_NAME="";
        try
        {
            // The limit of 3 keeps any further slashes inside the year part. For example,
            // "GD2/1/18-19" gives company "GD2", number "1" and year "18-19".
            String[] partinvno=invoicen.split("/",3);
            String cid=partinvno[0];
            String ino=partinvno[1];
            String iyr=partinvno[2];
            FILE_NAME="Documents\\ACME\\POS_Invoice\\";
            String date = dateFormat.format(idt);
            // The path uses backslash separators, as Windows paths do. The example above dated in
            // April gives Documents\GD2\POS_Invoice\18-19\Apr.
            FILE_NAME="Documents\\"+cid+"\\POS_Invoice\\"+iyr+"\\"+date;
            
            File files = new File(FILE_NAME);
			// If mkdirs fails, the FileOutputStream below throws FileNotFoundException, and the
			// method returns an empty string.
			if(!files.exists()) {
				files.mkdirs();
			}
            
           
            // The file name holds only the middle number, so rendering the same invoice again
            // overwrites the earlier PDF.
            FILE_NAME=FILE_NAME+"\\POS_"+ino+".pdf";
            PdfWriter.getInstance(document,new FileOutputStream(FILE_NAME));
            document.open();
            
            
            taxableVal=0;
            totsgst=0;
            totcgst=0;
            totigst=0;
            totinv=0;

           
            // The full invoice number is passed in, and getCompanyDetails extracts the company
            // code from it. Each section call adds its table in this order, so the order also sets
            // the layout from top to bottom.
            createPDFComInfo(document,invoicen,printlabel,"");
           // This call must come before the item details, because it loads INVD_TAXTYP, which
           // decides how tax is computed there.
           createPDFInvoiceInfo(document,invoicen,idt);
           createPDFItemDetails(document,invoicen);
            document.newPage();
            document.close();
        } catch (FileNotFoundException | DocumentException e)
        {
            e.printStackTrace();
            // Clearing the path tells the caller that no file was produced.
            FILE_NAME="";
           
        }
        return FILE_NAME;
    }

   
    /**
     * Loads the company header fields for the code before the first slash of the invoice number.
     * If several rows match, the last row wins. If no row matches, or the query fails, the fields
     * keep their previous values and nothing is reported.
     */
    static void getCompanyDetails(String invno)
    {
        // The limit of 2 keeps only the leading code. For example, "GD2/1/18-19" splits into "GD2"
        // and "1/18-19".
        String[] partinvno=invno.split("/",2);
        String cid=partinvno[0];
        try
        {
            Connection conn=DBCon.getConnection();
              String q="select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads from company where cc=?";

            PreparedStatement statement1=conn.prepareStatement(q);
            statement1.setString(1,cid);
            ResultSet rs=statement1.executeQuery();
            while(rs.next())
            {
                ORG_NAME=rs.getString("name");                               
                ORG_ADDRS=rs.getString("addrs");
                ORG_GST=rs.getString("gst");
                ORG_MOB=rs.getString("mobile");
                ORG_EMAIL=rs.getString("email");                                
               
            }
            rs.close();
            conn.close();
        }catch(Exception e)
        {

        }
    }
    
    /**
     * Loads the packing cost and round-off for the invoice. Both are zeroed first, so a missing
     * row, or a failure after that point, leaves zeros rather than another invoice's values.
     */
    static void getpackCost(String invno)
    {
        INVD_PACKCOST=0;
        INVD_ROUNDOFF=0;
     
        try
        {
            Connection conn=DBCon.getConnection();
            String q="select sap,ro from invap where invno=?";

            PreparedStatement statement1=conn.prepareStatement(q);
            statement1.setString(1,invno);
            ResultSet rs=statement1.executeQuery();
            while(rs.next())
            {
                INVD_PACKCOST=rs.getDouble("sap");
                INVD_ROUNDOFF=rs.getDouble("ro");
               
            }
            rs.close();
            conn.close();
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the invoice row, of which only the tax type affects the receipt. These fields are not
     * reset first, so when no row matches they keep the values from the previous invoice.
     */
    static void getInvDetails(String invno)
    {
        try
        {
            Connection conn=DBCon.getConnection();
            // The database formats the dates as dd/mm/yyyy text, and only invno, idt and taxtyp
            // are read back.
            String q="select invno,strftime('%d/%m/%Y',indt) as idt,bono,strftime('%d/%m/%Y',dd) as dudt,strftime('%d/%m/%Y',bodt) as bdt,desth,dst,bid,taxtyp,rc,sipname,sipaddress,sipgst,ebn from invnos where invno=?";
            PreparedStatement statement1=conn.prepareStatement(q);
            statement1.setString(1,invno);
            ResultSet rs=statement1.executeQuery();
            while(rs.next())
            {
                INVD_INVNO=rs.getString("invno");
                INVD_INVDT=rs.getString("idt");
                INVD_TAXTYP=rs.getInt("taxtyp");
            }
            rs.close();
            conn.close();
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    

    /**
     * Builds the four-column item table: a header row, one block per invoice line, then the
     * labelled totals down to the net amount. Tax is charged per line on the amount after that
     * line's discount. The printed rates are weighted averages over the whole invoice. It reads
     * INVD_TAXTYP, so getInvDetails must have run first.
     */
    static void createPDFItemDetails(Document document,String invno)
    {
    	// Loads the packing cost and round-off used in the totals rows below.
    	getpackCost(invno);
        try
        {
        	
            // Four equal columns. With the 180-point page, each column is 45 points wide.
            float il=PAZESIZE/4;
            PdfPTable invbsdtl= new PdfPTable(4);
            invbsdtl.setTotalWidth(new float[]{il,il,il,il});
            invbsdtl.setSpacingAfter(2);
            invbsdtl.setLockedWidth(true);

            Font invdtlFont = FontFactory.getFont(FontFactory.HELVETICA, 8f, BaseColor.BLACK);
            Paragraph invidesc= new Paragraph("ITEM",invdtlFont);
            PdfPCell invinfo = new PdfPCell(invidesc);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorder(Rectangle.TOP|Rectangle.BOTTOM);
            invbsdtl.addCell(invinfo);

            
            Paragraph invihsn= new Paragraph("QTY.",invdtlFont);
            invinfo = new PdfPCell(invihsn);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorder(Rectangle.TOP|Rectangle.BOTTOM);
            invbsdtl.addCell(invinfo);

            
            Paragraph invirate= new Paragraph("RATE",invdtlFont);
            invinfo = new PdfPCell(invirate);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorder(Rectangle.TOP|Rectangle.BOTTOM);
            invbsdtl.addCell(invinfo);

            
            Paragraph invitotal= new Paragraph("TOTAL",invdtlFont);
            invinfo = new PdfPCell(invitotal);
            invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invinfo.setBorder(Rectangle.TOP|Rectangle.BOTTOM);
            invbsdtl.addCell(invinfo);
        
           
            // A failure anywhere in this inner block is caught below. The rows added up to that
            // point are still put into the document at the end.
            PdfPCell invinfosr= null;
            try
            {
                Connection conn=DBCon.getConnection();
                String q="select desc,hs,qty,unit,rate,idis,gst from invdtl where invno=?";
                PreparedStatement statement1=conn.prepareStatement(q);
                statement1.setString(1,invno);
                ResultSet rs=statement1.executeQuery();
                double qty=0,rate=0,gtot=0;                
                double i_sgstp=0,i_cgstp=0,i_igstp=0;
                double discount=0,sdiscount=0;
                int ct=0;
                while(rs.next())
                {
                    // Each line takes two table rows: the description spans all four columns, and
                    // the row below it has an empty first cell, then quantity, rate and line
                    // total.
                    Paragraph invdesc= new Paragraph(rs.getString("desc"),invdtlFont);
                    invinfosr = new PdfPCell(invdesc);
                    invinfosr.setColspan(4);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                    
                    Paragraph invhsn= new Paragraph("",invdtlFont);
                    invinfosr = new PdfPCell(invhsn);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                    
                    qty=rs.getDouble("qty");
                    // The quantity is printed as a double followed by the unit text before its
                    // first hyphen. For example, 2 and "KG-Kilogram" print as "2.0 KG". A null
                    // unit throws here and ends the loop through the inner catch.
                    Paragraph invqu= new Paragraph(qty+" "+rs.getString("unit").split("-")[0],invdtlFont);
                    invinfosr = new PdfPCell(invqu);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                    
                    rate=rs.getDouble("rate");
                    Paragraph invrate= new Paragraph(""+formatter.format(rate),invdtlFont);
                    invinfosr = new PdfPCell(invrate);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                    
                    // The line total is computed here from quantity and rate. The stored discount
                    // is not subtracted, so SUB TOTAL is the gross amount.
                    double tot=qty*rate;
                    Paragraph invtaxv= new Paragraph(""+formatter.format(tot),invdtlFont);
                    invinfosr = new PdfPCell(invtaxv);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                    
                    gtot=gtot+tot;                    
                    discount=rs.getDouble("idis");
                    sdiscount=sdiscount+discount;
                    
                    double i_gst=rs.getDouble("gst");                    
                    double i_sgstr=0,i_cgstr=0,i_igstr=0;
                    ct++;
                    if(INVD_TAXTYP==1)
                    {                     
                       // Each line adds half its GST rate applied to its discounted amount. For
                       // example, 100 at 18% with no discount adds 9 to SGST and 9 to CGST.
                       i_sgstp=i_sgstp+((tot-discount)/100)*(i_gst/2); 
                       i_cgstp=i_cgstp+((tot-discount)/100)*(i_gst/2); 
                    }
                    else if(INVD_TAXTYP==2)
                    {  
                        // IGST adds the full rate on the discounted amount. For example, 180 at 5%
                        // adds 9.
                        i_igstp=i_igstp+((tot-discount)/100)*i_gst;                        
                    }
                }
                rs.close();
                conn.close();
                Paragraph invtot= new Paragraph("SUB TOTAL",invdtlFont);
                invinfosr = new PdfPCell(invtot);
                invinfosr.setColspan(3);
                invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);
                
                Paragraph invtotv= new Paragraph(""+formatter.format(gtot),invdtlFont);
                invinfosr = new PdfPCell(invtotv);
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);
                
                Paragraph invdis= new Paragraph("DISCOUNT",invdtlFont);
                invinfosr = new PdfPCell(invdis);
                invinfosr.setColspan(3);
                invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);
                
                Paragraph invdt= new Paragraph(""+formatter.format(sdiscount),invdtlFont);
                invinfosr = new PdfPCell(invdt);
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);

                double tta=0;
                // The taxable base is the gross total minus all line discounts. For example, lines
                // of 100 at 18% and 200 less 20 at 5% give 300 - 20 = 280.
                double ttxa=gtot-sdiscount;
                if(INVD_TAXTYP==1)
                {
                    // The rate is the summed tax as a percentage of the base. For the example,
                    // SGST is 9 + 4.5 = 13.5, and 13.5/280*100 prints as "4.82". The amount
                    // printed works back to 13.5. When the base is zero, these double divisions
                    // give NaN rather than an exception.
                    double sgst=(i_sgstp/ttxa)*100;
                    double cgst=(i_cgstp/ttxa)*100;
                    double sa=(ttxa/100)*sgst;
                    double ca=(ttxa/100)*cgst;
                    // Continuing the example, the total tax is 13.5 + 13.5 = 27.
                    tta=sa+ca;

                    Paragraph invsgst= new Paragraph("SGST @"+formatter.format(sgst),invdtlFont);
                    invinfosr = new PdfPCell(invsgst);
                    invinfosr.setColspan(3);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invsgstv= new Paragraph(""+formatter.format(sa),invdtlFont);
                    invinfosr = new PdfPCell(invsgstv);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invcgst= new Paragraph("CGST @"+formatter.format(cgst),invdtlFont);
                    invinfosr = new PdfPCell(invcgst);
                    invinfosr.setColspan(3);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invcgstv= new Paragraph(""+formatter.format(ca),invdtlFont);
                    invinfosr = new PdfPCell(invcgstv);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                } else if(INVD_TAXTYP==2)
                {
                    // The IGST rate is found the same way, as a weighted average over the whole
                    // base.
                    double igst=(i_igstp/ttxa)*100;
                    double ia=(ttxa/100)*igst;
                    tta=ia;

                    Paragraph invigst= new Paragraph("IGST @"+formatter.format(igst),invdtlFont);
                    invinfosr = new PdfPCell(invigst);
                    invinfosr.setColspan(3);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invigstv= new Paragraph(""+formatter.format(ia),invdtlFont);
                    invinfosr = new PdfPCell(invigstv);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                }
                // This row is always printed, and shows 0.00 when the tax type is neither 1 nor 2.
                Paragraph invtta= new Paragraph("TOTAL TAX AMOUNT",invdtlFont);
                invinfosr = new PdfPCell(invtta);
                // Each totals row fills exactly four columns, with a three-column label and one
                // value cell.
                invinfosr.setColspan(3);
                invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.NO_BORDER);
                invbsdtl.addCell(invinfosr);

                Paragraph invttav= new Paragraph(""+formatter.format(tta),invdtlFont);
                invinfosr = new PdfPCell(invttav);
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.NO_BORDER);
                invbsdtl.addCell(invinfosr);
                
                // The packing row appears only for a positive cost.
                if(INVD_PACKCOST>0)
                {
                	Paragraph invpsc= new Paragraph("PAKING & SHIPPING COST",invdtlFont);
                    invinfosr = new PdfPCell(invpsc);
                    invinfosr.setColspan(3);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invpscv= new Paragraph(""+formatter.format(INVD_PACKCOST),invdtlFont);
                    invinfosr = new PdfPCell(invpscv);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                }
                
                // Round-off can be negative, so this row appears for any nonzero value.
                if(INVD_ROUNDOFF!=0)
                {
                    Paragraph invro= new Paragraph("ROUND OFF",invdtlFont);
                    invinfosr = new PdfPCell(invro);
                    invinfosr.setColspan(3);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);

                    Paragraph invrov= new Paragraph(""+formatter.format(INVD_ROUNDOFF),invdtlFont);
                    invinfosr = new PdfPCell(invrov);
                    invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invinfosr.setBorder(Rectangle.NO_BORDER);
                    invbsdtl.addCell(invinfosr);
                }
                
                Font naFont = FontFactory.getFont(FontFactory.HELVETICA, 9f, BaseColor.BLACK);
                Paragraph invna= new Paragraph("NET AMOUNT",naFont);
                invinfosr = new PdfPCell(invna);
                invinfosr.setColspan(3);
                invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);

                // The net amount is the base plus tax plus round-off plus packing cost. In the
                // example with no extras, 280 + 27 = 307.00.
                Paragraph invnav= new Paragraph(""+formatter.format(ttxa+tta+INVD_ROUNDOFF+INVD_PACKCOST),naFont);
                invinfosr = new PdfPCell(invnav);
                invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);
                


                Font cnFont = FontFactory.getFont(FontFactory.TIMES_BOLDITALIC, 10f,Font.BOLD, BaseColor.BLACK);
                Paragraph invtm= new Paragraph("Thank You Visit Again...",cnFont);
                invinfosr = new PdfPCell(invtm);
                invinfosr.setColspan(4);
                invinfosr.setHorizontalAlignment(Element.ALIGN_CENTER);
                invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invinfosr.setBorder(Rectangle.TOP);
                invbsdtl.addCell(invinfosr);
               
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
            // The table is added even when the inner block failed partway, so the receipt can show
            // fewer lines than the invoice has.
            document.add(invbsdtl);
        }catch(Exception ie)
        {
            ie.printStackTrace();
        }
    }
   

    /**
     * Adds a two-column row with the invoice number on the left and the date and time on the
     * right. Calling getInvDetails here is what loads INVD_TAXTYP for the item section.
     */
    static void createPDFInvoiceInfo(Document document,String invno,Date idt)
    {
        getInvDetails(invno);
        try
        {
            PdfPTable invdtl= new PdfPTable(2);
            // There are two equal halves, each 90 points wide with the 180-point page.
            float hl=PAZESIZE/2;
            invdtl.setTotalWidth(new float[]{hl,hl});
            invdtl.setSpacingAfter(2);
            invdtl.setLockedWidth(true);
            String[] partinvno=invno.split("/",3);
            // Only the middle part of the invoice number is printed. For example, "GD2/1/18-19"
            // shows "Invoice#: 1".
            String ino=partinvno[1];
            Font invdtlFont = FontFactory.getFont(FontFactory.HELVETICA, 8.5f, BaseColor.BLACK);
            Paragraph invtat= new Paragraph("Invoice#: "+ino,invdtlFont);
            PdfPCell invinfo = new PdfPCell(invtat);
            invinfo.setBorder(Rectangle.NO_BORDER);
            invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            
             // These formatters are local and hide the class-level month formatter inside this
             // method.
             DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
            Date time = new Date();
            // The date comes from the argument, but the time is the clock at render time. For
            // example, a call at 14:05 shows "Date: 05/04/18 14:05" for that day.
            Paragraph invta= new Paragraph("Date: "+dateFormat.format(idt)+" "+timeFormat.format(time),invdtlFont);
            invinfo = new PdfPCell(invta);
            invinfo.setBorder(Rectangle.NO_BORDER);
            invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
            invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            invdtl.addCell(invinfo);
            
            invdtl.addCell(invinfo);
            document.add(invdtl);
        } catch(Exception ie)
        {
            ie.printStackTrace();
        }

    }


    /**
     * Adds the centred company header. The name, address and GST lines are always present, and the
     * mobile line appears only when set. Any exception stops the header silently, with nothing
     * added and nothing printed.
     */
    static void createPDFComInfo(Document document,String cid,String invtitle,String pl)
    {
        // The argument is the full invoice number, and getCompanyDetails cuts the company code out
        // of it.
        getCompanyDetails(cid);
        try
        {
            
            PdfPTable company=new PdfPTable(1);
            company.setTotalWidth(new float[]{PAZESIZE});
            company.setSpacingAfter(2);
            company.setLockedWidth(true);


            Version ver=new Version();
            // In demo mode, as reported by Version, the company name loaded from the database is
            // replaced for this receipt. The stored field keeps the replacement until the next
            // load.
            if (ver.isDemo()) {
               ORG_NAME="SAMPLE TRADERS (DEMO)";
            } 

            Font cnFont = FontFactory.getFont(FontFactory.HELVETICA, 12f, BaseColor.BLACK);
            Paragraph cname= new Paragraph(ORG_NAME,cnFont);
            PdfPCell cinfo = new PdfPCell(cname);
            cinfo.setBorder(Rectangle.NO_BORDER);
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            company.addCell(cinfo);
             
            Font orgfFont = FontFactory.getFont(FontFactory.HELVETICA, 10f, BaseColor.BLACK);
            Paragraph orga= new Paragraph(ORG_ADDRS,orgfFont);
            cinfo = new PdfPCell(orga);
            cinfo.setBorder(Rectangle.NO_BORDER);
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            company.addCell(cinfo);
            
            // The null check keeps "MOBILE: null" off the receipt when the column is empty.
            if(ORG_MOB!=null && ORG_MOB.length()>0)
            {
                Paragraph orgm= new Paragraph("MOBILE: "+ORG_MOB,orgfFont);
                cinfo = new PdfPCell(orgm);
                cinfo.setBorder(Rectangle.NO_BORDER);
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                company.addCell(cinfo);
            }
            
            Paragraph orggst= new Paragraph("GST: "+ORG_GST,orgfFont);
            cinfo = new PdfPCell(orggst);
            cinfo.setBorder(Rectangle.NO_BORDER);
            cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            company.addCell(cinfo);
            
           
            document.add(company);
            
        }catch(Exception e)
        {   
           
        }
    }

    /**
     * Renders a receipt for a fixed invoice number dated now and prints the returned path, which
     * is empty if the file could not be written.
     */
    public static void main(String args[])
    {
        
        String fnamep=writeUsingIText("GD2/1/18-19",new Date(),"Tax Invoice");
        System.out.println("fnamep = " + fnamep);
     

    }

}
