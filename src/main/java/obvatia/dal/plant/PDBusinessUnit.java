/*
 * Loads a business unit's plant. It also lists the IDs of a plant's business units that have
 * delivery notes on a route control, with an option to keep only notes ready for invoicing. create
 * returns 0, store does nothing, and getCollection returns an empty list.
 */
package obvatia.dal.plant;

import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDBusinessUnit extends PersistenceDelegate<BusinessUnit> {

	@Override
	public ArrayList<BusinessUnit> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, BusinessUnit obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select PLANT_ID from BUSINESSUNIT where BUSINESSUNIT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, BusinessUnit obj) throws Exception {
		// The plant carries only its ID; a NULL PLANT_ID becomes 0 through getLong.
		obj.setPlant(new Plant(stmt.getResultSet().getLong(1)));
	}

	@Override
	public void store(PreparedStatement stmt, BusinessUnit obj, long sysUserID) throws Exception {

	}

	/**
	 * The business units of the plant that have delivery notes on the route control; for invoices,
	 * finalized notes that are not invoiced yet.
	 */
	public List<Long> getBusinessUnitIdsForRouteControlAndPlant(long routeControlID, long plantID, boolean forInvoices)
			throws ServerArchipelException {
		List<Long> IDs = new ArrayList<>();
		// distinct lists a unit once, however many notes it has. forInvoices keeps only notes that
		// are finalized and not yet linked to an invoice header. For example, a unit whose notes
		// are all invoiced appears only when forInvoices is false.
		for (Object[] row : DbUtils.queryRows("select distinct DN.BUSINESSUNIT_ID from DELIVERYNOTE DN"
				+ " join BUSINESSUNIT BU on BU.BUSINESSUNIT_ID = DN.BUSINESSUNIT_ID where DN.ROUTECONTROL_ID = ? and BU.PLANT_ID = ?"
				+ (forInvoices ? " and DN.FINALIZED = 'Y' and DN.INVOICEHEADER_ID is null" : ""), routeControlID, plantID)) {
			// The query has no order by, so the order of the IDs is not fixed.
			IDs.add(((Number) row[0]).longValue());
		}
		return IDs;
	}

}
