package obvatia.rest.gateway.dtos;

import obvatia.bl.customer.Customer;

import java.io.Serializable;

/**
 * Names the customer whose distribution points are listed; the service sets the customer it
 * verified.
 */
public class DistributionInfoRequestDTO implements Serializable {

	private long customerNumber;
	private Customer verifiedCustomer;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Customer getVerifiedCustomer() {
		return verifiedCustomer;
	}

	public void setVerifiedCustomer(Customer verifiedCustomer) {
		this.verifiedCustomer = verifiedCustomer;
	}

}
