/*
 * Wraps the list of product list entries that a request carries.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The product list entries to add or modify.
 */
public class ProductListPerDistributionPointRequestDTO implements Serializable {

	private List<ProductListPerDistributionPointTypeDTO> productListPerDistributionPoint;

	/**
	 * Returns the held list itself rather than a copy, and null when the request had none.
	 */
	public List<ProductListPerDistributionPointTypeDTO> getProductListPerDistributionPoint() {
		return productListPerDistributionPoint;
	}

}
