/*
 * Tests ConnectionDB against a person table in the test database, as root with an empty password.
 * Every case reaches the database through open, which calls Connection on the shared instance
 * before each call. setUp rebuilds the table with two rows before each test.
 */
package jdda;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

public class ConnectionDBTest
{
	/**
	 * JUnit makes a new test object per test method, so values left by basicConsult do not carry
	 * over.
	 */
	private ConnectionDB db = new ConnectionDB();

	private ConnectionDB open()
	{
		db.Connection("test", "root", "");
		return db;
	}

	@Before
	public void setUp()
	{
		// Dropping first lets setUp run even if an earlier run left the table. The rows 1 Ana 30
		// and 2 Luis 41 are what the assertions count on.
		open().add("drop table if exists person");
		open().add("create table person (id int primary key, name varchar(20), age int)");
		open().add("insert into person values (1,'Ana',30),(2,'Luis',41)");
	}

	@Test
	public void addInsertsRows() throws Exception
	{
		assertEquals(0, open().add("insert into person values (3,'Eva',25)"));
		assertTrue(open().query("select * from person where id = 3").next());
	}

	@Test
	public void addRefusedReturnsMinusOne()
	{
		// Key 1 already exists, so the insert is refused. The second call uses an instance whose
		// Connection was never called. Both must return -1.
		assertEquals(-1, open().add("insert into person values (1,'Otro',1)"));
		assertEquals(-1, new ConnectionDB().add("insert into person values (3,'Eva',25)"));
	}

	@Test
	public void basicConsultFillsNamesAndValues()
	{
		open().basicConsult("person", "id", "2");
		assertArrayEquals(new String[] {"id", "name", "age"}, db.getValue());
		assertArrayEquals(new String[] {"2", "Luis", "41"}, db.getColumn());
		db.basicConsult("person", "name", "Ana");
		assertArrayEquals(new String[] {"1", "Ana", "30"}, db.getColumn());
	}

	@Test
	public void selectAllPrintsOneRowALine()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try
		{
			open().selectAll("person");
		}
		finally
		{
			System.setOut(old);
		}
		// Each row's values end with a tab, one row per line, and the last row stays in getColumn.
		assertEquals(String.format("1\tAna\t30\t%n2\tLuis\t41\t%n"), out.toString());
		assertArrayEquals(new String[] {"2", "Luis", "41"}, db.getColumn());
	}

	@Test
	public void queryReturnsRowsAsked() throws Exception
	{
		ResultSet rs = open().query("select name from person where age > 35");
		assertTrue(rs.next());
		assertEquals("Luis", rs.getString(1));
		assertFalse(rs.next());
	}

	@Test
	public void deleteRemovesRow() throws Exception
	{
		// Of the two setUp rows, only key 2 should remain.
		open().delete("delete from person where id = 1");
		ResultSet rs = open().query("select id from person");
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
		assertFalse(rs.next());
	}
}
