/*
 * A general price list with an ID and an active flag, which PriceListPerCustomer can reference.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

public class GeneralPriceList extends BusinessObject {

	private boolean active;

	public GeneralPriceList(long ID) {
		super(ID);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
