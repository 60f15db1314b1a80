/*
 * Holds a plant's ID and its country, which stays null until setCountry is called.
 */
package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

public class Plant extends BusinessObject {

	private Country country;

	public Plant(long ID) {
		super(ID);
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

}
