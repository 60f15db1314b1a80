/*
 * Maps a customer's settings for one product group to PRODUCTGROUPPERCUSTOMER, where a row is
 * found by customer and product group together rather than by its own ID: bindKey binds that pair
 * for loading and the update names it in its where clause. Insert and update take the same nine
 * parameters in the same order, so one binder serves both. The customer's groups can also be read
 * page by page for the REST gateway, ordered by timestamp and row ID.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.ProductGroupPerCustomer;
import obvatia.bl.garment.StockRoom;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.dal.rest.PageReader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductGroupPerCustomerTypeDTO;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import org.springframework.stereotype.Repository;

/**
 * Product groups per customer, keyed by customer and product group.
 */
@Repository
public class PDProductGroupPerCustomer extends PersistenceDelegate<ProductGroupPerCustomer> {

	@Override
	public ArrayList<ProductGroupPerCustomer> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	protected String getCreateSQL() {
		// Customer and product group come last so that in the update the same positions 8 and 9
		// fall in the where clause.
		return "insert into PRODUCTGROUPPERCUSTOMER (INVOICEGROUPINGCODE, ACTIVE, CUSTOMCODE, CUSTOMDESCRIPTION, NUMBERSOILTICKETS,"
				+ " STOCKROOM_ID, FIXEDSTOCKROOM, CUSTOMER_ID, PRODUCTGROUP_ID) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	public long create(PreparedStatement stmt, ProductGroupPerCustomer obj, long sysUserID) throws Exception {
		bindValues(stmt, obj);
		stmt.executeUpdate();
		return getGeneratedID(stmt);
	}

	@Override
	protected String getLoadSQL() {
		// The left outer join keeps rows without a stock room; their S columns read as null.
		return "select PGPC.INVOICEGROUPINGCODE, PGPC.ACTIVE, PGPC.CUSTOMCODE, PGPC.CUSTOMDESCRIPTION, PGPC.NUMBERSOILTICKETS,"
				+ " S.STOCKROOM_ID, S.CODE, PGPC.FIXEDSTOCKROOM from PRODUCTGROUPPERCUSTOMER PGPC"
				+ " left outer join STOCKROOM S on S.STOCKROOM_ID = PGPC.STOCKROOM_ID where PGPC.CUSTOMER_ID = ? and PGPC.PRODUCTGROUP_ID = ?";
	}

	@Override
	protected void bindKey(PreparedStatement stmt, ProductGroupPerCustomer obj) throws SQLException {
		// Order matches the where clause: customer first, then product group.
		stmt.setLong(1, obj.getCustomer().getID());
		stmt.setLong(2, obj.getProductGroup().getID());
	}

	@Override
	public void loadInfo(PreparedStatement stmt, ProductGroupPerCustomer obj) throws Exception {
		ResultSet rs = stmt.getResultSet();
		obj.setInvoiceGroupingCode(rs.getString(1));
		obj.setActive("Y".equals(rs.getString(2)));
		obj.setCustomCode(rs.getString(3));
		obj.setCustomDescription(rs.getString(4));
		// getObject with a cast keeps a null count as null, where getInt would turn it into 0.
		obj.setNumberSoilTickets((Integer) rs.getObject(5));
		// A null STOCKROOM_ID reads as 0 and gives no default stock room; otherwise the stock room
		// gets its ID and code.
		obj.setDefaultStockroom(rs.getLong(6) > 0 ? new StockRoom(rs.getLong(6), rs.getString(7)) : null);
		obj.setFixedStockRoom("Y".equals(rs.getString(8)));
	}

	@Override
	protected String getStoreSQL() {
		return "update PRODUCTGROUPPERCUSTOMER set INVOICEGROUPINGCODE = ?, ACTIVE = ?, CUSTOMCODE = ?, CUSTOMDESCRIPTION = ?,"
				+ " NUMBERSOILTICKETS = ?, STOCKROOM_ID = ?, FIXEDSTOCKROOM = ?, TIMESTAMP = localtimestamp"
				+ " where CUSTOMER_ID = ? and PRODUCTGROUP_ID = ?";
	}

	@Override
	public void store(PreparedStatement stmt, ProductGroupPerCustomer obj, long sysUserID) throws Exception {
		// No extra binding is needed, since bindValues already filled the where clause's customer
		// and product group.
		bindValues(stmt, obj);
		stmt.executeUpdate();
	}

	private static void bindValues(PreparedStatement stmt, ProductGroupPerCustomer obj) throws SQLException {
		stmt.setString(1, obj.getInvoiceGroupingCode());
		stmt.setString(2, obj.isActive() ? "Y" : "N");
		stmt.setString(3, obj.getCustomCode());
		stmt.setString(4, obj.getCustomDescription());
		// Types.INTEGER and Types.BIGINT let a null count and a missing stock room be written as
		// SQL null.
		stmt.setObject(5, obj.getNumberSoilTickets(), Types.INTEGER);
		stmt.setObject(6, obj.getDefaultStockroom() == null ? null : obj.getDefaultStockroom().getID(), Types.BIGINT);
		stmt.setString(7, obj.isFixedStockRoom() ? "Y" : "N");
		stmt.setLong(8, obj.getCustomer().getID());
		stmt.setLong(9, obj.getProductGroup().getID());
	}

	public boolean existsProductGroupPerCustomer(long productGroupID, long customerID) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from PRODUCTGROUPPERCUSTOMER where PRODUCTGROUP_ID = ? and CUSTOMER_ID = ?", productGroupID,
				customerID).isEmpty();
	}

	/**
	 * One page of the customer's product groups.
	 */
	public PaginableList<ProductGroupPerCustomerTypeDTO> getProductGroupsPerCustomerByCustomerNumber(long customerNumber,
			PaginationRequestParamDTO paginationInfo) throws ServerArchipelException {
		// Keyset paging: a row follows the last one seen when its timestamp is later, or equal
		// with a higher row ID. With last timestamp T and cursor 40, rows at T with IDs 41 and up
		// come first, then every later timestamp; sorting by the same two columns keeps pages from
		// overlapping or skipping rows.
		String sqlStatement =
				  "select PGPC.PRODUCTGROUPPERCUSTOMER_ID, PGPC.TIMESTAMP, PG.CODE, PGPC.INVOICEGROUPINGCODE, PGPC.ACTIVE,\r\n"
				+ "       PGPC.CUSTOMCODE, PGPC.CUSTOMDESCRIPTION, PGPC.NUMBERSOILTICKETS, S.CODE, PGPC.FIXEDSTOCKROOM\r\n"
				+ "  from PRODUCTGROUPPERCUSTOMER PGPC\r\n"
				+ "  join CUSTOMER C on (C.CUSTOMER_ID = PGPC.CUSTOMER_ID and C.CUSTOMERNUMBER = ?)\r\n"
				+ "  join PRODUCTGROUP PG on PG.PRODUCTGROUP_ID = PGPC.PRODUCTGROUP_ID\r\n"
				+ "  left outer join STOCKROOM S on S.STOCKROOM_ID = PGPC.STOCKROOM_ID\r\n"
				+ " where (PGPC.TIMESTAMP > ? or (PGPC.TIMESTAMP = ? and PGPC.PRODUCTGROUPPERCUSTOMER_ID > ?))\r\n"
				+ " order by PGPC.TIMESTAMP, PGPC.PRODUCTGROUPPERCUSTOMER_ID asc\r\n"
				+ " fetch next ? ROWS only";
		// The trailing arguments fill the customer number, then the last timestamp twice for the
		// two comparisons, then the cursor ID.
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			ProductGroupPerCustomerTypeDTO pgpc = new ProductGroupPerCustomerTypeDTO();
			pgpc.setCustomerNumber(customerNumber);
			pgpc.setProductGroupCode(rs.getString(3));
			pgpc.setInvoiceGroupingCode(rs.getString(4));
			pgpc.setActive("Y".equals(rs.getString(5)));
			pgpc.setCustomCode(rs.getString(6));
			pgpc.setCustomDescription(rs.getString(7));
			pgpc.setNumberSoilTickets((Integer) rs.getObject(8));
			// A default stock room counts as defined exactly when the left join found its code.
			pgpc.setDefaultStockroomDefined(rs.getString(9) != null);
			pgpc.setStockroomCode(rs.getString(9));
			pgpc.setFixedStockroom("Y".equals(rs.getString(10)));
			return pgpc;
		}, customerNumber, paginationInfo.getLastTimestamp(), paginationInfo.getLastTimestamp(), paginationInfo.getCursor());
	}

}
