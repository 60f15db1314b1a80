/*
 * Lists one customer's price list assignments for the REST gateway, paged by timestamp then ID and
 * optionally narrowed to one general price list type. It resumes after the caller's last timestamp
 * and ID and fetches one row past the page size. It returns the last row's ID as the cursor only
 * when more rows remain.
 */
package obvatia.dal.rest;

import obvatia.bl.customer.PriceListPerCustomer;
import obvatia.dal.DbUtils;
import obvatia.dal.PersistenceDelegate;
import obvatia.dal.Transaction;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.PriceListPerCustomerDTO;
import obvatia.util.ABSDateUtils;
import obvatia.util.SelectionCriteria;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PDPriceListPerCustomerRest extends PersistenceDelegate<PriceListPerCustomer> {

	/**
	 * These inherited persistence hooks are stubs that read and write nothing.
	 */
	@Override
	public ArrayList<PriceListPerCustomer> getCollection(SelectionCriteria sc) throws ServerArchipelException {
		return new ArrayList<>();
	}

	@Override
	public long create(PreparedStatement stmt, PriceListPerCustomer obj, long sysUserID) throws Exception {
		return 0;
	}

	@Override
	public void loadInfo(PreparedStatement stmt, PriceListPerCustomer obj) throws Exception {
		
	}

	@Override
	public void store(PreparedStatement stmt, PriceListPerCustomer obj, long sysUserID) throws Exception {
		
	}
	
	/**
	 * A null priceType drops the price type filter. customerNumber is matched against
	 * CUSTOMER.CUSTOMERNUMBER, not against the customer ID column.
	 */
	public PaginableList<PriceListPerCustomerDTO> getPriceListsPerCustomer(PaginationRequestParamDTO paginationInfo, Integer priceType, long customerNumber) throws ServerArchipelException {
		Connection con = Transaction.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<PriceListPerCustomerDTO> priceListPerCustomerList = new ArrayList<>();
		long priceListPerCustomerID = 0;
		String timestamp = null;
		boolean hasNextPage = false;
		try {
			// The inner join to CUSTOMER limits rows to the given customer number. The price type
			// filter tests GPL.PRICETYPE, so when it is set, assignments with no linked general
			// price list drop out. The returned price type, however, comes from PLPC.PRICETYPE.
			String sqlStatement = 
					  "select PLPC.PRICELISTPERCUSTOMER_ID,\r\n"
					+ "       GREATEST(NVL(PLPC.TIMESTAMP, ?), PLPC.TIMESTAMP),\r\n"
					+ "       PLPC.PRICETYPE,\r\n"
					+ "       PLPC.PRIORITY,\r\n"
					+ "       PLPC.DATEACTIVE,\r\n"
					+ "       PLPC.DATEINACTIVE,\r\n"
					+ "       GPL.CODE\r\n"
					+ "  from PRICELISTPERCUSTOMER PLPC\r\n"
					+ "  join CUSTOMER C\r\n"
					+ "    on (PLPC.CUSTOMER_ID = C.CUSTOMER_ID and C.CUSTOMERNUMBER = ?)\r\n"
					+ "  left outer join GENERALPRICELIST GPL\r\n"
					+ "    on PLPC.GENERALPRICELIST_ID = GPL.GENERALPRICELIST_ID\r\n"
					+ " where (PLPC.TIMESTAMP > ? or\r\n" + 
					"        (PLPC.TIMESTAMP = ? and PLPC.PRICELISTPERCUSTOMER_ID > ?))\r\n"
					+ (null != priceType ? " and GPL.PRICETYPE = ?" : "") +
					" order by PLPC.TIMESTAMP, PLPC.PRICELISTPERCUSTOMER_ID asc\r\n" + 
					" fetch next ? ROWS only";
			stmt = con.prepareStatement(sqlStatement);
			int index = 1;
			// The minimum date feeds the NVL in the second select column. The customer number is
			// bound next because its join clause comes before the where clause.
			stmt.setDate(index++, ABSDateUtils.getABSMinDate());
			stmt.setLong(index++, customerNumber);
			stmt.setTimestamp(index++, paginationInfo.getLastTimestamp());
			stmt.setTimestamp(index++, paginationInfo.getLastTimestamp());
			stmt.setLong(index++, paginationInfo.getCursor());
			if (null != priceType) {
				stmt.setInt(index++, priceType);
			}
			// Asking for one extra row, for example 21 for a page of 20, lets the final rs.next()
			// report whether a next page exists.
			stmt.setInt(index, paginationInfo.getNrRecords() + 1);
			rs = stmt.executeQuery();
			while (priceListPerCustomerList.size() < paginationInfo.getNrRecords() && rs.next()) {
				index = 1;
				priceListPerCustomerID = rs.getLong(index++);
				timestamp = rs.getTimestamp(index++).toLocalDateTime().toString();
				PriceListPerCustomerDTO priceListPerCustomerDTO = new PriceListPerCustomerDTO();
				// The customer number is copied from the argument, not read from the row.
				priceListPerCustomerDTO.setCustomerNumber(customerNumber);
				priceListPerCustomerDTO.setPriceType(rs.getInt(index++));
				priceListPerCustomerDTO.setPriority(rs.getInt(index++));
				priceListPerCustomerDTO.setDateActive(ABSDateUtils.fromLocalDateToLong(rs.getDate(index++).toLocalDate()));
				priceListPerCustomerDTO.setDateInactive(ABSDateUtils.fromLocalDateToLong(rs.getDate(index++).toLocalDate()));
				priceListPerCustomerDTO.setPriceListCode(rs.getString(index));
				priceListPerCustomerList.add(priceListPerCustomerDTO);
			}
			hasNextPage = rs.next();
		} catch (Exception e) {
			throw new ServerArchipelException(e.getMessage(), e);
		} finally {
			DbUtils.close(rs, stmt);
		}
		// A cursor of 0 marks the last page; the timestamp is null when nothing matched.
		return new PaginableList<>(priceListPerCustomerList, hasNextPage ? priceListPerCustomerID : 0, timestamp);
	}
	
}
