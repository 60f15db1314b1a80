/*
 * Serves finishing methods to the REST gateway in pages ordered by timestamp then ID, using keyset
 * pagination instead of offsets. The caller passes the last timestamp and ID it saw. The query
 * returns the rows after that pair, plus one extra row whose only job is to show whether another
 * page exists.
 */
package obvatia.dal.rest;

import obvatia.bl.product.FinishingMethod;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.dal.Transaction;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.FinishingMethodTypeDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.util.ABSDateUtils;
import obvatia.util.SelectionCriteria;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDFinishingMethodRest extends PersistenceDelegate<FinishingMethod> implements IPDFinishingMethodRest {

	/**
	 * The inherited hooks are stubs: this returns an empty list, create returns 0, and loadInfo
	 * and store do no work.
	 */
	@Override
	public ArrayList<FinishingMethod> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, FinishingMethod obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	public void loadInfo(PreparedStatement stmt, FinishingMethod obj) throws Exception {
		
	}

	@Override
	public void store(PreparedStatement stmt, FinishingMethod obj, long sysUserID) throws Exception {
		
	}
	
	/* (non-Javadoc)
	 * @see obvatia.dal.rest.IPDFinishingMethodRest#getFinishingMethods(obvatia.rest.gateway.dtos.PaginationRequestParamDTO, java.lang.String)
	 */
	@Override
	public PaginableList<FinishingMethodTypeDTO> getFinishingMethods(PaginationRequestParamDTO paginationInfo, String fmCode) throws ServerArchipelException {
		Connection con = Transaction.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<FinishingMethodTypeDTO> fmList = new ArrayList<>();
		long finishingMethodID = 0;
		String timestamp = null;
		boolean hasNextPage = false;
		try {
			// With last timestamp T and cursor 42, a row matches when its timestamp is after T, or
			// equals T with an ID above 42, so rows that share a timestamp are neither skipped nor
			// repeated. The left join keeps methods that have no description in the session
			// language.
			String sqlStatement = 
					  "select FM.FINISHINGMETHOD_ID,\r\n"
					+ "       GREATEST(NVL(FM.TIMESTAMP, ?), FM.TIMESTAMP),\r\n"
					+ "       FM.CODE,\r\n"
					+ "       FMD.DESCRIPTION,\r\n"
					+ "       FM.ACTIVE,\r\n"
					+ "       FM.PRICEFACTOR\r\n"
					+ "  from FINISHINGMETHOD FM\r\n"
					+ "  left outer join FINISHINGMETHOD_DESC FMD\r\n"
					+ "    on (FMD.FINISHINGMETHOD_ID = FM.FINISHINGMETHOD_ID and\r\n"
					+ "       FMD.LANGUAGE_ID = ?) " 
					+ " where (FM.TIMESTAMP > ? or\r\n" + 
					"        (FM.TIMESTAMP = ? and FM.FINISHINGMETHOD_ID > ?))\r\n"
					+ (null != fmCode ? " and FM.CODE = ?\r\n" : "") +
					" order by FM.TIMESTAMP, FM.FINISHINGMETHOD_ID asc\r\n" + 
					" fetch next ? ROWS only";
			stmt = con.prepareStatement(sqlStatement);
			int index = 1;
			// Values are bound in placeholder order, so the optional code goes between the cursor
			// and the row limit.
			stmt.setDate(index++, ABSDateUtils.getABSMinDate());
			stmt.setLong(index++, this.getSession().getSysUserProfile().getLanguage().getID());
			stmt.setTimestamp(index++, paginationInfo.getLastTimestamp());
			stmt.setTimestamp(index++, paginationInfo.getLastTimestamp());
			stmt.setLong(index++, paginationInfo.getCursor());
			if (null != fmCode) {
				stmt.setString(index++, fmCode);
			}
			// With 10 records requested, up to 11 rows come back: 10 fill the list and the
			// eleventh only sets hasNextPage.
			stmt.setInt(index, paginationInfo.getNrRecords() + 1);
			rs = stmt.executeQuery();
			while (fmList.size() < paginationInfo.getNrRecords() && rs.next()) {
				index = 1;
				finishingMethodID = rs.getLong(index++);
				timestamp = rs.getTimestamp(index++).toLocalDateTime().toString();
				FinishingMethodTypeDTO fm = new FinishingMethodTypeDTO();
				fm.setCode(rs.getString(index++));
				fm.setDescription(rs.getString(index++));
				fm.setActive("Y".equals(rs.getString(index++)));
				fm.setPriceFactor(rs.getFloat(index));
				fmList.add(fm);
			}
			hasNextPage = rs.next();
		} catch (Exception e) {
			throw new ServerArchipelException(e.getMessage(), e);
		} finally {
			// Only the result set and the statement are closed here; the connection is left open.
			DbUtils.close(rs, stmt);
		}
		// The ID cursor is 0 when no page follows; the timestamp is the last row's, or null if no
		// rows matched.
		return new PaginableList<>(fmList, hasNextPage ? finishingMethodID : 0, timestamp);
	}
	
}
