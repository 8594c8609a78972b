/*
 * Builds an Excel stock report for one company. Item rows from itm carry the opening quantity, and
 * StockQty supplies the stock-out, stock-in and closing quantities, all under title and header
 * rows. The static helpers are shared with ExportStockTransferXls. formats must run first because
 * titles and cells index its array: 0 text, 1 number, 2 title.
 */
package gst.invoice;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

// The "View Stock" grid of every active item of a company, in Excel
public class ExportStockXls {
    /**
     * Rounds each StockQty result to two decimals before parsing it back, so 12.3456 is stored as
     * 12.35.
     */
    private static DecimalFormat formatter = new DecimalFormat("#0.00");

    public String createStockXls(String cc, String fname) throws IOException {
        try {
            Connection conn = DBCon.getConnection();
            // Label 1-3 captions from settings 'ITM' ("flag,caption~flag,caption~flag,caption"); hidden ones get width 0
            String[] l = {"0L1", "0L2", "0L3"};
            ResultSet rsh = conn.prepareStatement("select parm from settings where cat='ITM'").executeQuery();
            // Each 'ITM' settings row may overwrite captions that an earlier row set. A value with
            // fewer than three "~" parts, or an enabled part without a comma, makes the indexing
            // throw, and the export returns an error.
            while (rsh.next()) {
                String[] split1 = rsh.getString(1).split("~");
                for (int i = 0; i < 3; i++) {
                    String[] ls = split1[i].split(",");
                    if (ls[0].equalsIgnoreCase("1")) {
                        l[i] = ls[1];
                    }
                }
            }
            String[] header = {"Sl. No.", "Item Code", "Item Details", l[0], l[1], l[2], "Unit", "HSN/SAC", "Sale Price", "Purchase Price",
                "GST Rate %", "Location", "Image", "Opening Stock Qty.", "Stock Out Qty.", "Stock In Qty.", "Closing Stock Qty."};
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(fname));
            WritableSheet sheet = cworkbook.createSheet("Stock", 0);
            WritableCellFormat[] f = formats();
            titles(conn, sheet, f, cc, "STOCK REPORT", header);
            // This runs after titles, which sized every column to 15. Label columns 3 to 5
            // therefore end at width 25, or at 0 when hidden.
            for (int i = 3; i < 6; i++) {
                sheet.setColumnView(i, l[i - 3].startsWith("0L") ? 0 : 25);
            }
            PreparedStatement statement = conn.prepareStatement("select ic, iname, unit, hsn, loc, srate, prate, sqty, gstr, image, l1, l2, l3 from itm where cc=? and active = '1'");
            statement.setString(1, cc);
            ResultSet rs = statement.executeQuery();
            // StockQty is queried three times per item: stock out, stock in and closing.
            StockQty sqty = new StockQty();
            int row = 3;
            while (rs.next()) {
                String ic = rs.getString("ic");
                // The argument order must match the header. Doubles become numeric cells and
                // strings become text.
                cells(sheet, row, f, row - 2, ic, rs.getString("iname"), rs.getString("l1"), rs.getString("l2"), rs.getString("l3"),
                        rs.getString("unit"), rs.getString("hsn"), rs.getDouble("srate"), rs.getDouble("prate"), rs.getDouble("gstr"),
                        rs.getString("loc"), rs.getString("image"), rs.getDouble("sqty"),
                        Double.parseDouble(formatter.format(sqty.getStockDQty(cc, ic))),
                        Double.parseDouble(formatter.format(sqty.getStockCQty(cc, ic))),
                        Double.parseDouble(formatter.format(sqty.getStockQty(cc, ic))));
                row++;
            }
            conn.close();
            cworkbook.write();
            cworkbook.close();
            open(fname);
            return fname;
        } catch (Exception ex) {
            return "ERROR: " + ex.getMessage();
        }
    }

    // title, company name and the column headers in rows 0-2, as ExportStockStatementXls writes them
    static void titles(Connection conn, WritableSheet sheet, WritableCellFormat[] f, String cc, String title, String[] header) throws Exception {
        PreparedStatement statement = conn.prepareStatement("select name from company where cc=?");
        statement.setString(1, cc);
        ResultSet rs = statement.executeQuery();
        // An unknown company code leaves the company row blank instead of failing.
        String company = rs.next() ? rs.getString(1) : "";
        // The title and company rows span every header column, so the header length sets the merge
        // width.
        sheet.mergeCells(0, 0, header.length - 1, 0);
        sheet.mergeCells(0, 1, header.length - 1, 1);
        sheet.addCell(new Label(0, 0, title, f[2]));
        sheet.addCell(new Label(0, 1, company, f[2]));
        for (int i = 0; i < header.length; i++) {
            // Only the serial-number column is narrow.
            sheet.setColumnView(i, i == 0 ? 8 : 15);
        }
        // The cast passes the array itself as the varargs, so each header becomes its own text
        // cell in row 2.
        cells(sheet, 2, f, (Object[]) header);
    }

    // the text, number ("#0.00") and title formats of one workbook
    static WritableCellFormat[] formats() throws Exception {
        WritableCellFormat cellFormat = new WritableCellFormat(new WritableFont(WritableFont.TIMES, 10));
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        // Numeric cells display two decimals but keep the full stored value.
        WritableCellFormat numberFormat = new WritableCellFormat(new NumberFormat("#0.00"));
        numberFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        WritableCellFormat cellFormatH = new WritableCellFormat(new WritableFont(WritableFont.TIMES, 12));
        cellFormatH.setAlignment(Alignment.CENTRE);
        cellFormatH.setBorder(Border.ALL, BorderLineStyle.THIN);
        return new WritableCellFormat[] {cellFormat, numberFormat, cellFormatH};
    }

    // one row: numbers as numbers, the rest as text
    static void cells(WritableSheet sheet, int row, WritableCellFormat[] f, Object... values) throws Exception {
        for (int i = 0; i < values.length; i++) {
            // Every Number subtype becomes a double cell with the two-decimal format. The Integer
            // serial 1 therefore shows as 1.00.
            if (values[i] instanceof Number) {
                sheet.addCell(new jxl.write.Number(i, row, ((Number) values[i]).doubleValue(), f[1]));
            } else {
                // A null value is written as an empty text cell.
                sheet.addCell(new Label(i, row, values[i] == null ? "" : values[i].toString(), f[0]));
            }
        }
    }

    static void open(String fname) {
        try {
            // Opens the file in the desktop's associated program. Any failure is swallowed, so the
            // export still returns the file name.
            Desktop.getDesktop().open(new File(fname));
        } catch (Exception e) {
        }
    }
}
