/*
 * Loads the code and active flag of a sales journal group, found by its ID, from
 * SALESJOURNALGROUP.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.SalesJournalGroup;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDSalesJournalGroup extends PersistenceDelegate<SalesJournalGroup> {

	@Override
	public ArrayList<SalesJournalGroup> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, SalesJournalGroup obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select CODE, ACTIVE from SALESJOURNALGROUP where SALESJOURNALGROUP_ID = ?";
	}

	/**
	 * Only 'Y' in ACTIVE reads as active; any other value, NULL included, gives false, and
	 * "Y".equals needs no null check.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, SalesJournalGroup obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setCode(rs.getString(1));
		obj.setActive("Y".equals(rs.getString(2)));
	}

	@Override
	public void store(PreparedStatement stmt, SalesJournalGroup obj, long sysUserID) throws Exception {

	}

}
