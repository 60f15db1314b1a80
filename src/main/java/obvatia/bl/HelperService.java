package obvatia.bl;

import obvatia.dal.DbUtils;
import obvatia.dal.Transaction;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Lookups of an ID by the values of other columns.
 */
public class HelperService {

	public static long getIDByCode(String table, String whereColumn, String selectColumn, Object value)
			throws ServerArchipelException {
		return getIDByCode(table, selectColumn, 1, new String[] { whereColumn }, new Object[] { value });
	}

	/**
	 * Matches the first n columns on their values; a null value matches "is null". The select column
	 * may be an expression such as "1". No row throws ExhaustedResultSetException.
	 */
	public static long getIDByCode(String table, String selectColumn, int n, String[] whereColumns, Object[] values)
			throws ServerArchipelException {
		StringBuilder sql = new StringBuilder("select ").append(selectColumn).append(" from ").append(table);
		for (int i = 0; i < n; i++) {
			sql.append(i == 0 ? " where " : " and ").append(whereColumns[i]).append(values[i] == null ? " is null" : " = ?");
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = Transaction.getConnection().prepareStatement(sql.toString());
			int index = 1;
			for (int i = 0; i < n; i++) {
				if (values[i] != null) {
					stmt.setObject(index++, values[i]);
				}
			}
			rs = stmt.executeQuery();
			if (!rs.next()) {
				throw new ExhaustedResultSetException(table + ": no row");
			}
			return rs.getLong(1);
		} catch (SQLException e) {
			throw new ServerArchipelException(e.getMessage(), e);
		} finally {
			DbUtils.close(rs, stmt);
		}
	}

}
