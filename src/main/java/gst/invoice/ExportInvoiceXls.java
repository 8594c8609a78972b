/*
 * Builds a three-sheet Excel workbook of sales data for one cc value and an inclusive invoice-date
 * range, reading SQL tables through DBCon and writing with the jxl library. For each invoice in
 * invnos, it writes one sheet-1 row per line item and per packing-cost entry. While doing so it
 * accumulates totals, which the same loop iteration then writes as a single summary row on sheet 2
 * with payment, credit note and amount due. A second query over cdnos writes credit-note line
 * items to sheet 3. The workbook is then saved and opened in the desktop's default application,
 * and the path, or an "ERROR: " message, is returned.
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
import jxl.write.Number;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Holds no state besides CreateXls, so a single instance can be reused; each call rebuilds its
 * workbook from scratch.
 */
public class ExportInvoiceXls {

    /**
     * Set to the output path only after the workbook is written, so an error return leaves the
     * value from an earlier successful call in place.
     */
    String CreateXls = "";
    /**
     * cc filters every company-scoped query, sdt and edt bound the invoice date (both inclusive),
     * and fname is the file to create. Returns fname on success, or "ERROR: " followed by the
     * exception message if anything in the outer try throws.
     */
    public String createInvDtlXls(String cc, String sdt, String edt,String fname) throws IOException {
        try {

            SimpleDateFormat sdf =new SimpleDateFormat("dd-MM-yyyy HHmmss");
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date dt = new Date();
            String FileName = fname;

            // The workbook lives in memory until write() near the end; every sheet and cell below
            // is added to it first.
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName)); // Workbook
            WritableSheet sheet1 = cworkbook.createSheet("Invoice Details", 0);

            // +++++++++++++++++++++++++Create Header
            String InvDtl_Header[] = new String[21];
            // Array index doubles as the column index, so the data rows below must write each
            // value at the same column as its header (0 to 20 on this sheet).
            InvDtl_Header[0] = "Invoice Date";
            InvDtl_Header[1] = "Invoice No.";
            InvDtl_Header[2] = "Buyer Name";
            InvDtl_Header[3] = "Buyer Address";
            InvDtl_Header[4] = "Buyer GST No.";
            InvDtl_Header[5] = "Place Of Supply";
            InvDtl_Header[6] = "Ship TO Nmae";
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
            

            // header cell format: background colour, number and date formats, font
            Colour bckcolor = Colour.DARK_GREEN;
            // A single shared header format is reused for row 0 of all three sheets.
            WritableCellFormat cellFormat = new WritableCellFormat();
            //give the color to your cell's format
            cellFormat.setBackground(bckcolor);
            // "#0.00" shows every numeric cell with two decimals, e.g. 17.1 appears as 17.10; the
            // stored value keeps full precision.
            NumberFormat decimalNo = new NumberFormat("#0.00");
            WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
            WritableCellFormat dateFormats = new WritableCellFormat(DateFormats.DEFAULT);
            WritableFont font = new WritableFont(WritableFont.ARIAL);
            font.setColour(Colour.GOLD);
            cellFormat.setFont(font);
                    
                    //Write the cells to excel

            for (int i = 0; i < InvDtl_Header.length; i++) {
                // The format is applied after the label is added, by fetching that cell back from
                // the sheet at the same column and row 0.
                Label label = new Label(i, 0, InvDtl_Header[i]);
                sheet1.addCell(label);
                WritableCell cell = sheet1.getWritableCell(i,0);
                cell.setCellFormat(cellFormat);
            }
//------------------------------------------------------
            WritableSheet sheet2 = cworkbook.createSheet("Invoice Paid", 1);
            // +++++++++++++++++++++++++Create Header
            String InvPaid_Header[] = new String[20];
            // Summary sheet: one row per invoice, built from totals accumulated while that
            // invoice's line items are written to sheet 1.
            InvPaid_Header[0] = "Invoice Date";
            InvPaid_Header[1] = "Invoice No.";
            InvPaid_Header[2] = "Buyer Name";
            InvPaid_Header[3] = "Buyer Address";
            InvPaid_Header[4] = "Buyer GST No.";
            InvPaid_Header[5] = "Place Of Supply";
            InvPaid_Header[6] = "Item Amount";
            InvPaid_Header[7] = "Discount";
            InvPaid_Header[8] = "Taxable Amount";
            InvPaid_Header[9] = "SGST Amount";
            InvPaid_Header[10] = "CGST Amount";
            InvPaid_Header[11] = "IGST Amount";
            InvPaid_Header[12] = "Round Off";
            InvPaid_Header[13] = "Total Amount";
            InvPaid_Header[14] = "Cr. Amount";
            InvPaid_Header[15] = "Dr. Amount";
            InvPaid_Header[16] = "Payment";
            InvPaid_Header[17] = "Payment Type";
            InvPaid_Header[18] = "Payment Note";
            InvPaid_Header[19] = "Total Due";

            //Write the cells to excel
            for (int i = 0; i < InvPaid_Header.length; i++) {
                Label label = new Label(i, 0, InvPaid_Header[i]);
                sheet2.addCell(label);
                WritableCell cell = sheet2.getWritableCell(i,0);
                cell.setCellFormat(cellFormat);
            }
            //-----------------------------------------------------
             WritableSheet sheet3 = cworkbook.createSheet("Credit Note", 2);
            // +++++++++++++++++++++++++Create Header
            String cn_Header[] = new String[20];
            cn_Header[0] = "CN Date";
            cn_Header[1] = "CN No.";
            cn_Header[2] = "Invoice Date";
            cn_Header[3] = "Invoice No.";
            cn_Header[4] = "Buyer Name";
            cn_Header[5] = "Buyer Address";
            cn_Header[6] = "Buyer GST No.";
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

            //Write the cells to excel
            for (int i = 0; i < cn_Header.length; i++) {
                Label label = new Label(i, 0, cn_Header[i]);
                sheet3.addCell(label);
                WritableCell cell = sheet3.getWritableCell(i,0);
                cell.setCellFormat(cellFormat);
            }
            //-----------------------------------------------------
            
            
            Connection conn = DBCon.getConnection();
            // The date is returned as dd-mm-yyyy text, which matches df so it can be parsed back
            // into a spreadsheet date cell.
            String q = "select strftime('%d-%m-%Y',indt),invno,bid,taxtyp,rc,sipname,sipaddress,sipgst,dst from invnos where indt >=?" +
                    " and " + "indt <= ? and cc=?";
            PreparedStatement statement = conn.prepareStatement(q);
            // sdt and edt are bound as strings, so the range test uses the database's comparison
            // of indt against those strings, inclusive at both ends.
            statement.setString(1, sdt);
            statement.setString(2, edt);
            statement.setString(3, cc);
            ResultSet rs = statement.executeQuery();
            String indt ="";
            String invno = "";
            String bid = "";
            String spid = "";
            String pos = "";
            int taxtyp = 0;
            // row counts sheet-1 rows, which grow by one per line item or packing row, and row1
            // counts sheet-2 rows, which grow once per invoice, so the two sheets do not line up
            // row for row.
            int row = 1;
            int row1 = 1;
            String bname = "";
            String baddress = "";
            String bgst = "";
            String sname = "";
            String saddress = "";
            String sgst = "";
            String rc = "";
            InvBillAP ib = new InvBillAP();
            // Per-invoice totals are reset here so each summary row on sheet 2 covers only this
            // invoice.
            while (rs.next()) {
                boolean  pakcost = false;
                double tqty = 0;
                double trate = 0;
                double tdisc = 0;
                double tgst = 0;
                double ttaxamount = 0;
                double tsgsta = 0;
                double tcgsta = 0;
                double tigsta = 0;

                // Column 4 (taxtyp) picks the tax split below, column 5 is the reverse-charge
                // text, and column 9 is the place of supply.
                indt = rs.getString(1);
                invno = rs.getString(2);
                bid = rs.getString(3);
                taxtyp = rs.getInt(4);
                rc = rs.getString(5);
                sname = rs.getString(6);
                saddress = rs.getString(7);
                sgst = rs.getString(8);
                pos = rs.getString(9);

                // Line items for the invoice, each turned into one sheet-1 row in the loop below.
                String q1 = "select desc,hs,qty,unit,rate,idis,gst from invdtl where invno =?" + " and cc=?";
                PreparedStatement statement1 = conn.prepareStatement(q1);
                statement1.setString(1, invno);
                statement1.setString(2, cc);
                ResultSet rs1 = statement1.executeQuery();

                //++++++++++ Add AP cost to invoice++++++++++++++++
                String q2 = "select sap,ap from invap where invno =?";
                // Packing costs are fetched here but only read after all line items, so those rows
                // come after the item rows of the same invoice.
                PreparedStatement statement2 = conn.prepareStatement(q2);
                statement2.setString(1, invno);
                ResultSet rs2 = statement2.executeQuery();
                double qty = 0;
                double rate = 0;
                double disc = 0;
                double gst1 = 0;
                double taxamount = 0;
                // Tax rates start at zero for each invoice; a taxtyp other than 1 or 2 leaves them
                // at zero, so its lines get no tax.
                double sgstr = 0;
                double cgstr = 0;
                double igstr = 0;
                double tamount = 0;

                // An invoice with no line items writes nothing to sheet 1 here, yet it still gets
                // a sheet-2 row below with zero item totals.
                while (rs1.next()) {
                    // The buyer is looked up again for each line item; the last matching buyerdtl
                    // row sets bname, baddress and bgst.
                    String q3 = "select bname,bmobile,bemail,baddrs,gstno from buyerdtl where bid =? and cc=?";
                    PreparedStatement statement3 = conn.prepareStatement(q3);
                    statement3.setString(1, bid);
                    statement3.setString(2, cc);
                    ResultSet rs3 = statement3.executeQuery();
                    while (rs3.next()) {
                        bname = rs3.getString("bname");
                        String mob = rs3.getString("bmobile");
                        String email = rs3.getString("bemail");
                        String nl = "";
                        // bmobile and bemail must be non-null. With mobile "123" and an empty
                        // email, cs becomes a newline plus "Mobile : 123" followed by two spaces;
                        // with both empty, cs is a single space.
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
                        baddress = rs3.getString("baddrs") + cs;
                        bgst = rs3.getString("gstno");
                    }


                    // df.parse throws if indt is null or not in dd-MM-yyyy form, which ends the
                    // whole export through the outer catch.
                    DateTime linvdt = new DateTime(0,row,df.parse(indt),dateFormats);
                    // Column widths are in characters and are reset on every row; the last call
                    // for a column decides its final width.
                    sheet1.setColumnView(0, 10);
                    sheet1.addCell(linvdt);

                    Label linvno = new Label(1, row,invno);
                    sheet1.setColumnView(1, 10);
                    sheet1.addCell(linvno);

                    Label lbname = new Label(2, row,bname);
                    sheet1.setColumnView(2, 20);
                    sheet1.addCell(lbname);

                    Label laddress = new Label(3,row,baddress);
                    sheet1.setColumnView(3, 30);
                    sheet1.addCell(laddress);

                    Label lgst = new Label(4,row,bgst);
                    sheet1.setColumnView(4, 20);
                    sheet1.addCell(lgst);

                    Label lpos = new Label(5,row,pos);
                    sheet1.setColumnView(5, 20);
                    sheet1.addCell(lpos);

                    Label lsname = new Label(6,row,sname);
                    sheet1.setColumnView(6, 20);
                    sheet1.addCell(lsname);

                    Label lsaddress = new Label(7,row,saddress);
                    sheet1.setColumnView(7, 30);
                    sheet1.addCell(lsaddress);

                    Label lsgst = new Label(8,row,sgst);
                    sheet1.setColumnView(8, 20);
                    sheet1.addCell(lsgst);

                    Label liname = new Label(9,row,rs1.getString(1));
                    sheet1.setColumnView(9, 40);
                    sheet1.addCell(liname);

                    Label lhsn = new Label(10,row,rs1.getString(2));
                    sheet1.setColumnView(10, 10);
                    sheet1.addCell(lhsn);

                   // The raw double is kept so it can also feed the tax and total calculations
                   // below.
                   qty = rs1.getDouble(3);
                    Number lqty = new Number(11,row,qty,numberFormat);
                    sheet1.setColumnView(11, 10);
                    sheet1.addCell(lqty);

                    Label lunit = new Label(12,row,rs1.getString(4));
                    sheet1.setColumnView(12, 10);
                    sheet1.addCell(lunit);

                    rate = rs1.getDouble(5);
                    Number lrate = new Number(13,row,rate,numberFormat);
                    sheet1.setColumnView(13, 10);
                    sheet1.addCell(lrate);

                    disc = rs1.getDouble(6);
                    Number ldis = new Number(14,row,disc,numberFormat);
                    sheet1.setColumnView(14, 10);
                    sheet1.addCell(ldis);

                    Label lrc = new Label(15,row,rc);
                    sheet1.setColumnView(15, 15);
                    sheet1.addCell(lrc);

                     // Taxable value is quantity times rate minus the line discount, e.g. 2 × 100
                     // − 10 = 190.
                     taxamount = (qty * rate) - (disc);
                    Number ltamount = new Number(16,row, taxamount,numberFormat);
                    sheet1.setColumnView(16, 15);
                    sheet1.addCell(ltamount);

                    // Type 1 splits the line's gst rate evenly into SGST and CGST, and type 2 puts
                    // it all into IGST. With gst 18 and taxtyp 1, both rates are 9; with taxtyp 2,
                    // igstr is 18.
                    if (taxtyp == 1) {
                        sgstr = rs1.getDouble(7) / 2;
                        cgstr = rs1.getDouble(7) / 2;
                    } else if (taxtyp == 2) {
                        igstr = rs1.getDouble(7);
                    }
                    double sgsta = (taxamount / 100) * sgstr;
                    double cgsta = (taxamount / 100) * cgstr;
                    double igsta = (taxamount / 100) * igstr;
                    // Continuing the example: 190 × 9% gives 17.1 each for SGST and CGST, so tot
                    // is 224.2; under IGST, 34.2 is added instead, giving the same 224.2.
                    double tot = taxamount + sgsta + cgsta + igsta;
                    tqty = tqty + qty;
                    trate = trate + rate;
                    tdisc = tdisc + disc;
                    tsgsta = tsgsta + sgsta;
                    tcgsta = tcgsta + cgsta;
                    tigsta = tigsta + igsta;
                    // tamount sums quantity times rate before discount, and it becomes the "Item
                    // Amount" column on sheet 2.
                    tamount = (qty * rate) + tamount;
                    // ttaxamount collects line totals including tax, and is later the base for the
                    // invoice total on sheet 2.
                    ttaxamount = ttaxamount + tot;

                   
                    Number lsgsta = new Number(17,row,sgsta,numberFormat);
                    sheet1.setColumnView(17, 15);
                    sheet1.addCell(lsgsta);

                    Number lcgsta = new Number(18,row,cgsta,numberFormat);
                    sheet1.setColumnView(18, 15);
                    sheet1.addCell(lcgsta);

                    Number ligsta = new Number(19,row,igsta,numberFormat);
                    sheet1.setColumnView(19, 15);
                    sheet1.addCell(ligsta);

                    Number ltot = new Number(20,row,tot,numberFormat);
                    sheet1.setColumnView(20, 15);
                    sheet1.addCell(ltot);
                    // The next line item goes on a new sheet-1 row.
                    row++;
                }

                //++++++++++ Add AP cost to invoice++++++++++++++++

                if (pakcost == false) {
                    // Each invap row with a positive sap adds a "Shipping & Packing Costs" row
                    // that repeats the invoice and buyer columns and fills only the Total Amount
                    // column; rows with sap of zero or less are skipped.
                    while (rs2.next()) {
                        pakcost = true;
                        if (rs2.getDouble(1) > 0) {
                            DateTime linvdt = new DateTime(0,row,df.parse(indt),dateFormats);
                            sheet1.setColumnView(0, 10);
                            sheet1.addCell(linvdt);

                            Label linvno = new Label(1, row,invno);
                            sheet1.setColumnView(1, 10);
                            sheet1.addCell(linvno);

                            Label lbname = new Label(2, row,bname);
                            sheet1.setColumnView(2, 20);
                            sheet1.addCell(lbname);

                            Label laddress = new Label(3,row,baddress);
                            sheet1.setColumnView(3, 30);
                            sheet1.addCell(laddress);

                            Label lgst = new Label(4,row,bgst);
                            sheet1.setColumnView(4, 20);
                            sheet1.addCell(lgst);

                            Label lpos = new Label(5,row,pos);
                            sheet1.setColumnView(5, 20);
                            sheet1.addCell(lpos);

                            Label lsname = new Label(6,row,sname);
                            sheet1.setColumnView(6, 20);
                            sheet1.addCell(lsname);

                            Label lsaddress = new Label(7,row,saddress);
                            sheet1.setColumnView(7, 30);
                            sheet1.addCell(lsaddress);

                            Label lsgst = new Label(8,row,sgst);
                            sheet1.setColumnView(8, 20);
                            sheet1.addCell(lsgst);

                            Label liname = new Label(9,row,"Shipping & Packing Costs");
                            sheet1.setColumnView(9, 40);
                            sheet1.addCell(liname);

                            // The packing amount goes in untaxed and is not added to ttaxamount;
                            // it joins the invoice total on sheet 2 through pacc instead.
                            Number ltot = new Number(20,row, rs2.getDouble(1),numberFormat);
                            // This sets column 20 to width 10, while item rows set it to 15, so
                            // its final width depends on which kind of row was written last.
                            sheet1.setColumnView(20, 10);
                            sheet1.addCell(ltot);

                            row++;
                        }
                    }
                }
                //++++++++++ Add AP cost to invoice++++++++++++++++
//---------------------------Invoice paid ------------------
                DateTime linvdt = new DateTime(0,row1,df.parse(indt),dateFormats);
                // Columns 0 to 11 of the summary row are written for every invoice; columns 12 to
                // 19 depend on invap rows below.
                sheet2.setColumnView(0, 10);
                sheet2.addCell(linvdt);
                Label linvno = new Label(1, row1,invno);
                 sheet2.setColumnView(1, 10);
                 sheet2.addCell(linvno);

                 // Credit Note
                double ca = 0;
                // SUM over no matching rows yields SQL NULL, which getDouble reads as 0, so ca is
                // 0 for invoices without credit notes.
                String q4 = "select sum(ta) from cdnos where invno = ? and cc=?";
                PreparedStatement statement4 = conn.prepareStatement(q4);
                statement4.setString(1, invno);
                statement4.setString(2, cc);
                ResultSet rs4 = statement4.executeQuery();
                while(rs4.next()){
                 ca = rs4.getDouble(1);
                }
                
                Label lbname = new Label(2,row1,bname);
                 sheet2.setColumnView(2, 20);
                sheet2.addCell(lbname);
                Label lbaddress = new Label(3,row1,baddress);
                 sheet2.setColumnView(3, 40);
                sheet2.addCell(lbaddress);
                Label lbgst = new Label(4,row1,bgst);
                 sheet2.setColumnView(4, 20);
                sheet2.addCell(lbgst);
                Label lpos = new Label(5,row1,pos);
                 sheet2.setColumnView(5, 20);
                sheet2.addCell(lpos);
                // The per-invoice totals written from here on were built while sheet 1 was filled
                // in the loop above.
                Number litma = new Number(6,row1,tamount,numberFormat);
                 sheet2.setColumnView(6, 10);
                sheet2.addCell(litma);
                Number ltdisc = new Number(7,row1,tdisc,numberFormat);
                 sheet2.setColumnView(7, 10);
                sheet2.addCell(ltdisc);
                // Taxable amount is item amount minus discount, e.g. 200 − 10 = 190 for the
                // earlier single-line example.
                Number lttaxamount = new Number(8,row1,(tamount-tdisc),numberFormat);
                 sheet2.setColumnView(8, 15);
                sheet2.addCell(lttaxamount);           
                Number ltsgsta = new Number(9,row1,tsgsta,numberFormat);
                 sheet2.setColumnView(9, 15);
                sheet2.addCell(ltsgsta);
                Number ltcgsta = new Number(10,row1,tcgsta,numberFormat);
                 sheet2.setColumnView(10, 15);
                sheet2.addCell(ltcgsta);
                Number ltigsta = new Number(11,row1,tigsta,numberFormat);
                 sheet2.setColumnView(11, 15);
                sheet2.addCell(ltigsta);
            //++++++ Get AP cost for invoice
                String q5 = "select sap,ro from invap where invno =?";
                // Without an invap row for the invoice, the loop below never runs, and columns 12
                // to 19 stay empty for that row.
                PreparedStatement statement5 = conn.prepareStatement(q5);
                statement5.setString(1, invno);
                ResultSet rs5 = statement5.executeQuery();
                double pacc = 0;
                double totc = 0;
                double ap   = 0;
                double dua = 0;
                double ro = 0;  // round off 

                // Each invap row writes to the same summary row, so with several rows, the values
                // from the last one end up in those cells.
                while(rs5.next()){
                pacc = rs5.getDouble(1);
                ap   = ib.amountPaid(invno, "Sales");
                ro = rs5.getDouble(2);
                // Invoice total is the taxed line totals plus this row's packing cost, e.g. 224.2
                // + 50 = 274.2.
                totc = ttaxamount + pacc;
                // Due is the total minus payments and credit notes, plus round-off. With totc
                // 274.2, ap 200, ca 0 and ro −0.2, dua is 74.2 − 0.2 = 74.0. ro is added here but
                // not to the total shown in column 13.
                dua = (totc - (ap + ca)) + ro;
                // round off 
                Number lro = new Number(12,row1,ro,numberFormat);
                sheet2.setColumnView(12, 15);
                sheet2.addCell(lro);
                Number ltotc = new Number(13,row1,totc,numberFormat);
                sheet2.setColumnView(13, 15);
                sheet2.addCell(ltotc);
                Number lcda = new Number(14,row1,ca, numberFormat);
                sheet2.setColumnView(14, 15);
                sheet2.addCell(lcda);
                // The Dr. Amount column is always written as 0.
                Number lda = new Number(15,row1,0,numberFormat);
                sheet2.setColumnView(15, 15);
                sheet2.addCell(lda);
                Number lap = new Number(16,row1,ap,numberFormat);
                sheet2.setColumnView(16, 15);
                sheet2.addCell(lap);
                // Payment type and notes come from the same object as ap, all looked up by invoice
                // number with "Sales".
                Label lpt = new Label(17,row1,ib.pType(invno, "Sales"));
                sheet2.setColumnView(17, 10);
                sheet2.addCell(lpt);
                Label lpn = new Label(18,row1,ib.notes(invno, "Sales"));
                sheet2.setColumnView(18, 10);
                sheet2.addCell(lpn);
                Number ldua = new Number(19,row1,dua,numberFormat);
                sheet2.setColumnView(19, 15);
                sheet2.addCell(ldua);
                }
                
                // Exactly one summary row per invoice, whether or not invap columns were filled.
                row1++;
            }

            // Credit notes are selected by their invoice date (indt), not their own date, using
            // the same range and cc as the invoices.
            String q2= "select cdno, strftime('%d-%m-%Y',cndt),invno,strftime('%d-%m-%Y',indt),bid,it,rc,pos,reson from cdnos where indt >=?" +
                    " and " + "indt <= ? and cc=?";
            PreparedStatement statement2 = conn.prepareStatement(q2);
            statement2.setString(1, sdt);
            statement2.setString(2, edt);
            statement2.setString(3, cc);
            ResultSet rs2 = statement2.executeQuery();
            String c_cdno = "";
            String c_cdnod = "";
            String c_indt = "";
            String c_invno = "";
            String c_bid = "";
            String c_reson = "";
            String c_pos = "";
            String c_rc = "";

            int c_taxtyp = 0;
            int row2 = 1;
            String c_bname = "";
            String c_baddress = "";
            String c_bgst = "";

            // Credit-note totals are reset per note; they are accumulated below but only the
            // per-line values reach the sheet.
            while (rs2.next()) {

                double c_tqty = 0;
                double c_trate = 0;
                double c_tdisc = 0;
                double c_tgst = 0;
                double c_ttaxamount = 0;
                double c_tsgsta = 0;
                double c_tcgsta = 0;
                double c_tigsta = 0;

                c_cdno = rs2.getString(1);
                c_cdnod = rs2.getString(2);
                c_invno = rs2.getString(3);
                 c_indt = rs2.getString(4);
                c_bid = rs2.getString(5);
                c_taxtyp = rs2.getInt(6);
                // The fields are read out of select order: position 8 is pos and 7 is rc, matching
                // the query's column list.
                c_pos = rs2.getString(8);
                c_rc = rs2.getString(7);
                c_reson = rs2.getString(9);

                // Each credit-note line becomes one sheet-3 row; a note with no cddtl rows adds
                // nothing to sheet 3.
                String q3 = "select desc,qty,unit,rate,idis,gst from cddtl where cdno =?" + " and cc=?";
                PreparedStatement statement3 = conn.prepareStatement(q3);
                statement3.setString(1, c_cdno);
                statement3.setString(2, cc);
                ResultSet rs3 = statement3.executeQuery();
                double c_qty = 0;
                double c_rate = 0;
                double c_disc = 0;
                double c_gst = 0;
                double c_taxamount = 0;
                // Rates start at zero for each credit note, so a taxtyp other than 1 or 2 leaves
                // its lines untaxed.
                double c_sgstr = 0;
                double c_cgstr = 0;
                double c_igstr = 0;
                double c_tamount = 0;

                while (rs3.next()) {
                    // The buyer is fetched again for each line, the same way as in the invoice
                    // loop, with the same non-null requirement on mobile and email.
                    String q4 = "select bname,bmobile,bemail,baddrs,gstno from buyerdtl where bid =? and cc=?";
                    PreparedStatement statement4 = conn.prepareStatement(q4);
                    statement4.setString(1, c_bid);
                    statement4.setString(2, cc);
                    ResultSet rs4 = statement4.executeQuery();
                    while (rs4.next()) {
                        c_bname = rs4.getString("bname");
                        String mob = rs4.getString("bmobile");
                        String email = rs4.getString("bemail");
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
                        c_baddress = rs4.getString("baddrs") + cs;
                        c_bgst = rs4.getString("gstno");
                    }
                    
                    // The credit-note date and the invoice date are both parsed with df, and
                    // either failing to parse aborts the export.
                    DateTime lcndt = new DateTime(0,row2,df.parse(c_cdnod),dateFormats);
                    sheet3.setColumnView(0, 10);
                    sheet3.addCell(lcndt);

                    Label lcnno = new Label(1, row2,c_cdno);
                    sheet3.setColumnView(1, 10);
                    sheet3.addCell(lcnno);
                    
                    DateTime linvdt = new DateTime(2,row2,df.parse(c_indt),dateFormats);
                    sheet3.setColumnView(2, 10);
                    sheet3.addCell(linvdt);
                    
                    Label linvno = new Label(3, row2,c_invno);
                    sheet3.setColumnView(3, 10);
                    sheet3.addCell(linvno);

                    Label lbname = new Label(4, row2,c_bname);
                    sheet3.setColumnView(4, 20);
                    sheet3.addCell(lbname);

                    Label laddress = new Label(5,row2,c_baddress);
                    sheet3.setColumnView(5, 30);
                    sheet3.addCell(laddress);

                    Label lgst = new Label(6,row2,c_bgst);
                    sheet3.setColumnView(6, 20);
                    sheet3.addCell(lgst);

                    Label lpos = new Label(7,row2,c_pos);
                    sheet3.setColumnView(7, 20);
                    sheet3.addCell(lpos);

                    Label lreson = new Label(8,row2,c_reson);
                    sheet3.setColumnView(8, 20);
                    sheet3.addCell(lreson);

                    Label liname = new Label(9,row2,rs3.getString(1));
                    sheet3.setColumnView(9, 40);
                    sheet3.addCell(liname);

                   c_qty = rs3.getDouble(2);
                    Number lqty = new Number(10,row2,c_qty,numberFormat);
                    sheet3.setColumnView(10, 10);
                    sheet3.addCell(lqty);

                    Label lunit = new Label(11,row2,rs3.getString(3));
                    sheet3.setColumnView(11, 10);
                    sheet3.addCell(lunit);

                    c_rate = rs3.getDouble(4);
                    Number lrate = new Number(12,row2,c_rate,numberFormat);
                    sheet3.setColumnView(12, 10);
                    sheet3.addCell(lrate);

                    c_disc = rs3.getDouble(5);
                    Number ldis = new Number(13,row2,c_disc,numberFormat);
                    sheet3.setColumnView(13, 10);
                    sheet3.addCell(ldis);

                    Label lrc = new Label(14,row2,c_rc);
                    sheet3.setColumnView(14, 10);
                    sheet3.addCell(lrc);

                     // Same arithmetic as the invoice lines: qty × rate − discount, then a tax
                     // split by taxtyp, so 2 × 100 − 10 at 18% gives 190, plus 17.1 + 17.1, for a
                     // total of 224.2.
                     c_taxamount = (c_qty * c_rate) - (c_disc);
                    Number ltamount = new Number(15,row2,c_taxamount,numberFormat);
                    sheet3.setColumnView(15, 15);
                    sheet3.addCell(ltamount);

                    if (c_taxtyp == 1) {
                        c_sgstr = rs3.getDouble(6) / 2;
                        c_cgstr = rs3.getDouble(6) / 2;
                    } else if (c_taxtyp == 2) {
                        c_igstr = rs3.getDouble(6);
                    }
                    double c_sgsta = (c_taxamount / 100) * c_sgstr;
                    double c_cgsta = (c_taxamount / 100) * c_cgstr;
                    double c_igsta = (c_taxamount / 100) * c_igstr;
                    double c_tot = c_taxamount + c_sgsta + c_cgsta + c_igsta;
                    c_tqty = c_tqty + c_qty;
                    c_trate = c_trate + c_rate;
                    c_tdisc = c_tdisc + c_disc;
                    c_tsgsta = c_tsgsta + c_sgsta;
                    c_tcgsta = c_tcgsta + c_cgsta;
                    c_tigsta = c_tigsta + c_igsta;
                    c_tamount = (c_qty * c_rate) + c_tamount;
                    c_ttaxamount = c_ttaxamount + c_tot;

                    Number lsgsta = new Number(16,row2,c_sgsta,numberFormat);
                    sheet3.setColumnView(16, 15);
                    sheet3.addCell(lsgsta);

                    Number lcgsta = new Number(17,row2,c_cgsta,numberFormat);
                    sheet3.setColumnView(17, 15);
                    sheet3.addCell(lcgsta);

                    Number ligsta = new Number(18,row2,c_igsta,numberFormat);
                    sheet3.setColumnView(18, 15);
                    sheet3.addCell(ligsta);

                    Number ltot = new Number(19,row2,c_tot,numberFormat);
                    sheet3.setColumnView(19, 15);
                    sheet3.addCell(ltot);
                    // Only this counter moves sheet-3 rows; it is independent of row and row1.
                    row2++;
                }//while after taxamount
            }
            // All query results have already been copied into cells, so the connection can be
            // closed before the file is written.
            conn.close();
            // Nothing reaches the file until this call; an exception anywhere earlier returns the
            // error string without writing the workbook.
            cworkbook.write();
            cworkbook.close();

            // The path is recorded only after the workbook is written and closed.
            CreateXls = FileName;
            try {
                // Opening the file in its default application is best effort; any failure, such as
                // on a system without a desktop, is ignored and the path is still returned.
                Desktop desktop = Desktop.getDesktop();
                File file = new File(FileName);
                if (file.exists()) {
                    desktop.open(file);
                }

            } catch (Exception e) {
            }

        } catch (Exception ex) {
           // Any exception in the export, including a failed date parse, SQL errors or a null
           // contact field, ends up here as an "ERROR: " string rather than being thrown.
           return "ERROR: " + ex.getMessage();
        }
        // On success this is the fname passed in.
        return CreateXls;
    }
}
