package obvatia.dal.billing;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDRouteControlExtraInfo {

	/**
	 * The bulk packing status of the route control; 0 when it has none.
	 */
	public int getRouteBulkPackingStatus(long routeControlID) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select BULKPACKINGSTATUS from ROUTECONTROLEXTRAINFO where ROUTECONTROL_ID = ?",
				routeControlID);
		return rows.isEmpty() ? 0 : ((Number) rows.get(0)[0]).intValue();
	}

}
