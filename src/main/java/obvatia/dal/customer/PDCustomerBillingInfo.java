package obvatia.dal.customer;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDCustomerBillingInfo {

	/**
	 * How the customer's statements are sent; 0 when it has no billing info.
	 */
	public int getSendStatementByFromCustomerID(long customerID) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select SENDSTATEMENTBY from CUSTOMERBILLINGINFO where CUSTOMER_ID = ?", customerID);
		return rows.isEmpty() ? 0 : ((Number) rows.get(0)[0]).intValue();
	}

}
