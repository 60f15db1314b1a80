package obvatia.dal.garment;

import obvatia.bl.garment.StatusQuoHeader;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.sql.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDStatusQuoHeader {

	/**
	 * The last status quo of that type dated in [fromDate, toDate]; null when there is none. The ID
	 * (-1 from the callers) and the last argument do not narrow the search here.
	 */
	public StatusQuoHeader getLastSQForSQType(int statusQuoType, long ID, Date fromDate, Date toDate, Object other)
			throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select STATUSQUOHEADER_ID from STATUSQUOHEADER where STATUSQUOTYPE = ?"
				+ " and STATUSQUODATE between ? and ? order by STATUSQUODATE desc", statusQuoType, fromDate, toDate);
		return rows.isEmpty() ? null : new StatusQuoHeader(((Number) rows.get(0)[0]).longValue());
	}

}
