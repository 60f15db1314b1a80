package obvatia.bl;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;
import java.util.List;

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
		List<Object> parameters = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			sql.append(i == 0 ? " where " : " and ").append(whereColumns[i]).append(values[i] == null ? " is null" : " = ?");
			if (values[i] != null) {
				parameters.add(values[i]);
			}
		}
		List<Object[]> rows = DbUtils.queryRows(sql.toString(), parameters.toArray());
		if (rows.isEmpty()) {
			throw new ExhaustedResultSetException(table + ": no row");
		}
		// as JDBC's getLong, a null value reads 0
		return rows.get(0)[0] == null ? 0 : ((Number) rows.get(0)[0]).longValue();
	}

}
