/*
 * Maps the distribution point endpoints under /gateway onto DistributionPointRestService. These
 * cover points, standard deliveries, product list entries, standard delivery lines and their
 * instructions, on-site and rental adjustments, and delivery stops. Each handler makes exactly one
 * service call and returns its result unchanged. Reads that need a filter are POSTs to a path
 * ending in /query, with the filter in the body and paging in the query parameters. Writes use
 * POST to add and PUT to modify, plus DELETE for delivery stops.
 */
package obvatia.rest.gateway.controller;

import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.AddModifyDistributionPointRequestDTO;
import obvatia.rest.gateway.dtos.CPLStandardDeliveryRequestDTO;
import obvatia.rest.gateway.dtos.CPLStandardDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.ConsumptionPointDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.DistributionInfoRequestDTO;
import obvatia.rest.gateway.dtos.DistributionInfoResponseDTO;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.GetStandardDeliveryLineInstructionRequestDTO;
import obvatia.rest.gateway.dtos.GetStandardDeliveryLineRequestDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentRequestDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductListPerDistributionPointRequestDTO;
import obvatia.rest.gateway.dtos.ProductListPerDistributionPointTypeDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentRequestDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentResponseDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineDeliveryStopRequestDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineDeliveryStopResponseDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInstructionRequestDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInstructionTypeAllDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineRequestDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineTypeDTO;
import obvatia.rest.gateway.dtos.UniqueProductListPerDistributionPointTypeDTO;
import obvatia.rest.gateway.service.DistributionPointRestService;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gateway")
public class DistributionPointController {

	private final DistributionPointRestService distributionPointRestService;

	/**
	 * The service is injected through the constructor.
	 */
	public DistributionPointController(DistributionPointRestService distributionPointRestService) {
		this.distributionPointRestService = distributionPointRestService;
	}

	/**
	 * The service takes the paging parameter first and the request second, the reverse of the
	 * handler's order. The adjustment and delivery stop reads do the same.
	 */
	@PostMapping("/distributionPoints/query")
	public PaginableList<DistributionInfoResponseDTO> getDistributionPoints(@RequestBody DistributionInfoRequestDTO request,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException, RestWebServicesException {
		return distributionPointRestService.getListOfDistrPointsForCustomer(paginationRequestParam, request);
	}

	/**
	 * Add and update of a point share AddModifyDistributionPointRequestDTO; only the HTTP method
	 * picks the service call.
	 */
	@PostMapping("/distributionPoints")
	public GatewayResponseDTO addDistributionPoint(@RequestBody AddModifyDistributionPointRequestDTO request)
			throws ServerArchipelException, RestWebServicesException {
		return distributionPointRestService.addDistributionPoint(request);
	}

	@PutMapping("/distributionPoints")
	public GatewayResponseDTO updateDistributionPoint(@RequestBody AddModifyDistributionPointRequestDTO request)
			throws ServerArchipelException, RestWebServicesException {
		return distributionPointRestService.updateDistributionPoint(request);
	}

	/**
	 * Standard deliveries are read by the customer number in the path and written only through the
	 * PUT below.
	 */
	@GetMapping("/customers/{customerNumber}/standardDeliveries")
	public PaginableList<CPLStandardDeliveryTypeDTO> getStandardDeliveries(@PathVariable long customerNumber,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return distributionPointRestService.getStandardDeliveryByCustomerNumber(customerNumber, paginationRequestParam);
	}

	@PutMapping("/standardDeliveries")
	public GatewayResponseDTO modifyStandardDelivery(@RequestBody CPLStandardDeliveryRequestDTO request) throws Exception {
		return distributionPointRestService.modifyStandardDelivery(request);
	}

	/**
	 * The point is named by a ConsumptionPointDeliveryTypeDTO body. Unlike the other paged reads
	 * here, the service takes the request before the paging parameter.
	 */
	@PostMapping("/productListPerDistributionPoint/query")
	public PaginableList<ProductListPerDistributionPointTypeDTO> getProductList(@RequestBody ConsumptionPointDeliveryTypeDTO request,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return distributionPointRestService.getProductListPerDistributionPoint(request, paginationRequestParam);
	}

	@PostMapping("/productListPerDistributionPoint")
	public GatewayResponseDTO addProductListEntry(@RequestBody ProductListPerDistributionPointRequestDTO request) throws Exception {
		return distributionPointRestService.addProductListPerDistributionPoint(request);
	}

	@PutMapping("/productListPerDistributionPoint")
	public GatewayResponseDTO modifyProductListEntry(@RequestBody ProductListPerDistributionPointRequestDTO request) throws Exception {
		return distributionPointRestService.modifyProductListPerDistributionPoint(request);
	}

	/**
	 * Takes no paging parameter, so the body alone selects the lines, yet the result is still a
	 * PaginableList.
	 */
	@PostMapping("/standardDeliveryLines/query")
	public PaginableList<StandardDeliveryLineTypeDTO> getStandardDeliveryLine(@RequestBody GetStandardDeliveryLineRequestDTO request)
			throws Exception {
		return distributionPointRestService.getStandardDeliveryLine(request);
	}

	@PostMapping("/standardDeliveryLines")
	public GatewayResponseDTO addStandardDeliveryLine(@RequestBody StandardDeliveryLineRequestDTO request) throws Exception {
		return distributionPointRestService.addStandardDeliveryLine(request);
	}

	@PutMapping("/standardDeliveryLines")
	public GatewayResponseDTO modifyStandardDeliveryLine(@RequestBody StandardDeliveryLineRequestDTO request) throws Exception {
		return distributionPointRestService.modifyStandardDeliveryLine(request);
	}

	/**
	 * Like the line query, it has no paging parameter and the body alone drives the read.
	 */
	@PostMapping("/standardDeliveryLineInstructions/query")
	public PaginableList<StandardDeliveryLineInstructionTypeAllDTO> getStandardDeliveryLineInstruction(
			@RequestBody GetStandardDeliveryLineInstructionRequestDTO request) throws Exception {
		return distributionPointRestService.getStandardDeliveryLineInstruction(request);
	}

	@PostMapping("/standardDeliveryLineInstructions")
	public GatewayResponseDTO addStandardDeliveryLineInstruction(@RequestBody StandardDeliveryLineInstructionRequestDTO request)
			throws Exception {
		return distributionPointRestService.addStandardDeliveryLineInstruction(request);
	}

	@PutMapping("/standardDeliveryLineInstructions")
	public GatewayResponseDTO modifyStandardDeliveryLineInstruction(@RequestBody StandardDeliveryLineInstructionRequestDTO request)
			throws Exception {
		return distributionPointRestService.modifyStandardDeliveryLineInstruction(request);
	}

	/**
	 * OnSiteInventoryAdjustmentRequestDTO serves the query as well as add and update, so the same
	 * body shape is posted to read and to write.
	 */
	@PostMapping("/onSiteInventoryAdjustments/query")
	public PaginableList<OnSiteInventoryAdjustmentResponseDTO> getOnSiteInventoryAdjustments(@RequestBody OnSiteInventoryAdjustmentRequestDTO request,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws Exception {
		return distributionPointRestService.getOnSiteInventoryAdjustment(paginationRequestParam, request);
	}

	@PostMapping("/onSiteInventoryAdjustments")
	public GatewayResponseDTO addOnSiteInventoryAdjustment(@RequestBody OnSiteInventoryAdjustmentRequestDTO request) throws Exception {
		return distributionPointRestService.addOnSiteInventoryAdjustment(request);
	}

	@PutMapping("/onSiteInventoryAdjustments")
	public GatewayResponseDTO updateOnSiteInventoryAdjustment(@RequestBody OnSiteInventoryAdjustmentRequestDTO request) throws Exception {
		return distributionPointRestService.updateOnSiteInventoryAdjustment(request);
	}

	/**
	 * Rental adjustments follow the on-site pattern: one request type for query, add and update.
	 */
	@PostMapping("/rentalQtyAdjustments/query")
	public PaginableList<RentalQtyAdjustmentResponseDTO> getRentalQtyAdjustments(@RequestBody RentalQtyAdjustmentRequestDTO request,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return distributionPointRestService.getRentalQtyAdjustment(paginationRequestParam, request);
	}

	@PostMapping("/rentalQtyAdjustments")
	public GatewayResponseDTO addRentalQtyAdjustment(@RequestBody RentalQtyAdjustmentRequestDTO request) throws Exception {
		return distributionPointRestService.addRentalQtyAdjustment(request);
	}

	@PutMapping("/rentalQtyAdjustments")
	public GatewayResponseDTO updateRentalQtyAdjustment(@RequestBody RentalQtyAdjustmentRequestDTO request) throws Exception {
		return distributionPointRestService.updateRentalQtyAdjustment(request);
	}

	/**
	 * The body is the product list entry key itself, not a wrapping request, and the stops of that
	 * entry are read.
	 */
	@PostMapping("/deliveryStops/query")
	public PaginableList<StandardDeliveryLineDeliveryStopResponseDTO> getDeliveryStops(@RequestBody UniqueProductListPerDistributionPointTypeDTO request,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return distributionPointRestService.getStandardDeliveryLineDeliveryStop(paginationRequestParam, request);
	}

	/**
	 * Add, update and delete of a stop all take StandardDeliveryLineDeliveryStopRequestDTO.
	 */
	@PostMapping("/deliveryStops")
	public GatewayResponseDTO addDeliveryStop(@RequestBody StandardDeliveryLineDeliveryStopRequestDTO request) throws Exception {
		return distributionPointRestService.addStandardDeliveryLineDeliveryStop(request);
	}

	@PutMapping("/deliveryStops")
	public GatewayResponseDTO updateDeliveryStop(@RequestBody StandardDeliveryLineDeliveryStopRequestDTO request) throws Exception {
		return distributionPointRestService.updateStandardDeliveryLineDeliveryStop(request);
	}

	/**
	 * The stop to delete is given in the request body, not in the path.
	 */
	@DeleteMapping("/deliveryStops")
	public GatewayResponseDTO deleteDeliveryStop(@RequestBody StandardDeliveryLineDeliveryStopRequestDTO request) throws Exception {
		return distributionPointRestService.deleteStandardDeliveryLineDeliveryStop(request);
	}

}
