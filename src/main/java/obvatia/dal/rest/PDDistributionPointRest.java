/*
 * Reads, for the gateway, pages of distribution points, standard deliveries, product list entries,
 * adjustments and delivery stops, plus single standard delivery lines. Every paged method builds
 * SQL whose first two columns are the row ID and TIMESTAMP. It filters with the keyset condition
 * on (TIMESTAMP, ID), ends in "fetch next ? ROWS only", and hands the SQL to PageReader.readPage
 * with a lambda that maps columns from the third on. The bind values come as one array in
 * placeholder order: first the filter values, from keyValues or the caller, then the three paging
 * values from withPaging. The two line methods instead take an already loaded StandardDeliveryLine
 * and add its key, read by getLineInfo.
 */
package obvatia.dal.rest;

import obvatia.bl.AmountPerDay;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.dal.DbUtils;
import obvatia.dal.customer.PDProductListPerDistributionPoint;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.CPLStandardDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.ConsumptionPointDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.DistributionInfoRequestDTO;
import obvatia.rest.gateway.dtos.DistributionInfoResponseDTO;
import obvatia.rest.gateway.dtos.NormStockAmountDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentRequestDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductListPerDistributionPointTypeDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentRequestDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentResponseDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineDeliveryStopResponseDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInfoDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInstructionTypeAllDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineTypeDTO;
import obvatia.rest.gateway.dtos.UniqueProductListPerDistributionPointTypeDTO;
import obvatia.util.ABSDateUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Reads of distribution points, their standard deliveries, product lists, delivery lines,
 * adjustments and delivery stops.
 */
@Repository
public class PDDistributionPointRest {

	/**
	 * Joins a product list entry PL to its point, department, customer, product, size and finishing
	 * method.
	 */
	private static final String ENTRY_JOINS =
			  "  join DISTRIBUTIONPOINT DP on DP.DISTRIBUTIONPOINT_ID = PL.DISTRIBUTIONPOINT_ID\r\n"
			+ "  join DEPARTMENT D on D.DEPARTMENT_ID = DP.DEPARTMENT_ID\r\n"
			+ "  join CUSTOMER C on C.CUSTOMER_ID = D.CUSTOMER_ID\r\n"
			+ "  join PRODUCT P on P.PRODUCT_ID = PL.PRODUCT_ID\r\n"
			+ "  join SIZEDEFINITION SZ on SZ.SIZEDEFINITION_ID = PL.SIZEDEFINITION_ID\r\n"
			+ "  join FINISHINGMETHOD FM on FM.FINISHINGMETHOD_ID = PL.FINISHINGMETHOD_ID\r\n";

	/**
	 * Three placeholders, bound in this order by customer number, department number and
	 * distribution point number. It relies on ENTRY_JOINS having put C, D and DP in scope, and SQL
	 * appended after it continues the where clause with "and".
	 */
	private static final String POINT_KEY = " where C.CUSTOMERNUMBER = ? and D.DEPARTMENTNUMBER = ? and DP.DISTRIBUTIONPOINTNUMBER = ?\r\n";

	/**
	 * Keeps the entry that keyValues names.
	 */
	private static final String ENTRY_BY_KEY = ENTRY_JOINS + POINT_KEY + "   and P.CODE = ? and SZ.CODE = ? and FM.CODE = ?\r\n";

	/**
	 * Values for the six placeholders of ENTRY_BY_KEY, in the same order: the three point numbers
	 * of POINT_KEY, then the product, size definition and finishing method codes.
	 */
	private static List<Object> keyValues(UniqueProductListPerDistributionPointTypeDTO key) {
		// Wrapped in an ArrayList because withPaging appends to the list; the fixed-size list from
		// Arrays.asList alone would throw UnsupportedOperationException on addAll.
		return new ArrayList<>(Arrays.asList(key.getCustomerNumber(), key.getDepartmentNumber(), key.getDistributionPointNumber(),
				key.getProductCode(), key.getSizeDefinitionCode(), key.getFinishingMethodCode()));
	}

	/**
	 * The paging values that follow the other values of a page's SQL.
	 */
	private static Object[] withPaging(List<Object> values, PaginationRequestParamDTO paginationInfo) {
		// The last timestamp goes in twice, once for "TIMESTAMP > ?" and once for "TIMESTAMP = ?",
		// and the cursor fills "ID > ?". The page size for the final fetch placeholder is bound by
		// readPage, not here. Example: three point values plus these three give six values, and
		// readPage binds the seventh.
		values.addAll(Arrays.asList(paginationInfo.getLastTimestamp(), paginationInfo.getLastTimestamp(), paginationInfo.getCursor()));
		return values.toArray();
	}

	/**
	 * The distribution points of the customer that the service verified.
	 */
	public PaginableList<DistributionInfoResponseDTO> getDistributionPointList(PaginationRequestParamDTO paginationInfo,
			DistributionInfoRequestDTO request) throws ServerArchipelException {
		// The customer is matched by its internal CUSTOMER_ID inside the department join, so
		// points of other customers' departments drop out. Cost center and delivery point are
		// outer joins, so a point without them is still listed with null codes. The verified
		// customer's ID is the first bind value, ahead of the paging values.
		String sqlStatement =
				  "select DP.DISTRIBUTIONPOINT_ID, DP.TIMESTAMP, D.DEPARTMENTNUMBER, DP.DISTRIBUTIONPOINTNUMBER, DP.DESCRIPTION,\r\n"
				+ "       DP.LEGACYDISTRIBUTIONPOINTNUMBER, CC.CODE, DLP.CODE, DP.ACTIVE, DP.PROOFOFVISITBARCODE, DP.REMARKONPACKINGNOTE,\r\n"
				+ "       DP.REMARKONDELIVERYNOTE, DP.PACKREMARKENDDATE, DP.DELIVERREMARKENDDATE, DP.DRIVERINSTRUCTION\r\n"
				+ "  from DISTRIBUTIONPOINT DP\r\n"
				+ "  join DEPARTMENT D on (D.DEPARTMENT_ID = DP.DEPARTMENT_ID and D.CUSTOMER_ID = ?)\r\n"
				+ "  left outer join COSTCENTER CC on CC.COSTCENTER_ID = DP.COSTCENTER_ID\r\n"
				+ "  left outer join DELIVERYPOINT DLP on DLP.DELIVERYPOINT_ID = DP.DELIVERYPOINT_ID\r\n"
				+ " where (DP.TIMESTAMP > ? or (DP.TIMESTAMP = ? and DP.DISTRIBUTIONPOINT_ID > ?))\r\n"
				+ " order by DP.TIMESTAMP, DP.DISTRIBUTIONPOINT_ID asc\r\n"
				+ " fetch next ? ROWS only";
		// Columns 1 and 2 are consumed by readPage for the cursor; the mapper starts at column 3
		// and does not put the ID or timestamp into the DTO.
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			DistributionInfoResponseDTO dp = new DistributionInfoResponseDTO();
			dp.setDepartmentNumber(rs.getLong(3));
			dp.setDistributionPointNumber(rs.getLong(4));
			dp.setDescription(rs.getString(5));
			dp.setLegacyDistributionPointNumber(rs.getString(6));
			dp.setCostCenterCode(rs.getString(7));
			dp.setDeliveryPointCode(rs.getString(8));
			// Only the exact string Y counts as active; any other value, and NULL, give false.
			dp.setActive("Y".equals(rs.getString(9)));
			dp.setProofOfVisitBarcode(rs.getString(10));
			dp.setRemarkOnPackingNote(rs.getString(11));
			dp.setRemarkOnDeliveryNote(rs.getString(12));
			// PageReader.toLong turns the date into a yyyyMMdd number and keeps NULL as null.
			dp.setPackRemarkEndDate(PageReader.toLong(rs, 13));
			dp.setDeliverRemarkEndDate(PageReader.toLong(rs, 14));
			dp.setDriverInstructions(rs.getString(15));
			return dp;
		}, withPaging(new ArrayList<>(List.of(request.getVerifiedCustomer().getID())), paginationInfo));
	}

	/**
	 * Standard deliveries across all departments and distribution points of the customer with this
	 * customer number.
	 */
	public PaginableList<CPLStandardDeliveryTypeDTO> getStandardDeliveryByCustomerNumber(long customerNumber,
			PaginationRequestParamDTO paginationInfo) throws ServerArchipelException {
		// Here the customer is matched by CUSTOMERNUMBER in the join, whereas the point list binds
		// the internal ID. The number is the first bind value, before the paging values.
		String sqlStatement =
				  "select SD.STANDARDDELIVERY_ID, SD.TIMESTAMP, D.DEPARTMENTNUMBER, DP.DISTRIBUTIONPOINTNUMBER, SD.SEQUENCENUMBER,\r\n"
				+ "       SD.DELIVERSTERILE, SD.CLEANRETURN, SD.GENERATINGZEROLINES, SD.NUMBEROFTRANSPORTARTICLES, SD.CORRECTSHORTAGES,\r\n"
				+ "       SD.CORRECTOVERDELIVERIES\r\n"
				+ "  from STANDARDDELIVERY SD\r\n"
				+ "  join DISTRIBUTIONPOINT DP on DP.DISTRIBUTIONPOINT_ID = SD.DISTRIBUTIONPOINT_ID\r\n"
				+ "  join DEPARTMENT D on D.DEPARTMENT_ID = DP.DEPARTMENT_ID\r\n"
				+ "  join CUSTOMER C on (C.CUSTOMER_ID = D.CUSTOMER_ID and C.CUSTOMERNUMBER = ?)\r\n"
				+ " where (SD.TIMESTAMP > ? or (SD.TIMESTAMP = ? and SD.STANDARDDELIVERY_ID > ?))\r\n"
				+ " order by SD.TIMESTAMP, SD.STANDARDDELIVERY_ID asc\r\n"
				+ " fetch next ? ROWS only";
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			CPLStandardDeliveryTypeDTO sd = new CPLStandardDeliveryTypeDTO();
			// The customer number is copied from the argument rather than selected, since the join
			// already limits the rows to that customer.
			sd.setCustomerNumber(customerNumber);
			sd.setDepartmentNumber(rs.getLong(3));
			sd.setDistributionPointNumber(rs.getLong(4));
			sd.setSequenceNumber(rs.getInt(5));
			// Each of these flags is true only for Y; any other value, including NULL, reads as
			// false.
			sd.setDeliverSterile("Y".equals(rs.getString(6)));
			sd.setCleanReturn("Y".equals(rs.getString(7)));
			sd.setGeneratingZeroLines("Y".equals(rs.getString(8)));
			// getInt turns a NULL count into 0.
			sd.setNumberOfTransportArticles(rs.getInt(9));
			sd.setCorrectShortages("Y".equals(rs.getString(10)));
			sd.setCorrectOverDeliveries("Y".equals(rs.getString(11)));
			return sd;
		}, withPaging(new ArrayList<>(List.of(customerNumber)), paginationInfo));
	}

	/**
	 * The entries of the point's product list, with their norm stock amounts.
	 */
	public PaginableList<ProductListPerDistributionPointTypeDTO> getProductListPerDistributionPoint(ConsumptionPointDeliveryTypeDTO point,
			PaginationRequestParamDTO paginationInfo) throws ServerArchipelException {
		// ENTRY_JOINS plus POINT_KEY limit the entries to the one point, and the keyset condition
		// continues that where clause with "and". The bind order is the three point numbers, then
		// the paging values.
		String sqlStatement =
				  "select PL.PRODUCTLISTPERDISTRIBPOINT_ID, PL.TIMESTAMP, P.CODE, SZ.CODE, FM.CODE, PL.COUNTSEQUENCE, PL.ORDERINGMETHOD,\r\n"
				+ "       PL.HOLYDAYUSAGEFACTOR\r\n"
				+ "  from PRODUCTLISTPERDISTRIBPOINT PL\r\n"
				+ ENTRY_JOINS + POINT_KEY
				+ "   and (PL.TIMESTAMP > ? or (PL.TIMESTAMP = ? and PL.PRODUCTLISTPERDISTRIBPOINT_ID > ?))\r\n"
				+ " order by PL.TIMESTAMP, PL.PRODUCTLISTPERDISTRIBPOINT_ID asc\r\n"
				+ " fetch next ? ROWS only";
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			// The key's point numbers come from the request and its three codes from the row.
			UniqueProductListPerDistributionPointTypeDTO key = new UniqueProductListPerDistributionPointTypeDTO();
			key.setCustomerNumber(point.getCustomerNumber());
			key.setDepartmentNumber(point.getDepartmentNumber());
			key.setDistributionPointNumber(point.getDistributionPointNumber());
			key.setProductCode(rs.getString(3));
			key.setSizeDefinitionCode(rs.getString(4));
			key.setFinishingMethodCode(rs.getString(5));
			ProductListPerDistributionPointTypeDTO entry = new ProductListPerDistributionPointTypeDTO();
			entry.setUniqueProductListPerDistributionPoint(key);
			entry.setCountSequence(rs.getInt(6));
			entry.setOrderingMethod(rs.getInt(7));
			entry.setHolydayUsageFactor(rs.getInt(8));
			List<NormStockAmountDTO> amounts = new ArrayList<>();
			try {
				// Each row triggers a separate read of the norm stock amounts by the entry's ID in
				// column 1, made while the page's result set is still open.
				for (AmountPerDay amountPerDay : PDProductListPerDistributionPoint.getAllAmounts(rs.getLong(1))) {
					NormStockAmountDTO amount = new NormStockAmountDTO();
					amount.setDayNumber(amountPerDay.getDay().getDayNumber());
					amount.setAmount(amountPerDay.getAmount());
					amounts.add(amount);
				}
			} catch (ServerArchipelException e) {
				// RowReader.read may only throw SQLException, so the checked
				// ServerArchipelException is wrapped. readPage catches it and wraps it again as a
				// ServerArchipelException, which fails the whole page.
				throw new SQLException(e.getMessage(), e);
			}
			// An entry with no amounts gets an empty list, not null.
			entry.setNormStockAmount(amounts);
			return entry;
		}, withPaging(new ArrayList<>(List.of(point.getCustomerNumber(), point.getDepartmentNumber(), point.getDistributionPointNumber())),
				paginationInfo));
	}

	/**
	 * The key of the line as a request names it, read by the line's ID.
	 */
	private static StandardDeliveryLineInfoDTO getLineInfo(StandardDeliveryLine line) throws ServerArchipelException {
		// Reads the row for the line's ID, and get(0) takes the first row of the result, so the
		// line must exist in the database. SEASON is an outer join, so the season code is null for
		// a line without a season.
		Object[] row = DbUtils.queryRows("select C.CUSTOMERNUMBER, D.DEPARTMENTNUMBER, DP.DISTRIBUTIONPOINTNUMBER, P.CODE, SZ.CODE, FM.CODE,"
				+ " DS.CODE, S.CODE, SL.DATEACTIVE from STANDARDDELIVERYLINE SL"
				+ " join PRODUCTLISTPERDISTRIBPOINT PL on PL.PRODUCTLISTPERDISTRIBPOINT_ID = SL.PRODUCTLISTPERDISTRIBPOINT_ID"
				+ " join DELIVERYSCHEME DS on DS.DELIVERYSCHEME_ID = SL.DELIVERYSCHEME_ID left outer join SEASON S on S.SEASON_ID = SL.SEASON_ID"
				+ ENTRY_JOINS + " where SL.STANDARDDELIVERYLINE_ID = ?", line.getID()).get(0);
		UniqueProductListPerDistributionPointTypeDTO key = new UniqueProductListPerDistributionPointTypeDTO();
		// Numeric columns are cast through Number, so whatever numeric type the driver returns
		// converts to long.
		key.setCustomerNumber(((Number) row[0]).longValue());
		key.setDepartmentNumber(((Number) row[1]).longValue());
		key.setDistributionPointNumber(((Number) row[2]).longValue());
		key.setProductCode((String) row[3]);
		key.setSizeDefinitionCode((String) row[4]);
		key.setFinishingMethodCode((String) row[5]);
		StandardDeliveryLineInfoDTO info = new StandardDeliveryLineInfoDTO();
		info.setUniqueProductListPerDistributionPoint(key);
		info.setDeliverySchemeCode((String) row[6]);
		info.setSeasonCode((String) row[7]);
		// DATEACTIVE goes through DbUtils.toDate and ABSDateUtils.fromDateToLong to a number, the
		// same form that PageReader.toLong gives the paged reads.
		info.setDateActive(ABSDateUtils.fromDateToLong(DbUtils.toDate(row[8])));
		return info;
	}

	/**
	 * The loaded line with its amounts per delivery day.
	 */
	public StandardDeliveryLineTypeDTO getStandardDeliveryLine(StandardDeliveryLine line) throws ServerArchipelException {
		// The key and date are read from the database by the line's ID. The amounts are taken from
		// the line object as given, not re-read.
		StandardDeliveryLineTypeDTO dto = new StandardDeliveryLineTypeDTO();
		dto.setStandardDeliveryLine(getLineInfo(line));
		// Arrays.asList gives a fixed-size list view backed by the line's amounts array.
		dto.setAmountPerDay(Arrays.asList(line.getAmounts()));
		return dto;
	}

	/**
	 * The loaded line's instruction of that day, or of every day when dayNumber is null.
	 */
	public StandardDeliveryLineInstructionTypeAllDTO getStandardDeliveryLineInstruction(StandardDeliveryLine line, Integer dayNumber)
			throws ServerArchipelException {
		StandardDeliveryLineInstructionTypeAllDTO dto = new StandardDeliveryLineInstructionTypeAllDTO();
		dto.setStandardDeliveryLine(getLineInfo(line));
		// Seven slots, with day 1 at index 0 through day 7 at index 6; slots of days not asked for
		// stay null.
		String[] instructions = new String[7];
		for (int day = 1; day <= 7; day++) {
			// Example: dayNumber 3 copies only getInstructions()[2] and leaves six nulls, while
			// null copies all seven. A number outside 1 to 7 matches no day and gives seven nulls.
			// The line's instruction array must hold at least seven entries.
			if (dayNumber == null || dayNumber == day) {
				instructions[day - 1] = line.getInstructions()[day - 1];
			}
		}
		// The list always has seven elements, so a client can index it by day number minus one.
		dto.setInstructionPerDay(Arrays.asList(instructions));
		return dto;
	}

	/**
	 * The on-site adjustments of the entry that the first adjustment of the request names.
	 */
	public PaginableList<OnSiteInventoryAdjustmentResponseDTO> getOnSiteInventoryAdjustment(PaginationRequestParamDTO paginationInfo,
			OnSiteInventoryAdjustmentRequestDTO request) throws ServerArchipelException {
		// Entries are selected by ENTRY_BY_KEY, so the bind order is the six key values from
		// keyValues, then the three paging values. Only the key of the first adjustment in the
		// request is used and any further ones are ignored. An empty list fails in get(0) before
		// any SQL runs.
		String sqlStatement =
				  "select OSIA.ONSITEINVENTORYADJUSTMENT_ID, OSIA.TIMESTAMP, OSIA.ORIGIN, OSIA.INVENTORYDATE, OSIA.QUANTITY, OSIA.REFERENCE,\r\n"
				+ "       PL.PRODUCTLISTPERDISTRIBPOINT_ID\r\n"
				+ "  from ONSITEINVENTORYADJUSTMENT OSIA\r\n"
				+ "  join PRODUCTLISTPERDISTRIBPOINT PL on PL.PRODUCTLISTPERDISTRIBPOINT_ID = OSIA.PRODUCTLISTPERDISTRIBPOINT_ID\r\n"
				+ ENTRY_BY_KEY
				+ "   and (OSIA.TIMESTAMP > ? or (OSIA.TIMESTAMP = ? and OSIA.ONSITEINVENTORYADJUSTMENT_ID > ?))\r\n"
				+ " order by OSIA.TIMESTAMP, OSIA.ONSITEINVENTORYADJUSTMENT_ID asc\r\n"
				+ " fetch next ? ROWS only";
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			OnSiteInventoryAdjustmentResponseDTO osia = new OnSiteInventoryAdjustmentResponseDTO();
			osia.setOnSiteInventoryAdjustmentId(rs.getLong(1));
			osia.setOrigin(rs.getLong(3));
			osia.setInventoryDate(PageReader.toLong(rs, 4));
			osia.setQuantity(rs.getInt(5));
			osia.setReference(rs.getString(6));
			// Column 7, the entry's PRODUCTLISTPERDISTRIBPOINT_ID, fills onSiteInventory.
			osia.setOnSiteInventory(rs.getLong(7));
			return osia;
		}, withPaging(keyValues(request.getOnSiteInventoryAdjustment().get(0).getUniqueProductListPerDistributionPoint()), paginationInfo));
	}

	/**
	 * The rental adjustments of the entry that the first adjustment of the request names.
	 */
	public PaginableList<RentalQtyAdjustmentResponseDTO> getRentalQtyAdjustment(PaginationRequestParamDTO paginationInfo,
			RentalQtyAdjustmentRequestDTO request) throws ServerArchipelException {
		// Has the same shape and bind order as the on-site read, also keyed by the request's first
		// adjustment. The inner join on REASONCODE leaves out adjustments whose reason code row is
		// missing.
		String sqlStatement =
				  "select RQA.RENTALQTYADJUSTMENT_ID, RQA.TIMESTAMP, RC.CODE, RQA.ADJUSTMENTDATE, RQA.REMARK, RQA.QUANTITY,\r\n"
				+ "       PL.PRODUCTLISTPERDISTRIBPOINT_ID\r\n"
				+ "  from RENTALQTYADJUSTMENT RQA\r\n"
				+ "  join REASONCODE RC on RC.REASONCODE_ID = RQA.REASONCODE_ID\r\n"
				+ "  join PRODUCTLISTPERDISTRIBPOINT PL on PL.PRODUCTLISTPERDISTRIBPOINT_ID = RQA.PRODUCTLISTPERDISTRIBPOINT_ID\r\n"
				+ ENTRY_BY_KEY
				+ "   and (RQA.TIMESTAMP > ? or (RQA.TIMESTAMP = ? and RQA.RENTALQTYADJUSTMENT_ID > ?))\r\n"
				+ " order by RQA.TIMESTAMP, RQA.RENTALQTYADJUSTMENT_ID asc\r\n"
				+ " fetch next ? ROWS only";
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			RentalQtyAdjustmentResponseDTO rqa = new RentalQtyAdjustmentResponseDTO();
			rqa.setRentalQtyAdjustmentId(rs.getLong(1));
			rqa.setReasonCode(rs.getString(3));
			rqa.setAdjustmentDate(PageReader.toLong(rs, 4));
			rqa.setRemark(rs.getString(5));
			rqa.setQuantity(rs.getInt(6));
			// Column 7, the entry's ID, fills circInventory.
			rqa.setCircInventory(rs.getLong(7));
			return rqa;
		}, withPaging(keyValues(request.getRentalQtyAdjustment().get(0).getUniqueProductListPerDistributionPoint()), paginationInfo));
	}

	/**
	 * The temporary delivery stops on the entry's standard delivery lines.
	 */
	public PaginableList<StandardDeliveryLineDeliveryStopResponseDTO> getStandardDeliveryLineDeliveryStop(
			PaginationRequestParamDTO paginationInfo, UniqueProductListPerDistributionPointTypeDTO uniquePLPDP) throws ServerArchipelException {
		// Stops are reached through their standard delivery line and that line's product list
		// entry, so one entry key returns the stops of all its lines, each with the line's scheme
		// code and DATEACTIVE. The case column yields Y when any of the three stop-rent flags is
		// Y, and NULL otherwise.
		String sqlStatement =
				  "select TDS.TEMPORARYDELIVERYSTOP_ID, TDS.TIMESTAMP, DS.CODE, SL.DATEACTIVE, TDS.STARTDATE, TDS.ENDDATE, TDS.STARTYEAR,\r\n"
				+ "       TDS.STARTYEARWEEK, TDS.ENDYEAR, TDS.ENDYEARWEEK, TDS.STARTWEEK, TDS.ENDWEEK, TDS.RETURNWEEK,\r\n"
				+ "       case when 'Y' in (TDS.TEMPSTOPRENTFORDATE, TDS.TEMPRENTSTOPYEARWEEK, TDS.TEMPRENTSTOPWEEK) then 'Y' end\r\n"
				+ "  from TEMPORARYDELIVERYSTOP TDS\r\n"
				+ "  join STANDARDDELIVERYLINE SL on SL.STANDARDDELIVERYLINE_ID = TDS.STANDARDDELIVERYLINE_ID\r\n"
				+ "  join DELIVERYSCHEME DS on DS.DELIVERYSCHEME_ID = SL.DELIVERYSCHEME_ID\r\n"
				+ "  join PRODUCTLISTPERDISTRIBPOINT PL on PL.PRODUCTLISTPERDISTRIBPOINT_ID = SL.PRODUCTLISTPERDISTRIBPOINT_ID\r\n"
				+ ENTRY_BY_KEY
				+ "   and (TDS.TIMESTAMP > ? or (TDS.TIMESTAMP = ? and TDS.TEMPORARYDELIVERYSTOP_ID > ?))\r\n"
				+ " order by TDS.TIMESTAMP, TDS.TEMPORARYDELIVERYSTOP_ID asc\r\n"
				+ " fetch next ? ROWS only";
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			StandardDeliveryLineDeliveryStopResponseDTO stop = new StandardDeliveryLineDeliveryStopResponseDTO();
			stop.setDeliverySchemeCode(rs.getString(3));
			stop.setDateActive(PageReader.toLong(rs, 4));
			stop.setStartDate(PageReader.toLong(rs, 5));
			stop.setEndDate(PageReader.toLong(rs, 6));
			// getObject keeps SQL NULL as null where getInt would give 0; the cast expects the
			// driver to return Integer for these columns.
			stop.setStartYear((Integer) rs.getObject(7));
			// The pairing is by column number, not by name: column 8 STARTYEARWEEK fills
			// startWeek, while column 11 STARTWEEK fills yearlyStartWeek and column 12 ENDWEEK
			// fills yearlyStopWeek.
			stop.setStartWeek((Integer) rs.getObject(8));
			stop.setEndYear((Integer) rs.getObject(9));
			stop.setEndWeek((Integer) rs.getObject(10));
			stop.setYearlyStartWeek((Integer) rs.getObject(11));
			stop.setYearlyStopWeek((Integer) rs.getObject(12));
			stop.setReturnWeek((Integer) rs.getObject(13));
			// The NULL that the case expression gives when no flag is Y reads as false.
			stop.setStopRent("Y".equals(rs.getString(14)));
			return stop;
		}, withPaging(keyValues(uniquePLPDP), paginationInfo));
	}

}
