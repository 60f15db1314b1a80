/*
 * Carries four route control status numbers, which are set once in the constructor and only read
 * afterwards; being Serializable, it can be passed as a value.
 */
package obvatia.bl.delivery;

import java.io.Serializable;

/**
 * The statuses of a route control that its status request answers.
 */
public class RouteControlStatusDTO implements Serializable {

	private int packingStatus;
	private int invoicesGenerated;
	private int taxStatus;
	private int pocketPcStatus;

	/**
	 * The arguments are in field order: packing, invoices generated, tax, pocket PC.
	 */
	public RouteControlStatusDTO(int packingStatus, int invoicesGenerated, int taxStatus, int pocketPcStatus) {
		this.packingStatus = packingStatus;
		this.invoicesGenerated = invoicesGenerated;
		this.taxStatus = taxStatus;
		this.pocketPcStatus = pocketPcStatus;
	}

	public int getPackingStatus() {
		return packingStatus;
	}

	public int getInvoicesGenerated() {
		return invoicesGenerated;
	}

	public int getTaxStatus() {
		return taxStatus;
	}

	public int getPocketPcStatus() {
		return pocketPcStatus;
	}

}
