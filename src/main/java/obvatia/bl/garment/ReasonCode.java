/*
 * Holds a reason code's ID and a flag for whether it is a linen reason, false until set.
 */
package obvatia.bl.garment;

import obvatia.bl.BusinessObject;

public class ReasonCode extends BusinessObject {

	private boolean linenReason;

	public ReasonCode(long ID) {
		super(ID);
	}

	public boolean isLinenReason() {
		return linenReason;
	}

	public void setLinenReason(boolean linenReason) {
		this.linenReason = linenReason;
	}

}
