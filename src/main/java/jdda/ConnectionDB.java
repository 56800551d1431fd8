/*
 * Wraps one JDBC connection to a local MySQL database and a Statement made on it. Connection must
 * run first, since every other method uses con or st. The query methods fill the shared arrays
 * value and column, which callers read afterwards through the getters. add and delete close both
 * the statement and the connection, so Connection must be called again before further use. Errors
 * are shown in a dialog or printed to stderr rather than thrown.
 */
package jdda;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class ConnectionDB
{
	private Connection con;
	private Statement st;
	private ResultSet rs;
	private ResultSetMetaData rsmd;
	public String value[];
	private String column[];
	int columnCount;
	public String[] getValue() {
		return value;
	}
	public void setValue(String[] value) {
		this.value = value;
	}
	public String[] getColumn() {
		return column;
	}
	public void setColumn(String[] column) {
		this.column = column;
	}
	/**
	 * If the connection fails, a dialog is shown and con keeps its previous value, which is null
	 * on the first call.
	 */
	public Connection Connection(String db, String us, String pass)
	{
		try{ 
			con = DriverManager.getConnection("jdbc:mysql://localhost:3306/"+db,us,pass);
			st = con.createStatement();
		}
		catch(SQLException esql)
		{ 
			JOptionPane.showMessageDialog(null, "Error: "+esql.getMessage());			 
		}
		return con;
	}
	public void basicConsult(String table,String field,String data)
	{
		try 
		{  
			int j=1;
			// Only data is bound as a parameter; table and field are joined into the SQL text.
			PreparedStatement ps = con.prepareStatement("Select * from "+table+" where "+field+" = ?");
			ps.setString(1, data);
			rs = ps.executeQuery();
			rs.next();
			rsmd = rs.getMetaData();
			columnCount = rsmd.getColumnCount();
			value = new String[columnCount];
			column = new String[columnCount];
			
			// JDBC columns are numbered from 1, so j stays one ahead of i: i=0 reads column 1. The
			// loop stores column names in value.
			for (int i = 0; i < value.length; i++)
			{				
				rsmd = rs.getMetaData();	
				value[i] = rsmd.getColumnName(j);				
				j++;
			}
			setValue(value);
			for (int i = 0; i < value.length; i++)
			{
				// Each value of the current row is read by the name stored at the same index.
				column[i] = rs.getString(value[i]);
			}
			setColumn(column);
		}
		catch(Exception esql)
		{ 
			JOptionPane.showMessageDialog(null, "Algo en la consulta fallo: "+esql.getMessage());			 
		} 

	}
	public void selectAll(String table)
	{
		try 
		{  
			int j=1;
			rs = st.executeQuery("Select * from "+table);
			rsmd = rs.getMetaData();
			columnCount = rsmd.getColumnCount();
			value = new String[columnCount];
			column = new String[columnCount];
			for (int i = 0; i < value.length; i++)
			{				
				rsmd = rs.getMetaData();	
				value[i] = rsmd.getColumnName(j);				
				j++;
			}
			// Each row overwrites column, so afterwards it holds the last row's values, or nulls
			// if there were no rows.
			while(rs.next())
			{
				for (int i = 0; i < value.length; i++)
				{
					column[i] = rs.getString(value[i]);
					System.out.print(column[i]+"\t");
				}
				System.out.println("");
			}
			setColumn(column);
		}
		catch(Exception esql)
		{ 
			JOptionPane.showMessageDialog(null, "Algo en la consulta fallo: "+esql.getMessage());			 
		} 

	}
	public int add(String query) 
	{
		try 
		{
			// Returns -1 if the update fails, leaving the connection open; otherwise it returns 0
			// after closing.
			st.executeUpdate(query);
		} 
		catch (Exception e)
		{
			System.err.println(e.getMessage());
			return -1;
		}
		try 
		{
			st.close();
			con.close();
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}			
		return 0;
	}
	public ResultSet query(String query)
	{

		try 
		{
			rs = st.executeQuery(query);
		} 
		catch (SQLException e) 
		{
			System.err.println(e.getMessage());
		}
		catch (Exception e2)
		{
			System.err.println(e2.getMessage());
		}
		// On failure this returns the previous result set, or null if none was stored.
		return rs;
	}
	public void  delete(String delete) 
	{	
		try
		{
			st.executeUpdate(delete);
	    } 
		catch (SQLException e)
	    {
	    	System.err.println("En libreria\n"+e.getMessage());
	    }
		catch (Exception e2) 
		{
			System.err.println("En libreria\n"+e2.getMessage());			
		}		
		// Statement and connection are closed even when the delete failed.
		try 
		{
			st.close();
			con.close();
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}		
	}
}
