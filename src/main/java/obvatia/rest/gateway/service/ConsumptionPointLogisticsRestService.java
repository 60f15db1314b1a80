package obvatia.rest.gateway.service;

import obvatia.bl.HelperService;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.dal.customer.PDStandardDelivery;
import obvatia.dal.customer.PDStandardDeliveryLine;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.CPLStandardDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.GetStandardDeliveryLineInstructionRequestDTO;
import obvatia.rest.gateway.dtos.GetStandardDeliveryLineRequestDTO;
import obvatia.rest.gateway.dtos.ProductListPerDistributionPointTypeDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInfoDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInstructionTypeAllDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineTypeDTO;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.spring.IABSInjectable;

import java.sql.Date;
import java.util.Arrays;

import org.springframework.stereotype.Service;

/**
 * Maps the requests of standard deliveries, product list entries and standard delivery lines to
 * the objects that DistributionPointRestService creates or stores, checked as that service checks
 * them.
 */
@Service
public class ConsumptionPointLogisticsRestService implements IABSInjectable {

	private DistributionPointRestService distributionPointRestService;
	private RestServicesCommonMethods restServicesCommonMethods;
	private PDStandardDelivery pdStandardDelivery;
	private PDStandardDeliveryLine pdStandardDeliveryLine;

	/**
	 * The stored standard delivery of the point with that sequence number (ABS002 when there is
	 * none), with the request's values applied over it.
	 */
	public StandardDelivery getStandardDeliveryFromRequest(CPLStandardDeliveryTypeDTO request) throws Exception {
		DistributionPoint distributionPoint = distributionPointRestService.validateDistribPointKey(request.getCustomerNumber(),
				request.getDepartmentNumber(), request.getDistributionPointNumber(), true);
		StandardDelivery standardDelivery = new StandardDelivery(getStandardDeliveryID(distributionPoint.getID(), request.getSequenceNumber(),
				"ABS002"));
		pdStandardDelivery.loadInfo(standardDelivery);
		if (request.getDeliverSterile() != null) {
			standardDelivery.setDeliverSterile(request.getDeliverSterile());
		}
		if (request.getCleanReturn() != null) {
			standardDelivery.setCleanReturn(request.getCleanReturn());
		}
		if (request.getGeneratingZeroLines() != null) {
			standardDelivery.setGeneratingZeroLines(request.getGeneratingZeroLines());
		}
		if (request.getNumberOfTransportArticles() != null) {
			standardDelivery.setNumberOfTransportArticles(request.getNumberOfTransportArticles().byteValue());
		}
		if (request.getCorrectShortages() != null) {
			standardDelivery.setCorrectShortages(request.getCorrectShortages());
		}
		if (request.getCorrectOverDeliveries() != null) {
			standardDelivery.setCorrectOverDeliveries(request.getCorrectOverDeliveries());
		}
		return standardDelivery;
	}

	/**
	 * The ID of the point's standard delivery with that sequence number; the error code when there
	 * is none.
	 */
	private static long getStandardDeliveryID(long distributionPointID, Integer sequenceNumber, String errorCode)
			throws RestPreconditionFailedException, ServerArchipelException {
		try {
			return HelperService.getIDByCode("STANDARDDELIVERY", "STANDARDDELIVERY_ID", 2, new String[] { "DISTRIBUTIONPOINT_ID", "SEQUENCENUMBER" },
					new Object[] { distributionPointID, sequenceNumber });
		} catch (ExhaustedResultSetException erse) {
			throw new RestPreconditionFailedException(errorCode);
		}
	}

	/**
	 * The entry must be new on add (ABS001) and exist on modify (PLC003); on modify the stored entry
	 * is loaded and the request's values applied over it, as createPLPD applies them on create.
	 */
	public ProductListPerDistributionPoint getProductListPerDistributionPointFromRequest(ProductListPerDistributionPointTypeDTO request,
			boolean isAddMode) throws Exception {
		ProductListPerDistributionPoint entry = distributionPointRestService.validateAndLoadPLPDP(request.getUniqueProductListPerDistributionPoint(),
				isAddMode, !isAddMode, true, false);
		distributionPointRestService.setPLPDPValuesFromRequest(request, entry, isAddMode);
		if (request.getNormStockAmount() != null && entry.getOrderingMethod() == 1) {
			distributionPointRestService.processNormStockAmount(request.getNormStockAmount(), entry);
		}
		return entry;
	}

	public StandardDeliveryLine getStandardDeliveryLineFromRequest(GetStandardDeliveryLineRequestDTO request) throws Exception {
		return loadStandardDeliveryLine(request.getStandardDeliveryLine());
	}

	public StandardDeliveryLine getStandardDeliveryLineInstructionFromRequest(GetStandardDeliveryLineInstructionRequestDTO request)
			throws Exception {
		return loadStandardDeliveryLine(request.getStandardDeliveryLine());
	}

	/**
	 * The stored line that the key names (CUS117 when there is none).
	 */
	private StandardDeliveryLine loadStandardDeliveryLine(StandardDeliveryLineInfoDTO info) throws Exception {
		ProductListPerDistributionPoint entry = distributionPointRestService.validateAndLoadPLPDP(info.getUniqueProductListPerDistributionPoint(),
				false, false, false, true);
		DeliveryScheme deliveryScheme = distributionPointRestService.validateDeliveryScheme(info.getDeliverySchemeCode(),
				entry.getDistributionPoint().getDepartment().getCustomer().getID());
		StandardDeliveryLine line = new StandardDeliveryLine(DistributionPointRestService.getStandardDeliveryLineID(entry, null, deliveryScheme,
				restServicesCommonMethods.validateDate(info.getDateActive())));
		pdStandardDeliveryLine.loadInfo(line);
		line.setProductListPerDistrPoint(entry);
		return line;
	}

	/**
	 * A line of the point's standard delivery with sequence 1, for an active product list entry that
	 * the customer's product list holds on the date active. It must be new on add (ABS001) and exist
	 * on modify (ABS002). The request's amounts replace the line's; on modify a given season too.
	 */
	public StandardDeliveryLine getStandardDeliveryLineFromRequest(StandardDeliveryLineTypeDTO request, boolean isAddMode) throws Exception {
		StandardDeliveryLineInfoDTO info = request.getStandardDeliveryLine();
		ProductListPerDistributionPoint entry = distributionPointRestService.validateAndLoadPLPDP(info.getUniqueProductListPerDistributionPoint(),
				false, true, true, false);
		long customerID = entry.getDistributionPoint().getDepartment().getCustomer().getID();
		DeliveryScheme deliveryScheme = distributionPointRestService.validateDeliveryScheme(info.getDeliverySchemeCode(), customerID);
		Date dateActive = restServicesCommonMethods.validateDate(info.getDateActive());
		ProductListPerCustomer productListPerCustomer = distributionPointRestService.validatePLPC(customerID, entry.getProduct().getID(),
				entry.getSizeDefinition().getID(), entry.getFinishingMethod().getID(), dateActive);
		long lineID = -1L;
		try {
			lineID = DistributionPointRestService.getStandardDeliveryLineID(entry, null, deliveryScheme, dateActive);
		} catch (RestPreconditionFailedException e) {
			// no such line yet
		}
		if (isAddMode && lineID > 0) {
			throw new RestPreconditionFailedException("ABS001");
		} else if (!isAddMode && lineID < 0) {
			throw new RestPreconditionFailedException("ABS002");
		}
		StandardDeliveryLine line = new StandardDeliveryLine(lineID);
		if (isAddMode) {
			line.setStandardDeliveryID(getStandardDeliveryID(entry.getDistributionPoint().getID(), 1, "CUS117"));
			line.setDeliveryScheme(deliveryScheme);
			line.setDateActive(dateActive);
		} else {
			pdStandardDeliveryLine.loadInfo(line);
		}
		if (isAddMode || info.getSeasonCode() != null) {
			line.setSeason(distributionPointRestService.validateSeason(info.getSeasonCode(), productListPerCustomer.getID(), isAddMode));
		}
		line.setProductListPerDistrPoint(entry);
		line.setProductListPerCustomer(productListPerCustomer);
		if (request.getAmountPerDay() != null) {
			Arrays.fill(line.getAmounts(), null);
			for (int day = 1; day <= Math.min(7, request.getAmountPerDay().size()); day++) {
				line.getAmounts()[day - 1] = request.getAmountPerDay().get(day - 1);
			}
		}
		return line;
	}

	/**
	 * The stored line with the request's instructions in place of its own. On add the line may have
	 * no instruction yet (ABS001), on modify it must have one (ABS002).
	 */
	public StandardDeliveryLine getStandardDeliveryLineInstructionFromRequest(StandardDeliveryLineInstructionTypeAllDTO request,
			boolean isAddMode) throws Exception {
		StandardDeliveryLine line = loadStandardDeliveryLine(request.getStandardDeliveryLine());
		boolean hasInstruction = Arrays.stream(line.getInstructions()).anyMatch(instruction -> instruction != null);
		if (isAddMode && hasInstruction) {
			throw new RestPreconditionFailedException("ABS001");
		} else if (!isAddMode && !hasInstruction) {
			throw new RestPreconditionFailedException("ABS002");
		}
		Arrays.fill(line.getInstructions(), null);
		for (int day = 1; request.getInstructionPerDay() != null && day <= Math.min(7, request.getInstructionPerDay().size()); day++) {
			line.getInstructions()[day - 1] = request.getInstructionPerDay().get(day - 1);
		}
		return line;
	}

}
