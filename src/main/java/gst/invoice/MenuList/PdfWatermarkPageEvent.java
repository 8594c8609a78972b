/*
 * Reads a company's name once when constructed, then stamps it as a large pale-gray diagonal
 * watermark behind each page as iText finishes that page.
 */
package gst.invoice.MenuList;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import gst.invoice.DBCon;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

// the company's own watermark, drawn when the 'WM' setting is on
public class PdfWatermarkPageEvent extends PdfPageEventHelper {
	Font FONT = new Font(Font.FontFamily.HELVETICA, 52, Font.BOLD, new GrayColor(0.85f));
	/**
	 * Stays empty if no row matches or the query fails, so no visible text is drawn.
	 */
	String name = "";

	public PdfWatermarkPageEvent(String cid) {
		try (Connection conn = DBCon.getConnection()) {
			PreparedStatement statement = conn.prepareStatement("select name from company where cc=?");
			statement.setString(1, cid);
			ResultSet rs = statement.executeQuery();
			// If several rows match, the last one read wins.
			while (rs.next()) {
				name = rs.getString(1);
			}
		} catch (Exception e) {
			// Failures are only printed, so construction still succeeds.
			e.printStackTrace();
		}
	}

	@Override
	public void onEndPage(PdfWriter writer, Document document) {
		// The under-content layer keeps page text on top; the center point is fixed rather than
		// read from the page size. Page 3 gives 3 % 2 == 1, so it tilts 45 degrees, while even
		// pages tilt −45.
		ColumnText.showTextAligned(writer.getDirectContentUnder(), Element.ALIGN_CENTER, new Phrase(name, FONT), 297.5f, 421, writer.getPageNumber() % 2 == 1 ? 45 : -45);
	}
}
