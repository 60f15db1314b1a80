package obvatia.dal.customer;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import java.sql.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDProductListPerCustomer {

	public ProductListPerCustomer getProductListPerCustomer(Date date, long customerID, long productID) throws ServerArchipelException {
		return getProductListPerCustomer(date, customerID, productID, -1, -1, -1);
	}

	/**
	 * The first entry of the customer's product list for the product, in that size and finishing
	 * method, of that season type and valid on the date; a null date or an ID of -1 leaves that out.
	 * The callers' flags do not narrow the search here. Null when there is none; the customer gets
	 * only its ID.
	 */
	public ProductListPerCustomer getProductListPerCustomer(Date date, long customerID, long productID, long sizeID, long finishingMethodID,
			int seasonTypeID, boolean... flags) throws ServerArchipelException {
		List<Object[]> rows = DbUtils.queryRows("select PRODUCTLISTPERCUSTOMER_ID from PRODUCTLISTPERCUSTOMER where CUSTOMER_ID = ?"
				+ " and PRODUCT_ID = ? and (SIZEDEFINITION_ID = ? or ? = -1) and (FINISHINGMETHOD_ID = ? or ? = -1)"
				+ " and (SEASONTYPE_ID = ? or ? = -1) and (cast(? as date) is null or ? between DATEACTIVE and DATEINACTIVE)"
				+ " order by PRODUCTLISTPERCUSTOMER_ID", customerID, productID, sizeID, sizeID, finishingMethodID, finishingMethodID,
				seasonTypeID, seasonTypeID, date, date);
		if (rows.isEmpty()) {
			return null;
		}
		ProductListPerCustomer plpc = new ProductListPerCustomer(((Number) rows.get(0)[0]).longValue());
		plpc.setCustomer(new Customer(customerID));
		return plpc;
	}

}
