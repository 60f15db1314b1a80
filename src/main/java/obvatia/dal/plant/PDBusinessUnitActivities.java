package obvatia.dal.plant;

import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.BusinessUnitActivities;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDBusinessUnitActivities {

	/**
	 * The activity as the business unit processes it, with the ID and code of the business unit that
	 * invoices it; null when the business unit does not process the activity.
	 */
	public BusinessUnitActivities loadBUA(long activityID, long businessUnitID) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select BU.BUSINESSUNIT_ID, BU.CODE from BUSINESSUNITACTIVITIES BUA"
				+ " join BUSINESSUNIT BU on BU.BUSINESSUNIT_ID = BUA.INVOICEDBYBUSINESSUNIT_ID"
				+ " where BUA.ACTIVITY_ID = ? and BUA.BUSINESSUNIT_ID = ?", activityID, businessUnitID);
		if (rows.isEmpty()) {
			return null;
		}
		BusinessUnit invoicedBy = new BusinessUnit(((Number) rows.get(0)[0]).longValue());
		invoicedBy.setCode((String) rows.get(0)[1]);
		return new BusinessUnitActivities(invoicedBy);
	}

}
