package obvatia.dal.customer;

import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Customer activities; a load finds the row by customer, activity and processing business unit.
 */
@Repository
public class PDCustomerActivities extends PersistenceDelegate<CustomerActivities> {

	@Override
	public ArrayList<CustomerActivities> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into CUSTOMERACTIVITIES (INVOICEBUSINESSUNIT_ID, INVOICEFREQUENCY_ID, CUTOFFDATE, FINALINVOICECREATED,"
				+ " SEPARATEINVOICE, INCLUDENOTACTIVITYRELCHARGES, CUSTOMER_ID, ACTIVITY_ID, PROCESSBUSINESSUNIT_ID)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, CustomerActivities obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.setLong(7, obj.getCustomer().getID());
		stmt.setLong(8, obj.getActivity().getID());
		stmt.setLong(9, obj.getProcessBusinessUnit().getID());
		stmt.executeUpdate();
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		return "select CA.CUSTOMERACTIVITIES_ID, CA.INVOICEBUSINESSUNIT_ID, CA.INVOICEFREQUENCY_ID, F.INVOICEFREQUENCYNUMBER, CA.CUTOFFDATE,"
				+ " CA.FINALINVOICECREATED, CA.SEPARATEINVOICE, CA.INCLUDENOTACTIVITYRELCHARGES from CUSTOMERACTIVITIES CA"
				+ " join INVOICEFREQUENCY F on F.INVOICEFREQUENCY_ID = CA.INVOICEFREQUENCY_ID"
				+ " where CA.CUSTOMER_ID = ? and CA.ACTIVITY_ID = ? and CA.PROCESSBUSINESSUNIT_ID = ?";
	}

	@Override
	protected void bindKey(PreparedStatement stmt, CustomerActivities obj) throws SQLException {
		stmt.setLong(1, obj.getCustomer().getID());
		stmt.setLong(2, obj.getActivity().getID());
		stmt.setLong(3, obj.getProcessBusinessUnit().getID());
	}

	/**
	 * Sets new business unit and frequency objects, as a copy shares them with its original.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, CustomerActivities obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setID(rs.getLong(1));
		obj.setInvoiceBusinessUnit(new BusinessUnit(rs.getLong(2)));
		obj.setInvoiceFrequency(new InvoiceFrequency(rs.getLong(3)));
		obj.getInvoiceFrequency().setInvoiceFrequencyNumber(rs.getInt(4));
		obj.setCutOffDate(rs.getDate(5));
		obj.setFinalInvoiceCreated("Y".equals(rs.getString(6)));
		obj.setSeparateInvoice("Y".equals(rs.getString(7)));
		obj.setIncludeNotActivityRelCharges("Y".equals(rs.getString(8)));
	}

	@Override
	protected String getStoreSQL() {
		return "update CUSTOMERACTIVITIES set INVOICEBUSINESSUNIT_ID = ?, INVOICEFREQUENCY_ID = ?, CUTOFFDATE = ?, FINALINVOICECREATED = ?,"
				+ " SEPARATEINVOICE = ?, INCLUDENOTACTIVITYRELCHARGES = ?, TIMESTAMP = localtimestamp where CUSTOMERACTIVITIES_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, CustomerActivities obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.setLong(7, obj.getID());
		stmt.executeUpdate();
	}

	private static void bindValues(PreparedStatement stmt, CustomerActivities obj) throws SQLException {
		stmt.setLong(1, obj.getInvoiceBusinessUnit().getID());
		stmt.setLong(2, obj.getInvoiceFrequency().getID());
		stmt.setDate(3, obj.getCutOffDate());
		stmt.setString(4, obj.isFinalInvoiceCreated() ? "Y" : "N");
		stmt.setString(5, obj.isSeparateInvoice() ? "Y" : "N");
		stmt.setString(6, obj.isIncludeNotActivityRelCharges() ? "Y" : "N");
	}

	/**
	 * True when the customer has the activity processed by that business unit of that plant.
	 */
	public boolean isDefinedCustomerActivityPerPlant(long customerID, long activityID, long processBusinessUnitID, long plantID)
			throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from CUSTOMERACTIVITIES CA join BUSINESSUNIT BU on BU.BUSINESSUNIT_ID = CA.PROCESSBUSINESSUNIT_ID"
				+ " where CA.CUSTOMER_ID = ? and CA.ACTIVITY_ID = ? and CA.PROCESSBUSINESSUNIT_ID = ? and BU.PLANT_ID = ?", customerID,
				activityID, processBusinessUnitID, plantID).isEmpty();
	}

	/**
	 * True when another invoicing business unit than the given one invoices the customer's activity,
	 * leaving out the row with the excluded ID.
	 */
	public boolean isInvoicedIntoOneInvBU(long customerID, long activityID, long invoiceBusinessUnitID, long excludedID)
			throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from CUSTOMERACTIVITIES where CUSTOMER_ID = ? and ACTIVITY_ID = ?"
				+ " and INVOICEBUSINESSUNIT_ID <> ? and CUSTOMERACTIVITIES_ID <> ?", customerID, activityID, invoiceBusinessUnitID,
				excludedID).isEmpty();
	}

	/**
	 * True when the customer's other activities that the business unit invoices in that frequency
	 * all have the combined cut-off date, so that the activity can be invoiced with them.
	 */
	public boolean isActivityPerCustomerCombinable(long customerID, long processBusinessUnitID, long activityID,
			long invoiceBusinessUnitID, long invoiceFrequencyID, Date dateActivitiesCombined) throws ServerArchipelException {
		return DbUtils.queryRows("select 1 from CUSTOMERACTIVITIES where CUSTOMER_ID = ? and INVOICEBUSINESSUNIT_ID = ?"
				+ " and INVOICEFREQUENCY_ID = ? and not (ACTIVITY_ID = ? and PROCESSBUSINESSUNIT_ID = ?) and CUTOFFDATE <> ?", customerID,
				invoiceBusinessUnitID, invoiceFrequencyID, activityID, processBusinessUnitID, dateActivitiesCombined).isEmpty();
	}

	/**
	 * The latest cut-off date of the customer's activities that the business unit invoices, in that
	 * frequency unless its ID is -1; null when there is none.
	 */
	public Date getLatestCutOffDate(long customerID, long invoiceBusinessUnitID, long invoiceFrequencyID) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select max(CUTOFFDATE) from CUSTOMERACTIVITIES where CUSTOMER_ID = ?"
				+ " and INVOICEBUSINESSUNIT_ID = ? and (INVOICEFREQUENCY_ID = ? or ? = -1)", customerID, invoiceBusinessUnitID,
				invoiceFrequencyID, invoiceFrequencyID);
		return DbUtils.toDate(rows.get(0)[0]);
	}

}
