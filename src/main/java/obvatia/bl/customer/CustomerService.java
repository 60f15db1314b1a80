package obvatia.bl.customer;

import obvatia.bl.billing.InvoiceFrequency;
import obvatia.dal.customer.PDCustomer;
import obvatia.dal.customer.PDCustomerActivities;
import obvatia.exceptions.ServerArchipelException;
import obvatia.spring.IABSInjectable;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

import org.springframework.stereotype.Service;

@Service
public class CustomerService implements IABSInjectable {

	private PDCustomer pdCustomer;
	private PDCustomerActivities pdCustomerActivities;

	/**
	 * The cut-off date (yyyyMMdd) up to which the customer's activities are invoiced by the business
	 * unit: the latest of their cut-off dates, of those in that frequency when invoicing per
	 * activity; the day before the customer's active date when there is none. finalInvoice and
	 * combined do not change it.
	 */
	public long getCutOffDate(long customerID, long invoiceBusinessUnitID, boolean finalInvoice, InvoiceFrequency frequency,
			boolean perActivity, boolean combined) throws ServerArchipelException {
		Date cutOffDate = pdCustomerActivities.getLatestCutOffDate(customerID, invoiceBusinessUnitID, perActivity ? frequency.getID() : -1);
		if (cutOffDate == null) {
			Customer customer = new Customer(customerID);
			pdCustomer.loadInfo(customer);
			cutOffDate = ABSDateUtils.getDatePlusDays(customer.getDateActive(), -1);
		}
		return ABSDateUtils.fromDateToLong(cutOffDate);
	}

}
