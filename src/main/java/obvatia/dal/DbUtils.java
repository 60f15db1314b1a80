package obvatia.dal;

import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

	/**
	 * Closes both, either of which may be null, and ignores any failure.
	 */
	public static void close(ResultSet rs, Statement stmt) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			// nothing left to do with it
		}
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
			// nothing left to do with it
		}
	}

	/**
	 * The rows, each an array of its column values, that the query selects with the values as its
	 * parameters.
	 */
	public static List<Object[]> queryRows(String sql, Object... values) throws ServerArchipelException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = prepare(sql, values);
			rs = stmt.executeQuery();
			List<Object[]> rows = new ArrayList<>();
			while (rs.next()) {
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		} catch (Exception e) {
			throw wrap(e);
		} finally {
			close(rs, stmt);
		}
	}

	/**
	 * The day of a date value that queryRows read, or null: H2 in Oracle mode reads a DATE column as
	 * a timestamp.
	 */
	public static Date toDate(Object value) {
		return value == null ? null : new Date(((java.util.Date) value).getTime());
	}

	/**
	 * Runs an insert, update or delete with the values as its parameters; returns the rows it
	 * changed.
	 */
	public static int update(String sql, Object... values) throws ServerArchipelException {
		PreparedStatement stmt = null;
		try {
			stmt = prepare(sql, values);
			return stmt.executeUpdate();
		} catch (Exception e) {
			throw wrap(e);
		} finally {
			close(null, stmt);
		}
	}

	private static PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement stmt = Transaction.getConnection().prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			stmt.setObject(i + 1, values[i]);
		}
		return stmt;
	}

	/**
	 * A broken unique constraint becomes UniqueConstrainedException, any other failure a
	 * ServerArchipelException.
	 */
	static ServerArchipelException wrap(Exception e) {
		if (e instanceof ServerArchipelException) {
			return (ServerArchipelException) e;
		}
		if (e instanceof SQLException && "23505".equals(((SQLException) e).getSQLState())) {
			return new UniqueConstrainedException(e.getMessage(), e);
		}
		return new ServerArchipelException(e.getMessage(), e);
	}

}
