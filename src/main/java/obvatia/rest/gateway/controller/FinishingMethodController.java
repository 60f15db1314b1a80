/*
 * Exposes a read-only paged listing of finishing method types at /gateway/finishingMethods. The
 * paging values and an optional code filter are passed straight to the injected
 * IPDFinishingMethodRest. The paging object is built by the shared controller advice, and the
 * commit also happens there once the list is written.
 */
package obvatia.rest.gateway.controller;

import obvatia.dal.rest.IPDFinishingMethodRest;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.FinishingMethodTypeDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gateway")
public class FinishingMethodController {

	private final IPDFinishingMethodRest pdFinishingMethodRest;

	public FinishingMethodController(IPDFinishingMethodRest pdFinishingMethodRest) {
		this.pdFinishingMethodRest = pdFinishingMethodRest;
	}

	/**
	 * There is no paging logic here. The cursor, lastTimestamp and nrRecords values come from
	 * GatewayControllerAdvice.paginationRequestParam, and an absent code reaches the REST layer as
	 * null.
	 */
	@GetMapping("/finishingMethods")
	public PaginableList<FinishingMethodTypeDTO> getFinishingMethods(@ModelAttribute PaginationRequestParamDTO paginationRequestParam,
			@RequestParam(required = false) String code) throws ServerArchipelException {
		return pdFinishingMethodRest.getFinishingMethods(paginationRequestParam, code);
	}

}
