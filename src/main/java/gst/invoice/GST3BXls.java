/*
 * Builds a GSTR-3B spreadsheet for one company code and date range. It copies GSTR3B_Template.xls
 * to the requested file name and overwrites fixed cells on the copy's first sheet, which is held
 * in g3b for the duration of the call. It writes the company's GST number, then walks every sales
 * invoice in the range, nets each GST-rate group against that invoice's credit notes, and adds up
 * taxable value and tax. Purchase bills are netted the same way and split into reverse-charge and
 * input-credit totals. The workbook is then written, opened with the desktop's default application
 * if possible, and its path is returned.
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
import jxl.format.CellFormat;
import jxl.write.DateFormats;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Fills the GSTR-3B template workbook for a company and period and opens the result.
 */

public class GST3BXls {
    
    /**
     * Set to the output path only once the workbook has been written and closed; a failed call
     * returns an error string instead and leaves this value unchanged.
     */
    String CreateXls = "";
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
    /**
     * First sheet of the copy being filled; every cell write in createGST3BXls goes through it.
     */
    WritableSheet g3b = null;
    
    /**
     * sdt and edt must be yyyy-MM-dd text: sdt is parsed with that pattern for the month and
     * financial year, and both are bound as text to the date filters. The method returns fname on
     * success, or "ERROR: " plus the exception message when any SQL, parse or workbook step fails.
     */
    public String createGST3BXls(String cc, String sdt,String edt,String fname) throws IOException {
        
        try {
            
            SimpleDateFormat  newsdf = new SimpleDateFormat("dd-MM-yyyy");
            Date today = new Date();

            String FileName = fname;
           
            // The template is resolved against the working directory, and createWorkbook writes
            // its copy to FileName, so only the copy is filled in.
            Workbook workbook = Workbook.getWorkbook(new File("GSTR3B_Template.xls"));
            WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName),workbook);
            g3b = cworkbook.getSheet(0);
            
            NumberFormat decimalNo = new NumberFormat("#0.00");
            
            WritableCellFormat dcf = new WritableCellFormat(decimalNo);
            WritableCellFormat dmy = new WritableCellFormat(DateFormats.DEFAULT);
            
            SimpleDateFormat sdf;    //to find month
            sdf = new SimpleDateFormat ("MMMM");
            
            // One connection serves every query below and is closed just before the workbook is
            // written.
            Connection conn = DBCon.getConnection();
            String q = "select gst from company where cc=? and active='1'";
            PreparedStatement statement = conn.prepareStatement(q);
            statement.setString(1, cc);
            
            ResultSet rs = statement.executeQuery();
//            month
            
            WritableCell cell_m = g3b.getWritableCell(6, 5);
            CellFormat cfm_m = cell_m.getCellFormat();
            // jxl indexes columns and rows from zero, so (6,5) is cell G6. The month name comes
            // from sdt in the default locale, e.g. 2018-07-01 gives July. Replacing the cell with
            // a new Label carrying the old cell's format keeps the template's styling.
            Label gstm = new Label(cell_m.getColumn(), cell_m.getRow(), sdf.format(new SimpleDateFormat ("yyyy-MM-dd").parse(sdt)),cfm_m);
            g3b.addCell(gstm);
            cell_m.setCellFormat(cfm_m);
            
//            year
             WritableCell cell_y = g3b.getWritableCell(6, 4);
             CellFormat cfm_y = cell_y.getCellFormat();
             // Financial-year text for the same start date goes into G5, again keeping the
             // template format.
             Label fy = new Label(cell_y.getColumn(), cell_y.getRow(),FYR.getFYR(new SimpleDateFormat ("yyyy-MM-dd").parse(sdt)), cfm_y);
             g3b.addCell(fy);
             cell_y.setCellFormat(cfm_y);           
            
            // If several active rows match the company code, each one overwrites C5 and the last
            // GST number stays; if none match, C5 keeps the template value.
            while (rs.next()) {
                //                header
                
                WritableCell cell = g3b.getWritableCell(2, 4);
                CellFormat cfm = cell.getCellFormat();
                Label gstn = new Label(2, 4, rs.getString(1),cfm);
                g3b.addCell(gstn);
                cell.setCellFormat(cfm);
            }
            
            // Both date bounds are inclusive. The loop reads invno, bid, taxtyp and dst (kept as
            // pos) by column position.
            String q1 = "select strftime('%d-%m-%Y',indt),invno,bid,taxtyp,rc,sipname,sipaddress,sipgst,dst from invnos where indt >=? and " + "indt <= ? and cc=?";
            PreparedStatement statement1 = conn.prepareStatement(q1);
            statement1.setString(1, sdt);
            statement1.setString(2, edt);
            statement1.setString(3, cc);
            
            ResultSet rs1 = statement1.executeQuery();
            
// outward supply (other than reverse charge)
            System.out.println(" bgstno= " + q1);
            String indt ="", invno = "", pos = "" ; int taxtyp = 0; 
            double inv_totia_g = 0,inv_totitx_g =0, sgst_g=0,cgst_g=0,igst_g=0,zigst_g=0,z_totia_g =0;
            String bid = "",bgstno ="";
            // Next free zero-based row of the table of inter-state supplies to unregistered
            // persons. Row 78 is Excel row 79, and ct moves down one row for each row written.
            int ct = 78; //row of the excel table =78
            while (rs1.next()) {
                invno = rs1.getString(2);
                bid = rs1.getString(3);
                taxtyp = rs1.getInt(4);
                pos = rs1.getString(9);
                
                // This finds the credit notes raised against the invoice. Their item values are
                // summed per GST rate into cn_totia_g so that each rate group of the invoice can
                // be reduced by the matching credit. Example: two notes at 18% worth 150 and 50
                // give the entry 18.0 -> 200.0.
                String q3 = "select cdno from cdnos where invno =? and cc=?";
                PreparedStatement statement3 = conn.prepareStatement(q3);
                statement3.setString(1, invno);
                statement3.setString(2, cc);
                ResultSet rs3 = statement3.executeQuery();
                String crdno;
                java.util.Map<Double, Double> cn_totia_g = new java.util.HashMap<>();
                while (rs3.next()) {
                    crdno = rs3.getString("cdno");
                    String q5 = "select sum((qty*rate) - idis) as tba,gst from cddtl where cdno =? group by gst";
                    PreparedStatement statement5 = conn.prepareStatement(q5);
                    statement5.setString(1, crdno);
                    ResultSet rs5 = statement5.executeQuery();
                    while (rs5.next()) {
                        cn_totia_g.merge(rs5.getDouble("gst"), rs5.getDouble("tba"), Double::sum);
                    }
                }
                
                // Only the buyer's gstno is used. With several rows the last one stays, and a
                // missing or null value becomes an empty string, so the length test below always
                // has a string to check.
                String qc = "select bname,bmobile,bemail,baddrs,gstno from buyerdtl where bid =? and cc=?";
                PreparedStatement statementc = conn.prepareStatement(qc);
                statementc.setString(1, bid);
                statementc.setString(2, cc);
                
                ResultSet rsc = statementc.executeQuery();
                bgstno = "";
                while (rsc.next()) {
                    bgstno = rsc.getString("gstno");
                }
                if (bgstno == null) {
                    bgstno = "";
                }
                // Returns one row per GST rate on the invoice, each holding the sum of quantity
                // times rate less the item discount.
                String q4 = "select sum((qty*rate) - idis) as tba,gst from invdtl where invno =?"
                        + " and cc=? group by gst";
                PreparedStatement statement4 = conn.prepareStatement(q4);
                statement4.setString(1, invno);
                statement4.setString(2, cc);
                
                ResultSet rs4 = statement4.executeQuery();
                while (rs4.next()) {
                    double gst1 = rs4.getDouble("gst");
                    // This is the net taxable value for the slab. Example: 1000 invoiced at 18%
                    // with a 200 credit at 18% gives at = 800. A credit at a rate the invoice does
                    // not have is never subtracted.
                    double at = rs4.getDouble("tba") - cn_totia_g.getOrDefault(gst1, 0.0);
                    
                    // Positive rates add to the taxable total. Zero-rated groups go to z_totia_g
                    // instead.
                    if (gst1 > 0) {
                        inv_totia_g += at;
                        // When taxtyp is 1, the tax is split equally into CGST and SGST, e.g. 800
                        // at 18% gives 72 each. Any other value books the full 144 as IGST.
                        if (taxtyp == 1) {
                            cgst_g += (at / 100.0) * gst1 / 2.0;
                            sgst_g += (at / 100.0) * gst1 / 2.0;
                            
                        } else {
                            igst_g += (at / 100.0) * gst1;
                            // A table row is written when the buyer's GST number has fewer than 12
                            // characters and the running IGST total is positive. Each row holds
                            // pos in column B, this slab's taxable value in C and its IGST in D,
                            // so an invoice with two rates fills two rows.
                            if (bgstno.length() < 12 && igst_g > 0) {//inter state sale to unregistered person
                                
                                WritableCell posl = g3b.getWritableCell(1, ct);
                                CellFormat cfm_pos = posl.getCellFormat();
                                Label poslb = new Label(posl.getColumn(), posl.getRow(), pos,cfm_pos );
                                g3b.addCell(poslb);
                                posl.setCellFormat(cfm_pos);   
          
                
                //                 total assessable value
                
                                WritableCell cell_tta_i = g3b.getWritableCell(2, ct);
                                CellFormat cfm_tta_i = cell_tta_i.getCellFormat();
                                Number tta_i = new Number(cell_tta_i.getColumn(), cell_tta_i.getRow(), at,cfm_tta_i);
                                g3b.addCell(tta_i);
                                cell_tta_i.setCellFormat(cfm_tta_i);
                                
                //                 igst amount
                                
                                WritableCell cell_igst_i = g3b.getWritableCell(3, ct);
                                CellFormat cfm_igst_i = cell_igst_i.getCellFormat();
                                Number igst_i = new Number(cell_igst_i.getColumn(), cell_igst_i.getRow(),(at / 100.0) * gst1, cfm_igst_i);
                                g3b.addCell(igst_i);
                                cell_igst_i.setCellFormat(cfm_igst_i);
                                
                                ct++;
                            }
                        }
                        
                    } else {
                        z_totia_g += at;
                        zigst_g += (at / 100.0) * gst1;
                        
                    }
                }
            }
            
//            outward taxable supply totals
             
            WritableCell cell_tta = g3b.getWritableCell(2, 10);
            CellFormat cfm_tta = cell_tta.getCellFormat();
            // Row 10 (Excel row 11) receives the taxable-supply totals: taxable value in C, then
            // IGST, CGST and SGST in D, E and F.
            Number tta = new Number(cell_tta.getColumn(), cell_tta.getRow(), inv_totia_g,cfm_tta);
            g3b.addCell(tta);
            cell_tta.setCellFormat(cfm_tta);
            
            WritableCell cell_igst = g3b.getWritableCell(3, 10);
            CellFormat cfm_igst = cell_igst.getCellFormat();
            Number igst = new Number(cell_igst.getColumn(), cell_igst.getRow(), igst_g,cfm_igst);
            g3b.addCell(igst);
            cell_igst.setCellFormat(cfm_igst);
            
            WritableCell cell_cgst = g3b.getWritableCell(4, 10);
            CellFormat cfm_cgst = cell_cgst.getCellFormat();
            Number cgst = new Number(cell_cgst.getColumn(), cell_cgst.getRow(), cgst_g,cfm_cgst);
            g3b.addCell(cgst);
            cell_cgst.setCellFormat(cfm_cgst);
            
            WritableCell cell_sgst = g3b.getWritableCell(5, 10);
            CellFormat cfm_sgst = cell_sgst.getCellFormat();
            Number sgst = new Number(cell_sgst.getColumn(), cell_sgst.getRow(), sgst_g,cfm_sgst);
            g3b.addCell(sgst);
            cell_sgst.setCellFormat(cfm_cgst);
            
//            outward supply zgst
            
            WritableCell cell_ttz = g3b.getWritableCell(2, 12);
            CellFormat cfm_ttz = cell_ttz.getCellFormat();
            // The zero-rated taxable value goes to C13.
            Number ttz = new Number(cell_ttz.getColumn(), cell_ttz.getRow(), z_totia_g ,cfm_ttz);
            g3b.addCell(ttz);
            cell_tta.setCellFormat(cfm_ttz);
            
//Inward supplies: reverse charge and ITC
            String qb1 = "select strftime('%d-%m-%Y',billdt),billno,sid,taxtype,rc from billnos where billdt >=? and " + "billdt <= ? and cc=?";
            PreparedStatement statementb1 = conn.prepareStatement(qb1);
            statementb1.setString(1, sdt);
            statementb1.setString(2, edt);
            statementb1.setString(3, cc);
            
            ResultSet rsb1 = statementb1.executeQuery();
            System.out.println(" Q= " + qb1);
            String billno = ""; int btaxtyp= 0;
            double bill_totia_g = 0,bill_totitx_g =0, b_cn_totia_g = 0,b_sgst_g=0,b_cgst_g=0,b_igst_g=0,itc_totia_g=0,itc_sgst_g=0,itc_cgst_g=0,itc_igst_g=0;
            
            String rc = "";
            
            while (rsb1.next()) {
                billno = rsb1.getString(2);
                // The bill's tax type is stored in taxtyp, which the sales loop has finished with.
                taxtyp = rsb1.getInt(4);
                rc= rsb1.getString(5);
                // Purchase credit notes are netted per rate in the same way as sales credits; they
                // are found by putting the bill number in their invno column.
                String q3 = "select cdno from pcdnos where invno =? and cc=?";
                PreparedStatement statement3 = conn.prepareStatement(q3);
                statement3.setString(1, billno);
                statement3.setString(2, cc);
                ResultSet rs3 = statement3.executeQuery();
                String crdno;
                java.util.Map<Double, Double> cn_totia_g = new java.util.HashMap<>();
                while (rs3.next()) {
                    crdno = rs3.getString("cdno");
                    String q5 = "select sum((qty*rate) - idis) as tba,gst from pcddtl where cdno =? group by gst";
                    PreparedStatement statement5 = conn.prepareStatement(q5);
                    statement5.setString(1, crdno);
                    ResultSet rs5 = statement5.executeQuery();
                    while (rs5.next()) {
                        cn_totia_g.merge(rs5.getDouble("gst"), rs5.getDouble("tba"), Double::sum);
                    }
                }
                
                // Only rate groups above zero are returned, so zero-rated bill items add nothing
                // to any total.
                String q4 = "select sum((iqty*irate) - idis) as tba,gstr from billdtl where billno =?"
                        + " and cc=? and gstr > 0 group by gstr";
                PreparedStatement statement4 = conn.prepareStatement(q4);
                statement4.setString(1, billno);
                statement4.setString(2, cc);
                
                ResultSet rs4 = statement4.executeQuery();
                while (rs4.next()) {
                    double at = rs4.getDouble("tba") - cn_totia_g.getOrDefault(rs4.getDouble("gstr"), 0.0);
                    double gst1 = rs4.getDouble("gstr");
                    
                    // Bills whose rc equals Yes, in any letter case, feed the reverse-charge
                    // totals; any other text counts as input tax credit. A null rc throws here and
                    // makes the whole call return an ERROR string.
                    if (rc.equalsIgnoreCase("Yes")) {
                        bill_totia_g += at;
                        // The split works as for sales: taxtyp 1 halves the tax into CGST and
                        // SGST, and any other value books it all as IGST.
                        if (taxtyp == 1) {
                            b_cgst_g += (at / 100.0) * gst1 / 2.0;
                            b_sgst_g += (at / 100.0) * gst1 / 2.0;
                            
                        } else {
                            b_igst_g += (at / 100.0) * gst1;
                        }
                    }else{
                        itc_totia_g += at;
                        if (taxtyp == 1) {
                        itc_cgst_g += (at / 100.0) * gst1 / 2.0;
                        itc_sgst_g += (at / 100.0) * gst1 / 2.0;                            
                        }else{
                        itc_igst_g += (at / 100.0) * gst1 ;
                        }
                    }
                        
                        
                }

        }
//            reverse charge total
            WritableCell cell_b_tta = g3b.getWritableCell(2, 13);
            CellFormat cfm_b_tta = cell_b_tta.getCellFormat();
            // Row 13 (Excel row 14) receives the reverse-charge taxable value in C, with IGST,
            // CGST and SGST in D, E and F.
            Number b_tta = new Number(cell_b_tta.getColumn(), cell_b_tta.getRow(), bill_totia_g,cfm_b_tta);
            g3b.addCell(b_tta);
            cell_b_tta.setCellFormat(cfm_b_tta);

//            reverse charge igst
            WritableCell cell_b_igst = g3b.getWritableCell(3, 13);
            CellFormat cfm_b_igst = cell_b_igst.getCellFormat();
            Number b_igst = new Number(cell_b_igst.getColumn(), cell_b_igst.getRow(), b_igst_g,cfm_b_igst);
            g3b.addCell(b_igst);
            cell_b_igst.setCellFormat(cfm_b_tta);
            
//           reverse charge cgst
              WritableCell cell_b_cgst = g3b.getWritableCell(4, 13);
              CellFormat cfm_b_cgst = cell_b_cgst.getCellFormat();
              Number b_cgst = new Number(cell_b_cgst.getColumn(), cell_b_cgst.getRow(), b_cgst_g,cfm_b_cgst);
              g3b.addCell(b_cgst);
              cell_b_cgst.setCellFormat(cfm_b_cgst);
            
//            reverse charge sgst  
              WritableCell cell_b_sgst = g3b.getWritableCell(5, 13);
              CellFormat cfm_b_sgst = cell_b_sgst.getCellFormat();
              Number b_sgst = new Number(cell_b_sgst.getColumn(), cell_b_sgst.getRow(), b_sgst_g,cfm_b_sgst);
              g3b.addCell(b_sgst); 
              cell_b_sgst.setCellFormat(cfm_b_sgst);
            
//            input tax credit igst, cgst, sgst
                WritableCell cell_itc_igst = g3b.getWritableCell(2, 25);
                CellFormat cfm_itc_igst = cell_itc_igst.getCellFormat();
                // Input tax credit goes to row 25 (Excel row 26), with IGST, CGST and SGST in
                // columns C, D and E. No taxable value is written for it.
                Number itc_igst = new Number(cell_itc_igst.getColumn(), cell_itc_igst.getRow(),itc_igst_g, cfm_itc_igst);
                g3b.addCell(itc_igst);
                cell_itc_igst.setCellFormat(cfm_itc_igst);

                WritableCell cell_itc_cgst = g3b.getWritableCell(3, 25);
               CellFormat cfm_itc_cgst = cell_itc_cgst.getCellFormat();
                Number itc_cgst = new Number(cell_itc_cgst.getColumn(), cell_itc_cgst.getRow(),itc_cgst_g, cfm_itc_cgst);
               g3b.addCell(itc_cgst);
               cell_b_cgst.setCellFormat(cfm_itc_cgst);
               
               WritableCell cell_itc_sgst = g3b.getWritableCell(4, 25);
               CellFormat cfm_itc_sgst = cell_itc_sgst.getCellFormat();
                Number itc_sgst = new Number(cell_itc_sgst.getColumn(), cell_itc_sgst.getRow(),itc_sgst_g, cfm_itc_sgst);
               g3b.addCell(itc_sgst);
               cell_b_sgst.setCellFormat(cfm_itc_sgst);
                 
       conn.close();
       
       // write() saves every cell change to FileName, and close() releases the file before the
       // desktop tries to open it.
       cworkbook.write();
       cworkbook.close();
       
       CreateXls = FileName;
       
       // Opening the file is best effort: any failure here, such as having no desktop support, is
       // ignored and the path is still returned.
       try {
                Desktop desktop = Desktop.getDesktop();
                File file = new File(FileName);
                if (file.exists()) {
                    desktop.open(file);
                }
            } catch (Exception e) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "ERROR: " + ex.getMessage();
        }
        return CreateXls;
    }
    /**
     * Sample run for company GD2 over July 2018 that writes gst3btest.xls to the working
     * directory; its return value is ignored.
     */
    public static void main(String[] args) throws IOException {
        GST3BXls gstr3b = new GST3BXls();
        gstr3b.createGST3BXls("GD2","2018-07-01","2018-07-30","gst3btest.xls");
    }
}
