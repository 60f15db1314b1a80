/*
 * Returns a plant's department flagged ISDEFAULT = 'Y' as an object carrying only its ID.
 */
package obvatia.dal.plant;

import obvatia.bl.plant.PlantDepartment;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDPlantDepartment {

	public PlantDepartment getDefaultPlantDepartment(long plantID) throws ServerArchipelException {
		// get(0) throws when the plant has no default department; when it has several, the first
		// row returned is used.
		return new PlantDepartment(((Number) DbUtils.queryRows("select PLANTDEPARTMENT_ID from PLANTDEPARTMENT where PLANT_ID = ?"
				+ " and ISDEFAULT = 'Y'", plantID).get(0)[0]).longValue());
	}

}
