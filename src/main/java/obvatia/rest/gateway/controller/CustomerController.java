/*
 * Maps the customer endpoints under /gateway onto CustomerRestService, one service call per
 * handler with no logic of its own. Queries return a PaginableList page and writes return a
 * GatewayResponseDTO. @ModelAttribute binds the paging values from the request parameters into
 * PaginationRequestParamDTO. Errors, including RestWebServicesException with its error code,
 * propagate out of the handlers.
 */
package obvatia.rest.gateway.controller;

import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.BillingCommentTypeDTO;
import obvatia.rest.gateway.dtos.CustomerActivityRequestDTO;
import obvatia.rest.gateway.dtos.CustomerActivityResponseDTO;
import obvatia.rest.gateway.dtos.CustomerBillingCommentRequestDTO;
import obvatia.rest.gateway.dtos.CustomerBillingCommentTypeDTO;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.InactivateCustomerRequestDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductGroupPerCustomerRequestDTO;
import obvatia.rest.gateway.dtos.ProductGroupPerCustomerTypeDTO;
import obvatia.rest.gateway.service.CustomerRestService;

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
public class CustomerController {

	private final CustomerRestService customerRestService;

	/**
	 * The service is injected through the constructor and is the controller's only dependency.
	 */
	public CustomerController(CustomerRestService customerRestService) {
		this.customerRestService = customerRestService;
	}

	/**
	 * Inactivation is a PUT that takes all its input from the body.
	 */
	@PutMapping("/customers/inactivate")
	public GatewayResponseDTO inactivateCustomer(@RequestBody InactivateCustomerRequestDTO request)
			throws RestWebServicesException, ServerArchipelException {
		return customerRestService.inactivateCustomer(request);
	}

	/**
	 * A read sent as POST so that the filter can travel in the body, while paging still comes from
	 * the query parameters.
	 */
	@PostMapping("/customerBillingComments/query")
	public PaginableList<BillingCommentTypeDTO> getCustomerBillingComment(@RequestBody CustomerBillingCommentTypeDTO request,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws Exception {
		return customerRestService.getCustomerBillingComment(request, paginationRequestParam);
	}

	/**
	 * Add and modify take the same request type and differ only in HTTP method and service call.
	 */
	@PostMapping("/customerBillingComments")
	public GatewayResponseDTO addCustomerBillingComment(@RequestBody CustomerBillingCommentRequestDTO request) throws Exception {
		return customerRestService.addCustomerBillingComment(request);
	}

	@PutMapping("/customerBillingComments")
	public GatewayResponseDTO modifyCustomerBillingComment(@RequestBody CustomerBillingCommentRequestDTO request) throws Exception {
		return customerRestService.modifyCustomerBillingComment(request);
	}

	/**
	 * The customer is named by the customer number in the path, not in a body.
	 */
	@GetMapping("/customers/{customerNumber}/productGroups")
	public PaginableList<ProductGroupPerCustomerTypeDTO> getProductGroupsPerCustomer(@PathVariable long customerNumber,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return customerRestService.getProductGroupPerCustomerByCustomerNumber(customerNumber, paginationRequestParam);
	}

	/**
	 * Adding is a POST and modifying a PUT of the same ProductGroupPerCustomerRequestDTO.
	 */
	@PostMapping("/productGroupsPerCustomer")
	public GatewayResponseDTO addProductGroupPerCustomer(@RequestBody ProductGroupPerCustomerRequestDTO request) throws Exception {
		return customerRestService.addProductGroupPerCustomer(request);
	}

	@PutMapping("/productGroupsPerCustomer")
	public GatewayResponseDTO modifyProductGroupPerCustomer(@RequestBody ProductGroupPerCustomerRequestDTO request) throws Exception {
		return customerRestService.modifyProductGroupPerCustomer(request);
	}

	/**
	 * Activities are read by the customer number in the path, paged like the product groups.
	 */
	@GetMapping("/customers/{customerNumber}/activities")
	public PaginableList<CustomerActivityResponseDTO> getCustomerActivities(@PathVariable long customerNumber,
			@ModelAttribute PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return customerRestService.getCustomerActivities(customerNumber, paginationRequestParam);
	}

	/**
	 * Adding (POST) and updating (PUT) an activity use one request type.
	 */
	@PostMapping("/customerActivities")
	public GatewayResponseDTO addCustomerActivity(@RequestBody CustomerActivityRequestDTO request) throws Exception {
		return customerRestService.addCustomerActivity(request);
	}

	@PutMapping("/customerActivities")
	public GatewayResponseDTO updateCustomerActivity(@RequestBody CustomerActivityRequestDTO request) throws Exception {
		return customerRestService.updateCustomerActivity(request);
	}

}
