package obvatia.rest.gateway.service;

import obvatia.bl.GenericService;
import obvatia.bl.HelperService;
import obvatia.bl.contract.Competitor;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.GainLostReason;
import obvatia.dal.customer.PDCustomer;
import obvatia.dal.customer.PDDistributionPoint;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.InactivateCustomerRequestDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

import org.springframework.stereotype.Service;

/**
 * Checks of request values that several services share.
 */
@Service
public class RestServicesCommonMethods extends GenericService {

	private PDCustomer pdCustomer;
	private PDDistributionPoint pdDistributionPoint;
	private DistributionPointRestService distributionPointRestService;

	/**
	 * The customer number must be given (WRR064) and exist (CUS001). When shouldBeActive is set, the customer must not be
	 * inactive on the check date (CUS002): the given date or, without one, today, or the later of
	 * today and the customer's active date when isCalledFromPrlpc is set.
	 */
	public Customer validateCustomer(Long customerNumber, boolean shouldBeActive, boolean isCalledFromPrlpc,
			Date dateActiveToCheckFor) throws RestWebServicesException, ServerArchipelException {
		if (customerNumber == null) {
			throw new RestBadRequestException("WRR064");
		}
		long customerID = -1L;
		try {
			customerID = HelperService.getIDByCode("CUSTOMER", "CUSTOMERNUMBER", "CUSTOMER_ID", customerNumber);
		} catch (ExhaustedResultSetException erse) {
			throw new RestPreconditionFailedException("CUS001");
		}
		Customer cust = new Customer(customerID);
		pdCustomer.loadInfo(cust);
		if (shouldBeActive) {
			Date currentDate = new Date(System.currentTimeMillis());
			if (dateActiveToCheckFor == null) {
				dateActiveToCheckFor = isCalledFromPrlpc ? ABSDateUtils.getMaxDate(currentDate, cust.getDateActive()) : currentDate;
			}
			if (ABSDateUtils.compareSQLDates(cust.getDateInactive(), dateActiveToCheckFor) <= 0) {
				throw new RestPreconditionFailedException("CUS002");
			}
		}
		return cust;
	}

	/**
	 * The ID of the customer, checked as validateCustomer checks it, today.
	 */
	public long validateCustomer(long customerNumber, boolean shouldBeActive) throws RestWebServicesException, ServerArchipelException {
		return validateCustomer(customerNumber, shouldBeActive, false, null).getID();
	}

	/**
	 * The customer, which must exist (CUS001) and be active today (CUS002).
	 */
	public Customer retrieveCustomerFromRequest(long customerNumber) throws RestWebServicesException, ServerArchipelException {
		return validateCustomer(customerNumber, true, false, null);
	}

	/**
	 * A date of the form yyyyMMdd, checked as DistributionPointRestService checks it.
	 */
	public Date validateDate(Long date) throws RestPreconditionFailedException {
		return distributionPointRestService.validateDate(date);
	}

	/**
	 * The inactive date of the request; today when it gives none.
	 */
	public Date retrieveDateInactiveFromRequest(InactivateCustomerRequestDTO request) throws RestPreconditionFailedException {
		return request.getDateInactive() == null ? Date.valueOf(java.time.LocalDate.now()) : validateDate(request.getDateInactive());
	}

	/**
	 * The flag start date of the request; null when it gives none.
	 */
	public Date retrieveFlagStartDateFromRequest(InactivateCustomerRequestDTO request, Date dateInactive)
			throws RestPreconditionFailedException {
		return request.getFlagStartDate() == null ? null : validateDate(request.getFlagStartDate());
	}

	/**
	 * The reason of that code, a gain or a loss reason as gain says; null without a code, and ABS007
	 * for a code that no such reason has.
	 */
	public GainLostReason retrieveLostReasonCodeFromRequest(String code, Boolean gain) throws RestPreconditionFailedException,
			ServerArchipelException {
		return code == null ? null : new GainLostReason(getIDByCode("GAINLOSTREASON", "GAINLOSTREASON_ID", new String[] { "CODE", "GAIN" },
				new Object[] { code, gain ? "Y" : "N" }));
	}

	/**
	 * The competitor of that code; null without a code, and ABS007 for an unknown code.
	 */
	public Competitor retrieveCompetitorCodeFromRequest(String code) throws RestPreconditionFailedException, ServerArchipelException {
		return code == null ? null : new Competitor(getIDByCode("COMPETITOR", "COMPETITOR_ID", new String[] { "CODE" },
				new Object[] { code }));
	}

	/**
	 * The customer's department with that number, which must be active; as
	 * DistributionPointRestService checks it.
	 */
	public Department retrieveDepartmentFromRequest(Long departmentNumber, long customerID) throws RestWebServicesException,
			ServerArchipelException {
		return distributionPointRestService.validateDepartment(departmentNumber, customerID, true);
	}

	/**
	 * The department's distribution point with that number, loaded. When there is none, a new point
	 * with ID -1 when newWhenMissing is set, else CUS115.
	 */
	public DistributionPoint retrieveDistributionPointFromRequest(Long distributionPointNumber, long departmentID, boolean newWhenMissing)
			throws RestPreconditionFailedException, ServerArchipelException {
		try {
			DistributionPoint distributionPoint = new DistributionPoint(HelperService.getIDByCode("DISTRIBUTIONPOINT", "DISTRIBUTIONPOINT_ID",
					2, new String[] { "DEPARTMENT_ID", "DISTRIBUTIONPOINTNUMBER" }, new Object[] { departmentID, distributionPointNumber }));
			pdDistributionPoint.load(distributionPoint);
			return distributionPoint;
		} catch (ExhaustedResultSetException erse) {
			if (newWhenMissing) {
				return new DistributionPoint(-1L);
			}
			throw new RestPreconditionFailedException("CUS115");
		}
	}

	public DistributionPoint retrieveDistributionPointFromRequest(Long distributionPointNumber, long departmentID)
			throws RestPreconditionFailedException, ServerArchipelException {
		return retrieveDistributionPointFromRequest(distributionPointNumber, departmentID, false);
	}

	/**
	 * The customer's cost center with that code; ID -1 when it has none.
	 */
	public CostCenter retrieveCostCenter(String code, long customerID) throws ServerArchipelException {
		try {
			return new CostCenter(HelperService.getIDByCode("COSTCENTER", "COSTCENTER_ID", 2, new String[] { "CUSTOMER_ID", "CODE" },
					new Object[] { customerID, code }));
		} catch (ExhaustedResultSetException erse) {
			return new CostCenter(-1L);
		}
	}

	/**
	 * The customer's delivery point with that code; null without a code, and ABS007 for an unknown
	 * code.
	 */
	public DeliveryPoint retrieveDeliveryPointFromRequest(String code, long customerID) throws RestPreconditionFailedException,
			ServerArchipelException {
		return code == null ? null : new DeliveryPoint(getIDByCode("DELIVERYPOINT", "DELIVERYPOINT_ID", new String[] { "CUSTOMER_ID", "CODE" },
				new Object[] { customerID, code }));
	}

	private static long getIDByCode(String table, String selectColumn, String[] whereColumns, Object[] values)
			throws RestPreconditionFailedException, ServerArchipelException {
		try {
			return HelperService.getIDByCode(table, selectColumn, whereColumns.length, whereColumns, values);
		} catch (ExhaustedResultSetException erse) {
			throw new RestPreconditionFailedException("ABS007");
		}
	}

}
