/*
 * Inserts temporary delivery stops, and lets the web-service methods find, update or delete a stop
 * without knowing its ID. A stop's period starts in one of three forms: a date, a year plus a
 * year-week, or a week. keyOf turns the form that is set into a where clause on the line and that
 * start, and appends the matching values to the caller's list. Any SET values must therefore be in
 * the list before keyOf runs. loadInfo and store do nothing, and getCollection returns an empty
 * list.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Temporary delivery stops. The web service finds a stop by its line and the start of its period.
 */
@Repository
public class PDTemporaryDeliveryStop extends PersistenceDelegate<TemporaryDeliveryStop> {

	@Override
	public ArrayList<TemporaryDeliveryStop> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into TEMPORARYDELIVERYSTOP (STANDARDDELIVERYLINE_ID, STARTDATE, ENDDATE, TEMPSTOPRENTFORDATE, STARTYEAR,"
				+ " STARTYEARWEEK, ENDYEAR, ENDYEARWEEK, TEMPRENTSTOPYEARWEEK, STARTWEEK, ENDWEEK, RETURNWEEK, TEMPRENTSTOPWEEK)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, TemporaryDeliveryStop obj, long sysUserID) throws Exception {
		stmt.setLong(1, obj.getStandardDeliveryLine().getID());
		stmt.setDate(2, obj.getStartDate());
		stmt.setDate(3, obj.getEndDate());
		// The three flags are stored as "Y" or "N".
		stmt.setString(4, obj.isTempStopRentForDate() ? "Y" : "N");
		// setObject with Types.INTEGER writes SQL NULL for any year or week field that is not set.
		stmt.setObject(5, obj.getTemporaryStopStartYear(), Types.INTEGER);
		stmt.setObject(6, obj.getTemporaryStopStartYearWeek(), Types.INTEGER);
		stmt.setObject(7, obj.getTemporaryStopEndYear(), Types.INTEGER);
		stmt.setObject(8, obj.getTemporaryStopEndYearWeek(), Types.INTEGER);
		stmt.setString(9, obj.isTempRentStopYearWeek() ? "Y" : "N");
		stmt.setObject(10, obj.getTemporaryStopStartWeek(), Types.INTEGER);
		stmt.setObject(11, obj.getTemporaryStopEndWeek(), Types.INTEGER);
		stmt.setObject(12, obj.getYearlyStopReturnWeek(), Types.INTEGER);
		stmt.setString(13, obj.isTempRentStopWeek() ? "Y" : "N");
		stmt.executeUpdate();
		// The generated ID is returned but not set on obj.
		return getGeneratedID(stmt);
	}

	@Override
	public void loadInfo(PreparedStatement stmt, TemporaryDeliveryStop obj) throws Exception {

	}

	@Override
	public void store(PreparedStatement stmt, TemporaryDeliveryStop obj, long sysUserID) throws Exception {

	}

	/**
	 * The stop of the same line with the same period start, or null when there is none.
	 */
	public TemporaryDeliveryStop getTemporaryDeliveryStopForWS(TemporaryDeliveryStop tds) throws ServerArchipelException {
		// The list starts empty; keyOf fills it with the key values.
		List<Object> values = new ArrayList<>();
		List<Object[]> rows = DbUtils.queryRows("select TEMPORARYDELIVERYSTOP_ID from TEMPORARYDELIVERYSTOP" + keyOf(tds, values),
				values.toArray());
		if (rows.isEmpty()) {
			return null;
		}
		// Only the ID is filled in. When several rows match, the first row returned is used, and
		// without an order by that row is not fixed.
		TemporaryDeliveryStop stored = new TemporaryDeliveryStop();
		stored.setID(((Number) rows.get(0)[0]).longValue());
		return stored;
	}

	/**
	 * Stores the end of the period and the stop-rent flags on the stop with the same period start.
	 */
	public void storeWS(TemporaryDeliveryStop tds) throws ServerArchipelException {
		// The eight SET values come first, in the order of the update's placeholders; keyOf then
		// appends the key values behind them.
		List<Object> values = new ArrayList<>(Arrays.asList(tds.isTempStopRentForDate() ? "Y" : "N", tds.isTempRentStopYearWeek() ? "Y" : "N",
				tds.isTempRentStopWeek() ? "Y" : "N", tds.getEndDate(), tds.getTemporaryStopEndYear(), tds.getTemporaryStopEndYearWeek(),
				tds.getTemporaryStopEndWeek(), tds.getYearlyStopReturnWeek()));
		// The line and the period start act as the key, so they are never changed here.
		DbUtils.update("update TEMPORARYDELIVERYSTOP set TEMPSTOPRENTFORDATE = ?, TEMPRENTSTOPYEARWEEK = ?, TEMPRENTSTOPWEEK = ?, ENDDATE = ?,"
				+ " ENDYEAR = ?, ENDYEARWEEK = ?, ENDWEEK = ?, RETURNWEEK = ?, TIMESTAMP = localtimestamp" + keyOf(tds, values), values.toArray());
	}

	public void removeWS(TemporaryDeliveryStop tds) throws ServerArchipelException {
		List<Object> values = new ArrayList<>();
		// Every stop of the line whose start matches is deleted.
		DbUtils.update("delete from TEMPORARYDELIVERYSTOP" + keyOf(tds, values), values.toArray());
	}

	/**
	 * The where clause on the line and the start of the period, in the form the stop has; its
	 * values are added to the list.
	 */
	private static String keyOf(TemporaryDeliveryStop tds, List<Object> values) {
		// The line ID is always the first key value.
		values.add(tds.getStandardDeliveryLine().getID());
		String key = " where STANDARDDELIVERYLINE_ID = ?";
		// A start date takes precedence over a year, and a year over a week. For example, with no
		// date, year Y and year-week 12, the clause gets "STARTYEAR = ? and STARTYEARWEEK = ?" and
		// the values become [lineID, Y, 12].
		if (tds.getStartDate() != null) {
			values.add(tds.getStartDate());
			return key + " and STARTDATE = ?";
		}
		if (tds.getTemporaryStopStartYear() != null) {
			values.add(tds.getTemporaryStopStartYear());
			// The year-week is added even when it is null. In SQL, "= NULL" is never true, so such
			// a key matches no row.
			values.add(tds.getTemporaryStopStartYearWeek());
			return key + " and STARTYEAR = ? and STARTYEARWEEK = ?";
		}
		if (tds.getTemporaryStopStartWeek() != null) {
			values.add(tds.getTemporaryStopStartWeek());
			return key + " and STARTWEEK = ?";
		}
		// When no start form is set, the clause matches only stops of the line with all three
		// start columns NULL.
		return key + " and STARTDATE is null and STARTYEAR is null and STARTWEEK is null";
	}

}
