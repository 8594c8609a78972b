/*
 * Looks up payment records in the ptrans table for one transaction reference and a type of Sales
 * or Purchase. Each method opens its own connection from DBCon and picks a query by type, ignoring
 * case. It binds the reference as the only parameter and reduces the matching rows to one value: a
 * summed amount, or a comma-joined list of remarks or of payment types. Any exception is
 * swallowed, and the method returns its starting default, 0 or an empty string.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class InvBillAP {
        /**
         * Returns the total paid against trno, summing damount for Sales and wamount for Purchase.
         * When no rows match, SUM yields SQL NULL, which getDouble reads as 0, so the caller sees
         * 0.
         */
        public double amountPaid(String trno,String type) {
                double ap =0;
                try {
                        Connection conn=DBCon.getConnection();
                        String q="";
                        if (type.equalsIgnoreCase("Sales")) {
                                q="select sum(damount) from ptrans where refno = ? and type ='Sales'";
                        } else if (type.equalsIgnoreCase("Purchase")) {
                                q="select sum(wamount) from ptrans where refno = ? and type ='Purchase'";
                        }
                        PreparedStatement statement1=conn.prepareStatement(q);
                        statement1.setString(1, trno);
                        ResultSet rs = statement1.executeQuery();
                        // SUM without GROUP BY gives exactly one row, so this loop body runs once.
                        while(rs.next()) {
                                ap  = rs.getDouble(1);
                        }
                        conn.close();
                } catch (Exception e) {
                        
                }
                return ap;
        }
        
        /**
         * Joins every rmk value for the reference, in the order the database returns them, with ",
         * " between them. For example, rows "cash" and "adv" give "cash, adv".
         */
        public String notes(String trno,String type) {
                String nots = "";
                try {
                        Connection conn=DBCon.getConnection();
                        String q="";
                        if (type.equalsIgnoreCase("Sales")) {
                                q="select rmk from ptrans where refno = ? and type ='Sales'";
                        } else if (type.equalsIgnoreCase("Purchase")) {
                                q="select rmk from ptrans where refno = ? and type ='Purchase'";
                        }
                        PreparedStatement statement1=conn.prepareStatement(q);
                        statement1.setString(1, trno);
                        ResultSet rs = statement1.executeQuery();
                        String n = "";
                        while(rs.next()) {
                                String nt  = rs.getString(1);
                                // An empty running string counts as "nothing kept yet", so an
                                // empty first remark is absorbed: rows "" and "x" give "x" with no
                                // leading separator.
                                if (n.length() == 0) {
                                        n = nt;
                                } else {
                                        n = n+", "+nt;
                                }
                        }
                        nots = n;
                        rs.close();
                        statement1.close();
                        conn.close();
                } catch (Exception e) {
                        
                }
                return nots;
        }
        
        /**
         * Uses the same joining as notes, but over the stype column, so two payments of kinds A
         * and B come back as "A, B".
         */
        public String pType(String trno,String type) {
                String ptype = "";
                try {
                        Connection conn=DBCon.getConnection();
                        String q="";
                        if (type.equalsIgnoreCase("Sales")) {
                                q="select stype from ptrans where refno = ? and type ='Sales'";
                        } else if (type.equalsIgnoreCase("Purchase")) {
                                q="select stype from ptrans where refno = ? and type ='Purchase'";
                        }
                        PreparedStatement statement1=conn.prepareStatement(q);
                        statement1.setString(1, trno);
                        ResultSet rs = statement1.executeQuery();
                        String t = "";
                        while(rs.next()) {
                                String pt  = rs.getString(1);
                                if (t.length() == 0) {
                                        t = pt;
                                } else {
                                        t = t+", "+pt;
                                }
                        }
                        ptype = t;
                        conn.close();
                } catch (Exception e) {
                        
                }
                return ptype;
        }
}
