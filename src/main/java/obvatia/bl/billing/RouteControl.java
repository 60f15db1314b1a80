/*
 * Records one drive of a route for a plant. The ID, route, plant and original driving date are
 * fixed at construction, while the three status codes change through setters.
 */
package obvatia.bl.billing;

import obvatia.bl.BusinessObject;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.Plant;

import java.sql.Date;

/**
 * One drive of a route on a date, with the statuses of its put-up documents, invoices and
 * settlement.
 */
public class RouteControl extends BusinessObject {

	private Route route;
	private Plant plant;
	/**
	 * Only the constructor sets this date, as no setter exists for it.
	 */
	private Date originalDrivingDate;
	/**
	 * The three statuses start at 0 until set, and no range is checked for their int codes.
	 */
	private int packingStatus;
	private int invoicesGenStatus;
	private int settlementStatus;

	public RouteControl(long ID, Route route, Plant plant, Date originalDrivingDate) {
		super(ID);
		this.route = route;
		this.plant = plant;
		this.originalDrivingDate = originalDrivingDate;
	}

	public Route getRoute() {
		return route;
	}

	public Plant getPlant() {
		return plant;
	}

	public Date getOriginalDrivingDate() {
		return originalDrivingDate;
	}

	public int getPackingStatus() {
		return packingStatus;
	}

	public void setPackingStatus(int packingStatus) {
		this.packingStatus = packingStatus;
	}

	public int getInvoicesGenStatus() {
		return invoicesGenStatus;
	}

	public void setInvoicesGenStatus(int invoicesGenStatus) {
		this.invoicesGenStatus = invoicesGenStatus;
	}

	public int getSettlementStatus() {
		return settlementStatus;
	}

	public void setSettlementStatus(int settlementStatus) {
		this.settlementStatus = settlementStatus;
	}

}
