-- The version-6 schema of gstInvPlus.db, run by DBCon when the file does not exist yet.
CREATE TABLE config (version INTEGER, demo INTEGER);
CREATE TABLE settings (cat varchar(20) PRIMARY KEY, parm varchar(360));
CREATE TABLE user (name TEXT, email TEXT, pswd TEXT);
CREATE TABLE company (cc TEXT, name TEXT DEFAULT '', stitle TEXT DEFAULT '', addrs TEXT DEFAULT '', gst TEXT DEFAULT '', pan TEXT DEFAULT '', logo TEXT DEFAULT '', ph TEXT DEFAULT '', mobile TEXT DEFAULT '', email TEXT DEFAULT '', fax TEXT DEFAULT '', bname TEXT DEFAULT '', acno TEXT DEFAULT '', branch TEXT DEFAULT '', ifc TEXT DEFAULT '', declr TEXT DEFAULT '', footer TEXT DEFAULT '', asg TEXT DEFAULT '', state TEXT DEFAULT '', active INTEGER DEFAULT 1);
CREATE TABLE colors (cid INTEGER PRIMARY KEY, color_1 TEXT, color_2 TEXT, active INTEGER DEFAULT 0);
CREATE TABLE save_other (sigp TEXT);
CREATE TABLE statecode (sc TEXT);
CREATE TABLE units (unit TEXT);
CREATE TABLE buyerdtl (cc TEXT, bid INTEGER, bname TEXT, baddrs TEXT, state TEXT, bmobile TEXT, bemail TEXT, gstno TEXT, active INTEGER);
CREATE TABLE supldtl (cc TEXT, sid INTEGER, sname TEXT, saddrs TEXT, state TEXT, smobile TEXT, semail TEXT, gstno TEXT, active INTEGER);
CREATE TABLE gml (cc TEXT, gm TEXT, gid TEXT, active INTEGER);
CREATE TABLE itm (cc TEXT, gm TEXT, ic TEXT, iname TEXT, unit TEXT, hsn TEXT, loc TEXT, srate REAL, prate REAL, sqty REAL, gstr REAL, igstr REAL, active INTEGER, image TEXT, l1 TEXT, l2 TEXT, l3 TEXT);
CREATE TABLE tfdtl (cc TEXT, tid INTEGER, tdate TEXT, tnote TEXT, icode TEXT, iqty REAL, inorout TEXT, active INTEGER, reason TEXT, oqtydtl TEXT, pa REAL, irate REAL, unit TEXT);
CREATE TABLE invnos (cc TEXT, invno TEXT, indt TEXT, bono TEXT, bodt TEXT, dd TEXT, desth TEXT, dst TEXT, bid INTEGER, taxtyp INTEGER, rc TEXT, sipname TEXT, sipaddress TEXT, sipgst TEXT, ebn TEXT);
CREATE TABLE invdtl (cc TEXT, invno TEXT, ic TEXT, desc TEXT, hs TEXT, qty REAL, unit TEXT, rate REAL, idis REAL, gst REAL, oqtydtl TEXT, prate REAL);
CREATE TABLE invap (invno TEXT, sap REAL, ap REAL, ro REAL, pn TEXT);
CREATE TABLE quonos (cc TEXT, qno TEXT, qdt TEXT, bono TEXT, bodt TEXT, vudt TEXT, desth TEXT, dst TEXT, bid INTEGER, taxtyp INTEGER, rc TEXT, sipname TEXT, sipaddress TEXT, sipgst TEXT);
CREATE TABLE quodtl (cc TEXT, qno TEXT, ic TEXT, desc TEXT, hs TEXT, qty REAL, unit TEXT, rate REAL, idis REAL, gst REAL);
CREATE TABLE quoap (qno TEXT, sap REAL, ap REAL, ro REAL);
CREATE TABLE ponos (cc TEXT, pono TEXT, podt TEXT, refno TEXT, refdt TEXT, povudt TEXT, pos TEXT, note TEXT, sid INTEGER, sipname TEXT, sipaddress TEXT, sipgst TEXT, taxtype INTEGER, rc TEXT, packc REAL, ro REAL);
CREATE TABLE podtl (cc TEXT, pono TEXT, icode TEXT, idesc TEXT, ihsn TEXT, iqty REAL, iunit TEXT, irate REAL, idis REAL, gstr REAL);
CREATE TABLE billnos (cc TEXT, billno TEXT, billdt TEXT, pono TEXT, podt TEXT, pinv TEXT, pinvdt TEXT, pos TEXT, note TEXT, sid INTEGER, sipname TEXT, sipaddress TEXT, sipgst TEXT, taxtype INTEGER, rc TEXT, packc REAL, ap REAL, ro REAL, pn TEXT);
CREATE TABLE billdtl (cc TEXT, billno TEXT, icode TEXT, idesc TEXT, ihsn TEXT, iqty REAL, iunit TEXT, irate REAL, idis REAL, gstr REAL);
CREATE TABLE expnos (cc TEXT, exno TEXT, exdt TEXT, sid INTEGER, rc TEXT, pm TEXT);
CREATE TABLE expdtl (cc TEXT, exno TEXT, idesc TEXT, iqty REAL, iunit TEXT, irate REAL, gstr REAL);

CREATE TABLE IF NOT EXISTS pcdnos(cc varchar(10),nt varchar(60), cdno varchar(60),sid int,cndt date,invno varchar(60),indt date,bono varchar(60),bodt date,reson varchar(120),pos varchar(360), note varchar(120),it int,rc varchar(4), ro double,ta double);
CREATE TABLE IF NOT EXISTS pcdnotrans(cc varchar(10),cdno int,yr varchar(6));
CREATE TABLE IF NOT EXISTS pcddtl (cc varchar(10),nt varchar(60),cdno varchar(60),ic varchar(20),desc varchar(360),qty double,unit varchar(20),rate double,idis double,gst double);
CREATE TABLE IF NOT EXISTS cdnos(cc varchar(10),nt varchar(60), cdno varchar(60),bid int,cndt date,invno varchar(60),indt date,bono varchar(60),bodt date,reson varchar(120),pos varchar(360), note varchar(120),it int,rc varchar(4), ro double,ta double);
CREATE TABLE IF NOT EXISTS cddtl (cc varchar(10),nt varchar(60),cdno varchar(60),ic varchar(20),desc varchar(360),qty double,unit varchar(20),rate double,idis double,gst double);
CREATE TABLE IF NOT EXISTS cdnotrans(cc varchar(10),cdno int,yr varchar(6));
CREATE TABLE IF NOT EXISTS uc (ci varchar(10), ic varchar(20), bu varchar(120), su varchar(120), cr double, primary key(ci,ic,bu,su));
CREATE TABLE IF NOT EXISTS ptrans (tid INTEGER PRIMARY KEY AUTOINCREMENT,ci varchar(20),ac varchar(160),type Varchar(20),stype Varchar(20),refno Varchar(60),name varchar(360),bid int,sid int,date date,damount double,wamount double,rmk varchar(360));
CREATE TABLE IF NOT EXISTS ba (ci varchar(20), ac varchar(160), an varchar(160), bn varchar(360));
CREATE TABLE IF NOT EXISTS oqtydtl (cc varchar(40),ic varchar(40),refno varchar(120),type varchar(20),qty double,invno varchar(120));

-- seeds
Insert into settings values('LOGIN','0');
Insert into settings values('WM','0');
Insert into settings values ('ITM','0,(e.g Part#)~0,(e.g Brand Name)~0,(e.g Expiry Date)');
INSERT INTO config (version, demo) VALUES (6, 1);
INSERT INTO colors VALUES (1,'0,0,0','230,230,230',1);
INSERT INTO colors VALUES (2,'255,37,37','255,225,225',0);
INSERT INTO colors VALUES (3,'0,153,0','225,245,225',0);
INSERT INTO colors VALUES (4,'0,51,153','225,232,250',0);
INSERT INTO colors VALUES (5,'255,129,0','255,238,220',0);
INSERT INTO colors VALUES (6,'255,0,102','255,225,238',0);
INSERT INTO colors VALUES (7,'102,0,204','238,225,255',0);
INSERT INTO colors VALUES (8,'0,153,204','222,242,250',0);
INSERT INTO save_other (sigp) VALUES ('0.00');
INSERT INTO units (unit) VALUES
  ('BAG-BAGS'),
  ('BAL-BALE'),
  ('BDL-BUNDLES'),
  ('BKL-BUCKLES'),
  ('BOU-BILLION OF UNITS'),
  ('BOX-BOX'),
  ('BTL-BOTTLES'),
  ('BUN-BUNCHES'),
  ('CAN-CANS'),
  ('CBM-CUBIC METERS'),
  ('CCM-CUBIC CENTIMETERS'),
  ('CMS-CENTIMETERS'),
  ('CTN-CARTONS'),
  ('DOZ-DOZENS'),
  ('DRM-DRUMS'),
  ('GGK-GREAT GROSS'),
  ('GMS-GRAMMES'),
  ('GRS-GROSS'),
  ('GYD-GROSS YARDS'),
  ('KGS-KILOGRAMS'),
  ('KLR-KILOLITRE'),
  ('KME-KILOMETRE'),
  ('LTR-LITRES'),
  ('MLT-MILILITRE'),
  ('MTR-METERS'),
  ('MTS-METRIC TON'),
  ('NOS-NUMBERS'),
  ('OTH-OTHERS'),
  ('PAC-PACKS'),
  ('PCS-PIECES'),
  ('PRS-PAIRS'),
  ('QTL-QUINTAL'),
  ('ROL-ROLLS'),
  ('SET-SETS'),
  ('SQF-SQUARE FEET'),
  ('SQM-SQUARE METERS'),
  ('SQY-SQUARE YARDS'),
  ('TBS-TABLETS'),
  ('TGM-TEN GROSS'),
  ('THD-THOUSANDS'),
  ('TON-TONNES'),
  ('TUB-TUBES'),
  ('UGS-US GALLONS'),
  ('UNT-UNITS'),
  ('YDS-YARDS');
INSERT INTO statecode (sc) VALUES
  ('01-Jammu and Kashmir'),
  ('02-Himachal Pradesh'),
  ('03-Punjab'),
  ('04-Chandigarh'),
  ('05-Uttarakhand'),
  ('06-Haryana'),
  ('07-Delhi'),
  ('08-Rajasthan'),
  ('09-Uttar Pradesh'),
  ('10-Bihar'),
  ('11-Sikkim'),
  ('12-Arunachal Pradesh'),
  ('13-Nagaland'),
  ('14-Manipur'),
  ('15-Mizoram'),
  ('16-Tripura'),
  ('17-Meghalaya'),
  ('18-Assam'),
  ('19-West Bengal'),
  ('20-Jharkhand'),
  ('21-Odisha'),
  ('22-Chhattisgarh'),
  ('23-Madhya Pradesh'),
  ('24-Gujarat'),
  ('26-Dadra and Nagar Haveli and Daman and Diu'),
  ('27-Maharashtra'),
  ('29-Karnataka'),
  ('30-Goa'),
  ('31-Lakshadweep'),
  ('32-Kerala'),
  ('33-Tamil Nadu'),
  ('34-Puducherry'),
  ('35-Andaman and Nicobar Islands'),
  ('36-Telangana'),
  ('37-Andhra Pradesh'),
  ('38-Ladakh'),
  ('97-Other Territory');
INSERT INTO company (cc,name,addrs,gst,state,active) VALUES ('EXT','Example Traders','1 Main Road','29ABCDE1234F1Z5','29-Karnataka',1);
