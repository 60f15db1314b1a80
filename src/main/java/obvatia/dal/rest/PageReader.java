package obvatia.dal.rest;

import obvatia.dal.DbUtils;
import obvatia.dal.Transaction;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.util.ABSDateUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fetch loop of the readers that answer a page, as PDFinishingMethodRest reads it: keyset
 * paging on (TIMESTAMP, ID) with one extra row that tells whether a further page exists.
 */
public class PageReader {

	/**
	 * Reads the values of one row from the third column on.
	 */
	public interface RowReader<D> {
		D read(ResultSet rs) throws SQLException;
	}

	/**
	 * The SQL selects the ID and the TIMESTAMP first and ends in "fetch next ? ROWS only". The values
	 * bind its other parameters in order, but for null ones: an optional filter that is not given
	 * has no clause. The page size plus one binds the last.
	 */
	public static <D> PaginableList<D> readPage(String sql, PaginationRequestParamDTO paginationInfo, RowReader<D> rowReader,
			Object... values) throws ServerArchipelException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<D> list = new ArrayList<>();
		long ID = 0;
		String timestamp = null;
		boolean hasNextPage = false;
		try {
			stmt = Transaction.getConnection().prepareStatement(sql);
			int index = 1;
			for (Object value : values) {
				if (value != null) {
					stmt.setObject(index++, value);
				}
			}
			stmt.setInt(index, paginationInfo.getNrRecords() + 1);
			rs = stmt.executeQuery();
			while (list.size() < paginationInfo.getNrRecords() && rs.next()) {
				ID = rs.getLong(1);
				timestamp = rs.getTimestamp(2).toLocalDateTime().toString();
				list.add(rowReader.read(rs));
			}
			hasNextPage = rs.next();
		} catch (Exception e) {
			throw new ServerArchipelException(e.getMessage(), e);
		} finally {
			DbUtils.close(rs, stmt);
		}
		return new PaginableList<>(list, hasNextPage ? ID : 0, timestamp);
	}

	/**
	 * The date of the column as yyyyMMdd, or null.
	 */
	public static Long toLong(ResultSet rs, int column) throws SQLException {
		return rs.getDate(column) == null ? null : ABSDateUtils.fromDateToLong(rs.getDate(column));
	}

}
