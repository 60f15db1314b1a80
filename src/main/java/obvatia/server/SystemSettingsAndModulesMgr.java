/*
 * Reads system settings from table SYSTEMSETTING and module switches from table ABSMODULE through
 * DbUtils queries. The string getter is the only query path for settings: the int and boolean
 * getters parse its result, and the overloads without a plant use the plant of the current
 * session's business unit. Module checks do not throw; a failed read is logged and answers false.
 */
package obvatia.server;

import obvatia.bl.ABSModules;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * System settings (table SYSTEMSETTING) and modules (table ABSMODULE). A plant's own setting wins
 * over the one with no plant; a setting asked for without a plant is the session plant's.
 */
@Service
public class SystemSettingsAndModulesMgr {

	public String getStringSettingValue(Plant plant, String settingName) throws ServerArchipelException {
		// Rows for the plant and rows with no plant both match, and nulls last puts the plant's
		// own row first. So if the plant has '2' and the global row has '1', rows.get(0) holds
		// '2'. When only the global row exists, that row is used.
		List<Object[]> rows = DbUtils.queryRows("select VALUE from SYSTEMSETTING where NAME = ? and (PLANT_ID = ? or PLANT_ID is null)"
				+ " order by PLANT_ID nulls last", settingName, plant.getID());
		if (rows.isEmpty()) {
			throw new ServerArchipelException("System setting " + settingName + " is missing");
		}
		return (String) rows.get(0)[0];
	}

	public int getIntSettingValue(Plant plant, String settingName) throws ServerArchipelException {
		try {
			// Blanks around the value are trimmed first, so ' 12 ' gives 12. Any other value that
			// is not a number becomes a ServerArchipelException that keeps the parse error as its
			// cause.
			return Integer.parseInt(getStringSettingValue(plant, settingName).trim());
		} catch (NumberFormatException e) {
			throw new ServerArchipelException("System setting " + settingName + " is no number", e);
		}
	}

	public int getIntSettingValue(String settingName) throws ServerArchipelException {
		return getIntSettingValue(getSessionPlant(), settingName);
	}

	/**
	 * True for the value "1".
	 */
	public boolean getBooleanSettingValue(Plant plant, String settingName) throws ServerArchipelException {
		return "1".equals(getStringSettingValue(plant, settingName));
	}

	public boolean getBooleanSettingValue(String settingName) throws ServerArchipelException {
		return getBooleanSettingValue(getSessionPlant(), settingName);
	}

	/**
	 * A module that cannot be read counts as missing.
	 */
	public boolean hasModule(ABSModules module) {
		try {
			return !DbUtils.queryRows("select 1 from ABSMODULE where CODE = ?", module.name()).isEmpty();
		} catch (ServerArchipelException e) {
			ExceptionHandlerServer.handleWithLogOnly(e, "Module " + module);
			return false;
		}
	}

	public boolean hasOneOfModules(ABSModules... modules) {
		for (ABSModules module : modules) {
			if (hasModule(module)) {
				return true;
			}
		}
		return false;
	}

	private static Plant getSessionPlant() {
		return ServerSessionMgr.getCurrentSession().getCurrentBusinessUnit().getPlant();
	}

}
