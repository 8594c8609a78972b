/*
 * Derives group and item identifiers for the gml (group) and itm (item) tables, each scoped by a
 * company value cn. getItemGroupID either reports that a group name already exists or proposes the
 * next group id. getItemID builds an item id from a group's gid plus its item count, and
 * getItemCode looks up an existing item's code. Each call opens its own connection in
 * try-with-resources, and an exception leaves the method's default return value.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ItemID {
        
        /**
         * Returns "AP" when an active group named gname (uppercased, apostrophes removed) exists
         * for cn. Otherwise it returns a proposed new gid, or "NA" if anything throws, for
         * instance an empty gname at substring.
         */
        public String getItemGroupID(String gname,String cn) {
                String gnam = "";
                String gnv = "NA";
                try (Connection conn=DBCon.getConnection()) {
                        String q ="select gm from gml where gm = ? and cc = ? and active='1'";
                        PreparedStatement pstmt=conn.prepareStatement(q);
                        pstmt.setString(1, gname.toUpperCase().replace("'",""));
                        pstmt.setString(2, cn);
                        ResultSet rs=pstmt.executeQuery();
                        while (rs.next()) {
                                gnam = rs.getString("gm");
                        }
                        if (gnam.length() > 0) {
                                gnv = "AP";    
                        } else {
                                String ifc = "";
                                // The candidates are all groups for cn, active or not, whose name
                                // starts with gname's first character as typed.
                                String q1 = "select gid from gml where gm like ? and cc = ?";
                                PreparedStatement pstmt1=conn.prepareStatement(q1);
                                pstmt1.setString(1, gname.substring(0, 1)+"%");
                                pstmt1.setString(2, cn);
                                ResultSet rs1=pstmt1.executeQuery();
                                while (rs1.next()) {
                                      String g = rs1.getString("gid");
                                      // Keeps the gid with the largest run of digits: for A3 and
                                      // A12 the numbers are 3 and 12, so A12 is kept. A gid with
                                      // no digits makes parseInt throw, and the method returns
                                      // "NA".
                                      if (ifc.length() == 0 || Integer.parseInt(g.replaceAll("\\D+","")) > Integer.parseInt(ifc.replaceAll("\\D+",""))) {
                                              ifc = g;
                                      }
                                }
                                int ifcl = ifc.length();
                                String gidStr = "";
                                if (ifcl > 0) {
                                      // The new id is the kept gid's first character followed by
                                      // its number plus one, so A12 becomes A13. With no
                                      // candidates, the id is gname's first character followed by
                                      // 0.
                                      gidStr = ifc.substring(0, 1)+""+(Integer.parseInt(ifc.replaceAll("\\D+","")) +1);
                                } else {
                                        gidStr= gname.substring(0, 1)+"0";
                                }
                                gnv = gidStr;   
                        }
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
                return gnv;
        }
        
        /**
         * Returns the group's gid directly followed by the item count plus one, so gid A13 with 4
         * items gives A135. An unknown group leaves gid empty, and the result is just the number.
         */
        public String getItemID(String gname,String cn) {
                String gid = "";
                String iids = "NA";
                try (Connection conn=DBCon.getConnection()) {
                        String q = "select gid from gml where gm = ? and cc = ?";
                        PreparedStatement pstmt=conn.prepareStatement(q);
                        pstmt.setString(1, gname.toUpperCase());
                        pstmt.setString(2, cn);
                        ResultSet rs=pstmt.executeQuery();
                        while (rs.next()) {
                                gid  = rs.getString("gid");
                        }

                        String q1 = "select count(*) as iids from itm  where gm = ? and cc = ?";
                        PreparedStatement pstmt1=conn.prepareStatement(q1);
                        pstmt1.setString(1, gname.toUpperCase());
                        pstmt1.setString(2, cn);
                        ResultSet rs1=pstmt1.executeQuery();
                        // COUNT(*) always returns one row, so the -1 sentinel survives only if no
                        // row is read, and then the suffix becomes 0.
                        int iidc = -1;
                        while (rs1.next()) {
                                iidc = rs1.getInt("iids");
                        }
                        if (iidc > -1) {
                                iidc = iidc +1;
                        } else {
                                iidc = 0;
                        }
                        iids = gid+""+iidc;
                } catch (Exception e) {
                        
                }
                return iids;
        }
        
        public String getItemCode(String gname,String cn,String iname) {
                String iid = "";
                try (Connection conn=DBCon.getConnection()) {
                        // Matches group, company and item name exactly as passed, with no
                        // uppercasing here. The last matching active row's code wins, and an empty
                        // string means no match or an error.
                        String q ="select ic from itm where gm = ? and cc = ? and iname = ? and active ='1'";
                        PreparedStatement pstmt=conn.prepareStatement(q);
                        pstmt.setString(1, gname);
                        pstmt.setString(2, cn);
                        pstmt.setString(3, iname);
                        ResultSet rs=pstmt.executeQuery();
                        while (rs.next()) {
                                iid = rs.getString("ic");
                        }
                        
                } catch (Exception e) {
                        
                }
                return iid;
        }
}
