/*
 * Drives each of the library's runners once: it registers a database connection, recreates a small
 * table, inserts two rows and prints their generated ids, selects the rows back as maps, then
 * writes and reads a temporary file and prints the current date and time. Database settings come
 * from the environment, falling back to a local test server.
 */
import java.io.File;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import com.prinevia.lsq.db.CMysqlRunner;
import com.prinevia.lsq.file.CFileRunner;
import com.prinevia.lsq.timer.CTimerRunner;

/**
 * A caller of the library: a table, two rows and a select, a file written and read back, and
 * today's date. The server comes from LSQ_DB_URL, LSQ_DB_USER and LSQ_DB_PASSWORD.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Each setting falls back to a local default when its environment variable is unset, so
		// the example runs without configuration against a server on port 3306.
		String url = System.getenv().getOrDefault("LSQ_DB_URL", "jdbc:mysql://localhost:3306/test");
		String user = System.getenv().getOrDefault("LSQ_DB_USER", "lsq");
		String pass = System.getenv().getOrDefault("LSQ_DB_PASSWORD", "lsq");

		CMysqlRunner db = new CMysqlRunner();
		Connection conn = db.addConnection("main", url, user, pass);
		db.batchSQL(conn, new String[] { "DROP TABLE IF EXISTS example_fruit",
				"CREATE TABLE example_fruit (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(40), qty INT)" });
		System.out.println("pear id: " + db.insertSQL_long(conn, "INSERT INTO example_fruit (name, qty) VALUES (?, ?)", new Object[] { "pear", 7 }));
		System.out.println("fig id: " + db.insertSQL_long(conn, "INSERT INTO example_fruit (name, qty) VALUES (?, ?)", new Object[] { "fig", 3 }));
		List<Map<String, Object>> rows = db.selectSQL(conn, "SELECT * FROM example_fruit WHERE qty > ?", new Object[] { 1 });
		for (Map<String, Object> row : rows) {
			System.out.println("row: " + row);
		}
		db.closeConn(conn);

		CFileRunner files = new CFileRunner();
		File f = File.createTempFile("example", ".txt");
		files.setFile(f.getPath(), "first line\nsecond line\n");
		System.out.print("file: " + files.getFile(f.getPath()));
		f.delete();

		System.out.println("today: " + new CTimerRunner().getTodayDateTimer());
	}
}
