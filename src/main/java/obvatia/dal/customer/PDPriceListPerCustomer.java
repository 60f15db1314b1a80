/*
 * Maps a customer's price list entry to PRICELISTPERCUSTOMER and adds the queries used to validate
 * entries: whether a customer, price type and general price list combination exists, whether a
 * validity period overlaps another row with the same key values, and which priority is free.
 * Insert and update share one binder for the first five parameters; only the sixth differs, the
 * customer ID on insert and the row ID on update.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.PriceListPerCustomer;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDPriceListPerCustomer extends PersistenceDelegate<PriceListPerCustomer> {

	@Override
	protected String getTableName() {
		return "PRICELISTPERCUSTOMER";
	}

	@Override
	public ArrayList<PriceListPerCustomer> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into PRICELISTPERCUSTOMER (GENERALPRICELIST_ID, PRICETYPE, PRIORITY, DATEACTIVE, DATEINACTIVE, CUSTOMER_ID)"
				+ " values (?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, PriceListPerCustomer obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// The customer is set only at insert; the update statement has no CUSTOMER_ID column, so
		// it never changes after create.
		stmt.setLong(6, obj.getCustomer().getID());
		stmt.executeUpdate();
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		return "select PRICETYPE, PRIORITY, DATEACTIVE, DATEINACTIVE from PRICELISTPERCUSTOMER where PRICELISTPERCUSTOMER_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, PriceListPerCustomer obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setPriceType(rs.getShort(1));
		obj.setPriority(rs.getShort(2));
		obj.setDateActive(rs.getDate(3));
		obj.setDateInactive(rs.getDate(4));
	}

	@Override
	protected String getStoreSQL() {
		return "update PRICELISTPERCUSTOMER set GENERALPRICELIST_ID = ?, PRICETYPE = ?, PRIORITY = ?, DATEACTIVE = ?,"
				+ " DATEINACTIVE = ?, TIMESTAMP = localtimestamp where PRICELISTPERCUSTOMER_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, PriceListPerCustomer obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// Here the sixth placeholder is the where clause's row ID, not a column value.
		stmt.setLong(6, obj.getID());
		stmt.executeUpdate();
	}

	/**
	 * Binds the first five parameters of the insert and the update; no general price list is null.
	 */
	private static void bindValues(PreparedStatement stmt, PriceListPerCustomer obj) throws Exception {
		stmt.setObject(1, obj.getGeneralPriceList() == null ? null : obj.getGeneralPriceList().getID());
		stmt.setShort(2, obj.getPriceType());
		stmt.setShort(3, obj.getPriority());
		stmt.setDate(4, obj.getDateActive());
		stmt.setDate(5, obj.getDateInactive());
	}

	public boolean existsCustAndPriceTypeAndPriceListCodeCombination(long customerID, int priceType, long generalPriceListID)
			throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from PRICELISTPERCUSTOMER where CUSTOMER_ID = ? and PRICETYPE = ? and GENERALPRICELIST_ID = ?",
				customerID, priceType, generalPriceListID).isEmpty();
	}

	/**
	 * True when no other row with those values in those fields has a period that overlaps
	 * [dateActive, dateInactive].
	 */
	public boolean checkLifeSpan(long ID, Date dateActive, Date dateInactive, List<String> fields, List<Object> values)
			throws ServerArchipelException {
		// Two periods overlap when the other starts no later than this one ends and ends no
		// earlier than this one starts; touching ends count, so a row from day 1 to 10 clashes
		// with a new period from day 10 to 20. Excluding the own ID lets an update be checked
		// against every row but itself.
		StringBuilder sql = new StringBuilder("select 1 from PRICELISTPERCUSTOMER where PRICELISTPERCUSTOMER_ID <> ?"
				+ " and DATEACTIVE <= ? and DATEINACTIVE >= ?");
		// Parameters follow the placeholders: the own ID, then dateInactive against DATEACTIVE,
		// then dateActive against DATEINACTIVE.
		List<Object> parameters = new ArrayList<>(List.of(ID, dateInactive, dateActive));
		for (int i = 0; i < fields.size(); i++) {
			// Field names go into the SQL text as given and values are bound by the same index, so
			// values needs at least as many entries as fields.
			sql.append(" and ").append(fields.get(i)).append(" = ?");
			parameters.add(values.get(i));
		}
		return DbUtils.queryRows(sql.toString(), parameters.toArray()).isEmpty();
	}

	/**
	 * The lowest priority, from 2 when reserveFirst is set and from 1 otherwise, that none of the
	 * customer's price lists of that price type uses.
	 */
	public int getFirstPriorityNotUsed(long customerID, int priceType, boolean reserveFirst) throws ServerArchipelException {
		int priority = reserveFirst ? 2 : 1;
		// One query per candidate: with priorities 1, 2 and 4 in use the result is 3; with
		// reserveFirst set the search starts at 2, so 1 is never returned.
		while (!DbUtils.queryRows("select 1 from PRICELISTPERCUSTOMER where CUSTOMER_ID = ? and PRICETYPE = ? and PRIORITY = ?",
				customerID, priceType, priority).isEmpty()) {
			priority++;
		}
		return priority;
	}

}
