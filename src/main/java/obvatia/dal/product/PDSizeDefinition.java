/*
 * Loads size definitions by ID and finds the ID of the size coded '*'. create returns 0, store
 * does nothing, and getCollection returns an empty list.
 */
package obvatia.dal.product;

import obvatia.bl.product.SizeDefinition;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

/**
 * Sizes; the size with code * stands for any size.
 */
@Repository
public class PDSizeDefinition extends PersistenceDelegate<SizeDefinition> {

	@Override
	public ArrayList<SizeDefinition> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, SizeDefinition obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		// The query selects only a constant, which confirms that the ID exists.
		return "select 1 from SIZEDEFINITION where SIZEDEFINITION_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, SizeDefinition obj) throws Exception {
		// the size has no values beside its ID: the load only finds the row
	}

	@Override
	public void store(PreparedStatement stmt, SizeDefinition obj, long sysUserID) throws Exception {

	}

	public long getSizeStarID() throws ServerArchipelException {
		// get(0) throws when no size has code '*'; when several do, the first row returned is
		// used.
		return ((Number) DbUtils.queryRows("select SIZEDEFINITION_ID from SIZEDEFINITION where CODE = '*'").get(0)[0]).longValue();
	}

}
