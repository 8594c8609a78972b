/*
 * Writes the active stock transfer lines of one company into a new Excel file and opens it. It
 * reuses ExportStockXls's formats, title rows and cell writer. It returns the file name, or
 * "ERROR: " plus the message when any step throws.
 */
package gst.invoice;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jxl.Workbook;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

// The "View Stock Transfer / Issue Note" grid of every active transfer of a company, in Excel
public class ExportStockTransferXls {

    public String createStockTfXls(String cc, String fname) throws IOException {
        try {
            Connection conn = DBCon.getConnection();
            String[] header = {"Sl. No.", "Transfer ID", "Transfer Date", "Item Code", "Item Group", "Item Details", "Unit", "Transfer Note", "IN/Out", "Transfer Qty."};
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(fname));
            WritableSheet sheet = cworkbook.createSheet("Stock Transfer", 0);
            WritableCellFormat[] f = ExportStockXls.formats();
            ExportStockXls.titles(conn, sheet, f, cc, "STOCK TRANSFER / ISSUE NOTE DETAILS", header);
            // Joins active items to active transfer lines of the same company by item code. The
            // date is already formatted day-month-year by the SQL.
            PreparedStatement statement = conn.prepareStatement("select b.tid,a.gm,a.iname,a.ic,a.unit,strftime('%d-%m-%Y',b.tdate),b.tnote,b.iqty,b.inorout "
                    + "from (select * from itm where active=1) a, (select * from tfdtl where active=1 and cc = ?) b where a.ic=b.icode and a.cc=b.cc");
            statement.setString(1, cc);
            ResultSet rs = statement.executeQuery();
            // Data starts below the three title rows, and row - 2 gives serial numbers from 1.
            int row = 3;
            while (rs.next()) {
                // The result columns are reordered to match the header: id, date, code, group,
                // name, unit, note, in/out, quantity. Only the quantity is passed as a double, so
                // only it becomes a numeric cell.
                ExportStockXls.cells(sheet, row, f, row - 2, rs.getString(1), rs.getString(6), rs.getString(4), rs.getString(2), rs.getString(3),
                        rs.getString(5), rs.getString(7), rs.getString(9), rs.getDouble(8));
                row++;
            }
            conn.close();
            // The workbook must be written before it is closed, after every row has been added.
            cworkbook.write();
            cworkbook.close();
            ExportStockXls.open(fname);
            return fname;
        } catch (Exception ex) {
            return "ERROR: " + ex.getMessage();
        }
    }
}
