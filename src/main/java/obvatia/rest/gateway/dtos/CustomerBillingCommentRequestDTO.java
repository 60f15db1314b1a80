/*
 * Wraps a list of CustomerBillingCommentTypeDTO items, each pairing a customer number with one
 * BillingCommentTypeDTO. There is no setter, so the list comes only from the request body.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The billing comments to add or modify.
 */
public class CustomerBillingCommentRequestDTO implements Serializable {

	private List<CustomerBillingCommentTypeDTO> customerBillingComments;

	public List<CustomerBillingCommentTypeDTO> getCustomerBillingComments() {
		return customerBillingComments;
	}

}
