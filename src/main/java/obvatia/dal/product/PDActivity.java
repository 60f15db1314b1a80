/*
 * Loads whether an activity is active. create returns 0 without running anything, store does
 * nothing, and getCollection returns an empty list.
 */
package obvatia.dal.product;

import obvatia.bl.product.Activity;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDActivity extends PersistenceDelegate<Activity> {

	@Override
	public ArrayList<Activity> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, Activity obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select ACTIVE from ACTIVITY where ACTIVITY_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, Activity obj) throws Exception {
		// Only the exact string "Y" counts as active; NULL or any other value gives false.
		obj.setActive("Y".equals(stmt.getResultSet().getString(1)));
	}

	@Override
	public void store(PreparedStatement stmt, Activity obj, long sysUserID) throws Exception {

	}

}
