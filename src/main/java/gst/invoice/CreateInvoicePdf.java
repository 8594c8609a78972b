/*
 * Renders GST invoices to a PDF with iText, one page per entry in the print list, using invoice,
 * company, buyer and item data read through DBCon. writeUsingIText builds the output path from the
 * invoice number and, for each page, calls five section builders in a fixed order: company header,
 * invoice details, billing and shipping addresses, item rows, then totals with bank details and
 * signature. Every builder first loads the rows it needs into static fields, and a later builder
 * reads what an earlier one loaded, so the call order matters. The static tableHeight and the tax
 * totals are reset per page, grown by the builders, and used to pad the item table so the totals
 * block lands near the page foot. Because all state is static, each call overwrites what the
 * previous invoice left behind.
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

/**
 * All members are static and share the fields below; the class is used through writeUsingIText,
 * not through instances.
 */
public class CreateInvoicePdf {

	private static String CreateXls = "";
	/**
	 * Formats a date as its abbreviated month name in the default locale; writeUsingIText uses it
	 * as the last folder of the output path.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
	/**
	 * Day, abbreviated month and two-digit year joined by hyphens; used as the date suffix of the
	 * PDF file name.
	 */
	private static final DateFormat idf = new SimpleDateFormat("dd-MMM-yy");
	private static final Date date = new Date();

	/**
	 * Path of the PDF being written; writeUsingIText returns it, and it is cleared to "" when
	 * opening or writing the document fails.
	 */
	private static String FILE_NAME = "";
	/**
	 * Font file loaded relative to the working directory when the item table is built.
	 */
	public static final String FRUPEE = "resources/fonts/PlayfairDisplay-Regular.ttf";
	/**
	 * At least one integer digit, exactly two decimals and no grouping separators, so 1234.5
	 * prints as "1234.50" and 0.5 as "0.50".
	 */
	private static NumberFormat formatter = new DecimalFormat("#0.00");

	/* ================ Set Invoice Item Details For Print ================ */
	private static double tableHeight = 0;
	/**
	 * Running sums over the item rows: createPDFItemDetails adds to them, createPDFInvTotal prints
	 * them, and writeUsingIText zeroes them before each page so copies don't add up.
	 */
	private static double taxableVal = 0, totsgst = 0, totcgst = 0, totigst = 0, totinv = 0;

	/* =================== General Invoice Details ======================== */
	private static int INVD_TAXTYP = 0;
	/**
	 * Shipping/packing cost and round-off from getpackCost; both change the grand total and decide
	 * whether their optional rows and extra footer space exist. They are only written when a
	 * matching row exists.
	 */
	private static double INVD_PACKCOST = 0, INVD_ROUNDOFF = 0;
	/**
	 * RGB parts of two colours filled by invColor: c1 is used for borders and accent text, c2 for
	 * the background of heading and summary cells. Until invColor succeeds they are 0, which is
	 * black.
	 */
	private static int color_c1_r, color_c1_g, color_c1_b, color_c2_r, color_c2_g, color_c2_b;

	/* =================== Company Details ================== */
	private static String ORG_NAME = "", ORG_STIT = "", ORG_ADDRS = "", ORG_GST = "", ORG_PAN = "", ORG_LOGO = "",
			ORG_PH = "", ORG_MOB = "", ORG_EMAIL = "", ORG_FAX = "", ORG_BNAME = "", ORG_BRNAME = "", ORG_BAC = "",
			ORG_BIFC = "", ORG_DECLR = "", ORG_FOOTER = "";

	/* ======================= Company Details Add Signature ================ */
	private static String ORG_ADDS = "";
	/* =================== Invoice Details ================== */
	private static String INVD_INVNO = "", INVD_INVDT = "", INVD_INVON = "", INVD_INVOD = "", INVD_DUEDT = "",
			INVD_INVTR = "", INVD_INVPL = "", INVD_BID = "", INVD_SID = "", INVD_RC = "";

	/* =================== Buyer Details ================== */
	private static String INVD_BNAME = "", INVD_BADDR = "", INVD_BMOB = "", INVD_BEMAIL = "", INVD_BGST = "",
			INVD_BSTATE = "";
	/* =================== Supplier Details ================== */
	private static String INVD_SNAME = "", INVD_SADDR = "", INVD_SMOB = "", INVD_SEMAIL = "", INVD_SGST = "",
			INVD_SSTATE = "";
	/* =================== E Bill Details ================== */
	private static String INV_EBILL = "";
	/**
	 * Company code taken from the invoice number by getCompanyDetails and passed to the watermark
	 * page event.
	 */
	private static String CID = "";
	
	/**
	 * Page rectangle set by writeUsingIText and read by createPDFItemDetails to size the filler
	 * row, so item details must not be rendered before writeUsingIText has set it.
	 */
	private static Rectangle pageSize = null;

	/**
	 * Loads the active colour pair. Each column holds a comma-separated "r,g,b" string, so
	 * "255,128,0" gives r=255, g=128, b=0.
	 */
	static void invColor() {

		try {
			Connection conn = DBCon.getConnection();

			// No ordering is applied, so when several rows are active the last row the loop reads
			// decides the colours; with no active row the fields keep their earlier values.
			String q = "select color_1,color_2 from colors where active=1";

			PreparedStatement statement = conn.prepareStatement(q);

			ResultSet rs = statement.executeQuery();

			String c1 = "";
			String c2 = "";
			while (rs.next()) {
				c1 = rs.getString(1);
				c2 = rs.getString(2);
				// A string with fewer than three comma parts, or a part with spaces or letters,
				// throws here; the catch below then leaves the components assigned so far in
				// place.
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
			// Failures are only printed; rendering goes on with whatever colour values the fields
			// hold.
			ex.printStackTrace();
		}

	}

	/**
	 * invoicen must have the form "company/number/year" with at least two slashes; fewer makes the
	 * split below throw ArrayIndexOutOfBoundsException, which the catch here does not handle, so
	 * it reaches the caller. invtotal must parse as a double for the invoice-details section,
	 * printl gives one page per entry with the entry shown in the header, as enables the signature
	 * image placed at height sp, and bname supplies the part of the file name before its first
	 * hyphen. The return value is the written path, or "" after a FileNotFoundException or
	 * DocumentException.
	 */
	public static String writeUsingIText(String invoicen, String invtotal, String invtitle, ArrayList<String> printl,
			boolean as, Date invdt, String bname, double sp) {
		// Only the top margin is non-zero; the tables are 590 points wide and iText centres them
		// horizontally by default, which leaves about 11 points each side on this page.
		float left = 0, right = 0, top = 30, bottom = 0;
		
		// Letter width (612 points) with A4 height (842 points) less 30, so the page is 612 by 812
		// points; the 812 is the height the item filler is computed against.
		pageSize = new Rectangle(PageSize.LETTER.getWidth(), PageSize.A4.getHeight() - 30);
		Document document = new Document(pageSize, left, right, top, bottom);
		
		// Debug output of the page size on standard output.
		System.out.print(" W = " + pageSize.getWidth() + " H = " + pageSize.getHeight());

		document.setMargins(left, right, top, bottom);

		// Cleared first so that a failure before the path is complete still returns "".
		FILE_NAME = "";

		try {

			// Limit 3 keeps any further slashes inside the year part, so "AB/15/X" gives company
			// "AB", number "15" and year part "X".
			String[] partinvno = invoicen.split("/", 3);
			String cid = partinvno[0];
			String ino = partinvno[1];
			String iyr = partinvno[2];
			// Local variable that shadows the static date field; it holds the month name of invdt,
			// for example "Mar" for a March date in an English locale.
			String date = dateFormat.format(invdt);
			// Relative to the working directory, with backslash separators:
			// Documents\<company>\Invoice\<year part>\<month>.
			FILE_NAME = "Documents\\" + cid + "\\Invoice\\" + iyr + "\\" + date;
			File files = new File(FILE_NAME);
			// mkdirs also creates any missing parent folders; an existing folder is left alone.
			if (!files.exists()) {
				files.mkdirs();
			}
			// Only the text before the first hyphen goes into the file name: "Name-12" gives
			// "Name", and a name without a hyphen is used whole.
			String[] splitbname = bname.split("-");
			// The full path becomes, for example,
			// Documents\AB\Invoice\X\Mar\Inv_15_Name_<day>-Mar-<yy>.pdf; a second run for the same
			// invoice and date writes to the same file.
			FILE_NAME += "\\Inv_" + ino + "_" + splitbname[0] + "_" + idf.format(invdt) + ".pdf";
			// Opening the stream creates or truncates the file; a missing folder or a locked file
			// raises FileNotFoundException, caught below.
			PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(FILE_NAME));

			// The document must be open before any table is added; each section builder adds
			// straight to it.
			document.open();
			// One page per entry of printl; with an empty list the document is opened and closed
			// with no invoice content.
			for (int i = 0; i < printl.size(); i++) {
				// The section builders only add to these fields, so without this reset the second
				// copy would show doubled totals and a shorter filler row.
				tableHeight = 0;
				taxableVal = 0;
				totsgst = 0;
				totcgst = 0;
				totigst = 0;
				totinv = 0;
				// Company details and colours are loaded here first; every later section builds
				// its border and background colours from the colour fields.
				createPDFComInfo(document, invoicen, invtitle, printl.get(i));
				// Loads the invoice row, including INVD_BID and INVD_TAXTYP that the next two
				// calls depend on.
				createPDFInvoiceInfo(document, invoicen, invtotal);
				// Uses INVD_BID loaded by the previous call to find the buyer.
				createPDFBuySpiInfo(invoicen, document);
				// Splits tax by INVD_TAXTYP, fills the totals and loads pack cost and round-off,
				// all of which the totals section reads next.
				createPDFItemDetails(document, invoicen);
				// Prints the sums from the item table and may register the watermark page event on
				// the writer.
				createPDFInvTotal(document, invoicen, as, writer, sp);
				// Starts the next copy on its own page; iText does not add a blank page when the
				// current page is still empty.
				document.newPage();
			}
			// Closing ends the last page, runs any registered page event for it and flushes the
			// file.
			document.close();

		} catch (FileNotFoundException | DocumentException e) {
			e.printStackTrace();
			// The partly written file stays on disk, but the empty return tells the caller no
			// invoice was produced.
			FILE_NAME = "";
		}
		return FILE_NAME;
	}

	/**
	 * Takes the full invoice number and uses the text before its first slash as the company code;
	 * a number without a slash is used whole.
	 */
	static void getCompanyDetails(String invno) {
		String[] partinvno = invno.split("/", 2);
		String cid = partinvno[0];

		// Remembered for the watermark event registered later in createPDFInvTotal.
		CID = cid;

		try {
			Connection conn = DBCon.getConnection();
			// The img and ads aliases feed ORG_LOGO and ORG_ADDS, the logo path and the signature
			// image path.
			String q = "select name,stitle,addrs,gst,pan,replace(logo,'','\\') as img,"
					+ "ph,mobile,email,fax,bname,acno,branch,ifc,declr,footer,replace(asg,'','\\') as ads "
					+ "from company where cc=?";
			PreparedStatement statement1 = conn.prepareStatement(q);
			statement1.setString(1, cid);
			ResultSet rs = statement1.executeQuery();
			// Last matching row wins; with no match every company field keeps the value from the
			// previous invoice.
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
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the shipping/packing cost (sap) and round-off (ro) for the full invoice number;
	 * createPDFItemDetails calls it before sizing its filler, and createPDFInvTotal prints both
	 * values.
	 */
	static void getpackCost(String invno) {
		try {
			Connection conn = DBCon.getConnection();
			String q = "select sap,ro from invap where invno=?";
			PreparedStatement statement1 = conn.prepareStatement(q);
			statement1.setString(1, invno);
			ResultSet rs = statement1.executeQuery();
			while (rs.next()) {
				INVD_PACKCOST = rs.getDouble("sap");
				INVD_ROUNDOFF = rs.getDouble("ro");
			}
			rs.close();
			conn.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the invoice header row. SQLite strftime turns indt, dd and bodt into dd/mm/YYYY text
	 * and yields NULL when a date is missing, which is why createPDFInvoiceInfo tests the order
	 * and due dates for null.
	 */
	static void getInvDetails(String invno) {
		try {
			Connection conn = DBCon.getConnection();
			String q = "select invno,strftime('%d/%m/%Y',indt) as idt,bono,strftime('%d/%m/%Y',dd) as dudt,"
					+ "strftime('%d/%m/%Y',bodt) as bdt,desth,dst,bid,taxtyp,rc,sipname,sipaddress,sipgst,ebn "
					+ "from invnos where invno=?";

			PreparedStatement statement1 = conn.prepareStatement(q);
			statement1.setString(1, invno);
			ResultSet rs = statement1.executeQuery();
			while (rs.next()) {
				INVD_INVNO = rs.getString("invno");
				INVD_INVDT = rs.getString("idt");
				INVD_INVON = rs.getString("bono");
				INVD_DUEDT = rs.getString("dudt");
				INVD_INVOD = rs.getString("bdt");
				INVD_INVTR = rs.getString("desth");
				INVD_INVPL = rs.getString("dst");
				INVD_BID = rs.getString("bid");
				// 1 splits each item's GST into equal SGST and CGST halves, 2 charges all of it as
				// IGST, and any other value leaves every line untaxed.
				INVD_TAXTYP = rs.getInt("taxtyp");
				INVD_RC = rs.getString("rc");
				// The shipping-address side of the addresses table comes from these invoice
				// columns, not from the buyer table.
				INVD_SNAME = rs.getString("sipname");
				INVD_SADDR = rs.getString("sipaddress");
				INVD_SGST = rs.getString("sipgst");
				INV_EBILL = rs.getString("ebn");
			}
			rs.close();
			conn.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Looks up the buyer by id and by the company code before the first slash of the invoice
	 * number, so buyers with the same id under another company are not picked up.
	 */
	static void getBuySpiDetails(String invno, String bis) {
		String[] partinvno = invno.split("/", 2);
		String cid = partinvno[0];
		try {
			Connection conn = DBCon.getConnection();
			String q = "select bname,baddrs,bmobile,bemail,gstno,state from buyerdtl where bid=? and cc=?";
			PreparedStatement statement1 = conn.prepareStatement(q);
			statement1.setString(1, bis);
			statement1.setString(2, cid);
			ResultSet rs = statement1.executeQuery();
			while (rs.next()) {
				INVD_BNAME = rs.getString("bname");
				INVD_BADDR = rs.getString("baddrs");
				INVD_BMOB = rs.getString("bmobile");
				INVD_BEMAIL = rs.getString("bemail");
				INVD_BGST = rs.getString("gstno");
				INVD_BSTATE = rs.getString("state");
			}
			rs.close();
			conn.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the three item label values for company cc and item icode; the array always has
	 * three elements, and each stays null when no row matches or the query fails.
	 */
	static String[] getILabelData(String cc, String icode) {
		String[] myArray = new String[3];
		try {
			Connection conn = DBCon.getConnection();
			String q = "select l1,l2,l3 from itm where cc=? and ic = ?";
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
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return myArray;
	}

	/**
	 * Builds the 11-column item table: a header, one row per invdtl line with its tax split, and
	 * an optional filler row that pushes the totals toward the page foot. It also loads pack cost
	 * and round-off first, because the filler size depends on them.
	 */
	static void createPDFItemDetails(Document document, String invno) {
		getpackCost(invno);
		try {

			PdfPTable invbsdtl = new PdfPTable(11);
			// The widths add up to 590; the first six add up to 324, which is the first column of
			// the totals table, so the five money columns line up with it.
			invbsdtl.setTotalWidth(new float[] { 16, 110, 46, 48, 52, 52, 58, 50, 50, 50, 58 });
			invbsdtl.setSpacingAfter(2);
			invbsdtl.setLockedWidth(true);

			Font invdtlFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			Font invdtlFontB = FontFactory.getFont("Courier-Bold", 8.5f, Font.BOLD, BaseColor.BLACK);

			Font rupee = FontFactory.getFont(FRUPEE, BaseFont.IDENTITY_H, true, (float) 0.80, Font.NORMAL,
					BaseColor.BLACK);
			rupee.getBaseFont();

			// Spans the serial and description columns, so the header has ten cells for eleven
			// columns.
			Paragraph invidesc = new Paragraph("Item Description", invdtlFontB);
			PdfPCell invinfo = new PdfPCell(invidesc);
			invinfo.setColspan(2);
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invbsdtl.addCell(invinfo);

			Paragraph invihsn = new Paragraph("HSN\n/SAC", invdtlFontB);
			invinfo = new PdfPCell(invihsn);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			// Header cells after the first leave out their left border so neighbouring cells don't
			// draw a double line.
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph inviqty = new Paragraph("Qty.", invdtlFontB);
			invinfo = new PdfPCell(inviqty);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph invirate = new Paragraph("Rate\n/Item", invdtlFontB);
			invinfo = new PdfPCell(invirate);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph invidis = new Paragraph("Discount", invdtlFontB);
			invinfo = new PdfPCell(invidis);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph invitaxv = new Paragraph("Taxable Value", invdtlFontB);
			invinfo = new PdfPCell(invitaxv);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph invisgst = new Paragraph("SGST", invdtlFontB);
			invinfo = new PdfPCell(invisgst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph invicgst = new Paragraph("CGST", invdtlFontB);
			invinfo = new PdfPCell(invicgst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph inviigst = new Paragraph("IGST", invdtlFontB);
			invinfo = new PdfPCell(inviigst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			Paragraph invitotal = new Paragraph("Total", invdtlFontB);
			invinfo = new PdfPCell(invitotal);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM);
			invbsdtl.addCell(invinfo);

			PdfPCell invinfosr = null;

			try {
				Connection conn = DBCon.getConnection();
				String q = "select desc,hs,qty,unit,rate,idis,gst,cc,ic from invdtl where invno=?";
				PreparedStatement statement1 = conn.prepareStatement(q);
				statement1.setString(1, invno);
				System.out.println(q);
				ResultSet rs = statement1.executeQuery();

				// Serial numbers start at 1 and only advance after a row's cells are all added.
				int count = 1;
				double discount = 0, qty = 0, rate = 0, sgst = 0, cgst = 0, igst = 0;

				while (rs.next()) {
					Paragraph invcount = new Paragraph(count + ".", invdtlFont);
					invinfosr = new PdfPCell(invcount);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					// Left and bottom only; the description cell next to it has no left border, so
					// serial and description read as one column under the merged header.
					invinfosr.setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					String cc = rs.getString("cc");
					String ic = rs.getString("ic");
					// The ITM settings row is queried again for every item line; with several rows
					// the last one wins, and with none no labels are shown.
					String qh = "select parm from settings where cat='ITM'";
					PreparedStatement statementh = conn.prepareStatement(qh);
					ResultSet rsh = statementh.executeQuery();
					String iprm = "";
					while (rsh.next()) {
						iprm = rsh.getString(1);
					}
					// The "0L" prefix marks a label as switched off, so any label text from
					// settings that itself starts with "0L" is also treated as off.
					String l1 = "0L1", l2 = "0L2", l3 = "0L3";
					if (iprm.length() > 0) {
						// Expected form "flag,label~flag,label~flag,label" where flag "1" enables
						// a label: "1,Size~0,Colour~1,Batch" sets l1 to "Size", keeps l2 as "0L2"
						// and sets l3 to "Batch". Fewer than three "~" parts throws, and the catch
						// below ends the item loop.
						String[] split1 = iprm.split("~");
						String part1sl1 = split1[0];
						String part2sl2 = split1[1];
						String part3sl3 = split1[2];
						String[] l1s = part1sl1.split(",");
						String[] l2s = part2sl2.split(",");
						String[] l3s = part3sl3.split(",");
						if (l1s[0].equalsIgnoreCase("1")) {
							l1 = l1s[1];
						}
						if (l2s[0].equalsIgnoreCase("1")) {
							l2 = l2s[1];
						}
						if (l3s[0].equalsIgnoreCase("1")) {
							l3 = l3s[1];
						}
					}
					String idesc = rs.getString("desc");
					// The item's own label values are appended under the description as
					// "Label:value" lines, only for enabled labels whose value is neither null nor
					// empty.
					String[] ild = getILabelData(cc, ic);
					if (!l1.startsWith("0L") && ild[0] != null && ild[0].length() > 0) {
						idesc += "\n" + l1 + ":" + ild[0];
					}
					if (!l2.startsWith("0L") && ild[1] != null && ild[1].length() > 0) {
						idesc += "\n" + l2 + ":" + ild[1];
					}
					if (!l3.startsWith("0L") && ild[2] != null && ild[2].length() > 0) {
						idesc += "\n" + l3 + ":" + ild[2];
					}

					Paragraph invdesc = new Paragraph(idesc, invdtlFont);
					invinfosr = new PdfPCell(invdesc);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					Paragraph invhsn = new Paragraph(rs.getString("hs"), invdtlFont);
					invinfosr = new PdfPCell(invhsn);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_LEFT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					qty = rs.getDouble("qty");
					// Quantity prints with Double.toString, so 2 shows as "2.0", followed on a new
					// line by the unit text before its first hyphen.
					Paragraph invqu = new Paragraph(qty + "\n" + rs.getString("unit").split("-")[0], invdtlFont);
					invinfosr = new PdfPCell(invqu);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					rate = rs.getDouble("rate");
					// Rate uses the two-decimal formatter, unlike quantity and discount.
					Paragraph invrate = new Paragraph("" + formatter.format(rate), invdtlFont);
					invinfosr = new PdfPCell(invrate);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					discount = rs.getDouble("idis");
					// The discount is printed with Double.toString, so 20 appears as "20.0", and
					// it is subtracted below as an amount, not as a percentage.
					Paragraph invdis = new Paragraph("" + discount, invdtlFont);
					invinfosr = new PdfPCell(invdis);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					// taxable value of the line
					double taxval = qty * rate - discount;
					// Taxable value is quantity times rate less discount: 3 at 100 with a discount
					// of 20 gives 280.00.
					Paragraph invtaxv = new Paragraph("" + formatter.format(taxval), invdtlFont);
					invinfosr = new PdfPCell(invtaxv);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					// GST rate in percent for this line.
					double i_gst = rs.getDouble("gst");
					double i_sgstp = 0, i_cgstp = 0, i_igstp = 0, i_sgstr = 0, i_cgstr = 0, i_igstr = 0;

					// With an 18% rate and taxable value 280, type 1 gives 9% SGST and 9% CGST of
					// 25.20 each, and type 2 gives 18% IGST of 50.40; either way the line total is
					// 330.40, while any other type leaves it at 280.00.
					if (INVD_TAXTYP == 1) {
						i_sgstp = i_gst / 2;
						i_cgstp = i_gst / 2;
						i_sgstr = (taxval / 100) * i_sgstp;
						i_cgstr = (taxval / 100) * i_cgstp;
					} else if (INVD_TAXTYP == 2) {
						i_igstp = i_gst;
						i_igstr = (taxval / 100) * i_igstp;
					}

					double tota = taxval + i_sgstr + i_cgstr + i_igstr;

					// Running totals feed the totals table; they are not rounded here, so the
					// printed sum can differ by a paisa from the sum of the rounded line figures.
					taxableVal += taxval;
					totsgst += i_sgstr;
					totcgst += i_cgstr;
					totigst += i_igstr;
					totinv += tota;

					// Amount and rate share one cell on two lines, for example "25.20" above
					// "@9.00%".
					Paragraph invsgst = new Paragraph("" + formatter.format(i_sgstr) + "\n@" + formatter.format(i_sgstp)
							+ "%", invdtlFont);
					invinfosr = new PdfPCell(invsgst);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					Paragraph invcgst = new Paragraph("" + formatter.format(i_cgstr) + "\n@" + formatter.format(i_cgstp)
							+ "%", invdtlFont);
					invinfosr = new PdfPCell(invcgst);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					Paragraph invigst = new Paragraph("" + formatter.format(i_igstr) + "\n@" + formatter.format(i_igstp)
							+ "%", invdtlFont);
					invinfosr = new PdfPCell(invigst);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					Paragraph invtot = new Paragraph("" + formatter.format(tota), invdtlFont);
					invinfosr = new PdfPCell(invtot);
					invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
					invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
					invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
					invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
					invbsdtl.addCell(invinfosr);

					count++;
				}
				rs.close();
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// calculateHeights gives the height of the header and item rows built so far; adding
			// it to the heights of the header, invoice and address tables gives the space used
			// above the totals.
			tableHeight += invbsdtl.calculateHeights();
			// Space kept back beside the measured tables, on top of the top margin.
			float margin = 60;

			// Room reserved for the totals block, plus 8 points for each optional row that
			// createPDFInvTotal will add.
			float fixfooter = 240;
			if (INVD_PACKCOST > 0) {
				fixfooter += 8;
			}
			if (INVD_ROUNDOFF != 0) {
				fixfooter += 8;
			}

			// fill the remaining page height with an empty row so the totals sit at the bottom
			float itemblank = (float) (pageSize.getHeight() - tableHeight - margin - fixfooter);
			// Example: on the 812-point page with 300 points of tables, a positive pack cost
			// (footer 248) and the 60-point margin, the filler is 812 - 300 - 60 - 248 = 204
			// points.
			System.out.println("itemblank = " + itemblank);

			// A filler of 10 points or less is skipped, and the totals table then follows straight
			// after the last item.
			if (itemblank > 10) {

				Paragraph invtblank1 = new Paragraph("", invdtlFont);
				invinfosr = new PdfPCell(invtblank1);
				// The first cell spans the six columns from serial to discount; with the five
				// cells after it the row fills all eleven columns.
				invinfosr.setColspan(6);
				invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
				invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				// The left border here and the right borders of the next five cells carry the
				// column lines down to the totals.
				invinfosr.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
				// Only this cell has a fixed height; the other five take the row height from it.
				invinfosr.setFixedHeight(itemblank);
				invbsdtl.addCell(invinfosr);

				Paragraph invtblank2 = new Paragraph("", invdtlFont);
				invinfosr = new PdfPCell(invtblank2);
				invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
				invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
				invbsdtl.addCell(invinfosr);

				Paragraph invtblank3 = new Paragraph("", invdtlFont);
				invinfosr = new PdfPCell(invtblank3);
				invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
				invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
				invbsdtl.addCell(invinfosr);

				Paragraph invtblank4 = new Paragraph("", invdtlFont);
				invinfosr = new PdfPCell(invtblank4);
				invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
				invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
				invbsdtl.addCell(invinfosr);

				Paragraph invtblank5 = new Paragraph("", invdtlFont);
				invinfosr = new PdfPCell(invtblank5);
				invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
				invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
				invbsdtl.addCell(invinfosr);

				Paragraph invtblank6 = new Paragraph("", invdtlFont);
				invinfosr = new PdfPCell(invtblank6);
				invinfosr.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfosr.setHorizontalAlignment(Element.ALIGN_RIGHT);
				invinfosr.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invinfosr.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
				invbsdtl.addCell(invinfosr);

			}

			// Added even when the query failed, so the page still shows at least the header row.
			document.add(invbsdtl);

		} catch (Exception ie) {
			ie.printStackTrace();
		}

	}

	/**
	 * Adds the totals table, bank and declaration blocks, footer and the optional signature image,
	 * then picks a watermark page event. It relies on the totals filled by createPDFItemDetails
	 * and the company fields loaded by createPDFComInfo.
	 */
	static void createPDFInvTotal(Document document, String invno, boolean as, PdfWriter writer, double sp) {
		try {

			PdfPTable invbsdtl = new PdfPTable(6);
			// The 324-point first column equals the first six item columns, so each sum sits under
			// its own item column.
			invbsdtl.setTotalWidth(new float[] { 324, 58, 50, 50, 50, 58 });
			invbsdtl.setSpacingAfter((float) 0.1);
			invbsdtl.setLockedWidth(true);

			Font invdtlFontt = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			Font invdtlFonttB = FontFactory.getFont("Courier-Bold", 8.5f, Font.BOLD, BaseColor.BLACK);
			FontFactory.getFont("Courier-Bold", 10, Font.BOLD, new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			Font tfybFont = FontFactory.getFont("Times-Italic", 10, Font.BOLD,
					new BaseColor(color_c1_r, color_c1_g, color_c1_b));

			Font rupee = FontFactory.getFont("Courier-Bold", 9.5f, Font.BOLD);

			Paragraph invttot = new Paragraph("Total", rupee);
			PdfPCell invinfo = new PdfPCell(invttot);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// The summary row repeats the sums of the item columns: taxable value, SGST, CGST,
			// IGST and line totals.
			Paragraph invttaxa = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
			invinfo = new PdfPCell(invttaxa);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invtsgst = new Paragraph("" + formatter.format(totsgst), invdtlFontt);
			invinfo = new PdfPCell(invtsgst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invtcgst = new Paragraph("" + formatter.format(totcgst), invdtlFontt);
			invinfo = new PdfPCell(invtcgst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invtigst = new Paragraph("" + formatter.format(totigst), invdtlFontt);
			invinfo = new PdfPCell(invtigst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invttgst = new Paragraph("" + formatter.format(totinv), invdtlFontt);
			invinfo = new PdfPCell(invttgst);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_RIGHT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invttaxamount = new Paragraph("Taxable Amount", invdtlFontt);
			invinfo = new PdfPCell(invttaxamount);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// Each following label/value pair is one row: a label in the first column and the
			// value spanning the other five.
			Paragraph invttaxamountr = new Paragraph("" + formatter.format(taxableVal), invdtlFontt);
			invinfo = new PdfPCell(invttaxamountr);
			invinfo.setColspan(5);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invttottax = new Paragraph("Total Tax", invdtlFontt);
			invinfo = new PdfPCell(invttottax);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// Total tax is the sum of the three tax kinds, for example 25.20 + 25.20 + 0 = 50.40.
			Paragraph invttottaxr = new Paragraph("" + formatter.format(totsgst + totcgst + totigst), invdtlFontt);
			invinfo = new PdfPCell(invttottaxr);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(5);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// Shown only for a positive cost, matching the 8 extra points reserved in
			// createPDFItemDetails.
			if (INVD_PACKCOST > 0) {

				Paragraph invtspc = new Paragraph("Shipping & Packing Costs", invdtlFontt);
				invinfo = new PdfPCell(invtspc);
				invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
				invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invbsdtl.addCell(invinfo);

				Paragraph invtspr = new Paragraph("" + formatter.format(INVD_PACKCOST), invdtlFontt);
				invinfo = new PdfPCell(invtspr);
				invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfo.setColspan(5);
				invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
				invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invbsdtl.addCell(invinfo);

			}

			// Shown for a round-off of either sign, again matching the extra space reserved for
			// the filler.
			if (INVD_ROUNDOFF != 0) {

				Paragraph invtro = new Paragraph("Round Off", invdtlFontt);
				invinfo = new PdfPCell(invtro);
				invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
				invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invbsdtl.addCell(invinfo);

				Paragraph invtror = new Paragraph("" + formatter.format(INVD_ROUNDOFF), invdtlFontt);
				invinfo = new PdfPCell(invtror);
				invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfo.setColspan(5);
				invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
				invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invbsdtl.addCell(invinfo);

			}

			Paragraph invtinvtot = new Paragraph("Invoice Total", invdtlFontt);
			invinfo = new PdfPCell(invtinvtot);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// The grand total always adds INVD_PACKCOST and INVD_ROUNDOFF, shown or not: 330.40 +
			// 20.00 - 0.40 = 350.00.
			Paragraph invtinvtotr = new Paragraph(
					"" + formatter.format(totinv + INVD_PACKCOST + INVD_ROUNDOFF), invdtlFontt);
			invinfo = new PdfPCell(invtinvtotr);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(5);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invtinvtotiw = new Paragraph("Invoice Total (In words)", invdtlFontt);
			invinfo = new PdfPCell(invtinvtotiw);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// The converter receives the same two-decimal text as the figure above, such as
			// "350.00"; the replace turns each pair of spaces in its output into one.
			Paragraph invtinvtotiws = new Paragraph(
					"" + new AmountToWordConverter()
							.converter("" + formatter.format(totinv + INVD_PACKCOST + INVD_ROUNDOFF))
							.replace("  ", " "),
					invdtlFontt);
			invinfo = new PdfPCell(invtinvtotiws);
			invinfo.setColspan(5);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invpan = new Paragraph("Company's PAN No.", invdtlFonttB);
			invinfo = new PdfPCell(invpan);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invbankd = new Paragraph("Company's Bank Details", invdtlFonttB);
			invinfo = new PdfPCell(invbankd);
			invinfo.setColspan(6);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// The PAN spans four rows, beside the bank name, account number, branch and IFC lines.
			Paragraph invpanno = new Paragraph(ORG_PAN, invdtlFontt);
			invinfo = new PdfPCell(invpanno);
			invinfo.setRowspan(4);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invbname = new Paragraph("Bank Name: " + ORG_BNAME, invdtlFontt);
			invinfo = new PdfPCell(invbname);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(6);
			// Only the first bank line has a top border and the others only side borders, so the
			// four lines read as one box.
			invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invbrac = new Paragraph("A/C No.: " + ORG_BAC, invdtlFontt);
			invinfo = new PdfPCell(invbrac);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(6);
			invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invbrname = new Paragraph("Branch Name: " + ORG_BRNAME, invdtlFontt);
			invinfo = new PdfPCell(invbrname);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(6);
			invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invbifc = new Paragraph("IFC Code: " + ORG_BIFC, invdtlFontt);
			invinfo = new PdfPCell(invbifc);
			invinfo.setColspan(6);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invdec = new Paragraph("Declaration", invdtlFonttB);
			invinfo = new PdfPCell(invdec);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph invoame = new Paragraph("for " + ORG_NAME, invdtlFonttB);
			invinfo = new PdfPCell(invoame);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(6);
			invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP);
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// A fixed 50-point height keeps the declaration block the same size whatever the text
			// length, which the 240-point footer reserve counts on.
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

			// The reverse-charge value from the invoice row is shown as stored, inside the
			// parentheses.
			Paragraph invrc = new Paragraph("Tax is Payable On Reverse Charge (" + INVD_RC + ")", invdtlFontt);
			invinfo = new PdfPCell(invrc);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
			invbsdtl.addCell(invinfo);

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
			invinfo.setBorder(Rectangle.NO_BORDER);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_TOP);
			invbsdtl.addCell(invinfo);

			// The footer's thick top rule is drawn in the c1 colour and no other border.
			Paragraph invas1 = new Paragraph(ORG_FOOTER, invdtlFontt);
			invinfo = new PdfPCell(invas1);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setColspan(7);
			invinfo.setBorder(Rectangle.TOP);
			invinfo.setBorderWidth(3f);
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_BOTTOM);
			invbsdtl.addCell(invinfo);

			document.add(invbsdtl);

			// Needs both the as flag and a signature path; the image is placed at x = 430 points
			// from the left and y = sp points from the bottom of the page, over whatever was drawn
			// there.
			if (as && ORG_ADDS.length() > 0) {
				Image img = null;
				try {
					// An image that can't be loaded is skipped silently, so the invoice still
					// renders without a signature.
					img = Image.getInstance(ORG_ADDS);
					img.setAbsolutePosition(430, (float) sp);
					document.add(img);
				} catch (Exception e) {

				}

			}

			// A page event fires as each page ends, so the chosen watermark covers the current
			// page and any page that ends after it.
			if (new Version().isDemo()) {
				writer.setPageEvent(new DemoPdfWatermarkPageEvent());
			} else {
				try {
					Connection conn1 = DBCon.getConnection();
					// The WM parameter turns on the company watermark when it is above 0; a
					// missing row leaves it at 0 and no watermark is registered.
					String q1 = "select parm from settings where cat='WM'";
					PreparedStatement statement = conn1.prepareStatement(q1);
					ResultSet rs = statement.executeQuery();
					int iprm = 0;
					while (rs.next()) {
						iprm = rs.getInt(1);
					}
					rs.close();
					statement.close();
					conn1.close();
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
	 * Draws the billing and shipping blocks side by side. It must run after createPDFInvoiceInfo,
	 * because the buyer id it looks up and the shipping fields it prints come from the invoice
	 * row.
	 */
	static void createPDFBuySpiInfo(String invno, Document document) {
		getBuySpiDetails(invno, INVD_BID);
		try {

			PdfPTable invbsdtl = new PdfPTable(2);
			// Two equal 295-point columns: buyer details on the left, shipping details from the
			// invoice on the right.
			invbsdtl.setTotalWidth(new float[] { 295, 295 });
			invbsdtl.setSpacingAfter(2);
			invbsdtl.setLockedWidth(true);

			Font invdtlFontt = FontFactory.getFont("Courier-Bold", 8.5f, Font.BOLD, BaseColor.BLACK);
			Font invdtlFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);

			Paragraph invnos = new Paragraph("Billing Address", invdtlFontt);
			PdfPCell invinfo = new PdfPCell(invnos);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);

			invbsdtl.addCell(invinfo);
			Paragraph invdt = new Paragraph("Shipping Address", invdtlFontt);
			invinfo = new PdfPCell(invdt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBackgroundColor(new BaseColor(color_c2_r, color_c2_g, color_c2_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			Paragraph buyname = new Paragraph(INVD_BNAME, invdtlFont);
			invinfo = new PdfPCell(buyname);

			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);
			Paragraph supname = new Paragraph(INVD_SNAME, invdtlFont);
			invinfo = new PdfPCell(supname);

			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.TOP | Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);
			String cs = "";
			// The contact line is added only when a mobile or email exists; with both it reads
			// "Mobile : <mobile> Email : <email>" on a new line after the state.
			if (INVD_BMOB.length() > 0 || INVD_BEMAIL.length() > 0) {
				String nl = "\n", bmob = "";
				if (INVD_BMOB.length() > 0) {
					bmob = "Mobile : " + INVD_BMOB + " ";
				}
				String bemail = "";
				if (INVD_BEMAIL.length() > 0) {
					bemail = "Email : " + INVD_BEMAIL;
				}
				cs = nl + bmob + bemail;
			}
			Paragraph buyadd = new Paragraph(INVD_BADDR + ", " + INVD_BSTATE + cs, invdtlFont);
			invinfo = new PdfPCell(buyadd);

			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			// When a GST row follows, the address cells drop their bottom border and the GST row
			// closes the box instead.
			if (INVD_BGST.length() > 0 || INVD_SGST.length() > 0) {
				invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
			} else {
				invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM);
			}
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);
			Paragraph supadd = new Paragraph(INVD_SADDR, invdtlFont);
			invinfo = new PdfPCell(supadd);

			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			if (INVD_BGST.length() > 0 || INVD_SGST.length() > 0) {
				invinfo.setBorder(Rectangle.RIGHT);
			} else {
				invinfo.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
			}
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invbsdtl.addCell(invinfo);

			// One row for both sides when either GSTIN exists; the side without one gets an empty
			// cell so the row stays complete.
			if (INVD_BGST.length() > 0 || INVD_SGST.length() > 0) {
				String buygst = "", supgst = "";
				if (INVD_BGST.length() > 0) {
					buygst = "GSTIN/UIN : " + INVD_BGST;
				}
				if (INVD_SGST.length() > 0) {
					supgst = "GSTIN/UIN : " + INVD_SGST;
				}

				Paragraph bgst = new Paragraph(buygst, invdtlFont);
				invinfo = new PdfPCell(bgst);
				invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM);
				invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
				invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invbsdtl.addCell(invinfo);

				Paragraph sgst = new Paragraph(supgst, invdtlFont);
				invinfo = new PdfPCell(sgst);
				invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				invinfo.setBorder(Rectangle.RIGHT | Rectangle.BOTTOM);
				invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
				invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
				invbsdtl.addCell(invinfo);
			}

			// Measured before it is added so the item filler can account for its height.
			tableHeight += invbsdtl.calculateHeights();
			document.add(invbsdtl);
		} catch (Exception ie) {
			ie.printStackTrace();
		}

	}

	/**
	 * Builds the four-row invoice detail box of six columns: total, order number and e-way bill;
	 * invoice number and order date; invoice date and transport; due date and place of supply. It
	 * loads the invoice row first, so the fields it sets are ready for the address and item
	 * sections.
	 */
	static void createPDFInvoiceInfo(Document document, String invno, String invtotal) {
		getInvDetails(invno);
		try {
			PdfPTable invdtl = new PdfPTable(6);
			invdtl.setTotalWidth(new float[] { 94, 110, 120, 100, 83, 83 });
			invdtl.setSpacingAfter(2);
			invdtl.setLockedWidth(true);

			Font invdtlFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			Font rupee = FontFactory.getFont("Courier-Bold", 9.5f, Font.BOLD);
			Font invdtlFontt = FontFactory.getFont("Courier-Bold", 8.5f, Font.BOLD);

			Paragraph invtat = new Paragraph("Total", rupee);
			PdfPCell invinfo = new PdfPCell(invtat);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT | Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			// invtotal is formatted to two decimals, so "1234.5" shows as "1234.50"; text that
			// isn't a number throws here, and the catch below skips the whole section.
			Paragraph invta = new Paragraph(formatter.format(Double.parseDouble(invtotal)), invdtlFont);
			invinfo = new PdfPCell(invta);
			invinfo.setBorder(Rectangle.TOP);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invort = new Paragraph("Order No. ", invdtlFontt);
			invinfo = new PdfPCell(invort);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT | Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			// An empty order number shows as " - "; the value written back here stays until
			// getInvDetails reloads it for the next page.
			if (INVD_INVON.length() == 0) {
				INVD_INVON = " - ";
			}
			Paragraph invor = new Paragraph(INVD_INVON, invdtlFont);
			invinfo = new PdfPCell(invor);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invebt = new Paragraph("E-Way Bill No.", invdtlFontt);
			invinfo = new PdfPCell(invebt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invebv = new Paragraph(INV_EBILL, invdtlFont);
			invinfo = new PdfPCell(invebv);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.RIGHT | Rectangle.TOP);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invnost = new Paragraph("Invoice No. ", invdtlFontt);
			invinfo = new PdfPCell(invnost);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invnos = new Paragraph(INVD_INVNO, invdtlFont);
			invinfo = new PdfPCell(invnos);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invordtt = new Paragraph("Order Date ", invdtlFontt);
			invinfo = new PdfPCell(invordtt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			// The order and due dates are tested for null, not emptiness, because strftime yields
			// NULL for a missing date.
			if (INVD_INVOD == null) {
				INVD_INVOD = " - ";
			}
			Paragraph invordt = new Paragraph(INVD_INVOD, invdtlFont);
			invinfo = new PdfPCell(invordt);
			invinfo.setColspan(3);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invdtt = new Paragraph("Invoice Date ", invdtlFontt);
			invinfo = new PdfPCell(invdtt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invdt = new Paragraph(INVD_INVDT, invdtlFont);
			invinfo = new PdfPCell(invdt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.RIGHT);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invdistt = new Paragraph("Transportation Details ", invdtlFontt);
			invinfo = new PdfPCell(invdistt);
			invinfo.setBorder(Rectangle.LEFT);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			if (INVD_INVTR.length() == 0) {
				INVD_INVTR = " - ";
			}
			Paragraph invdist = new Paragraph(INVD_INVTR, invdtlFont);
			invinfo = new PdfPCell(invdist);
			invinfo.setColspan(3);
			invinfo.setBorder(Rectangle.RIGHT);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invduedtt = new Paragraph("Payment Due Date ", invdtlFontt);
			invinfo = new PdfPCell(invduedtt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT |Rectangle.BOTTOM );
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			if (INVD_DUEDT == null) {
				INVD_DUEDT = " - ";
			}
			Paragraph invduedt = new Paragraph(INVD_DUEDT, invdtlFont);
			invinfo = new PdfPCell(invduedt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.RIGHT |Rectangle.BOTTOM);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invdistnt = new Paragraph("Place Of Supply ", invdtlFontt);
			invinfo = new PdfPCell(invdistnt);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.LEFT |Rectangle.BOTTOM );
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			Paragraph invdistn = new Paragraph(INVD_INVPL, invdtlFont);
			invinfo = new PdfPCell(invdistn);
			invinfo.setColspan(3);
			invinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			invinfo.setBorder(Rectangle.RIGHT|Rectangle.BOTTOM);
			invinfo.setHorizontalAlignment(Element.ALIGN_LEFT);
			invinfo.setVerticalAlignment(Element.ALIGN_MIDDLE);
			invdtl.addCell(invinfo);

			// Adds this table's height to the space used above the item table.
			tableHeight += invdtl.calculateHeights();
			document.add(invdtl);
		} catch (Exception ie) {
			ie.printStackTrace();
		}

	}

	/**
	 * The cid parameter receives the full invoice number; getCompanyDetails keeps the part before
	 * the first slash. It draws a title row with the print-list label, then a bordered company
	 * block with or without a logo.
	 */
	static void createPDFComInfo(Document document, String cid, String invtitle, String pl) {

		getCompanyDetails(cid);
		// Colours must be loaded before the first BaseColor below is built from the colour fields.
		invColor();

		try {
			PdfPTable ht = new PdfPTable(2);
			ht.setTotalWidth(new float[] { 330, 260 });
			ht.setHorizontalAlignment(Element.ALIGN_CENTER);
			ht.setLockedWidth(true);
			ht.setSpacingAfter(2);

			Font fonttop = FontFactory.getFont("Courier-Bold", 10, Font.BOLD,
					new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			Paragraph ht_p = new Paragraph(invtitle, fonttop);
			PdfPCell htc = new PdfPCell(ht_p);
			htc.setBorder(Rectangle.NO_BORDER);
			htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
			htc.setVerticalAlignment(Element.ALIGN_TOP);
			ht.addCell(htc);

			Font fonttopc = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
			// A non-empty label is wrapped in parentheses, so "X" is shown as "(X)"; an empty one
			// leaves the cell blank.
			if (pl.length() > 0) {
				pl = "(" + pl + ")";
			}
			Paragraph ht_it = new Paragraph(pl, fonttopc);
			htc = new PdfPCell(ht_it);
			htc.setBorder(Rectangle.NO_BORDER);
			htc.setHorizontalAlignment(Element.ALIGN_RIGHT);
			htc.setVerticalAlignment(Element.ALIGN_TOP);
			ht.addCell(htc);

			tableHeight += ht.calculateHeights();

			document.add(ht);

			PdfPTable logot = new PdfPTable(2);
			logot.setTotalWidth(new float[] { 120, 470 });
			logot.setSpacingAfter(2);
			logot.setLockedWidth(true);

			// With a logo, the image occupies the left column across several rows and each text
			// cell sits in the right column; without one, every cell spans both columns.
			PdfPCell cinfoi = new PdfPCell(createImageCell(ORG_LOGO));
			if (ORG_LOGO.length() == 0) {
				cinfoi.setColspan(2);
				cinfoi.setBorder(Rectangle.LEFT);
			} else {
				cinfoi.setFixedHeight(10f);
			}

			logot.addCell(cinfoi);

			Font titleFont = FontFactory.getFont("Courier-Bold", 16, Font.BOLD,
					new BaseColor(color_c1_r, color_c1_g, color_c1_b));

			Paragraph cname = new Paragraph(ORG_NAME, titleFont);
			PdfPCell cinfo = new PdfPCell(cname);
			if (ORG_LOGO.length() == 0) {
				cinfo.setColspan(2);
				// Without a logo the name cell draws its own left border, since no image cell
				// stands beside it.
				cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP);
			} else {
				cinfo.setBorder(Rectangle.RIGHT | Rectangle.TOP);
			}
			cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			cinfo.setVerticalAlignment(Element.ALIGN_TOP);
			logot.addCell(cinfo);

			if (ORG_STIT.length() > 0) {
				Font stitleFont = FontFactory.getFont("Courier-Bold", 8.5f, BaseColor.BLACK);
				Paragraph stitle = new Paragraph(ORG_STIT, stitleFont);
				cinfo = new PdfPCell(stitle);
				if (ORG_LOGO.length() == 0) {
					cinfo.setColspan(2);
					cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
				} else {
					cinfo.setBorder(Rectangle.RIGHT);
				}
				cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
				cinfo.setVerticalAlignment(Element.ALIGN_TOP);
				logot.addCell(cinfo);
			}

			Font adandoth = FontFactory.getFont("Courier-Bold", 9.5f, BaseColor.BLACK);
			Paragraph padandoth = new Paragraph(ORG_ADDRS, adandoth);
			cinfo = new PdfPCell(padandoth);
			if (ORG_LOGO.length() == 0) {
				cinfo.setColspan(2);
				cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
			} else {
				cinfo.setBorder(Rectangle.RIGHT);
			}
			cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			cinfo.setVerticalAlignment(Element.ALIGN_TOP);
			logot.addCell(cinfo);

			String pm = "";
			// Phone and mobile share one line: both give "Ph: <phone> Mob: <mobile>", only one
			// gives just that part, and neither leaves the line out.
			if (ORG_PH.length() > 0 && ORG_MOB.length() > 0) {
				pm = "Ph: " + ORG_PH + " Mob: " + ORG_MOB;
			} else if (ORG_PH.length() > 0) {
				pm = "Ph: " + ORG_PH;
			} else if (ORG_MOB.length() > 0) {
				pm = "Mob: " + ORG_MOB;
			}
			String ef = "";
			// Email and fax are combined in the same way, with email first when both exist.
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
					cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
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
					cinfo.setBorder(Rectangle.LEFT | Rectangle.RIGHT);
				} else {
					cinfo.setBorder(Rectangle.RIGHT);
				}
				cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
				cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
				cinfo.setVerticalAlignment(Element.ALIGN_TOP);
				logot.addCell(cinfo);
			}

			// The GST line is always present and closes the company box with its bottom border.
			Paragraph pgst = new Paragraph("GST No.: " + ORG_GST, adandoth);
			cinfo = new PdfPCell(pgst);
			if (ORG_LOGO.length() == 0) {
				cinfo.setColspan(2);
				cinfo.setBorder(Rectangle.LEFT | Rectangle.BOTTOM | Rectangle.RIGHT);
			} else {
				cinfo.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
			}
			cinfo.setBorderColor(new BaseColor(color_c1_r, color_c1_g, color_c1_b));
			cinfo.setHorizontalAlignment(Element.ALIGN_CENTER);
			cinfo.setVerticalAlignment(Element.ALIGN_TOP);
			logot.addCell(cinfo);

			// Together with the title row measured earlier, this adds the header height used by
			// the item filler.
			tableHeight += logot.calculateHeights();

			document.add(logot);

		} catch (Exception e) {

		}

	}

	/**
	 * Loads the image at path; when that fails for a non-empty path it tries no-image-found.png in
	 * the working directory, and it returns null for an empty path or when both loads fail.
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

	/**
	 * The cell scales the image to fit its width and spans seven rows so the logo stands beside
	 * the company text; an empty path gives an empty cell spanning both columns.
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
