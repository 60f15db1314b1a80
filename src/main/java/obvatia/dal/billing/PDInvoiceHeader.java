package obvatia.dal.billing;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDInvoiceHeader {

	/**
	 * Creates one invoice header, not finalized, per customer of the business unit that has
	 * finalized notes on the route control that are not invoiced yet, and links those notes to it.
	 */
	public void createForDeliveryNotes(long routeControlID, long businessUnitID, long webServiceLogID) throws ServerArchipelException {
		DbUtils.update("insert into INVOICEHEADER (CUSTOMER_ID, BUSINESSUNIT_ID, ROUTECONTROL_ID, FINALIZED, WEBSERVICELOG_ID)"
				+ " select distinct CUSTOMER_ID, BUSINESSUNIT_ID, ROUTECONTROL_ID, 'N', ? from DELIVERYNOTE"
				+ " where ROUTECONTROL_ID = ? and BUSINESSUNIT_ID = ? and FINALIZED = 'Y' and INVOICEHEADER_ID is null",
				webServiceLogID, routeControlID, businessUnitID);
		DbUtils.update("update DELIVERYNOTE DN set WEBSERVICELOG_ID = ?, INVOICEHEADER_ID = (select max(IH.INVOICEHEADER_ID)"
				+ " from INVOICEHEADER IH where IH.ROUTECONTROL_ID = DN.ROUTECONTROL_ID and IH.BUSINESSUNIT_ID = DN.BUSINESSUNIT_ID"
				+ " and IH.CUSTOMER_ID = DN.CUSTOMER_ID)"
				+ " where ROUTECONTROL_ID = ? and BUSINESSUNIT_ID = ? and FINALIZED = 'Y' and INVOICEHEADER_ID is null",
				webServiceLogID, routeControlID, businessUnitID);
	}

}
