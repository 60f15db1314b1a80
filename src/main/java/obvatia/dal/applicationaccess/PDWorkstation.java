package obvatia.dal.applicationaccess;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDWorkstation {

	/**
	 * The first of the plant's workstation codes, or null when it has none.
	 */
	public String getFirstWorkstationCode(long plantID) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select CODE from WORKSTATION where PLANT_ID = ? order by CODE", plantID);
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}

	/**
	 * The workstation with that code, or null when there is none.
	 */
	public Workstation getWorkstation(String code) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select WORKSTATION_ID from WORKSTATION where CODE = ?", code);
		return rows.isEmpty() ? null : new Workstation(((Number) rows.get(0)[0]).longValue());
	}

}
