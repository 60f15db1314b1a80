package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

/**
 * An activity that a business unit processes, and the business unit that invoices it.
 */
public class BusinessUnitActivities extends BusinessObject {

	private BusinessUnit invoicedByBusinessUnit;

	public BusinessUnitActivities(BusinessUnit invoicedByBusinessUnit) {
		this.invoicedByBusinessUnit = invoicedByBusinessUnit;
	}

	public BusinessUnit getInvoicedByBusinessUnit() {
		return invoicedByBusinessUnit;
	}

}
