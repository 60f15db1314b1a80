/*
 * Maps a standard delivery of a distribution point to STANDARDDELIVERY. Insert and update bind the
 * same thirteen columns in the same order through one binder, and the update adds the row ID as
 * the fourteenth parameter; loading reads them back by position in that order. Booleans travel as
 * Y or N, and distribution point, plant department and transport article load as objects holding
 * only their ID. getCollection yields an empty list.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.plant.PlantDepartment;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDStandardDelivery extends PersistenceDelegate<StandardDelivery> {

	@Override
	public ArrayList<StandardDelivery> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		// Column order here must match bindValues and the select in getLoadSQL; a change to one
		// list needs the same change in the others.
		return "insert into STANDARDDELIVERY (DISTRIBUTIONPOINT_ID, SEQUENCENUMBER, PLANTDEPARTMENT_ID, TRANSPORTARTICLE_ID, DELIVERSTERILE,"
				+ " CLEANRETURN, GENERATINGZEROLINES, NUMBEROFTRANSPORTARTICLES, LASTPACKINGDATE, CORRECTSHORTAGES, CORRECTOVERDELIVERIES,"
				+ " TRUCKLOADPOSITION, WEIGHINGCATEGORY) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, StandardDelivery obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.executeUpdate();
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		return "select DISTRIBUTIONPOINT_ID, SEQUENCENUMBER, PLANTDEPARTMENT_ID, TRANSPORTARTICLE_ID, DELIVERSTERILE, CLEANRETURN,"
				+ " GENERATINGZEROLINES, NUMBEROFTRANSPORTARTICLES, LASTPACKINGDATE, CORRECTSHORTAGES, CORRECTOVERDELIVERIES, TRUCKLOADPOSITION,"
				+ " WEIGHINGCATEGORY from STANDARDDELIVERY where STANDARDDELIVERY_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, StandardDelivery obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		// These three references are always created, with no check for 0, so the columns are
		// expected to be set; bindValues likewise needs all three objects non-null.
		obj.setDistributionPoint(new DistributionPoint(rs.getLong(1)));
		// Sequence number and number of transport articles are read as bytes, so their values must
		// fit from -128 to 127.
		obj.setSequenceNumber(rs.getByte(2));
		obj.setPlantDepartment(new PlantDepartment(rs.getLong(3)));
		obj.setTransportArticle(new TransportArticle(rs.getLong(4)));
		// Only the exact string Y reads as true for each flag.
		obj.setDeliverSterile("Y".equals(rs.getString(5)));
		obj.setCleanReturn("Y".equals(rs.getString(6)));
		obj.setGeneratingZeroLines("Y".equals(rs.getString(7)));
		obj.setNumberOfTransportArticles(rs.getByte(8));
		obj.setLastPackingDate(rs.getDate(9));
		obj.setCorrectShortages("Y".equals(rs.getString(10)));
		obj.setCorrectOverDeliveries("Y".equals(rs.getString(11)));
		// getObject with a cast keeps a missing position as null instead of 0.
		obj.setTruckLoadPosition((Integer) rs.getObject(12));
		obj.setWeighingCategory(rs.getString(13));
	}

	@Override
	protected String getStoreSQL() {
		return "update STANDARDDELIVERY set DISTRIBUTIONPOINT_ID = ?, SEQUENCENUMBER = ?, PLANTDEPARTMENT_ID = ?, TRANSPORTARTICLE_ID = ?,"
				+ " DELIVERSTERILE = ?, CLEANRETURN = ?, GENERATINGZEROLINES = ?, NUMBEROFTRANSPORTARTICLES = ?, LASTPACKINGDATE = ?,"
				+ " CORRECTSHORTAGES = ?, CORRECTOVERDELIVERIES = ?, TRUCKLOADPOSITION = ?, WEIGHINGCATEGORY = ?, TIMESTAMP = localtimestamp"
				+ " where STANDARDDELIVERY_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, StandardDelivery obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		// The ID fills the fourteenth placeholder in the where clause; TIMESTAMP is set by the
		// database.
		stmt.setLong(14, obj.getID());
		stmt.executeUpdate();
	}

	private static void bindValues(PreparedStatement stmt, StandardDelivery obj) throws SQLException {
		stmt.setLong(1, obj.getDistributionPoint().getID());
		stmt.setByte(2, obj.getSequenceNumber());
		stmt.setLong(3, obj.getPlantDepartment().getID());
		stmt.setLong(4, obj.getTransportArticle().getID());
		stmt.setString(5, obj.isDeliverSterile() ? "Y" : "N");
		stmt.setString(6, obj.isCleanReturn() ? "Y" : "N");
		stmt.setString(7, obj.isGeneratingZeroLines() ? "Y" : "N");
		stmt.setByte(8, obj.getNumberOfTransportArticles());
		stmt.setDate(9, obj.getLastPackingDate());
		stmt.setString(10, obj.isCorrectShortages() ? "Y" : "N");
		stmt.setString(11, obj.isCorrectOverDeliveries() ? "Y" : "N");
		// Types.INTEGER lets a null position be written as SQL null.
		stmt.setObject(12, obj.getTruckLoadPosition(), Types.INTEGER);
		stmt.setString(13, obj.getWeighingCategory());
	}

}
