/*
 * Builds a stock statement spreadsheet for one company and date range, writes it to the given path
 * and opens it with the desktop's default application. Three merged title rows show a heading, the
 * company name and the range, followed by a header row whose three level columns are named from a
 * settings entry. Item codes that appear in invoices, transfers or bills within the range are
 * collected once each. Every code that matches an active item becomes a row with its details, its
 * stored quantity, in and out quantities from StockQty, and a closing quantity of opening plus in
 * minus out.
 */
package gst.invoice;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExportStockStatementXls {
    /**
     * Used to round StockQty results to two decimals: the value is formatted and then parsed back
     * into a double.
     */
    private static DecimalFormat formatter = new DecimalFormat("#0.00");
    
    /**
     * cc filters every query to one company; sdt and edt bound the movement dates and are printed
     * in the title. Returns fname on success, or "ERROR: " followed by the exception message if
     * anything fails.
     */
    public String createSSXls(String cc,String sdt,String edt,String fname) throws IOException{
        String CreateXls="";
        try {
            DateFormat dt = new SimpleDateFormat("dd-MM-yyyy HHmmss");
            NumberFormat decimalNo = new NumberFormat("#0.00");
            WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
            Date dtn=new Date();
            String FileName =fname;
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName));
            WritableSheet sheet = cworkbook.createSheet("Stock Statement", 0);
            
            // Rows 0 to 2 each span all 15 columns, giving the title, company name and date range
            // their full width.
            sheet.mergeCells(0, 0, 14, 0);
            sheet.mergeCells(0, 1, 14, 1);
            sheet.mergeCells(0, 2, 14, 2);
            // Thin-bordered Times 10 format, used for the header row and set on every cell of each
            // data row.
            WritableFont cellFont = new WritableFont(WritableFont.TIMES, 10);
             WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
             cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
             cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        
             Connection conn = DBCon.getConnection();
            // If several settings rows match, the last one read wins.
            String qh= "select parm from settings where cat='ITM'";
            PreparedStatement statementh = conn.prepareStatement(qh);
            ResultSet rsh = statementh.executeQuery();
            String iprm = "";
            while (rsh.next()){
                iprm= rsh.getString(1);
            }
            // The "0L" prefix marks a level as disabled; data rows later give those columns width
            // 0 so they are hidden.
            String l1 = "0L1";
            String l2 = "0L2";
            String l3 = "0L3";

             // Setting format: "flag,label~flag,label~flag,label"; flag 1 enables the level label
             if (iprm.length()>0){   
                // The entry must have three "~" parts, each with a comma, or indexing throws and
                // the method returns an error string. For example, "1,Brand~0,Size~1,Colour" sets
                // l1 to Brand, leaves l2 as 0L2 and sets l3 to Colour.
                String[] split1 = iprm.split("~");
                String part1sl1 = split1[0]; 
                String part2sl2 = split1[1]; 
                String part3sl3 = split1[2]; 
                 String[] l1s = part1sl1.split(",");
                 String[] l2s = part2sl2.split(",");
                 String[] l3s = part3sl3.split(",");
                 
                 if (l1s[0].equalsIgnoreCase("1")){
                     l1 = l1s[1];
                 }
                 if (l2s[0].equalsIgnoreCase("1")){
                     l2 = l2s[1];
                 }
                 if (l3s[0].equalsIgnoreCase("1")){
                     l3 = l3s[1];
                 }
             }
             
            String[] Header = new String[15];
            Header[0] = "Sl. No.";
            Header[1] = "Item Code";
            Header[2] = "Item Details";
            Header[3] = l1;
            Header[4] = l2;
            Header[5] = l3;
            Header[6] = "Unit";
            Header[7] = "HSN/SAC";
            Header[8] = "Sale Price";
            Header[9] = "Purchase Price";
            Header[10] = "GST Rate%";
            Header[11] = "Opening Qty.";
            Header[12] = "Out Qty.";
            Header[13] = "In Qty.";
            Header[14] = "Closing Qty.";
            
            // Centred Times 12 format for the heading and company rows; the left-aligned format
            // below is for the date range row.
            WritableFont cellFontH = new WritableFont(WritableFont.TIMES, 12);
            WritableCellFormat cellFormatH = new WritableCellFormat(cellFontH);
            cellFormatH.setVerticalAlignment(VerticalAlignment.CENTRE);
            cellFormatH.setAlignment(Alignment.CENTRE);
            cellFormatH.setBorder(Border.ALL, BorderLineStyle.THIN);
            
             WritableFont cellFontRP = new WritableFont(WritableFont.TIMES, 10);
            WritableCellFormat cellFormatRP = new WritableCellFormat(cellFontRP);
            cellFormatRP.setVerticalAlignment(VerticalAlignment.CENTRE);
            cellFormatRP.setAlignment(Alignment.LEFT);
            cellFormatRP.setBorder(Border.ALL, BorderLineStyle.THIN);

            // Company name for the second title row; it stays empty if no company matches cc.
            String q2= "select name from company where cc=?";
            PreparedStatement statement2 = conn.prepareStatement(q2);
            statement2.setString(1, cc);
            ResultSet rs2 = statement2.executeQuery();
                String company = "";
                  while (rs2.next()){ 
                    company = rs2.getString(1);
                  }
            Label lst = new Label(0, 0, "STOCK STATEMENT",cellFormatH);
            sheet.addCell(lst);
            Label cname = new Label(0, 1, company,cellFormatH);
            sheet.addCell(cname);
            
            // The bounds are printed as they were passed, without reformatting.
            Label datep = new Label(0, 2, "Date(s): "+sdt+" To "+edt,cellFormatRP);
            sheet.addCell(datep);
            
            // Column headers go in row 3, directly under the three title rows.
            for (int i = 0; i < Header.length; i++) {
                Label label = new Label(i, 3, Header[i]);
                sheet.addCell(label);
                WritableCell cell = sheet.getWritableCell(i, 3);
                cell.setCellFormat(cellFormat);
            }
                // Item codes moved in the period: invoices, transfers and bills
              String q1 = "select a.ic as sic from "+
              "(select invno,ic from invdtl where cc = ? ) a, "+
              "(select invno from invnos where cc = ? and indt >=? and indt <=? ) b "+
              "where a.invno = b.invno "+
              "UNION select icode as sic  from tfdtl where cc = ? and tdate >=? "+
              "and tdate <=? "+
              "UNION select a.icode as sic from ("+
              "select icode,billno from billdtl where cc = ? ) a, "+
              "(select billno from billnos where cc = ? and billdt >=? "+
              "and billdt <=? ) b where a.billno = b.billno";

                // Parameters are bound in placeholder order: 1 to 4 for invoices, 5 to 7 for
                // transfers, 8 to 11 for bills. UNION drops repeated codes, so each item code is
                // visited once.
                PreparedStatement statement1 = conn.prepareStatement(q1);
                statement1.setString(1, cc);
                statement1.setString(2, cc);
                statement1.setString(3, sdt);
                statement1.setString(4, edt);
                statement1.setString(5, cc);
                statement1.setString(6, sdt);
                statement1.setString(7, edt);
                statement1.setString(8, cc);
                statement1.setString(9, cc);
                statement1.setString(10, sdt);
                statement1.setString(11, edt);
                ResultSet rs1 = statement1.executeQuery();
                // Data starts at row 4, so the serial number row-3 begins at 1.
                int row = 4;
                while (rs1.next()){ 
                    
                    // Codes with no matching active item produce no row and do not use up a serial
                    // number.
                    String q= "select cc, gm, ic, iname, unit, hsn, loc, srate, prate, sqty, gstr, igstr,l1,l2,l3 from itm where cc=? and ic = ? and active = '1'";
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, cc);
                statement.setString(2, rs1.getString(1));
                ResultSet rs = statement.executeQuery();
                    String ic="";
                  while (rs.next()){ 
                      
                        jxl.write.Number lslno = new jxl.write.Number(0,row,(row-3),numberFormat);
                        sheet.setColumnView(0, 8);
                        sheet.addCell(lslno);
                      
                        ic = rs.getString("ic");
                        Label lic = new Label(1,row,ic);
                        sheet.setColumnView(1, 10);
                        sheet.addCell(lic);
                      
                        WritableCell lim = sheet.getWritableCell(2, row);
                        lim = new Label(2,row,rs.getString("iname"));
                        sheet.setColumnView(2, 25);
                        sheet.addCell(lim);
                        
                        // Width 0 hides a level column whose label was not enabled in the settings
                        // entry.
                        int l1w = 25;
                        if(l1.startsWith("0L")) {l1w = 0;}
                        int l2w = 25;
                        if(l2.startsWith("0L")) {l2w = 0;}
                        int l3w = 25;
                        if(l3.startsWith("0L")) {l3w = 0;}
                        
                        Label liml1 = new Label(3,row,rs.getString("l1"));
                        sheet.setColumnView(3, l1w);
                        sheet.addCell(liml1);
                        
                        Label liml2 = new Label(4,row,rs.getString("l2"));
                        sheet.setColumnView(4, l2w);
                        sheet.addCell(liml2);
                        
                        Label liml3 = new Label(5,row,rs.getString("l3"));
                        sheet.setColumnView(5, l3w);
                        sheet.addCell(liml3);
                        
                        Label lunit = new Label(6,row,rs.getString("unit"));
                        sheet.setColumnView(6, 10);
                        sheet.addCell(lunit);
                        Label lhsn = new Label(7,row,rs.getString("hsn"));
                        sheet.setColumnView(7, 10);
                        sheet.addCell(lhsn);
                        
                        jxl.write.Number lsrate = new jxl.write.Number(8,row,rs.getDouble("srate"),numberFormat);
                        sheet.setColumnView(8, 12);
                        sheet.addCell(lsrate);
                        
                        jxl.write.Number lprate = new jxl.write.Number(9,row,rs.getDouble("prate"),numberFormat);
                        sheet.setColumnView(9, 12);
                        sheet.addCell(lprate);
                        
                        jxl.write.Number lgstr = new jxl.write.Number(10,row,rs.getDouble("gstr"),numberFormat);
                        sheet.setColumnView(10, 12);
                        sheet.addCell(lgstr);
                        // The opening figure is the item's stored sqty.
                        double os=rs.getDouble("sqty");
                        // Both StockQty results are rounded to two decimals; for example 4.567
                        // becomes 4.57.
                        double si = Double.parseDouble(formatter.format(new StockQty().getStockCQtyDt(cc,ic,sdt,edt)));
                        double so = Double.parseDouble(formatter.format(new StockQty().getStockDQtyDt(cc, ic, sdt, edt)));
                        
                        jxl.write.Number lsoqty = new jxl.write.Number(11,row,os,numberFormat);
                        sheet.setColumnView(11, 12);
                        sheet.addCell(lsoqty);
                        
                        jxl.write.Number lsdqty = new jxl.write.Number(12,row,so,numberFormat);
                        sheet.setColumnView(12, 12);
                        sheet.addCell(lsdqty);
                        
                        jxl.write.Number lscqty = new jxl.write.Number(13,row,si,numberFormat);
                        sheet.setColumnView(13, 12);
                        sheet.addCell(lscqty);
                        
                        // Closing quantity is opening plus in minus out: 10 opening, 5 in and 3
                        // out give 12.
                        jxl.write.Number lstock = new jxl.write.Number(14,row,(os + si - so),numberFormat);
                        sheet.setColumnView(14, 12);
                        sheet.addCell(lstock);

                        // Sets the bordered format on every one of the 15 cells in the row, after
                        // all values are written.
                        for (int i = 0; i < Header.length; i++) {
                            WritableCell cell = sheet.getWritableCell(i, row);
                            cell.setCellFormat(cellFormat);
                        }
                        row++;
                        }
                }
            // The connection is closed before writing, because every value is already held in the
            // in-memory workbook.
            conn.close();
            cworkbook.write();
            cworkbook.close();
            CreateXls=FileName;
                    
                    // Any failure while opening the file with the desktop application is ignored,
                    // so the path is still returned.
                    try{
                    Desktop desktop = Desktop.getDesktop();               
                    File file = new File(FileName);
                    if (file.exists()) {            
                    desktop.open(file);            
                    }
                    }catch(Exception e){}
            return CreateXls;
        }catch(Exception ex){
            // Any failure from the queries, settings parsing or spreadsheet calls is reported as
            // text instead of being thrown.
            return "ERROR: "+ex.getMessage();
            
        }
            
    }
    
}
