/*
 * Builds an Excel report for one company code and date range by copying a template workbook and
 * filling four of its sheets with rows from the database. Each bill in billnos is read in turn.
 * For each bill the code fetches its line items, its supplier's GSTIN and its summed totals, then
 * writes every line item as one row on sheet 0 or sheet 1, depending on that GSTIN. Debit notes
 * from pcdnos follow the same pattern and go to sheet 2 or sheet 3. The finished file is written
 * and opened in the desktop's default application, and its name is returned; if any step throws,
 * an "ERROR: " message is returned instead.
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
import jxl.write.DateFormats;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class GSTR4Xls {
/**
 * Set only after the workbook has been written and closed, and returned on success; the error path
 * returns its own string instead.
 */
String CreateXls = "";
private static final DateFormat dateFormat = new SimpleDateFormat("MMM");

/**
 * cc filters every query, sdt and edt are bound unchanged as inclusive lower and upper bounds on
 * the stored dates, so they must be in the same form as those dates for the comparison to work,
 * and fname is the output path.
 */
public String createGSTR4Xls(String cc,String sdt,String edt,String fname) throws IOException {
 try {
   // Must match the strftime('%d-%m-%Y') pattern used in the SQL, because every date cell is built
   // by parsing those query strings; change both together.
   DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
   Date dateBS = new Date();
   String FileName=fname;
   // The template is read by relative path from the working directory and copied into the new
   // file, so its header rows survive; a missing template throws and the method returns the
   // "ERROR: " text.
   Workbook workbook =Workbook.getWorkbook(new File("GSTR4_Template.xls"));
   WritableWorkbook cworkbook = null;
   cworkbook = Workbook.createWorkbook(new File(FileName),workbook);
   // These formats are created once and shared by every number and date cell written below.
   NumberFormat decimalNo = new NumberFormat("#0.00");
   WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
   WritableCellFormat dateFormats =new WritableCellFormat(DateFormats.DEFAULT);
   // The template's sheet order is relied on: index 0 and 1 take bills, index 2 and 3 take debit
   // notes.
   WritableSheet b2b4 =cworkbook.getSheet(0);
   WritableSheet b2cl4 =cworkbook.getSheet(1);
   WritableSheet cdnr4 =cworkbook.getSheet(2);
   WritableSheet cdnur4 =cworkbook.getSheet(3);
   
   Connection conn = DBCon.getConnection();
   // Columns are read back by position below, so their order here must not change; strftime turns
   // billdt into the dd-MM-yyyy form that df parses.
   String q = "select strftime('%d-%m-%Y',billdt),billno,sid,taxtype,rc,sipname,sipaddress,sipgst,pos,packc,ro from billnos where billdt >=?"
                + " and " + "billdt <= ?" +" and cc=?";
   PreparedStatement statement = conn.prepareStatement(q);
   statement.setString(1, sdt);
   statement.setString(2, edt);
   statement.setString(3, cc);
   ResultSet rs = statement.executeQuery();
   String indt="";
   String invno="";
   String bid="";
   String spid="";
   String pos="";
   int taxtyp=0;
   // row and row1 hold the next free row on sheets 0 and 1; starting at 4 leaves rows 0 to 3 for
   // the template's headings.
   int row=4;int row1=4;int row2=4;int row3=4;
   int row4=4;String bname="";String baddress="";
   String bgst="";String sname="";String saddress="";
   String sgst="";String rc="";double pcost=0;double ro=0;
   System.out.println(q);
    while (rs.next()) {
        double tqty=0;
        double trate=0;
        double tdisc=0;
        double tgst=0;
        double ttaxamount=0;
        double gsta=0;
        indt=rs.getString(1);
        invno=rs.getString(2);
        bid=rs.getString(3);
        taxtyp=rs.getInt(4);rc=rs.getString(5);
        sname=rs.getString(6);saddress=rs.getString(7);
        sgst=rs.getString(8);pos=rs.getString(9);
        pcost=rs.getDouble(10);ro=rs.getDouble(11);
        
       String q1="select idesc,iqty,iunit,irate,idis,gstr from billdtl where billno =?"+ " and cc=?" ;
       PreparedStatement statement1 = conn.prepareStatement(q1);
       statement1.setString(1, invno);
       statement1.setString(2, cc);
       ResultSet rs1 = statement1.executeQuery();
       double qty=0;double rate=0;double disc=0;double gst=0;double taxamount=0;
       
       double i_sgstp=0D;
       double i_cgstp=0D;
       double i_igstp=0D;
       double i_sgstr=0D;
       double i_cgstr=0D;
       double i_igstr=0D;
      // Supplier lookup by the bill's sid; if no row matches, bgst keeps the empty value set just
      // before the loop and the bill's lines go to sheet 1.
      String q3="select sname,smobile,semail,saddrs,gstno from supldtl where sid =? and cc=?";
         PreparedStatement statement3 = conn.prepareStatement(q3);
        statement3.setString(1, bid);
        statement3.setString(2, cc);
        ResultSet rs3 = statement3.executeQuery();
        
        // Per bill, tba sums qty*rate-discount and tx sums each line's tba/100*rate. Example:
        // lines (2, 100, 10, 18%) and (1, 50, 0, 5%) give tba 190+50=240 and tx 34.2+2.5=36.7.
        String q4 = "select sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx from billdtl where billno =?"+ " and cc=?";
        PreparedStatement statement4 = conn.prepareStatement(q4);
        statement4.setString(1, invno);
        statement4.setString(2, cc);
        ResultSet rs4 = statement4.executeQuery();
        
        // Reset for every bill, so a bill with no supplier row does not inherit the previous
        // bill's name or GSTIN.
        bname="";bgst="";
        while (rs3.next()) {
                bname=rs3.getString("sname");
                bgst=rs3.getString("gstno");
        }
        double totia=0;
        // The aggregate yields one row; packing cost and ro are added to it, so with the example
        // above, pcost 10 and ro 0.3 give totia 287.
        while (rs4.next()) {
           totia=(rs4.getDouble("tba")+rs4.getDouble("tx"));
             totia=totia+pcost+ro;
        }
        
        String q5="select state from company where active ='1'"+ " and cc=?";
         PreparedStatement statement5 = conn.prepareStatement(q5);
        statement5.setString(1, cc);
        ResultSet rs5 = statement5.executeQuery();
        String cpos="";
        while (rs5.next()) {
                cpos = rs5.getString("state");
        }
        // Each line item becomes its own spreadsheet row; bill-level values such as number, date
        // and totia repeat on every row of that bill.
        while (rs1.next()) {
            qty=rs1.getDouble(2);
            rate=rs1.getDouble(4);disc=rs1.getDouble(5);
            taxamount=(qty*rate)-disc;gsta=gsta+rs1.getDouble(6);
        
            // Type 1 splits the line's rate evenly into SGST and CGST, e.g. 18% on 190 gives 9%
            // and 17.1 each; type 2 puts the whole rate into IGST, 190*18/100 = 34.2; any other
            // type leaves all three at their current values.
            if (taxtyp==1){
                        i_sgstp = rs1.getDouble(6) / 2;
                        i_cgstp = rs1.getDouble(6) / 2;
                        i_sgstr = taxamount / 100 * i_sgstp;
                        i_cgstr = taxamount / 100 * i_cgstp;
                    }else if (taxtyp==2){
                        System.out.println("Igst = " + rate);
                        i_igstp = rs1.getDouble(6);
                        i_igstr = taxamount / 100 * i_igstp;
                    }
            
            // A GSTIN longer than 12 characters sends the line to sheet 0 and an empty one to
            // sheet 1; lengths from 1 to 12 are written to neither sheet.
            if (bgst.length()>12){
            Label lbgst = new Label(0, row,bgst);
            b2b4.setColumnView(0, 20);
            b2b4.addCell(lbgst);
            Label linvno = new Label(1, row,invno);
            b2b4.setColumnView(1, 20);
            b2b4.addCell(linvno);
            // A date string that df cannot parse throws, ending the whole export with the "ERROR:
            // " result.
            DateTime linvdt = new DateTime(2, row,df.parse(indt) , dateFormats);
            b2b4.setColumnView(2, 20);
            b2b4.addCell(linvdt);
            jxl.write.Number linvtot = new jxl.write.Number(3, row, totia, numberFormat);
            b2b4.setColumnView(3, 20);
            b2b4.addCell(linvtot);
            Label lpos = new Label(4, row,pos);
            b2b4.setColumnView(4, 20);
            b2b4.addCell(lpos);
            Label lrc = new Label(5, row,rc);
            b2b4.setColumnView(5, 20);
            b2b4.addCell(lrc);
            Label linvt = new Label(6, row,"Regular");
            b2b4.setColumnView(6, 20);
            b2b4.addCell(linvt);
            // The line's tax rate is read here by column name, from the same cursor row used for
            // taxamount.
            jxl.write.Number lgstr = new jxl.write.Number(7, row, rs1.getDouble("gstr"), numberFormat);
            b2b4.setColumnView(7, 10);
            b2b4.addCell(lgstr);
            jxl.write.Number ltaxa = new jxl.write.Number(8, row, taxamount, numberFormat);
            b2b4.setColumnView(8, 20);
            b2b4.addCell(ltaxa);
            jxl.write.Number ligst = new jxl.write.Number(9, row, i_igstr, numberFormat);
            b2b4.setColumnView(9, 20);
            b2b4.addCell(ligst);
            jxl.write.Number lcgst = new jxl.write.Number(10, row, i_cgstr, numberFormat);
            b2b4.setColumnView(10, 20);
            b2b4.addCell(lcgst);
            jxl.write.Number lsgst = new jxl.write.Number(11, row, i_sgstr, numberFormat);
            b2b4.setColumnView(11, 20);
            b2b4.addCell(lsgst);
            // Cess is written as a constant 0 on every row.
            jxl.write.Number lcessa = new jxl.write.Number(12, row,0 , numberFormat);
            b2b4.setColumnView(12, 20);
            b2b4.addCell(lcessa);
               
                    row++;
            }else if (bgst.length()==0){
            Label linvno = new Label(0, row1,invno);
            b2cl4.setColumnView(0, 20);
            b2cl4.addCell(linvno);
            DateTime linvdt = new DateTime(1, row1,df.parse(indt) , dateFormats);
            b2cl4.setColumnView(1, 20);
            b2cl4.addCell(linvdt);
            jxl.write.Number linvtot = new jxl.write.Number(2, row1, totia, numberFormat);
            b2cl4.setColumnView(2, 20);
            b2cl4.addCell(linvtot);
            Label lpos = new Label(3, row1,pos);
            b2cl4.setColumnView(3, 20);
            b2cl4.addCell(lpos);
            // The label depends only on whether taxtyp is 1; every other value, not just 2, is
            // shown as Inter State.
            String isis="";
            if (taxtyp==1){
                isis="Intra State";
            }else{
                isis="Inter State";
            }
            Label linvt = new Label(4, row1,isis);
            b2cl4.setColumnView(4, 20);
            b2cl4.addCell(linvt);
            jxl.write.Number lgstr = new jxl.write.Number(5, row1, rs1.getDouble("gstr"), numberFormat);
            b2cl4.setColumnView(5, 10);
            b2cl4.addCell(lgstr);
            jxl.write.Number ltaxa = new jxl.write.Number(6, row1, taxamount, numberFormat);
            b2cl4.setColumnView(6, 20);
            b2cl4.addCell(ltaxa);
            jxl.write.Number ligst = new jxl.write.Number(7, row1, i_igstr, numberFormat);
            b2cl4.setColumnView(7, 20);
            b2cl4.addCell(ligst);
            jxl.write.Number lcgst = new jxl.write.Number(8, row1, i_cgstr, numberFormat);
            b2cl4.setColumnView(8, 20);
            b2cl4.addCell(lcgst);
            jxl.write.Number lsgst = new jxl.write.Number(9, row1, i_sgstr, numberFormat);
            b2cl4.setColumnView(9, 20);
            b2cl4.addCell(lsgst);
            jxl.write.Number lcessa = new jxl.write.Number(10, row1,0 , numberFormat);
            b2cl4.setColumnView(10, 20);
            b2cl4.addCell(lcessa);
               
            row1++;
            }
        }
    }
    // Debit notes
    
    String qc = "select nt,cdno,strftime('%d-%m-%Y',cndt),invno,strftime('%d-%m-%Y',indt),sid,pos,reson,ro,it,rc from pcdnos where cndt >=?"
                + " and " + "cndt <= ?" +" and cc=?";
   // Debit-note headers for the same company and date range; columns are read by position, and
   // both dates are reformatted for df.
   PreparedStatement statement_c = conn.prepareStatement(qc);
   statement_c.setString(1, sdt);
   statement_c.setString(2, edt);
   statement_c.setString(3, cc);
   ResultSet rs_c = statement_c.executeQuery();
   String c_nt="";
   String c_cdno="";
   String c_cdnod="";
   String c_invno="";
   String c_invnod="";
    String c_bid="";
   String c_pos="";String c_reson="";int c_it=0;double c_ro=0;
   // row5 and row6 hold the next free row on sheets 2 and 3, starting below the same four template
   // rows.
   int row5=4;int row6=4;
   while(rs_c.next()){
        double c_tqty=0;
        double c_trate=0;
        double c_tdisc=0;
        double c_tgst=0;
        double c_ttaxamount=0;
        double c_gsta=0;
        c_nt=rs_c.getString(1);
        c_cdno=rs_c.getString(2);
        c_cdnod=rs_c.getString(3);
        c_invno=rs_c.getString(4);
        c_invnod=rs_c.getString(5);
        c_bid=rs_c.getString(6);
        c_pos=rs_c.getString(7);
        c_reson=rs_c.getString(8);
        c_ro=rs_c.getDouble(9);
        c_it=rs_c.getInt(10);
        // Reuses the rc variable from the bill loop and overwrites it for each note before any of
        // the note's rows are written.
        rc=rs_c.getString(11);
        // Debit note lines
        String q3 = "select desc,qty,unit,rate,idis,gst from pcddtl where cdno =?"+ " and cc=?";
       // Line items of the current note, matched by note number and company code.
       PreparedStatement statement3 = conn.prepareStatement(q3);
       statement3.setString(1, c_cdno);
       statement3.setString(2, cc);
       ResultSet rs3 = statement3.executeQuery();
       double c_qty=0;double c_rate=0;double c_disc=0;double c_gst=0;
       double c_taxamount=0;double c_pcost=0;
       double c_grate=0;
       double i_sgstp=0D;
       double i_cgstp=0D;
       double i_sgstr=0D;
       double i_cgstr=0D;
       double i_igstp=0D;
       double i_igstr=0D;
       
         // Only the GSTIN is fetched for notes; if no supplier row matches, c_bgst stays empty and
         // the note's rows go to sheet 3.
         String q4="select gstno from supldtl where sid =? and cc=?";
         PreparedStatement statement4 = conn.prepareStatement(q4);
        statement4.setString(1, c_bid);
        statement4.setString(2, cc);
        ResultSet rs4 = statement4.executeQuery(); 
        // Same tba and tx sums as for bills, over pcddtl, whose columns are named qty, rate and
        // gst.
        String q5="select sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from pcddtl where cdno =?"+ " and cc=?";
         PreparedStatement statement5 = conn.prepareStatement(q5);
        statement5.setString(1, c_cdno);
        statement5.setString(2, cc);
        ResultSet rs5 = statement5.executeQuery(); 
        String c_bgst="";
        while (rs4.next()) {
                c_bgst=rs4.getString("gstno");
        }
         double c_totia=0;
        while (rs5.next()) {
           c_totia=(rs5.getDouble("tba")+rs5.getDouble("tx"));
        }
        // Added outside the loop, so a note with no aggregate row still totals c_ro; unlike bills,
        // no packing cost is included.
        c_totia=c_totia+c_ro;
    while(rs3.next()){
        c_qty=rs3.getDouble(2);
        c_rate=rs3.getDouble(4);c_disc=rs3.getDouble(5);
        c_taxamount=(c_qty*c_rate)-c_disc;c_grate=rs3.getDouble(6);c_gsta=c_gsta+c_grate;
        // Same split as for bills: c_it 1 halves the rate into SGST and CGST, 2 applies it all as
        // IGST.
        if (c_it==1){
                        i_sgstp = c_grate / 2;
                        i_cgstp = c_grate / 2;
                        i_sgstr = c_taxamount / 100 * i_sgstp;
                        i_cgstr = c_taxamount / 100 * i_cgstp;
                    }else if (c_it==2){
                        i_igstp = c_grate;
                        i_igstr = c_taxamount / 100 * i_igstp;
                    }
        // Only a GSTIN longer than 12 characters selects sheet 2; every other value, including
        // empty, goes to sheet 3, so every note line is written somewhere.
        if (c_bgst.length()>12){
            Label lbgst = new Label(0, row5,c_bgst);
            cdnr4.setColumnView(0, 20);
            cdnr4.addCell(lbgst);
            Label linvno = new Label(1, row5,c_cdno);
            cdnr4.setColumnView(1, 20);
            cdnr4.addCell(linvno);
            DateTime linvdt = new DateTime(2, row5,df.parse(c_cdnod) , dateFormats);
            cdnr4.setColumnView(2, 20);
            cdnr4.addCell(linvdt);
            Label lcdno = new Label(3, row5,c_invno);
            cdnr4.setColumnView(3, 20);
            cdnr4.addCell(lcdno);
            DateTime lcdnodt = new DateTime(4,row5,df.parse(c_invnod) , dateFormats);
            cdnr4.setColumnView(4, 20);
            cdnr4.addCell(lcdnodt);
            // Columns 5 and 6 are written with the fixed texts "No" and "Debit Note" on every row.
            Label lpgst = new Label(5, row5,"No");
            cdnr4.setColumnView(5, 20);
            cdnr4.addCell(lpgst);
            Label ldt = new Label(6, row5,"Debit Note");
            cdnr4.setColumnView(6, 20);
            cdnr4.addCell(ldt);
            Label lpos = new Label(7, row5,c_pos);
            cdnr4.setColumnView(7, 20);
            cdnr4.addCell(lpos);
            Label lrc = new Label(8, row5,rc);
            cdnr4.setColumnView(8, 20);
            cdnr4.addCell(lrc);
            jxl.write.Number linvtot = new jxl.write.Number(9, row5, c_totia, numberFormat);
            cdnr4.setColumnView(9, 20);
            cdnr4.addCell(linvtot);
            // The note line's rate is read by its column name, gst.
            jxl.write.Number lgstr = new jxl.write.Number(10, row5, rs3.getDouble("gst"), numberFormat);
            cdnr4.setColumnView(10, 10);
            cdnr4.addCell(lgstr);
            jxl.write.Number ltaxa = new jxl.write.Number(11, row5, c_taxamount, numberFormat);
            cdnr4.setColumnView(11, 20);
            cdnr4.addCell(ltaxa);
            jxl.write.Number ligst = new jxl.write.Number(12, row5, i_igstr, numberFormat);
            cdnr4.setColumnView(12, 20);
            cdnr4.addCell(ligst);
            jxl.write.Number lcgst = new jxl.write.Number(13, row5, i_cgstr, numberFormat);
            cdnr4.setColumnView(13, 20);
            cdnr4.addCell(lcgst);
            jxl.write.Number lsgst = new jxl.write.Number(14, row5, i_sgstr, numberFormat);
            cdnr4.setColumnView(14, 20);
            cdnr4.addCell(lsgst);
            jxl.write.Number lcessa = new jxl.write.Number(15, row5,0 , numberFormat);
            cdnr4.setColumnView(15, 20);
            cdnr4.addCell(lcessa);
        row5++;
        }else{
            Label linvno = new Label(0, row6,c_cdno);
            cdnur4.setColumnView(0, 20);
            cdnur4.addCell(linvno);
            DateTime linvdt = new DateTime(1, row6,df.parse(c_cdnod) , dateFormats);
            cdnur4.setColumnView(1, 20);
            cdnur4.addCell(linvdt);
            Label lcdno = new Label(2, row6,c_invno);
            cdnur4.setColumnView(2, 20);
            cdnur4.addCell(lcdno);
            DateTime lcdnodt = new DateTime(3,row6,df.parse(c_invnod) , dateFormats);
            cdnur4.setColumnView(3, 20);
            cdnur4.addCell(lcdnodt);
            Label lpgst = new Label(4, row6,"No");
            cdnur4.setColumnView(4, 20);
            cdnur4.addCell(lpgst);
            Label ldt = new Label(5, row6,"Debit Note");
            cdnur4.setColumnView(5, 20);
            cdnur4.addCell(ldt);
            Label lpos = new Label(6, row6,c_pos);
            cdnur4.setColumnView(6, 20);
            cdnur4.addCell(lpos);
            Label lrc = new Label(7, row6,rc);
            cdnur4.setColumnView(7, 20);
            cdnur4.addCell(lrc);
            jxl.write.Number linvtot = new jxl.write.Number(8, row6, c_totia, numberFormat);
            cdnur4.setColumnView(8, 20);
            cdnur4.addCell(linvtot);
            jxl.write.Number lgstr = new jxl.write.Number(9, row6, rs3.getDouble("gst"), numberFormat);
            cdnur4.setColumnView(9, 10);
            cdnur4.addCell(lgstr);
            jxl.write.Number ltaxa = new jxl.write.Number(10, row6, c_taxamount, numberFormat);
            cdnur4.setColumnView(10, 20);
            cdnur4.addCell(ltaxa);
            jxl.write.Number ligst = new jxl.write.Number(11, row6, i_igstr, numberFormat);
            cdnur4.setColumnView(11, 20);
            cdnur4.addCell(ligst);
            jxl.write.Number lcgst = new jxl.write.Number(12, row6, i_cgstr, numberFormat);
            cdnur4.setColumnView(12, 20);
            cdnur4.addCell(lcgst);
            jxl.write.Number lsgst = new jxl.write.Number(13, row6, i_sgstr, numberFormat);
            cdnur4.setColumnView(13, 20);
            cdnur4.addCell(lsgst);
            jxl.write.Number lcessa = new jxl.write.Number(14, row6,0 , numberFormat);
            cdnur4.setColumnView(14, 20);
            cdnur4.addCell(lcessa);
                    row6++;
        }
      }
    }

// Every query has finished by now, and writing the workbook below needs no database access.
conn.close();
       
// Nothing reaches the output file until write(); close() must follow it to finish the file.
cworkbook.write();
cworkbook.close();

CreateXls = FileName;



// Opening is best effort: a headless or unsupported desktop, or a missing file association, is
// only printed and does not change the returned name.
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
    // Any failure in the steps above returns "ERROR: " followed by the exception message, which
    // reads "ERROR: null" when the exception has none.
    ex.printStackTrace();
   return "ERROR: " + ex.getMessage();
  }
  return CreateXls;
 }

 
}
