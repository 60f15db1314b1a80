/*
 * Carries only the ID passed to BusinessObject at construction.
 */
package obvatia.bl.garment;

import obvatia.bl.BusinessObject;

public class StatusQuoHeader extends BusinessObject {

	public StatusQuoHeader(long ID) {
		super(ID);
	}

}
