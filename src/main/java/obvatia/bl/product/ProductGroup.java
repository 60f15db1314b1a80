/*
 * Holds a product group's code, active flag and activity; with no constructor of its own it uses
 * BusinessObject's no-argument constructor and gets no ID here.
 */
package obvatia.bl.product;

import obvatia.bl.BusinessObject;

public class ProductGroup extends BusinessObject {

	private String code;
	private boolean active;
	private Activity activity;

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

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
