package obvatia.dal.delivery;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDDeliveryNote {

	/**
	 * Marks the business unit's notes on the route control as put up.
	 */
	public void putUp(long routeControlID, long businessUnitID, long webServiceLogID) throws ServerArchipelException {
		DbUtils.update("update DELIVERYNOTE set PUTUP = 'Y', WEBSERVICELOG_ID = ? where ROUTECONTROL_ID = ? and BUSINESSUNIT_ID = ?",
				webServiceLogID, routeControlID, businessUnitID);
	}

	/**
	 * Finalizes the business unit's notes on the route control that are put up.
	 */
	public void finalizeDeliveryNotes(long routeControlID, long businessUnitID, long webServiceLogID) throws ServerArchipelException {
		DbUtils.update("update DELIVERYNOTE set FINALIZED = 'Y', WEBSERVICELOG_ID = ? where ROUTECONTROL_ID = ? and BUSINESSUNIT_ID = ?"
				+ " and PUTUP = 'Y'", webServiceLogID, routeControlID, businessUnitID);
	}

}
