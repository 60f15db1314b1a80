/*
 * Holds a stock room's ID and code, both set in the constructor with no setter.
 */
package obvatia.bl.garment;

import obvatia.bl.BusinessObject;

public class StockRoom extends BusinessObject {

	private String code;

	public StockRoom(long ID, String code) {
		super(ID);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
