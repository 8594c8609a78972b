/*
 * Opens a JDBC connection to the SQLite file gstInvPlus.db in the working directory. It loads the
 * bundled schema the first time that file is created.
 */
package gst.invoice;

import java.sql.Connection;
import java.sql.DriverManager;

public class DBCon
{
	public static Connection getConnection() throws Exception
	{
	  String url = "jdbc:sqlite:gstInvPlus.db";
	  // Existence is checked before connecting, because opening the connection creates the file;
	  // the schema runs as a single executeUpdate call.
	  boolean isNew = !new java.io.File("gstInvPlus.db").exists();
	  Connection conn = DriverManager.getConnection(url);
	  if (isNew) {
		  conn.createStatement().executeUpdate(new String(DBCon.class.getResourceAsStream("schema.sql").readAllBytes(), "UTF-8"));
	  }
	  return conn;
	}
}
