/*
 * Carries only the ID passed to BusinessObject at construction.
 */
package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

public class Country extends BusinessObject {

	public Country(long ID) {
		super(ID);
	}

}
