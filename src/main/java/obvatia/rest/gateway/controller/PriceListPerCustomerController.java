/*
 * Routes the per-customer price list endpoints to PriceListPerCustomerRestService. It offers a
 * paged read keyed by the customer number in the path, plus add, modify and delete on the fixed
 * /priceListsPerCustomer path. Each handler only forwards its bound arguments and returns the
 * service's result unchanged. The shared advice turns a RestWebServicesException into an HTTP
 * status and commits each written body.
 */
package obvatia.rest.gateway.controller;

import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.PriceListPerCustomerDTO;
import obvatia.rest.gateway.service.PriceListPerCustomerRestService;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gateway")
public class PriceListPerCustomerController {

	private final PriceListPerCustomerRestService priceListPerCustomerRestService;

	public PriceListPerCustomerController(PriceListPerCustomerRestService priceListPerCustomerRestService) {
		this.priceListPerCustomerRestService = priceListPerCustomerRestService;
	}

	/**
	 * customerNumber must parse as a long, or the request fails binding. priceType is optional and
	 * reaches the service as null when absent, alongside the paging values built by the advice.
	 */
	@GetMapping("/customers/{customerNumber}/priceLists")
	public PaginableList<PriceListPerCustomerDTO> getPriceListsPerCustomer(@ModelAttribute PaginationRequestParamDTO paginationRequestParam,
			@RequestParam(required = false) Integer priceType, @PathVariable long customerNumber) throws ServerArchipelException {
		return priceListPerCustomerRestService.getPriceListsPerCustomer(paginationRequestParam, priceType, customerNumber);
	}

	/**
	 * Add and modify take the same DTO as a JSON body and differ only in the HTTP method and the
	 * service call.
	 */
	@PostMapping("/priceListsPerCustomer")
	public GatewayResponseDTO addPriceListPerCustomer(@RequestBody PriceListPerCustomerDTO request)
			throws RestWebServicesException, ServerArchipelException {
		return priceListPerCustomerRestService.addPriceListPerCustomer(request);
	}

	@PutMapping("/priceListsPerCustomer")
	public GatewayResponseDTO modifyPriceListPerCustomer(@RequestBody PriceListPerCustomerDTO request)
			throws RestWebServicesException, ServerArchipelException {
		return priceListPerCustomerRestService.modifyPriceListPerCustomer(request);
	}

	/**
	 * The delete key comes from query parameters, not a body. All three are optional, so any of
	 * them may reach the service as null, and the controller itself checks none of them.
	 */
	@DeleteMapping("/priceListsPerCustomer")
	public GatewayResponseDTO deletePriceListPerCustomer(@RequestParam(required = false) Long customerNumber, @RequestParam(required = false) Integer priceType,
			@RequestParam(required = false) String priceListCode) throws RestWebServicesException, ServerArchipelException {
		return priceListPerCustomerRestService.deletePriceListPerCustomer(customerNumber, priceType, priceListCode);
	}

}
