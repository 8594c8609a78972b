package gst.invoice;

import java.sql.Connection;
import java.sql.DriverManager;

public class DBCon
{
	public static Connection getConnection() throws Exception
	{
	  String url = "jdbc:sqlite:gstInvPlus.db";
	  Connection conn = DriverManager.getConnection(url);
	  return conn;
	}
}
