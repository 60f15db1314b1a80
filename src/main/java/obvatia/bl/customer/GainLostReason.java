package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

/**
 * Why a customer was gained or lost.
 */
public class GainLostReason extends BusinessObject {

	public GainLostReason(long ID) {
		super(ID);
	}

}
