/*
 * Persists standard delivery lines. The header row lives in STANDARDDELIVERYLINE, and the amount
 * and instruction per delivery day live in STANDARDDELIVERYLINEDAY. The placeholders of each
 * get...SQL string are bound or read, in the same order, by the matching create, loadInfo or
 * store. Both create and store finish with storeDays, which replaces all day rows of the line. Day
 * numbers 1 to 7 map to index day-1 of the line's amount and instruction arrays. getCollection
 * returns an empty list.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.Season;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

/**
 * Standard delivery lines, with their amount and instruction per delivery day in
 * STANDARDDELIVERYLINEDAY.
 */
@Repository
public class PDStandardDeliveryLine extends PersistenceDelegate<StandardDeliveryLine> {

	@Override
	public ArrayList<StandardDeliveryLine> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into STANDARDDELIVERYLINE (SEASON_ID, STANDARDDELIVERY_ID, PRODUCTLISTPERDISTRIBPOINT_ID, DELIVERYSCHEME_ID,"
				+ " DATEACTIVE, PRODUCTLISTPERCUSTOMER_ID) values (?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, StandardDeliveryLine obj, long sysUserID) throws Exception {
		// A missing season is written as SQL NULL through setObject with Types.BIGINT; otherwise
		// the season's ID is written.
		stmt.setObject(1, obj.getSeason() == null ? null : obj.getSeason().getID(), Types.BIGINT);
		stmt.setLong(2, obj.getStandardDeliveryID());
		stmt.setLong(3, obj.getProductListPerDistrPoint().getID());
		stmt.setLong(4, obj.getDeliveryScheme().getID());
		stmt.setDate(5, obj.getDateActive());
		stmt.setLong(6, obj.getProductListPerCustomer().getID());
		stmt.executeUpdate();
		// The generated ID must be on obj before storeDays, because the day rows are keyed by it.
		obj.setID(getGeneratedID(stmt));
		storeDays(obj);
		return obj.getID();
	}

	@Override
	protected String getLoadSQL() {
		return "select SL.STANDARDDELIVERY_ID, DS.DELIVERYSCHEME_ID, DS.CODE, SL.DATEACTIVE, S.SEASON_ID, S.CODE from STANDARDDELIVERYLINE SL"
				+ " join DELIVERYSCHEME DS on DS.DELIVERYSCHEME_ID = SL.DELIVERYSCHEME_ID"
				+ " left outer join SEASON S on S.SEASON_ID = SL.SEASON_ID where SL.STANDARDDELIVERYLINE_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, StandardDeliveryLine obj) throws Exception {
		// No next() is called here, so the result set must already be positioned on the line's
		// row.
		ResultSet rs = stmt.getResultSet();
		obj.setStandardDeliveryID(rs.getLong(1));
		obj.setDeliveryScheme(new DeliveryScheme(rs.getLong(2)));
		obj.getDeliveryScheme().setCode(rs.getString(3));
		obj.setDateActive(rs.getDate(4));
		// The season comes from a left outer join, so it can be NULL. getLong returns 0 for SQL
		// NULL, and the > 0 test turns that case into a null season.
		obj.setSeason(rs.getLong(5) > 0 ? new Season(rs.getLong(5)) : null);
		if (obj.getSeason() != null) {
			obj.getSeason().setCode(rs.getString(6));
		}
		// Each day row fills one array slot; DAYNUMBER 3, for example, goes to index 2. Days
		// without a row leave their slots as they were.
		for (Object[] row : DbUtils.queryRows("select DAYNUMBER, AMOUNT, INSTRUCTION from STANDARDDELIVERYLINEDAY"
				+ " where STANDARDDELIVERYLINE_ID = ?", obj.getID())) {
			int day = ((Number) row[0]).intValue();
			obj.getAmounts()[day - 1] = (Integer) row[1];
			obj.getInstructions()[day - 1] = (String) row[2];
		}
	}

	@Override
	protected String getStoreSQL() {
		// Only the season and the timestamp change. Scheme, product lists and active date are kept
		// as created.
		return "update STANDARDDELIVERYLINE set SEASON_ID = ?, TIMESTAMP = localtimestamp where STANDARDDELIVERYLINE_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, StandardDeliveryLine obj, long sysUserID) throws Exception {
		stmt.setObject(1, obj.getSeason() == null ? null : obj.getSeason().getID(), Types.BIGINT);
		stmt.setLong(2, obj.getID());
		stmt.executeUpdate();
		// The day rows are rewritten on every store, even when only the season changed.
		storeDays(obj);
	}

	/**
	 * Writes a row for each delivery day that has an amount or an instruction.
	 */
	private static void storeDays(StandardDeliveryLine obj) throws ServerArchipelException {
		// Deleting first means a day cleared on the object loses its row. For example, with only
		// amounts[0] = 5 set, a single row with DAYNUMBER 1 remains.
		DbUtils.update("delete from STANDARDDELIVERYLINEDAY where STANDARDDELIVERYLINE_ID = ?", obj.getID());
		// The loop reads indexes 0 to 6, so both arrays need at least seven entries.
		for (int day = 1; day <= 7; day++) {
			if (obj.getAmounts()[day - 1] != null || obj.getInstructions()[day - 1] != null) {
				DbUtils.update("insert into STANDARDDELIVERYLINEDAY (STANDARDDELIVERYLINE_ID, DAYNUMBER, AMOUNT, INSTRUCTION) values (?, ?, ?, ?)",
						obj.getID(), day, obj.getAmounts()[day - 1], obj.getInstructions()[day - 1]);
			}
		}
	}

}
