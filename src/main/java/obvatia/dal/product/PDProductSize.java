/*
 * Checks whether a row in PRODUCTSIZE pairs the product with the size definition.
 */
package obvatia.dal.product;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDProductSize {

	public boolean existsProductSize(long productID, long sizeDefinitionID) throws ServerArchipelException {
		// Any matching row gives true, and duplicates change nothing.
		return !DbUtils.queryRows("select 1 from PRODUCTSIZE where PRODUCT_ID = ? and SIZEDEFINITION_ID = ?", productID, sizeDefinitionID)
				.isEmpty();
	}

}
