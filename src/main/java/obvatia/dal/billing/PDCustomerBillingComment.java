/*
 * Persists billing comments in CUSTOMERBILLINGCOMMENT, one row per customer and type. The insert
 * and the update share one binder, which works because both statements put the three values and
 * DBFLAG first and CUSTOMER_ID and TYPE at positions 5 and 6. The load finds the row by that same
 * pair and reads back the dates and description. A separate query tells whether a row already
 * exists for a customer and type.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.CustomerBillingComment;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

/**
 * Billing comments, keyed by customer (the comment's ID) and type.
 */
@Repository
public class PDCustomerBillingComment extends PersistenceDelegate<CustomerBillingComment> {

	@Override
	public ArrayList<CustomerBillingComment> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into CUSTOMERBILLINGCOMMENT (STARTDATE, ENDDATE, DESCRIPTION, DBFLAG, CUSTOMER_ID, TYPE) values (?, ?, ?, ?, ?, ?)";
	}

	/**
	 * The key is the customer ID the object already carries, so the insert returns getID() instead
	 * of reading a generated key.
	 */
	@Override
	public long create(PreparedStatement stmt, CustomerBillingComment obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.executeUpdate();
		return obj.getID();
	}

	@Override
	protected String getLoadSQL() {
		return "select STARTDATE, ENDDATE, DESCRIPTION from CUSTOMERBILLINGCOMMENT where CUSTOMER_ID = ? and TYPE = ?";
	}

	/**
	 * Binds the two load placeholders in their SQL order: the object's ID as CUSTOMER_ID, then the
	 * type.
	 */
	@Override
	protected void bindKey(PreparedStatement stmt, CustomerBillingComment obj) throws SQLException {
		stmt.setLong(1, obj.getID());
		stmt.setInt(2, obj.getType());
	}

	/**
	 * Expects the statement's result set to be already on the row; columns 1 to 3 follow the
	 * select order STARTDATE, ENDDATE, DESCRIPTION.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, CustomerBillingComment obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setStartDate(rs.getDate(1));
		obj.setEndDate(rs.getDate(2));
		obj.setDescription(rs.getString(3));
	}

	@Override
	protected String getStoreSQL() {
		return "update CUSTOMERBILLINGCOMMENT set STARTDATE = ?, ENDDATE = ?, DESCRIPTION = ?, DBFLAG = ?, TIMESTAMP = localtimestamp"
				+ " where CUSTOMER_ID = ? and TYPE = ?";
	}

	/**
	 * The same binder fits the update because its where clause puts CUSTOMER_ID and TYPE at 5 and
	 * 6, as the insert's column list does.
	 */
	@Override
	public void store(PreparedStatement stmt, CustomerBillingComment obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.executeUpdate();
	}

	private static void bindValues(PreparedStatement stmt, CustomerBillingComment obj) throws SQLException {
		stmt.setDate(1, obj.getStartDate());
		stmt.setDate(2, obj.getEndDate());
		stmt.setString(3, obj.getDescription());
		// DBFLAG is written as the text form of the flag.
		stmt.setString(4, String.valueOf(obj.getDbFlag()));
		stmt.setLong(5, obj.getID());
		stmt.setInt(6, obj.getType());
	}

	/**
	 * True when at least one row matches the pair.
	 */
	public boolean checkIfCustomerBillingCommentExists(long customerID, int type) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from CUSTOMERBILLINGCOMMENT where CUSTOMER_ID = ? and TYPE = ?", customerID, type).isEmpty();
	}

}
