/*
 * A customer's department, with its number, active flag and owning customer; DistributionPoint
 * refers to it, so a distribution point reaches its customer through here.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

public class Department extends BusinessObject {

	private long number;
	private boolean active;
	/**
	 * Null until set, as the constructor takes only the ID.
	 */
	private Customer customer;

	public Department(long ID) {
		super(ID);
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

}
