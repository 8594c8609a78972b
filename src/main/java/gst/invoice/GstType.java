/*
 * Picks a tax type by comparing the company's stored state with a place of supply: 1 when they are
 * equal, otherwise 2, and 0 if an exception occurs.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class GstType {
public int getGstType(String cn,String pos){
    int gsttyp=0;

    try{
          Connection conn = DBCon.getConnection();
                  String q = "select state from company where cc = ?";
                    PreparedStatement pstmt = conn.prepareStatement(q);
                    pstmt.setString(1, cn);

                    ResultSet rs = pstmt.executeQuery();
           String cState = ""; String sbSteate = "";
            while (rs.next()) {
                cState = rs.getString("state");
            }
            // A null pos never equals cState, so it gives 2; if several rows share cn, the last
            // one read is used.
            if (cState.equals(pos)){
                gsttyp=1;
            }else {
                gsttyp=2;
            }
            conn.close();
    }catch (Exception ex){
        ex.printStackTrace();
    }
    return gsttyp;
  }
}
