package obvatia.dal.customer;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDCluster {

	/**
	 * The month in which the financial year of the customer's cluster starts; 1 when the customer
	 * has no cluster. The frequency does not change it.
	 */
	public int getClusterFinancialYearStart(long customerID, long invoiceFrequencyID) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select CL.FINANCIALYEARSTART from CUSTOMER C join CUSTOMERCLUSTER CL"
				+ " on CL.CUSTOMERCLUSTER_ID = C.CUSTOMERCLUSTER_ID where C.CUSTOMER_ID = ?", customerID);
		return rows.isEmpty() ? 1 : ((Number) rows.get(0)[0]).intValue();
	}

}
