/*
 * Carries only the ID that its constructor passes to BusinessObject.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

public class TransportArticle extends BusinessObject {

	public TransportArticle(long ID) {
		super(ID);
	}

}
