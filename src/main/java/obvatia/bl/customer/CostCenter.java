/*
 * A cost center known only by its ID, referenced from distribution points.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

public class CostCenter extends BusinessObject {

	public CostCenter(long ID) {
		super(ID);
	}

}
