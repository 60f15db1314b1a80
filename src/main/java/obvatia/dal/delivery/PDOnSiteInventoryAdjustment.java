/*
 * Persists on-site inventory adjustments of one product-list-per-distribution-point entry. The
 * code lists an entry's adjustments, inserts them, loads and updates their origin and quantity,
 * and sums quantities up to a date. bindValues fills placeholders 1 and 2 with origin and
 * quantity. Both the insert and the update list those columns first, so create and store bind only
 * from position 3 on.
 */
package obvatia.dal.delivery;

import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDOnSiteInventoryAdjustment extends PersistenceDelegate<OnSiteInventoryAdjustment> {

	@Override
	public ArrayList<OnSiteInventoryAdjustment> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		// The adjustments of the entry by date, then quantity descending when addOrderByQtyDesc is given.
		ArrayList<OnSiteInventoryAdjustment> all = new ArrayList<>();
		// "productListPerDistribPoint" is the bound value. "addOrderByQtyDesc" is only checked for
		// non-null; it adds quantity as a tie-break within one date.
		for (Object[] row : DbUtils.queryRows("select ONSITEINVENTORYADJUSTMENT_ID, ORIGIN, INVENTORYDATE, REFERENCE, QUANTITY"
				+ " from ONSITEINVENTORYADJUSTMENT where PRODUCTLISTPERDISTRIBPOINT_ID = ? order by INVENTORYDATE"
				+ (sc.getValue("addOrderByQtyDesc") != null ? ", QUANTITY desc" : ""), sc.getValue("productListPerDistribPoint"))) {
			OnSiteInventoryAdjustment osia = new OnSiteInventoryAdjustment(((Number) row[0]).longValue());
			osia.setOrigin(((Number) row[1]).intValue());
			osia.setInventoryDate(DbUtils.toDate(row[2]));
			osia.setReference((String) row[3]);
			osia.setQuantity(((Number) row[4]).intValue());
			all.add(osia);
		}
		return all;
	}

	@Override
	protected String getCreateSQL() {
		return "insert into ONSITEINVENTORYADJUSTMENT (ORIGIN, QUANTITY, PRODUCTLISTPERDISTRIBPOINT_ID, INVENTORYDATE, REFERENCE)"
				+ " values (?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, OnSiteInventoryAdjustment obj, long sysUserID) throws Exception {
		// Positions 1 and 2 hold origin and quantity.
		bindValues(stmt, obj);
		stmt.setLong(3, obj.getProductListPerDistribPoint().getID());
		stmt.setDate(4, obj.getInventoryDate());
		stmt.setString(5, obj.getReference());
		stmt.executeUpdate();
		// The generated ID is returned, not set on obj.
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		// The load reads only origin and quantity; the date, reference and entry are not loaded.
		return "select ORIGIN, QUANTITY from ONSITEINVENTORYADJUSTMENT where ONSITEINVENTORYADJUSTMENT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, OnSiteInventoryAdjustment obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setOrigin(rs.getInt(1));
		obj.setQuantity(rs.getInt(2));
	}

	@Override
	protected String getStoreSQL() {
		// Only origin and quantity are updated; the date, reference and entry keep their inserted
		// values.
		return "update ONSITEINVENTORYADJUSTMENT set ORIGIN = ?, QUANTITY = ?, TIMESTAMP = localtimestamp where ONSITEINVENTORYADJUSTMENT_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, OnSiteInventoryAdjustment obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// The ID takes position 3, right after the two values from bindValues.
		stmt.setLong(3, obj.getID());
		stmt.executeUpdate();
	}

	private static void bindValues(PreparedStatement stmt, OnSiteInventoryAdjustment obj) throws SQLException {
		stmt.setInt(1, obj.getOrigin());
		stmt.setInt(2, obj.getQuantity());
	}

	/**
	 * The sum of the entry's adjustment quantities up to the date.
	 */
	public int getOnSiteInvQuantityPerPLPDP(long productListPerDistribPointID, Date date) throws ServerArchipelException {
		// coalesce turns "no rows" into 0 instead of NULL. The date bound is inclusive. For
		// example, quantities 5 and -2 on or before the date, plus 4 after it, give 3.
		return ((Number) DbUtils.queryRows("select coalesce(sum(QUANTITY), 0) from ONSITEINVENTORYADJUSTMENT"
				+ " where PRODUCTLISTPERDISTRIBPOINT_ID = ? and INVENTORYDATE <= ?", productListPerDistribPointID, date).get(0)[0]).intValue();
	}

}
