/*
 * Reads and updates ROUTECONTROL rows for billing, one DbUtils statement per method. A route
 * control is found by plant code, route number and driving date and built with its route, its
 * plant and three statuses. The four status columns of one route control are read into a DTO. A
 * check through ROUTECONTROLEXTRAINFO tells whether a route was bulk packed on an original driving
 * date. The packing status and the invoice generation values are written directly by ID.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteControlStatusDTO;
import obvatia.bl.plant.Plant;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.sql.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDRouteControl {

	/**
	 * The route control of the plant's route on that driving date, or null when there is none.
	 */
	public RouteControl getRouteControlForRouteNumberAndDate(String plantCode, int routeNumber, Date drivingDate)
			throws ServerArchipelException {
		// Joins route and plant so the plant can be matched by its code; the RouteControl is built
		// with ORIGINALDRIVINGDATE from the row, not with the driving date passed in.
		List<Object[]> rows = DbUtils.queryRows("select RC.ROUTECONTROL_ID, R.ROUTE_ID, R.PLANT_ID, RC.ORIGINALDRIVINGDATE,"
				+ " RC.PACKINGSTATUS, RC.INVOICEGENSTATUS, RC.SETTLEMENTSTATUS"
				+ " from ROUTECONTROL RC join ROUTE R on R.ROUTE_ID = RC.ROUTE_ID join PLANT P on P.PLANT_ID = R.PLANT_ID"
				+ " where P.CODE = ? and R.ROUTENUMBER = ? and RC.DRIVINGDATE = ?", plantCode, routeNumber, drivingDate);
		if (rows.isEmpty()) {
			return null;
		}
		// When several rows match, only the first is used.
		Object[] row = rows.get(0);
		RouteControl routeControl = new RouteControl(((Number) row[0]).longValue(), new Route(((Number) row[1]).longValue(), routeNumber),
				new Plant(((Number) row[2]).longValue()), DbUtils.toDate(row[3]));
		// The casts need the status columns to be non-null; a NULL status throws a
		// NullPointerException.
		routeControl.setPackingStatus(((Number) row[4]).intValue());
		routeControl.setInvoicesGenStatus(((Number) row[5]).intValue());
		routeControl.setSettlementStatus(((Number) row[6]).intValue());
		return routeControl;
	}

	/**
	 * get(0) throws IndexOutOfBoundsException when no row has that ID; the DTO takes packing,
	 * invoices generated, tax and pocket PC status, in that order.
	 */
	public RouteControlStatusDTO getPackingAndInvoiceGeneratedStatus(long routeControlID) throws ServerArchipelException {
		Object[] row = DbUtils.queryRows("select PACKINGSTATUS, INVOICESGENERATED, TAXSTATUS, POCKETPCSTATUS from ROUTECONTROL"
				+ " where ROUTECONTROL_ID = ?", routeControlID).get(0);
		return new RouteControlStatusDTO(((Number) row[0]).intValue(), ((Number) row[1]).intValue(), ((Number) row[2]).intValue(),
				((Number) row[3]).intValue());
	}

	/**
	 * True when the route has a route control on that original driving date that was bulk packed.
	 */
	public boolean existsRouteControlBulkPackedForPreviousWeek(long routeID, Date originalDrivingDate) throws ServerArchipelException {
		// Any bulk packing status above 0 counts as packed; the date is matched against the
		// original driving date, not the current one.
		return !DbUtils.queryRows("select 1 from ROUTECONTROL RC join ROUTECONTROLEXTRAINFO RCE on RCE.ROUTECONTROL_ID = RC.ROUTECONTROL_ID"
				+ " where RC.ROUTE_ID = ? and RC.ORIGINALDRIVINGDATE = ? and RCE.BULKPACKINGSTATUS > 0", routeID, originalDrivingDate).isEmpty();
	}

	public void setPackingStatus(long routeControlID, int packingStatus) throws ServerArchipelException {
		DbUtils.update("update ROUTECONTROL set PACKINGSTATUS = ? where ROUTECONTROL_ID = ?", packingStatus, routeControlID);
	}

	/**
	 * Writes the generation status and INVOICESGENERATED together, the second being the value
	 * getPackingAndInvoiceGeneratedStatus reads back.
	 */
	public void setInvoiceStatus(long routeControlID, int invoicesGenStatus, int invoicesGenerated) throws ServerArchipelException {
		DbUtils.update("update ROUTECONTROL set INVOICEGENSTATUS = ?, INVOICESGENERATED = ? where ROUTECONTROL_ID = ?", invoicesGenStatus,
				invoicesGenerated, routeControlID);
	}

}
