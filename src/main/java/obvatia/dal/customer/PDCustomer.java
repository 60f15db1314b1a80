package obvatia.dal.customer;

import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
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
		return "select C.DATEACTIVE, C.DATEINACTIVE, C.USEMASTERACCOUNT, C.MASTERACCOUNT_ID, C.MASTERACCOUNTRELATION,"
				+ " C.INHERITMAPRICELIST, C.DEFAULTBU_ID, C.INVOICEFREQUENCY_ID, F.INVOICEFREQUENCYNUMBER, C.SPLITINVOICESPERACTIVITY, C.DEBTOR_ID,"
				+ " C.CUSTOMERNUMBER, C.CORRECTSHORTAGES, C.CORRECTOVERDELIVERIES"
				+ " from CUSTOMER C left outer join INVOICEFREQUENCY F on F.INVOICEFREQUENCY_ID = C.INVOICEFREQUENCY_ID"
				+ " where C.CUSTOMER_ID = ?";
	}

	/**
	 * The master account, default business unit and debtor get only their IDs; load them on their
	 * own where their values are needed. The invoice frequency comes with its number.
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
		obj.setDefaultBU(rs.getLong(7) > 0 ? new BusinessUnit(rs.getLong(7)) : null);
		if (rs.getLong(8) > 0) {
			obj.setInvoiceFrequency(new InvoiceFrequency(rs.getLong(8)));
			obj.getInvoiceFrequency().setInvoiceFrequencyNumber(rs.getInt(9));
		}
		obj.setSplitInvoicesPerActivity("Y".equals(rs.getString(10)));
		obj.setDebtor(rs.getLong(11) > 0 ? new Customer(rs.getLong(11)) : null);
		obj.setNumber(rs.getLong(12));
		obj.setCorrectShortages("Y".equals(rs.getString(13)));
		obj.setCorrectOverDeliveries("Y".equals(rs.getString(14)));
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

	/**
	 * How the customer's invoices are split; 1 is by the invoice grouping code of its product groups.
	 */
	public int getCustomerSplitInvoices(long customerID) throws ServerArchipelException {
		return ((Number) DbUtils.queryRows("select SPLITINVOICES from CUSTOMER where CUSTOMER_ID = ?", customerID).get(0)[0]).intValue();
	}

	public void storeDateInactive(long customerID, Date dateInactive) throws ServerArchipelException {
		DbUtils.update("update CUSTOMER set DATEINACTIVE = ? where CUSTOMER_ID = ?", dateInactive, customerID);
	}

	/**
	 * The customer's wearers that are active on the date become inactive on it.
	 */
	public void storeWearersDateInactive(long customerID, Date dateInactive) throws ServerArchipelException {
		DbUtils.update("update WEARER set DATEINACTIVE = ? where CUSTOMER_ID = ? and DATEINACTIVE > ?", dateInactive, customerID,
				dateInactive);
	}

	/**
	 * The number of the customer's delivery days with that day number for the type of merchandise;
	 * 0 when the customer does not deliver it on that day.
	 */
	public long isDeliveryDay(long customerID, int dayNumber, long typeOfMerchandiseID) throws ServerArchipelException {
		return DbUtils.queryRows("select 1 from CUSTOMERDELIVERYDAY where CUSTOMER_ID = ? and DAYNUMBER = ? and TYPEOFMERCHANDISE_ID = ?",
				customerID, dayNumber, typeOfMerchandiseID).size();
	}

}
