/*
 * Renders stock-transfer receipts as a PDF with iText, one page per entry of a print list, and
 * writes the file under a per-company, per-month folder. writeUsingIText drives the work. For each
 * page it calls createPDFComInfo, which first fills the shared static fields from the database
 * (company, transfer row, item and labels, colours) and then draws the title and company block. It
 * then calls createPDFInvTotal, which reads those same fields to draw the detail table, the
 * signature image and the watermark setting. Because all data passes through static fields, the
 * fetch calls must finish before the table builders run, and each call of writeUsingIText
 * overwrites what an earlier call left behind.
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

public class StockTransferPdf {
	
        private static String CreateXls="";
        /**
         * MMM gives the abbreviated month name in the default locale, which becomes the monthly
         * folder name, e.g. Mar for a March transfer.
         */
        private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
        /**
         * The date stamp in the file name, giving names of the form STF_<qno>_dd-MM-yy.pdf.
         */
        private static final DateFormat qdateFormat = new SimpleDateFormat("dd-MM-yy");
        private static final Date date = new Date(); 
        /**
         * Output path, built up step by step in writeUsingIText and returned from it; it is reset
         * to an empty string when the PDF cannot be written.
         */
        private static String FILE_NAME="";
        public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
        /**
         * Two fixed decimals with at least one integer digit: 12.5 prints as 12.50 and 0.5 as
         * 0.50.
         */
        private static NumberFormat formatter=new DecimalFormat("#0.00");
        /**
         * Sum of the header and logo table heights for the current page; it is zeroed at the start
         * of each page.
         */
        private static double tableHeight = 0d;
        private static double taxableVal=0,totsgst=0,totcgst=0,totigst=0,totinv=0;
        /**
         * RGB components of the two theme colours filled by invColor. c1 colours borders and
         * headings, and c2 fills the Note and company-name heading cells. They start at 0, so
         * black applies until a colour row is read.
         */
        private static int color_c1_r=0,color_c1_g=0,color_c1_b=0,color_c2_r=0,color_c2_g=0,color_c2_b=0;
        /**
         * Company, transfer and item values shared between the fetch methods and the PDF builders:
         * the fetches assign them and the builders read them, so each field holds whatever the
         * most recent fetch stored.
         */
        private static String ORG_NAME="",ORG_STIT="",ORG_ADDRS="",ORG_GST="",ORG_LOGO="",ORG_PH="",ORG_MOB="",ORG_EMAIL="",ORG_FAX="",
        ORG_BAC="",ORG_BIFC="",ORG_ADDS="",ICODE="",UNIT="",INOROUT="",DATE="",NOTE="",
        ITEM="",ITEM1="",ITEM2="",ITEM3="",LABEL1="",LABEL2="",LABEL3="",CDN_BNAME="",CDN_BADDR="",
        CDN_BMOB="",CDN_BEMAIL="",CDN_BGST="",CDN_BSTATE="",CID="";
        /**
         * Quantity of the transfer row, printed through formatter.
         */
        private static double QTY=0;
        private static Rectangle pageSize=null;
        
      
           
            /**
             * Loads the active colour pair from the colors table. Each column holds an "r,g,b"
             * string, so "31,78,121" sets r=31, g=78, b=121. When several rows are active, the
             * last one read wins. A value with fewer than three parts or a non-numeric part
             * throws; the exception is printed, and any components assigned before the throw stay
             * in place.
             */
            static void invColor(){
                try {
                    Connection conn = DBCon.getConnection();
                    String q="select color_1,color_2 from colors where active=1";
                    PreparedStatement statement = conn.prepareStatement(q);
                    ResultSet rs = statement.executeQuery();
                    String c1="",c2="";
                    while (rs.next()) {
                        c1=rs.getString(1);
                        c2=rs.getString(2);
                        String[] sc1=c1.split(",");
                        String[] sc2=c2.split(",");
                        color_c1_r=Integer.parseInt(sc1[0]);
                        color_c1_g=Integer.parseInt(sc1[1]);
                        color_c1_b=Integer.parseInt(sc1[2]);
                        color_c2_r=Integer.parseInt(sc2[0]);
                        color_c2_g=Integer.parseInt(sc2[1]);
                        color_c2_b=Integer.parseInt(sc2[2]);
                    }
                    conn.close();
           }
           catch (Exception ex) {
               ex.printStackTrace();
           }
            }

           
           /**
            * Builds the PDF for transfer qno and returns its path, or an empty string when the
            * file cannot be opened or the document rejects content. Each entry of printl yields
            * one page whose header shows that entry in parentheses beside invtitle. as switches
            * the signature image on, sp shifts it vertically, and cid selects both the company
            * data and the company folder.
            */
           public static String writeUsingIText(String qno,String invtotal,String invtitle,ArrayList<String> printl,boolean as,Date qdt,String cid,double sp) throws IOException {
           float left = 0f;
           float right = 0f;
           float top = 30f;
           float bottom = 0f;
           // The page is Letter wide (612 points) and A4 high less the 30-point top margin; with
           // zero side margins, the 590-point locked tables leave 22 points of slack.
           pageSize = new Rectangle(PageSize.LETTER.getWidth(),PageSize.A4.getHeight()-top);
           Document document = new Document(pageSize, left, right, top, bottom);
           document.setMargins(left, right, top, bottom);
           FILE_NAME="";
		  try {
                      // Month folder name from qdt, so transfers of the same month share one
                      // directory.
                      String date=dateFormat.format(qdt);
                      FILE_NAME="Documents\\"+cid+"\\Stock_Transfer\\"+date;
                      File files = new File(FILE_NAME); 
                        // mkdirs creates the whole Documents\cid\Stock_Transfer\month chain on
                        // first use.
                        if (!files.exists()) {
                            files.mkdirs();
                        }
	               FILE_NAME=FILE_NAME+"\\STF_"+qno+"_"+qdateFormat.format(qdt)+".pdf";
                       System.out.println(" FILE_NAME "+FILE_NAME);
                      File files1 = new File(FILE_NAME); 
                        // Opening and closing a FileOutputStream on an existing file truncates it
                        // to zero length before it is rewritten.
                        if (files1.exists()) {
                            FileOutputStream fos = new FileOutputStream(FILE_NAME);
                            fos.close();
                        }
		       // The writer must be bound before open(). It is also passed down so
		       // createPDFInvTotal can register page events on it.
		       PdfWriter writer=PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));
		       document.open();
                        // For each page, the running totals and table height are zeroed, then the
                        // company block is drawn, then the detail table. This order matters
                        // because the detail table reads the fields that the company-block call
                        // fetches.
                        for(int i=0;i<printl.size();i++){  
                            tableHeight = 0d;
                            taxableVal=0;
                            totsgst=0;
                            totcgst=0;
                            totigst=0;
                            totinv=0;
                            // qno serves both as the key for the tfdtl lookup and as the Receipt#
                            // value printed in the table.
                            createPDFComInfo(document,cid,qno,invtitle,printl.get(i));
                            createPDFInvTotal(document,qno,as,writer,sp);
                        // Calling newPage after every entry keeps each list entry on its own page.
                        document.newPage();  
                        }
                       document.close();
		       } catch (FileNotFoundException e) {
			e.printStackTrace();
			// Clearing the path tells the caller that no file was produced; IOExceptions outside
			// these two types propagate, as the signature declares.
			FILE_NAME="";
		       } catch (DocumentException e) {
			e.printStackTrace();
			FILE_NAME="";
		       }
		return FILE_NAME;
	     }
           
        
        /**
         * Reads the company row whose cc equals cid into the ORG_ fields and records cid in CID.
         * getInvDetails and the watermark lookup later use CID, so this method must run before
         * them. The img column supplies the logo path and the ads column the signature image path.
         * If several rows match, the last one wins. Any failure is caught silently and leaves
         * earlier values in place.
         */
        static void getCompanyDetails(String cid) {
           try {
                Connection conn = DBCon.getConnection();
                CID=cid;
                String q="select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads from company where cc=?";
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1,cid);
                ResultSet rs = statement1.executeQuery();
                while (rs.next()) {
                    ORG_NAME=rs.getString("name");
                    ORG_STIT=rs.getString("stitle");
                    ORG_ADDRS=rs.getString("addrs");
                    ORG_GST=rs.getString("gst");
                    ORG_LOGO=rs.getString("img");
                    ORG_PH=rs.getString("ph");
                    ORG_MOB=rs.getString("mobile");
                    ORG_EMAIL=rs.getString("email");
                    ORG_FAX=rs.getString("fax");
                    ORG_BAC=rs.getString("acno");
                    ORG_BIFC=rs.getString("ifc");
                    ORG_ADDS=rs.getString("ads");
                }
                rs.close();
                conn.close();
                }
         catch (Exception e) {
        }
    }
        
        
        /**
         * Loads the transfer line for receipt qno of company CID. Every "T" in qno is removed
         * before binding, so "T15" queries tid 15. strftime is SQLite's date function and puts
         * dd/mm/YYYY text into DATE. When several rows match, the last row's values are kept; when
         * none match, the fields keep their earlier values.
         */
        static void getInvDetails(String qno) {
        try {
            Connection conn = DBCon.getConnection();
            String q="select tid,icode,iqty,unit,inorout,strftime('%d/%m/%Y',tdate) as pdt,tnote from tfdtl where tid=? and cc=?";
            System.out.println(" q= "+q);
            PreparedStatement statement1 = conn.prepareStatement(q);
            statement1.setString(1,qno.replace("T", ""));
            statement1.setString(2,CID);
            ResultSet rs = statement1.executeQuery();
            
            while (rs.next()) {
               ICODE=rs.getString("icode");
               QTY=rs.getDouble("iqty");
               DATE=rs.getString("pdt");
               UNIT=rs.getString("unit");
               INOROUT=rs.getString("inorout");
               NOTE=rs.getString("tnote");
            }
            
            rs.close();
            conn.close();
        }
            catch (Exception e) {
                e.printStackTrace();
            }
    }
        
        
        /**
         * Fills ITEM and ITEM1 to ITEM3 for the item ICODE within company ic, then reads the ITM
         * settings to decide which extra labels print. ICODE must already have been set by
         * getInvDetails. When no item row matches, the item fields become empty strings rather
         * than keeping old values, because the locals start empty.
         */
        static void getItemDetails(String ic) {
            try {
                Connection conn = DBCon.getConnection();
                String q="select iname,l1,l2,l3 from itm where ic=? and cc=?";
                System.out.println(" q= "+q);
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1,ICODE);
                statement1.setString(2,ic);
                ResultSet rs = statement1.executeQuery();
                
                String iname="";
                String l1="";
                String l2="";
                String l3="";
                
                while (rs.next()) {
                    iname=rs.getString("iname");
                    l1=rs.getString("l1");
                    l2=rs.getString("l2");
                    l3=rs.getString("l3");
                }
            
                ITEM=iname;
                ITEM1=l1;
                ITEM2=l2;
                ITEM3=l3;
                // Only the parm of the last settings row read is used; no row leaves it empty, and
                // then no label is touched.
                String qh="select parm from settings where cat='ITM'";
                PreparedStatement statementh = conn.prepareStatement(qh);
                ResultSet rsh = statementh.executeQuery();
                String iprm="";
                while(rsh.next()){
                    iprm=rsh.getString(1);
                }
            
                // parm format: "flag,label~flag,label~flag,label"; a flag of 1 enables that label
                if(iprm.length()>0){
                    // For example, "1,Size~0,Color~1,Brand" sets LABEL1 to Size and LABEL3 to
                    // Brand, while LABEL2 is not assigned and keeps its prior value. Fewer than
                    // three ~ parts, or a flag-1 part with no label, throws an index exception
                    // that is printed.
                    String[] split1=iprm.split("~");
                    String part1sl1=split1[0];
                    String part2sl2=split1[1];
                    String part3sl3=split1[2];
                    String[] l1s=part1sl1.split(",");
                    String[] l2s=part2sl2.split(",");
                    String[] l3s=part3sl3.split(",");
                    if(l1s[0].equalsIgnoreCase("1")){
                        LABEL1=l1s[1];
                    }
                    if(l2s[0].equalsIgnoreCase("1")){
                        LABEL2=l2s[1];
                    }
                    if(l3s[0].equalsIgnoreCase("1")){
                        LABEL3=l3s[1];
                    }
                }
                rs.close();
                conn.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            
        }
        
        
        /**
         * Draws the two-column detail table from the fields set by createPDFComInfo, then
         * optionally places the signature image and registers a watermark page event on writer.
         * Rows run Date, Receipt#, Item, up to three labelled item rows, Unit, Qty. and In/Out.
         * They are followed by a Note and for-company heading row, then a closing block where the
         * note spans two rows beside a blank cell and the Authorised Signatory cell.
         */
        static void createPDFInvTotal(Document document,String invno,boolean as,PdfWriter writer,double sp) {
	   try {
                PdfPTable invbsdtl = new PdfPTable(2);
                invbsdtl.setTotalWidth(new float[]{295, 295});
                invbsdtl.setSpacingAfter(0.1f);
                invbsdtl.setLockedWidth(true);              
                Font invdtlFontt = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
                Font invdtlFonttB = FontFactory.getFont("Courier-Bold", 8.5f, Font.BOLD,BaseColor.BLACK);
                Font tmptopFont = FontFactory.getFont("Courier-Bold", 10, Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                Font tmptopFontT = FontFactory.getFont("Times-Italic", 10, Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                Font tmptopFontTCom = FontFactory.getFont("Courier-Bold", 9.5f, Font.BOLD);
                
                Paragraph invtdate= new Paragraph("Date",invdtlFontt);
                PdfPCell invinfo= new PdfPCell(invtdate);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph invtdatep= new Paragraph(DATE,invdtlFontt);
                invinfo= new PdfPCell(invtdatep);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph invreceip= new Paragraph("Receipt#",invdtlFontt);
                invinfo= new PdfPCell(invreceip);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph invreceiptno= new Paragraph(invno,invdtlFontt);
                invinfo= new PdfPCell(invreceiptno);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                
                Paragraph stiname= new Paragraph("Item",invdtlFontt);
                invinfo= new PdfPCell(stiname);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph stinamev= new Paragraph(ITEM,invdtlFontt);
                invinfo= new PdfPCell(stinamev);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                // A label row appears only when its label is non-empty, so rows for labels the
                // settings never enabled are left out and the table shrinks.
                if(LABEL1.length()>0){
                    Paragraph label1= new Paragraph(LABEL1,invdtlFontt);
                    invinfo= new PdfPCell(label1);
                    invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invbsdtl.addCell(invinfo);

                    Paragraph item1= new Paragraph(ITEM1,invdtlFontt);
                    invinfo= new PdfPCell(item1);
                    invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invbsdtl.addCell(invinfo);
                }
                
                if(LABEL2.length()>0){
                    Paragraph label2= new Paragraph(LABEL2,invdtlFontt);
                    invinfo= new PdfPCell(label2);
                    invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invbsdtl.addCell(invinfo);

                    Paragraph item2= new Paragraph(ITEM2,invdtlFontt);
                    invinfo= new PdfPCell(item2);
                    invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invbsdtl.addCell(invinfo);
                }
                
                if(LABEL3.length()>0){
                    Paragraph label3= new Paragraph(LABEL3,invdtlFontt);
                    invinfo= new PdfPCell(label3);
                    invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invbsdtl.addCell(invinfo);

                    Paragraph item3= new Paragraph(ITEM3,invdtlFontt);
                    invinfo= new PdfPCell(item3);
                    invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                    invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    invbsdtl.addCell(invinfo);
                }
                
                Paragraph stunit= new Paragraph("Unit",invdtlFontt);
                invinfo= new PdfPCell(stunit);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                Paragraph stunitv= new Paragraph(UNIT,invdtlFontt);
                invinfo= new PdfPCell(stunitv);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph stqty= new Paragraph("Qty.",invdtlFontt);
                invinfo= new PdfPCell(stqty);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                // For example, a quantity of 12.5 shows as 12.50.
                Paragraph stqtyv= new Paragraph(""+formatter.format(QTY),invdtlFontt);
                invinfo= new PdfPCell(stqtyv);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph stioro= new Paragraph("In/Out",invdtlFontt);
                invinfo= new PdfPCell(stioro);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);

                Paragraph stiorov= new Paragraph(INOROUT,invdtlFontt);
                invinfo= new PdfPCell(stiorov);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                
                Paragraph invdec= new Paragraph("Note",invdtlFonttB);
                invinfo= new PdfPCell(invdec);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph invoame= new Paragraph("for "+ORG_NAME,invdtlFonttB);
                invinfo= new PdfPCell(invoame);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                // The cell has no bottom border, so this heading reads as one box with the blank
                // cell and the signatory cell below it.
                invinfo.setBorder(Rectangle.LEFT+Rectangle.TOP+Rectangle.RIGHT);
                invinfo.setBackgroundColor(new BaseColor(color_c2_r,color_c2_g,color_c2_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                invbsdtl.addCell(invinfo);
                
                Paragraph invdecl= new Paragraph(NOTE,invdtlFontt);
                invinfo= new PdfPCell(invdecl);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                // With rowspan 2 and a fixed 50-point height, the note text sits beside both the
                // blank cell and the signatory cell in the right column, which keeps the two
                // columns level.
                invinfo.setFixedHeight(50f);
                invinfo.setRowspan(2);
                invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
                invinfo.setVerticalAlignment(Element.ALIGN_TOP);
                invbsdtl.addCell(invinfo);
                
                // An empty spacer cell above the signatory caption leaves room for the signature
                // image.
                Paragraph invaas= new Paragraph("",invdtlFontt);
                invinfo= new PdfPCell(invaas);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
                invbsdtl.addCell(invinfo);
                
                Paragraph invas= new Paragraph("Authorised Signatory",invdtlFonttB);
                invinfo= new PdfPCell(invas);
                invinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
                invbsdtl.addCell(invinfo);
                
                // The table is added before the image, so the image's absolute position falls on
                // the page the table was just written to.
                document.add(invbsdtl);
                // signature image placed over the signatory cell, shifted by sp
                if(as){
                // The image is drawn only when as is true and a signature path exists. It is
                // placed at x=430, y=455+sp points from the page's bottom-left corner, so sp=20
                // lifts it to y=475. A missing or unreadable image is ignored and the page is
                // finished without it.
                if(ORG_ADDS.length()>0){
                    Image img=null;
                    try{
                    img = Image.getInstance(ORG_ADDS);
                    img.setAbsolutePosition(430f, 455f+(float)sp);
                    
                    document.add(img);
                    }catch(Exception e){
                    }
                }
                }
                // Demo builds always get the demo watermark. Otherwise the WM setting decides: the
                // last row's value counts, and any value above 0 enables the company watermark for
                // CID, while no row leaves 0 and adds none. setPageEvent runs once per page
                // iteration on the same writer.
                if(new Version().isDemo()){
                writer.setPageEvent(new DemoPdfWatermarkPageEvent());
                }else{
                    try{
                        Connection conn = DBCon.getConnection();
                        String q="select parm from settings where cat='WM'";
                        PreparedStatement statement = conn.prepareStatement(q);
                        ResultSet rs = statement.executeQuery();
                        int iprm=0;
                        while(rs.next()){
                        iprm = rs.getInt(1);
                        }
                        if(iprm>0){
                            writer.setPageEvent(new PdfWatermarkPageEvent(CID));
                        }
                        rs.close();
                        conn.close();
                    }catch(Exception ex){}
                }
	  } catch (Exception ie) {
                // Any failure while building the table is printed, and the page keeps whatever
                // content was already added.
                ie.printStackTrace();
	  }
	}
        
/**
 * Refreshes every shared field for cid and rno, then draws the title row and the company block.
 * The fetch order matters: getCompanyDetails sets CID, which getInvDetails binds, and
 * getInvDetails sets ICODE, which getItemDetails binds. invColor must run before any font or
 * border colour is built. pl is the print-list entry shown beside the title.
 */
static void createPDFComInfo(Document document,String cid,String rno,String invtitle,String pl) {
		getCompanyDetails(cid);
                getInvDetails(rno);
                getItemDetails(cid);
                invColor();
	  try {
                PdfPTable ht = new PdfPTable(2);
                ht.setTotalWidth(new float[]{395, 195});
                ht.setLockedWidth(true); 
                ht.setSpacingAfter(2f);   
                Font fonttop = FontFactory.getFont("Courier-Bold", 10, Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                Paragraph ht_p = new Paragraph(invtitle,fonttop);
                PdfPCell htc = new PdfPCell(ht_p);
                htc.setBorder(PdfPCell.NO_BORDER);
                htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
                htc.setVerticalAlignment(Element.ALIGN_TOP);
                ht.addCell(htc);
                Font fonttopc = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
                // Non-empty entries are wrapped in parentheses, so "abc" becomes "(abc)"; an empty
                // entry leaves the right-hand cell empty.
                if(pl.length()>0){
                    pl="("+pl+")";
                }
                Paragraph ht_it = new Paragraph(pl,fonttopc);
                htc = new PdfPCell(ht_it);
                htc.setBorder(PdfPCell.NO_BORDER);                
                htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
                htc.setVerticalAlignment(Element.ALIGN_TOP);
                ht.addCell(htc);
                // calculateHeights can measure the table here because its total width is set and
                // locked.
                tableHeight += ht.calculateHeights();
                document.add(ht);
                
                // The logo column is 120 points and the details column 470. With a logo, the image
                // cell spans seven rows on the left and each company line sits in the right
                // column, drawing only top, right and bottom borders because the image cell
                // supplies the left edge. Without a logo, every cell spans both columns and draws
                // its own left and right borders.
                PdfPTable logot = new PdfPTable(2);
                logot.setTotalWidth(new float[]{120, 470});
                logot.setSpacingAfter(2f);   
                logot.setLockedWidth(true); 
                // createImageCell already sets colspan 2 for an empty path; here that cell also
                // keeps only its left border, so the company lines below form the box.
                PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));
                if(ORG_LOGO.length()==0){
                    cinfoi.setColspan(2);
                    cinfoi.setBorder(Rectangle.LEFT);
                }else{
                cinfoi.setFixedHeight(10f);
                }
                logot.addCell(cinfoi);
                
                
                Font titleFont = FontFactory.getFont("Courier-Bold", 16, Font.BOLD,new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                Paragraph cname = new Paragraph(ORG_NAME,titleFont);
                PdfPCell cinfo= new PdfPCell(cname);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT+Rectangle.TOP+Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
                
                if(ORG_STIT.length()>0){
                    Font stitleFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
                    Paragraph stitle = new Paragraph(ORG_STIT,stitleFont);
                    cinfo= new PdfPCell(stitle);
                    if(ORG_LOGO.length()==0){
                        cinfo.setColspan(2);
                        cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
                    }else{
                        cinfo.setBorder(Rectangle.RIGHT);
                    }
                    cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                    cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                    logot.addCell(cinfo);
                }
                
                Font adandoth = FontFactory.getFont("Courier-Bold", 9.5f, BaseColor.BLACK);
                Paragraph padandoth= new Paragraph(ORG_ADDRS,adandoth);
                cinfo= new PdfPCell(padandoth);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
                
                // Builds the contact line from whichever of phone and mobile exist. Both give "Ph:
                // X Mob: Y", one gives just that part, and neither gives an empty string, in which
                // case the row is left out.
                String pm="";
                
                if(ORG_PH.length()>0 && ORG_MOB.length()>0){
                    pm="Ph: "+ORG_PH+" Mob: "+ORG_MOB;
                }else if(ORG_PH.length()>0){
                    pm="Ph: "+ORG_PH;
                }else if(ORG_MOB.length()>0){
                    pm="Mob: "+ORG_MOB;
                }
                
                // Email and fax follow the same rule, with email first when both are present.
                String ef="";
                
                if(ORG_FAX.length()>0 && ORG_EMAIL.length()>0){
                    ef="Email: "+ORG_EMAIL+" Fax: "+ORG_FAX;
                }else if(ORG_EMAIL.length()>0){
                    ef="Email: "+ORG_EMAIL;
                }else if(ORG_FAX.length()>0){
                    ef="Fax: "+ORG_FAX;
                }
                
                if(pm.length()>0){
                Paragraph ppm= new Paragraph(pm,adandoth);
                cinfo= new PdfPCell(ppm);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
                }
                
                if(ef.length()>0){
                Paragraph pef= new Paragraph(ef,adandoth);
                cinfo= new PdfPCell(pef);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
                }
                
                // The GST row always prints and closes the box with its bottom border.
                Paragraph pgst= new Paragraph("GST No.: "+ORG_GST,adandoth);
                cinfo= new PdfPCell(pgst);
                if(ORG_LOGO.length()==0){
                    cinfo.setColspan(2);
                    cinfo.setBorder(Rectangle.LEFT+Rectangle.BOTTOM+Rectangle.RIGHT);
                }else{
                    cinfo.setBorder(Rectangle.BOTTOM+Rectangle.RIGHT);
                }
                cinfo.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
                cinfo.setVerticalAlignment(Element.ALIGN_TOP);
                logot.addCell(cinfo);
                tableHeight+=logot.calculateHeights();
                document.add(logot);
	  } catch (Exception e) {
	  }
	}
	
	/**
	 * Loads an image from path. On failure it falls back to no-image-found.png, but only when the
	 * path is non-empty. An empty path, or a fallback that also fails, returns null.
	 */
	public static Image Img(String path) {
	  Image I=null;
	  try {
		I = Image.getInstance(path);
	  } catch (Exception Io) {
            try{
                if(path.length()>0){
            		I = Image.getInstance("no-image-found.png");
                }
            }catch(Exception e){}
        }
	  return I;
	}
	 
      
	/**
	 * Wraps the image, scaled to fit by the true flag, in a cell spanning seven rows, and also
	 * across both columns when the path is empty. Borders use colour c1, so invColor must have run
	 * first.
	 */
	public static PdfPCell createImageCell(String path) {
		Image img = Img(path);
		PdfPCell cell = new PdfPCell(img, true);
		cell.setRowspan(7);
                if(path.length()==0){
                    cell.setColspan(2);
                }
                cell.setBorderColor(new BaseColor(color_c1_r,color_c1_g,color_c1_b));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
	    return cell;
	}
	
}
