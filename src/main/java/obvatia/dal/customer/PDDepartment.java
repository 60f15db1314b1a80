/*
 * Reads a department's number and active flag through the PersistenceDelegate overrides, using a
 * select keyed on DEPARTMENT_ID; getCollection yields an empty list, create returns 0 and store
 * writes nothing. It also answers whether a delivery day exists for a department.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.Department;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDDepartment extends PersistenceDelegate<Department> {

	@Override
	public ArrayList<Department> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, Department obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select DEPARTMENTNUMBER, ACTIVE from DEPARTMENT where DEPARTMENT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, Department obj) throws Exception {
		// Columns are read by position, so they must stay in the order of the select in
		// getLoadSQL.
		obj.setNumber(stmt.getResultSet().getLong(1));
		// Only the exact string Y loads as active; N, null or any other value gives false.
		obj.setActive("Y".equals(stmt.getResultSet().getString(2)));
	}

	@Override
	public void store(PreparedStatement stmt, Department obj, long sysUserID) throws Exception {

	}

	/**
	 * True when the department has a delivery day of its own with that number.
	 */
	public boolean existsDeliveryDayForDepartment(int dayNumber, long departmentID) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from DEPARTMENTDELIVERYDAY where DAYNUMBER = ? and DEPARTMENT_ID = ?", dayNumber, departmentID)
				.isEmpty();
	}

}
