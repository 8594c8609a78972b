/*
 * Builds an Excel sheet of one party's transactions, for a buyer when action is "BY" or a supplier
 * when it is "SP", saves it to the given path and then tries to open it on the desktop.
 * createPTXls takes the party id and name from pn and writes the title and header rows. It adds
 * one row per invoice or bill from a summary query, filling in a per-document note sum and
 * InvBillAP.amountPaid. It then appends ptrans entries of other types, numbering all rows in one
 * sequence. It returns the written path or an "ERROR: " message, and records the path in the
 * shared CreateXls field.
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
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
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

public class PartyTransXls {

	/**
	 * Set only after the workbook has been written and closed; it is the value returned on success
	 * and keeps that value on the instance between calls.
	 */
	String CreateXls = "";

	/**
	 * cc is bound to every cc and ci filter. pn must hold a one-character prefix, the id, a dash
	 * and the name. The start and end dates filter both queries only when both are non-empty, and
	 * are compared as strings with the stored dates.
	 */
	public String createPTXls(String cc, String pn, String action, String sdt, String edt, String fname) throws IOException {

		try {
			DateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HHmmss");
			// Parses the dd-MM-yyyy text that strftime returns in both queries back into Date
			// values for native date cells.
			DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			WritableCellFormat dateFormats = new WritableCellFormat(DateFormats.FORMAT1);
			NumberFormat decimalNo = new NumberFormat("#0.00");
			WritableCellFormat numberFormat = new WritableCellFormat(decimalNo);
			Date todaysDate = new Date();
			String FileName = fname;
			// The limit of 2 keeps any later dashes inside the name. A pn without a dash leaves
			// part with one element, so part[1] below throws and the outer catch returns an error
			// string.
			String[] part = pn.split("-", 2);
			// Drops the prefix character, so "B12-Acme" gives id "12" and name "Acme".
			String id = part[0].substring(1, part[0].length());

			WritableWorkbook cworkbook = Workbook.createWorkbook(new File(FileName));
			WritableSheet sheet = cworkbook.createSheet("PartyTrans", 0);
			// Rows 0 to 2 span the eight columns A to H and hold the title, the party name and the
			// optional date range.
			sheet.mergeCells(0, 0, 7, 0);
			sheet.mergeCells(0, 1, 7, 1);
			sheet.mergeCells(0, 2, 7, 2);
			WritableFont cellFont = new WritableFont(WritableFont.TIMES, 10);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

			String[] Header = new String[8];
			Header[0] = "Sl. No.";
			Header[1] = "Date";
			Header[2] = "Type";
			Header[3] = "Total Amount";
			Header[4] = "Amount Paid";
			Header[5] = "Cr. Amount";
			Header[6] = "Dr. Amount";
			Header[7] = "Balance";
			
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

			Label lst = new Label(0, 0, "Party Transactions", cellFormatH);
			sheet.addCell(lst);
			Label cname = new Label(0, 1, part[1], cellFormatH);
			sheet.addCell(cname);
			if (sdt.length() > 0 && edt.length() > 0) {
				Label datep = new Label(0, 2, "Date(s): " + sdt + " To " + edt, cellFormatRP);
				sheet.addCell(datep);
			}

			// Header labels go in row 3 with the bordered format, so data rows start at row 4.
			for (int i = 0; i < Header.length; i++) {
				Label label = new Label(i, 3, Header[i]);
				sheet.addCell(label);
				WritableCell cell = sheet.getWritableCell(i, 3);
				cell.setCellFormat(cellFormat);
			}
			int row = 4;

			Connection conn = DBCon.getConnection();
			String q = "";
			// values bound to the placeholders of q, in order
			String[] qp = new String[0];
			// Sums each invoice's lines, taking the taxable amount as qty*rate minus idis and the
			// tax as that amount /100*gst. For example, qty 2, rate 50, idis 10 and gst 18 give
			// tba 90 and tx 16.2. The loop reads columns 1, 2, 4, 5, 7 and 8 by position.
			if (action.equals("BY")) {
				if (sdt.length() > 0 && edt.length() > 0) {
					q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro  from (select * from invap) a, "
							+ "(select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=?"
							+ " group by invno) b," + "(select invno,bid,indt from invnos where cc=? and bid = ?"
							+ " and indt >=? " + "and indt <= ?) c, (select bid,bname from buyerdtl where cc=?"
							+ " and bid = ?) d where " + "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
					// Order follows the placeholders: cc for invdtl, then cc, id and the two dates
					// for invnos, then cc and id for buyerdtl.
					qp = new String[] { cc, cc, id, sdt, edt, cc, id };
				} else {
					q = "select  b.invno,strftime('%d-%m-%Y',c.indt),('B' || d.bid || '-' || d.bname) as bn,b.tba,b.tx,a.ap,a.sap,a.ro  from (select * from invap) a, "
							+ "(select invno,sum((qty*rate) - idis) as tba,sum ((((qty*rate) - idis)/100)*gst) as tx from invdtl where cc=?"
							+ " group by invno) b," + "(select invno,bid,indt from invnos where cc=? and bid = ?) c, "
							+ "(select bid,bname from buyerdtl where cc=? and bid = ?"
							+ ") d where " + "a.invno = b.invno and a.invno = c.invno and c.bid = d.bid group by b.invno";
					qp = new String[] { cc, cc, id, cc, id };
				}

			} else if (action.equals("SP")) {
				// Has the same shape as the buyer query over billdtl, billnos and supldtl, but
				// column 7 here is packc rather than sap.
				if (sdt.length() > 0 && edt.length() > 0) {
					q = "select  b.billno,strftime('%d-%m-%Y',c.billdt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ap,c.packc,c.ro "
							+ " from (select billno,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx from billdtl where cc=?"
							+ " group by billno) b," + "(select billno,billdt,sid,pono,podt,packc,ap,ro from billnos where cc=?"
							+ " and sid = ? and billdt >=? " + "and billdt <= ?"
							+ ") c, (select sid,sname from supldtl where cc=? and sid = ?) d where "
							+ "b.billno = c.billno and c.sid = d.sid group by b.billno";
					qp = new String[] { cc, cc, id, sdt, edt, cc, id };
				} else {
					q = "select  b.billno,strftime('%d-%m-%Y',c.billdt),('S' || d.sid || '-' || d.sname) as sn,b.tba,b.tx,c.ap,c.packc,c.ro "
							+ " from (select billno,sum((iqty*irate) - idis) as tba,sum ((((iqty*irate) - idis)/100)*gstr) as tx from billdtl where cc=?"
							+ " group by billno) b," + "(select billno,billdt,sid,pono,podt,packc,ap,ro from billnos where cc=?"
							+ " and sid = ?) c, " + "(select sid,sname from supldtl where cc=? and sid = ?"
							+ ") d where " + "b.billno = c.billno and c.sid = d.sid group by b.billno";
					qp = new String[] { cc, cc, id, cc, id };
				}
			}
			PreparedStatement statement1 = conn.prepareStatement(q);
			for (int p = 0; p < qp.length; p++) {
				statement1.setString(p + 1, qp[p]);
			}
			ResultSet rs = statement1.executeQuery();

			// count carries on into the ptrans loop, so serial numbers run through both sections
			// without restarting.
			int count = 0;
			double tax = 0.0;
			double tamount = 0.0;
			double totamount = 0.0;
			double paka = 0.0;
			double tap = 0.0;
			double dua = 0.0;
			double ro = 0.0;
			double gtamount = 0.0;
			double gtotamount = 0.0;
			double gtax = 0.0;
			double gtap = 0.0;
			double gca = 0.0;
			double gda = 0.0;
			double gdua = 0.0;
			double ca = 0.0;
			InvBillAP ib = new InvBillAP();
			while (rs.next()) {
				count++;
				Label lls = new Label(0, row, "" + count);
				sheet.setColumnView(0, 8);
				sheet.addCell(lls);

				String invno = rs.getString(1);
				// Column 2 of the result is the strftime text, turned back into a date for a real
				// date cell.
				DateTime linvdt = new DateTime(1, row, df.parse(rs.getString(2)), dateFormats);
				sheet.setColumnView(1, 12);
				sheet.addCell(linvdt);

				String q1 = "";
				String typ = "";
				// Credit or debit notes for this document are summed from cdnos for sales and
				// pcdnos for purchases; typ also labels the row and is passed to amountPaid.
				if (action.equals("BY")) {
					q1 = "select sum(ta) from cdnos where invno = ? and cc=?";
					typ = "Sales";
				} else if (action.equals("SP")) {
					q1 = "select sum(ta) from pcdnos where invno = ? and cc=?";
					typ = "Purchase";
				}
				Label lpt = new Label(2, row, typ);
				sheet.setColumnView(2, 15);
				sheet.addCell(lpt);

				
				PreparedStatement statement2 = conn.prepareStatement(q1);
				statement2.setString(1, invno);
				statement2.setString(2, cc);
				ResultSet rs2 = statement2.executeQuery();
				// sum() returns a single row, and getDouble maps its NULL to 0, so a document with
				// no notes gets ca 0.
				while (rs2.next()) {
					ca = rs2.getDouble(1);
				}
				tamount = rs.getDouble(4);
				tax = rs.getDouble(5);
				// Column 7 is sap for buyers and packc for suppliers, and both are added into the
				// document total.
				paka = rs.getDouble(7);
				tap = ib.amountPaid(invno, typ);
				ro = rs.getDouble(8);
				
				// For example, tamount 90, tax 16.2, column 7 equal to 5 and ro -0.2 give 111.0;
				// with tap 50 and ca 10 the balance dua is 51.0.
				totamount = tamount + tax + paka + ro;
				dua = totamount - (tap + ca);
				
				gtamount = tamount + gtamount;
				gtotamount = totamount + gtotamount;
				gdua = dua + gdua;
				gtap = tap + gtap;
				
				Number lta = new Number(3, row, totamount, numberFormat);
				sheet.setColumnView(3, 15);
				sheet.addCell(lta);
				
				Number lap = new Number(4, row, tap, numberFormat);
				sheet.setColumnView(4, 15);
				sheet.addCell(lap);

				// The note sum goes in the Cr column for buyers and the Dr column for suppliers,
				// and the other column is written as 0.
				if(action.equals("BY")){
					
					Number lbca = new Number(5, row, ca, numberFormat);
					sheet.setColumnView(5, 15);
					sheet.addCell(lbca);

					Number lbda = new Number(6, row, 0.0, numberFormat);
					sheet.setColumnView(6, 15);
					sheet.addCell(lbda);
					
					gca = ca + gca;
				}else if(action.equals("SP")){
					
					Number lsca = new Number(5, row, 0.0, numberFormat);
					sheet.setColumnView(5, 15);
					sheet.addCell(lsca);

					Number lsda = new Number(6, row, ca, numberFormat);
					sheet.setColumnView(6, 15);
					sheet.addCell(lsda);
					
					gda = ca + gda;
				}
				Number lsda = new Number(7, row, dua, numberFormat);
				sheet.setColumnView(7, 15);
				sheet.addCell(lsda);
				
				row++;

			}

			// Adds ledger entries whose type is not Sales for buyers or not Purchase for
			// suppliers, with the same optional date filter.
			String q2 = "";
			// values bound to the placeholders of q2, in order
			String[] q2p = new String[0];
			// The party filter is bid for buyers and sid for suppliers, with cc bound to ci.
			if (action.equals("BY")) {
				if (sdt.length() > 0 && edt.length() > 0) {
					q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount from ptrans where type not in ('Sales') and ci=? and bid =?"
							+ " and date >=? and date <= ?";
					q2p = new String[] { cc, id, sdt, edt };
				} else {
					q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount from ptrans where type not in ('Sales') and ci=? and bid =?";
					q2p = new String[] { cc, id };
				}

			} else if (action.equals("SP")) {
				if (sdt.length() > 0 && edt.length() > 0) {
					q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount from ptrans where type not in ('Purchase') and ci=? and sid =?"
							+ " and date >=? and date <= ?";
					q2p = new String[] { cc, id, sdt, edt };
				} else {
					q2 = "select  type,strftime('%d-%m-%Y',date),damount,wamount from ptrans where type not in ('Purchase') and ci=? and sid =?";
					q2p = new String[] { cc, id };
				}
			}
			PreparedStatement statement2 = conn.prepareStatement(q2);
			for (int p = 0; p < q2p.length; p++) {
				statement2.setString(p + 1, q2p[p]);
			}
			ResultSet rs2 = statement2.executeQuery();

			while (rs2.next()) {
				count++;
				Label lls = new Label(0, row, "" + count);
				sheet.setColumnView(0, 8);
				sheet.addCell(lls);

				DateTime linvdt = new DateTime(1, row, df.parse(rs2.getString(2)), dateFormats);
				sheet.setColumnView(1, 12);
				sheet.addCell(linvdt);
				
				String pt = rs2.getString(1);
				Label lpt = new Label(2, row, pt);
				sheet.setColumnView(2, 12);
				sheet.addCell(lpt);
				
				double da = 0.0;
				double wa = 0.0;
				da = rs2.getDouble(3);
				wa = rs2.getDouble(4);
				
				// The entry's net value, da minus wa, is added to both running grand totals.
				gtotamount = da - wa + gtotamount;
				gtap = da - wa + gtap;

				// Total Amount shows da plus wa, the sum of both amount columns of the entry.
				Number lta = new Number(3, row, da + wa, numberFormat);
				sheet.setColumnView(3, 15);
				sheet.addCell(lta);

				// Amount Paid is 0 for "Payment Out" and "Due Amount" entries and da plus wa for
				// every other type; the type match ignores case.
				Number lap = new Number(4, row, pt.equalsIgnoreCase("Payment Out") || pt.equalsIgnoreCase("Due Amount") ? 0.0 : da + wa, numberFormat);
				sheet.setColumnView(4, 15);
				sheet.addCell(lap);

				Number lbca = new Number(5, row, 0.0, numberFormat);
				sheet.setColumnView(5, 15);
				sheet.addCell(lbca);

				Number lbda = new Number(6, row, 0.0, numberFormat);
				sheet.setColumnView(6, 15);
				sheet.addCell(lbda);

				// Balance is da minus wa, but the five listed payment and opening types show 0.
				// For example, an unlisted type with da 300 and wa 0 shows 300.
				double ba = da - wa;
				
				if(pt.equalsIgnoreCase("Payment In") || pt.equalsIgnoreCase("Payment Out") || pt.equalsIgnoreCase("Due Amount") || pt.equalsIgnoreCase("Add Amount") || pt.equalsIgnoreCase("Opening Balance")){
					ba = 0.0;
				}
				
				Number lla = new Number(7, row, ba, numberFormat);
				sheet.setColumnView(7, 15);
				sheet.addCell(lla);

				row++;
			}
			// jxl stores nothing in the file until write(), and close() must come after it to
			// finish the file.
			conn.close();
			cworkbook.write();
			cworkbook.close();

			CreateXls = FileName;
			// A failure to open the file is caught here, so the method still returns the written
			// path.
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
			ex.printStackTrace();
			return "ERROR: " + ex.getMessage();
		}
		return CreateXls;
	}
}
