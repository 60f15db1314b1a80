/*
 * Answers whether a customer is linked to a delivery scheme: the check is true when
 * CUSTOMERDELIVERYSCHEME holds at least one row for that customer and scheme pair.
 */
package obvatia.dal.customer;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDCustomerDeliveryScheme {

	public boolean isCustomerDeliverySchemeDefined(long customerID, long deliverySchemeID) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from CUSTOMERDELIVERYSCHEME where CUSTOMER_ID = ? and DELIVERYSCHEME_ID = ?", customerID,
				deliverySchemeID).isEmpty();
	}

}
