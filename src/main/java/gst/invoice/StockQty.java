/*
 * Computes an item's stock quantity for a company code by adding and subtracting per-unit quantity
 * sums from several detail tables, each sum converted through the uc table by unitConvDelta.
 * getStockQty nets everything: the itm opening value plus billdtl, active IN rows of tfdtl and
 * cddtl, minus invdtl, active OUT rows of tfdtl and pcddtl. getStockCQty and getStockDQty return
 * the added and subtracted sides alone without the opening value, and the Dt variants restrict
 * those sides to an inclusive date range. Every method opens its own connection, and each unit
 * conversion opens another, so a call makes one extra lookup per distinct unit per table.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class StockQty {
    /**
     * Returns opening plus inflows minus outflows, all as converted quantities. The result is
     * assigned only after every query succeeds, so any exception in this method prints its trace
     * and returns 0.0 rather than a partial total.
     */
    public double getStockQty(String cn, String ic) {
        double sqty = 0.0;
        double iqty = 0.0, tfiqty = 0.0, tfoqty = 0.0, ivnqty = 0.0, pqty = 0.0, scnqty = 0.0, sdnqty = 0.0;
        // Only this method's own queries run on this connection; each unitConvDelta call below
        // opens and closes a separate connection while this one stays open.
        try (Connection conn = DBCon.getConnection()) {
            String q = "select sqty from itm where cc = ? and ic = ?";
            PreparedStatement pstmt = conn.prepareStatement(q);
            pstmt.setString(1, cn);
            pstmt.setString(2, ic);
            ResultSet rs = pstmt.executeQuery();
            // If several itm rows match, the value of the last one read is kept; no match leaves
            // the opening quantity at 0.
            while (rs.next()) {
                iqty = rs.getDouble("sqty");
            }

            // Grouping by unit lets each distinct unit be converted once before its sum is added,
            // instead of adding quantities in different units together raw.
            String q1 = "select iunit,sum(iqty) as qt from billdtl where cc = ? and icode = ? group by iunit";
            PreparedStatement pstmt1 = conn.prepareStatement(q1);
            pstmt1.setString(1, cn);
            pstmt1.setString(2, ic);
            ResultSet rs1 = pstmt1.executeQuery();
            while (rs1.next()) {
                String iunit = rs1.getString(1);
                // unitConvDelta returns 1/cr, or 0 when no positive ratio is stored, and the 0
                // case adds the raw sum. For example, with cr = 12 for this unit, a sum of 24 adds
                // 24 × (1/12) = 2. A failed lookup also yields 0, because unitConvDelta catches
                // its own exceptions.
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    pqty = pqty + (rs1.getDouble("qt") * ucd);
                } else {
                    pqty = pqty + (rs1.getDouble("qt"));
                }
            }

            String q2 = "select unit,sum(qty) as qt from invdtl where cc = ? and ic = ? group by unit";
            PreparedStatement pstmt2 = conn.prepareStatement(q2);
            pstmt2.setString(1, cn);
            pstmt2.setString(2, ic);
            ResultSet rs2 = pstmt2.executeQuery();
            while (rs2.next()) {
                String iunit = rs2.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    ivnqty = ivnqty + (rs2.getDouble("qt") * ucd);
                } else {
                    ivnqty = ivnqty + rs2.getDouble("qt");
                }
            }

            // Only rows marked IN with active = 1 count as incoming; inactive rows are ignored
            // here and in the OUT query below.
            String q3 = "select unit,sum(iqty) as qt from tfdtl where cc = ? and icode = ? and inorout ='IN' and active=1 group by unit";
            PreparedStatement pstmt3 = conn.prepareStatement(q3);
            pstmt3.setString(1, cn);
            pstmt3.setString(2, ic);
            ResultSet rs3 = pstmt3.executeQuery();
            while (rs3.next()) {
                String stunit = rs3.getString(1);
                double ucd = unitConvDelta(cn, ic, stunit);
                if (ucd > 0) {
                    tfiqty = tfiqty + (rs3.getDouble("qt") * ucd);
                } else {
                    tfiqty = tfiqty + rs3.getDouble("qt");
                }
            }

            String q4 = "select unit, sum(iqty) as qt from tfdtl where cc = ? and icode = ? and inorout ='OUT' and active=1 group by unit";
            PreparedStatement pstmt4 = conn.prepareStatement(q4);
            pstmt4.setString(1, cn);
            pstmt4.setString(2, ic);
            ResultSet rs4 = pstmt4.executeQuery();
            while (rs4.next()) {
                String stunit = rs4.getString(1);
                double ucd = unitConvDelta(cn, ic, stunit);
                if (ucd > 0) {
                    tfoqty = tfoqty + (rs4.getDouble("qt") * ucd);
                } else {
                    tfoqty = tfoqty + rs4.getDouble("qt");
                }
            }

            String q5 = "select unit,sum(qty) as qt from cddtl where cc = ? and ic = ? group by unit";
            PreparedStatement pstmt5 = conn.prepareStatement(q5);
            pstmt5.setString(1, cn);
            pstmt5.setString(2, ic);
            ResultSet rs5 = pstmt5.executeQuery();
            while (rs5.next()) {
                String iunit = rs5.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    scnqty = scnqty + (rs5.getDouble("qt") * ucd);
                } else {
                    scnqty = scnqty + (rs5.getDouble("qt"));
                }
            }

            String q6 = "select unit,sum(qty) as qt from pcddtl where cc = ? and ic = ? group by unit";
            PreparedStatement pstmt6 = conn.prepareStatement(q6);
            pstmt6.setString(1, cn);
            pstmt6.setString(2, ic);
            ResultSet rs6 = pstmt6.executeQuery();
            while (rs6.next()) {
                String iunit = rs6.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    sdnqty = sdnqty + (rs6.getDouble("qt") * ucd);
                } else {
                    sdnqty = sdnqty + (rs6.getDouble("qt"));
                }
            }

            conn.close();
            // Example: opening 10, billdtl 5, IN 3, cddtl 2, invdtl 8, OUT 4, pcddtl 1 gives 10 +
            // 5 + 3 + 2 − (8 + 4 + 1) = 7. The result can be negative when outflows exceed the
            // rest.
            sqty = iqty + pqty + tfiqty + scnqty - (ivnqty + tfoqty + sdnqty);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sqty;
    }

    /**
     * Sums only the adding side of getStockQty (billdtl, active IN rows of tfdtl, cddtl) over all
     * dates; the itm opening value is not included. Any exception returns 0.0.
     */
    public double getStockCQty(String cn, String ic) {
        double sqty = 0.0;
        double tfiqty = 0.0, pqty = 0.0, scnqty = 0.0;
        try (Connection conn = DBCon.getConnection()) {
            String q1 = "select iunit, sum(iqty) as qt from billdtl where cc = ? and icode = ? group by iunit";
            PreparedStatement pstmt1 = conn.prepareStatement(q1);
            pstmt1.setString(1, cn);
            pstmt1.setString(2, ic);
            ResultSet rs1 = pstmt1.executeQuery();
            while (rs1.next()) {
                String iunit = rs1.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    pqty = pqty + (rs1.getDouble("qt") * ucd);
                } else {
                    pqty = pqty + rs1.getDouble("qt");
                }
            }

            String q3 = "select unit, sum(iqty) as qt from tfdtl where cc = ? and icode = ? and inorout ='IN' and active=1 group by unit";
            PreparedStatement pstmt3 = conn.prepareStatement(q3);
            pstmt3.setString(1, cn);
            pstmt3.setString(2, ic);
            ResultSet rs3 = pstmt3.executeQuery();
            while (rs3.next()) {
                String stunit = rs3.getString(1);
                double ucd = unitConvDelta(cn, ic, stunit);
                if (ucd > 0) {
                    tfiqty = tfiqty + (rs3.getDouble("qt") * ucd);
                } else {
                    tfiqty = tfiqty + rs3.getDouble("qt");
                }
            }

            String q4 = "select unit,sum(qty) as qt from cddtl where cc = ? and ic = ? group by unit";
            PreparedStatement pstmt4 = conn.prepareStatement(q4);
            pstmt4.setString(1, cn);
            pstmt4.setString(2, ic);
            ResultSet rs4 = pstmt4.executeQuery();
            while (rs4.next()) {
                String iunit = rs4.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    scnqty = scnqty + (rs4.getDouble("qt") * ucd);
                } else {
                    scnqty = scnqty + (rs4.getDouble("qt"));
                }
            }

            conn.close();
            sqty = pqty + tfiqty + scnqty;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sqty;
    }

    /**
     * Sums only the subtracting side of getStockQty (invdtl, active OUT rows of tfdtl, pcddtl) as
     * a positive number over all dates; any exception returns 0.0.
     */
    public double getStockDQty(String cn, String ic) {
        double sqty = 0.0;
        double tfoqty = 0.0, ivnqty = 0.0, sdnqty = 0.0;
        try (Connection conn = DBCon.getConnection()) {
            String q2 = "select unit,sum(qty) as qt from invdtl where cc = ? and ic = ? group by unit";
            PreparedStatement pstmt2 = conn.prepareStatement(q2);
            pstmt2.setString(1, cn);
            pstmt2.setString(2, ic);
            ResultSet rs2 = pstmt2.executeQuery();
            while (rs2.next()) {
                String iunit = rs2.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    ivnqty = ivnqty + (rs2.getDouble("qt") * ucd);
                } else {
                    ivnqty = ivnqty + rs2.getDouble("qt");
                }
            }

            String q4 = "select unit, sum(iqty) as qt from tfdtl where cc = ? and icode = ? and inorout ='OUT' and active=1 group by unit";
            PreparedStatement pstmt4 = conn.prepareStatement(q4);
            pstmt4.setString(1, cn);
            pstmt4.setString(2, ic);
            ResultSet rs4 = pstmt4.executeQuery();
            while (rs4.next()) {
                String stunit = rs4.getString(1);
                double ucd = unitConvDelta(cn, ic, stunit);
                if (ucd > 0) {
                    tfoqty = tfoqty + (rs4.getDouble("qt") * ucd);
                } else {
                    tfoqty = tfoqty + rs4.getDouble("qt");
                }
            }

            String q5 = "select unit,sum(qty) as qt from pcddtl where cc = ? and ic = ? group by unit";
            PreparedStatement pstmt5 = conn.prepareStatement(q5);
            pstmt5.setString(1, cn);
            pstmt5.setString(2, ic);
            ResultSet rs5 = pstmt5.executeQuery();
            while (rs5.next()) {
                String iunit = rs5.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    sdnqty = sdnqty + (rs5.getDouble("qt") * ucd);
                } else {
                    sdnqty = sdnqty + (rs5.getDouble("qt"));
                }
            }
            conn.close();
            // Together with getStockCQty and the itm opening value, this sum gives getStockQty's
            // net: opening + C − D.
            sqty = ivnqty + tfoqty + sdnqty;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sqty;
    }

    /**
     * Like getStockDQty but limited to sdt through edt, both bounds inclusive. The dates are bound
     * as strings, so the database compares them exactly as the caller passes them.
     */
    public double getStockDQtyDt(String cn, String ic, String sdt, String edt) {
        double sqty = 0.0;
        double tfoqty = 0.0, ivnqty = 0.0, icnqty = 0.0;
        try (Connection conn = DBCon.getConnection()) {
            // invdtl rows carry no date, so they are joined on invno to invnos rows whose indt
            // lies in the range; cn is bound once for each subquery, which is why there are five
            // parameters.
            String q2 = "select a.unit,sum(a.qty) as qt from (select unit,qty,invno from invdtl where cc = ?"
                    + " and ic = ?) a, " + "(select invno from invnos where cc = ? and indt >= ?"
                    + " and indt <= ?) b " + "where a.invno = b.invno group by a.unit";
            PreparedStatement pstmt2 = conn.prepareStatement(q2);
            pstmt2.setString(1, cn);
            pstmt2.setString(2, ic);
            pstmt2.setString(3, cn);
            pstmt2.setString(4, sdt);
            pstmt2.setString(5, edt);
            ResultSet rs2 = pstmt2.executeQuery();
            while (rs2.next()) {
                String iunit = rs2.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    ivnqty = ivnqty + (rs2.getDouble("qt") * ucd);
                } else {
                    ivnqty = ivnqty + rs2.getDouble("qt");
                }
            }

            // tfdtl is filtered on its own tdate column, so no join is needed and only four
            // parameters are bound.
            String q4 = "select unit, sum(iqty) as qt  from tfdtl where cc = ? and icode = ?"
                    + " and inorout ='OUT' and tdate >= ? and tdate <= ? and active=1 group by unit";
            PreparedStatement pstmt4 = conn.prepareStatement(q4);
            pstmt4.setString(1, cn);
            pstmt4.setString(2, ic);
            pstmt4.setString(3, sdt);
            pstmt4.setString(4, edt);
            ResultSet rs4 = pstmt4.executeQuery();
            while (rs4.next()) {
                double ucd = unitConvDelta(cn, ic, rs4.getString("unit"));
                if (ucd > 0) {
                    tfoqty = tfoqty + (rs4.getDouble("qt") * ucd);
                } else {
                    tfoqty = tfoqty + rs4.getDouble("qt");
                }
            }

            // pcddtl rows are dated through pcdnos, joined on cdno, using pcdnos.indt for the
            // range.
            String q5 = "select a.unit,sum(a.qty) as qt from (select unit,qty,cdno from pcddtl where cc = ?"
                    + " and ic = ?) a, " + "(select cdno from pcdnos where cc = ? and indt >= ?"
                    + " and indt <= ?) b " + "where a.cdno = b.cdno group by unit";
            PreparedStatement pstmt5 = conn.prepareStatement(q5);
            pstmt5.setString(1, cn);
            pstmt5.setString(2, ic);
            pstmt5.setString(3, cn);
            pstmt5.setString(4, sdt);
            pstmt5.setString(5, edt);
            ResultSet rs5 = pstmt5.executeQuery();
            while (rs5.next()) {
                String iunit = rs5.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    icnqty = icnqty + (rs5.getDouble("qt") * ucd);
                } else {
                    icnqty = icnqty + (rs5.getDouble("qt"));
                }
            }
            conn.close();
            // Example: invoiced 6, transferred out 2 and pcddtl 1 within the range give 9.
            sqty = ivnqty + tfoqty + icnqty;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sqty;
    }

    /**
     * Like getStockCQty but limited to sdt through edt, both bounds inclusive, each source dated
     * through its header table or, for tfdtl, its tdate column. Any exception returns 0.0.
     */
    public double getStockCQtyDt(String cn, String ic, String sdt, String edt) {
        double sqty = 0.0;
        double tfiqty = 0.0, pqty = 0.0, idnqty = 0.0;
        try (Connection conn = DBCon.getConnection()) {
            // billdtl rows are dated by joining on billno to billnos rows whose billdt lies in the
            // range; cn is bound for both subqueries.
            String q1 = "select a.iunit, sum(a.iqty) as qt from (select iqty,billno,iunit from billdtl where cc = ?"
                    + " and icode = ?) a, " + "(select billno from billnos where cc = ? and billdt >= ?"
                    + " and billdt <= ?) b " + "where a.billno = b.billno group by a.iunit";
            PreparedStatement pstmt1 = conn.prepareStatement(q1);
            pstmt1.setString(1, cn);
            pstmt1.setString(2, ic);
            pstmt1.setString(3, cn);
            pstmt1.setString(4, sdt);
            pstmt1.setString(5, edt);
            ResultSet rs1 = pstmt1.executeQuery();
            while (rs1.next()) {
                String iunit = rs1.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    pqty = pqty + (rs1.getDouble("qt") * ucd);
                } else {
                    pqty = pqty + rs1.getDouble("qt");
                }
            }

            String q3 = "select unit, sum(iqty) as qt  from tfdtl where cc = ? and icode = ?"
                    + " and inorout ='IN' and tdate >= ? and tdate <= ? and active=1 group by unit";
            PreparedStatement pstmt3 = conn.prepareStatement(q3);
            pstmt3.setString(1, cn);
            pstmt3.setString(2, ic);
            pstmt3.setString(3, sdt);
            pstmt3.setString(4, edt);
            ResultSet rs3 = pstmt3.executeQuery();
            while (rs3.next()) {
                double ucd = unitConvDelta(cn, ic, rs3.getString("unit"));
                if (ucd > 0) {
                    tfiqty = tfiqty + (rs3.getDouble("qt") * ucd);
                } else {
                    tfiqty = tfiqty + rs3.getDouble("qt");
                }
            }

            // cddtl rows are dated through cdnos, joined on cdno, using cdnos.indt for the range.
            String q5 = "select a.unit,sum(a.qty) as qt from (select unit,qty,cdno from cddtl where cc = ?"
                    + " and ic = ?) a, " + "(select cdno from cdnos where cc = ? and indt >= ?"
                    + " and indt <= ?) b " + "where a.cdno = b.cdno group by a.unit";
            PreparedStatement pstmt5 = conn.prepareStatement(q5);
            pstmt5.setString(1, cn);
            pstmt5.setString(2, ic);
            pstmt5.setString(3, cn);
            pstmt5.setString(4, sdt);
            pstmt5.setString(5, edt);
            ResultSet rs5 = pstmt5.executeQuery();
            while (rs5.next()) {
                String iunit = rs5.getString(1);
                double ucd = unitConvDelta(cn, ic, iunit);
                if (ucd > 0) {
                    idnqty = idnqty + (rs5.getDouble("qt") * ucd);
                } else {
                    idnqty = idnqty + (rs5.getDouble("qt"));
                }
            }
            conn.close();
            sqty = pqty + tfiqty + idnqty;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sqty;
    }

    /**
     * Returns 1/cr from the uc row for company cc, item ic and unit su, which callers multiply
     * with a summed quantity. Any failure is printed and returns 0, the same as no matching row.
     */
    public double unitConvDelta(String cc, String ic, String su) {
        double ucd = 0.0;
        try (Connection conn = DBCon.getConnection()) {
            String q1 = "select cr from uc where ci = ? and ic = ? and su = ?";
            PreparedStatement statement1 = conn.prepareStatement(q1);
            statement1.setString(1, cc);
            statement1.setString(2, ic);
            statement1.setString(3, su);
            ResultSet rs1 = statement1.executeQuery();
            double cr = 0;
            // The uc key also includes bu, so several rows can match; the cr of the last row read
            // is used.
            while (rs1.next()) {
                cr = rs1.getDouble(1);
            }
            // A zero, negative or absent cr leaves ucd at 0, which callers treat as no conversion,
            // and no division by zero happens. Example: cr = 4 gives 0.25.
            if (cr > 0) {
                ucd = 1 / cr;
            }
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ucd;
    }

    /**
     * Looks up the same uc row as unitConvDelta but returns cr itself, not its reciprocal: cr = 4
     * gives 4, and no row or cr ≤ 0 gives 0.
     */
    public double unitRConvDelta(String cc, String ic, String su) {
        double ucd1 = 0.0;
        try (Connection conn = DBCon.getConnection()) {
            String q1 = "select cr from uc where ci = ? and ic = ? and su = ?";
            PreparedStatement statement1 = conn.prepareStatement(q1);
            statement1.setString(1, cc);
            statement1.setString(2, ic);
            statement1.setString(3, su);
            ResultSet rs2 = statement1.executeQuery();
            double cr1 = 0;
            while (rs2.next()) {
                cr1 = rs2.getDouble(1);
            }
            if (cr1 > 0) {
                ucd1 = cr1;
            }
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Prints the result on every call, including the 0 returned after a failure.
        System.out.println("ucd1 = " + ucd1);
        return ucd1;
    }
}
