/*
 * Builds a purchase-order PDF with iText and writes one or more copies of the same order into a
 * single file, in a folder derived from the order number and date. writeUsingIText drives the
 * flow. For each copy label it resets the running totals, then adds the title and company block,
 * the order details, the vendor and ship-to block, the item table and the totals and footer table.
 * Each builder first loads its data from the database into static fields. Later steps read what
 * earlier ones loaded (colours, company code, tax type, supplier id, packing and round-off
 * amounts) and the height of the tables added so far, so the call order matters. All state is
 * static, so every generation run shares these fields.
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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreatePoPdf {

	private static String CreatePdf = "";

	/**
	 * Month abbreviation of the order date, formatted in the default locale; it becomes the last
	 * folder level, so orders from one month land in one folder.
	 */
	private final static DateFormat dateFormat = new SimpleDateFormat("MMM");

	/**
	 * Day, month and two-digit year separated by hyphens; it forms the end of the PDF file name.
	 */
	private final static DateFormat pdateFormat = new SimpleDateFormat("dd-MM-yy");
	private final static Date date = new Date();
	/**
	 * First holds the folder path, then the full PDF path; writeUsingIText returns it and sets it
	 * back to "" when writing fails.
	 */
	private static String FILE_NAME = "";
	/**
	 * Font file path; createPDFItemDetails loads it with Identity-H encoding and embedding.
	 */
	public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
	/**
	 * Always two decimals and at least one integer digit: 5 prints as "5.00" and 0.456 as "0.46".
	 */
	private static NumberFormat formatter = new DecimalFormat("#0.00");
	/**
	 * Running height in points of the tables already added for the current copy. It is reset per
	 * copy and read by createPDFItemDetails to size the blank filler row.
	 */
	private static double tableHeight = 0;
	/**
	 * Per-copy sums built row by row in createPDFItemDetails and printed by createPDFInvTotal;
	 * writeUsingIText zeroes them before each copy.
	 */
	private static double taxableVal = 0, totsgst = 0, totcgst = 0, totigst = 0, totpo = 0;
	/**
	 * Tax type from the order row: 1 splits the item GST rate into equal SGST and CGST halves, 2
	 * charges the whole rate as IGST, and any other value leaves all three taxes at zero.
	 */
	private static int  PURC_TAXTYP = 0;
	/**
	 * Packing cost and round-off from the order row. Each adds an 8-point line to the footer when
	 * present and is added to the order total.
	 */
	private static double PURC_PACKCOST=0, PURC_ROUNDOFF=0;
	/**
	 * RGB parts of the first active colour, used for borders and coloured text; they stay 0,0,0
	 * (black) until poColor finds a row.
	 */
	private static int color_c1_r = 0,color_c1_g = 0,color_c1_b = 0;
	/**
	 * RGB parts of the second active colour, used as the background fill of header and total
	 * cells.
	 */
	private static int color_c2_r = 0,color_c2_g = 0,color_c2_b = 0;

	/**
	 * Company profile filled by getCompanyDetails. When no row matches, the values from the
	 * previous call stay.
	 */
	private static String   
	ORG_NAME = "", ORG_STIT = "", ORG_ADDRS = "", ORG_GST = "", ORG_PAN = "", ORG_LOGO = "", ORG_PH = "", ORG_MOB = "",
	ORG_EMAIL = "", ORG_FAX = "", ORG_BNAME = "", ORG_BRNAME = "", ORG_BAC = "", ORG_BIFC = "", ORG_DECLR = "", ORG_FOOTER = "",ORG_ADDS = "";


	/**
	 * Order header fields filled by getInvDetails; PURC_SID is the key createPDFBuySpiInfo uses to
	 * look up the supplier.
	 */
	private static String  PURC_PNO = "", PURC_PODT = "", PURC_POON = "", PURC_POOD = "", PURC_VALDT = "", PURC_INVTR="", PURC_NOTE = "",PURC_SID="",PURC_RC="";
	/**
	 * Supplier fields from the supplier table, plus ship-to name, address and GSTIN taken from the
	 * order row.
	 */
	private static String  PURC_SNAME = "", PURC_SADDR = "", PURC_SMOB = "", PURC_SEMAIL = "",PURC_SGST = "",PURC_SSTATE="",PURC_SIPNAME="", PURC_SIPADDR="",PURC_SIPGST="" ;

	/**
	 * Company code (the text before the first '/' of the order number), passed to the watermark
	 * page event.
	 */
	private static String CID = "";
	/**
	 * Page rectangle set by writeUsingIText; createPDFItemDetails reads its height to work out the
	 * filler row.
	 */
	private static Rectangle pageSize = null;


	/**
	 * Writes the PDF for order qno and returns its path, or "" when the file cannot be opened or
	 * iText raises a DocumentException. qno must have at least three '/'-separated parts: company
	 * code, number and year segment. With fewer parts the split array is too short, and that
	 * exception leaves the method, because only those two types are caught. Each entry of printl
	 * yields one copy on its own page. pototal is shown in the details block, and as and sp
	 * control the signature image and its vertical position.
	 */
	@SuppressWarnings("deprecation")
	public static String writeUsingIText(String qno, String pototal, String potitle, ArrayList<String> printl,  boolean as,Date qdt, String sname, double sp) {
		FILE_NAME = "";
		// Only the top margin is non-zero. Every table is locked to 590 points on a 612-point-wide
		// page, and iText centres tables by default, which leaves about 11 points on each side.
		float left = 0, right = 0, top = (float) 30, bottom = 0;
		// Letter width (612 pt) with A4 height less 30 (about 812 pt). createPDFItemDetails
		// measures the filler row against this height.
		pageSize = new com.itextpdf.text.Rectangle(com.itextpdf.text.PageSize.LETTER.getWidth(), com.itextpdf.text.PageSize.A4.getHeight() - 30);
		Document document = new Document(pageSize,left,right,top,bottom);
		document.setMargins(left,right, top, bottom);

		try {
			// The limit of 3 keeps any further slashes in the third part. For example "C1/7/Y1"
			// gives cid "C1", ino "7" and iyr "Y1".
			String [] partpono = qno.split("/",3);
			String cid = partpono[0];
			String ino = partpono[1];	
			String iyr = partpono[2];
			String date = dateFormat.format(qdt);

			// A relative path with backslash separators, resolved against the working directory,
			// such as Documents\C1\PO\Y1\<month>.
			FILE_NAME = "Documents\\"+cid+"\\PO\\"+iyr+"\\"+date;
			File files = new File(FILE_NAME);
			// mkdirs creates every missing level. Its result is not checked; if the folder still
			// does not exist, the FileOutputStream below throws FileNotFoundException and the
			// method returns "".
			if (!files.exists()) {
				files.mkdirs();
			}
			// Only the supplier text before the first '-' goes into the name. For example
			// "S12-Name" gives "S12", so the file becomes Po_7_S12_<day-month-year>.pdf.
			String [] splitsname = sname.split("-");
			FILE_NAME = FILE_NAME + "\\Po_"+ino+"_"+splitsname[0]+"_"+pdateFormat.format(qdt)+".pdf" ;

			// The writer must be bound before open(). An existing file with the same name is
			// truncated and rewritten.
			PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));
			document.open();
			// One pass per copy label. With an empty list no builder runs.
			for(int i=0;i<printl.size();i++) {
				// Without these resets a second copy would add its item values onto the first
				// copy's totals, and its filler row would be computed from an inflated height.
				tableHeight = 0;
				taxableVal = 0;
				totsgst = 0;
				totcgst = 0;
				totigst = 0;
				totpo = 0;
				// Order matters. createPDFComInfo loads the company and colours used by every
				// later table. createPDFInvoiceInfo loads the order fields (supplier id, tax type,
				// packing, round-off, note) that the three following builders read.
				createPDFComInfo(document,qno,potitle,printl.get(i));
				createPDFInvoiceInfo(document,qno, pototal);
				createPDFBuySpiInfo(qno,document);
				createPDFItemDetails(document,qno,writer);
				createPDFInvTotal(document,qno, as,writer,sp);
				// Starts a fresh page so the next copy begins at the top; after the last copy it
				// leaves the document ready to close.
				document.newPage();
			}	
			// Closing flushes the content to the file; watermark events registered by
			// createPDFInvTotal run as each page ends.
			document.close();
		} catch (FileNotFoundException | DocumentException e) {
			e.printStackTrace();
			FILE_NAME = "";
		} 

		return FILE_NAME;
	}

	/**
	 * Reads the active colour pair. Each column holds "r,g,b" integers: "0,51,102" gives
	 * color_c1_r=0, color_c1_g=51, color_c1_b=102. With several active rows the last one wins;
	 * with none, the earlier values stay. A malformed value throws inside the loop, is printed,
	 * and leaves whatever parts were assigned before it.
	 */
	static void poColor() {	
		try {
			Connection conn = DBCon.getConnection();
			String q="select color_1,color_2 from colors where active=1";			
			PreparedStatement statement = conn.prepareStatement(q);   
			ResultSet rs = statement.executeQuery();
			String c1="",c2="";
			while (rs.next()) {	
				c1=rs.getString(1);
				c2=rs.getString(2);
				String [] sc1 = c1.split(",");
				String [] sc2 = c2.split(",");
				color_c1_r = Integer.parseInt(sc1[0]);
				color_c1_g = Integer.parseInt(sc1[1]);
				color_c1_b = Integer.parseInt(sc1[2]);
				color_c2_r = Integer.parseInt(sc2[0]);
				color_c2_g = Integer.parseInt(sc2[1]);
				color_c2_b = Integer.parseInt(sc2[2]);
			}	
			conn.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}			
	}

	/**
	 * Loads the company profile keyed by the text before the first '/' of pono ("C1/7/Y1" gives
	 * "C1") and stores that code in CID for the watermark. With several rows the last one wins.
	 * Exceptions are printed and not rethrown, so the PDF is still built from whatever the fields
	 * hold. Values are stored as returned, and createPDFComInfo calls length() on several of them,
	 * so those columns are expected to be non-null.
	 */
	static void getCompanyDetails(String pono) 
	{
		String [] partpono = pono.split("/",2);	
		String cid = partpono[0];
		CID = cid;
		try {
			Connection conn = DBCon.getConnection();
			String q="select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads from company where cc=?";			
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
				ORG_DECLR = rs.getString("declr");
				ORG_FOOTER = rs.getString("footer");
				ORG_ADDS = rs.getString("ads");
			}
			rs.close();
			conn.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}			
	}

	/**
	 * Returns a three-element array of the l1, l2 and l3 values for the item (cc, icode). Entries
	 * stay null when no row matches or the query fails, because exceptions are dropped; callers
	 * therefore check each entry for null before using it.
	 */
	static String [] getILabelData (String cc, String icode){
		String [] myArray = new String [3];
		try {
			Connection conn = DBCon.getConnection();
			String q="select l1,l2,l3 from itm where cc=? and ic = ?" ;			
			PreparedStatement statement1 = conn.prepareStatement(q);   
			statement1.setString(1, cc);
			statement1.setString(2, icode);
			ResultSet rs = statement1.executeQuery();
			while (rs.next()) {
				myArray[0] = rs.getString("l1");
				myArray[1] = rs.getString("l2");
				myArray[2] = rs.getString("l3");
			}
			rs.close();
			conn.close();
		} catch(Exception ex) {}	
		return  myArray;

	}

	/**
	 * Loads the order row for pno. The SQL strftime calls render each date as
	 * day/month/four-digit-year text, and give null when the column is null; createPDFInvoiceInfo
	 * replaces some of those nulls with " - ". getInt and getDouble turn a null taxtype, packc or
	 * ro into 0, so that order gets no tax and no extra footer lines. With no row, the previous
	 * order's values stay.
	 */
	static void getInvDetails(String pno) 
	{
		try {
			Connection conn = DBCon.getConnection();
			String q="select pono,strftime('%d/%m/%Y',podt) as pdt,refno,strftime('%d/%m/%Y',povudt) as dudt,strftime('%d/%m/%Y',refdt) as bdt,pos,note,sid,sipname,sipaddress,sipgst,taxtype,rc,packc,ro from ponos where pono=?";			
			PreparedStatement statement1 = conn.prepareStatement(q);   
			statement1.setString(1, pno);
			ResultSet rs = statement1.executeQuery();
			while (rs.next()) {
				PURC_PNO = rs.getString("pono");
				PURC_PODT = rs.getString("pdt");
				PURC_POON = rs.getString("refno");
				PURC_VALDT = rs.getString("dudt");
				PURC_POOD = rs.getString("bdt");
				PURC_INVTR = rs.getString("pos");
				PURC_NOTE = rs.getString("note");
				PURC_SID = rs.getString("sid");
				PURC_TAXTYP = rs.getInt("taxtype");
				PURC_SIPNAME = rs.getString("sipname");
				PURC_SIPADDR = rs.getString("sipaddress");
				PURC_SIPGST = rs.getString("sipgst");
				PURC_RC  = rs.getString("rc");
				PURC_PACKCOST = rs.getDouble("packc");
				PURC_ROUNDOFF = rs.getDouble("ro");
			}
			rs.close();
			conn.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}			
	}


	/**
	 * Looks up the supplier matching both sid and the company code before the first '/' of pono.
	 * When nothing matches, the fields keep their earlier values ("" before any match).
	 */
	static void getBuySpiDetails(String pono,String sid) 
	{
		String [] partpono = pono.split("/",2);	
		String cid = partpono[0];
		try {
			Connection conn = DBCon.getConnection();
			String q1="select sname,saddrs,smobile,semail,gstno,state from supldtl where sid=? and cc=?";
			PreparedStatement statement2 = conn.prepareStatement(q1);   
			statement2.setString(1, sid);
			statement2.setString(2, cid);
			ResultSet rs1 = statement2.executeQuery();
			while (rs1.next()) {
				PURC_SNAME = rs1.getString("sname");
				PURC_SADDR = rs1.getString("saddrs");
				PURC_SMOB = rs1.getString("smobile");
				PURC_SEMAIL = rs1.getString("semail");
				PURC_SGST = rs1.getString("gstno"); 
				PURC_SSTATE = rs1.getString("state");
			}
			rs1.close();
			conn.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}

	/**
	 * Builds the eleven-column item table: a header row, one row per order line, and an optional
	 * blank filler row. While adding rows it computes each line's taxable value, SGST, CGST, IGST
	 * and line total, and adds them to the static totals that createPDFInvTotal prints. It reads
	 * PURC_TAXTYP from getInvDetails and tableHeight from the tables added before it. A database
	 * failure mid-loop is printed; the rows already added are kept and the table is still placed.
	 */
	static void createPDFItemDetails(Document document,String  pono, PdfWriter writer) {
		try{
			PdfPTable pobsdtl = new PdfPTable(11);
			// The widths sum to 590. The first six columns add up to 324, which createPDFInvTotal
			// uses as its first column, so the totals line up under Taxable Value, SGST, CGST,
			// IGST and Total.
			pobsdtl.setTotalWidth(new float[] { 16, 110, 46, 48, 52,52,58,50,50,50,58 });
			pobsdtl.setSpacingAfter(2f);
			pobsdtl.setLockedWidth(true);
			Font podtlFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			Font podtlFontB = FontFactory.getFont("Courier-Bold", 8.5f,Font.BOLD, BaseColor.BLACK);
			FontFactory.getFont(FRUPEE, BaseFont.IDENTITY_H, true, 10f);

			Paragraph poidesc = new Paragraph("Item Description",podtlFontB);
			PdfPCell poinfo = new PdfPCell(poidesc);
			// The description header spans the serial-number column and the description column, so
			// ten header cells fill all eleven columns.
			poinfo.setColspan(2);
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			pobsdtl.addCell(poinfo);  

			Paragraph poihsn = new Paragraph("HSN\n/SAC",podtlFontB);
			poinfo = new PdfPCell(poihsn);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			// Omitting the left border leaves one vertical line between this cell and the fully
			// bordered cell before it.
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);  


			Paragraph poiqty = new Paragraph("Qty.",podtlFontB);
			poinfo = new PdfPCell(poiqty);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);   

			Paragraph poirate = new Paragraph("Rate\n/Item",podtlFontB);
			poinfo = new PdfPCell(poirate);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo); 

			Paragraph poidis = new Paragraph("Discount",podtlFontB);
			poinfo = new PdfPCell(poidis);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);


			Paragraph poitaxv = new Paragraph("Taxable Value",podtlFontB);
			poinfo = new PdfPCell(poitaxv);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);

			Paragraph poisgst = new Paragraph("SGST",podtlFontB);
			poinfo = new PdfPCell(poisgst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);

			Paragraph poicgst = new Paragraph("CGST",podtlFontB);
			poinfo = new PdfPCell(poicgst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);

			Paragraph poiigst = new Paragraph("IGST",podtlFontB);
			poinfo = new PdfPCell(poiigst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo); 

			Paragraph poitotal = new Paragraph("Total",podtlFontB);
			poinfo = new PdfPCell(poitotal);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorder(Rectangle.TOP+Rectangle.RIGHT+Rectangle.BOTTOM);
			pobsdtl.addCell(poinfo);

			// Reused for every body cell and again for the filler cells after the query block.
			PdfPCell poinfosr = null;
			try {				
				// One connection serves the item query and the per-row settings query;
				// getILabelData opens its own connections.
				Connection conn = DBCon.getConnection();
				String q="select idesc,ihsn,iqty,iunit,irate,idis,gstr,cc,icode from podtl where pono=?";			
				PreparedStatement statement1 = conn.prepareStatement(q);   
				statement1.setString(1, pono);
				ResultSet rs = statement1.executeQuery();
				// Serial numbers start at 1 and print as "1.", "2." and so on.
				int count =1;

				double discount=0, qty=0,rate=0, sgst=0,cgst=0,igst = 0;

				while (rs.next()) {
					Paragraph pocount = new Paragraph(count + ".",podtlFont);
					poinfosr = new PdfPCell(pocount);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr .setHorizontalAlignment(Element.ALIGN_LEFT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.LEFT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);  

					String cc = rs.getString("cc"); 
					String ic = rs.getString("icode"); 

					// Runs for every item row and keeps the last row's parm. With no row, iprm
					// stays "" and all three labels stay off.
					String qh = "select parm from settings where cat='ITM'";
					PreparedStatement statementh = conn.prepareStatement(qh);   
					ResultSet rsh = statementh.executeQuery();
					String iprm = "";
					while (rsh.next())
					{
						iprm = rsh.getString(1);
					}

					// item label setting: three "flag,label" entries separated by '~'
					String l1 = "0L1", l2 = "0L2", l3 = "0L3";
					// Needs three '~' parts, each "flag,label"; fewer parts throw, and the catch
					// below stops adding rows. For example "1,Size~0,Color~1,Brand" gives l1
					// "Size", keeps l2 as "0L2" and gives l3 "Brand".
					if(iprm.length()>0) {
						String [] split1 = iprm.split("~");
						String	part1sl1= split1[0];
						String	part2sl2 = split1[1];
						String	part3sl3 = split1[2];
						String [] l1s = part1sl1.split(",");
						String [] l2s = part2sl2.split(",");
						String [] l3s = part3sl3.split(",");
						if(l1s[0].equalsIgnoreCase("1")) {
							l1 = l1s[1];
						}
						if(l2s[0].equalsIgnoreCase("1")) {
							l2= l2s[1];
						}
						if(l3s[0].equalsIgnoreCase("1")) {
							l3 = l3s[1];
						}		
					}

					String idesc =rs.getString("idesc");

					// A label still starting with "0L" counts as off, including a configured label
					// whose text begins with those two characters. Each enabled label with a
					// non-empty value adds a line, so "Bolt" could become "Bolt\nSize:M8". Each
					// check calls getILabelData again, running its query each time.
					if(!l1.startsWith("0L") && getILabelData(cc, ic)[0] != null && getILabelData(cc, ic)[0].length()>0) {
						idesc = idesc+"\n"+l1+":"+getILabelData(cc, ic)[0];
					}
					if(!l2.startsWith("0L") && getILabelData(cc, ic)[1] != null && getILabelData(cc, ic)[1].length()>0) {
						idesc = idesc+"\n"+l2+":"+getILabelData(cc, ic)[1];
					}
					if(!l3.startsWith("0L") && getILabelData(cc, ic)[2] != null && getILabelData(cc, ic)[2].length()>0) {
						idesc = idesc+"\n"+l3+":"+getILabelData(cc, ic)[2];
					}

					Paragraph podesc = new Paragraph(idesc,podtlFont);
					poinfosr = new PdfPCell(podesc);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);

					Paragraph pohsn = new Paragraph(rs.getString("ihsn"),podtlFont);
					poinfosr = new PdfPCell(pohsn);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);	

					qty=rs.getDouble("iqty");
					// The quantity prints as a double (2 shows "2.0"), followed on a new line by
					// the unit text before its first '-', so "PCS-Pieces" shows "PCS".
					Paragraph poqu = new Paragraph(qty+"\n"+rs.getString("iunit").split("-")[0],podtlFont);
					poinfosr = new PdfPCell(poqu);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);		

					rate=rs.getDouble("irate");
					Paragraph porate = new Paragraph(""+formatter.format(rate),podtlFont);
					poinfosr = new PdfPCell(porate);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);	

					discount = rs.getDouble("idis");
					// The discount is shown unformatted, so 20 prints as "20.0".
					Paragraph podis = new Paragraph(""+discount,podtlFont);
					poinfosr = new PdfPCell(podis);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);	

					// The discount is an amount subtracted from the line value, not a percentage:
					// qty 2, rate 150 and discount 20 give 280.00.
					double taxval =(qty*rate)-discount;
					Paragraph potaxv = new Paragraph(""+formatter.format(taxval),podtlFont);
					poinfosr = new PdfPCell(potaxv);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);	


					// gstr is the full rate in percent. With type 1 and 18% on 280, SGST and CGST
					// are each 9% = 25.20. With type 2, IGST is 18% = 50.40. Either way the line
					// total is 330.40; other types leave it at 280.00.
					double i_gst = rs.getDouble("gstr");
					double i_sgstp=0,i_cgstp=0,i_igstp=0, i_sgstr=0,i_cgstr=0,i_igstr=0;
					if (PURC_TAXTYP == 1) {
						i_sgstp = i_cgstp = (i_gst/2);
						i_sgstr=  (taxval/100)*i_sgstp;
						i_cgstr = (taxval/100)*i_cgstp;
					}
					else if (PURC_TAXTYP  == 2){
						i_igstp=i_gst;
						i_igstr = (taxval/100)*i_igstp;
					}

					double tota=	taxval+i_sgstr+i_cgstr+i_igstr;
					// These sums run across all rows of the current copy only, since
					// writeUsingIText resets them.
					taxableVal+=taxval;
					totsgst+=i_sgstr;
					totcgst+=i_cgstr;
					totigst+=i_igstr;
					totpo+=tota;
					Paragraph posgst = new Paragraph("" + formatter.format(i_sgstr)+"\n@"+formatter.format(i_sgstp)+"%",podtlFont);
					poinfosr = new PdfPCell(posgst);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);


					Paragraph pocgst = new Paragraph("" + formatter.format(i_cgstr)+"\n@"+formatter.format(i_cgstp)+"%",podtlFont);
					poinfosr = new PdfPCell(pocgst);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);

					Paragraph poigst = new Paragraph("" + formatter.format(i_igstr)+"\n@"+formatter.format(i_igstp)+"%",podtlFont);
					poinfosr = new PdfPCell(poigst);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr); 

					Paragraph potot = new Paragraph("" + formatter.format(tota),podtlFont);
					poinfosr = new PdfPCell(potot);
					poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					poinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
					pobsdtl.addCell(poinfosr);
					count++;
				}

				// Reached only when the loop finishes without an exception.
				rs.close();
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// With a locked width this returns the full table height including the header. Added
			// to the earlier tables' heights, it gives the space already used on the page.
			tableHeight+=pobsdtl.calculateHeights();
			float margin = 80;
			float fixfooter = 170;
			// Each optional footer line adds 8 points to the space kept free for
			// createPDFInvTotal.
			if(PURC_PACKCOST > 0){fixfooter = fixfooter + 8;	}
			if(PURC_ROUNDOFF!= 0) {fixfooter = fixfooter + 8;}
			// remaining page height below the item rows, filled with an empty row
			float itemblank = (float) ((pageSize.getHeight() - tableHeight-margin-fixfooter));

			// The filler is added only when more than 10 points remain. For example, with a page
			// height of about 811.89 and 400 points of tables, 811.89 − 400 − 80 − 170 leaves a
			// blank row of about 161.9 points. Above about 562 points of tables no filler is
			// added.
			if(itemblank > 10) {				
				Paragraph potblank1 = new Paragraph("",podtlFont);
				poinfosr = new PdfPCell(potblank1);
				// The first blank cell spans the six columns up to Taxable Value and carries the
				// fixed height. The five single cells after it fill SGST through Total, so the row
				// is complete (6 + 5 = 11).
				poinfosr.setColspan(6);
				poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfosr .setHorizontalAlignment(Element.ALIGN_RIGHT);
				poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				poinfosr.setBorder(Rectangle.LEFT+Rectangle.RIGHT+Rectangle.BOTTOM);
				poinfosr.setFixedHeight(itemblank);
				pobsdtl.addCell(poinfosr);

				Paragraph potblank2 = new Paragraph("",podtlFont);
				poinfosr = new PdfPCell(potblank2);
				poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfosr .setHorizontalAlignment(Element.ALIGN_RIGHT);
				poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);			
				pobsdtl.addCell(poinfosr);

				Paragraph potblank3 = new Paragraph("",podtlFont);
				poinfosr = new PdfPCell(potblank3);
				poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfosr .setHorizontalAlignment(Element.ALIGN_RIGHT);
				poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);		
				pobsdtl.addCell(poinfosr);

				Paragraph potblank4 = new Paragraph("",podtlFont);
				poinfosr = new PdfPCell(potblank4);
				poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfosr .setHorizontalAlignment(Element.ALIGN_RIGHT);
				poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);		
				pobsdtl.addCell(poinfosr);

				Paragraph potblank5 = new Paragraph("",podtlFont);
				poinfosr = new PdfPCell(potblank5);
				poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfosr .setHorizontalAlignment(Element.ALIGN_RIGHT);
				poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);		
				pobsdtl.addCell(poinfosr);

				Paragraph potblank6 = new Paragraph("",podtlFont);
				poinfosr = new PdfPCell(potblank6);
				poinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfosr .setHorizontalAlignment(Element.ALIGN_RIGHT);
				poinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				poinfosr.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);		
				pobsdtl.addCell(poinfosr);
			}

			// Added even when the item query failed, showing the header and any rows added before
			// the failure.
			document.add(pobsdtl);
		}
		catch (Exception ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Builds the six-column totals and footer table from the sums left by createPDFItemDetails and
	 * the order fields, adds the optional signature image, and registers a watermark page event.
	 * It must run after createPDFItemDetails for the same copy. Every exception here is dropped
	 * without output, so a failure leaves the footer partly or wholly missing.
	 */
	static void createPDFInvTotal(Document document,String pono, boolean as,PdfWriter writer, double sp) {
		try {
			PdfPTable pobsdtl = new PdfPTable(6);
			// The 324-point first column matches the first six item columns, so the five figures
			// below sit under their item columns.
			pobsdtl.setTotalWidth(new float[] {324, 58,50,50,50,58});
			pobsdtl.setSpacingAfter(.1f);
			pobsdtl.setLockedWidth(true);
			Font podtlFontt = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			Font podtlFonttB = FontFactory.getFont("Courier-Bold", 8.5f,Font.BOLD, BaseColor.BLACK);
			FontFactory.getFont("Courier-Bold", 10f,Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			Font tfybFont = FontFactory.getFont("Times-Italic", 10f,Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			Font rupee = FontFactory.getFont("Courier-Bold", 9.5f,Font.BOLD);

			// Summary row whose five figures match the item table's Taxable Value, SGST, CGST,
			// IGST and Total columns.
			Paragraph pottot = new Paragraph("Total",rupee);
			PdfPCell poinfo = new PdfPCell(pottot);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_RIGHT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph pottaxa = new Paragraph(""+ formatter.format(taxableVal) ,podtlFontt);
			poinfo = new PdfPCell(pottaxa);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_RIGHT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph potsgst = new Paragraph(""+formatter.format(totsgst) ,podtlFontt);
			poinfo = new PdfPCell(potsgst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_RIGHT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph potcgst = new Paragraph(""+ formatter.format(totcgst) ,podtlFontt);
			poinfo = new PdfPCell(potcgst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_RIGHT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph potigst = new Paragraph(""+ formatter.format(totigst),podtlFontt);
			poinfo = new PdfPCell(potigst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_RIGHT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 

			Paragraph pottgst = new Paragraph(""+ formatter.format(totpo),podtlFontt);
			poinfo = new PdfPCell(pottgst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_RIGHT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 

			Paragraph pottaxamount = new Paragraph("Taxable Amount ",podtlFontt);
			poinfo = new PdfPCell(pottaxamount);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph pottaxamountr = new Paragraph("" + formatter.format(taxableVal),podtlFontt);
			poinfo = new PdfPCell(pottaxamountr);
			poinfo.setColspan(5);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 

			Paragraph pottottax = new Paragraph("Total Tax ",podtlFontt);
			poinfo = new PdfPCell(pottottax);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 

			// Total tax is the three tax sums added together: 25.20 + 25.20 + 0 = 50.40.
			Paragraph pottottaxr = new Paragraph(""+ formatter.format(totsgst+totcgst+totigst) ,podtlFontt);
			poinfo = new PdfPCell(pottottaxr);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setColspan(5);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 


			// The packing row appears only for a positive cost and the round-off row for any
			// non-zero value; this matches the 8-point allowances reserved in
			// createPDFItemDetails.
			if(PURC_PACKCOST > 0) {

				Paragraph invtspc = new Paragraph("Shipping & Packing Costs",podtlFontt);
				poinfo = new PdfPCell(invtspc);
				poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
				poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				pobsdtl.addCell(poinfo);

				Paragraph invtspr = new Paragraph(""+ formatter.format(PURC_PACKCOST) ,podtlFontt);
				poinfo = new PdfPCell(invtspr);
				poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfo.setColspan(5);
				poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
				poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				pobsdtl.addCell(poinfo);  
			}

			if(PURC_ROUNDOFF != 0) {
				
				Paragraph invtro = new Paragraph("Round Off",podtlFontt);
				poinfo = new PdfPCell(invtro);
				poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
				poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				pobsdtl.addCell(poinfo);  
				
				Paragraph invtror = new Paragraph(""+ formatter.format(PURC_ROUNDOFF) ,podtlFontt);
				poinfo = new PdfPCell(invtror);
				poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfo.setColspan(5);
				poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
				poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				pobsdtl.addCell(poinfo);
				
			}

			Paragraph potpotot = new Paragraph("Purchase Order Total ",podtlFontt);
			poinfo = new PdfPCell(potpotot);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			// Grand total = line totals + packing + round-off. For example 330.40 + 50 + 0.60 =
			// 381.00; a negative round-off lowers it.
			Paragraph potpototr = new Paragraph(""+ formatter.format((totpo+PURC_PACKCOST+PURC_ROUNDOFF)) ,podtlFontt);
			poinfo = new PdfPCell(potpototr);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setColspan(5);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 



			Paragraph potpototiw = new Paragraph("Purchase Order Total (In words)",podtlFontt);
			poinfo = new PdfPCell(potpototiw);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			// The word form converts the same two-decimal string as the printed figure, so both
			// agree; double spaces in the converter's output are collapsed to one.
			Paragraph potpototiws = new Paragraph(""+ new AmountToWordConverter( ).converter(""+  formatter.format((totpo+PURC_PACKCOST+PURC_ROUNDOFF))).replace("  ", " ") ,podtlFontt);
			poinfo = new PdfPCell(potpototiws);
			poinfo.setColspan(5);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo); 



			Paragraph podec = new Paragraph("Note",podtlFonttB);
			poinfo = new PdfPCell(podec);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  


			// Company name heading the signature area, spanning the remaining five columns.
			Paragraph pooame = new Paragraph("for "+ORG_NAME,podtlFonttB);
			poinfo = new PdfPCell(pooame);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setColspan(5);
			poinfo.setBorder(Rectangle.TOP+Rectangle.LEFT+Rectangle.RIGHT);        
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);   

			Paragraph podecl = new Paragraph(PURC_NOTE,podtlFontt);
			poinfo = new PdfPCell(podecl);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			// Gives the note a 50-point box whatever its length, so the footer height stays
			// predictable for the filler calculation.
			poinfo.setFixedHeight(50);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_TOP);
			pobsdtl.addCell(poinfo); 


			Paragraph poaas = new Paragraph("",podtlFontt);
			poinfo = new PdfPCell(poaas);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setColspan(6);
			poinfo .setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
			pobsdtl.addCell(poinfo);    



			// The reverse-charge value is shown as stored, in parentheses.
			Paragraph porc = new Paragraph("Tax is Payable On Reverse Charge ("+PURC_RC+")",podtlFontt);
			poinfo = new PdfPCell(porc);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
			pobsdtl.addCell(poinfo);  

			Paragraph poas = new Paragraph("Authorised Signatory",podtlFonttB);
			poinfo = new PdfPCell(poas);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setColspan(6);
			poinfo .setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
			pobsdtl.addCell(poinfo); 

			Paragraph podecl1 = new Paragraph("Thank you for your business.",tfybFont);
			poinfo = new PdfPCell(podecl1);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setColspan(7);
			poinfo.setPaddingBottom(5f);
			poinfo.setBorder(0);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_TOP);
			pobsdtl.addCell(poinfo); 



			document.add(pobsdtl);

			// The signature image is placed only when as is true and a path is set. It sits at x =
			// 430 and y = sp, in points from the page's bottom-left corner. An image that fails to
			// load is skipped without output.
			if(as) {
				if(ORG_ADDS.length() > 0) {
					Image img = null;
					try {
						img = Image.getInstance(ORG_ADDS);		
						img.setAbsolutePosition(430f,(float) sp);	
						document.add(img);
					}
					catch(Exception e) {}
				}
			}

			// isDemo picks the demo watermark. Otherwise the last 'WM' setting's integer, if above
			// zero, enables the company watermark for CID. A page event registered now applies to
			// every page that ends afterwards, including the current one.
			if(new Version().isDemo()) {
				writer.setPageEvent(new DemoPdfWatermarkPageEvent());
			}
			else {
				try {
					Connection conn = DBCon.getConnection();
					String q = "select parm from settings where cat='WM'";
					PreparedStatement statement = conn.prepareStatement(q);   
					ResultSet rs = statement.executeQuery();
					int iprm = 0;
					while (rs.next())
					{
						iprm = rs.getInt(1);
					}
					if(iprm>0) {
						writer.setPageEvent(new PdfWatermarkPageEvent(CID));
					}
					rs.close();
					conn.close();
				} catch (Exception e) {}

			}

		} catch(Exception e) {}

	}

	/**
	 * Loads the supplier using PURC_SID from getInvDetails, so it must run after
	 * createPDFInvoiceInfo. It lays out two 295-point columns, vendor on the left and ship-to on
	 * the right. Any exception is dropped, which leaves this table out and its height uncounted.
	 */
	static void createPDFBuySpiInfo(String pono,Document document) {
		getBuySpiDetails(pono,PURC_SID);
		try {
			PdfPTable pobsdtl = new PdfPTable(2);
			pobsdtl.setTotalWidth(new float[] {295, 295});
			pobsdtl.setSpacingAfter(2f);
			pobsdtl.setLockedWidth(true);
			Font podtlFontt = FontFactory.getFont("Courier-Bold", 8.5f,Font.BOLD, BaseColor.BLACK);
			Font podtlFont = FontFactory.getFont("Courier-Bold", 8.5f,  BaseColor.BLACK);

			Paragraph ponos = new Paragraph("Vendor To",podtlFontt);
			PdfPCell poinfo = new PdfPCell(ponos);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph ponst = new Paragraph("Ship To",podtlFontt);
			poinfo = new PdfPCell(ponst);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			poinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  	

			Paragraph supname = new Paragraph(PURC_SNAME,podtlFont);
			poinfo = new PdfPCell(supname);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT+Rectangle.TOP);     
			poinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  	

			Paragraph sptoname = new Paragraph(PURC_SIPNAME,podtlFont);
			poinfo = new PdfPCell(sptoname);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT+Rectangle.TOP);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			// Adds a contact line only when a mobile or email exists: both give "\nMobile : X
			// Email : Y", and email alone gives "\nEmail : Y". length() is called on these fields,
			// so they are expected to be non-null.
			String cs = "";
			if(PURC_SMOB.length() > 0 || PURC_SEMAIL.length() > 0 ) {
				String nl = "\n";
				String smob = "";  
				if(PURC_SMOB.length() > 0) {
					smob = "Mobile : "+PURC_SMOB +" ";
				}
				String semail = "";
				if(PURC_SEMAIL.length() > 0) {
					semail = "Email : "+PURC_SEMAIL;
				}
				cs = nl+smob+semail;
			}
			// The supplier address is followed by ", " and the state, then by the optional contact
			// line.
			Paragraph supadd = new Paragraph(PURC_SADDR+", "+PURC_SSTATE+cs,podtlFont);
			poinfo = new PdfPCell(supadd);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			// When a GST row follows, the address cells leave their bottom open so that row closes
			// the box; otherwise they draw the bottom line themselves.
			if(PURC_SGST.length() > 0 || ORG_GST.length() > 0) {
				poinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
			}
			else {
				poinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT+Rectangle.BOTTOM);
			}
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);  

			Paragraph siptoadd = new Paragraph(PURC_SIPADDR,podtlFont);
			poinfo = new PdfPCell(siptoadd);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			if(PURC_SGST.length() > 0 || ORG_GST.length() > 0) {
				poinfo.setBorder(Rectangle.RIGHT);
			}
			else {
				poinfo.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
			}
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			pobsdtl.addCell(poinfo);

			// The GST row is added when the supplier GSTIN or the company GSTIN is non-empty. Each
			// side shows "GSTIN/UIN : value" only when its own value is non-empty; otherwise it is
			// a blank bordered cell.
			if(PURC_SGST.length() > 0 || ORG_GST.length() > 0) {

				String supgst = "";
				if(PURC_SGST.length() > 0) {
					supgst = "GSTIN/UIN : "+PURC_SGST;
				}

				String orgstp = ""; 
				if(PURC_SIPGST.length() > 0) {
					orgstp =  "GSTIN/UIN : "+PURC_SIPGST;
				}
				
				Paragraph sgst= new Paragraph(supgst,podtlFont);
				poinfo = new PdfPCell(sgst);
				poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfo.setBorder(Rectangle.LEFT+Rectangle.BOTTOM);     
				poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
				poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				pobsdtl.addCell(poinfo);  	

				Paragraph orgst = new Paragraph(orgstp,podtlFont);
				poinfo = new PdfPCell(orgst);
				poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				poinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT+Rectangle.BOTTOM);     
				poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
				poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				pobsdtl.addCell(poinfo);
			}

			// Counted so the item table's filler accounts for this block.
			tableHeight+=pobsdtl.calculateHeights();
			document.add(pobsdtl);
		} catch(Exception e) {}		
	}


	/**
	 * Loads the order through getInvDetails, then lays out four columns as two label/value pairs
	 * per row (90 + 100 on the left, 135 + 265 on the right) over five rows. pototal must parse as
	 * a number; otherwise the NumberFormatException is printed, and the table is neither added nor
	 * counted in tableHeight.
	 */
	static void createPDFInvoiceInfo(Document document,String  pono, String pototal ) {
		getInvDetails(pono);
		try {
			PdfPTable podtl = new PdfPTable(4);
			podtl.setTotalWidth(new float[] { 90, 100,135,265});
			podtl.setSpacingAfter(2f);
			podtl.setLockedWidth(true);
			Font podtlFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);

			Font rupee = FontFactory.getFont("Courier-Bold", 9.5f,Font.BOLD);
			Font podtlFontt = FontFactory.getFont("Courier-Bold", 8.5f,Font.BOLD);

			Paragraph potat = new Paragraph("Total",rupee);
			PdfPCell poinfo = new PdfPCell(potat);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT+Rectangle.TOP);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    

			// The caller's total is reformatted to two decimals, so "381" shows as "381.00".
			Paragraph pota = new Paragraph(formatter.format(Double.parseDouble(pototal)) ,podtlFont);
			poinfo = new PdfPCell(pota);
			poinfo.setBorder(Rectangle.TOP);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 

			Paragraph poort = new Paragraph("Ref Number ",podtlFontt);
			poinfo = new PdfPCell(poort);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT+Rectangle.TOP);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    

			// Ref Number falls back to " - " when null or empty, while Ref Date and Valid Until
			// fall back only when null. The placeholder is written into the static field itself.
			if(PURC_POON == null || PURC_POON.length() == 0) {
				PURC_POON =" - ";
			}
			Paragraph poor = new Paragraph(PURC_POON,podtlFont);
			poinfo = new PdfPCell(poor);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT+Rectangle.TOP);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 

			Paragraph ponost = new Paragraph("P.O No. ",podtlFontt);
			poinfo = new PdfPCell(ponost);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    

			Paragraph ponos = new Paragraph(PURC_PNO,podtlFont);
			poinfo = new PdfPCell(ponos);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 

			Paragraph poordtt = new Paragraph("Ref Date ",podtlFontt);
			poinfo = new PdfPCell(poordtt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    

			if(PURC_POOD==null){
				PURC_POOD=" - ";
			}
			Paragraph poordt = new Paragraph(PURC_POOD,podtlFont);
			poinfo = new PdfPCell(poordt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 

			Paragraph podtt = new Paragraph("P.O Date ",podtlFontt);
			poinfo = new PdfPCell(podtt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    

			Paragraph podt = new Paragraph(PURC_PODT,podtlFont);
			poinfo = new PdfPCell(podt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 



			Paragraph podistnt = new Paragraph("Place Of Supply ",podtlFontt);
			poinfo = new PdfPCell(podistnt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    

			Paragraph podistn = new Paragraph(PURC_INVTR,podtlFont);
			poinfo = new PdfPCell(podistn);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 


			Paragraph poduedtt = new Paragraph("Valid Until ",podtlFontt);
			poinfo = new PdfPCell(poduedtt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT+Rectangle.BOTTOM);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    
			
			if(PURC_VALDT==null) {
				PURC_VALDT = " - ";
			}
			Paragraph poduedt = new Paragraph(PURC_VALDT,podtlFont);
			poinfo = new PdfPCell(poduedt);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 

			// An empty pair completes the last four-cell row and draws the bottom border of the
			// block.
			Paragraph podempty1 = new Paragraph("",podtlFontt);
			poinfo = new PdfPCell(podempty1);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.LEFT+Rectangle.BOTTOM);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo);    


			Paragraph podempty2 = new Paragraph("",podtlFont);
			poinfo = new PdfPCell(podempty2);
			poinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			poinfo.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
			poinfo .setHorizontalAlignment(Element.ALIGN_LEFT);
			poinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			podtl.addCell(poinfo); 

			// Counted toward the height used above the item table.
			tableHeight+=podtl.calculateHeights();
			document.add(podtl);

		} catch (Exception ie) {
			ie.printStackTrace();
		}
	}


	/**
	 * cid is the full order number; getCompanyDetails extracts the company code from it. Company
	 * data and colours load before anything is drawn, so every later table has its colours. Two
	 * tables are added: a title row (title right-aligned in the left column, copy label in the
	 * right) and the company block. Any exception is dropped without output.
	 */
	static void createPDFComInfo(Document document,String cid, String invtitle, String pl) {
		getCompanyDetails(cid);
		poColor();
		try {
			PdfPTable ht = new PdfPTable(2);
			ht.setTotalWidth(new float[] {320, 270});
			ht.setLockedWidth(true);
			ht.setSpacingAfter(2f);

			Font fonttop = FontFactory.getFont("Courier-Bold", 10f,Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			Paragraph ht_p = new Paragraph( invtitle,fonttop);
			PdfPCell htc = new PdfPCell(ht_p);
			htc.setBorder(Rectangle.NO_BORDER);
			htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
			htc.setVerticalAlignment(Element.ALIGN_TOP);
			ht.addCell(htc); 
			
			Font fonttopc = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			// A non-empty copy label is wrapped in parentheses ("Original" becomes "(Original)");
			// an empty one leaves the cell blank.
			if(pl.length()>0) {
				pl="("+pl+")";
			}
			Paragraph ht_it = new Paragraph(pl,fonttopc);
			htc = new PdfPCell(ht_it);
			htc.setBorder(Rectangle.NO_BORDER);
			htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
			htc.setVerticalAlignment(Element.ALIGN_TOP);
			ht.addCell(htc);


			// Both header tables add to the height the item table subtracts from the page.
			tableHeight+=ht.calculateHeights();
			document.add(ht);

			PdfPTable logot = new PdfPTable(2);
			logot.setTotalWidth(new float[] {120, 470});
			logot.setSpacingAfter(2f);
			logot.setLockedWidth(true);

			// With a logo, the image cell spans seven rows in the 120-point column and the company
			// lines stack in the 470-point column. Without a logo, every cell spans both columns.
			PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));

			if(ORG_LOGO.length() == 0) {
				cinfoi.setColspan(2);
				cinfoi.setBorder(Rectangle.LEFT);
			}
			else {
				// With a logo, the image cell gets a fixed height of 10, and the image is scaled
				// to fit the cell.
				cinfoi.setFixedHeight(10);
			}

			logot.addCell(cinfoi);

			Font titleFont = FontFactory.getFont("Courier-Bold", 16,Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			Paragraph cname = new Paragraph(ORG_NAME,titleFont);
			PdfPCell cinfo = new PdfPCell(cname);

			if(ORG_LOGO.length() == 0) {
				cinfo.setColspan(2);
				cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT+Rectangle.TOP);
			}
			else {
				cinfo.setBorder(Rectangle.RIGHT+Rectangle.TOP);
			}

			cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			cinfo.setVerticalAlignment(Element.ALIGN_TOP);
			logot.addCell(cinfo); 

			if(ORG_STIT.length()>0) {
				Font stitleFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
				Paragraph stitle = new Paragraph(ORG_STIT,stitleFont);

				cinfo = new PdfPCell(stitle);
				if(ORG_LOGO.length() == 0) {
					cinfo.setColspan(2);
					cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
				}
				else {
					cinfo.setBorder(Rectangle.RIGHT);
				}
				cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
				cinfo.setVerticalAlignment(Element.ALIGN_TOP);
				logot.addCell(cinfo); 
			}


			Font adandoth = FontFactory.getFont("Courier-Bold", 9.5f, BaseColor.BLACK); 
			Paragraph padandoth = new Paragraph(ORG_ADDRS,adandoth);
			cinfo = new PdfPCell(padandoth);
			if(ORG_LOGO.length() == 0) {
				cinfo.setColspan(2);
				cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
			}
			else {
				cinfo.setBorder(Rectangle.RIGHT);
			}
			cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			cinfo.setVerticalAlignment(Element.ALIGN_TOP);
			logot.addCell(cinfo);

			// Phone and mobile combine as "Ph: A Mob: B", or show whichever one exists; with
			// neither, the line is left out.
			String pm = "";
			if(ORG_PH.length() > 0 && ORG_MOB.length() > 0) {pm="Ph: "+ORG_PH+" Mob: "+ORG_MOB;}
			else if(ORG_PH.length() >0) {pm="Ph: "+ORG_PH;}
			else if( ORG_MOB.length() >0) {pm="Mob: "+ORG_MOB;}

			// Email and fax combine the same way, as "Email: E Fax: F", or either alone.
			String ef = "";
			if( ORG_FAX.length() >0 && ORG_EMAIL.length() >0) {ef="Email: "+ORG_EMAIL+" Fax: "+ ORG_FAX;}
			else if( ORG_EMAIL.length() >0) {ef="Email: "+ORG_EMAIL;}
			else if(ORG_FAX.length() >0) {ef="Fax: "+ORG_FAX;}

			if(pm.length()>0) {
				Paragraph ppm = new Paragraph(pm,adandoth);
				cinfo= new PdfPCell(ppm);
				if(ORG_LOGO.length() == 0) {
					cinfo.setColspan(2);
					cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
				}
				else {
					cinfo.setBorder(Rectangle.RIGHT);
				}
				cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
				cinfo.setVerticalAlignment(Element.ALIGN_TOP);
				logot.addCell(cinfo);
			}

			if(ef.length()>0) {
				Paragraph pef = new Paragraph(ef,adandoth);
				cinfo = new PdfPCell(pef);
				if(ORG_LOGO.length() == 0) {
					cinfo.setColspan(2);
					cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT);
				}
				else {
					cinfo.setBorder(Rectangle.RIGHT);
				}
				cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
				cinfo.setVerticalAlignment(Element.ALIGN_TOP);
				logot.addCell(cinfo);

			}


			// The GST line is always added, even when ORG_GST is empty, and it closes the bottom
			// of the company block.
			Paragraph pgst = new Paragraph("GST No.: "+ORG_GST,adandoth);
			cinfo= new PdfPCell(pgst);
			if(ORG_LOGO.length() == 0) {
				cinfo.setColspan(2);
				cinfo.setBorder(Rectangle.LEFT+Rectangle.RIGHT+Rectangle.BOTTOM);
			}
			else {
				cinfo.setBorder(Rectangle.RIGHT+Rectangle.BOTTOM);
			}
			cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			cinfo.setVerticalAlignment(Element.ALIGN_TOP);
			logot.addCell(cinfo);
			tableHeight+=logot.calculateHeights();
			document.add(logot);

		} catch (Exception e) {}
	}

	/**
	 * Loads the image at path. If that fails and the path is non-empty, it tries
	 * "no-image-found.png" from the working directory instead. An empty path, or two failed loads,
	 * returns null.
	 */
	public static Image Img(String path) {
		Image img = null;
		try {
			img = Image.getInstance(path);
		} catch (Exception ex) {
			try {
				if(path.length()>0) {
					img = Image.getInstance("no-image-found.png");
				}
			} catch (Exception e) {
			}
		}
		return img;
	}

	/**
	 * Builds the logo cell with the image scaled to fit and spanning seven rows; an empty path
	 * also makes it span both columns. Its border uses the first colour, so poColor must have run
	 * first.
	 */
	public static PdfPCell createImageCell(String path) {
		Image img = Img(path);
		PdfPCell cell = new PdfPCell(img, true);
		cell.setRowspan(7);
		if(path.length()==0) {
			cell.setColspan(2);
		}
		cell.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}



}
