package obvatia.rest.gateway.service;

import obvatia.bl.GenericService;
import obvatia.bl.HelperService;
import obvatia.bl.customer.Customer;
import obvatia.dal.customer.PDCustomer;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

import org.springframework.stereotype.Service;

/**
 * Checks of request values that several services share.
 */
@Service
public class RestServicesCommonMethods extends GenericService {

	private PDCustomer pdCustomer;

	/**
	 * The customer number must exist (CUS001). When shouldBeActive is set, the customer must not be
	 * inactive on the check date (CUS002): the given date or, without one, today, or the later of
	 * today and the customer's active date when isCalledFromPrlpc is set.
	 */
	public Customer validateCustomer(long customerNumber, boolean shouldBeActive, boolean isCalledFromPrlpc,
			Date dateActiveToCheckFor) throws RestPreconditionFailedException, ServerArchipelException {
		long customerID = -1L;
		try {
			customerID = HelperService.getIDByCode("CUSTOMER", "CUSTOMERNUMBER", "CUSTOMER_ID", customerNumber);
		} catch (ExhaustedResultSetException erse) {
			throw new RestPreconditionFailedException("CUS001");
		}
		Customer cust = new Customer(customerID);
		pdCustomer.loadInfo(cust);
		if (shouldBeActive) {
			Date currentDate = new Date(System.currentTimeMillis());
			if (dateActiveToCheckFor == null) {
				dateActiveToCheckFor = isCalledFromPrlpc ? ABSDateUtils.getMaxDate(currentDate, cust.getDateActive()) : currentDate;
			}
			if (ABSDateUtils.compareSQLDates(cust.getDateInactive(), dateActiveToCheckFor) <= 0) {
				throw new RestPreconditionFailedException("CUS002");
			}
		}
		return cust;
	}

}
