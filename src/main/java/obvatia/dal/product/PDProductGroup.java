/*
 * Loads a product group's active flag and its activity. create returns 0 without running anything,
 * store does nothing, and getCollection returns an empty list.
 */
package obvatia.dal.product;

import obvatia.bl.product.Activity;
import obvatia.bl.product.ProductGroup;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDProductGroup extends PersistenceDelegate<ProductGroup> {

	@Override
	public ArrayList<ProductGroup> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, ProductGroup obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select ACTIVE, ACTIVITY_ID from PRODUCTGROUP where PRODUCTGROUP_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, ProductGroup obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		// Only the exact string "Y" counts as active.
		obj.setActive("Y".equals(rs.getString(1)));
		// The activity carries only its ID; a NULL ACTIVITY_ID becomes 0 through getLong.
		obj.setActivity(new Activity(rs.getLong(2)));
	}

	@Override
	public void store(PreparedStatement stmt, ProductGroup obj, long sysUserID) throws Exception {

	}

}
