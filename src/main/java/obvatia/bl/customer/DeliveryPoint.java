package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

/**
 * A place of the customer where goods are delivered.
 */
public class DeliveryPoint extends BusinessObject {

	public DeliveryPoint(long ID) {
		super(ID);
	}

}
