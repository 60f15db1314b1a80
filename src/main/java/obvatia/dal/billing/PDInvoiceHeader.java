package obvatia.dal.billing;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDInvoiceHeader {

	/**
	 * Creates one invoice header, not finalized, in the customer's invoice frequency, per customer of
	 * the business unit that has finalized notes on the route control that are not invoiced yet, and
	 * links those notes to it.
	 */
	public void createForDeliveryNotes(long routeControlID, long businessUnitID, long webServiceLogID) throws ServerArchipelException {
		DbUtils.update("insert into INVOICEHEADER (CUSTOMER_ID, BUSINESSUNIT_ID, ROUTECONTROL_ID, INVOICEFREQUENCY_ID, FINALIZED,"
				+ " WEBSERVICELOG_ID) select distinct DN.CUSTOMER_ID, DN.BUSINESSUNIT_ID, DN.ROUTECONTROL_ID, C.INVOICEFREQUENCY_ID, 'N', ?"
				+ " from DELIVERYNOTE DN join CUSTOMER C on C.CUSTOMER_ID = DN.CUSTOMER_ID"
				+ " where DN.ROUTECONTROL_ID = ? and DN.BUSINESSUNIT_ID = ? and DN.FINALIZED = 'Y' and DN.INVOICEHEADER_ID is null",
				webServiceLogID, routeControlID, businessUnitID);
		DbUtils.update("update DELIVERYNOTE DN set WEBSERVICELOG_ID = ?, INVOICEHEADER_ID = (select max(IH.INVOICEHEADER_ID)"
				+ " from INVOICEHEADER IH where IH.ROUTECONTROL_ID = DN.ROUTECONTROL_ID and IH.BUSINESSUNIT_ID = DN.BUSINESSUNIT_ID"
				+ " and IH.CUSTOMER_ID = DN.CUSTOMER_ID)"
				+ " where ROUTECONTROL_ID = ? and BUSINESSUNIT_ID = ? and FINALIZED = 'Y' and INVOICEHEADER_ID is null",
				webServiceLogID, routeControlID, businessUnitID);
	}

	/**
	 * The IDs of the customer's invoices from the business unit in that frequency that are not
	 * finalized.
	 */
	public List<Object[]> getNotFinalizedInvoices(long customerID, long businessUnitID, long invoiceFrequencyID)
			throws ServerArchipelException {
		return DbUtils.queryRows("select INVOICEHEADER_ID from INVOICEHEADER where CUSTOMER_ID = ? and BUSINESSUNIT_ID = ?"
				+ " and INVOICEFREQUENCY_ID = ? and FINALIZED = 'N'", customerID, businessUnitID, invoiceFrequencyID);
	}

}
