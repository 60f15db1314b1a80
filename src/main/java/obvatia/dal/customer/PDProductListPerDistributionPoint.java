/*
 * Stores entries of a distribution point's product list in PRODUCTLISTPERDISTRIBPOINT together
 * with their per-day amounts in NORMSTOCKAMOUNT. Create and store first write the entry row and
 * then replace its amounts, and loading runs a second query to read them back, so the entry's ID
 * must be known before any amount is written. Two further methods support reordering by count
 * sequence: the highest sequence in use, and shifting a range of sequences by a fixed step.
 */
package obvatia.dal.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Entries of a distribution point's product list, with their norm stock per delivery day in
 * NORMSTOCKAMOUNT.
 */
@Repository
public class PDProductListPerDistributionPoint extends PersistenceDelegate<ProductListPerDistributionPoint> {

	@Override
	public ArrayList<ProductListPerDistributionPoint> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into PRODUCTLISTPERDISTRIBPOINT (DISTRIBUTIONPOINT_ID, PRODUCT_ID, SIZEDEFINITION_ID, FINISHINGMETHOD_ID,"
				+ " COUNTSEQUENCE, ORDERINGMETHOD, HOLYDAYUSAGEFACTOR) values (?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, ProductListPerDistributionPoint obj, long sysUserID) throws Exception {
		// Distribution point, product, size definition and finishing method must all be non-null;
		// they are set only on insert, and the update never changes them.
		stmt.setLong(1, obj.getDistributionPoint().getID());
		stmt.setLong(2, obj.getProduct().getID());
		stmt.setLong(3, obj.getSizeDefinition().getID());
		stmt.setLong(4, obj.getFinishingMethod().getID());
		stmt.setShort(5, obj.getCountSequence());
		stmt.setByte(6, obj.getOrderingMethod());
		stmt.setInt(7, obj.getHolydayUsageFactor());
		stmt.executeUpdate();
		// The generated ID is put on the object before storeAmounts, because the amount rows are
		// keyed by it.
		obj.setID(getGeneratedID(stmt));
		storeAmounts(obj);
		return obj.getID();
	}

	@Override
	protected String getLoadSQL() {
		return "select COUNTSEQUENCE, ORDERINGMETHOD, HOLYDAYUSAGEFACTOR from PRODUCTLISTPERDISTRIBPOINT where PRODUCTLISTPERDISTRIBPOINT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, ProductListPerDistributionPoint obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setCountSequence(rs.getShort(1));
		obj.setOrderingMethod(rs.getByte(2));
		obj.setHolydayUsageFactor(rs.getInt(3));
		// A second query per load; the amounts come back ordered by day number.
		obj.setAllAmounts(getAllAmounts(obj.getID()));
	}

	/**
	 * The entry's norm stock amounts by day.
	 */
	public static List<AmountPerDay> getAllAmounts(long productListPerDistribPointID) throws ServerArchipelException {
		List<AmountPerDay> amounts = new ArrayList<>();
		for (Object[] row : DbUtils.queryRows("select DAYNUMBER, AMOUNT from NORMSTOCKAMOUNT where PRODUCTLISTPERDISTRIBPOINT_ID = ?"
				+ " order by DAYNUMBER", productListPerDistribPointID)) {
			// Both columns are read as Number, so the driver's numeric type does not matter.
			amounts.add(new AmountPerDay(new Day(((Number) row[0]).intValue()), ((Number) row[1]).intValue()));
		}
		return amounts;
	}

	@Override
	protected String getStoreSQL() {
		return "update PRODUCTLISTPERDISTRIBPOINT set COUNTSEQUENCE = ?, ORDERINGMETHOD = ?, HOLYDAYUSAGEFACTOR = ?,"
				+ " TIMESTAMP = localtimestamp where PRODUCTLISTPERDISTRIBPOINT_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, ProductListPerDistributionPoint obj, long sysUserID) throws Exception {
		stmt.setShort(1, obj.getCountSequence());
		stmt.setByte(2, obj.getOrderingMethod());
		stmt.setInt(3, obj.getHolydayUsageFactor());
		stmt.setLong(4, obj.getID());
		stmt.executeUpdate();
		storeAmounts(obj);
	}

	/**
	 * Writes the entry's norm stock amounts in place of the stored ones; an entry without a list of
	 * amounts keeps them.
	 */
	private static void storeAmounts(ProductListPerDistributionPoint obj) throws ServerArchipelException {
		// A null list leaves the rows untouched, whereas an empty list passes this check and
		// deletes every amount of the entry.
		if (obj.getAllAmounts() == null) {
			return;
		}
		// Delete first, then one insert per amount, so no stale day survives when the new list is
		// shorter.
		DbUtils.update("delete from NORMSTOCKAMOUNT where PRODUCTLISTPERDISTRIBPOINT_ID = ?", obj.getID());
		for (AmountPerDay amount : obj.getAllAmounts()) {
			DbUtils.update("insert into NORMSTOCKAMOUNT (PRODUCTLISTPERDISTRIBPOINT_ID, DAYNUMBER, AMOUNT) values (?, ?, ?)", obj.getID(),
					amount.getDay().getDayNumber(), amount.getAmount());
		}
	}

	/**
	 * The highest count sequence of the distribution point's entries; 0 when it has none.
	 */
	public int getMaxCountSequence(long distributionPointID) throws ServerArchipelException {
		// The aggregate always yields exactly one row, and coalesce turns the null maximum of a
		// point without entries into 0.
		return ((Number) DbUtils.queryRows("select coalesce(max(COUNTSEQUENCE), 0) from PRODUCTLISTPERDISTRIBPOINT"
				+ " where DISTRIBUTIONPOINT_ID = ?", distributionPointID).get(0)[0]).intValue();
	}

	/**
	 * Adds the change to the count sequence of the distribution point's entries from fromSequence
	 * to toSequence.
	 */
	public void changeCountSequenceForDistribPoint(long distributionPointID, int fromSequence, int toSequence, int change)
			throws ServerArchipelException {
		// The range is inclusive at both ends: for sequences 3 to 5 and a change of 1, entries at
		// 3, 4 and 5 become 4, 5 and 6, freeing 3; a negative change shifts them down.
		DbUtils.update("update PRODUCTLISTPERDISTRIBPOINT set COUNTSEQUENCE = COUNTSEQUENCE + ?, TIMESTAMP = localtimestamp"
				+ " where DISTRIBUTIONPOINT_ID = ? and COUNTSEQUENCE between ? and ?", change, distributionPointID, fromSequence, toSequence);
	}

}
