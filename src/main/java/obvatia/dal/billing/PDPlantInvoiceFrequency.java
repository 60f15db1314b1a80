/*
 * Loads the invoice frequency a plant has for one document type. The key of plant, frequency and
 * document type selects a PLANTINVOICEFREQUENCY row, and the join to INVOICEFREQUENCY brings the
 * frequency number. The loaded object then gets an InvoiceFrequency built from that ID and number.
 */
package obvatia.dal.billing;

import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

/**
 * Rows keyed by plant, invoice frequency and document type.
 */
@Repository
public class PDPlantInvoiceFrequency extends PersistenceDelegate<PlantInvoiceFrequency> {

	@Override
	public ArrayList<PlantInvoiceFrequency> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, PlantInvoiceFrequency obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select F.INVOICEFREQUENCY_ID, F.INVOICEFREQUENCYNUMBER from PLANTINVOICEFREQUENCY PF"
				+ " join INVOICEFREQUENCY F on F.INVOICEFREQUENCY_ID = PF.INVOICEFREQUENCY_ID"
				+ " where PF.PLANT_ID = ? and PF.INVOICEFREQUENCY_ID = ? and PF.DOCUMENTTYPE = ?";
	}

	/**
	 * Binds in the where clause's order: plant, frequency, document type; the plant and the
	 * frequency must both be set, or getID() is called on null.
	 */
	@Override
	protected void bindKey(PreparedStatement stmt, PlantInvoiceFrequency obj) throws SQLException {
		stmt.setLong(1, obj.getPlant().getID());
		stmt.setLong(2, obj.getInvoiceFrequency().getID());
		stmt.setInt(3, obj.getDocumentType());
	}

	/**
	 * Puts in a new InvoiceFrequency instead of writing into the caller's one, so another holder
	 * of the old instance keeps its values; column 1 equals the key's frequency ID because the
	 * join matches on it.
	 */
	@Override
	public void loadInfo(PreparedStatement stmt, PlantInvoiceFrequency obj) throws Exception {
		obj.setInvoiceFrequency(new InvoiceFrequency(stmt.getResultSet().getLong(1)));
		obj.getInvoiceFrequency().setInvoiceFrequencyNumber(stmt.getResultSet().getInt(2));
	}

	@Override
	public void store(PreparedStatement stmt, PlantInvoiceFrequency obj, long sysUserID) throws Exception {

	}

}
