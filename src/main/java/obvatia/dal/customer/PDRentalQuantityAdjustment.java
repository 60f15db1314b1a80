/*
 * Maps a quantity adjustment on a distribution point's product list entry to RENTALQTYADJUSTMENT.
 * Reason code, entry and adjustment date are written only by the insert; load and update cover
 * just remark and quantity, which is why the shared binder fills only the first two parameters.
 * getCollection is the one path that reads reason code and date back.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.RentalQuantityAdjustment;
import obvatia.bl.garment.ReasonCode;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDRentalQuantityAdjustment extends PersistenceDelegate<RentalQuantityAdjustment> {

	@Override
	public ArrayList<RentalQuantityAdjustment> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		// The adjustments of the entry by date, then quantity descending when addOrderByQtyDesc is given.
		ArrayList<RentalQuantityAdjustment> all = new ArrayList<>();
		// The entry comes from the criterion productListPerDistributionPoint and is bound as the
		// single parameter; any non-null addOrderByQtyDesc adds the descending quantity sort,
		// whatever its value.
		for (Object[] row : DbUtils.queryRows("select RENTALQTYADJUSTMENT_ID, REASONCODE_ID, ADJUSTMENTDATE, QUANTITY"
				+ " from RENTALQTYADJUSTMENT where PRODUCTLISTPERDISTRIBPOINT_ID = ? order by ADJUSTMENTDATE"
				+ (sc.getValue("addOrderByQtyDesc") != null ? ", QUANTITY desc" : ""), sc.getValue("productListPerDistributionPoint"))) {
			// Collection objects carry ID, reason code ID, date and quantity, but no remark.
			RentalQuantityAdjustment rqa = new RentalQuantityAdjustment(((Number) row[0]).longValue());
			rqa.setReasonCode(new ReasonCode(((Number) row[1]).longValue()));
			rqa.setAdjustmentDate(DbUtils.toDate(row[2]));
			rqa.setQuantity(((Number) row[3]).intValue());
			all.add(rqa);
		}
		return all;
	}

	@Override
	protected String getCreateSQL() {
		return "insert into RENTALQTYADJUSTMENT (REMARK, QUANTITY, PRODUCTLISTPERDISTRIBPOINT_ID, REASONCODE_ID, ADJUSTMENTDATE)"
				+ " values (?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, RentalQuantityAdjustment obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// Positions 3 to 5 are set only here, after bindValues, since the update has just three
		// parameters.
		stmt.setLong(3, obj.getProductListPerDistributionPoint().getID());
		stmt.setLong(4, obj.getReasonCode().getID());
		stmt.setDate(5, obj.getAdjustmentDate());
		stmt.executeUpdate();
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		return "select REMARK, QUANTITY from RENTALQTYADJUSTMENT where RENTALQTYADJUSTMENT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, RentalQuantityAdjustment obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setRemark(rs.getString(1));
		obj.setQuantity(rs.getInt(2));
	}

	@Override
	protected String getStoreSQL() {
		return "update RENTALQTYADJUSTMENT set REMARK = ?, QUANTITY = ?, TIMESTAMP = localtimestamp where RENTALQTYADJUSTMENT_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, RentalQuantityAdjustment obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// The ID takes the third placeholder, the where clause.
		stmt.setLong(3, obj.getID());
		stmt.executeUpdate();
	}

	private static void bindValues(PreparedStatement stmt, RentalQuantityAdjustment obj) throws SQLException {
		stmt.setString(1, obj.getRemark());
		stmt.setInt(2, obj.getQuantity());
	}

}
