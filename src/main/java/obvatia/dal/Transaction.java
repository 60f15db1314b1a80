package obvatia.dal;

import obvatia.bl.Main;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The connection of the current thread, opened on first use with autocommit on, and released when
 * the thread's session ends.
 */
public class Transaction {

	private static final ThreadLocal<Connection> CURRENT = new ThreadLocal<>();

	public static Connection getConnection() {
		Connection con = CURRENT.get();
		if (con == null) {
			try {
				con = Main.getBean(DataSource.class).getConnection();
				con.setAutoCommit(true);
			} catch (SQLException e) {
				throw new IllegalStateException("No database connection", e);
			}
			CURRENT.set(con);
		}
		return con;
	}

	public static void release() {
		Connection con = CURRENT.get();
		CURRENT.remove();
		try {
			if (con != null) {
				con.close();
			}
		} catch (SQLException e) {
			// the connection is given up either way
		}
	}

}
