/*
 * Offers three POST endpoints under /gateway/routeDocuments, all taking the same request DTO. One
 * starts put-up document generation, one starts invoice generation, and one queries a route
 * control status. Each handler first calls the static validateRequestParams and then the matching
 * instance method of the injected service, always in that order.
 */
package obvatia.rest.gateway.controller;

import obvatia.rest.gateway.dtos.RouteDocumentGeneratorGetStatusResponseDTO;
import obvatia.rest.gateway.dtos.RouteDocumentGeneratorRequestDTO;
import obvatia.rest.gateway.dtos.RouteDocumentGeneratorResponseDTO;
import obvatia.rest.gateway.service.AutomatedRouteDocumentGeneratorService;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each request's values are checked by validateRequestParams before the service runs.
 */
@RestController
@RequestMapping("/gateway/routeDocuments")
public class RouteDocumentController {

	private final AutomatedRouteDocumentGeneratorService automatedRouteDocumentGeneratorService;

	public RouteDocumentController(AutomatedRouteDocumentGeneratorService automatedRouteDocumentGeneratorService) {
		this.automatedRouteDocumentGeneratorService = automatedRouteDocumentGeneratorService;
	}

	@PostMapping("/putUpDocs")
	public RouteDocumentGeneratorResponseDTO startPutUpDocs(@RequestBody RouteDocumentGeneratorRequestDTO request) throws Exception {
		// This is a static call, so validation does not depend on the injected service instance.
		// An exception thrown from it leaves the handler before the service is called.
		AutomatedRouteDocumentGeneratorService.validateRequestParams(request);
		return automatedRouteDocumentGeneratorService.startPutUpDocsProcessService(request);
	}

	@PostMapping("/invoices")
	public RouteDocumentGeneratorResponseDTO startInvoices(@RequestBody RouteDocumentGeneratorRequestDTO request) throws Exception {
		AutomatedRouteDocumentGeneratorService.validateRequestParams(request);
		return automatedRouteDocumentGeneratorService.startInvoiceProcessService(request);
	}

	/**
	 * Although it only reads a status, this endpoint is mapped to POST and reads the same JSON
	 * body DTO as the two start calls.
	 */
	@PostMapping("/status/query")
	public RouteDocumentGeneratorGetStatusResponseDTO getStatus(@RequestBody RouteDocumentGeneratorRequestDTO request) throws Exception {
		AutomatedRouteDocumentGeneratorService.validateRequestParams(request);
		return automatedRouteDocumentGeneratorService.getRouteControlStatusService(request);
	}

}
