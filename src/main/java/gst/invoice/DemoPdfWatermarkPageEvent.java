/*
 * An iText page event. When Version reports demo mode, it writes a large light-grey diagonal text
 * watermark under each finished page's content.
 */
package gst.invoice;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class DemoPdfWatermarkPageEvent extends PdfPageEventHelper {
	Font FONT = new Font(Font.FontFamily.HELVETICA, 52, Font.BOLD, new GrayColor(0.85f));

	@Override
	public void onEndPage(PdfWriter writer, Document document) {

		Version v = new Version();

		if (v.isDemo()) {
			// getDirectContentUnder puts the text behind the page content. 297.5,421 is the centre
			// of an A4 page in points, and the angle alternates between 45 on odd pages and -45 on
			// even pages.
			ColumnText.showTextAligned(writer.getDirectContentUnder(), Element.ALIGN_CENTER, new Phrase("Sample Trading Co", FONT), 297.5f, 421, writer.getPageNumber() % 2 == 1 ? 45 : -45);
		}
	}
}
