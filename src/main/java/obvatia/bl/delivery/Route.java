/*
 * Holds a route's ID and its route number, both fixed at construction with no setter.
 */
package obvatia.bl.delivery;

import obvatia.bl.BusinessObject;

public class Route extends BusinessObject {

	private int routeNumber;

	public Route(long ID, int routeNumber) {
		super(ID);
		this.routeNumber = routeNumber;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

}
