package obvatia.dal;

import obvatia.bl.Main;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The unit of work of the current thread: its connection, opened on first use without autocommit.
 * A request commits when it answers without an error (GatewayControllerAdvice), a method marked
 * AbsTransactional(doCommit = true) when it returns (AbsTransactionalAspect); what is not committed
 * when the thread's session ends is rolled back.
 */
public class Transaction {

	private static final ThreadLocal<Connection> CURRENT = new ThreadLocal<>();

	public static Connection getConnection() {
		Connection con = CURRENT.get();
		if (con == null) {
			try {
				con = Main.getBean(DataSource.class).getConnection();
				con.setAutoCommit(false);
			} catch (SQLException e) {
				throw new IllegalStateException("No database connection", e);
			}
			CURRENT.set(con);
		}
		return con;
	}

	public static void commit() {
		Connection con = CURRENT.get();
		try {
			if (con != null) {
				con.commit();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Commit failed", e);
		}
	}

	public static void rollback() {
		Connection con = CURRENT.get();
		try {
			if (con != null) {
				con.rollback();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Rollback failed", e);
		}
	}

	/**
	 * Rolls back what is not committed and closes the connection.
	 */
	public static void release() {
		Connection con = CURRENT.get();
		CURRENT.remove();
		try {
			if (con != null) {
				con.rollback();
				con.close();
			}
		} catch (SQLException e) {
			// the connection is given up either way
		}
	}

}
