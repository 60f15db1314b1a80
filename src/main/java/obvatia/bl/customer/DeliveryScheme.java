/*
 * A delivery scheme with its ID and a code, which is null until set.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

public class DeliveryScheme extends BusinessObject {

	private String code;

	public DeliveryScheme(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
