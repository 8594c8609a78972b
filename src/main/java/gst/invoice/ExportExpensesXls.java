/*
 * Writes the item lines of every expense for one company in a date range to a new Excel sheet,
 * then tries to open the file. Each expense header from expnos is read, and its item lines come
 * from expdtl. For each line the supplier details and the active company's state are looked up. If
 * the two states match, the item's GST rate is split into SGST and CGST; otherwise it is charged
 * as IGST. Each item line gets one sheet row with its tax amounts and total. The result is the
 * written path, or an "ERROR: " string.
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

public class ExportExpensesXls
{
	/**
	 * Path of the last successful export; a failed call returns its error text and leaves this
	 * unchanged.
	 */
	String CreateXls = "";
	
	/**
	 * Unlike the bank export, sdt and edt are always bound, so the date filter cannot be switched
	 * off. cc filters the expense, item, supplier and company queries alike.
	 */
	public String createExDtlXls(String cc, String sdt, String edt, String fname) throws IOException
	{
		try
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HHmmss");
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
				
				Date date = new Date();  
			    
			    String FileName = fname;
			    
				
				WritableWorkbook cworkbook =  Workbook.createWorkbook(new File(FileName));
				WritableSheet sheet1 = cworkbook.createSheet("Expense Details", 0);
				
				// Sixteen headers, one for each column index 0 to 15 that the item loop writes.
				String[] InvDtl_Header = new String[16];
				
				InvDtl_Header[0] = "Date";
				InvDtl_Header[1] = "Number";
				InvDtl_Header[2] = "Vendor Name";
				InvDtl_Header[3] = "Vendor Address";
				InvDtl_Header[4] = "Vendor GST No.";
				
				InvDtl_Header[5] = "Item Name";
				InvDtl_Header[6] = "Qty.";
				InvDtl_Header[7] = "Unit";
				InvDtl_Header[8] = "Rate";
				
				InvDtl_Header[9] = "Reverse Charge";
				
				InvDtl_Header[10] = "Taxable Amount";
				InvDtl_Header[11] = "SGST Amount";
				InvDtl_Header[12] = "CGST Amount";
				InvDtl_Header[13] = "IGST Amount";
				InvDtl_Header[14] = "Payment Method";
				InvDtl_Header[15] = "Total Amount";
				
				
				Colour bckcolor = Colour.DARK_GREEN;
				WritableCellFormat cellFormat = new WritableCellFormat();
				cellFormat.setBackground(bckcolor);
				
				NumberFormat decimalNo= new NumberFormat("#0.00");
				WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
				WritableCellFormat dateFormats = new WritableCellFormat(DateFormats.FORMAT1);
				
				WritableFont font = new WritableFont(WritableFont.ARIAL);
		        font.setColour(Colour.GOLD);
		        cellFormat.setFont(font);
		        
		        for(int i=0; i < InvDtl_Header.length; i++)
				   {
		           		Label label = new Label(i, 0, InvDtl_Header[i]);
		           		sheet1.addCell(label);
		           		WritableCell cell = sheet1.getWritableCell(i,  0);
		    	      	cell.setCellFormat(cellFormat);
				   }

				Connection conn = DBCon.getConnection ();
				
				
					// The dates are bound as strings and compared with exdt by SQLite, so they
					// must use the same form the column stores.
					String q = "select strftime('%d-%m-%Y',exdt),exno,sid,rc,pm from expnos where exdt >=?"+
								" and "+
								"exdt <= ? and cc=?";
					
					PreparedStatement statement = conn.prepareStatement(q);
					statement.setString(1, sdt);
					statement.setString(2, edt);
					statement.setString(3, cc);
					ResultSet rs = statement.executeQuery();
					
					// These hold the current expense header's values and are repeated on every row
					// written for its item lines.
					String exdt = "";
					String exno = "";
					String sid = "";
					String spid = "";
					String vu = "";
					int row = 1;
					
					//v ----------- Vendor Details ------------- v
					String vname = "";
					String vaddress = "";
					String vgst = "";
					String sname = "";
					String saddress = "";
					String sgst = "";
					String rc = "";
					String pm = "";
					//^ ----------- Vendor Details ------------- ^ 
					
					double pacc = 0;
					// One iteration per expense header; the per-expense totals below start again
					// from zero each time.
					while(rs.next())
					{
						double tqty = 0;
  					  	double trate = 0;
  					  	double tdisc = 0;
  					  	double tgst = 0; 
  					  	double ttaxamount = 0;
  					  	double tsgsta = 0;
		  				double tcgsta = 0;
		  				double tigsta = 0;
						
						exdt = rs.getString(1);
					  	exno = rs.getString(2);
					  	sid = rs.getString(3);
					  	rc = rs.getString(4);
					  	pm = rs.getString(5);
					  	
					  	// Item lines are matched on exno and cc; an expense with no item lines
					  	// adds no row to the sheet.
					  	String q1 = "select idesc,iqty,iunit,irate,gstr from expdtl where exno =?"+" and cc=?";
					    PreparedStatement statement1 = conn.prepareStatement(q1);
					    statement1.setString(1, exno);
					    statement1.setString(2, cc);
					    ResultSet rs1 = statement1.executeQuery();
					    
					    // Declared once per expense, so rates set on one line carry into the next
					    // line of the same expense until they are overwritten.
					    double qty = 0;
					    double rate = 0;
					    double disc = 0;
					    double gst1 = 0;
					    double taxamount = 0;
					    double sgstr = 0;
					    double cgstr = 0;
					    double igstr = 0; 
					    String sstat = "";
					    String estat = "";
					    
					  	// Each item line becomes exactly one sheet row.
					  	while(rs1.next())
					  	{
					  		
					  		//------------------------- v V e n d o r  D t l s  v ----------------------------
					  		String q3 = "select sname,smobile,semail,saddrs,gstno,state from supldtl where sid =? and cc=?";
					  		// The supplier is looked up again for every item line with the same
					  		// sid; if several rows match, the last one wins.
					  		PreparedStatement statement3 = conn.prepareStatement(q3);
					  		statement3.setString(1, sid);
					  		statement3.setString(2, cc);
					  		ResultSet rs3 = statement3.executeQuery();
					  		while(rs3.next())
						  	{
						  		vname =  rs3.getString("sname");
						  		String mob = rs3.getString("smobile");
						  		String email = rs3.getString("semail");
						  		
						  		sstat = rs3.getString("state");
						  		
						  		
						  		String nl = "";
						  		// A line break separates the address from the contact details only
						  		// when there is a mobile number or an email.
						  		if(mob.length() > 0 || email.length() > 0)
						  		   {
						  				nl = "\n";
						  		   }
						  		if(mob.length() > 0)
						  		   {
						  			  mob = "Mobile : "+mob+" ";
						  		   }
						  		if(email.length() > 0)
						  		   {
						  			  email = "Email : "+email;
						  		   }
						  		
						  		
						  		// For example, mobile "98" and no email give "\nMobile : 98  ",
						  		// which is appended to the stored address.
						  		String cs = nl+mob+" "+email;
						  		vaddress = rs3.getString("saddrs")+cs;
						  		
						  		vgst = rs3.getString("gstno");
						  	}
					  		//------------------------- ^ V e n d o r  D t l s  ^ -------------------------------
							
					  		//------------------------- v C o m p a n y   D t l s  v -----------------------------
					  		
					  		String q4 = "select state from company where active =1 and cc=?";
					  		// The active company's state decides whether this purchase counts as
					  		// within the state or between states.
					  		PreparedStatement statement2 = conn.prepareStatement(q4);
					  		statement2.setString(1, cc);
					  		ResultSet rs4 = statement2.executeQuery();
					  		// If no active company row matches, estat stays empty; if several
					  		// match, the last one is used.
					  		while(rs4.next())
					  		{
					  			estat = rs4.getString("state");
					  		}
					  		
					  		//------------------------- ^ C o m p a n y   D t l s  ^ -----------------------------
					  		
					  		
					  		//-------------- Entery Date --------------------
							DateTime linvdt = new DateTime(0, row,  df.parse(exdt), dateFormats);
							// exdt comes from strftime as dd-MM-yyyy, which matches df, so it can
							// be parsed back into a date cell.
							sheet1.setColumnView(0, 10) ;
							sheet1.addCell(linvdt);
					  		
					  		//-------------- Number --------------------
							Label linvno = new Label(1, row, exno);
							sheet1.setColumnView(1, 10) ;
							sheet1.addCell(linvno);
							
							//-------------- Vendor Name --------------------
							Label lbname = new Label(2, row, vname);
							sheet1.setColumnView(2, 20) ;
							sheet1.addCell(lbname);
					  		
							//-------------- Vendor Address --------------------
							Label laddress = new Label(3, row, vaddress);
							sheet1.setColumnView(3, 30) ;
							sheet1.addCell(laddress);
							
							//-------------- GST --------------------
							Label lgst = new Label(4, row, vgst);
							sheet1.setColumnView(4, 20) ;
							sheet1.addCell(lgst);
							
							//-------------- Item Name --------------------
							Label liname = new Label(5, row, rs1.getString(1));
							sheet1.setColumnView(5, 40) ;
							sheet1.addCell(liname);
							
							//-------------- Quantity --------------------
							qty = rs1.getDouble(2);
		  					// Per standard JDBC, getDouble returns 0 for SQL NULL, so a missing
		  					// quantity or rate gives 0 and then a 0 taxable amount.
		  					jxl.write.Number lqty = new jxl.write.Number(6, row, qty, numberFormat);
		  					sheet1.setColumnView(6, 10) ;
		  					sheet1.addCell(lqty);
		  					
		  					//-------------- Unit --------------------
							Label lunit = new Label(7, row, rs1.getString(3));
							sheet1.setColumnView(7, 10) ;
							sheet1.addCell(lunit);
							
							// -------------- Rate --------------------
							rate = rs1.getDouble(4);
		  					jxl.write.Number lrate = new jxl.write.Number(8, row, rate, numberFormat);
		  					sheet1.setColumnView(8, 10) ;
		  					sheet1.addCell(lrate);

		  					//-------------- RC --------------------
							Label lrc = new Label(9, row, rc);
							sheet1.setColumnView(9, 15) ;
							sheet1.addCell(lrc);
							
		  					// -------------- Taxable Amount --------------------
							taxamount = (qty*rate);
		  					// The taxable amount is simply quantity times rate; disc stays 0 and
		  					// is never subtracted.
		  					jxl.write.Number ltamount = new jxl.write.Number(10, row, taxamount, numberFormat);
		  					sheet1.setColumnView(10, 15) ;
		  					sheet1.addCell(ltamount);	
		  					
		  					//------------- if state is same calculate SGST,CGST amont else IGST ----------------
		  					if(sstat.equalsIgnoreCase(estat))
		  					  {
		  						// When the states are the same (ignoring case), the gstr rate is
		  						// halved into SGST and CGST; for example, 18 becomes 9 and 9.
		  						System.out.println(" rs1.getDouble(5) = "+ rs1.getDouble(5));
		  						sgstr = rs1.getDouble(5)/2;
		  						cgstr = rs1.getDouble(5)/2;
		  					  }
		  					else
		  					  {
		  						// When the states differ, the whole rate goes to IGST.
		  						igstr = rs1.getDouble(5);
		  					  }
		  					
		  					//----------- Calculate Tax Amount --------#
		  					double sgsta = (taxamount/100) * sgstr;
		  					// Each tax is taxable/100 times its rate. For example, qty 2 at rate
		  					// 150 gives 300 taxable; at 18% in the same state that is SGST 27 plus
		  					// CGST 27, for a total of 354, while between states it is IGST 54,
		  					// with the same total.
		  					double cgsta = (taxamount/100) * cgstr;
		  					double igsta = (taxamount/100) * igstr;
		  					
		  					// ----------- Calculate Total Amount --------------
		  					double tot = taxamount + sgsta + cgsta + igsta;
		  					
		  					//------------ Total Amount ---------------------------
		  					tqty = tqty+qty;
		  					// These sums cover only the lines of the current expense; ttaxamount
		  					// adds the tax-inclusive total of each line.
		  					trate = trate+rate;
		  					tdisc = tdisc+disc;
		  					tsgsta = tsgsta+sgsta;
		  					tcgsta = tcgsta+cgsta;
		  					tigsta = tigsta+igsta;
		  					
		  					ttaxamount = ttaxamount+tot;
		  					
		  					//-------------- SGST,CGST,IGST Amount --------------------
		  					
		  					jxl.write.Number lsgsta = new jxl.write.Number(11, row, sgsta, numberFormat);
		  					// Every line of an expense shares the same supplier and company, so
		  					// the same branch is taken for each one; the tax type not used keeps a
		  					// rate of 0, and its column shows 0.00.
		  					sheet1.setColumnView(11, 15) ;
		  					sheet1.addCell(lsgsta);	
		  					
		  					jxl.write.Number lcgsta = new jxl.write.Number(12, row, cgsta, numberFormat);
		  					sheet1.setColumnView(12, 15) ;
		  					sheet1.addCell(lcgsta);	
		  					
		  					jxl.write.Number ligsta = new jxl.write.Number(13, row, igsta, numberFormat);
		  					sheet1.setColumnView(13, 15) ;
		  					sheet1.addCell(ligsta);	
		  					
		  					//-------------- Payment Method -------------------
		  					Label lpm = new Label(14, row, pm);
							sheet1.setColumnView(14, 15) ;
							sheet1.addCell(lpm);
							
		  					//--------------- Total Amount -----------------
		  					jxl.write.Number ltot = new jxl.write.Number(15, row, tot, numberFormat);
		  					sheet1.setColumnView(15, 15) ;
		  					sheet1.addCell(ltot);	
					  		
		  					// The row counter moves per item line, not per expense header.
		  					row++;
					  	}
					}
					
					// The database is closed before the workbook is written, since no more queries
					// are needed.
					conn.close();
		       		cworkbook.write();
		        	cworkbook.close(); // close working book
		        	
					CreateXls = FileName;
					
					try
					{
						// Opening the file is best effort: any failure is printed, and the path is
						// still returned.
						Desktop desktop = Desktop.getDesktop();
				        File file = new File(FileName);
				        // check if file exists
				        if (file.exists()) 
						   {
				            desktop.open(file);
				           }
						}
					catch(Exception de)
					{
						de.printStackTrace();
					}
			}
		   catch(Exception ex)
		   {
			   ex.printStackTrace();
			   // Any failure in the query, parsing or writing becomes this returned "ERROR: "
			   // message instead of an exception.
			   return "ERROR: "+ex.getMessage();
		   }
		return CreateXls;
	}
}
