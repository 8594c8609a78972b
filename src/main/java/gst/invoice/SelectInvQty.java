/*
 * Builds, for one company code and item code, a list of stock lots that still have quantity left:
 * opening stock, incoming stock transfers, purchase bills and credit notes (labelled sales
 * returns). Each source is read over one connection from DBCon, and its quantity is scaled by
 * StockQty unit factors. The quantity already recorded against that source in oqtydtl, under the
 * matching type OS, ST, PB or CN, is then subtracted. Only sources with a positive remainder
 * become rows, and on any exception the stack trace is printed and the rows built so far are
 * returned.
 */
package gst.invoice;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class SelectInvQty {

	/**
	 * Set once by the constructor and bound as the cc and ic/icode parameter of every query.
	 */
	String CID = null;
	String ICD = null;

	public SelectInvQty(String CID, String ICD)
	{
		this.CID = CID;
		this.ICD = ICD;
	}

	/**
	 * Rows come in source order (opening stock, transfers, purchase bills, credit notes), each
	 * with five strings: label, date (empty for opening stock), reference, remaining quantity,
	 * rate.
	 */
	public ArrayList<ArrayList<String>> getSelectInvQty()
	{
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		StockQty sq = new StockQty();
		int lr = 0;

		try{

			Connection conn = DBCon.getConnection();
			String q = "select sqty,unit,prate from itm where cc = ? and ic = ?";
			PreparedStatement pstmt_os = conn.prepareStatement(q);
			pstmt_os.setString(1, CID);
			pstmt_os.setString(2, ICD);
			ResultSet rs = pstmt_os.executeQuery();
			double osqty=0.00,osrate=0.00;
			// If itm holds several rows for the pair, the last one read wins; with none, both
			// values stay zero.
			while(rs.next())
			{
				osqty = rs.getDouble("sqty");
				osrate = rs.getDouble("prate");
			}

			String q1 = "select sum(qty) as sq from oqtydtl where cc = ? and ic = ? and type='OS'";
			PreparedStatement pstmt_soos = conn.prepareStatement(q1);
			pstmt_soos.setString(1, CID);
			pstmt_soos.setString(2, ICD);
			ResultSet rs1 = pstmt_soos.executeQuery();
			double soosqty=0.00;
			while(rs1.next())
			{
				soosqty = rs1.getDouble(1);
			}



			// A sum over no rows is SQL NULL, which getDouble reads as 0, so nothing is deducted.
			// Example: sqty 50 with 20 recorded as OS gives a row with quantity 30.0.
			if((osqty-soosqty) > 0)
			{
				lr = list.size();
				list.add(new ArrayList<String>());
				list.get(lr).add(0,"Opening Stock");
				list.get(lr).add(1,"");
				list.get(lr).add(2,"");
				list.get(lr).add(3,""+(osqty-soosqty));
				list.get(lr).add(4,""+osrate);
			}

			String q2 = "select tid,tdate,iqty,irate,unit from tfdtl where cc = ? and icode = ? and inorout = 'IN' and active =1";
			PreparedStatement pstmt_st = conn.prepareStatement(q2);
			pstmt_st.setString(1, CID);
			pstmt_st.setString(2, ICD);
			ResultSet rs2 = pstmt_st.executeQuery();
			double stqty=0.00,strate = 0.00;
			String stdate="",tid="",stunit="";
			while(rs2.next())
			{
				stunit = rs2.getString("unit");
				tid = rs2.getString("tid");
				stdate = rs2.getString("tdate");
				// The factor is applied only when positive; otherwise the stored quantity is used
				// as is. Example: iqty 2 with factor 12 gives 24.
				double cr = sq.unitConvDelta(CID, ICD,stunit);
				stqty = rs2.getDouble("iqty");
				if(cr>0)
				{
					stqty = stqty*cr;
				}
				strate = rs2.getDouble("irate");

				String q3 = "select sum(qty) as sq from oqtydtl where cc = ? and ic = ? and refno = ? and type='ST'";
				PreparedStatement pstmt_sost = conn.prepareStatement(q3);
				pstmt_sost.setString(1, CID);
				pstmt_sost.setString(2, ICD);
				pstmt_sost.setString(3, tid);
				ResultSet rs3 = pstmt_sost.executeQuery();
				double sostqty=0.00;
				while(rs3.next())
				{
					sostqty = rs3.getDouble(1);
				}
								if((stqty-sostqty) > 0)
								{
				lr = list.size();
				list.add(new ArrayList<String>());
				list.get(lr).add(0,"Stock Transfer");
				list.get(lr).add(1,stdate);
				// The displayed reference gets a "T" prefix, while the oqtydtl lookup above
				// matches the bare tid.
				list.get(lr).add(2,"T"+tid);
				list.get(lr).add(3,""+(stqty-sostqty));
				list.get(lr).add(4,""+strate);
								}

			}

			// Yields one row per bill number containing the item, with its date from billnos; only
			// the bill number is read from this result.
			String q4 = "select a.billno,b.billdt,a.ir,a.qty,a.iunit from " + 
					"(select cc,billno,icode,sum(iqty) as qty,irate as ir,iunit from billdtl where cc= ? and icode= ? group by billno) a," +
					" (select cc,billno,billdt from billnos where cc= ?) b where a.cc=b.cc and a.billno=b.billno";
			PreparedStatement pstmt_pb = conn.prepareStatement(q4);
			pstmt_pb.setString(1, CID);
			pstmt_pb.setString(2, ICD);
			pstmt_pb.setString(3, CID);
			ResultSet rs4 = pstmt_pb.executeQuery();
			String pbtid = "";
			int count = 0;

			while(rs4.next())
			{
				pbtid = rs4.getString(1);
				// count is reset per bill and counts the rate rows read below, so the shown rate
				// is an unweighted average over them.
				count = 0;
				String qcd = "select b.qty,b.unit from " + 
						"(select cc,cdno,invno from pcdnos where cc= ? and invno= ?) a,"
						+" (select cc,cdno,qty,unit from pcddtl where cc= ? and ic = ?) "
						+ "b where a.cc=b.cc and a.cdno=b.cdno";

				PreparedStatement pstmt_cd = conn.prepareStatement(qcd);
				pstmt_cd.setString(1, CID);
				pstmt_cd.setString(2, pbtid);
				pstmt_cd.setString(3, CID);
				pstmt_cd.setString(4, ICD);
				ResultSet rscd = pstmt_cd.executeQuery();
				double pcdqty=0.0;
				String pcdunit="";
				// Sums the item's pcddtl quantities whose pcdnos header carries this bill number
				// in invno, each converted the same way as transfers, for deduction from the bill
				// quantity.
				while(rscd.next())
				{
					pcdunit = rscd.getString(2);
					double cr = sq.unitConvDelta(CID, ICD, pcdunit);
					double cr1 = rscd.getDouble(1);
					if(cr>0)
					{pcdqty=pcdqty+(cr1*cr);}
					else
					{pcdqty=pcdqty+cr1;}

				}

				// Regroups this bill's lines by unit and rate, so a bill holding the item in two
				// units or at two rates yields two rows.
				String q6 = "select a.billno,b.billdt,a.ir,a.qty,a.iunit from "
						+ "(select cc,billno,icode,sum(iqty) as qty,iunit,irate as ir from billdtl where cc= ? and icode= ? and billno = ? group by iunit,irate) a,"
						+ " (select cc,billno,billdt from billnos where cc= ? and billno = ?) b where a.cc=b.cc and a.billno=b.billno";

				PreparedStatement rspur = conn.prepareStatement(q6);
				rspur.setString(1, CID);
				rspur.setString(2, ICD);
				rspur.setString(3, pbtid);
				rspur.setString(4, CID);
				rspur.setString(5, pbtid);
				ResultSet rs6 = rspur.executeQuery();
				double pbqty=0.0,pbrate=0.0;
				String pbdate="",punit="";

				while(rs6.next())
				{
					count++;
					punit = rs6.getString(5);
					pbdate = rs6.getString(2);
					double cr1 = rs6.getDouble(4);
					double cr3 = rs6.getDouble(3);
					// Rates are scaled by the reverse factor from unitRConvDelta, while quantities
					// use unitConvDelta. Example: rows at rates 100 and 120 with no positive
					// factor give pbrate 220 and count 2, shown as 110.0.
					double rcr2 = sq.unitRConvDelta(CID, ICD, punit);
					if(rcr2>0)
					{pbrate=pbrate+(cr3*rcr2);}
					else
					{pbrate=pbrate+cr3;}
					double cr = sq.unitConvDelta(CID, ICD, punit);
					if(cr>0)
					{pbqty=pbqty+(cr1*cr);}
					else
					{pbqty=pbqty+cr1;}

					System.out.println("Purchase bill "+CID+","+ICD+","+punit+","+rcr2+","+pbrate);
				}
				String q5 = "select sum(qty) from oqtydtl where cc = ? and ic = ? and refno = ? and type='PB'";
				PreparedStatement pstmt_sopb = conn.prepareStatement(q5);
				pstmt_sopb.setString(1, CID);
				pstmt_sopb.setString(2, ICD);
				pstmt_sopb.setString(3, pbtid);
				ResultSet rs5 = pstmt_sopb.executeQuery();
				double sopbqty=0.0;
				while(rs5.next())
				{
					sopbqty = rs5.getDouble(1);
				}
								// Remaining = converted bill quantity minus the deductions summed
								// above minus quantity already recorded with type PB.
								if((pbqty-pcdqty-sopbqty) > 0)
								{
				lr = list.size();
				list.add(new ArrayList<String>());
				list.get(lr).add(0,"Purchase Bill");
				list.get(lr).add(1,pbdate);
				list.get(lr).add(2,pbtid);
				list.get(lr).add(3,""+(pbqty-pcdqty-sopbqty));
				list.get(lr).add(4,""+(pbrate/count));
								}
			}

			// One row per credit note line for the item, carrying the note number, the invoice it
			// refers to and its date.
			String q6 = "select b.cdno,a.invno,a.cndt,b.qty,b.unit from " + 
					"(select cc,cdno,invno,cndt from cdnos where cc= ?) a," +
					" (select cc,cdno,ic,qty,unit from cddtl where cc= ? and ic= ?) b where a.cc=b.cc and a.cdno=b.cdno";
			PreparedStatement pstmt_cn = conn.prepareStatement(q6);
			pstmt_cn.setString(1, CID);
			pstmt_cn.setString(2, CID);
			pstmt_cn.setString(3, ICD);
			ResultSet rs6 = pstmt_cn.executeQuery();
			double cnqty=0.00,cnrate = 0.00;
			String cndate="",cntid="",cnunit="";
			while(rs6.next())
			{
				// Reset for each note because the conversion below adds into them.
				cnqty = 0.00;
				cnrate = 0.00;
				cntid = rs6.getString(1);
				String invno =  rs6.getString(2);
				cndate =  rs6.getString(3);
				cnunit = rs6.getString(5);
				double cr = sq.unitConvDelta(CID, ICD,cnunit);
				double cr1 = rs6.getDouble(4);
				if(cr>0)
				{cnqty=cnqty+(cr1*cr);}
				else
				{cnqty=cnqty+cr1;}

				// The rate comes from the referenced invoice's lines for the item, scaled by the
				// reverse factor and averaged over count1.
				String q7 = "select prate,unit from invdtl where cc= ? and invno= ? and ic= ?";
				PreparedStatement pstmt_inv = conn.prepareStatement(q7);
				pstmt_inv.setString(1, CID);
				pstmt_inv.setString(2, invno);
				pstmt_inv.setString(3, ICD);
				ResultSet rs7 = pstmt_inv.executeQuery();

				int count1 = 0;
				String punit = "";
				while(rs7.next())
				{
					count1++;
					punit = rs7.getString(2);
					double cr2 = sq.unitRConvDelta(CID, ICD, punit);
					double cr3 = rs7.getDouble(1);
					if(cr2>0)
					{cnrate=cnrate+(cr3*cr2);}
					else
					{cnrate=cnrate+cr3;}
				}
				String q5 = "select sum(qty) from oqtydtl where cc = ? and ic = ? and refno = ? and type='CN'";
				PreparedStatement pstmt_sopb = conn.prepareStatement(q5);
				pstmt_sopb.setString(1, CID);
				pstmt_sopb.setString(2, ICD);
				pstmt_sopb.setString(3, cntid);
				ResultSet rs5 = pstmt_sopb.executeQuery();
				double socnqty=0.0;
				while(rs5.next())
				{
					socnqty = rs5.getDouble(1);
				}
				// Example: a converted note quantity of 10 with 4 recorded as CN gives a row with
				// 6.0.
				if((cnqty-socnqty) > 0)
				{

				lr = list.size();
				list.add(new ArrayList<String>());
				list.get(lr).add(0,"Sales return");
				list.get(lr).add(1,cndate);
				list.get(lr).add(2,cntid);
				list.get(lr).add(3,""+(cnqty-socnqty));
				list.get(lr).add(4,""+(cnrate/count1));
				}
			}
			conn.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return list;

	}

	/**
	 * Each call to getSelectInvQty in the loop condition and body reruns every query for the fixed
	 * codes.
	 */
	public static void main(String arg[]) throws SocketException, UnknownHostException
	{
		SelectInvQty st = new SelectInvQty("GDE","T02");
		for(int j=0;j<st.getSelectInvQty().size();j++)
		{
			System.out.println("Print = "+st.getSelectInvQty().get(j));
		}
	}
}
