/*
 * Checks whether a row pairs a product with a finishing method in PRODUCTFINISHINGMETHOD.
 */
package obvatia.dal.product;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDProductFinishingMethod {

	/**
	 * True when the product may have that finishing method.
	 */
	public boolean existsProductFinishingMethod(long productID, long finishingMethodID) throws ServerArchipelException {
		// The query selects a constant, so any matching row gives true, and duplicates change
		// nothing.
		return !DbUtils.queryRows("select 1 from PRODUCTFINISHINGMETHOD where PRODUCT_ID = ? and FINISHINGMETHOD_ID = ?", productID,
				finishingMethodID).isEmpty();
	}

}
