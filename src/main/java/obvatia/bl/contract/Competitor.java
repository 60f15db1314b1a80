/*
 * A competitor to which business was lost, known only by its ID.
 */
package obvatia.bl.contract;

import obvatia.bl.BusinessObject;

public class Competitor extends BusinessObject {

	public Competitor(long ID) {
		super(ID);
	}

}
