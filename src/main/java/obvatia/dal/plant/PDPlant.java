/*
 * Loads a plant's country as a Country carrying only its ID. create returns 0, store does nothing,
 * and getCollection returns an empty list.
 */
package obvatia.dal.plant;

import obvatia.bl.plant.Country;
import obvatia.bl.plant.Plant;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDPlant extends PersistenceDelegate<Plant> {

	@Override
	public ArrayList<Plant> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, Plant obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select COUNTRY_ID from PLANT where PLANT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, Plant obj) throws Exception {
		// getLong returns 0 for SQL NULL, so a plant without a country gets a Country with ID 0.
		obj.setCountry(new Country(stmt.getResultSet().getLong(1)));
	}

	@Override
	public void store(PreparedStatement stmt, Plant obj, long sysUserID) throws Exception {

	}

}
