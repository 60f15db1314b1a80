/*
 * Maps a distribution point to a DISTRIBUTIONPOINT row: getCreateSQL, getLoadSQL and getStoreSQL
 * give the statement texts, and create, loadInfo and store bind or read the matching placeholders
 * and columns by position. Insert and update share one private binder, so the thirteen data
 * columns keep the same order in both, and the update adds the row ID as its fourteenth parameter.
 * Department, cost center and delivery point load as objects holding only their ID. getCollection
 * yields an empty list.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDDistributionPoint extends PersistenceDelegate<DistributionPoint> {

	@Override
	public ArrayList<DistributionPoint> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		// The thirteen columns are listed in the order bindValues fills them; changing one list
		// without the other shifts every value into the wrong column.
		return "insert into DISTRIBUTIONPOINT (DEPARTMENT_ID, DISTRIBUTIONPOINTNUMBER, DESCRIPTION, LEGACYDISTRIBUTIONPOINTNUMBER,"
				+ " COSTCENTER_ID, DELIVERYPOINT_ID, ACTIVE, PROOFOFVISITBARCODE, REMARKONPACKINGNOTE, REMARKONDELIVERYNOTE, PACKREMARKENDDATE,"
				+ " DELIVERREMARKENDDATE, DRIVERINSTRUCTION) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, DistributionPoint obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.executeUpdate();
		// The new DISTRIBUTIONPOINT_ID comes from getGeneratedID on the executed statement and is
		// handed back to the caller.
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		return "select DEPARTMENT_ID, DISTRIBUTIONPOINTNUMBER, DESCRIPTION, LEGACYDISTRIBUTIONPOINTNUMBER, COSTCENTER_ID, DELIVERYPOINT_ID,"
				+ " ACTIVE, PROOFOFVISITBARCODE, REMARKONPACKINGNOTE, REMARKONDELIVERYNOTE, PACKREMARKENDDATE, DELIVERREMARKENDDATE,"
				+ " DRIVERINSTRUCTION from DISTRIBUTIONPOINT where DISTRIBUTIONPOINT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, DistributionPoint obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setDepartment(new Department(rs.getLong(1)));
		obj.setDistributionPointNumber(rs.getLong(2));
		obj.setDescription(rs.getString(3));
		obj.setLegacyDistributionPointNumber(rs.getString(4));
		// getLong returns 0 for SQL null, so a missing cost center or delivery point loads as null
		// rather than as an object with ID 0.
		obj.setCostCenter(rs.getLong(5) > 0 ? new CostCenter(rs.getLong(5)) : null);
		obj.setDeliveryPoint(rs.getLong(6) > 0 ? new DeliveryPoint(rs.getLong(6)) : null);
		obj.setActive("Y".equals(rs.getString(7)));
		obj.setProofOfVisitBarcode(rs.getString(8));
		obj.setRemarkOnPackingNote(rs.getString(9));
		obj.setRemarkOnDeliveryNote(rs.getString(10));
		obj.setPackRemarkEndDate(rs.getDate(11));
		obj.setDeliverRemarkEndDate(rs.getDate(12));
		obj.setDriverInstruction(rs.getString(13));
	}

	@Override
	protected String getStoreSQL() {
		return "update DISTRIBUTIONPOINT set DEPARTMENT_ID = ?, DISTRIBUTIONPOINTNUMBER = ?, DESCRIPTION = ?, LEGACYDISTRIBUTIONPOINTNUMBER = ?,"
				+ " COSTCENTER_ID = ?, DELIVERYPOINT_ID = ?, ACTIVE = ?, PROOFOFVISITBARCODE = ?, REMARKONPACKINGNOTE = ?, REMARKONDELIVERYNOTE = ?,"
				+ " PACKREMARKENDDATE = ?, DELIVERREMARKENDDATE = ?, DRIVERINSTRUCTION = ?, TIMESTAMP = localtimestamp where DISTRIBUTIONPOINT_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, DistributionPoint obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// The ID fills the fourteenth placeholder, the where clause, after the thirteen set
		// values; TIMESTAMP is set by the database and takes no parameter.
		stmt.setLong(14, obj.getID());
		stmt.executeUpdate();
	}

	/**
	 * Binds the thirteen values of the insert and the update; no cost center or delivery point is
	 * null.
	 */
	private static void bindValues(PreparedStatement stmt, DistributionPoint obj) throws SQLException {
		stmt.setLong(1, obj.getDepartment().getID());
		stmt.setLong(2, obj.getDistributionPointNumber());
		stmt.setString(3, obj.getDescription());
		stmt.setString(4, obj.getLegacyDistributionPointNumber());
		// setObject with Types.BIGINT lets a missing reference be written as SQL null, which
		// setLong could not express.
		stmt.setObject(5, obj.getCostCenter() == null ? null : obj.getCostCenter().getID(), Types.BIGINT);
		stmt.setObject(6, obj.getDeliveryPoint() == null ? null : obj.getDeliveryPoint().getID(), Types.BIGINT);
		// Booleans are stored as Y or N, matching what loadInfo reads back.
		stmt.setString(7, obj.isActive() ? "Y" : "N");
		stmt.setString(8, obj.getProofOfVisitBarcode());
		stmt.setString(9, obj.getRemarkOnPackingNote());
		stmt.setString(10, obj.getRemarkOnDeliveryNote());
		stmt.setDate(11, obj.getPackRemarkEndDate());
		stmt.setDate(12, obj.getDeliverRemarkEndDate());
		stmt.setString(13, obj.getDriverInstruction());
	}

}
