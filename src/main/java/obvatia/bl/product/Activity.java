/*
 * Holds an activity's code and active flag; under either constructor the flag is false and the
 * code null until set.
 */
package obvatia.bl.product;

import obvatia.bl.BusinessObject;

public class Activity extends BusinessObject {

	private String code;
	private boolean active;

	public Activity() {
	}

	public Activity(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
