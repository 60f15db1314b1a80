/*
 * Loads whether a finishing method is active. create returns 0 without running anything, store
 * does nothing, and getCollection returns an empty list.
 */
package obvatia.dal.product;

import obvatia.bl.product.FinishingMethod;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDFinishingMethod extends PersistenceDelegate<FinishingMethod> {

	@Override
	public ArrayList<FinishingMethod> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, FinishingMethod obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select ACTIVE from FINISHINGMETHOD where FINISHINGMETHOD_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, FinishingMethod obj) throws Exception {
		// Only the exact string "Y" counts as active; NULL or any other value gives false.
		obj.setActive("Y".equals(stmt.getResultSet().getString(1)));
	}

	@Override
	public void store(PreparedStatement stmt, FinishingMethod obj, long sysUserID) throws Exception {

	}

}
