/*
 * Holds a customer product-list entry, built with its ID through the BusinessObject constructor,
 * and the customer it belongs to.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

/**
 * An entry of the customer's product list.
 */
public class ProductListPerCustomer extends BusinessObject {

	private Customer customer;

	public ProductListPerCustomer(long ID) {
		super(ID);
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

}
