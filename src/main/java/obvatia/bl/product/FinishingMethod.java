/*
 * Holds a finishing method's active flag, false until set; only the second constructor passes an
 * ID.
 */
package obvatia.bl.product;

import obvatia.bl.BusinessObject;

public class FinishingMethod extends BusinessObject {

	private boolean active;

	public FinishingMethod() {
	}

	public FinishingMethod(long ID) {
		super(ID);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
