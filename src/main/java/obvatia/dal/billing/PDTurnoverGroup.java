/*
 * Creates, loads and updates turnover groups in TURNOVERGROUP, with one description per language
 * in TURNOVERGROUP_DESC. The insert and the update share bindValues for their first four
 * parameters and differ in the fifth: the code on insert, the ID on update, so a store never
 * changes the code. After each write, storeDescriptions replaces the rows of each language the
 * object carries, while other languages keep theirs. The load joins the tax and sales journal
 * groups to fill in their codes.
 */
package obvatia.dal.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.billing.SalesJournalGroup;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

/**
 * Turnover groups, with their descriptions in TURNOVERGROUP_DESC.
 */
@Repository
public class PDTurnoverGroup extends PersistenceDelegate<TurnoverGroup> {

	@Override
	public ArrayList<TurnoverGroup> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		return "insert into TURNOVERGROUP (ACTIVE, LEGACYCODE, TAXGROUP_ID, SALESJOURNALGROUP_ID, CODE) values (?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, TurnoverGroup obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.setString(5, obj.getCode());
		stmt.executeUpdate();
		// The generated key must be set on the object before storeDescriptions, because the
		// description rows are keyed by it.
		obj.setID(getGeneratedID(stmt));
		storeDescriptions(obj);
		return obj.getID();
	}

	/**
	 * The tax group and sales journal group are always set, with a null code when there is none.
	 */
	@Override
	protected String getLoadSQL() {
		return "select TG.CODE, TG.ACTIVE, TG.LEGACYCODE, TG.TAXGROUP_ID, TAX.CODE, TG.SALESJOURNALGROUP_ID, SJG.CODE"
				+ " from TURNOVERGROUP TG"
				+ " left outer join TAXGROUP TAX on TAX.TAXGROUP_ID = TG.TAXGROUP_ID"
				+ " left outer join SALESJOURNALGROUP SJG on SJG.SALESJOURNALGROUP_ID = TG.SALESJOURNALGROUP_ID"
				+ " where TG.TURNOVERGROUP_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, TurnoverGroup obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setCode(rs.getString(1));
		obj.setActive("Y".equals(rs.getString(2)));
		obj.setLegacyCode(rs.getString(3));
		// getLong gives 0 for a NULL group ID; bindValues writes 0 back as NULL, so a load
		// followed by a store keeps the column NULL.
		obj.setTaxGroup(new TaxGroup(rs.getLong(4)));
		obj.getTaxGroup().setCode(rs.getString(5));
		obj.setSalesJournalGroup(new SalesJournalGroup(rs.getLong(6)));
		obj.getSalesJournalGroup().setCode(rs.getString(7));
	}

	@Override
	protected String getStoreSQL() {
		return "update TURNOVERGROUP set ACTIVE = ?, LEGACYCODE = ?, TAXGROUP_ID = ?, SALESJOURNALGROUP_ID = ?,"
				+ " TIMESTAMP = localtimestamp where TURNOVERGROUP_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, TurnoverGroup obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// The fifth parameter is the where clause's ID; the code is not in the update.
		stmt.setLong(5, obj.getID());
		stmt.executeUpdate();
		storeDescriptions(obj);
	}

	/**
	 * Binds the first four parameters of the insert and the update; an ID of 0 is no group.
	 */
	private static void bindValues(PreparedStatement stmt, TurnoverGroup obj) throws Exception {
		stmt.setString(1, obj.isActive() ? "Y" : "N");
		stmt.setString(2, obj.getLegacyCode());
		// For example, a tax group with ID 0, or no tax group at all, binds NULL, and ID 7 binds
		// 7; the same rule holds for the sales journal group.
		stmt.setObject(3, obj.getTaxGroup() == null || obj.getTaxGroup().getID() == 0 ? null : obj.getTaxGroup().getID());
		stmt.setObject(4, obj.getSalesJournalGroup() == null || obj.getSalesJournalGroup().getID() == 0 ? null
				: obj.getSalesJournalGroup().getID());
	}

	/**
	 * Deletes and then inserts per language, so each language ends with one row; if two
	 * descriptions share a language, the later one wins.
	 */
	private static void storeDescriptions(TurnoverGroup obj) throws ServerArchipelException {
		for (DescriptionObject description : obj.getAllDescriptions()) {
			DbUtils.update("delete from TURNOVERGROUP_DESC where TURNOVERGROUP_ID = ? and LANGUAGE_ID = ?", obj.getID(),
					description.getLanguage().getID());
			DbUtils.update("insert into TURNOVERGROUP_DESC (TURNOVERGROUP_ID, LANGUAGE_ID, DESCRIPTION) values (?, ?, ?)", obj.getID(),
					description.getLanguage().getID(), description.getDescription());
		}
	}

}
