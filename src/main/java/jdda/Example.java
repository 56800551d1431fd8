/*
 * Runs a command-line walk-through of ConnectionDB on a scratch table: create it, insert three
 * rows, look one up by key, list all, query, delete one and drop it.
 */
package jdda;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Example
{
	public static void main(String[] args) throws SQLException
	{
		// Only the first two arguments are required; when there is no third, an empty string is
		// passed as the password.
		String pass = args.length > 2 ? args[2] : "";
		ConnectionDB db = new ConnectionDB();
		db.Connection(args[0], args[1], pass);
		db.add("create table example (id int primary key, name varchar(20))");
		// Connection is called again before each add, up to the final drop.
		db.Connection(args[0], args[1], pass);
		db.add("insert into example values (1,'Ana'),(2,'Luis'),(3,'Eva')");
		db.Connection(args[0], args[1], pass);
		db.basicConsult("example", "id", "2");
		// The tests expect getValue to hold column names and getColumn the matched row's values.
		System.out.println(String.join("\t", db.getValue()));
		System.out.println(String.join("\t", db.getColumn()));
		db.selectAll("example");
		ResultSet rs = db.query("select name from example where id > 1");
		while (rs.next())
		{
			System.out.println(rs.getString("name"));
		}
		db.delete("delete from example where id = 3");
		db.Connection(args[0], args[1], pass);
		db.add("drop table example");
	}
}
