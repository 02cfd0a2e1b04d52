/*
 * Exercises the MySQL runner against a live server: each test rebuilds a two-row table over the
 * connection registered under keyword main, and closes that connection afterwards. Coverage spans
 * reopening by keyword, typed row maps, generated ids, updates and deletes, procedure outputs and
 * rows, per-column readers, guarded division and pooled connections.
 */
package com.prinevia.lsq.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mysql.cj.jdbc.JdbcConnection;

/**
 * Runs against the MariaDB or MySQL server named by LSQ_DB_URL, LSQ_DB_USER and LSQ_DB_PASSWORD.
 */
class CMysqlRunnerTest {
	static final String URL = System.getenv().getOrDefault("LSQ_DB_URL", "jdbc:mysql://localhost:3306/test");
	static final String USER = System.getenv().getOrDefault("LSQ_DB_USER", "lsq");
	static final String PASS = System.getenv().getOrDefault("LSQ_DB_PASSWORD", "lsq");

	CMysqlRunner runner = new CMysqlRunner();
	Connection conn;

	@BeforeEach
	void makeTable() {
		conn = runner.addConnection("main", URL, USER, PASS);
		assertNotNull(conn);
		int[] done = runner.batchSQL(conn, new String[] {
				"DROP TABLE IF EXISTS lsq_item",
				"CREATE TABLE lsq_item (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(40), qty INT,"
						+ " price DOUBLE, weight FLOAT, made DATETIME, code CHAR(2))",
				"INSERT INTO lsq_item (name, qty, price, weight, made, code) VALUES"
						+ " ('pear', 7, 1.25, 0.5, '2026-01-02 03:04:05', 'pr'), ('fig', 3, 2.5, 0.25, NULL, 'fg')" });
		// The two DDL statements report zero affected rows and the two-row insert reports two,
		// giving 0, 0, 2.
		assertArrayEquals(new int[] { 0, 0, 2 }, done);
	}

	@AfterEach
	void close() {
		runner.closeConn(conn);
	}

	@Test
	void connectsByKeywordUntilTheSettingsAreForgotten() throws Exception {
		// A keyword lookup opens a new connection from the stored settings, distinct from conn, so
		// closing it leaves conn usable.
		Connection other = runner.getConnection("main");
		assertNotNull(other);
		assertNotSame(conn, other);
		runner.closeConn(other);
		assertTrue(other.isClosed());
		assertNull(runner.getConnection("nosuch"));
		// Forgetting the settings makes later lookups return null but leaves connections already
		// handed out open.
		runner.closeAllConnMap();
		assertNull(runner.getConnection("main"));
		assertFalse(conn.isClosed());
	}

	@Test
	void selectsRowsTypedByColumn() {
		List<Map<String, Object>> all = runner.selectSQL(conn, "SELECT * FROM lsq_item ORDER BY id");
		assertEquals(2, all.size());
		Map<String, Object> pear = all.get(0);
		// Column types decide the value classes: BIGINT comes back as Long, INT as Integer, DOUBLE
		// as Double, FLOAT as Float, and DATETIME as a formatted string.
		assertEquals(Long.class, pear.get("id").getClass());
		assertEquals("pear", pear.get("name"));
		assertEquals(7, pear.get("qty"));
		assertEquals(1.25, pear.get("price"));
		assertEquals(0.5f, pear.get("weight"));
		assertEquals("2026-01-02 03:04:05", pear.get("made"));
		assertEquals("pr", pear.get("code"));

		List<Map<String, Object>> found = runner.selectSQL(conn,
				"SELECT name FROM lsq_item WHERE qty < ? AND name = ?", new Object[] { 5, "fig" });
		assertEquals(List.of(Map.of("name", "fig")), found);

		// Ordering by qty puts fig first; no matching row gives an empty map, not null.
		assertEquals(Map.of("name", "fig", "code", "fg"), runner.selectSQL_Top1(conn, "SELECT name, code FROM lsq_item ORDER BY qty"));
		assertTrue(runner.selectSQL_Top1(conn, "SELECT name FROM lsq_item WHERE qty > ?", new Object[] { 99 }).isEmpty());
	}

	@Test
	void insertsUpdatesAndDeletes() throws Exception {
		assertFalse(runner.insertSQL(conn, "INSERT INTO lsq_item (name, qty) VALUES (?, ?)", new Object[] { "plum", 1 }));
		long first = runner.insertSQL_long(conn, "INSERT INTO lsq_item (name, price) VALUES (?, ?)", new Object[] { "kiwi", 4.5 });
		long second = runner.insertSQL_long(conn, "INSERT INTO lsq_item (name, weight) VALUES (?, ?)", new Object[] { "lime", 0.75f });
		// Fixture ids are 1 and 2 and plum takes 3, so kiwi gets an id above 3 and lime the next.
		assertTrue(first > 3);
		assertEquals(first + 1, second);
		assertEquals(4.5, runner.selectSQL_Top1(conn, "SELECT price FROM lsq_item WHERE id = ?", new Object[] { first }).get("price"));

		// Only kiwi and lime were inserted without qty, so exactly two rows match IS NULL.
		assertEquals(2, runner.updateSQL(conn, "UPDATE lsq_item SET qty = ? WHERE qty IS NULL", new Object[] { 9 }));
		assertEquals(2, runner.selectSQL(conn, "SELECT id FROM lsq_item WHERE qty = 9").size());

		assertEquals(1, runner.selectSQL(conn, "SELECT id FROM lsq_item WHERE name = 'plum' AND qty = 1").size());
		// Comparing the driver's active statement count before and after checks that deleteSQL
		// leaves no statement open.
		int open = conn.unwrap(JdbcConnection.class).getActiveStatementCount();
		runner.deleteSQL(conn, "DELETE FROM lsq_item WHERE name = 'plum'");
		assertEquals(open, conn.unwrap(JdbcConnection.class).getActiveStatementCount());
		assertTrue(runner.selectSQL(conn, "SELECT id FROM lsq_item WHERE name = 'plum'").isEmpty());
	}

	@Test
	void callsProcedureWithInputsOutputsAndRows() {
		runner.batchSQL(conn, new String[] { "DROP PROCEDURE IF EXISTS lsq_find",
				"CREATE PROCEDURE lsq_find(IN low INT, OUT c INT, OUT top VARCHAR(40)) BEGIN"
						+ " SELECT COUNT(*), MAX(name) INTO c, top FROM lsq_item WHERE qty >= low;"
						+ " SELECT name, code, qty FROM lsq_item WHERE qty >= low ORDER BY qty; END" });
		// OUT parameters sit at zero-based positions 1 and 2; the two outputs are the count of
		// rows with qty of at least 3, both, and the largest name, pear.
		CallData cd = runner.CallProcedure(conn, "{call lsq_find(?, ?, ?)}", new Object[] { 3, 0, "" }, 1, 2);
		assertEquals(2, cd.getPlamSize());
		assertEquals(2, cd.getPalm_Int(0));
		assertEquals("pear", cd.getPalm_String(1));
		List<Map<String, Object>> rows = cd.getRsMap();
		// The expected rows begin with two empty maps, followed by the procedure's second select
		// in qty order.
		assertEquals(List.of(Map.of(), Map.of(), Map.of("name", "fig", "code", "fg", "qty", 3),
				Map.of("name", "pear", "code", "pr", "qty", 7)), rows);

		// Passing two arguments for three placeholders makes the call return null.
		assertNull(runner.CallProcedure(conn, "{call lsq_find(?, ?, ?)}", new Object[] { 3, 0 }, 1, 2));
	}

	@Test
	void callsProcedureWithOnlyAnOutput() {
		runner.batchSQL(conn, new String[] { "DROP PROCEDURE IF EXISTS lsq_cnt",
				"CREATE PROCEDURE lsq_cnt(OUT c INT) BEGIN SELECT COUNT(*) INTO c FROM lsq_item; END" });
		CallData cd = runner.CallProcedure(conn, "{call lsq_cnt(?)}", new Object[] { 0 }, 0, 1);
		assertEquals(1, cd.getPlamSize());
		assertEquals(2, cd.getPalm_Int(0));
	}

	@Test
	void readsColumnsOfASelectedRow() {
		List<Map<String, Object>> list = runner.selectSQL(conn, "SELECT * FROM lsq_item WHERE name = 'pear'");
		assertEquals("pear", runner.outStringMap(list, 0, "name"));
		assertEquals(7, runner.outIntMap(list, 0, "qty"));
		assertEquals(7, runner.outIntegerMap(list, 0, "qty"));
		assertEquals(1.25, runner.outDoubleMap(list, 0, "price"));
		assertEquals(0.5f, runner.outFloatMap(list, 0, "weight"));
		assertTrue(runner.outLongMap(list, 0, "id") > 0);
		// A row index past the end reads as 0 for an int, and an absent column as null.
		assertEquals(0, runner.outIntMap(list, 5, "qty"));
		assertNull(runner.outStringMap(list, 0, "nosuch"));
	}

	@Test
	void dividesByAnyDivisorButZero() {
		// Division yields a float and keeps the sign, while a zero divisor returns 0 instead of
		// throwing.
		assertEquals(3.5f, runner.mathXianChu(7, 2));
		assertEquals(-3.5f, runner.mathXianChu(7, -2));
		assertEquals(0f, runner.mathXianChu(7, 0));
	}

	@Test
	void poolsConnectionsByKeyword() throws Exception {
		// Each pooled request under the same keyword hands out a distinct connection, and an
		// unregistered keyword yields null.
		Connection a = runner.getTomcatConnectionPool("main");
		Connection b = runner.getTomcatConnectionPool("main");
		assertNotNull(a);
		assertNotNull(b);
		assertNotSame(a, b);
		assertEquals(2, runner.selectSQL(a, "SELECT id FROM lsq_item").size());
		assertEquals("pear", runner.selectSQL_Top1(b, "SELECT name FROM lsq_item WHERE qty = ?", new Object[] { 7 }).get("name"));
		runner.closeConn(a);
		runner.closeConn(b);
		assertNull(runner.getTomcatConnectionPool("nosuch"));
	}
}
