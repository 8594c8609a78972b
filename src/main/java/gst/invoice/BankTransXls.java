/*
 * Exports one company account's bank transactions from the ptrans table into a new Excel sheet,
 * then tries to open the file. A gold-on-dark-green header row is written first, then one sheet
 * row for each matching database row. The query takes an optional date range, and the parameter
 * binding order follows the chosen query. The method returns the written path, or an "ERROR: "
 * string if anything fails.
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

public class BankTransXls
{
	/**
	 * Holds the path of the last successful export; it keeps its earlier value when a later call
	 * fails.
	 */
	String CreateXls = "";
	
	/**
	 * cc and ac filter the ci and ac columns, and sdt and edt bound the date column only when both
	 * are non-empty. Exceptions are caught inside, so a failure comes back as a returned string
	 * rather than being thrown.
	 */
	public String createBTXls(String cc, String ac, String sdt, String edt, String fname) throws IOException
	{
		try
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HHmmss");
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
				
				Date date = new Date();  
			    
			    String FileName = fname;
			    
				
				// Cells are only buffered here; the sheet reaches disk through write() and close()
				// further down.
				WritableWorkbook cworkbook =  Workbook.createWorkbook(new File(FileName));
				WritableSheet sheet1 = cworkbook.createSheet("Bank Details", 0);
				
				String[] InvDtl_Header = new String[8];
				
				InvDtl_Header[0] = "Account";
				InvDtl_Header[1] = "Date";
				InvDtl_Header[2] = "Number";
				InvDtl_Header[3] = "Type";
				InvDtl_Header[4] = "Particulars";
				InvDtl_Header[5] = "Note";
				InvDtl_Header[6] = "Withdrawal";
				InvDtl_Header[7] = "Deposit";
				
				
				// This one header format is shared by every header cell.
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
		           		// The label just added is read back from the sheet so the header format
		           		// can be applied to it.
		           		WritableCell cell = sheet1.getWritableCell(i,  0);
		    	      	cell.setCellFormat(cellFormat);
				   }
				Connection conn = DBCon.getConnection ();
				
				
					String q= "";
					// Both bounds are needed: if either is empty, the whole history of the account
					// is exported with no date filter.
					boolean dateRange = sdt.length() > 0 && edt.length() > 0;
					if(dateRange)
						{
							q = "select ac,strftime('%d-%m-%Y',date),tid,type,name,rmk,wamount,damount from ptrans where date >=? and date <=? and ci=? and ac=?";
						}
						else
						{
							q = "select ac,strftime('%d-%m-%Y',date),tid,type,name,rmk,wamount,damount from ptrans where ci=? and ac=?";
						}
					
					System.out.println(" q= "+q);
					PreparedStatement statement = conn.prepareStatement(q);
					// p follows the placeholder order: with a range, the dates go to 1 and 2, cc
					// to 3 and ac to 4; without one, cc goes to 1 and ac to 2.
					int p = 1;
					if(dateRange)
						{
							statement.setString(p++, sdt);
							statement.setString(p++, edt);
						}
					statement.setString(p++, cc);
					statement.setString(p, ac);
					ResultSet rs = statement.executeQuery();
					
					// Data starts at row 1 because the header takes row 0. The date arrives from
					// strftime as dd-MM-yyyy and is parsed back with df into a real date cell, so
					// a null date makes parse throw, and the outer catch reports it.
					int row = 1;
					while(rs.next())
					{
						//-------------- Account --------------------
						Label lac = new Label(0, row, rs.getString(1));
						// Column widths are set again on every row with the same values, so only
						// the first row's call changes anything.
						sheet1.setColumnView(0, 15) ;
						sheet1.addCell(lac);
						
						//-------------- Date --------------------
						DateTime linvdt = new DateTime(1, row,  df.parse(rs.getString(2)), dateFormats);
						sheet1.setColumnView(1, 12) ;
						sheet1.addCell(linvdt);
						
						//-------------- Number --------------------
						Label linvno = new Label(2, row, rs.getString(3));
						sheet1.setColumnView(2, 10) ;
						sheet1.addCell(linvno);
						
						//-------------- Type --------------------
						Label ltyp = new Label(3, row, rs.getString(4));
						sheet1.setColumnView(3, 20) ;
						sheet1.addCell(ltyp);
						
						//-------------- Particulars --------------------
						Label lpart = new Label(4, row, rs.getString(5));
						sheet1.setColumnView(4, 20) ;
						sheet1.addCell(lpart);
						
						//-------------- Note --------------------
						Label lnote = new Label(5, row, rs.getString(6));
						sheet1.setColumnView(5, 30) ;
						sheet1.addCell(lnote);
						
						//-------------- Withdrawal --------------------
						jxl.write.Number lwa = new jxl.write.Number(6, row, rs.getDouble(7), numberFormat);
						sheet1.setColumnView(6, 15) ;
						sheet1.addCell(lwa);
						
						//-------------- Deposit --------------------
						jxl.write.Number lda = new jxl.write.Number(7, row, rs.getDouble(8), numberFormat);
						sheet1.setColumnView(7, 15) ;
						sheet1.addCell(lda);
						
						row++;
					}
					
					// The database is no longer needed once all rows are in the sheet, so it is
					// closed before the workbook is written.
					conn.close();
		       		cworkbook.write();
		        	cworkbook.close(); // close working book
		        	
					// The path is recorded only after the workbook was written and closed without
					// error.
					CreateXls = FileName;
					
					try
					{
						// Opening the file in the desktop's default application is best effort: a
						// failure is only printed, and the path is still returned.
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
			   // Callers see failure only through this "ERROR: " prefix, never through an
			   // exception.
			   return "ERROR: "+ex.getMessage();
		   }
		return CreateXls;
	}
	
	
	
}
