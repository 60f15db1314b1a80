/*
 * Loads only the active flag of a general price list, from GENERALPRICELIST by its ID;
 * getCollection yields an empty list, create returns 0 and store writes nothing, so rows are
 * neither created nor changed through this class.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.GeneralPriceList;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDGeneralPriceList extends PersistenceDelegate<GeneralPriceList> {

	@Override
	public ArrayList<GeneralPriceList> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, GeneralPriceList obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select ACTIVE from GENERALPRICELIST where GENERALPRICELIST_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, GeneralPriceList obj) throws Exception {
		// Only the exact string Y loads as active; any other value, null included, gives false.
		obj.setActive("Y".equals(stmt.getResultSet().getString(1)));
	}

	@Override
	public void store(PreparedStatement stmt, GeneralPriceList obj, long sysUserID) throws Exception {

	}

}
