package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A customer's billing comment; as the body of the list, only the customer number counts.
 */
public class CustomerBillingCommentTypeDTO implements Serializable {

	private long customerNumber;
	private BillingCommentTypeDTO billingComment;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public BillingCommentTypeDTO getBillingComment() {
		return billingComment;
	}

}
