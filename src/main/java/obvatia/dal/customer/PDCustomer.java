package obvatia.dal.customer;

import obvatia.bl.customer.Customer;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDCustomer extends PersistenceDelegate<Customer> {

	@Override
	public ArrayList<Customer> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, Customer obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select DATEACTIVE, DATEINACTIVE, USEMASTERACCOUNT, MASTERACCOUNT_ID, MASTERACCOUNTRELATION, INHERITMAPRICELIST"
				+ " from CUSTOMER where CUSTOMER_ID = ?";
	}

	/**
	 * The master account gets only its ID; load it on its own where its values are needed.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, Customer obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setDateActive(rs.getDate(1));
		obj.setDateInactive(rs.getDate(2));
		obj.setUseMasterAccount(rs.getInt(3));
		long masterAccountID = rs.getLong(4);
		obj.setMasterAccount(masterAccountID > 0 ? new Customer(masterAccountID) : null);
		obj.setMasterAccountRelation(rs.getInt(5));
		obj.setInheritMAPriceList("Y".equals(rs.getString(6)));
	}

	@Override
	public void store(PreparedStatement stmt, Customer obj, long sysUserID) throws Exception {

	}

	/**
	 * True when the customer's master account passes its price list on.
	 */
	public boolean isMasterAccountInheritPriceList(long customerID) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from CUSTOMER C join CUSTOMER MA on MA.CUSTOMER_ID = C.MASTERACCOUNT_ID"
				+ " where C.CUSTOMER_ID = ? and MA.INHERITMAPRICELIST = 'Y'", customerID).isEmpty();
	}

}
