/*
 * Reads the number of an invoice frequency, found by its ID, from INVOICEFREQUENCY into the given
 * object.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.InvoiceFrequency;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDInvoiceFrequency extends PersistenceDelegate<InvoiceFrequency> {

	@Override
	public ArrayList<InvoiceFrequency> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, InvoiceFrequency obj, long sysUserID) throws Exception {
		return 0;
	}

	/**
	 * The single placeholder is the frequency ID; this class does not override bindKey.
	 */
	@Override
	protected String getLoadSQL() {
		return "select INVOICEFREQUENCYNUMBER from INVOICEFREQUENCY where INVOICEFREQUENCY_ID = ?";
	}

	/**
	 * Reads column 1 of the row the result set is on; per JDBC getInt, a NULL number becomes 0.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, InvoiceFrequency obj) throws Exception {
		obj.setInvoiceFrequencyNumber(stmt.getResultSet().getInt(1));
	}

	@Override
	public void store(PreparedStatement stmt, InvoiceFrequency obj, long sysUserID) throws Exception {

	}

}
