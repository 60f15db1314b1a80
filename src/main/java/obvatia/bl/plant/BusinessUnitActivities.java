package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

/**
 * An activity that a business unit processes, and the business unit that invoices it.
 */
public class BusinessUnitActivities extends BusinessObject {

	private BusinessUnit invoicedbyBussinesUnit;

	public BusinessUnitActivities(BusinessUnit invoicedbyBussinesUnit) {
		this.invoicedbyBussinesUnit = invoicedbyBussinesUnit;
	}

	public BusinessUnit getInvoicedbyBussinesUnit() {
		return invoicedbyBussinesUnit;
	}

}
