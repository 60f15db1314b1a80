/*
 * Loads a tax group's code and active flag by its ID. A second lookup finds a tax group by its
 * code within one country through HelperService.getIDByCode and returns null when nothing matches.
 */
package obvatia.dal.billing;

import obvatia.bl.HelperService;
import obvatia.bl.billing.TaxGroup;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDTaxGroup extends PersistenceDelegate<TaxGroup> {

	@Override
	public ArrayList<TaxGroup> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, TaxGroup obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select CODE, ACTIVE from TAXGROUP where TAXGROUP_ID = ?";
	}

	/**
	 * Only 'Y' in ACTIVE reads as active; NULL or any other value gives false.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, TaxGroup obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setCode(rs.getString(1));
		obj.setActive("Y".equals(rs.getString(2)));
	}

	@Override
	public void store(PreparedStatement stmt, TaxGroup obj, long sysUserID) throws Exception {

	}

	/**
	 * The tax group with that code in that country, or null when there is none.
	 */
	public TaxGroup getTaxGroupForCode(String code, long countryID) throws ServerArchipelException {
		// Column names and values go in as parallel arrays, CODE with code and COUNTRY_ID with
		// countryID, so both must keep the same order and length; the returned TaxGroup carries
		// only its ID.
		try {
			return new TaxGroup(HelperService.getIDByCode("TAXGROUP", "TAXGROUP_ID", 2, new String[] { "CODE", "COUNTRY_ID" },
					new Object[] { code, countryID }));
		} catch (ExhaustedResultSetException e) {
			return null;
		}
	}

}
