/*
 * Holds a season's ID and its code, which stays null until setCode is called.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

public class Season extends BusinessObject {

	private String code;

	public Season(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
