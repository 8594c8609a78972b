/*
 * Builds a spreadsheet for one company code and date range by copying GSTR1_Template.xls to a new
 * file and filling seven of its sheets from the database. Invoices are read first, and each item
 * line is routed to the b2b, b2cl or b2cs sheet by the buyer's gstno length, the invoice total and
 * the place of supply. Credit and debit notes then go into cdnr or cdnur, item lines are grouped
 * for the hsn sheet, and invoice number ranges and counts go to the doc sheet. Each sheet keeps
 * its own next-row counter. The finished file is written, opened with the desktop's default
 * program, and its path returned, or an "ERROR: " string on failure.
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
import java.util.Objects;

import jxl.Workbook;
import jxl.write.DateFormats;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The only instance state is CreateXls, which each successful call sets.
 */
public class GSTR1Xls {
  /**
   * Path of the last workbook written. It stays empty until a call succeeds and is what a
   * successful call returns.
   */
  String CreateXls = "";
  private static final DateFormat dateFormat = new SimpleDateFormat("MMM");
  
  /**
   * cc filters every query by company code, sdt and edt bound the dates with both ends inclusive,
   * and fname is the output path. The template is read relative to the working directory, so if it
   * is absent the first step throws and an error string is returned.
   */
  public String createGSTR11Xls(String cc,String sdt, String edt,String fname) throws IOException {
    try {
      // Matches the dd-MM-yyyy text the queries produce with strftime, so the DateTime cells can
      // parse that text back into dates.
      DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
      Date date = new Date();
      String FileName=fname;
      //Load Workbook                   
      Workbook workbook = Workbook.getWorkbook(new File("GSTR1_Template.xls"));
      //Create a workbook copy
      WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName), workbook);
      //access the sheets
      WritableSheet b2b = cworkbook.getSheet(0);
      // #0.00 shows two decimals, and every Number cell in the workbook shares this one format
      // object.
      NumberFormat decimalNo = new NumberFormat("#0.00");
      WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
      //Date format
      WritableCellFormat dateFormats = new WritableCellFormat(DateFormats.DEFAULT);
      // Sheets are found by position, so the template must keep these seven sheets in this order.
      WritableSheet b2cl = cworkbook.getSheet(1);
      WritableSheet b2cs = cworkbook.getSheet(2);
      WritableSheet cdnr = cworkbook.getSheet(3);
      WritableSheet cdnur = cworkbook.getSheet(4);
      WritableSheet hsn = cworkbook.getSheet(5);
      WritableSheet doc = cworkbook.getSheet(6);
      Connection conn = DBCon.getConnection();
      String q = "select strftime('%d-%m-%Y',indt),invno,bid,taxtyp,rc,sipname,sipaddress,sipgst,dst from invnos where indt >=? and " + 
    		  	"indt <= ? and cc=?";
      PreparedStatement statement = conn.prepareStatement(q);
      statement.setString(1, sdt);
      statement.setString(2, edt);
      statement.setString(3, cc);
      ResultSet rs = statement.executeQuery();
      String indt="",invno="",bid="",spid="",pos="";
      int taxtyp=0;
      // row feeds b2b, row1 b2cl, row2 b2cs and row3 hsn. jxl rows are zero-based, so writing
      // starts on the fifth row and leaves the template's first four rows untouched.
      int row = 4;
      int row1 = 4, row2 = 4, row3 = 4, row4 = 4;
      String bname = "";
      String baddress = "";
      String bgst = "";
      String sname = "";
      String saddress = "";
      String sgst = "";
      String rc="";
      // One pass per invoice header. Every cell written for an invoice comes from its item lines,
      // so an invoice with no invdtl rows writes nothing.
      while (rs.next()) {
    	double tqty=0,trate=0,tdisc=0,tgst=0,ttaxamount=0,gsta=0;
      	indt = rs.getString(1);
      	invno=rs.getString(2);
      	bid=rs.getString(3);
      	taxtyp=rs.getInt(4);
      	rc=rs.getString(5);
      	sname=rs.getString(6);
      	saddress=rs.getString(7);
      	sgst=rs.getString(8);
      	pos=rs.getString(9);
      	
      	String q1 = "select desc,hs,qty,unit,rate,idis,gst from invdtl where invno =?" + " and cc=?";
        PreparedStatement statement1 = conn.prepareStatement(q1);
        statement1.setString(1, invno);
        statement1.setString(2, cc);
        ResultSet rs1 = statement1.executeQuery();
        double qty=0,rate = 0,disc=0, gst=0,taxamount=0,pcost=0,ro=0;
        String q3 = "select bname,bmobile,bemail,baddrs,gstno from buyerdtl where bid =? and cc=?";
        PreparedStatement statement3 = conn.prepareStatement(q3);
        statement3.setString(1, bid);
        statement3.setString(2, cc);
        ResultSet rs3 = statement3.executeQuery();
        String q2 = "select sap,ap,ro from invap where invno =?";
        PreparedStatement statement2 = conn.prepareStatement(q2);
        statement2.setString(1, invno);
        ResultSet rs2 = statement2.executeQuery();
        //total Amount
        String q4="select sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where invno =?" + " and cc=?";
        // tba sums qty*rate less discount over the invoice's lines, and tx applies each line's gst
        // percent to that value. One line of qty 2, rate 100, discount 10 and gst 18 gives tba 190
        // and tx 34.2.
        PreparedStatement statement4 = conn.prepareStatement(q4);
        statement4.setString(1, invno);
        statement4.setString(2, cc);
        ResultSet rs4 = statement4.executeQuery();
        // Only the last invap row is kept. With none, pcost and ro stay 0.
        while (rs2.next()) {
        	//q2
           pcost=rs2.getDouble("sap");
           ro=rs2.getDouble("ro");
           
         }
        
        // Reset for each invoice so a missing buyer row cannot carry the previous invoice's buyer
        // forward. A null gstno becomes an empty string, so the length test below always has a
        // string to measure.
        bname = "";
        bgst = "";
        while (rs3.next()) {
        	//q3
            bname=rs3.getString("bname");
            bgst=rs3.getString("gstno");
          }
        if (bgst == null) {
            bgst = "";
        }
        double totia = 0;
        // An aggregate returns one row even when no lines match, and getDouble reads SQL NULL as
        // 0. Continuing the example with sap 5 and ro 0.8, totia is 190 + 34.2 + 5 + 0.8 = 230.
        while (rs4.next()) {
          totia=rs4.getDouble("tba") + rs4.getDouble("tx") + pcost + ro;
         }
        
        //company state
        String q5= "select state from company where active ='1' and cc=?";
        // Reads the state of the active company for cc, to compare with the invoice's place of
        // supply. It stays empty when no active row exists, and the last row wins if several
        // exist.
        PreparedStatement statement5 = conn.prepareStatement(q5);
        statement5.setString(1, cc);
        ResultSet rs5 = statement5.executeQuery();
        String cpos="";
        while (rs5.next()) {
        	cpos=rs5.getString("state");
         }
        
        
         // Each item line becomes one row on exactly one of three sheets. Invoice-level values
         // such as the number, date and totia repeat on every line's row, while the rate and
         // taxable amount belong to the line.
         while (rs1.next()) {
           qty=rs1.getDouble(3);
          rate = rs1.getDouble(5);
          disc=rs1.getDouble(6);
          // Taxable value of this line alone: qty*rate minus the line discount.
          taxamount=( qty*rate - disc);
          gsta=gsta + rs1.getDouble(7);
         
            //B2B
            if(bgst.length()>12){
              Label lbgst = new Label(0, row, bgst);
              b2b.setColumnView(0, 20);
              b2b.addCell(lbgst);
              Label lbname = new Label(1, row, bname);
              b2b.setColumnView(1, 20);
              b2b.addCell(lbname);
              Label linvno = new Label(2, row, invno);
              b2b.setColumnView(2, 20);
              b2b.addCell(linvno);
              // df.parse throws on a null or malformed date. That exception reaches the outer
              // catch, so the workbook is never written.
              DateTime linvdt = new DateTime(3, row, df.parse(indt), dateFormats);
              b2b.setColumnView(3, 20);
              b2b.addCell(linvdt);
              Number linvtot = new Number(4, row, totia, numberFormat);
              b2b.setColumnView(4, 20);
              b2b.addCell(linvtot);
              Label lpos = new Label(5, row, pos);
              b2b.setColumnView(5, 20);
              b2b.addCell(lpos);
              Label lrc = new Label(6, row, rc);
              b2b.setColumnView(6, 20);
              b2b.addCell(lrc);
              Label linvt = new Label(7, row, "Regular");
              b2b.setColumnView(7, 20);
              b2b.addCell(linvt);
              // Reads the gst column of the current item line. Column 8 is not written here, so it
              // keeps whatever the template holds.
              Number lgstr = new Number(9, row, rs1.getDouble("gst"), numberFormat);
              b2b.setColumnView(9, 10);
              b2b.addCell(lgstr);
              Number ltaxa = new Number(10, row, taxamount, numberFormat);
              b2b.setColumnView(10, 20);
              b2b.addCell(ltaxa);
              Number lcessa = new Number(11, row, 0, numberFormat);
              b2b.setColumnView(11, 20);
              b2b.addCell(lcessa);
              row+=1;
            }else{
              //iF TOTAL AMOUNT IS GREATER THAN 2.5 LAKS
              if(totia > 250000  && !Objects.equals(pos, cpos) ) {
                //B2CL
                Label linvno = new Label(0, row1, invno);
                // Reached only when totia exceeds 250000 and pos differs from cpos. Objects.equals
                // counts two nulls as equal, so such a line goes to b2cs instead. For example,
                // totia 300000 with pos equal to cpos lands in b2cs.
                b2cl.setColumnView(0, 20);
                b2cl.addCell(linvno);
                DateTime linvdt = new DateTime(1, row1, df.parse(indt), dateFormats);
                b2cl.setColumnView(1, 20);
                b2cl.addCell(linvdt);
                Number linvtot = new Number(2, row1, totia, numberFormat);
                b2cl.setColumnView(2, 20);
                b2cl.addCell(linvtot);
                Label lpos = new Label(3, row1, pos);
                b2cl.setColumnView(3, 20);
                b2cl.addCell(lpos);
                Number lgstr = new Number(4, row1, rs1.getDouble("gst"), numberFormat);
                b2cl.setColumnView(4, 10);
                b2cl.addCell(lgstr);
                Number ltaxa = new Number(5, row1, taxamount, numberFormat);
                b2cl.setColumnView(5, 20);
                b2cl.addCell(ltaxa);
                Number lcessa = new Number(6, row1, 0, numberFormat);
                b2cl.setColumnView(6, 20);
                b2cl.addCell(lcessa);
                row1+=1;
              }else {
                //B2CS
                Label ltyp = new Label(0, row2, "OE");
                // Every other line without a long gstno lands here under the constant type OE,
                // whatever the invoice total.
                b2cs.setColumnView(0, 15);
                b2cs.addCell(ltyp);
                Label lpos = new Label(1, row2, pos);
                b2cs.setColumnView(1, 20);
                b2cs.addCell(lpos);
                Number lgstr = new Number(2, row2, rs1.getDouble("gst"), numberFormat);
                b2cs.setColumnView(2, 10);
                b2cs.addCell(lgstr);
                Number ltaxa = new Number(3, row2, taxamount, numberFormat);
                b2cs.setColumnView(3, 20);
                b2cs.addCell(ltaxa);
                Number lcessa = new Number(4, row2, 0, numberFormat);
                b2cs.setColumnView(4, 20);
                b2cs.addCell(lcessa);
                row2+=1;
              }
            }
         }
         
      }
      
      //Credit debit
      String qc = "select nt,cdno,strftime('%d-%m-%Y',cndt),invno,strftime('%d-%m-%Y',indt),bid,pos,reson,ro from cdnos where cndt >=? and " + 
        		"cndt <= ? and cc=?";
      // Credit and debit notes are selected by cndt over the same inclusive range and company
      // code.
      PreparedStatement statement_c = conn.prepareStatement(qc);
      statement_c.setString(1, sdt);
      statement_c.setString(2, edt);
      statement_c.setString(3, cc);
      ResultSet rs_c = statement_c.executeQuery();
      String c_nt="",c_cdno="",c_cdnod="",c_invno="",c_invnod="",c_bid="",c_pos="",c_reson="";
      double c_ro=0.0;
      // row5 feeds cdnr and row6 feeds cdnur. Both start at the same fifth row as the invoice
      // sheets.
      int row5 = 4;int row6 = 4;
      while (rs_c.next()) {
          double c_tqty=0,c_trate=0,c_tdisc=0,c_tgst=0,c_ttaxamount=0,c_gsta=0;
          c_nt = rs_c.getString(1);
          c_cdno=rs_c.getString(2);
          c_cdnod=rs_c.getString(3);
          c_invno=rs_c.getString(4);
          c_invnod=rs_c.getString(5);
          c_bid=rs_c.getString(6);
          c_pos=rs_c.getString(7);
          c_reson=rs_c.getString(8);
          c_ro=rs_c.getDouble(9);;
           
        //item-wise
          String q3 = "select desc,qty,unit,rate,idis,gst from cddtl where cdno =?" + " and cc=?";
          PreparedStatement statement3 = conn.prepareStatement(q3);
          statement3.setString(1, c_cdno);
          statement3.setString(2, cc);
          ResultSet rs3 = statement3.executeQuery();
          double c_qty=0,c_rate = 0,c_disc=0, c_gst=0,c_taxamount=0,c_pcost=0;
          String q4 = "select gstno from buyerdtl where bid =? and cc=?";
          PreparedStatement statement4 = conn.prepareStatement(q4);
          statement4.setString(1, c_bid);
          statement4.setString(2, cc);
          ResultSet rs4 = statement4.executeQuery();
          //TOTAL AMOUNT
          String q5="select sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from cddtl where cdno =?" + " and cc=?";
          PreparedStatement statement5 = conn.prepareStatement(q5);
          statement5.setString(1, c_cdno);
          statement5.setString(2, cc);
          ResultSet rs5 = statement5.executeQuery();
          // The last buyer row wins. Without one, the value stays empty and the note cannot reach
          // cdnr.
          String c_bgst="";
          while (rs4.next()) {
            c_bgst=rs4.getString("gstno");
           }
          // c_totia is the note's line totals plus its own round-off. Unlike totia for invoices,
          // it adds no invap amount.
          double c_totia = 0;
          while (rs5.next()) {
            c_totia=rs5.getDouble("tba") + rs5.getDouble("tx");
           }
          //plus RO
          c_totia+=c_ro;
          
           while (rs3.next()) {
             c_qty=rs3.getDouble(2);
              c_rate = rs3.getDouble(4);
              c_disc=rs3.getDouble(5);
              c_taxamount=( c_qty*c_rate - c_disc);
              c_gsta=c_gsta + rs3.getDouble(6);
              
              // The same 12-character gstno test as for invoices decides cdnr.
              if(c_bgst.length()>12){
                //B2B
                Label lbgst = new Label(0, row5, c_bgst);
                cdnr.setColumnView(0, 20);
                cdnr.addCell(lbgst);
                Label linvno = new Label(1, row5, c_invno);
                cdnr.setColumnView(1, 20);
                cdnr.addCell(linvno);
                DateTime linvdt = new DateTime(2, row5, df.parse(c_invnod), dateFormats);
                cdnr.setColumnView(2, 20);
                cdnr.addCell(linvdt);
                Label lcdno = new Label(3, row5, c_cdno);
                cdnr.setColumnView(3, 20);
                cdnr.addCell(lcdno);
                DateTime lcdnodt = new DateTime(4, row5, df.parse(c_cdnod), dateFormats);
                cdnr.setColumnView(4, 20);
                cdnr.addCell(lcdnodt);
                Label ldt = new Label(5, row5, c_nt);
                cdnr.setColumnView(5, 20);
                cdnr.addCell(ldt);
                Label lreson = new Label(6, row5, c_reson);
                cdnr.setColumnView(6, 20);
                cdnr.addCell(lreson);
                Label lpos = new Label(7, row5, c_pos);
                cdnr.setColumnView(7, 20);
                cdnr.addCell(lpos);
                Number linvtot = new Number(8, row5, c_totia, numberFormat);
                cdnr.setColumnView(8, 20);
                cdnr.addCell(linvtot);
                Number lgstr = new Number(9, row5, rs3.getDouble("gst"), numberFormat);
                cdnr.setColumnView(9, 10);
                cdnr.addCell(lgstr);
                Number ltaxa = new Number(10, row5, c_taxamount, numberFormat);
                cdnr.setColumnView(10, 20);
                cdnr.addCell(ltaxa);
                Number lcessa = new Number(11, row5, 0, numberFormat);
                cdnr.setColumnView(11, 20);
                cdnr.addCell(lcessa);
                Label lpgst = new Label(12, row5, "N");
                cdnr.setColumnView(12, 10);
                cdnr.addCell(lpgst);
                row5+=1;
              }else {
                //IF Total Amount>2.5LAKS
                if(c_totia > 250000) {
                  //B2Cl
                  Label linvno = new Label(0, row6, "B2CL");
                  // Only notes whose total exceeds 250000 are written to cdnur, with no
                  // place-of-supply check. A line with a short gstno and a smaller total writes no
                  // row on any sheet.
                  cdnur.setColumnView(0, 20);
                  cdnur.addCell(linvno);
                  Label lcdno = new Label(1, row6, c_cdno);
                  cdnur.setColumnView(1, 20);
                  cdnur.addCell(lcdno);
                  DateTime lcdnodt = new DateTime(2, row6, df.parse(c_cdnod), dateFormats);
                  cdnur.setColumnView(2, 20);
                  cdnur.addCell(lcdnodt);
                  Label ldt = new Label(3, row6, c_nt);
                  cdnur.setColumnView(3, 20);
                  cdnur.addCell(ldt);
                  Label linvnol = new Label(4, row6, c_invno);
                  cdnur.setColumnView(4, 20);
                  cdnur.addCell(linvnol);
                  DateTime linvnodt = new DateTime(5, row6, df.parse(c_invnod), dateFormats);
                  cdnur.setColumnView(5, 20);
                  cdnur.addCell(linvnodt);
                  Label lreson = new Label(6, row6, c_reson);
                  cdnur.setColumnView(6, 20);
                  cdnur.addCell(lreson);
                  Label lpos = new Label(7, row6, c_pos);
                  cdnur.setColumnView(7, 20);
                  cdnur.addCell(lpos);
                  Number linvtot = new Number(8, row6, c_totia, numberFormat);
                  cdnur.setColumnView(8, 20);
                  cdnur.addCell(linvtot);
                  Number lgstr = new Number(9, row6, rs3.getDouble("gst"), numberFormat);
                  cdnur.setColumnView(9, 10);
                  cdnur.addCell(lgstr);
                  Number ltaxa = new Number(10, row6, c_taxamount, numberFormat);
                  cdnur.setColumnView(10, 20);
                  cdnur.addCell(ltaxa);
                  Number lcessa = new Number(11, row6, 0, numberFormat);
                  cdnur.setColumnView(11, 20);
                  cdnur.addCell(lcessa);
                  Label lpgst = new Label(12, row6, "N");
                  cdnur.setColumnView(12, 10);
                  cdnur.addCell(lpgst);
                  row6+=1;
                }
              }
              
           }
          
           
        }
      
          //HSN-1
          String q6 = "select hs,desc,unit,gst,sum(qty) as qty ,sum(rate) as rate,sum(idis) as dis  , " + 
          		"sum((qty * rate) - idis) as taxa  from invdtl where invno in (select invno from invnos where indt >=? and indt <= ? and cc=?) group by hs,desc,unit,gst";
          // Groups every item line of the period's invoices by hs, desc, unit and gst, so each
          // distinct combination of the four becomes one hsn row.
          PreparedStatement statement6 = conn.prepareStatement(q6);
          statement6.setString(1, sdt);
          statement6.setString(2, edt);
          statement6.setString(3, cc);
          ResultSet rs6 = statement6.executeQuery();
          String ihsn="",idesc="",iunit="";
          double gst=0,qty=0, rate=0,dis=0,tax=0,invtot=0,taxa=0;
          while (rs6.next()) {
            ihsn = rs6.getString("hs");
            idesc = rs6.getString("desc");
            iunit = rs6.getString("unit");
            gst = rs6.getDouble("gst");
            qty = rs6.getDouble("qty");
            rate = rs6.getDouble("rate");
            dis = rs6.getDouble("dis");
            taxa= rs6.getDouble("taxa");
            // Tax is the group's taxable value times its rate. For example, taxa 1000 at gst 18
            // gives tax 180 and invtot 1180.
            tax = (taxa/100)*gst;
            invtot=rs6.getDouble("taxa") + tax;
          //hsn sheet
            Label lhsn = new Label(0, row3, ihsn);
            hsn.setColumnView(0, 20);
            hsn.addCell(lhsn);
            
            Label ldesc = new Label(1, row3, idesc);
            hsn.setColumnView(1, 20);
            hsn.addCell(ldesc);
            
            Label lunit = new Label(2, row3, iunit);
            hsn.setColumnView(2, 15);
            hsn.addCell(lunit);
            
            Number lqty = new Number(3, row3, qty, numberFormat);
            hsn.setColumnView(3, 20);
            hsn.addCell(lqty);
            
            Number ltiv = new Number(4, row3, invtot, numberFormat);
            hsn.setColumnView(4, 20);
            hsn.addCell(ltiv);
            
            Number ltval = new Number(5, row3, taxa, numberFormat);
            hsn.setColumnView(5, 20);
            hsn.addCell(ltval);
            
            //hsn2-intra
            String q7 = "select sum(qty) as qty ,sum(rate) as rate,sum(idis) as dis,sum((qty * rate) - idis) as taxa from invdtl where invno in " + 
            		"(select invno from invnos where indt >=? " + 
            		"and indt <= ? and cc=? and taxtyp = 1) " + 
            		"and hs=? and desc = ? and unit = ?" + " and gst=?";
            // Restricts the same group to invoices with taxtyp 1. gst is bound as Java's text for
            // the double, so 18 is sent as "18.0".
            PreparedStatement statement7 = conn.prepareStatement(q7);
            statement7.setString(1, sdt);
            statement7.setString(2, edt);
            statement7.setString(3, cc);
            statement7.setString(4, ihsn);
            statement7.setString(5, idesc);
            statement7.setString(6, iunit);
            statement7.setString(7, String.valueOf(gst));
            ResultSet rs7 = statement7.executeQuery();
            double cs_qty=0,cs_rate=0,cs_dis=0,cs_tax=0;
            while(rs7.next()) {
               cs_qty = rs7.getDouble(1);
              cs_rate = rs7.getDouble(2);
              cs_dis = rs7.getDouble(3);
              cs_tax = (rs7.getDouble(4)/100)*gst;
            }
            
          //hsn3-inter
            String q8 = "select sum(qty) as qty ,sum(rate) as rate,sum(idis) as dis,sum((qty * rate) - idis) as taxa from invdtl where invno in " + 
              "(select invno from invnos where indt >=? " + 
              "and indt <= ? and cc=? and taxtyp = 2) " + 
              "and hs=? and desc = ? and unit = ?" + " and gst=?";
            // Restricts the same group to invoices with taxtyp 2, using the same bindings as the
            // taxtyp 1 query.
            PreparedStatement statement8 = conn.prepareStatement(q8);
            statement8.setString(1, sdt);
            statement8.setString(2, edt);
            statement8.setString(3, cc);
            statement8.setString(4, ihsn);
            statement8.setString(5, idesc);
            statement8.setString(6, iunit);
            statement8.setString(7, String.valueOf(gst));
            ResultSet rs8 = statement8.executeQuery();
            double i_qty=0,i_rate=0,i_dis=0,i_tax=0;
            while(rs8.next()) {
               i_qty = rs8.getDouble(1);
              i_rate = rs8.getDouble(2);
              i_dis = rs8.getDouble(3);
              i_tax = (rs8.getDouble(4)/100)*gst;
            }
            
            // The taxtyp 2 tax goes whole into column 6, and the taxtyp 1 tax is split in half
            // between columns 7 and 8. If 600 of the 1000 above is taxtyp 1 and 400 is taxtyp 2,
            // column 6 gets 72 and columns 7 and 8 get 54 each. Invoices of any other taxtyp count
            // in invtot but in neither split.
            Number ligst = new Number(6, row3, i_tax, numberFormat);
            hsn.setColumnView(6, 20);
            hsn.addCell(ligst);
            
            Number lcgst = new Number(7, row3, cs_tax/2, numberFormat);
            hsn.setColumnView(7, 20);
            hsn.addCell(lcgst);
            
            Number lsgst = new Number(8, row3, cs_tax/2, numberFormat);
            hsn.setColumnView(8, 20);
            hsn.addCell(lsgst);
            
            Number lcessa = new Number(9, row3, 0, numberFormat);
            hsn.setColumnView(9, 20);
            hsn.addCell(lcessa);
            
            row3+=1;
          }
          //D-INVOICE
          int cidl=0,mx=0,mi=0,ctinv=0;
          // Positions for cutting the numeric part out of invno. SQLite substr is 1-based, so the
          // cut starts at character cidl+2, just past the company code and one more character, and
          // keeps length(invno)-(cidl+7) characters. With a 3-character cc and a 15-character
          // invno, sidx is 5 and offset is 10, so 5 characters are taken from position 5.
          cidl= cc.length();
          int sidx=cidl+2,offset=cidl+7;
          String q1 = "select max(CAST(substr(invno,"+ sidx +",length(invno)-" + offset + ") AS Integer)),invno from invnos where indt >=? and " + 
          "indt <= ? and cc=?";
          // In SQLite, a bare column next to max() takes its value from the row holding the
          // maximum, so mxivno is the full invoice number with the highest numeric part. q2 does
          // the same for the minimum.
          PreparedStatement statement1 = conn.prepareStatement(q1);
          statement1.setString(1, sdt);
          statement1.setString(2, edt);
          statement1.setString(3, cc);
          ResultSet rs1 = statement1.executeQuery();
          System.out.println(q1);
          String q2="select min(CAST(substr(invno,"+ sidx + ",length(invno)-" + offset + ") AS INTEGER)),invno from invnos where indt >=? and " + 
          "indt <= ? and cc=?";
          PreparedStatement statement2 = conn.prepareStatement(q2);
          statement2.setString(1, sdt);
          statement2.setString(2, edt);
          statement2.setString(3, cc);
          ResultSet rs2 = statement2.executeQuery();
          String q3="select count(distinct(invno)) from invnos where indt >=? and " + 
          "indt <= ? and cc=?";
          PreparedStatement statement3 = conn.prepareStatement(q3);
          statement3.setString(1, sdt);
          statement3.setString(2, edt);
          statement3.setString(3, cc);
          ResultSet rs3 = statement3.executeQuery();
          while (rs3.next()) {
            ctinv=rs3.getInt(1);
           }
          
          String mxivno="";
          while (rs1.next()) {
            mx=rs1.getInt(1);
            mxivno=rs1.getString(2);
           }
          String miivno="";
          while (rs2.next()) {
            mi=rs2.getInt(1);
            miivno=rs2.getString(2);
           }
          // All outward invoice figures go in the fixed fifth row, with a constant label in column
          // 0.
          Label lleb = new Label(0, 4, "Invoice for outward supply");
          doc.setColumnView(0, 40);
          doc.addCell(lleb);
          
          Label lmininv = new Label(1, 4, miivno);
          doc.setColumnView(1, 20);
          doc.addCell(lmininv);
          
          Label lmaxinv = new Label(2, 4, mxivno);
          doc.setColumnView(2, 20);
          doc.addCell(lmaxinv);
          
          Number lqty = new Number(3, 4, ctinv, numberFormat);
          doc.setColumnView(3, 20);
          doc.addCell(lqty);
          
          // Counts the numbers in the min-to-max range that do not appear among the period's
          // invoices. For example, mi 11, mx 20 and 8 distinct invoices give 20 - 11 + 1 - 8 = 2.
          Number lctinv = new Number(4, 4, mx-mi+1-ctinv, numberFormat);
          doc.setColumnView(4, 20);
          doc.addCell(lctinv);
          
          Label lis = new Label(0, 5, "Invoice for inward supply from unregistered person");
          doc.setColumnView(0, 40);
          doc.addCell(lis);
          String q4 = "select count(distinct(billno)) from billnos where billdt >=? and " + 
              "billdt <= ? and cc=? and rc='Yes'";
          // Counts distinct bills in the range marked rc='Yes' for the second doc row. Only the
          // label and the count column are filled.
          PreparedStatement statement4 = conn.prepareStatement(q4);
          statement4.setString(1, sdt);
          statement4.setString(2, edt);
          statement4.setString(3, cc);
          ResultSet rs4 = statement4.executeQuery();
          int nis=0;
          while (rs4.next()) {
            nis=rs4.getInt(1);
           }
          Number liqty = new Number(3, 5, nis, numberFormat);
          doc.setColumnView(3, 20);
          doc.addCell(liqty);
      // All database reads are finished here. From this point on, only the workbook is touched.
      conn.close();
      //Write the file
      cworkbook.write();
      cworkbook.close();
      // Set only after the file is complete, so a returned path names a workbook that was written.
      CreateXls = FileName;
      try {
        //Get the object of Desktop class
        Desktop desktop = Desktop.getDesktop();
        //Associate the file with the OS
        File file = new File(FileName);
        //Open the file
        if (file.exists()) {
          // A failure to open the file, such as a platform without desktop support, is swallowed
          // by the inner catch and does not change the returned path.
          desktop.open(file);

        }
      } catch (Exception e) {

      }
    } catch (Exception ex) {
      // Any failure above ends here, and the returned text starts with ERROR: instead of being a
      // file path.
      ex.printStackTrace();
      return "ERROR: " + ex.getMessage();
    }

    return CreateXls;
  }
}
