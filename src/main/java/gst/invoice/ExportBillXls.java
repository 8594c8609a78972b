/*
 * Builds an Excel workbook of purchase bills and debit notes for one `cc` value and a date range,
 * writes it to the path given in `fname`, then tries to open it on the desktop. Three sheets get a
 * styled header row first: bill line items, one summary row per bill with payment and due figures,
 * and debit-note line items. Bills from `billnos` drive the first two sheets: each bill's
 * `billdtl` rows become item rows, and the sums from that loop feed the bill's summary row. Debit
 * notes are read afterwards from `pcdnos` and `pcddtl` through a separate loop with its own row
 * counter. The method returns the file path on success, or a string starting with "ERROR: " when
 * any step throws.
 */
package gst.invoice;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.DateFormats;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Holds one export routine; the only state kept between calls is the `CreateXls` field, which the
 * method overwrites before returning it.
 */
public class ExportBillXls {
    /**
     * Set to the output path once the workbook has been written and closed; the method returns it
     * as its success value.
     */
    String CreateXls = "";

    /**
     * `cc` filters every query. `sdt` and `edt` are bound as text for inclusive range checks on
     * `billdt` and on the debit-note `indt`. `fname` is the file that is created or overwritten.
     * Checked exceptions inside are caught and turned into an "ERROR: " string, so callers must
     * inspect the returned text rather than expect an exception.
     */
    public String createBillDtlXls(String cc, String sdt, String edt, String fname) throws IOException {
        try {
            WritableCellFormat cellFormat, numberFormat, dateFormats;
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HHmmss");
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date d1 = new Date();
            String FileName = fname;
            // Creates the workbook in memory for the target file. Nothing reaches disk until
            // `write()` near the end, so a failure before that leaves no finished file.
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName));

            // The sheet index fixes the tab order: item details first, then bill summaries, then
            // debit notes.
            WritableSheet sheet1 = cworkbook.createSheet("Bill Details", 0);

            // Each header's array index is also its column number. Every data cell written below
            // must use the same index as its heading, so inserting a header means shifting every
            // later column number in the row-writing code.
            String[] InvDtl_Header = new String[25];
            InvDtl_Header[0] = "Bill Date";
            InvDtl_Header[1] = "Bill No.";
            InvDtl_Header[2] = "PO No.";
            InvDtl_Header[3] = "PO Date";
            InvDtl_Header[4] = "Party Invoice No.";
            InvDtl_Header[5] = "Party Invoice Date";
            InvDtl_Header[6] = "Supplier Name";
            InvDtl_Header[7] = "Supplier Address";
            InvDtl_Header[8] = "Supplier GST No.";
            InvDtl_Header[9] = "Place Of Supply";
            InvDtl_Header[10] = "Ship TO Nmae";
            InvDtl_Header[11] = "Ship To Address";
            InvDtl_Header[12] = "Ship To GST No.";
            InvDtl_Header[13] = "Item Name";
            InvDtl_Header[14] = "HSN / SAC";
            InvDtl_Header[15] = "Qty.";
            InvDtl_Header[16] = "Unit";
            InvDtl_Header[17] = "Rate";
            InvDtl_Header[18] = "Discount";
            InvDtl_Header[19] = "Reverse Charge";
            InvDtl_Header[20] = "Taxable Amount";
            InvDtl_Header[21] = "SGST Amount";
            InvDtl_Header[22] = "CGST Amount";
            InvDtl_Header[23] = "IGST Amount";
            InvDtl_Header[24] = "Total Amount";

            Label label;
            WritableCell cell;


            // One format object is shared by the header rows of all three sheets: dark green
            // background with gold Arial text.
            Colour bckcolor = Colour.DARK_GREEN;
            cellFormat = new WritableCellFormat();
            cellFormat.setBackground(bckcolor);
            // Two-decimal number pattern used for every quantity, rate and amount cell, for
            // example 224.2 displays as 224.20.
            NumberFormat decimalNo = new NumberFormat("#0.00");
            numberFormat = new WritableCellFormat(decimalNo);
            // Date cell format for the bill, debit-note and invoice date columns, filled from
            // strings parsed with `df`.
            dateFormats = new WritableCellFormat(DateFormats.DEFAULT);

            WritableFont font = new WritableFont(WritableFont.ARIAL);
            font.setColour(Colour.GOLD);
            cellFormat.setFont(font);

            // Row 0 of each sheet is reserved for headers, which is why the data row counters
            // below start at 1.
            for (int i = 0; i < InvDtl_Header.length; i++) {
                label = new Label(i, 0, InvDtl_Header[i]);
                sheet1.addCell(label);           //adding header text to the first row

                // The label was added without a format, so the cell is fetched back from the sheet
                // to attach the shared header format.
                cell = sheet1.getWritableCell(i, 0);

                //adding specific cell format's to the cell which is specified
                cell.setCellFormat(cellFormat);

            }
            
            // The summary sheet shares columns 0–12 with the details sheet. Columns 13 onward hold
            // bill-level totals instead of per-item values.
            WritableSheet sheet2 = cworkbook.createSheet("Bill Paid", 1);

            String[] InvPaid_Header = new String[27];
            InvPaid_Header[0] = "Bill Date";
            InvPaid_Header[1] = "Bill No.";
            InvPaid_Header[2] = "PO No.";
            InvPaid_Header[3] = "PO Date";
            InvPaid_Header[4] = "Party Invoice No.";
            InvPaid_Header[5] = "Party Invoice Date";
            InvPaid_Header[6] = "Supplier Name";
            InvPaid_Header[7] = "Supplier Address";
            InvPaid_Header[8] = "Supplier GST No.";
            InvPaid_Header[9] = "Place Of Supply";
            InvPaid_Header[10] = "Ship TO Nmae";
            InvPaid_Header[11] = "Ship To Address";
            InvPaid_Header[12] = "Ship To GST No.";
            InvPaid_Header[13] = "Item Amount";
            InvPaid_Header[14] = "Discount";
            InvPaid_Header[15] = "Taxable Amount";
            InvPaid_Header[16] = "SGST Amount";
            InvPaid_Header[17] = "CGST Amount";
            InvPaid_Header[18] = "IGST Amount";
            InvPaid_Header[19] = "Round Off";
            InvPaid_Header[20] = "Total Amount";
            InvPaid_Header[21] = "Cr. Amount";
            InvPaid_Header[22] = "Dr. Amount";
            InvPaid_Header[23] = "Payment";
            InvPaid_Header[24] = "Payment Type";
            InvPaid_Header[25] = "Payment Note";
            InvPaid_Header[26] = "Total Due";
            

            // Header loop for the summary sheet, using the same shared format as the details
            // sheet.
            for (int i = 0; i < InvPaid_Header.length; i++) {
                label = new Label(i, 0, InvPaid_Header[i]);
                sheet2.addCell(label);           //adding header text to the first row

                cell = sheet2.getWritableCell(i, 0);

                //adding specific cell format's to the cell which is specified
                cell.setCellFormat(cellFormat);

            }
            
            // Debit-note sheet: each row is one `pcddtl` line, combined with its parent `pcdnos`
            // header and supplier details.
            WritableSheet sheet3 = cworkbook.createSheet("Debit Note", 2);

            String[] cn_Header = new String[20];
            cn_Header[0] = "DN Date";
            cn_Header[1] = "DN No.";
            cn_Header[2] = "Bill Date";
            cn_Header[3] = "Bill No.";
            cn_Header[4] = "Supplier Name";
            cn_Header[5] = "Supplier Address";
            cn_Header[6] = "Supplier GST No.";
            cn_Header[7] = "Place Of Supply";
            cn_Header[8] = "Reasone";
            cn_Header[9] = "Particulars";
            cn_Header[10] = "Qty.";
            cn_Header[11] = "Unit";
            cn_Header[12] = "Rate";
            cn_Header[13] = "Discount";
            cn_Header[14] = "Reverse Charge";
            cn_Header[15] = "Taxable Amount";
            cn_Header[16] = "SGST Amount";
            cn_Header[17] = "CGST Amount";
            cn_Header[18] = "IGST Amount";
            cn_Header[19] = "Total Amount";

            
            // Header loop for the debit-note sheet.
            for (int i = 0; i < cn_Header.length; i++) {
                label = new Label(i, 0, cn_Header[i]);
                sheet3.addCell(label);           

                cell = sheet3.getWritableCell(i, 0);

                cell.setCellFormat(cellFormat);

            }

            // A single connection serves every query in the method. It is closed just before the
            // workbook is written, on the success path.
            Connection conn = DBCon.getConnection();
            // Provides the paid amount, payment type and payment note per bill, each looked up by
            // bill number together with the literal "Purchase".
            InvBillAP ib = new InvBillAP();
            
            
            // Selects bills whose `billdt` lies between `sdt` and `edt` inclusive for this `cc`.
            // Dates come back as dd-mm-yyyy text so that `df` can parse them into date cells.
            // Column order here is what the positional `getString`/`getDouble` calls below depend
            // on.
            String q = "select strftime('%d-%m-%Y',billdt),billno,sid,taxtype,rc,sipname,sipaddress,sipgst,pos,packc,"
                    + "pono,strftime('%d-%m-%Y',podt),pinv,strftime('%d-%m-%Y',pinvdt),ro from billnos where billdt >=?"
                    + " and " + "billdt <= ? and cc=?";
            PreparedStatement statement = conn.prepareStatement(q);
            statement.setString(1, sdt);
            statement.setString(2, edt);
            statement.setString(3, cc);
            ResultSet rs = statement.executeQuery();
            // These header values are declared outside the bill loop and reassigned for each bill;
            // the item and packing rows copy them into every row of that bill.
            String billdt = "", billno = "", sid = "", spid = "", pos = "", pt = "", pn = "",ponos = "", podt = "", pinv = "", pinvdt = "";
            // `row` advances once per item or packing line on the details sheet, while `row1`
            // advances once per bill on the summary sheet. The two counters therefore diverge as
            // soon as a bill has more than one line.
            int taxtyp = 0, row = 1, row1 = 1;
            String bname = "", baddress = "", bgst = "";
            String sname = "", saddress = "", sgst = "", rc = "";
            double pc = 0, ap=0;

            // Per bill: write its item rows, an optional packing-cost row, then one summary row.
            // The totals reset at the top of each pass, so they never mix bills.
            while (rs.next()) {
                // Reset to false for every bill just before the packing-cost check, so that check
                // depends only on `pc`.
                boolean pakcost = false;
                double tqty = 0, trate = 0, tdisc = 0, tgst = 0, ttaxamount = 0, tsgsta = 0, tcgsta = 0, tigsta = 0, ro=0;
                billdt = rs.getString(1);
                billno = rs.getString(2);
                sid = rs.getString(3);
                taxtyp = rs.getInt(4);
                rc = rs.getString(5);
                sname = rs.getString(6);
                saddress = rs.getString(7);
                sgst = rs.getString(8);
                pos = rs.getString(9);
                // Column 10 (`packc`) is a bill-level charge. It gets its own details row and is
                // added to the bill total, but it is not taxed.
                pc = rs.getDouble(10);
                // Fetched once per bill; `ap` is subtracted when computing the Total Due column.
                ap = ib.amountPaid(billno, "Purchase");
                pt = ib.pType(billno,"Purchase");
                pn = ib.notes(billno,"Purchase");
                ponos = rs.getString(11);
                podt = rs.getString(12);
                pinv = rs.getString(13);
                pinvdt = rs.getString(14);
                ro = rs.getDouble(15);
                // Fetches this bill's line items. Column positions (description, HSN, qty, unit,
                // rate, discount, GST rate) must match the `getString`/`getDouble` indexes used in
                // the loop.
                String q1 = "select idesc,ihsn,iqty,iunit,irate,idis,gstr from billdtl where billno =?" + " and cc=?";
                PreparedStatement statement1 = conn.prepareStatement(q1);
                statement1.setString(1, billno);
                statement1.setString(2, cc);
                ResultSet rs1 = statement1.executeQuery();
                // `tota` sums qty × rate before discount across the bill's items. The rate fields
                // are declared here rather than per item, so an item keeps the split set by the
                // bill's tax type.
                double qty = 0, rate = 0, disc = 0, gst = 0, taxamount = 0, sgstr = 0, cgstr = 0, igstr = 0, tota = 0;
                // One details-sheet row per `billdtl` line.
                while (rs1.next()) {

                    // The supplier lookup by `sid` runs once per item row. If it returns several
                    // rows, the last one's name, address and GST number are used.
                    String q3 = "select sname,smobile,semail,saddrs,gstno from supldtl where sid =? and cc=?";
                    PreparedStatement statement3 = conn.prepareStatement(q3);
                    statement3.setString(1, sid);
                    statement3.setString(2, cc);
                    ResultSet rs3 = statement3.executeQuery();
                    while (rs3.next()) {
                        bname = rs3.getString("sname");
                        String mob = rs3.getString("smobile"), email = rs3.getString("semail");
                        String nl = "";
                        // A line break is added only when a mobile number or email exists, so an
                        // address with no contacts gets no trailing newline.
                        if (mob.length() > 0 || email.length() > 0) {
                            nl = "\n";
                        }
                        if (mob.length() > 0) {
                            mob = "Mobile : " + mob + " ";
                        }
                        if (email.length() > 0) {
                            email = "Email : " + email;
                        }
                        // Example: mobile "98" and empty email give "\nMobile : 98  " appended to
                        // the address. With both present, the result has the form "\nMobile : m
                        // Email : e".
                        String cs = nl + mob + " " + email;
                        baddress = rs3.getString("saddrs") + cs;
                        bgst = rs3.getString("gstno");
                    }

                    // `billdt` arrives as dd-mm-yyyy from `strftime` and `df` uses the same
                    // pattern. A value in another format makes `parse` throw, which aborts the
                    // whole export through the outer catch.
                    DateTime linvdt = new DateTime(0, row, df.parse(billdt), dateFormats);
                    // Column widths are given in characters and set again on every row. The last
                    // call for a column decides its final width.
                    sheet1.setColumnView(0, 10);
                    sheet1.addCell(linvdt);
                    Label linvno = new Label(1, row, billno);
                    sheet1.setColumnView(1, 10);
                    sheet1.addCell(linvno);
                    Label lpono = new Label(2, row, ponos);
                    sheet1.setColumnView(2, 10);
                    sheet1.addCell(lpono);

                    Label lpodt = new Label(3, row, podt);
                    sheet1.setColumnView(3, 10);
                    sheet1.addCell(lpodt);

                    Label lpinv = new Label(4, row, pinv);
                    sheet1.setColumnView(4, 15);
                    sheet1.addCell(lpinv);
                    Label lpinvdt = new Label(5,row,pinvdt);
                    sheet1.setColumnView(5,15);
                    sheet1.addCell(lpinvdt);

                    Label lbname = new Label(6, row, bname);
                    sheet1.setColumnView(6, 20);
                    sheet1.addCell(lbname);

                    Label laddress = new Label(7, row, baddress);
                    sheet1.setColumnView(7, 30);
                    sheet1.addCell(laddress);
                    Label lgst = new Label(8, row, bgst);
                    sheet1.setColumnView(8, 20);
                    sheet1.addCell(lgst);
                    Label lpos = new Label(9, row, pos);
                    sheet1.setColumnView(9, 20);
                    sheet1.addCell(lpos);
                    Label lsname = new Label(10, row, sname);
                    sheet1.setColumnView(10, 20);
                    sheet1.addCell(lsname);
                    Label lsaddress = new Label(11, row, saddress);
                    sheet1.setColumnView(11, 30);
                    sheet1.addCell(lsaddress);
                    Label lsgst = new Label(12, row, sgst);
                    sheet1.setColumnView(12, 20);
                    sheet1.addCell(lsgst);
                   
                    Label liname = new Label(13, row, rs1.getString(1));
                    sheet1.setColumnView(13, 40);
                    sheet1.addCell(liname);
                    Label lhsn = new Label(14, row, rs1.getString(2));
                    sheet1.setColumnView(14, 10);
                    sheet1.addCell(lhsn);

                    // Quantity, rate and discount are read as doubles, so an SQL NULL in any of
                    // them becomes 0.
                    qty = rs1.getDouble(3);
                    jxl.write.Number lqty = new jxl.write.Number(15, row, qty, numberFormat);
                    sheet1.setColumnView(15, 10);
                    sheet1.addCell(lqty);
                    Label lunit = new Label(16, row, rs1.getString(4));
                    sheet1.setColumnView(16, 10);
                    sheet1.addCell(lunit);
                    
                    rate = rs1.getDouble(5);
                    jxl.write.Number lrate = new jxl.write.Number(17, row, rate, numberFormat);
                    sheet1.setColumnView(17, 10);
                    sheet1.addCell(lrate);
                    
                    disc = rs1.getDouble(6);
                    jxl.write.Number ldis = new jxl.write.Number(18, row, disc, numberFormat);
                    sheet1.setColumnView(18, 10);
                    sheet1.addCell(ldis);
                    Label lrc = new Label(19, row, rc);
                    sheet1.setColumnView(19, 15);
                    sheet1.addCell(lrc);
                    
                    // Taxable value is gross minus the flat discount amount. Example: qty 2, rate
                    // 100, discount 10 gives 190.
                    taxamount = (qty * rate)-disc;
                    jxl.write.Number ltamount = new jxl.write.Number(20, row, taxamount, numberFormat);
                    sheet1.setColumnView(20, 15);
                    sheet1.addCell(ltamount);

                    // tax type 1 splits the rate into SGST and CGST, tax type 2 applies it as IGST
                    if (taxtyp == 1) {
                        sgstr = rs1.getDouble(7) / 2;
                        cgstr = rs1.getDouble(7) / 2;
                    } else if (taxtyp == 2) {
                        igstr = rs1.getDouble(7);
                    }
                    // The rate is a percentage of the taxable value. Example with tax type 1 and
                    // an 18% rate: SGST and CGST are each 9, giving 190/100 × 9 = 17.1 each, and
                    // IGST stays 0.
                    double sgsta = (taxamount / 100) * sgstr;
                    double cgsta = (taxamount / 100) * cgstr;
                    double igsta = (taxamount / 100) * igstr;
                    // Line total including tax, e.g. 190 + 17.1 + 17.1 = 224.2. This tax-inclusive
                    // figure is what accumulates into `ttaxamount` below.
                    double tot = taxamount + sgsta + cgsta + igsta;

                    // Running per-bill sums. `ttaxamount` and the three tax sums feed the summary
                    // sheet; the quantity and rate sums are accumulated but not written.
                    tqty = tqty + qty;
                    trate = trate + rate;
                    tdisc = tdisc + disc;
                    tsgsta = tsgsta + sgsta;
                    tcgsta = tcgsta + cgsta;
                    tigsta = tigsta + igsta;
                    ttaxamount = ttaxamount + tot;
                    
                    // Builds the pre-discount gross for the summary's Item Amount column, e.g. 2 ×
                    // 100 adds 200.
                    tota = qty*rate+tota;

                    jxl.write.Number lsgsta = new jxl.write.Number(21, row, sgsta, numberFormat);
                    sheet1.setColumnView(21, 15);
                    sheet1.addCell(lsgsta);
                    jxl.write.Number lcgsta = new jxl.write.Number(22, row, cgsta, numberFormat);
                    sheet1.setColumnView(22, 15);
                    sheet1.addCell(lcgsta);
                    jxl.write.Number ligsta = new jxl.write.Number(23, row, igsta, numberFormat);
                    sheet1.setColumnView(23, 15);
                    sheet1.addCell(ligsta);
                    jxl.write.Number ltot = new jxl.write.Number(24, row, tot, numberFormat);
                    sheet1.setColumnView(24, 15);
                    sheet1.addCell(ltot);
                    // Advanced only after a full item row is written, so the packing row (if any)
                    // lands right after the bill's last item.
                    row++;

                }
                
                // Adds a details row only when the bill has a positive packing charge. The row
                // repeats the bill header columns and fills just the item name and the Total
                // Amount column.
                if(pakcost==false && pc > 0){
                    pakcost = true;
                    DateTime linvdt = new DateTime(0, row, df.parse(billdt), dateFormats);
                    sheet1.setColumnView(0, 10);
                    sheet1.addCell(linvdt);
                    Label linvno = new Label(1, row, billno);
                    sheet1.setColumnView(1, 10);
                    sheet1.addCell(linvno);
                    Label lpono = new Label(2, row, ponos);
                    sheet1.setColumnView(2, 10);
                    sheet1.addCell(lpono);

                    Label lpodt = new Label(3, row, podt);
                    sheet1.setColumnView(3, 10);
                    sheet1.addCell(lpodt);

                    Label lpinv = new Label(4, row, pinv);
                    sheet1.setColumnView(4, 15);
                    sheet1.addCell(lpinv);
                    Label lpinvdt = new Label(5,row,pinvdt);
                    sheet1.setColumnView(5,15);
                    sheet1.addCell(lpinvdt);

                    Label lbname = new Label(6, row, bname);
                    sheet1.setColumnView(6, 20);
                    sheet1.addCell(lbname);

                    Label laddress = new Label(7, row, baddress);
                    sheet1.setColumnView(7, 30);
                    sheet1.addCell(laddress);
                    Label lgst = new Label(8, row, bgst);
                    sheet1.setColumnView(8, 20);
                    sheet1.addCell(lgst);
                    Label lpos = new Label(9, row, pos);
                    sheet1.setColumnView(9, 20);
                    sheet1.addCell(lpos);
                    Label lsname = new Label(10, row, sname);
                    sheet1.setColumnView(10, 20);
                    sheet1.addCell(lsname);
                    Label lsaddress = new Label(11, row, saddress);
                    sheet1.setColumnView(11, 30);
                    sheet1.addCell(lsaddress);
                    Label lsgst = new Label(12, row, sgst);
                    sheet1.setColumnView(12, 20);
                    sheet1.addCell(lsgst);

                    // The fixed description marks this row as the bill-level charge rather than an
                    // item.
                    Label liname = new Label(13, row, "Shipping & Packing Costs");
                    sheet1.setColumnView(13, 40);
                    sheet1.addCell(liname);
                    // Only the Total column gets a value; quantity, rate, discount and tax cells
                    // stay empty because the charge carries no tax.
                    jxl.write.Number ltot = new jxl.write.Number(24, row, pc, numberFormat);
                    // Sets column 24 to width 10, whereas item rows set it to 15; whichever call
                    // comes last for the column sets the final width.
                    sheet1.setColumnView(24, 10);
                    sheet1.addCell(ltot);
                    row++;
                }
                
                // The summary row starts here and uses `row1`, independent of how many item rows
                // this bill produced.
                DateTime linvdt = new DateTime(0, row1, df.parse(billdt), dateFormats);
                sheet2.setColumnView(0, 10);
                sheet2.addCell(linvdt);
                Label linvno = new Label(1, row1, billno);
                sheet2.setColumnView(1, 10);
                sheet2.addCell(linvno);
                // Debit-note total linked to this bill. `SUM` over no rows yields NULL, which
                // `getDouble` reads as 0, so bills without notes get 0.
                double da = 0;
                // Sums the `ta` column of every `pcdnos` row whose `invno` equals this bill
                // number, regardless of the note's own date.
                String q4 = "select sum(ta) from pcdnos where invno = ? and cc=?";
                PreparedStatement statement4 = conn.prepareStatement(q4);
                statement4.setString(1, billno);
                statement4.setString(2, cc);
                ResultSet rs4 = statement4.executeQuery();
                while(rs4.next()){
                    da = rs4.getDouble(1);
                }
                Label lpono = new Label(2, row1, ponos);
                sheet2.setColumnView(2, 10);
                sheet2.addCell(lpono);

                Label lpodt = new Label(3, row1, podt);
                sheet2.setColumnView(3, 10);
                sheet2.addCell(lpodt);

                Label lpinv = new Label(4, row1, pinv);
                sheet2.setColumnView(4, 15);
                sheet2.addCell(lpinv);
                Label lpinvdt = new Label(5,row1,pinvdt);
                sheet2.setColumnView(5,15);
                sheet2.addCell(lpinvdt);

                Label lbname = new Label(6, row1, bname);
                sheet2.setColumnView(6, 20);
                sheet2.addCell(lbname);

                Label lbaddress = new Label(7, row1, baddress);
                sheet2.setColumnView(7, 40);
                sheet2.addCell(lbaddress);
                Label lbgst = new Label(8, row1, bgst);
                sheet2.setColumnView(8, 20);
                sheet2.addCell(lbgst);
                Label lpos = new Label(9, row1, pos);
                sheet2.setColumnView(9, 20);
                sheet2.addCell(lpos);
                Label lsname = new Label(10, row1, sname);
                sheet2.setColumnView(10, 20);
                sheet2.addCell(lsname);
                Label lsaddress = new Label(11, row1, saddress);
                sheet2.setColumnView(11, 30);
                sheet2.addCell(lsaddress);
                Label lsgst = new Label(12, row1, sgst);
                sheet2.setColumnView(12, 20);
                sheet2.addCell(lsgst);
                
                
                // Gross item amount before discount, summed across the bill's items (200 in the
                // running example).
                jxl.write.Number ltota = new jxl.write.Number(13,row1,tota,numberFormat);
                sheet2.setColumnView(13,10);
                sheet2.addCell(ltota);
                
                jxl.write.Number ltdisc = new jxl.write.Number(14, row1, tdisc, numberFormat);
                sheet2.setColumnView(14, 10);
                sheet2.addCell(ltdisc);

                // Taxable Amount on the summary is derived as gross minus total discount, e.g. 200
                // − 10 = 190, rather than taken from a stored value.
                jxl.write.Number lttaxamount = new jxl.write.Number(15, row1, (tota-tdisc), numberFormat);
                sheet2.setColumnView(15, 15);
                sheet2.addCell(lttaxamount);

                jxl.write.Number ltsgsta = new jxl.write.Number(16, row1, tsgsta, numberFormat);
                sheet2.setColumnView(16, 15);
                sheet2.addCell(ltsgsta);

                jxl.write.Number ltcgsta = new jxl.write.Number(17, row1, tcgsta, numberFormat);
                sheet2.setColumnView(17, 15);
                sheet2.addCell(ltcgsta);

                jxl.write.Number ltigsta = new jxl.write.Number(18, row1, tigsta, numberFormat);
                sheet2.setColumnView(18, 15);
                sheet2.addCell(ltigsta);
                
                // Bill total is the tax-inclusive item sum plus the untaxed packing charge.
                // Example: 224.2 + 50 = 274.2.
                double totc=0;
                totc = ttaxamount+pc;
                double dua = 0;
                // due = bill total - paid + round off - debit notes
                dua = totc-ap+ro-da;
                
                jxl.write.Number lro = new jxl.write.Number(19,row1,ro,numberFormat);
                sheet2.setColumnView(19, 15);
                sheet2.addCell(lro);
                
                
                // Writes `totc`, the tax-inclusive item sum plus packing charge, without the
                // round-off.
                jxl.write.Number ltotc = new jxl.write.Number(20,row1,totc,numberFormat);
                sheet2.setColumnView(20, 15);
                sheet2.addCell(ltotc);
                
                // Cr. Amount is written as a constant 0 for every bill.
                jxl.write.Number lcda = new jxl.write.Number(21,row1,0,numberFormat);
                sheet2.setColumnView(21, 15);
                sheet2.addCell(lcda);
                
                // Dr. Amount shows the summed debit-note value `da` that was subtracted in the due
                // calculation.
                jxl.write.Number lda = new jxl.write.Number(22,row1,da,numberFormat);
                sheet2.setColumnView(22, 15);
                sheet2.addCell(lda);
                
                jxl.write.Number lap = new jxl.write.Number(23,row1,ap,numberFormat);
                sheet2.setColumnView(23, 15);
                sheet2.addCell(lap);
                
                Label lpt = new Label(24, row1, pt);
                sheet2.setColumnView(24, 10);
                sheet2.addCell(lpt);
                
                Label lpn = new Label(25, row1, pn);
                sheet2.setColumnView(25, 10);
                sheet2.addCell(lpn);
                
                // Total Due is the last column, matching header index 26.
                jxl.write.Number ldua = new jxl.write.Number(26,row1,dua,numberFormat);
                sheet2.setColumnView(26, 15);
                sheet2.addCell(ldua);
                
                // Advanced once per bill, even when the bill had no item rows.
                row1++;
            }
            
            // Debit notes are filtered by `indt` against the same `sdt`/`edt` range, not by the
            // note's own date. Column order matters because the reads below use positions 1–9;
            // note that position 7 (`rc`) is read after position 8.
            String q2 = "select cdno, strftime('%d-%m-%Y',cndt),invno,strftime('%d-%m-%Y',indt),sid,it,rc,pos,reson from pcdnos where indt >=?"
                    + " and " + "indt <= ? and cc=?";
            PreparedStatement statement2 = conn.prepareStatement(q2);
            statement2.setString(1, sdt);
            statement2.setString(2, edt);
            statement2.setString(3, cc);
            ResultSet rs2 = statement2.executeQuery();
            String c_cdno = "", c_cdnod = "", c_indt = "",c_invno="", c_bid = "", c_reson = "",c_pos="",c_rc="";
            // `row2` is the debit-note sheet's own row counter, starting below its header.
            int c_taxtyp = 0, row2=1;
            String c_bname = "", c_baddress = "", c_bgst = "";
            // Per debit note: read its header, then write one sheet row per `pcddtl` line. Notes
            // with no lines produce no rows.
            while (rs2.next()) {
                // Per-note sums reset here. They are accumulated below but never written, since
                // this sheet has no summary row.
                double c_tqty = 0, c_trate = 0, c_tdisc = 0, c_tgst = 0, c_ttaxamount = 0, c_tsgsta = 0, c_tcgsta = 0, c_tigsta = 0;
                c_cdno = rs2.getString(1);
                c_cdnod = rs2.getString(2);
                c_invno = rs2.getString(3);
                c_indt = rs2.getString(4);
                c_bid = rs2.getString(5);
                c_taxtyp = rs2.getInt(6);
                c_pos = rs2.getString(8);
                c_rc = rs2.getString(7);
                c_reson = rs2.getString(9);
                
                // Line items for this note, keyed by note number and `cc`. The sixth column is the
                // GST rate used for the tax split.
                String q3 = "select desc,qty,unit,rate,idis,gst from pcddtl where cdno =?" + " and cc=?";
                PreparedStatement statement3 = conn.prepareStatement(q3);
                statement3.setString(1, c_cdno);
                statement3.setString(2, cc);
                ResultSet rs3 = statement3.executeQuery();
                double c_qty = 0, c_rate = 0, c_disc = 0, c_gst = 0, c_taxamount = 0, c_sgstr = 0, c_cgstr = 0, c_igstr = 0,  c_tamount=0;
                
                while(rs3.next()){
                    
                    
                    // Same supplier lookup and address-with-contacts formatting as for bills,
                    // keyed by the note's `sid`.
                    String q4 = "select sname,smobile,semail,saddrs,gstno from supldtl where sid =? and cc=?";
                    PreparedStatement statement4 = conn.prepareStatement(q4);
                    statement4.setString(1, c_bid);
                    statement4.setString(2, cc);
                    ResultSet rs4 = statement4.executeQuery();
                    while (rs4.next()) {
                        c_bname = rs4.getString("sname");
                        String mob = rs4.getString("smobile"), email = rs4.getString("semail");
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
                        c_baddress = rs4.getString("saddrs") + cs;
                        c_bgst = rs4.getString("gstno");
                    }
                    
                    // Both dates on this row come from `strftime` dd-mm-yyyy text and are parsed
                    // with `df`. A value that does not match makes `parse` throw and aborts the
                    // export.
                    DateTime lcndt = new DateTime(0,row2,df.parse(c_cdnod),dateFormats);
                    sheet3.setColumnView(0,10);
                    sheet3.addCell(lcndt);
                    
                    Label lcnno = new Label(1,row2,c_cdno);
                    sheet3.setColumnView(1,10);
                    sheet3.addCell(lcnno);
                    
                    // The original invoice date sits in column 2, beside the invoice number in
                    // column 3.
                    DateTime linvdt = new DateTime(2,row2,df.parse(c_indt),dateFormats);
                    sheet3.setColumnView(2, 10);
                    sheet3.addCell(linvdt);
                    
                    Label linvno = new Label(3,row2,c_invno);
                    sheet3.setColumnView(3,10);
                    sheet3.addCell(linvno);
                       
                    Label lbname = new Label(4, row2, c_bname);
                    sheet3.setColumnView(4, 20);
                    sheet3.addCell(lbname);

                    Label laddress = new Label(5, row2, c_baddress);
                    sheet3.setColumnView(5, 30);
                    sheet3.addCell(laddress);
                    Label lgst = new Label(6, row2, c_bgst);
                    sheet3.setColumnView(6, 20);
                    sheet3.addCell(lgst);
                    Label lpos = new Label(7, row2, c_pos);
                    sheet3.setColumnView(7, 20);
                    sheet3.addCell(lpos);
                    
                    Label lreson = new Label(8, row2, c_reson);
                    sheet3.setColumnView(8, 20);
                    sheet3.addCell(lreson);
                    
                    Label liname = new Label(9, row2, rs3.getString(1));
                    sheet3.setColumnView(9, 40);
                    sheet3.addCell(liname);

                    c_qty = rs3.getDouble(2);
                    jxl.write.Number lqty = new jxl.write.Number(10, row2, c_qty, numberFormat);
                    sheet3.setColumnView(10, 10);
                    sheet3.addCell(lqty);
                    Label lunit = new Label(11, row2, rs3.getString(3));
                    sheet3.setColumnView(11, 10);
                    sheet3.addCell(lunit);

                    c_rate = rs3.getDouble(4);
                    jxl.write.Number lrate = new jxl.write.Number(12, row2, c_rate, numberFormat);
                    sheet3.setColumnView(12, 10);
                    sheet3.addCell(lrate);
                    
                    c_disc = rs3.getDouble(5);
                    jxl.write.Number ldis = new jxl.write.Number(13, row2, c_disc, numberFormat);
                    sheet3.setColumnView(13, 10);
                    sheet3.addCell(ldis);
                    
                    
                    Label lrc = new Label(14, row2, c_rc);
                    sheet3.setColumnView(14,10);
                    sheet3.addCell(lrc);
                    
                    
                    // Same taxable-value rule as bill items: qty × rate minus the flat discount.
                    c_taxamount = (c_qty * c_rate)-c_disc;
                    jxl.write.Number ltamount = new jxl.write.Number(15, row2, c_taxamount, numberFormat);
                    sheet3.setColumnView(15, 15);
                    sheet3.addCell(ltamount);

                    // Tax type 1 halves the rate into SGST and CGST, and type 2 applies it all as
                    // IGST. Any other value leaves the rates from the previous line, or 0 for the
                    // note's first line.
                    if (c_taxtyp == 1) {
                        c_sgstr = rs3.getDouble(6) / 2;
                        c_cgstr = rs3.getDouble(6) / 2;
                    } else if (c_taxtyp == 2) {
                        c_igstr = rs3.getDouble(6);
                    }
                    double c_sgsta = (c_taxamount / 100) * c_sgstr;
                    double c_cgsta = (c_taxamount / 100) * c_cgstr;
                    double c_igsta = (c_taxamount / 100) * c_igstr;
                    // Tax-inclusive line total written to column 19. For example, a taxable value
                    // of 100 at 18% under type 2 gives 118.
                    double c_tot = c_taxamount + c_sgsta + c_cgsta + c_igsta;

                    c_tqty = c_tqty + c_qty;
                    c_trate = c_trate + c_rate;
                    c_tdisc = c_tdisc + c_disc;
                    c_tsgsta = c_tsgsta + c_sgsta;
                    c_tcgsta = c_tcgsta + c_cgsta;
                    c_tigsta = c_tigsta + c_igsta;
                    c_tamount = (c_qty*c_rate)+c_tamount;
                    c_ttaxamount = c_ttaxamount + c_tot;

                    jxl.write.Number lsgsta = new jxl.write.Number(16, row2, c_sgsta, numberFormat);
                    sheet3.setColumnView(16, 15);
                    sheet3.addCell(lsgsta);
                    jxl.write.Number lcgsta = new jxl.write.Number(17, row2, c_cgsta, numberFormat);
                    sheet3.setColumnView(17, 15);
                    sheet3.addCell(lcgsta);
                    jxl.write.Number ligsta = new jxl.write.Number(18, row2, c_igsta, numberFormat);
                    sheet3.setColumnView(18, 15);
                    sheet3.addCell(ligsta);
                    jxl.write.Number ltot = new jxl.write.Number(19, row2, c_tot, numberFormat);
                    sheet3.setColumnView(19, 15);
                    sheet3.addCell(ltot);
                    // Advanced after each note line, so rows follow one another across notes.
                    row2++;
                }
            }
            // The connection is released before the file is written; `write` and `close` do not
            // need the database.
            conn.close();
            // Serializes all three sheets to the file. `close` must follow to flush and release
            // the file.
            cworkbook.write();
            cworkbook.close();
            // Records the path only after a successful write, so the returned path always names a
            // finished file.
            CreateXls = FileName;
            // Opening the file is best-effort: any failure, such as having no desktop support, is
            // swallowed and the path is still returned.
            try {
                Desktop desktop = Desktop.getDesktop();
                File file = new File(FileName);
                if (file.exists()) {
                    desktop.open(file);
                }

            } catch (Exception e) {

            }

        } catch (Exception ex) {
            // Any failure in building, querying, parsing or writing ends here. The message is
            // returned with an "ERROR: " prefix instead of being rethrown.
            ex.printStackTrace();
            return "ERROR: " + ex.getMessage();
        }
        // On success, holds the path that was just written.
        return CreateXls;
    }

}
