/*
 * Exports purchase orders for one cc value and date range to a single-sheet Excel workbook through
 * the jxl library, then asks the desktop to open the file. The sheet has a gold-on-dark-green
 * header row of 21 columns, then one row per purchase order line item, plus one extra row per
 * order that carries a positive packing cost. Each order row from ponos drives a query of its
 * podtl item lines, and each item line re-reads the supplier record from supldtl. The method
 * returns the written file name, or a string starting with "ERROR: " when anything in the export
 * throws.
 */
package gst.invoice;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.DateFormats;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Holds no database state between calls; every export opens and closes its own connection.
 */
public class ExportPOXls {

    /**
     * Set to the file name only after the workbook is written and closed, and returned on success;
     * stays "" until a first export succeeds.
     */
    String CreateXls = "";

    /**
     * cc filters all three tables, sdt and edt bound the order date inclusively on both ends, and
     * fname is the path the workbook is created at, replacing any file already there.
     */
    public String createPoDtlXls(String cc, String sdt, String edt, String fname) throws IOException {

        try {
            // Only mydf is used, to parse the dd-MM-yyyy strings that the SQL strftime calls
            // produce back into dates for the date cells.
            SimpleDateFormat msdf = new SimpleDateFormat("dd-MM-yyyy HHmmss");
            SimpleDateFormat mydf = new SimpleDateFormat("dd-MM-yyyy");
            Date now = new Date();

            String FileName = fname;
            // Creating the workbook does not write anything to disk yet; the file is only complete
            // after write() and close() at the end.
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName));
            WritableSheet sheet1 = cworkbook.createSheet("PO Details", 0);
            //Header
            String[] InvDtl_Header = new String[21];
            InvDtl_Header[0] = "PO Date";
            InvDtl_Header[1] = "PO No.";
            InvDtl_Header[2] = "Valid Until";

            InvDtl_Header[3] = "Vendor Name";
            InvDtl_Header[4] = "Vendor Address";
            InvDtl_Header[5] = "Vendor GST No.";

            InvDtl_Header[6] = "Ship To Nmae";
            InvDtl_Header[7] = "Ship To Address";
            InvDtl_Header[8] = "Ship To GST No.";

            InvDtl_Header[9] = "Item Name";
            InvDtl_Header[10] = "HSN / SAC";
            InvDtl_Header[11] = "Qty.";
            InvDtl_Header[12] = "Unit";
            InvDtl_Header[13] = "Rate";
            InvDtl_Header[14] = "Discount";
            InvDtl_Header[15] = "Reverse Charge";
            InvDtl_Header[16] = "Taxable Amount";
            InvDtl_Header[17] = "SGST Amount";
            InvDtl_Header[18] = "CGST Amount";
            InvDtl_Header[19] = "IGST Amount";
            InvDtl_Header[20] = "Total Amount";
            
            Colour bckcolor = Colour.DARK_GREEN;
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBackground(bckcolor);

            // Shared by the quantity, rate, discount and amount cells so they show two decimals,
            // e.g. 43.2 shows as 43.20.
            NumberFormat decimalNo = new NumberFormat("#0.00");
            WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
            WritableCellFormat dateFormats = new WritableCellFormat(DateFormats.FORMAT1);

            WritableFont font = new WritableFont(WritableFont.ARIAL);
            font.setColour(Colour.GOLD);
            cellFormat.setFont(font);

            int i;
            // Header labels go in row 0, so data rows start at row 1.
            for (i = 0; i < InvDtl_Header.length; i++) {
                Label label = new Label(i, 0, InvDtl_Header[i]);

                sheet1.addCell(label);
                // The format is applied by fetching the cell back after adding it rather than
                // passing it to the Label constructor; either way the header cells get the green
                // background and gold Arial font.
                WritableCell cell = sheet1.getWritableCell(i, 0);

                cell.setCellFormat(cellFormat);

            }

            Connection conn = DBCon.getConnection();

            // Order and validity dates are reformatted in SQL as dd-mm-YYYY so that mydf can parse
            // them; the bounds compare against the raw stored podt values.
            String q = "select strftime('%d-%m-%Y',podt),pono,sid,taxtype,rc,sipname,sipaddress,sipgst,packc,strftime('%d-%m-%Y',povudt) "
                    + "from ponos where podt >= ? and podt <= ? and cc = ?";

            PreparedStatement statement = conn.prepareStatement(q);
            statement.setString(1, sdt);
            statement.setString(2, edt);
            statement.setString(3, cc);

            ResultSet rs = statement.executeQuery();
            // row is shared across all orders so that each order's lines continue directly below
            // the previous order's lines.
            String podt = "", pono = "", sid = "", spid = "", vu = "";
            int taxtyp = 0, row = 1, row1 = 1;
            String vname = "", vaddress = "", vgst = "", sname = "", saddress = "", sgst = "", rc ="";
            double pacc = 0.0;
            boolean pakcost;
            // Each order yields as many sheet rows as it has podtl lines, plus one more if its
            // packing cost is above zero.
            while (rs.next()) {
                pakcost = false;
                // Per-order running totals; they are summed for each item line below but no cell
                // reads them.
                double tqty = 0.0,trate = 0.0,tdisc = 0.0,tgst = 0.0,ttaxamount = 0.0,tsgsta = 0.0,tcgsta = 0.0,tigsta = 0.0;
                podt = rs.getString(1);
                pono = rs.getString(2);
                sid = rs.getString(3);
                taxtyp = rs.getInt(4);
                rc = rs.getString(5);
                
                sname = rs.getString(6);
                saddress = rs.getString(7);
                sgst = rs.getString(8);
                pacc = rs.getDouble(9);
                vu = rs.getString(10);
                
                // The item lookup is keyed by both order number and cc, so an order number reused
                // under another cc is not mixed in.
                String q1 = "select idesc,ihsn,iqty,iunit,irate,idis,gstr from podtl where pono = ? and cc = ?";
                PreparedStatement statement1 = conn.prepareStatement(q1);
                statement1.setString(1, pono);
                statement1.setString(2, cc);

                ResultSet rs1 = statement1.executeQuery();
                // Declared per order, so the tax rates start at zero for each order and a taxtype
                // other than 1 or 2 leaves all tax amounts at zero.
                double qty = 0.0, rate = 0.0, disc = 0.0, gst = 0.0, taxamount = 0.0, sgstr = 0.0, cgstr = 0.0, igstr = 0;
                while (rs1.next()) {
                    // Runs once per item line with the same sid; the vendor fields keep the values
                    // of the last matching supplier row.
                    String q3 = "select sname,smobile,semail,saddrs,gstno from supldtl where sid = ? and cc = ?";
                    PreparedStatement statement3 = conn.prepareStatement(q3);
                    statement3.setString(1, sid);
                    statement3.setString(2, cc);

                    ResultSet rs3 = statement3.executeQuery();
                    while (rs3.next()) {
                        vname = rs3.getString("sname");
                        String mob = rs3.getString("smobile");
                        String email = rs3.getString("semail");

                        // Mobile and email are appended to the address on a new line only when at
                        // least one is non-empty, e.g. mobile "98" and empty email give address +
                        // "\nMobile : 98  ".
                        String nl = "";
                        if (mob.length() > 0 || email.length() > 0) {
                            nl = "\n";
                        }
                        if (mob.length() > 0) {
                            mob = "Mobile : " + mob + " ";
                        }
                        if (email.length() > 0) {
                            email = "Email : " + email;
                        }
                        String cs = nl + mob + " " + email;
                        vaddress = rs3.getString("saddrs") + cs;
                        vgst = rs3.getString("gstno");
                    }
                    
                    // Columns 0 to 8 repeat the order header and vendor and ship-to details on
                    // every item row, so each row can be read on its own.
                    DateTime linvdt = new DateTime(0, row, mydf.parse(podt), dateFormats);
                    sheet1.setColumnView(0, 10);
                    sheet1.addCell(linvdt);
                    
                    Label linvno = new Label(1, row, pono);
                    sheet1.setColumnView(1, 10);
                    sheet1.addCell(linvno);
                    
                    Label lvu = new Label(2, row, vu);
                    sheet1.setColumnView(2, 10);
                    sheet1.addCell(lvu);
                    
                    Label lbname = new Label(3, row, vname);
                    sheet1.setColumnView(3, 20);
                    sheet1.addCell(lbname);
                    
                    Label laddress = new Label(4, row, vaddress);
                    sheet1.setColumnView(4, 30);
                    sheet1.addCell(laddress);
                    
                    Label lgst = new Label(5, row, vgst);
                    sheet1.setColumnView(5, 20);
                    sheet1.addCell(lgst);
                    
                    Label lsname = new Label(6, row, sname);
                    sheet1.setColumnView(6, 20);
                    sheet1.addCell(lsname);
            
                    Label lsaddress = new Label(7, row, saddress);
                    sheet1.setColumnView(7, 30);
                    sheet1.addCell(lsaddress);
                    
                    Label lsgst = new Label(8, row, sgst);
                    sheet1.setColumnView(8, 20);
                    sheet1.addCell(lsgst);
                    
                    Label liname = new Label(9, row, rs1.getString(1));
                    sheet1.setColumnView(9, 40);
                    sheet1.addCell(liname);
                    
                    Label lhsn = new Label(10, row, rs1.getString(2));
                    sheet1.setColumnView(10, 10);
                    sheet1.addCell(lhsn);
                    
                    qty = rs1.getDouble(3);
                    Number lqty = new Number(11, row, qty, numberFormat);
                    sheet1.setColumnView(11, 10);
                    sheet1.addCell(lqty);

                    Label lunit = new Label(12, row, rs1.getString(4));
                    sheet1.setColumnView(12, 10);
                    sheet1.addCell(lunit);
                    
                    rate = rs1.getDouble(5);
                    Number lrate = new Number(13, row, rate, numberFormat);
                    sheet1.setColumnView(13, 10);
                    sheet1.addCell(lrate);

                    disc = rs1.getDouble(6);
                    Number ldis = new Number(14, row, disc, numberFormat);
                    sheet1.setColumnView(14, 10);
                    sheet1.addCell(ldis);
                   
                    Label lrc = new Label(15, row, rc);
                    sheet1.setColumnView(15, 15);
                    sheet1.addCell(lrc);

                    // Taxable amount is quantity times rate minus a flat discount, e.g. 10 × 50 −
                    // 20 = 480.
                    taxamount = (qty * rate) - disc;
                    Number ltamount = new Number(16, row, taxamount, numberFormat);
                    sheet1.setColumnView(16, 15);
                    sheet1.addCell(ltamount);

                   
                    // taxtype 1 splits the line's GST rate equally into SGST and CGST, taxtype 2
                    // puts it all into IGST; e.g. gstr 18 gives 9 and 9, or 18.
                    if ((taxtyp == 1)) {
                        sgstr = rs1.getDouble(7) / 2;
                        cgstr = rs1.getDouble(7) / 2;
                    } else if(taxtyp == 2){
                        igstr = rs1.getDouble(7);
                    }
                    // Rates are percentages of the taxable amount; with 480 at 9% each, SGST and
                    // CGST are 43.2 each and the line total is 480 + 43.2 + 43.2 = 566.4.
                    double sgsta = (taxamount / 100) * sgstr;
                    double cgsta = (taxamount / 100) * cgstr;
                    double igsta = (taxamount / 100) * igstr;
                    double tot = taxamount + sgsta + cgsta + igsta;
                    tqty = tqty + qty;
                    trate = trate + rate;
                    tdisc = tdisc + disc;
                    tsgsta = tsgsta + sgsta;
                    tcgsta = tcgsta + cgsta;
                    tigsta = tigsta + igsta;
                    ttaxamount = ttaxamount + tot;
                    
                    Number lsgsta = new Number(17, row, sgsta, numberFormat);
                    sheet1.setColumnView(17, 15);
                    sheet1.addCell(lsgsta);
                    
                    Number lcgsta = new Number(18, row, cgsta, numberFormat);
                    sheet1.setColumnView(18, 15);
                    sheet1.addCell(lcgsta);
                    
                    Number ligsta = new Number(19, row, igsta, numberFormat);
                    sheet1.setColumnView(19, 15);
                    sheet1.addCell(ligsta);
                    
                    Number ltot = new Number(20, row, tot, numberFormat);
                    sheet1.setColumnView(20, 15);
                    sheet1.addCell(ltot);
                    // Advances only after all 21 columns of this line are written, so the next
                    // item or packing row lands directly underneath.
                    row = row+1;
                }
                // pakcost is reset to false at the top of each order, so this adds at most one
                // packing row per order, and only when the stored packing cost is greater than
                // zero.
                if (pakcost == false&&pacc>0) {
                   pakcost = true;
                   
                   DateTime linvdt = new DateTime(0, row, mydf.parse(podt), dateFormats);
                    sheet1.setColumnView(0, 10);
                    sheet1.addCell(linvdt);
                    
                    Label linvno = new Label(1, row, pono);
                    sheet1.setColumnView(1, 10);
                    sheet1.addCell(linvno);
                    
                    Label lvu = new Label(2, row, vu);
                    sheet1.setColumnView(2, 10);
                    sheet1.addCell(lvu);
                    
                    Label lbname = new Label(3, row, vname);
                    sheet1.setColumnView(3, 20);
                    sheet1.addCell(lbname);
                    
                    Label laddress = new Label(4, row, vaddress);
                    sheet1.setColumnView(4, 30);
                    sheet1.addCell(laddress);
                    
                    Label lgst = new Label(5, row, vgst);
                    sheet1.setColumnView(5, 20);
                    sheet1.addCell(lgst);
                    
                    Label lsname = new Label(6, row, sname);
                    sheet1.setColumnView(6, 20);
                    sheet1.addCell(lsname);
            
                    Label lsaddress = new Label(7, row, saddress);
                    sheet1.setColumnView(7, 30);
                    sheet1.addCell(lsaddress);
                    
                    Label lsgst = new Label(8, row, sgst);
                    sheet1.setColumnView(8, 20);
                    sheet1.addCell(lsgst);
                    // The packing row fills the order and party columns and names itself in the
                    // item column, leaving columns 10 to 19 empty.
                    Label liname = new Label(9, row, "Shipping & Packing Costs");
                    sheet1.setColumnView(9, 40);
                    sheet1.addCell(liname);
                    
                   // The packing cost goes straight into Total Amount with no tax added.
                   Number ltot = new Number(20, row, pacc, numberFormat);
                    sheet1.setColumnView(20, 10);
                    sheet1.addCell(ltot);
                    row = row+1;
                }   
            }
            
            // All queries are finished by here, so the connection can be closed before the
            // workbook is written out.
            conn.close();
            // write() must come before close(); only then does the file at fname hold the finished
            // sheet.
            cworkbook.write();
            cworkbook.close();
            CreateXls = FileName;
            // Opening the file is best effort: a failure here is only printed, and the method
            // still returns the file name as a success.
            try {
                Desktop desktop = Desktop.getDesktop();
                File file = new File(FileName);
                if (file.exists()) {
                    desktop.open(file);
                }
            } catch (Exception de) {
                de.printStackTrace();
            }

        } catch (Exception ex) {
            // Any exception before this point, including a database error or a date that mydf
            // cannot parse, ends the export and is reported as "ERROR: " plus the message instead
            // of being thrown.
            return "ERROR: " + ex.getMessage();

        }

        // Reached only on success, so it returns the name of the file that was just written.
        return CreateXls;
    }
}
