/*
 * Loads a product's active flag and its type-of-merchandise ID. create returns 0 without running
 * anything, store does nothing, and getCollection returns an empty list.
 */
package obvatia.dal.product;

import obvatia.bl.product.Product;
import obvatia.dal.PersistenceDelegate;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

@Repository
public class PDProduct extends PersistenceDelegate<Product> {

	@Override
	public ArrayList<Product> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, Product obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	protected String getLoadSQL() {
		return "select ACTIVE, TYPEOFMERCHANDISE_ID from PRODUCT where PRODUCT_ID = ?";
	}

	@Override
	public void loadInfo(PreparedStatement stmt, Product obj) throws Exception {
		// Only the exact string "Y" counts as active.
		obj.setActive("Y".equals(stmt.getResultSet().getString(1)));
		// The type of merchandise is kept as a raw ID; a NULL column becomes 0 through getLong.
		obj.setTypeOfMerchandise(stmt.getResultSet().getLong(2));
	}

	@Override
	public void store(PreparedStatement stmt, Product obj, long sysUserID) throws Exception {

	}

}
