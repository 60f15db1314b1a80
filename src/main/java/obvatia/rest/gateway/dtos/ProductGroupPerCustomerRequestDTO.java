package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The product groups per customer to add or modify.
 */
public class ProductGroupPerCustomerRequestDTO implements Serializable {

	private List<ProductGroupPerCustomerTypeDTO> productGroupPerCustomer;

	public List<ProductGroupPerCustomerTypeDTO> getProductGroupPerCustomer() {
		return productGroupPerCustomer;
	}

}
