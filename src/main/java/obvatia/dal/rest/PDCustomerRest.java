/*
 * Reads a customer's billing comments or activities one page at a time, choosing the customer by
 * customer number. Paging is keyset paging over (TIMESTAMP, ID): a page holds only rows strictly
 * after the last timestamp and cursor ID in the pagination info, in that same order. Each query
 * goes to PageReader.readPage with a row mapper and its bind values in placeholder order. The
 * final fetch-size placeholder is not among the values passed here.
 */
package obvatia.dal.rest;

import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.BillingCommentTypeDTO;
import obvatia.rest.gateway.dtos.CustomerActivityResponseDTO;
import obvatia.rest.gateway.dtos.CustomerBillingCommentTypeDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;

import org.springframework.stereotype.Repository;

/**
 * Pages of a customer's billing comments and activities.
 */
@Repository
public class PDCustomerRest {

	public PaginableList<BillingCommentTypeDTO> getCustomerBillingComment(CustomerBillingCommentTypeDTO request,
			PaginationRequestParamDTO paginationInfo) throws ServerArchipelException {
		// Rows with the same timestamp are split by ID, so paging neither skips nor repeats them.
		// For example, if a page ended at timestamp T with ID 40, the next page starts with rows
		// at T whose ID is above 40, then moves to later timestamps.
		String sqlStatement =
				  "select CBC.CUSTOMERBILLINGCOMMENT_ID, CBC.TIMESTAMP, CBC.TYPE, CBC.STARTDATE, CBC.ENDDATE, CBC.DESCRIPTION\r\n"
				+ "  from CUSTOMERBILLINGCOMMENT CBC\r\n"
				+ "  join CUSTOMER C on (C.CUSTOMER_ID = CBC.CUSTOMER_ID and C.CUSTOMERNUMBER = ?)\r\n"
				+ " where (CBC.TIMESTAMP > ? or (CBC.TIMESTAMP = ? and CBC.CUSTOMERBILLINGCOMMENT_ID > ?))\r\n"
				+ " order by CBC.TIMESTAMP, CBC.CUSTOMERBILLINGCOMMENT_ID asc\r\n"
				+ " fetch next ? ROWS only";
		// The last timestamp is passed twice because the where clause uses it in two placeholders.
		// The mapper reads columns 3 to 6 and skips the ID and timestamp.
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			BillingCommentTypeDTO comment = new BillingCommentTypeDTO();
			comment.setType(rs.getInt(3));
			comment.setStartDate(PageReader.toLong(rs, 4));
			comment.setEndDate(PageReader.toLong(rs, 5));
			comment.setDescription(rs.getString(6));
			return comment;
		}, request.getCustomerNumber(), paginationInfo.getLastTimestamp(), paginationInfo.getLastTimestamp(), paginationInfo.getCursor());
	}

	public PaginableList<CustomerActivityResponseDTO> getCustomerActivities(long customerNumber, PaginationRequestParamDTO paginationInfo) throws ServerArchipelException {
		// All joins are inner joins. An activity row lacking its activity, either business unit or
		// its invoice frequency is therefore left out of the page.
		String sqlStatement =
				  "select CA.CUSTOMERACTIVITIES_ID, CA.TIMESTAMP, A.CODE, PBU.CODE, IBU.CODE, F.INVOICEFREQUENCYNUMBER, CA.CUTOFFDATE,\r\n"
				+ "       CA.FINALINVOICECREATED, CA.SEPARATEINVOICE, CA.INCLUDENOTACTIVITYRELCHARGES\r\n"
				+ "  from CUSTOMERACTIVITIES CA\r\n"
				+ "  join CUSTOMER C on (C.CUSTOMER_ID = CA.CUSTOMER_ID and C.CUSTOMERNUMBER = ?)\r\n"
				+ "  join ACTIVITY A on A.ACTIVITY_ID = CA.ACTIVITY_ID\r\n"
				+ "  join BUSINESSUNIT PBU on PBU.BUSINESSUNIT_ID = CA.PROCESSBUSINESSUNIT_ID\r\n"
				+ "  join BUSINESSUNIT IBU on IBU.BUSINESSUNIT_ID = CA.INVOICEBUSINESSUNIT_ID\r\n"
				+ "  join INVOICEFREQUENCY F on F.INVOICEFREQUENCY_ID = CA.INVOICEFREQUENCY_ID\r\n"
				+ " where (CA.TIMESTAMP > ? or (CA.TIMESTAMP = ? and CA.CUSTOMERACTIVITIES_ID > ?))\r\n"
				+ " order by CA.TIMESTAMP, CA.CUSTOMERACTIVITIES_ID asc\r\n"
				+ " fetch next ? ROWS only";
		// The last timestamp is passed twice for its two placeholders. The mapper reads columns 3
		// to 10.
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			CustomerActivityResponseDTO activity = new CustomerActivityResponseDTO();
			activity.setActivityCode(rs.getString(3));
			activity.setProcessBusinessUnitCode(rs.getString(4));
			activity.setInvoiceBusinessUnitCode(rs.getString(5));
			activity.setInvoiceFrequencyNumber(rs.getInt(6));
			activity.setCutOffDate(PageReader.toLong(rs, 7));
			// Each of the three flags is true only for the exact string "Y".
			activity.setFinalInvoiceCreated("Y".equals(rs.getString(8)));
			activity.setSeparateInvoice("Y".equals(rs.getString(9)));
			activity.setIncludeNotActivityRelCharges("Y".equals(rs.getString(10)));
			return activity;
		}, customerNumber, paginationInfo.getLastTimestamp(), paginationInfo.getLastTimestamp(), paginationInfo.getCursor());
	}

}
