/*
 * Loads a reason code's linen-reason flag. create returns 0 without running anything, store does
 * nothing, and getCollection returns an empty list.
 */
package obvatia.dal.garment;

import obvatia.bl.garment.ReasonCode;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDReasonCode extends PersistenceDelegate<ReasonCode> {

	@Override
	public ArrayList<ReasonCode> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, ReasonCode obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select LINENREASON from REASONCODE where REASONCODE_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, ReasonCode obj) throws Exception {
		// Only the exact string "Y" gives true; "N", NULL or any other value gives false.
		obj.setLinenReason("Y".equals(stmt.getResultSet().getString(1)));
	}

	@Override
	public void store(PreparedStatement stmt, ReasonCode obj, long sysUserID) throws Exception {

	}

}
