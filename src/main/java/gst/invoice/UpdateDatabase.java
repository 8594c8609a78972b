/*
 * Brings the database schema up to date by running a fixed list of SQL statements in order through
 * one Statement when an UpdateDatabase is constructed. Each statement's failure is printed and
 * skipped, so the list can run again on an updated database: IF NOT EXISTS keeps existing tables,
 * and repeated ALTER or INSERT statements fail and are passed over.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class UpdateDatabase {

    /**
     * Executed strictly in array order; settings must be created before its three INSERTs, and
     * each ALTER needs its table to exist already or it fails and is skipped. The inserts hit the
     * primary key cat, so they take effect only the first time.
     */
    String[] CreateTable = {
        "CREATE TABLE IF NOT EXISTS pcdnos(cc varchar(10),nt varchar(60), cdno varchar(60),sid int,cndt date,invno varchar(60),indt date,bono varchar(60),bodt date,reson varchar(120),pos varchar(360), note varchar(120),it int,rc varchar(4), ro double,ta double)",
        "CREATE TABLE IF NOT EXISTS pcdnotrans(cc varchar(10),cdno int,yr varchar(6))",
        "CREATE TABLE IF NOT EXISTS pcddtl (cc varchar(10),nt varchar(60),cdno varchar(60),ic varchar(20),desc varchar(360),qty double,unit varchar(20),rate double,idis double,gst double)",
        "CREATE TABLE IF NOT EXISTS cdnos(cc varchar(10),nt varchar(60), cdno varchar(60),bid int,cndt date,invno varchar(60),indt date,bono varchar(60),bodt date,reson varchar(120),pos varchar(360), note varchar(120),it int,rc varchar(4), ro double,ta double)",
        "CREATE TABLE IF NOT EXISTS cddtl (cc varchar(10),nt varchar(60),cdno varchar(60),ic varchar(20),desc varchar(360),qty double,unit varchar(20),rate double,idis double,gst double)",
        "CREATE TABLE IF NOT EXISTS cdnotrans(cc varchar(10),cdno int,yr varchar(6))",
        "CREATE TABLE IF NOT EXISTS uc (ci varchar(10), ic varchar(20), bu varchar(120), su varchar(120), cr double, primary key(ci,ic,bu,su))",
        "CREATE TABLE IF NOT EXISTS ptrans (tid INTEGER PRIMARY KEY AUTOINCREMENT,ci varchar(20),ac varchar(160),type Varchar(20),stype Varchar(20),refno Varchar(60),name varchar(360),bid int,sid int,date date,damount double,wamount double,rmk varchar(360))",
        "CREATE TABLE IF NOT EXISTS ba (ci varchar(20), ac varchar(160), an varchar(160), bn varchar(360))",
        "CREATE TABLE IF NOT EXISTS oqtydtl (cc varchar(40),ic varchar(40),refno varchar(120),type varchar(20),qty double,invno varchar(120))",
        "CREATE TABLE IF NOT EXISTS settings(cat varchar(20) primary key,parm varchar(360))",
        "Alter table tfdtl add column unit varchar(120)",
        "Insert into settings values('LOGIN','0')",
        "Insert into settings values('WM','0')",
        "Insert into settings values ('ITM','0,(e.g Part#)~0,(e.g Brand Name)~0,(e.g Expiry Date)')",
        "Alter table itm add column l1 varchar(360)",
        "Alter table itm add column l2 varchar(360)",
        "Alter table itm add column l3 varchar(360)",
        "Alter table invdtl add column oqtydtl text",
        "Alter table invdtl add column prate double",
        "Alter table tfdtl add column reason varchar(120)",
        "Alter table tfdtl add column oqtydtl text",
        "Alter table tfdtl add column pa double",
        "Alter table tfdtl add column irate double",
        "Alter table gml add column active int default 1"
    };

    UpdateDatabase() throws Exception {
        try (Connection conn = DBCon.getConnection(); Statement stmt = conn.createStatement();) {

            for (int i = 0; i < CreateTable.length; i++) {
                // Catching per statement keeps one failure, such as adding a column that already
                // exists, from stopping the rest of the list.
                try {
                    stmt.execute(CreateTable[i]);
                } catch (SQLException e) {
                    System.out.println(e.getMessage());
                }
            }
        } catch (SQLException e) {
            // Only a failure to connect, create the Statement or close them reaches here; it is
            // printed and the constructor returns normally.
            System.out.println(e.getMessage());
        }
    }
}
